package com.beldaza.heat;

import android.app.Activity;

public class ControlDeviceActivity extends Activity {

	static String selectDeviceMac;
}
