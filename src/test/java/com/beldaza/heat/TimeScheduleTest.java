/*
 * Tests TimeScheduleSettingActivity, which is reached from the device screen's ll_time. The screen
 * shows the times and presets read from the thermostat's registers. They are edited through a time
 * picker, a temperature dialog and spinner1, and back writes them to the thermostat and finishes
 * the screen. Refresh reads the values again, a preset outside the allowed range brings up a
 * reminder, and a write the thermostat refuses keeps the screen open with a retry dialog. Each
 * test starts from one listed thermostat, whose MAC is kept so that its registers can be checked.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldaza.heat.data.FileManager;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeScheduleTest {

	private String mac;
	private MainActivity main;

	@Before
	public void thermostatListed() {
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		list.add(AppHost.newThermostat());
		// Kept so tests can read and write this thermostat's registers through AppHost.
		mac = list.get(0).getMac();
		FileManager.writeObjectToFile("device_list", list);
		main = AppHost.startMain().get();
	}

	/** Opens the tapped device's screen, then its schedule through ll_time. */
	private TimeScheduleSettingActivity openSchedule() {
		AppHost.tap(main, 0);
		ControlDeviceActivity device = AppHost.open(main, ControlDeviceActivity.class).get();
		device.findViewById(R.id.ll_time).performClick();
		return AppHost.open(device, TimeScheduleSettingActivity.class).get();
	}

	private static String text(TimeScheduleSettingActivity schedule, int id) {
		return ((TextView) schedule.findViewById(id)).getText().toString();
	}

	private static void back(TimeScheduleSettingActivity schedule) {
		schedule.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void showsScheduleAndBackWritesChangesToThermostat() {
		TimeScheduleSettingActivity schedule = openSchedule();
		assertEquals("6:00", text(schedule, R.id.txt_timer1));
		assertEquals("23:00", text(schedule, R.id.txt_timer8));
		assertEquals("20.0\u00b0C", text(schedule, R.id.txt_sv1));
		assertEquals("17.0\u00b0C", text(schedule, R.id.txt_sv8));

		schedule.findViewById(R.id.txt_timer1).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The picker's time takes effect only when the positive button is pressed, so txt_timer1
		// must then read 7:45.
		picker.updateTime(7, 45);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the picker's callback and any posted work finish before the next dialog opens.
		AppHost.settle();
		schedule.findViewById(R.id.txt_sv2).performClick();
		AlertDialog temperature = ShadowAlertDialog.getLatestAlertDialog();
		// One press moves the preset one step, from 16.0 to the 16.5°C asserted below, which the
		// positive button then keeps.
		temperature.findViewById(R.id.img_temp_add).performClick();
		temperature.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
		((Spinner) schedule.findViewById(R.id.spinner1)).setSelection(2);
		AppHost.settle();
		assertEquals("7:45", text(schedule, R.id.txt_timer1));
		assertEquals("16.5\u00b0C", text(schedule, R.id.txt_sv2));
		assertEquals(View.INVISIBLE, schedule.findViewById(R.id.txt_wordend).getVisibility());

		back(schedule);

		assertTrue(schedule.isFinishing());
		int[] reg = AppHost.registers(mac);
		assertEquals(0x3300, reg[2]);
		// Timer slots keep the hour in the high byte and the minute in the low byte, so 7:45
		// becomes 7 << 8 | 45; refreshShowsValuesReadBack reads the same layout back, with 5 << 8
		// | 15 shown as 5:15.
		assertEquals(7 << 8 | 45, reg[10]);
		// Register 11 and register 21 keep their starting values, so slots that were not edited
		// must be written back unchanged.
		assertEquals(8 << 8, reg[11]);
		// Register 18 holds two presets in half degrees: the high byte 40 is txt_sv1's 20.0°C, and
		// the low byte rising from 32 to 33 is txt_sv2's step to 16.5°C.
		assertEquals(40 << 8 | 33, reg[18]);
		assertEquals(42 << 8 | 34, reg[21]);
	}

	@Test
	public void refreshShowsValuesReadBack() {
		TimeScheduleSettingActivity schedule = openSchedule();
		// Register writes go straight to the thermostat, so the screen shows them only after
		// btn_refresh reads them again.
		AppHost.writeRegister(mac, 10, 5 << 8 | 15);
		AppHost.writeRegister(mac, 18, 44 << 8 | 32);

		schedule.findViewById(R.id.btn_refresh).performClick();

		assertEquals("5:15", text(schedule, R.id.txt_timer1));
		assertEquals("22.0\u00b0C", text(schedule, R.id.txt_sv1));
	}

	@Test
	public void presetOutsideSvlToSvhShowsReminder() {
		// Keeps 35 in the high byte of register 4 but raises the low byte from 5 to 20, so the
		// preset opened on txt_sv2 falls outside the range the test's name calls svl to svh.
		AppHost.writeRegister(mac, 4, 35 << 8 | 20);
		TimeScheduleSettingActivity schedule = openSchedule();

		schedule.findViewById(R.id.txt_sv2).performClick();

		boolean reminded = false;
		// Every shown dialog is searched, not only the latest one, since another dialog may have
		// been shown after the reminder.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			reminded |= dialog instanceof AlertDialog
					&& schedule.getString(R.string.remind_title).equals(
							shadowOf((AlertDialog) dialog).getTitle().toString());
		}
		assertTrue(reminded);
	}

	@Test
	public void writeRefusedByThermostatShowsRetryAndStays() {
		TimeScheduleSettingActivity schedule = openSchedule();
		// Dropping the device from the library makes back's writes fail, so the screen must stay
		// open and offer advance_setting_retry_title.
		AppHost.request("{api_id:14,command:'device_delete',mac:'" + mac + "'}");

		back(schedule);

		assertFalse(schedule.isFinishing());
		assertEquals(schedule.getString(R.string.advance_setting_retry_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}
}
