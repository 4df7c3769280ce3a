/*
 * Tests that tapping a row of the main screen's device list opens ControlDeviceActivity for that
 * device, with its name as title and a power icon that follows register 0 of the thermostat.
 * startWith saves the devices under "device_list" before the main screen starts. powerIcon taps a
 * row and then calls openedPowerIcon, which checks that the loading dialog has closed, takes the
 * started device screen and compares its title with the row's name. It also empties the queue of
 * started activities, so that a second tap in the same test finds its own screen. The tests cover
 * powered and unpowered devices, a device the library has dropped, and a tap made while a refresh
 * is running.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.heat.data.FileManager;
import com.beldaza.heat.modbus.MyApplication;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenDeviceTest {

	/**
	 * Writes the list before AppHost.startMain, so the main screen starts with these devices;
	 * tests pass them in the order they expect the rows, with position 0 for the first.
	 */
	private static MainActivity startWith(DeviceInfo... devices) {
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		for (DeviceInfo device : devices) {
			list.add(device);
		}
		FileManager.writeObjectToFile("device_list", list);
		return AppHost.startMain().get();
	}

	/** The tap's loading dialog is gone once its Query has answered. */
	private static void assertLoadingDialogHidden() {
		// Only dialogs that are not AlertDialogs are checked, because the error alert in
		// tapOnDeviceLibraryNoLongerKnowsShowsItsError is meant to stay shown while the loading
		// dialog must close.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!(dialog instanceof AlertDialog)) {
				assertFalse(dialog.isShowing());
			}
		}
	}

	private static int powerIcon(MainActivity main, int position) {
		AppHost.tap(main, position);
		return openedPowerIcon(main, position);
	}

	/** The power icon of the device screen that the tapped row has opened. */
	private static int openedPowerIcon(MainActivity main, int position) {
		assertLoadingDialogHidden();
		ControlDeviceActivity device = AppHost.open(main, ControlDeviceActivity.class).get();
		// Without this, the screen started by the first tap would stay queued, and a second
		// powerIcon call in the same test could pick it up instead of the second device's screen.
		shadowOf(main).clearNextStartedActivities();
		assertEquals(AppHost.row(main, position).get("device_name"),
				((TextView) device.findViewById(R.id.title)).getText().toString());
		// getCreatedFromResId gives the resource the icon was loaded from, so it can be compared
		// with R.drawable.power_on_off or power_on_off_gray.
		return shadowOf(((ImageView) device.findViewById(R.id.img_power)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void tapOpensDeviceScreenWithItsPowerState() {
		DeviceInfo on = AppHost.newThermostat();
		DeviceInfo off = AppHost.newThermostat();
		MainActivity main = startWith(on, off);
		// Setting register 0 to 0 turns only the second thermostat off, so row 1 must show the
		// gray icon while row 0 keeps the lit one.
		AppHost.writeRegister(off.getMac(), 0, 0);

		assertEquals(R.drawable.power_on_off, powerIcon(main, 0));
		assertEquals(R.drawable.power_on_off_gray, powerIcon(main, 1));
	}

	@Test
	public void tapOnDeviceLibraryNoLongerKnowsShowsItsError() {
		DeviceInfo thermostat = AppHost.newThermostat();
		MainActivity main = startWith(thermostat);
		// Removing the MAC from the library's known devices makes the tap's query fail, and the
		// failure must come up as probe_list_code_error_3 with the loading dialog closed.
		AppHost.request("{api_id:14,command:'device_delete',mac:'" + thermostat.getMac() + "'}");

		AppHost.tap(main, 0);

		assertEquals(main.getString(R.string.probe_list_code_error_3),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertLoadingDialogHidden();
	}

	@Test
	public void tapWhilePowerQueryRunsOpensTappedDeviceAndKeepsOtherRowsOwnReading() {
		DeviceInfo on = AppHost.newThermostat();
		DeviceInfo off = AppHost.newThermostat();
		MainActivity main = startWith(on, off);
		AppHost.writeRegister(off.getMac(), 0, 0);
		ListView list = AppHost.list(main);

		// The library answers no worker until the refresh's chain and the tap have both begun.
		synchronized (MyApplication.mBlNetwork) {
			// requestDispatch is synchronized on the library object, so holding its monitor here
			// makes both workers wait until the refresh click and the tap have both started.
			main.findViewById(R.id.txt_refresh).performClick();
			// Position 1 and id 1 tap the row of the thermostat that is off.
			list.performItemClick(list.getChildAt(1), 1, 1);
		}
		// The answers arrive on worker threads after the monitor is released, so the test polls
		// until the tap has started an activity.
		AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

		// Row 0 keeps its own reading and row 1 keeps its own name, so neither the refresh nor the
		// tap may write one device's answer into another device's row.
		assertEquals("22.0\u00b0C", AppHost.row(main, 0).get("room_temp"));
		assertEquals(off.getName(), AppHost.row(main, 1).get("device_name"));
		assertEquals(R.drawable.power_on_off_gray, openedPowerIcon(main, 1));
	}
}
