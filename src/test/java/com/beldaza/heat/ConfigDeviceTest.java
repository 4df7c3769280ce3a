/*
 * Tests the Wi-Fi set-up screen reached from the main screen's ll_config row. Each test shadows
 * the phone's Wi-Fi as connected to HomeNet with a fixed DHCP gateway, then starts the app and
 * opens ConfigDeviceActivity. Success is judged from outside the screen: a thermostat shows up in
 * probe_list only when set-up ran to its end.
 */
package com.beldaza.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.InputType;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ConfigDeviceTest {

	private ConfigDeviceActivity config;

	/**
	 * The Wi-Fi values are set before startMain, so they are in place when the screens read them.
	 */
	@Before
	public void phoneOnHomeNetOpensSetUp() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeNet");
		shadowOf(wifi).setConnectionInfo(info);
		DhcpInfo dhcp = new DhcpInfo();
		dhcp.gateway = 0x0101a8c0;
		shadowOf(wifi).setDhcpInfo(dhcp);
		MainActivity main = AppHost.startMain().get();
		main.findViewById(R.id.ll_config).performClick();
		config = AppHost.open(main, ConfigDeviceActivity.class).get();
	}

	private EditText field(int id) {
		return (EditText) config.findViewById(id);
	}

	/**
	 * Asks the library directly, counting found devices regardless of what the screen shows.
	 */
	private static int probedCount() {
		return AppHost.request("{api_id:11,command:'probe_list'}").getAsJsonArray("list").size();
	}

	private void start() {
		// Settling after the click lets any worker result, such as a toast, reach the main thread.
		config.findViewById(R.id.btn_start).performClick();
		AppHost.settle();
	}

	@Test
	public void setUpBringsThermostatOntoNetwork() {
		assertEquals("HomeNet", field(R.id.ssid).getText().toString());
		// Two clicks on pass_show switch the password field to a visible input type and back to a
		// hidden one.
		config.findViewById(R.id.pass_show).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				field(R.id.password).getInputType());
		config.findViewById(R.id.pass_show).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
				field(R.id.password).getInputType());
		field(R.id.password).setText("secret");

		config.findViewById(R.id.btn_start).performClick();
		// The loading dialog must show first, then the toast telling the user to probe for the new
		// device.
		AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		AppHost.waitFor(() -> config.getString(R.string.toast_probe_to_show_new_device)
				.equals(ShadowToast.getTextOfLatestToast()));

		// Exactly one device found means set-up added the thermostat once.
		assertEquals(1, probedCount());
		// tv_help opens a dialog titled with config_device_check.
		config.findViewById(R.id.tv_help).performClick();
		assertEquals(config.getString(R.string.config_device_check),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void emptySsidIsRefusedAndReturnDuringSetUpCancelsAndCloses() {
		// An empty SSID is refused with the add-failure toast.
		field(R.id.ssid).setText("");
		start();
		assertEquals(config.getString(R.string.config_device_add_fail),
				ShadowToast.getTextOfLatestToast());

		field(R.id.ssid).setText("HomeNet");
		config.findViewById(R.id.btn_start).performClick();
		// The 300 ms leave set-up running, with its dialog up, when return is pressed.
		AppHost.sleep(300);
		AppHost.settle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		config.findViewById(R.id.btn_return).performClick();
		AppHost.settle();

		assertTrue(config.isFinishing());
		// No device on the network shows that return cancelled set-up before it finished.
		assertEquals(0, probedCount());
	}
}
