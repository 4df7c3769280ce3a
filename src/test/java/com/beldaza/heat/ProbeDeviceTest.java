/*
 * Tests adding a device through ProbeDeviceActivity. Clicking ll_probe starts that screen for a
 * result with request code 123456. Picking the first found device ends it with result code 456789,
 * and AppHost.returnTo hands that result back to the main screen. The main screen then lists the
 * device, registers it with the library so its state reads LOCAL, and keeps it in "device_list"
 * once it stops. The tests also check that picking a device already listed adds nothing, and that
 * an empty network gives a toast.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.beldaza.heat.data.FileManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeDeviceTest {

	/** Opens the probe screen from the main screen's ll_probe and picks its first device. */
	private static void pickFirstFound(ActivityController<MainActivity> main) {
		main.get().findViewById(R.id.ll_probe).performClick();
		assertEquals(123456, shadowOf(main.get()).peekNextStartedActivityForResult().requestCode);
		ProbeDeviceActivity probe = AppHost.open(main.get(), ProbeDeviceActivity.class).get();
		ListView found = (ListView) probe.findViewById(R.id.device_list_view);
		found.performItemClick(found.getChildAt(0), 0, 0);
		assertEquals(456789, shadowOf(probe).getResultCode());
		AppHost.returnTo(main, probe);
	}

	@Test
	public void thermostatFromEasyconfigIsFoundPickedListedKnownAndSaved() {
		DeviceInfo thermostat = AppHost.newThermostat();
		ActivityController<MainActivity> main = AppHost.startMain();
		assertEquals(0, AppHost.list(main.get()).getCount());

		pickFirstFound(main);

		assertEquals(1, AppHost.list(main.get()).getCount());
		assertEquals(thermostat.getMac(), AppHost.row(main.get(), 0).get("device_mac"));
		assertEquals("LOCAL", AppHost.state(thermostat.getMac()));
		// The saved file is read only after the screen has been paused and stopped, which is when
		// the test expects the new list to have been written.
		main.pause().stop();
		ArrayList<DeviceInfo> saved = AppHost.saved();
		assertEquals(thermostat.getMac(), saved.get(0).getMac());
	}

	@Test
	public void pickingDeviceAlreadyListedAddsNoSecondRow() {
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		// This thermostat is listed before the main screen starts, so picking it from the probe
		// list must leave one row and one saved device, not two.
		list.add(AppHost.newThermostat());
		FileManager.writeObjectToFile("device_list", list);
		ActivityController<MainActivity> main = AppHost.startMain();

		pickFirstFound(main);

		assertEquals(1, AppHost.list(main.get()).getCount());
		assertEquals(1, AppHost.saved().size());
	}

	@Test
	public void emptyNetworkShowsToast() {
		MainActivity main = AppHost.startMain().get();
		main.findViewById(R.id.ll_probe).performClick();
		// No thermostat was created in this test, so the probe finds nothing and must say so with
		// toast_probe_no_device.
		AppHost.open(main, ProbeDeviceActivity.class);
		assertEquals(main.getString(R.string.toast_probe_no_device),
				ShadowToast.getTextOfLatestToast());
	}
}
