/*
 * Lets the user send Wi-Fi credentials to a device through the BLNetwork easyconfig request, and
 * cancel it. A start click posts message 257 to show a loading dialog. A worker thread then reads
 * the SSID and password fields and calls easyConfig, which waits for requestDispatch to return and
 * posts 258 to close the dialog and reset the button. The dialog's dismiss listener, the back key
 * and the return button all call Cancel_easyConfig, and the back key and return button leave the
 * screen only when it returns code 0. The SSID and gateway come from NetworkUtil on each resume.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.modbus.MyApplication;
import com.beldaza.heat.view.DialogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ConfigDeviceActivity extends Activity {
	private BLNetwork mBlNetwork;
	private CheckBox mShowPassword;// 密码显示框
	Handler myHandler;
	private TextView tv_help;

	private ImageButton mReturnButton;
	private EditText mEtWifiSSIDEditText;
	private EditText mEtWifiPasswordEditText;
	private Button mBtnEasyConfig;

	private Dialog progressbarDialog;

	private String api_id = "api_id";
	private String command = "command";

	private String CODE = "code";
	private String MSG = "msg";

	private Context context = this;
	/**
	 * Filled by initView on each resume and read by the worker thread as the easyconfig dst value.
	 */
	private String gateway;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the system recreates this screen from saved state, the whole process is killed
		// instead of the screen being rebuilt.
		if (savedInstanceState != null) {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.config_device_layout2);
		mBlNetwork = MyApplication.mBlNetwork;
		findView();
		setListener();
		// Runs on the UI thread, and all dialog and button changes happen here. Because 257 is
		// queued before the worker thread starts and the worker's 258 is queued later, 257 is
		// always handled first.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// 257 is posted from the UI thread just before the worker starts. The loading
				// dialog is cancelable, and any dismissal, including the one from 258, sends a
				// cancel request.
				case 257:
					Toast.makeText(context,
							getString(R.string.config_device_add_waiting),
							Toast.LENGTH_SHORT).show();
					progressbarDialog = DialogUtil.createLoadingDialog(context,
							getString(R.string.loading_dialog));
					progressbarDialog.setCancelable(true);
					progressbarDialog
							.setOnDismissListener(new DialogInterface.OnDismissListener() {

								@Override
								public void onDismiss(DialogInterface dialog) {
									Cancel_easyConfig();

								}
							});
					progressbarDialog.show();
					mBtnEasyConfig.setBackgroundResource(R.drawable.start_config);
					mBtnEasyConfig.setText(getString(R.string.start_cancel));
					break;
				case 258:
					// Dismissing here fires the dismiss listener, which posts another 258. That
					// second message finds the dialog already hidden and only resets the button
					// again.
					if (progressbarDialog.isShowing()) {
						progressbarDialog.dismiss();
					}
					mBtnEasyConfig.setBackgroundResource(R.drawable.start_config);
					mBtnEasyConfig.setText(getString(R.string.start));
					break;
				}
			}
		};

	}

	@Override
	protected void onResume() {
		super.onResume();
		initView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean onKeyDown = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// With no dialog created yet, or one that is hidden, back falls through to the default
			// handling.
			if (progressbarDialog == null) {
				onKeyDown = super.onKeyDown(keyCode, event);
			} else if (!progressbarDialog.isShowing()) {
				onKeyDown = super.onKeyDown(keyCode, event);
			} else {
				// While the dialog shows, back first sends a cancel. A non-zero code consumes the
				// key so the screen stays, and code 0 lets the default back handling run.
				int code = Cancel_easyConfig();
				if (code != 0) {
					onKeyDown = true;
				} else {
					onKeyDown = super.onKeyDown(keyCode, event);
				}
			}
			break;

		default:
			onKeyDown = super.onKeyDown(keyCode, event);
			break;
		}
		return onKeyDown;

	}

	public void findView() {
		mReturnButton = (ImageButton) findViewById(R.id.btn_return);
		mEtWifiSSIDEditText = (EditText) findViewById(R.id.ssid);
		mEtWifiPasswordEditText = (EditText) findViewById(R.id.password);
		mShowPassword=(CheckBox) findViewById(R.id.pass_show);
		mBtnEasyConfig = (Button) findViewById(R.id.btn_start);
		tv_help = (TextView) findViewById(R.id.tv_help);
	}

	/**
	 * Called from every onResume, so returning to this screen replaces any SSID the user typed
	 * with the current Wi-Fi SSID and reads the gateway again.
	 */
	public void initView() {

		NetworkUtil networkUtil = new NetworkUtil(this);
		networkUtil.startScan();
		String ssid = networkUtil.getWiFiSSID();
		mEtWifiSSIDEditText.setText(ssid);
		tv_help.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		gateway = networkUtil.getGateWay();

	}

	/**
	 * Runs on the worker thread. It builds the request with api_id 10000, timeout 240, the gateway
	 * as dst and easyConfigVersion as broadlinkv2, then waits for requestDispatch. It posts 258
	 * before parsing the reply, so the dialog closes even if parsing fails. A code of 0 gives the
	 * success toast and any other code gives the failure toast.
	 */
	public void easyConfig(String ssid, String password, String gateway,
			int easyConfigVersion) {
		JsonObject in = new JsonObject();
		in.addProperty(api_id, 10000);
		in.addProperty(command, "easyconfig");
		in.addProperty("ssid", ssid);
		in.addProperty("password", password);
		in.addProperty("broadlinkv2", easyConfigVersion);
		in.addProperty("timeout", 240);
		in.addProperty("dst", gateway);
		String outString = mBlNetwork.requestDispatch(in.toString());
		myHandler.sendEmptyMessage(258);
		JsonParser jsonParser = new JsonParser();
		JsonObject out = jsonParser.parse(outString).getAsJsonObject();
		int code = out.get(CODE).getAsInt();
		String msg = out.get(MSG).getAsString();
		if (code == 0) {
			// Toasts are shown on the UI thread, so each result is posted through runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context,
							R.string.toast_probe_to_show_new_device,
							Toast.LENGTH_SHORT).show();
				}
			});
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context,
							getString(R.string.config_device_add_fail),
							Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * Sends the cancel request (api_id 10001) on the calling thread, which is the UI thread for
	 * all three callers here. It then posts 258 and returns the reply's code, and callers treat 0
	 * as a successful cancel.
	 */
	public Integer Cancel_easyConfig() {
		JsonObject in = new JsonObject();
		in.addProperty(api_id, 10001);
		in.addProperty(command, "cancel_easyconfig");
		String outString = mBlNetwork.requestDispatch(in.toString());
		myHandler.sendEmptyMessage(258);
		JsonParser jsonParser = new JsonParser();
		JsonObject out = jsonParser.parse(outString).getAsJsonObject();
		int code = out.get(CODE).getAsInt();
		String msg = out.get(MSG).getAsString();
		return code;
	}

	public void setListener() {
		mReturnButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Follows the same rule as the back key: finish at once when no dialog is showing,
				// otherwise only after a cancel that returns 0.
				if (progressbarDialog == null) {
					finish();
				} else if (!progressbarDialog.isShowing()) {
					finish();
				} else {
					int code = Cancel_easyConfig();
					if (code == 0)
						finish();
				}
			}
		});
		// 显示或隐藏密码
		mShowPassword
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// After changing the input type, both branches put the cursor at the end
						// of the existing text.
						if (isChecked) {
							mEtWifiPasswordEditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							mEtWifiPasswordEditText
							.setSelection(mEtWifiPasswordEditText.getText().length());
						} else {
							mEtWifiPasswordEditText
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							mEtWifiPasswordEditText
									.setSelection(mEtWifiPasswordEditText.getText().length());
						}
					}
				});

		mBtnEasyConfig.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both branches start the same worker. Clicks while the dialog is showing do
				// nothing, so a new run cannot start until the previous dialog is gone.
				if (progressbarDialog == null) {
					myHandler.sendEmptyMessage(257);
					new Thread(new Runnable() {
						@Override
						public void run() {
							// The fields are read when the worker runs, not at click time, and the
							// protocol version passed is always 1.
							String ssid = mEtWifiSSIDEditText.getText()
									.toString();
							String password = mEtWifiPasswordEditText.getText()
									.toString();
							System.out.println("gateway by dev:" + gateway);
							easyConfig(ssid, password, gateway, 1);
						}
					}).start();
				} else if (!progressbarDialog.isShowing()) {
					myHandler.sendEmptyMessage(257);
					new Thread(new Runnable() {
						@Override
						public void run() {
							String ssid = mEtWifiSSIDEditText.getText()
									.toString();
							String password = mEtWifiPasswordEditText.getText()
									.toString();
							System.out.println("gateway by dev:" + gateway);
							easyConfig(ssid, password, gateway, 1);
						}
					}).start();
				}
			}
		});
		tv_help.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The help dialog's only button just closes it.
				new AlertDialog.Builder(context)
						.setTitle(getString(R.string.config_device_check))
						.setMessage(
								getString(R.string.config_device_help_info))
						.setPositiveButton(getString(R.string.yes), null)
						.create().show();

			}
		});
	}
}
