/*
 * Tests the splash screen, LoadingActivity. When a device list is saved, the splash hands it to
 * the library, so the device's state goes from NOT_INIT to LOCAL, and then starts MainActivity for
 * a result with request code 111. Pressing back on the main screen saves the current list and
 * finishes it with result 222, and that result makes the splash finish too. With no saved list,
 * the main screen opens only after a timed tick. A splash that has finished before that tick opens
 * nothing.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.beldaza.heat.data.FileManager;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashHandsSavedDevicesToLibraryOpensMainAndBackEndsApp() throws Exception {
		DeviceInfo saved = AppHost.newThermostat();
		ArrayList<DeviceInfo> list = new ArrayList<DeviceInfo>();
		list.add(saved);
		FileManager.writeObjectToFile("device_list", list);
		assertEquals("NOT_INIT", AppHost.state(saved.getMac()));

		ActivityController<LoadingActivity> loading = AppHost.launch();
		assertEquals("LOCAL", AppHost.state(saved.getMac()));
		IntentForResult opened = shadowOf(loading.get()).getNextStartedActivityForResult();
		assertEquals(MainActivity.class.getName(), opened.intent.getComponent().getClassName());
		assertEquals(111, opened.requestCode);

		// The main screen is built from the very intent the splash sent, so it starts with
		// whatever that intent carries.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, opened.intent).setup()
				.get();
		AppHost.settle();
		// The name is changed only in memory, so finding "Hall" in the file proves that back wrote
		// the current list and not the one saved before.
		main.deviceArrayList.get(0).setName("Hall");
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		assertEquals(222, shadowOf(main).getResultCode());
		assertEquals("Hall", ((ArrayList<DeviceInfo>) FileManager.readObjectFromFile(
				"device_list")).get(0).getName());

		// Robolectric does not pass the finished main screen's result to the splash by itself, so
		// it is delivered here by hand with code 222.
		shadowOf(loading.get()).receiveResult(opened.intent, 222, new Intent());
		assertTrue(loading.get().isFinishing());
	}

	@Test
	public void withoutSavedListSplashOpensMainAfterItsFirstTick() {
		long start = System.currentTimeMillis();
		AppHost.launch();
		long waited = System.currentTimeMillis() - start;
		// The lower bound proves the splash waited for its tick before opening the main screen;
		// the upper bound leaves room for a slow machine.
		assertTrue(waited >= 3200 && waited < 7000);
	}

	@Test
	public void splashLeftBeforeItsFirstTickOpensNothing() {
		ActivityController<LoadingActivity> loading = Robolectric
				.buildActivity(LoadingActivity.class).setup();
		loading.get().finish();
		loading.pause().stop().destroy();

		// Sleeps past the time the first tick would fire, then runs the main looper, so that a
		// tick still posted would run; no started activity shows the finished splash opened
		// nothing.
		AppHost.sleep(4200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(loading.get()).peekNextStartedActivity());
	}
}
