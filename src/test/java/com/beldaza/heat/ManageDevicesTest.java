/*
 * Tests the long-press menu of the main list (rename, lock, delete) and drag mode. Two thermostats
 * are known to the library and saved in that order before the main screen starts. menu calls the
 * long-click listener directly and picks an item by index: 0 renames, 1 toggles the lock and 2
 * deletes. confirm presses the positive button and settles. Saved lists are read back from their
 * files, so each test checks both where a change is written and when.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.heat.data.FileManager;
import com.beldaza.heat.view.DragListView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageDevicesTest {

	private DeviceInfo first;
	private DeviceInfo second;
	private ActivityController<MainActivity> main;

	@Before
	public void twoThermostatsListed() {
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		first = AppHost.newThermostat();
		second = AppHost.newThermostat();
		list.add(first);
		list.add(second);
		FileManager.writeObjectToFile("device_list", list);
		main = AppHost.startMain();
	}

	/**
	 * FLAG is static, so without this reset a test that turns drag mode on would leave it on for
	 * later tests in the same process.
	 */
	@After
	public void plainList() {
		DragListView.FLAG = false;
	}

	/** Long-presses a row and picks an item of its menu; returns the dialog that item opens. */
	private AlertDialog menu(int position, int item) {
		ListView list = AppHost.list(main.get());
		// Called directly rather than through a touch, so no long-press timing is involved.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position),
				position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// The picked item's dialog is now the latest one, in place of the menu.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void confirm(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppHost.settle();
	}

	private void rename(int position, String name) {
		AlertDialog dialog = menu(position, 0);
		((TextView) dialog.findViewById(R.id.name)).setText(name);
		confirm(dialog);
	}

	@Test
	public void renameChangesRowSavedListAndHistory() throws Exception {
		rename(1, "Bedroom");

		assertEquals("Bedroom", AppHost.row(main.get(), 1).get("device_name"));
		// find_device_list already holds the new name as soon as the rename is confirmed, in the
		// same order as the rows.
		ArrayList<DeviceInfo> history = (ArrayList<DeviceInfo>) FileManager
				.readObjectFromFile("find_device_list");
		assertEquals("Bedroom", history.get(1).getName());
		// device_list is checked only after stopping, when the screen saves its rows.
		main.pause().stop();
		assertEquals("Bedroom", AppHost.saved().get(1).getName());
	}

	@Test
	public void renameRefusedByLibraryShowsFailureAndChangesNothing() {
		// Deleting the device from the library first makes the rename request fail.
		AppHost.request("{api_id:14,command:'device_delete',mac:'" + first.getMac() + "'}");
		rename(0, "Bedroom");

		assertEquals(main.get().getString(R.string.main_modify_fail),
				ShadowToast.getTextOfLatestToast());
		// After the failure, the row keeps its old name.
		assertEquals(first.getName(), AppHost.row(main.get(), 0).get("device_name"));
	}

	@Test
	public void lockTurnsIconAndUnlockTurnsItBack() {
		// Item 1 toggles the lock; the first use locks the device and swaps in device_icon2.
		confirm(menu(0, 1));
		assertEquals(R.drawable.device_icon2, AppHost.row(main.get(), 0).get("device_icon"));
		// Two seconds of looper time and a settle let any delayed refresh run, and it must not
		// undo the lock icon.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AppHost.settle();
		assertEquals(R.drawable.device_icon2, AppHost.row(main.get(), 0).get("device_icon"));

		confirm(menu(0, 1));
		assertEquals(R.drawable.device_icon, AppHost.row(main.get(), 0).get("device_icon"));
	}

	@Test
	public void deleteRemovesRowAndSavedDevice() {
		// Unlike rename, delete is checked in the saved file without stopping the screen.
		confirm(menu(0, 2));

		assertEquals(1, AppHost.list(main.get()).getCount());
		assertEquals(second.getMac(), AppHost.row(main.get(), 0).get("device_mac"));
		assertEquals(1, AppHost.saved().size());
		assertEquals(second.getMac(), AppHost.saved().get(0).getMac());
	}

	@Test
	public void dragModeMovesSecondRowAboveFirst() {
		TextView toggle = (TextView) main.get().findViewById(R.id.txt_drag_menu);
		View swipe = main.get().findViewById(R.id.swipeRefreshLayout);
		toggle.performClick();
		// Drag mode sets the static flag, relabels the toggle and disables swipe refresh, so
		// vertical gestures are not taken as a pull.
		assertTrue(DragListView.FLAG);
		assertEquals(main.get().getString(R.string.main_change_move), toggle.getText());
		assertFalse(swipe.isEnabled());

		ListView list = AppHost.list(main.get());
		View from = list.getChildAt(1);
		View to = list.getChildAt(0);
		// A press at the middle of row 1 and a lift at the middle of row 0 make DragListView call
		// move(1, 0).
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10,
				from.getTop() + from.getHeight() / 2, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10,
				to.getTop() + to.getHeight() / 2, 0));

		assertEquals(second.getMac(), AppHost.row(main.get(), 0).get("device_mac"));
		assertEquals(first.getMac(), AppHost.row(main.get(), 1).get("device_mac"));
		main.pause().stop();
		// After stopping, the saved list has the new order too.
		assertEquals(second.getMac(), AppHost.saved().get(0).getMac());

		// Toggling again restores the plain list, the edit label and swipe refresh.
		toggle.performClick();
		assertFalse(DragListView.FLAG);
		assertEquals(main.get().getString(R.string.main_change_edit), toggle.getText());
		assertTrue(swipe.isEnabled());
	}
}
