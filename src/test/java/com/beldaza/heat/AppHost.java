/*
 * Drives the app under Robolectric the way a user and the system would. It finds and starts the
 * launcher screen, moves between screens by reading the intents each one started, and feeds
 * results back through the lifecycle. Library calls go straight to MyApplication.mBlNetwork as
 * JSON, so tests can set up devices, registers and states behind the screens. Because the app
 * works on its own threads, settle and waitFor poll the main looper in real time, and any step
 * that starts such work needs one of them before its results are checked.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaza.heat.data.FileManager;
import com.beldaza.heat.modbus.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** Does the host's part for the tests: starts the app from its launcher and waits on its threads. */
final class AppHost {

	/**
	 * Every reply is expected to be a JSON object; any other reply throws here.
	 */
	static JsonObject request(String json) {
		return JsonParser.parseString(MyApplication.mBlNetwork.requestDispatch(json))
				.getAsJsonObject();
	}

	/** Brings a thermostat onto the stand-in's network, as its Wi-Fi set-up does. */
	static DeviceInfo newThermostat() {
		request("{api_id:10000,command:'easyconfig',ssid:'HomeNet',password:'pw'}");
		// The new thermostat is taken to be the last probe_list entry, so devices added earlier
		// must stay ahead of it.
		JsonArray list = request("{api_id:11,command:'probe_list'}").getAsJsonArray("list");
		return new Gson().fromJson(list.get(list.size() - 1), DeviceInfo.class);
	}

	static String state(String mac) {
		return request("{api_id:16,command:'device_state',mac:'" + mac + "'}").get("status")
				.getAsString();
	}

	/** The thermostat's 22 registers, read through the library with a Modbus frame. */
	static int[] registers(String mac) {
		// The reply's hex data has 6 header characters and then 4 characters per register, so
		// register 0 is characters 6 to 10 and register 21 is characters 90 to 94.
		String data = passthrough(mac, "010300000016c404").get("data").getAsString();
		int[] reg = new int[22];
		for (int r = 0; r < 22; r++) {
			reg[r] = Integer.parseInt(data.substring(6 + 4 * r, 10 + 4 * r), 16);
		}
		return reg;
	}

	/** Writes one register of the thermostat with a Modbus frame (function 0x06). */
	static void writeRegister(String mac, int reg, int value) {
		// Slave 1, function 6, and a register high byte of 0, so reg must be 0 to 255. A value of
		// 215 goes in as 0x00, 0xD7. The CRC over the first six bytes fills the last two, low byte
		// first.
		byte[] f = { 1, 6, 0, (byte) reg, (byte) (value >> 8), (byte) value, 0, 0 };
		int crc = MyApplication.Modbus_CRC16(f, 6);
		f[6] = (byte) crc;
		f[7] = (byte) (crc >> 8);
		StringBuilder hex = new StringBuilder();
		for (byte b : f) {
			// The mask keeps a negative byte such as (byte) 0xD7 from printing as ffffffd7.
			hex.append(String.format("%02x", b & 0xff));
		}
		// The library's reply code must be 0, or the test fails here.
		assertEquals(0, passthrough(mac, hex.toString()).get("code").getAsInt());
	}

	private static JsonObject passthrough(String mac, String data) {
		return request("{api_id:9000,command:'passthrough',format:'string',mac:'" + mac
				+ "',data:'" + data + "'}");
	}

	/** Taps a row of the main screen and waits for the screen or dialog that the tap opens. */
	static void tap(MainActivity main, int position) {
		ListView list = list(main);
		// getChildAt counts only the rows laid out on screen, so position must be a visible row.
		list.performItemClick(list.getChildAt(position), position, position);
		// Either outcome ends the wait, because a row tap can open a screen or a dialog.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null
				|| ShadowAlertDialog.getLatestAlertDialog() != null);
	}

	/** The manifest's launcher activity, the splash, run until it opens the main screen. */
	static ActivityController<LoadingActivity> launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.beldaza.heat");
		// Fails at once if the manifest names another launcher.
		assertEquals(LoadingActivity.class.getName(), launcher.getComponent().getClassName());
		ActivityController<LoadingActivity> loading = Robolectric
				.buildActivity(LoadingActivity.class, launcher).setup();
		// The splash opens the main screen later, so the wait lets its delayed work run.
		waitFor(() -> shadowOf(loading.get()).peekNextStartedActivity() != null);
		return loading;
	}

	/** The main screen that the splash opens, with its power chain run. */
	static ActivityController<MainActivity> startMain() {
		// getNextStartedActivity takes the intent off the queue, unlike the peek in open.
		Intent intent = shadowOf(launch().get()).getNextStartedActivity();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
				intent).setup();
		settle();
		return main;
	}

	/** The screen that the given one has just started, set up as Android would. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// Peeked rather than taken, so returnTo can still take the same entry as a
		// started-for-result one.
		Intent intent = shadowOf(from).peekNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Hands a finished screen's result back to the one that started it, and resumes that. */
	static void returnTo(ActivityController<? extends Activity> caller, Activity finished) {
		assertTrue(finished.isFinishing());
		// Requires the caller to have used startActivityForResult; the entry is taken off the
		// queue here.
		IntentForResult started = shadowOf(caller.get()).getNextStartedActivityForResult();
		// The caller is stopped while the other screen is on top and restarted afterwards, so the
		// result is delivered while it is stopped and its resume code already sees it.
		caller.pause().stop();
		shadowOf(caller.get()).receiveResult(started.intent, shadowOf(finished).getResultCode(),
				shadowOf(finished).getResultIntent());
		caller.restart().resume();
		settle();
	}

	/** Runs the main looper until the app's worker threads have nothing more to hand it. */
	static void settle() {
		// Ends only after 300 ms with no pending main-thread work. Any work found resets the
		// window, so a task posted at 250 ms stretches the wait to about 550 ms.
		long quiet = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < quiet) {
			if (!shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet = System.currentTimeMillis() + 300;
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The real sleep lets the app's own threads run and post more work.
			sleep(10);
		}
	}

	static void waitFor(BooleanSupplier done) {
		// After fifteen seconds of real time the test fails with "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			sleep(20);
			// Idling after each sleep delivers what the worker threads posted, so the next check
			// can see it.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@SuppressWarnings("unchecked")
	static ArrayList<DeviceInfo> saved() {
		try {
			// A missing file or unreadable data becomes a test failure instead of a checked
			// exception.
			return (ArrayList<DeviceInfo>) FileManager.readObjectFromFile("device_list");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.device_list_view);
	}

	@SuppressWarnings("unchecked")
	static Map<String, Object> row(MainActivity main, int i) {
		// The adapter's items are the row maps themselves, so tests see the same values the rows
		// were drawn from.
		return (Map<String, Object>) list(main).getAdapter().getItem(i);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
