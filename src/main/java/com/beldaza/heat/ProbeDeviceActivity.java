package com.beldaza.heat;

import android.app.Activity;

public class ProbeDeviceActivity extends Activity {
}
