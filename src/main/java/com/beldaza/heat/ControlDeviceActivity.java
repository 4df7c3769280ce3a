/*
 * Shows one thermostat and its controls. The title is MyApplication.selectDeviceName, and the
 * power icon depends on the boolean extra "powerOff" of the starting intent. The return button
 * finishes the screen, and the time row opens TimeScheduleSettingActivity. onCreate must inflate
 * the layout before findView, and fill the views before setListener, because both look views up by
 * id.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaza.heat.modbus.MyApplication;

/**
 * The device screen: the selected device with its power state, from the extra "powerOff", and
 * the way to its weekly time schedule.
 */
public class ControlDeviceActivity extends Activity {

	/**
	 * Copied from MyApplication.selectDeviceMac on every create. Because it is static, it keeps
	 * the last screen's value after this screen closes.
	 */
	static String selectDeviceMac;

	private ImageButton mReturnButton;
	private TextView title;
	private ImageView img_power;
	private LinearLayout ll_time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.control_device_layout);
		selectDeviceMac = MyApplication.selectDeviceMac;
		findView();
		title.setText(MyApplication.selectDeviceName);
		// A missing extra reads as false, so the device is drawn as powered unless the caller
		// passes true.
		if (getIntent().getBooleanExtra("powerOff", false)) {
			img_power.setImageResource(R.drawable.power_on_off_gray);
		} else {
			img_power.setImageResource(R.drawable.power_on_off);
		}
		setListener();
	}

	private void findView() {
		mReturnButton = (ImageButton) findViewById(R.id.btn_return);
		title = (TextView) findViewById(R.id.title);
		img_power = (ImageView) findViewById(R.id.img_power);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
	}

	private void setListener() {
		mReturnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ll_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ControlDeviceActivity.this,
						TimeScheduleSettingActivity.class));
			}
		});
	}
}
