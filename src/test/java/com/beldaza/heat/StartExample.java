/*
 * Prints one snapshot of the started main screen and asserts nothing. The first line holds the
 * title, the text of txt_refresh and the list's device count, followed by one line per row with
 * its name, MAC, room temperature and set temperature.
 */
package com.beldaza.heat;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, not part of the test run: Robolectric, the host, starts the manifest's
 * launcher activity, lets the splash run into the main screen and prints what that shows. Run
 * it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() {
		MainActivity main = AppHost.startMain().get();
		ListView list = AppHost.list(main);
		StringBuilder screen = new StringBuilder("\n== " + main.getTitle() + " | "
				+ AppHost.text(main.getWindow().getDecorView(), R.id.txt_refresh) + " | "
				+ list.getCount() + " device(s)\n");
		// getChildCount counts only the row views the ListView has built, which can be fewer than
		// getCount, so only rows that exist as views are printed.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			screen.append(AppHost.text(row, R.id.device_name) + "  "
					+ AppHost.text(row, R.id.mac) + "  room " + AppHost.text(row, R.id.room_temp)
					+ "  set " + AppHost.text(row, R.id.set_temp) + "\n");
		}
		System.out.println(screen);
	}
}
