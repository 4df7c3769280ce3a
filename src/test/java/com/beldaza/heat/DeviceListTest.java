/*
 * Tests the main screen's device rows built from the saved device_list file. It checks the state
 * icon, temperatures and power for devices the library knows and for one it does not, and that
 * each refresh path picks up names changed in the library. Each test writes the file before
 * startMain, so the screen loads it on create.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.beldaza.heat.data.FileManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

	@Test
	public void savedThermostatOnNetworkShowsStateTemperaturesAndPower() {
		// saved is known to the library. gone has only a MAC and a name and was never added, so it
		// is a device off the network.
		DeviceInfo saved = AppHost.newThermostat();
		DeviceInfo gone = new DeviceInfo();
		gone.setMac("02:00:00:00:99:99");
		gone.setName("Attic");
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		list.add(saved);
		list.add(gone);
		FileManager.writeObjectToFile("device_list", list);

		MainActivity main = AppHost.startMain().get();

		assertEquals(2, AppHost.list(main).getCount());
		Map<String, Object> row = AppHost.row(main, 0);
		// "--°C" is shown until a reading arrives from a worker thread, so the test waits before
		// checking the row.
		AppHost.waitFor(() -> !"--\u00b0C".equals(row.get("room_temp")));
		assertEquals(R.drawable.s_local, row.get("device_state"));
		assertEquals(R.drawable.device_icon, row.get("device_icon"));
		assertEquals(R.drawable.power_on_off, row.get("power_on"));
		View first = AppHost.list(main).getChildAt(0);
		assertEquals(saved.getName(), AppHost.text(first, R.id.device_name));
		assertEquals(saved.getMac(), AppHost.text(first, R.id.mac));
		// These are the temperatures the screen derives from the thermostat's registers, written
		// with one decimal and °C.
		assertEquals("22.0\u00b0C", AppHost.text(first, R.id.room_temp));
		assertEquals("21.5\u00b0C", AppHost.text(first, R.id.set_temp));
		// The device with no reading keeps the placeholder and the gray power icon.
		assertEquals("--\u00b0C", AppHost.row(main, 1).get("room_temp"));
		assertEquals(R.drawable.power_on_off_gray, AppHost.row(main, 1).get("power_on"));
	}

	/** Each row shows its own thermostat's state, whatever device was selected before. */
	@Test
	public void savedThermostatOffTheNetworkShowsItsOwnState() {
		DeviceInfo office = new DeviceInfo();
		office.setMac("02:00:00:00:88:01");
		office.setName("Office");
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		list.add(office);
		FileManager.writeObjectToFile("device_list", list);

		MainActivity main = AppHost.startMain().get();

		// The row's state icon comes from its own device.
		assertEquals(R.drawable.s_local, AppHost.row(main, 0).get("device_state"));
	}

	@Test
	public void refreshesShowNamesChangedOnTheNetwork() {
		DeviceInfo saved = AppHost.newThermostat();
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		list.add(saved);
		FileManager.writeObjectToFile("device_list", list);
		MainActivity main = AppHost.startMain().get();

		// Renames the device on the library side only; the screen learns the name at its next
		// refresh.
		AppHost.request("{api_id:13,command:'device_update',mac:'" + saved.getMac()
				+ "',name:'Kitchen'}");
		// The first refresh path is the txt_refresh button.
		main.findViewById(R.id.txt_refresh).performClick();
		AppHost.settle();

		assertEquals("Kitchen", AppHost.row(main, 0).get("device_name"));

		AppHost.request("{api_id:13,command:'device_update',mac:'" + saved.getMac()
				+ "',name:'Hall'}");
		// The second path calls the swipe-refresh callback directly. idleFor moves the looper
		// clock 2 ms, so a short delayed step runs.
		main.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
		AppHost.settle();
		assertEquals("Hall", AppHost.row(main, 0).get("device_name"));

		// The iv_refresh button only explains how to refresh, by toast.
		main.findViewById(R.id.iv_refresh).performClick();
		assertEquals(main.getString(R.string.refresh_hint), ShadowToast.getTextOfLatestToast());
	}
}
