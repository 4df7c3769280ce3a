/*
 * Keeps a saved list of network devices, shows each one as a row in a draggable list, and lets the
 * user rename, lock, delete, reorder, add and open them. Probe and state requests go through
 * MyApplication's BLNetwork instance synchronously on the UI thread. Reply-byte queries run on
 * worker threads, fill the shared MyApplication.ret buffer and post numbered messages to
 * myHandler. Refresh rebuilds the rows and starts a chain: each handled power reply starts the
 * next device's query through setPowerStatus and the static position counter. Tapping a row runs a
 * separate query whose reply opens ControlDeviceActivity. The device list is written to file on
 * stop, on back and after each probe.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.data.FileManager;
import com.beldaza.heat.modbus.MyApplication;
import com.beldaza.heat.view.DialogUtil;
import com.beldaza.heat.view.DragListAdapter;
import com.beldaza.heat.view.DragListView;
import com.beldaza.heat.view.OnResultInterface;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Also serves as the adapter's OnResultInterface, receiving reordered rows in saveResult, and as
 * the swipe layout's refresh listener.
 */
public class MainActivity extends Activity implements OnResultInterface,
		SwipeRefreshLayout.OnRefreshListener {
	private BLNetwork mBlNetwork;
	private Context context = this;
	/**
	 * Saved devices in display order, read from and written to the file under DEVICE_LIST_KEY. Row
	 * i of devicelistItems and list position i are both used as index i here.
	 */
	ArrayList<DeviceInfo> deviceArrayList;
	/**
	 * Every device seen by a probe, kept under HISTORY_DEV_LIST_KEY. Probes only refresh or append
	 * entries here, and no shown code removes any.
	 */
	ArrayList<DeviceInfo> deviceArrayListHis;
	/**
	 * Result of the latest probe_list reply, replaced on each probe.
	 */
	ArrayList<DeviceInfo> deviceArrayListProbe;
	/**
	 * Row index captured by the last long press. The rename, lock and delete dialogs read it only
	 * when their buttons are pressed.
	 */
	int edit_position;
	private ImageView ivRefresh;
	private LinearLayout ll_config;
	private LinearLayout ll_probe;
	private TextView txt_change;
	private TextView txt_refresh;
	private DragListAdapter adapter = null;
	/**
	 * One map per row, with keys device_icon, device_name, device_mac, set_temp, room_temp,
	 * power_on and device_state. Each holds a drawable id or display string for DragListAdapter.
	 */
	ArrayList<Map<String, Object>> devicelistItems;
	private DragListView listView;
	private Dialog progressbarDialog;
	/**
	 * JSON key names used in requests to and replies from requestDispatch.
	 */
	private String api_id = "api_id";
	private String command = "command";
	private String CODE = "code";
	private String MSG = "msg";
	/**
	 * Last code returned by Query or QueryPower. It is written on the worker thread and read by
	 * the 260 and 513 handlers to choose the message or icon.
	 */
	private int errorCode = 0;
	// Set from the start of a Query or QueryPower worker until its reply is handled. They share
	// the selection, errorCode and MyApplication.ret, so only one runs at a time.
	private boolean querying = false;
	// A row tapped while a power query ran; it is opened once that reply is handled.
	private int tappedPosition = -1;
	/**
	 * Static, so shared by every instance of the activity; set by the item click, setPowerStatus
	 * and onActivityResult.
	 */
	private static DeviceInfo selectedDevice;
	/**
	 * Index of the next device the power-query chain will visit.
	 */
	private static int position = 0;
	Handler myHandler;
	private static String DEVICE_LIST_KEY = "device_list";
	private static String HISTORY_DEV_LIST_KEY = "find_device_list";
	private static final int REFRESH_COMPLETE = 0X110;
	private SwipeRefreshLayout mSwipeLayout;
	/**
	 * MAC that both worker queries send to, and the row the 261 and 513 handlers update. It is
	 * written on the UI thread before each worker starts.
	 */
	private static String selectDeviceMac;
	private static String selectDeviceName;
	/**
	 * Bound to the thread that creates the activity. REFRESH_COMPLETE comes from the swipe gesture
	 * and from a successful lock change; it reprobes, rebuilds the rows, then stops the swipe
	 * spinner.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REFRESH_COMPLETE:
				probe_and_update_List();
				Refresh();
				mSwipeLayout.setRefreshing(false);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Reads both stored lists, binds their rows, then creates myHandler; the power chain starts
	 * from onResume, not here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // When Android recreates the activity from saved state, the whole process is killed here
        // instead of restoring it, so nothing below runs in that case.
        if(savedInstanceState != null)
        {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
		System.out.println("MainActivity onCreate");
		setContentView(R.layout.activity_main2);

		// requestDispatch takes a JSON request string and returns a JSON reply string; every
		// network call in this class goes through it.
		this.mBlNetwork = MyApplication.mBlNetwork;
		findView();
		this.progressbarDialog = DialogUtil.createLoadingDialog(this.context,
				getString(R.string.loading_dialog));

		// Created empty and handed to the adapter; later code fills and clears this same list.
		devicelistItems = new ArrayList<Map<String, Object>>();

		adapter = new DragListAdapter(this, devicelistItems, this);
		listView.setAdapter(adapter);
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);

		setListener();

		// A failed read is only logged. A null result from either read becomes an empty list
		// below, so neither list is null after that point.
		try {
			this.deviceArrayList = (ArrayList<DeviceInfo>) FileManager
					.readObjectFromFile(DEVICE_LIST_KEY);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			this.deviceArrayListHis = (ArrayList<DeviceInfo>) FileManager
					.readObjectFromFile(HISTORY_DEV_LIST_KEY);
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		if (this.deviceArrayList == null) {
			this.deviceArrayList = new ArrayList<DeviceInfo>();
		}
		if (this.deviceArrayListHis == null) {
			this.deviceArrayListHis = new ArrayList<DeviceInfo>();
		}

		// MyApplication holds this same list object, so later additions, removals and reorders
		// here are visible there. saveResult clears and refills it instead of replacing it, which
		// keeps the two shared.
		MyApplication.deviceArrayList = this.deviceArrayList;
		// probe online devices and update device lists
		probe_and_update_List();

		// 绑定显示的数据
		if (this.deviceArrayList.size() > 0) {
			// Builds one row per saved device, the same way Refresh does. The icon follows the
			// lock flag, and temperatures start as dashes with a gray power icon until a power
			// reply fills them.
			for (int i = 0; i < this.deviceArrayList.size(); i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				DeviceInfo device = this.deviceArrayList.get(i);
				if (device.lock == 0) {
					listItem.put("device_icon", R.drawable.device_icon);
				} else {
					listItem.put("device_icon", R.drawable.device_icon2);
				}
				listItem.put("device_name", device.getName());
				listItem.put("device_mac", device.getMac());
				listItem.put("set_temp", "--\u00b0C");
				listItem.put("room_temp", "--\u00b0C");
				listItem.put("power_on", R.drawable.power_on_off_gray);
				// One synchronous device_state request per device on the UI thread. Any status
				// other than NOT_INIT, LOCAL or REMOTE gets the off-line icon.
				String state = stateDevice(device);
				System.out.println(state);
				if (state.equals("NOT_INIT")) {
					listItem.put("device_state", R.drawable.s_init);
				} else if (state.equals("LOCAL")) {
					listItem.put("device_state", R.drawable.s_local);
				} else if (state.equals("REMOTE")) {
					listItem.put("device_state", R.drawable.s_remote);
				} else {
					listItem.put("device_state", R.drawable.s_off_line);
				}
				this.devicelistItems.add(listItem);
				adapter = new DragListAdapter(this, this.devicelistItems, this);
				listView.setAdapter(adapter);
			}
		}
		// Assigned at the end of onCreate, before onResume can start any worker query, since both
		// workers post to this handler.
		this.myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every reply message ends the running query. 257 is sent before a query starts,
				// so it must not clear the flag.
				if (msg.what != 257) {
					querying = false;
				}
				switch (msg.what) {

				// Posted by the item click just before its Query thread starts.
				case 257:
					progressbarDialog.show();
					break;
				// Query succeeded with a valid checksum: the selection is published to
				// MyApplication and ControlDeviceActivity opens with powerOff true when bit 0 of
				// ret[4] is 0. The power chain is not resumed here; onResume's Refresh restarts it
				// from 0 when this activity comes back.
				case 258:
					progressbarDialog.dismiss();
					MyApplication.deviceArrayList = deviceArrayList;
					MyApplication.selectDeviceMac = selectDeviceMac;
					MyApplication.selectDeviceName = selectDeviceName;
					// ret holds signed bytes and the mask keeps only bit 0; for ret[4] = 0x81
					// (byte -127), power1 is 1.
					int power1 = MyApplication.ret[4] & 0x01;
					if (power1 == 0) {
						Intent powerOffIntent = new Intent(MainActivity.this,
								ControlDeviceActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("powerOff", true);
						powerOffIntent.putExtras(bundle);
						startActivity(powerOffIntent);
					} else {
						Intent powerOffIntent = new Intent(MainActivity.this,
								ControlDeviceActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("powerOff", false);
						powerOffIntent.putExtras(bundle);
						startActivity(powerOffIntent);
					}
					break;
				case 259:
					// 259 comes from Query on a reply that is too short, too long or fails its
					// checksum.
					progressbarDialog.dismiss();

					AlertDialog.Builder builder = new AlertDialog.Builder(
							MainActivity.this.context)
							.setTitle(R.string.hint)
							.setMessage(R.string.control_device_query_fail);
					builder.setPositiveButton(
							MainActivity.this.getString(R.string.yes), null);
					builder.create().show();
					// Both Query failure cases resume the power chain at the stored counter, which
					// the item click did not advance.
					setPowerStatus(position);
					break;
				case 260:
					progressbarDialog.dismiss();

					// errorCode was set by Query from the reply code. Codes -1 to -7 each have
					// their own string, and any other nonzero code shows the generic failure.
					String errorMsg;
					if (errorCode == -1) {
						errorMsg = getString(R.string.probe_list_code_error_1);
					} else if (errorCode == -2) {
						errorMsg = getString(R.string.probe_list_code_error_2);
					} else if (errorCode == -3) {
						errorMsg = getString(R.string.probe_list_code_error_3);
					} else if (errorCode == -4) {
						errorMsg = getString(R.string.probe_list_code_error_4);
					} else if (errorCode == -5) {
						errorMsg = getString(R.string.probe_list_code_error_5);
					} else if (errorCode == -6) {
						errorMsg = getString(R.string.probe_list_code_error_6);
					} else if (errorCode == -7) {
						errorMsg = getString(R.string.probe_list_code_error_7);
					} else {
						errorMsg = getString(R.string.control_device_query_fail);
					}

					AlertDialog.Builder builder2 = new AlertDialog.Builder(
							MainActivity.this.context)
							.setTitle(R.string.hint).setMessage(errorMsg);
					builder2.setPositiveButton(
							MainActivity.this.getString(R.string.yes), null);
					builder2.create().show();
					setPowerStatus(position);
					break;
				// QueryPower's reply passed its checksum. The matching row gets a fresh state
				// icon, room_temp, set_temp and power icon from the reply bytes, then the chain
				// moves to the next device.
				case 261:
					MyApplication.deviceArrayList = deviceArrayList;
					MyApplication.selectDeviceMac = selectDeviceMac;
					MyApplication.selectDeviceName = selectDeviceName;
					// Every row whose MAC matches is updated, so duplicate MACs would each receive
					// the same values.
					Iterator<Map<String, Object>> itemIterator = devicelistItems.iterator();
					while (itemIterator.hasNext()) {
						Map<String, Object> listItem = itemIterator.next();
						if (listItem.get("device_mac").equals(selectDeviceMac)) {
							// Values are in half-degree steps. sv 45 gives 45 / 2 = 22 with an odd
							// remainder, so "22.5°C"; sv 44 gives "22.0°C". Masking with 0xFF
							// first turns a byte of -1 into 255.
							int sv = (MyApplication.ret[6] & 0X00FF);
							listItem.put("device_state", R.drawable.s_local);
							// getStateDeviceByMac returns an empty string when the reply has no
							// status, which falls through to the off-line icon.
							String state = getStateDeviceByMac(listItem.get(
									"device_mac").toString());
							System.out.println("onActivityResult=" + state);
							if (state.equals("NOT_INIT")) {
								listItem.put("device_state", R.drawable.s_init);
							} else if (state.equals("LOCAL")) {
								listItem.put("device_state",
										R.drawable.s_local);
							} else if (state.equals("REMOTE")) {
								listItem.put("device_state",
										R.drawable.s_remote);
							} else {
								listItem.put("device_state",
										R.drawable.s_off_line);
							}
							// Both temperatures are reset first, so a row whose bytes match none
							// of the set_temp branches below shows dashes there.
							listItem.put("room_temp", "--\u00b0C");
							listItem.put("set_temp", "--\u00b0C");
							if (sv % 2 == 0) {
								listItem.put("room_temp", sv / 2 + ".0\u00b0C");
							} else {
								listItem.put("room_temp", sv / 2 + ".5\u00b0C");
							}

							// pv and pv2 use the same half-degree format as sv. sen is not masked,
							// so it keeps the byte's sign.
							int pv = MyApplication.ret[5] & 0X00FF;
							int pv2 = MyApplication.ret[18] & 0X00FF;
							int sen = MyApplication.ret[8];
							// >> binds tighter than &, so this is bit 5 of ret[4]; for ret[4] =
							// 0x21, rtd_open and power are both 1.
							int rtd_open = MyApplication.ret[4] >> 5 & 0x01;
							int power = MyApplication.ret[4] & 0x01;
							if (power == 0) {
								listItem.put("power_on",
										R.drawable.power_on_off_gray);
							} else {
								listItem.put("power_on",
										R.drawable.power_on_off);
							}
							String intemp = "";
							String outtemp = "";
							if (pv % 2 == 0) {
								intemp = pv / 2 + ".0\u00b0C";
							} else {
								intemp = pv / 2 + ".5\u00b0C";
							}
							if (pv2 % 2 == 0) {
								outtemp = pv2 / 2 + ".0\u00b0C";
							} else {
								outtemp = pv2 / 2 + ".5\u00b0C";
							}
							// set_temp source by sen: 0 uses pv; 1 uses pv2 only when rtd_open is
							// 1; 2 uses pv when rtd_open is 1 and pv2 otherwise, with a zero
							// reading shown as dashes. Any other sen, or sen 1 with rtd_open 0,
							// keeps the dashes.
							if (sen == 0) {
								listItem.put("set_temp", intemp);
							}
							if ((sen == 1) && (rtd_open == 1)) {
								listItem.put("set_temp", outtemp);
							}
							if (sen == 2) {
								if (rtd_open == 1) {
									if (pv == 0) {
										listItem
												.put("set_temp", "--\u00b0C");
									} else {
										listItem.put("set_temp", intemp);
									}
								} else {
									if (pv2 == 0) {
										listItem
												.put("set_temp", "--\u00b0C");
									} else {
										listItem.put("set_temp", outtemp);
									}
								}
							}
						}
					}
					adapter.notifyDataSetChanged();
					setPowerStatus(position);
					break;
				// 262 covers a device that is not LOCAL or REMOTE, a bad reply length or a failed
				// checksum. The row is left as it is and the chain moves on.
				case 262:
					setPowerStatus(position);
					break;
				// A nonzero passthrough code from QueryPower. Only code -7 changes the row, to the
				// s_remote2 icon, and the chain continues either way.
				case 513:
					for (Map<String, Object> listItem : MainActivity.this.devicelistItems) {
						if ((listItem.get("device_mac").equals(selectDeviceMac))
								&& (errorCode == -7)) {
							listItem.put("device_state", R.drawable.s_remote2);
						}
					}
					adapter.notifyDataSetChanged();
					setPowerStatus(position);
				}

				// A row tapped during a query is replayed here. After any reply message querying
				// is false, since setPowerStatus above starts nothing while tappedPosition is set.
				// performItemClick goes through the same listener, and that listener does not use
				// the null view.
				if ((tappedPosition >= 0) && !querying) {
					int tapped = tappedPosition;
					tappedPosition = -1;
					listView.performItemClick(null, tapped, tapped);
				}
			}
		};
	}

	/**
	 * Runs QueryPower for the device at the given index on a worker thread and advances the shared
	 * static counter. The parameter shadows the static field, so this.position increments the
	 * counter, not the parameter. Once the counter reaches the list size the chain stops; Refresh
	 * resets it to 0. While another query runs, or a tapped row waits, nothing starts: the chain
	 * goes on from the counter when that reply is handled.
	 */
	private void setPowerStatus(int position) {
		if ((this.deviceArrayList.size() > position) && !querying && (tappedPosition < 0)) {
			// These selection fields are shared with the item click; the querying check keeps the
			// two from changing them mid-query.
			selectedDevice = this.deviceArrayList.get(position);
			selectDeviceMac = selectedDevice.getMac();
			selectDeviceName = selectedDevice.getName();
			querying = true;
			new Thread() {
				public void run() {
					QueryPower();
				}
			}.start();
			this.position += 1;
		}
	}

	@Override
	protected void onResume() {
		System.out.println("MainActivity onResume");
		// Each return to the foreground reprobes and rebuilds the rows, which also restarts the
		// power chain from the first device.
		probe_and_update_List();
		Refresh();
		super.onResume();
	}

	@Override
	protected void onStop() {
		System.out.println("MainActivity onStop");
		// Persists the current order, names and lock flags.
		FileManager.writeObjectToFile(DEVICE_LIST_KEY, this.deviceArrayList);
		super.onStop();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed while the loading dialog shows, so the user cannot leave during a
			// running Query.
			if ((this.progressbarDialog != null)
					&& (this.progressbarDialog.isShowing())) {
				return true;
			}
			// After saving and finishing with result 222, the key event still goes on to
			// super.onKeyDown.
			FileManager.writeObjectToFile(DEVICE_LIST_KEY, this.deviceArrayList);
			Intent intent = getIntent();
			setResult(222, intent);
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 123456 is the request code ll_probe uses for ProbeDeviceActivity; the history list is
		// reloaded from file for any result from it.
		if (requestCode == 123456) {
			try {
				this.deviceArrayListHis = ((ArrayList<DeviceInfo>) FileManager
						.readObjectFromFile(HISTORY_DEV_LIST_KEY));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// 456789 means a device was chosen there. Its MAC and DeviceInfo are read from
		// MyApplication.
		if ((requestCode == 123456) && (resultCode == 456789)) {
			probe_and_update_List();
			int i;
			DeviceInfo device = null;
			System.out.println(MyApplication.selectDeviceMac);
			MainActivity.selectDeviceMac = MyApplication.selectDeviceMac;
			MainActivity.selectedDevice = MyApplication.selectedDevice;
			// Linear search by MAC; i ends equal to the list size when no saved device matches.
			for (i = 0; i < this.deviceArrayList.size(); i++) {
				device = this.deviceArrayList.get(i);
				if (MainActivity.selectDeviceMac.equals(device.mac)) {
					break;
				}
			}
			// Example: with an empty saved list the loop never runs, device stays null, and i is
			// 0, which equals the size. The device is then added with the s_local icon and no
			// state request.
			if (i >= this.deviceArrayList.size()) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("device_icon", R.drawable.device_icon);
				listItem.put("device_name", selectedDevice.getName());
				listItem.put("device_mac", selectedDevice.getMac());
				listItem.put("device_state", R.drawable.s_local);
				// device is the last saved device the loop visited, so it is null only when the
				// saved list was empty. The state query itself uses selectedDevice.
				if (device != null) {
					String state = stateDevice(selectedDevice);
					System.out.println("onActivityResult=" + state);
					if (state.equals("NOT_INIT")) {
						listItem.put("device_state", R.drawable.s_init);
					} else if (state.equals("LOCAL")) {
						listItem.put("device_state", R.drawable.s_local);
					} else if (state.equals("REMOTE")) {
						listItem.put("device_state", R.drawable.s_remote);
					} else {
						listItem.put("device_state", R.drawable.s_off_line);
					}
				}
				listItem.put("set_temp", "--\u00b0C");
				listItem.put("room_temp", "--\u00b0C");
				// New rows start with the colored power icon, unlike rows built by Refresh.
				listItem.put("power_on", R.drawable.power_on_off);
				this.devicelistItems.add(listItem);
				adapter = new DragListAdapter(this, devicelistItems, this);
				this.listView.setAdapter(adapter);
				// The device is registered with device_add before being appended. The list is
				// written to file later, by onStop, back or the next probe.
				addDevice(selectedDevice);
				this.deviceArrayList.add(selectedDevice);
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 找到Id
	 */
	private void findView() {
		this.txt_refresh = ((TextView) findViewById(R.id.txt_refresh));
		this.ivRefresh = ((ImageView) findViewById(R.id.iv_refresh));
		this.listView = ((DragListView) findViewById(R.id.device_list_view));
		this.ll_probe = ((LinearLayout) findViewById(R.id.ll_probe));
		this.ll_config = ((LinearLayout) findViewById(R.id.ll_config));
		this.txt_change = ((TextView) findViewById(R.id.txt_drag_menu));
		this.mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		this.mSwipeLayout.setOnRefreshListener(this);

		// The four colors cycle in the swipe spinner.
		this.mSwipeLayout.setColorScheme(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Builds the same device_add request as addDevice(DeviceInfo), taking every field from the
	 * static selectedDevice.
	 */
	private void addDevice() {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 12);
		in.addProperty(this.command, "device_add");
		in.addProperty("mac", MainActivity.selectedDevice.getMac());
		in.addProperty("type", MainActivity.selectedDevice.getType());
		in.addProperty("name", MainActivity.selectedDevice.getName());
		in.addProperty("lock", MainActivity.selectedDevice.getLock());
		in.addProperty("password", MainActivity.selectedDevice.getPassword());
		in.addProperty("id", MainActivity.selectedDevice.getId());
		in.addProperty("subdevice", MainActivity.selectedDevice.getSubdevice());
		in.addProperty("key", MainActivity.selectedDevice.getKey());

		String outString = this.mBlNetwork.requestDispatch(in.toString());

		JsonParser parser = new JsonParser();
		JsonObject outObj = parser.parse(outString).getAsJsonObject();
	}

	/**
	 * Sends device_add carrying the device's MAC, type, name, lock, password, id, subdevice and
	 * key.
	 */
	private void addDevice(DeviceInfo addDevice) {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 12);
		in.addProperty(this.command, "device_add");
		in.addProperty("mac", addDevice.getMac());
		in.addProperty("type", addDevice.getType());
		in.addProperty("name", addDevice.getName());
		in.addProperty("lock", addDevice.getLock());
		in.addProperty("password", addDevice.getPassword());
		in.addProperty("id", addDevice.getId());
		in.addProperty("subdevice", addDevice.getSubdevice());
		in.addProperty("key", addDevice.getKey());

		String outString = this.mBlNetwork.requestDispatch(in.toString());

		JsonParser parser = new JsonParser();
		JsonObject outObj = parser.parse(outString).getAsJsonObject();
	}

	/**
	 * Sends device_delete with only the device's MAC.
	 */
	private void delDevice(DeviceInfo delDevice) {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 14);
		in.addProperty(this.command, "device_delete");
		in.addProperty("mac", delDevice.getMac());
		String outString = this.mBlNetwork.requestDispatch(in.toString());

		JsonParser parser = new JsonParser();
		JsonObject outObj = parser.parse(outString).getAsJsonObject();
	}

	/**
	 * Returns the status string from a device_state request. A null device or empty MAC returns
	 * NOT_INIT without a request, as does a reply with no status field.
	 */
	private String stateDevice(DeviceInfo stateDevice) {
		if ((stateDevice == null) || (TextUtils.isEmpty(stateDevice.getMac())))
			return "NOT_INIT";
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 16);
		in.addProperty(this.command, "device_state");
		in.addProperty("mac", stateDevice.getMac());
		String outString = this.mBlNetwork.requestDispatch(in.toString());

		JsonParser parser = new JsonParser();
		JsonObject outObj = parser.parse(outString).getAsJsonObject();
		String status = "NOT_INIT";
		if (outObj.get("status") != null) {
			status = outObj.get("status").getAsString();
		}
		return status;
	}

	/**
	 * Same request as stateDevice but with no null or empty check; a reply without status gives an
	 * empty string instead of NOT_INIT.
	 */
	private String getStateDeviceByMac(String mac) {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 16);
		in.addProperty(this.command, "device_state");
		in.addProperty("mac", mac);
		String outString = this.mBlNetwork.requestDispatch(in.toString());

		JsonParser parser = new JsonParser();
		JsonObject outObj = parser.parse(outString).getAsJsonObject();
		String status = "";
		if (outObj.get("status") != null) {
			status = outObj.get("status").getAsString();
		}
		return status;
	}

	/**
	 * probe online devices and update device lists
	 */
	public void probe_and_update_List() {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 11);
		in.addProperty(this.command, "probe_list");
		String probeOut = mBlNetwork.requestDispatch(in.toString());
		System.out.println(probeOut);
		JsonParser parser = new JsonParser();
		JsonObject out = parser.parse(probeOut).getAsJsonObject();
		// Gson's get returns null for an absent key, so a reply without code, msg or list throws
		// here.
		int code = out.get(this.CODE).getAsInt();
		String msg = out.get(this.MSG).getAsString();
		JsonArray listJsonArray = out.get("list").getAsJsonArray();
		Gson gson = new Gson();
		Type listType = new TypeToken<ArrayList<DeviceInfo>>() {
		}.getType();
		// Each probed device is then matched by MAC against both stored lists.
		deviceArrayListProbe = gson.fromJson(listJsonArray, listType);

		for (int i = 0; i < deviceArrayListProbe.size(); i++) {
			DeviceInfo di = deviceArrayListProbe.get(i);
			// Matches get the probed name, key, lock, password, subdevice and type, while MAC and
			// id keep their stored values. The saved list never gains new devices here.
			for (int j = 0; j < deviceArrayList.size(); j++) {
				if (di.getMac().equals(deviceArrayList.get(j).getMac())) {
					deviceArrayList.get(j).setName(di.getName());
					deviceArrayList.get(j).setKey(di.getKey());
					deviceArrayList.get(j).setLock(di.getLock());
					deviceArrayList.get(j).setPassword(di.getPassword());
					deviceArrayList.get(j).setSubdevice(di.getSubdevice());
					deviceArrayList.get(j).setType(di.getType());
				}
			}
			boolean addFlag = true;
			// addFlag stays true only if no history entry has this MAC; in that case the probed
			// object itself is appended.
			for (int m = 0; m < deviceArrayListHis.size(); m++) {
				if (di.getMac().equals(deviceArrayListHis.get(m).getMac())) {
					addFlag = false;
					deviceArrayListHis.get(m).setName(di.getName());
					deviceArrayListHis.get(m).setKey(di.getKey());
					deviceArrayListHis.get(m).setLock(di.getLock());
					deviceArrayListHis.get(m).setPassword(di.getPassword());
					deviceArrayListHis.get(m).setSubdevice(di.getSubdevice());
					deviceArrayListHis.get(m).setType(di.getType());
				}
			}

			// 如果 搜索到的设备 列表中没有 历史记录列表中的 设备，则将设备添加到缓存列表中
			if (addFlag) {
				deviceArrayListHis.add(di);
			}

			// The history file is rewritten once per probed device, so an empty probe list leaves
			// it untouched. The saved list is written once after the loop in every case.
			FileManager.writeObjectToFile(HISTORY_DEV_LIST_KEY,
					deviceArrayListHis);
		}
		FileManager.writeObjectToFile(DEVICE_LIST_KEY, deviceArrayList);
	}

	/**
	 * Runs on the worker thread started by the item click. It sends a fixed passthrough frame to
	 * selectDeviceMac, copies the hex reply into MyApplication.ret, checks its checksum and posts
	 * 258, 259 or 260.
	 */
	public void Query() {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 9000);
		in.addProperty(this.command, "passthrough");
		in.addProperty("mac", selectDeviceMac);
		in.addProperty("format", "string");
		in.addProperty("data", "010300000016c404");
		String sp2outString = mBlNetwork.requestDispatch(in.toString());
		JsonParser parser = new JsonParser();
		JsonObject out = parser.parse(sp2outString).getAsJsonObject();
		System.out.println(out.toString());
		int code = out.get("code").getAsInt();
		String msg = out.get("msg").getAsString();
		// Stored before branching so the 260 handler can choose its message.
		errorCode = code;
		System.out.println(code);
		System.out.println(msg);
		if (code == 0) {
			System.out.println("设备查询成功");
			String data = out.get("data").getAsString();
			System.out.println(data);
			System.out.println(data.length());
			// The reply must give at least the two checksum bytes and fit in ret. Integer division
			// ignores an odd trailing hex digit, so "0a1" counts as one byte and fails.
			if (data.length() / 2 < 2
					|| data.length() / 2 > MyApplication.ret.length) {
				System.out.println("设备查询失败");
				this.myHandler.sendEmptyMessage(259);
				return;
			}
			// Each pair of hex digits becomes one byte: "0aff" gives ret[0] = 10 and ret[1] =
			// (byte) 255 = -1, which is why readers mask with 0xFF.
			for (int i = 0; i < data.length() / 2; i++) {
				MyApplication.ret[i] = (byte) Integer.parseInt(
						data.substring(i * 2, i * 2 + 2), 16);
			}
			System.out.println(MyApplication.ret.length);
			// The checksum covers every byte except the last two.
			int crc = MyApplication.Modbus_CRC16(MyApplication.ret,
					data.length() / 2 - 2);
			// The last byte is the high half and the one before it the low half. A reply ending
			// 0x12, 0x34 gives 0x34 << 8 | 0x12 = 0x3412, which must equal the computed value.
			int uchCRCHi = MyApplication.ret[data.length() / 2 - 1] & 0x00FF;
			int uchCRCLo = MyApplication.ret[data.length() / 2 - 2] & 0x00FF;
			int crcvalue = uchCRCHi << 8 | uchCRCLo;
			if (crc == crcvalue) {
				System.out.println("校验正确");
				this.myHandler.sendEmptyMessage(258);
			} else {
				System.out.println("设备查询失败");
				this.myHandler.sendEmptyMessage(259);
			}

		} else {
			System.out.println("设备查询失败");
			this.myHandler.sendEmptyMessage(260);
		}
	}

	/**
	 * Runs on the worker thread from setPowerStatus. It checks the device's state first and sends
	 * a fixed passthrough frame only to LOCAL or REMOTE devices. Replies fill MyApplication.ret as
	 * in Query, and it posts 261, 262 or 513.
	 */
	public void QueryPower() {
		JsonObject in = new JsonObject();
		in.addProperty(this.api_id, 16);
		in.addProperty(this.command, "device_state");
		in.addProperty("mac", selectDeviceMac);
		String outString = this.mBlNetwork.requestDispatch(in.toString());
		JsonParser parser = new JsonParser();
		JsonObject out = parser.parse(outString).getAsJsonObject();
		String status = "NOT_INIT";
		if (out.get("status") != null) {
			status = out.get("status").getAsString();
		}
		if ((status.equals("LOCAL")) || (status.equals("REMOTE"))) {
			// The same JsonObject is reused: addProperty replaces api_id, command and mac and adds
			// format and data, so the request holds only passthrough fields.
			in.addProperty(this.api_id, 9000);
			in.addProperty(this.command, "passthrough");
			in.addProperty("mac", selectDeviceMac);
			in.addProperty("format", "string");
			in.addProperty("data", "010300000008440c");
			String sp2outString = mBlNetwork.requestDispatch(in.toString());
			parser = new JsonParser();
			out = parser.parse(sp2outString).getAsJsonObject();
			System.out.println(out.toString());
			int code = out.get("code").getAsInt();
			String msg = out.get("msg").getAsString();
			System.out.println("mac:" + selectDeviceMac + ",code:" + code);
			System.out.println(msg);
			this.errorCode = code;
			// errorCode is set before this branch so the 513 handler can test for -7.
			if (code == 0) {
				System.out.println("设备查询成功");
				String data = out.get("data").getAsString();
				System.out.println(data);
				System.out.println(data.length());
				if (data.length() / 2 < 2
						|| data.length() / 2 > MyApplication.ret.length) {
					System.out.println("设备查询失败");
					this.myHandler.sendEmptyMessage(262);
					return;
				}
				for (int i = 0; i < data.length() / 2; i++) {
					MyApplication.ret[i] = (byte) Integer.parseInt(
							data.substring(i * 2, i * 2 + 2), 16);
				}
				System.out.println(MyApplication.ret.length);
				int crc = MyApplication.Modbus_CRC16(MyApplication.ret,
						data.length() / 2 - 2);
				int uchCRCHi = MyApplication.ret[(data.length() / 2 - 1)] & 0x00FF;
				int uchCRCLo = MyApplication.ret[(data.length() / 2 - 2)] & 0x00FF;
				int crcvalue = uchCRCHi << 8 | uchCRCLo;
				if (crc == crcvalue) {
					System.out.println("校验正确");
					this.myHandler.sendEmptyMessage(261);
				} else {
					System.out.println("设备查询失败");
					this.myHandler.sendEmptyMessage(262);
				}
			} else {
				System.out.println("设备查询失败");
				this.myHandler.sendEmptyMessage(513);
			}
		} else {
			System.out.println("设备查询失败");
			this.myHandler.sendEmptyMessage(262);
		}
	}

	private void updateProbeDeviceList(String currentDeviceMAC,
			String moddeviceName, boolean deleteMac) throws IOException {
		// Reads the history file afresh instead of using deviceArrayListHis, so this method leaves
		// the in-memory history list unchanged. An IOException from the read goes to the caller.
		ArrayList<DeviceInfo> cacheList = (ArrayList<DeviceInfo>) FileManager
				.readObjectFromFile(HISTORY_DEV_LIST_KEY);
		if ((cacheList == null) || (cacheList.size() <= 0)) {
			return;
		}
		for (int i = 0; i < cacheList.size(); i++) {
			if (cacheList.get(i).getMac().equals(
					currentDeviceMAC)) {
				// With deleteMac false the matched entry is renamed; with true it is left in place
				// and only the write below happens.
				if (!deleteMac) {
					cacheList.get(i).setName(moddeviceName);
				}
				// Written once per matching entry.
				FileManager.writeObjectToFile(HISTORY_DEV_LIST_KEY, cacheList);
			}
		}
	}

	/**
	 * Rebuilds every row from deviceArrayList with placeholder temperatures and a state icon, one
	 * synchronous device_state request each, then restarts the power chain at index 0.
	 */
	public void Refresh() {
		// With an empty saved list the existing rows are kept, not cleared.
		if (this.deviceArrayList.size() > 0) {
			this.devicelistItems.clear();
			for (int i = 0; i < this.deviceArrayList.size(); i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				DeviceInfo device = this.deviceArrayList.get(i);
				if (device.lock == 0) {
					listItem.put("device_icon", R.drawable.device_icon);
				} else {
					listItem.put("device_icon", R.drawable.device_icon2);
				}
				listItem.put("device_name", device.getName());
				listItem.put("device_mac", device.getMac());
				listItem.put("set_temp", "--\u00b0C");
				listItem.put("room_temp", "--\u00b0C");
				listItem.put("power_on", R.drawable.power_on_off_gray);
				String state = stateDevice(device);
				System.out.println("查询设备状态:" + state);
				if (state.equals("NOT_INIT")) {
					listItem.put("device_state", R.drawable.s_init);
				} else if (state.equals("LOCAL")) {
					listItem.put("device_state", R.drawable.s_local);
				} else if (state.equals("REMOTE")) {
					listItem.put("device_state", R.drawable.s_remote);
				} else {
					listItem.put("device_state", R.drawable.s_off_line);
				}
				this.devicelistItems.add(listItem);
				this.adapter = new DragListAdapter(this, this.devicelistItems,
						this);
				this.listView.setAdapter(this.adapter);
			}
		}
		// Resetting the static counter lets the chain revisit every device. If a query is already
		// running, setPowerStatus starts nothing, and the chain resumes from 0 when that reply is
		// handled.
		position = 0;
		setPowerStatus(position);
	}

	private void setListener() {

		// Both refresh controls reprobe and rebuild on the UI thread; the image also shows a
		// toast.
		this.txt_refresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				probe_and_update_List();
				Refresh();
			}
		});
		this.ivRefresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				probe_and_update_List();
				Refresh();
				Toast.makeText(MainActivity.this,
						getString(R.string.refresh_hint), Toast.LENGTH_LONG)
						.show();
			}
		});

		this.txt_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// DragListView.FLAG is static. While it is true, swipe refresh is disabled and the
				// label shows the main_change_move text.
				if (DragListView.FLAG) {
					DragListView.FLAG = false;
					txt_change.setText(R.string.main_change_edit);
					mSwipeLayout.setEnabled(true);
				} else {
					DragListView.FLAG = true;
					txt_change.setText(R.string.main_change_move);
					mSwipeLayout.setEnabled(false);
				}
			}
		});

		// Ignored while the loading dialog is showing, and kept for later while a power query runs.
		// The list position is used directly as a deviceArrayList index.
		this.listView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("短按");
						if ((progressbarDialog == null)
								|| (!progressbarDialog.isShowing())) {
							// The position is kept and replayed by myHandler once the running
							// query's reply is handled; a second tap during the wait replaces the
							// first.
							if (querying) {
								tappedPosition = position;
								return;
							}
							selectedDevice = MainActivity.this.deviceArrayList
									.get(position);
							selectDeviceMac = selectedDevice.getMac();
							selectDeviceName = selectedDevice.getName();
							// Posted before the thread starts, so the dialog is queued ahead of
							// any reply message from Query.
							myHandler.sendEmptyMessage(257);
							// Set here on the UI thread, before the worker exists, so no power
							// query can start in between.
							querying = true;
							new Thread() {
								public void run() {
									Query();
								}
							}.start();
						}

					}

				});

		// The index is kept in edit_position, and every dialog action below reads that field
		// when its button is pressed. Item 0 renames, 1 toggles the lock, 2 deletes.
		this.listView
				.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, final int position, long id) {
						System.out.println("长按");
						edit_position = position;
						android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
								context)
								.setTitle(getString(R.string.main_edit)
										+ MainActivity.this.deviceArrayList
												.get(MainActivity.this.edit_position).mac);
						String lock;
						// lock is computed once when the menu opens and reused as the lock
						// dialog's title and in its failure text.
						if (MainActivity.this.deviceArrayList
								.get(MainActivity.this.edit_position).lock == 0)
							lock = getString(R.string.main_lock);
						else
							lock = getString(R.string.main_unlock);
						String[] items = { getString(R.string.main_modify),
								lock, getString(R.string.main_delete) };
						builder.setItems(items,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										switch (which) {
										// 修改设备名称
										case 0:
											// Renaming sends device_update with the new name on
											// the UI thread. On code 0 the saved device, the
											// history file and the rows are all updated; otherwise
											// only a toast is shown.
											final LinearLayout nameForm = (LinearLayout) getLayoutInflater()
													.inflate(
															R.layout.modify_device_name,
															null);

											final TextView tv_name = (TextView) nameForm
													.findViewById(R.id.name);
											tv_name.setText(MainActivity.this.deviceArrayList
													.get(MainActivity.this.edit_position).name);
											android.app.AlertDialog modDeviceName = new AlertDialog.Builder(
													MainActivity.this.context)
													.setTitle(
															getString(R.string.main_modify)
																	+ "\r\n"
																	+ MainActivity.this.deviceArrayList
																			.get(MainActivity.this.edit_position).mac)
													.setView(nameForm)
													.setPositiveButton(
															getString(R.string.yes),
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	System.out
																			.println(tv_name
																					.getText());
																	JsonObject in = new JsonObject();
																	in.addProperty(
																			MainActivity.this.api_id,
																			13);
																	in.addProperty(
																			MainActivity.this.command,
																			"device_update");
																	in.addProperty(
																			"mac",
																			MainActivity.this.deviceArrayList
																					.get(MainActivity.this.edit_position).mac);
																	in.addProperty(
																			"name",
																			tv_name.getText()
																					.toString());
																	String outString = MainActivity.this.mBlNetwork
																			.requestDispatch(in.toString());

																	JsonParser parser = new JsonParser();
																	JsonObject out = parser
																			.parse(outString)
																			.getAsJsonObject();
																	System.out
																			.println(out
																					.toString());
																	int code = out
																			.get("code")
																			.getAsInt();
																	if (code == 0) {
																		System.out
																				.println("修改名字成功");
																		MainActivity.this.deviceArrayList
																				.get(MainActivity.this.edit_position)
																				.setName(
																						tv_name.getText()
																								.toString());
																		try {
																			MainActivity.this
																					.updateProbeDeviceList(
																							MainActivity.this.deviceArrayList
																									.get(MainActivity.this.edit_position).mac,
																							tv_name.getText()
																									.toString(),
																							false);
																		} catch (IOException e) {
																			e.printStackTrace();
																		}
																		MainActivity.this
																				.Refresh();
																	} else {
																		Toast.makeText(
																				MainActivity.this.context,
																				R.string.main_modify_fail,
																				Toast.LENGTH_SHORT)
																				.show();
																	}
																}
															})
													.setNegativeButton(
															getString(R.string.cancel),
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																}
															}).create();
											modDeviceName.show();
											break;
										// 设备锁定/解锁
										case 1:
											android.app.AlertDialog lockDialog = new AlertDialog.Builder(
													MainActivity.this.context)

													.setTitle(
															lock
																	+ "\r\n"
																	+ MainActivity.this.deviceArrayList
																			.get(MainActivity.this.edit_position).mac)
													.setPositiveButton(
															getString(R.string.yes),
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	JsonObject in = new JsonObject();
																	in.addProperty(
																			MainActivity.this.api_id,
																			13);
																	in.addProperty(
																			MainActivity.this.command,
																			"device_update");
																	in.addProperty(
																			"mac",
																			MainActivity.this.deviceArrayList
																					.get(MainActivity.this.edit_position).mac);
																	// The request asks for the opposite of the current
																	// lock value, 0 to 1 or 1 to 0. The local value is
																	// flipped only after code 0.
																	if (MainActivity.this.deviceArrayList
																			.get(MainActivity.this.edit_position).lock == 0) {
																		in.addProperty(
																				"lock",
																				1);
																	} else {
																		in.addProperty(
																				"lock",
																				0);
																	}
																	String outString = MainActivity.this.mBlNetwork
																			.requestDispatch(in.toString());

																	JsonParser parser = new JsonParser();
																	JsonObject out = parser
																			.parse(outString)
																			.getAsJsonObject();
																	System.out
																			.println(out
																					.toString());
																	int code = out
																			.get("code")
																			.getAsInt();

																	if (code == 0) {
																		System.out
																				.println("锁定/解锁温控器成功");
																		if (MainActivity.this.deviceArrayList
																				.get(MainActivity.this.edit_position).lock == 0) {
																			MainActivity.this
																					.deviceArrayList
																					.get(MainActivity.this.edit_position)
																					.setLock(
																							1);
																		} else {
																			MainActivity.this
																					.deviceArrayList
																					.get(MainActivity.this.edit_position)
																					.setLock(
																							0);
																		}
																		MainActivity.this
																				.Refresh();
																		// After the immediate Refresh, a second reprobe and
																		// rebuild follows 2000 ms later through mHandler.
																		mHandler.sendEmptyMessageDelayed(
																				REFRESH_COMPLETE,
																				2000);
																	} else {
																		Toast.makeText(
																				MainActivity.this.context,
																				lock
																						+ "失败",
																				Toast.LENGTH_SHORT)
																				.show();
																	}
																}
															})
													.setNegativeButton(
															getString(R.string.cancel),
															new DialogInterface.OnClickListener() {
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																}
															}).create();
											lockDialog.show();
											break;
										// 删除设备
										case 2:
											// The delete dialog's buttons come from the
											// setPositiveButton and setNegativeButton helpers
											// below.
											android.app.AlertDialog.Builder delBuilder = new AlertDialog.Builder(
													MainActivity.this.context)
													.setTitle(
															getString(R.string.main_delete)
																	+ "\r\n"
																	+ MainActivity.this.deviceArrayList
																			.get(MainActivity.this.edit_position).mac);
											MainActivity.this
													.setPositiveButton(delBuilder);
											MainActivity.this
													.setNegativeButton(
															delBuilder)
													.create().show();
											break;
										default:
											break;
										}
									}
								});
						builder.create().show();
						return true;
					}
				});

		this.ll_probe.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent localIntent = new Intent();
				localIntent.setClass(MainActivity.this,
						ProbeDeviceActivity.class);
				// The result arrives in onActivityResult under request code 123456.
				startActivityForResult(localIntent, 123456);
			}
		});
		this.ll_config.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent localIntent = new Intent();
				localIntent.setClass(MainActivity.this,
						ConfigDeviceActivity.class);
				// ConfigDeviceActivity is started without waiting for a result.
				startActivity(localIntent);
			}
		});
	}

	/**
	 * Deleting removes the row, updates the history file, removes the saved device, then writes
	 * the saved list.
	 */
	private AlertDialog.Builder setPositiveButton(AlertDialog.Builder delBuilder) {
		return delBuilder.setPositiveButton(getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.out.println("单击了【确定】按钮！");
						MainActivity.this.devicelistItems
								.remove(MainActivity.this.edit_position);
						// Rebinding the adapter makes the list show the shortened rows.
						MainActivity.this.listView
								.setAdapter(MainActivity.this.adapter);
						try {
							// The MAC is read from deviceArrayList before that entry is removed
							// below. Reversing the order would pass the next device's MAC, or
							// throw when the last row is deleted.
							MainActivity.this.updateProbeDeviceList(
									MainActivity.this.deviceArrayList
											.get(MainActivity.this.edit_position).mac,
									"", true);
						} catch (IOException e) {
							e.printStackTrace();
						}
						MainActivity.this.deviceArrayList
								.remove(MainActivity.this.edit_position);
						// Persisted at once, so the deletion does not depend on onStop or back
						// being reached.
						FileManager.writeObjectToFile(
								MainActivity.DEVICE_LIST_KEY,
								MainActivity.this.deviceArrayList);
					}
				});
	}

	private AlertDialog.Builder setNegativeButton(
			AlertDialog.Builder delBuilder) {
		return delBuilder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.out.println("单击了【取消】按钮！");
					}
				});
	}

	/**
	 * Called by DragListAdapter with the rows in their new order; the saved list is reordered to
	 * match.
	 */
	@Override
	public void saveResult(ArrayList<Map<String, Object>> result) {
		ArrayList<DeviceInfo> deviceArrayListCopy = new ArrayList<DeviceInfo>();
		for (int i = 0; i < result.size(); i++) {
			System.out.println("result device_name="
					+ result.get(i).get("device_name"));
			System.out.println("result device_mac="
					+ result.get(i).get("device_mac"));
			for (int j = 0; j < this.deviceArrayList.size(); j++) {
				// A row matches the first saved device whose MAC ends with the row's MAC. Rows
				// with no match are dropped, and two rows matching one device add it twice.
				if (this.deviceArrayList.get(j)
						.getMac()
						.endsWith(
								result.get(i)
										.get("device_mac").toString())) {
					deviceArrayListCopy.add(this.deviceArrayList.get(j));
					break;
				}
			}
		}
		// Clearing and refilling keeps the same list object that MyApplication.deviceArrayList
		// refers to.
		this.deviceArrayList.clear();
		for (DeviceInfo di : deviceArrayListCopy) {
			this.deviceArrayList.add(di);
		}
	}

	/**
	 * Called by the swipe gesture. About 2 ms later the handler reprobes, rebuilds the rows and
	 * stops the spinner.
	 */
	@Override
	public void onRefresh() {
		mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2);
	}

}
