/*
 * Asks the network library for the devices it can find and lists each one's name, type and MAC. On
 * a tap it stores the chosen DeviceInfo and its MAC in MyApplication's static fields, then
 * finishes with result 456789. The probe runs once, synchronously, in onCreate. Its parsed list is
 * kept in deviceArrayList so that a tapped position indexes the same entry its row was built from.
 */
package com.beldaza.heat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.modbus.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists the devices that probe_list finds. A picked device is handed back to MainActivity
 * through MyApplication with result 456789.
 */
public class ProbeDeviceActivity extends Activity {
	private BLNetwork mBlNetwork;
	private ImageButton mReturnButton;
	private ListView listView;
	private ArrayList<DeviceInfo> deviceArrayList;

	/**
	 * These hold key names of the request object, not values.
	 */
	private String api_id = "api_id";
	private String command = "command";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.device_list_layout);
		mBlNetwork = MyApplication.mBlNetwork;
		findView();
		probeList();
		setListener();
	}

	private void findView() {
		mReturnButton = (ImageButton) findViewById(R.id.btn_return);
		listView = (ListView) findViewById(R.id.device_list_view);
	}

	private void probeList() {
		JsonObject in = new JsonObject();
		in.addProperty(api_id, 11);
		in.addProperty(command, "probe_list");
		// The reply is a JSON object whose "list" array holds one entry per device; Gson maps each
		// entry's keys onto DeviceInfo's fields.
		String probeOut = mBlNetwork.requestDispatch(in.toString());
		JsonObject out = new JsonParser().parse(probeOut).getAsJsonObject();
		deviceArrayList = new Gson().fromJson(out.get("list").getAsJsonArray(),
				new TypeToken<ArrayList<DeviceInfo>>() {
				}.getType());
		// An empty result still gets an empty adapter below, so the list is cleared rather than
		// left with old rows.
		if (deviceArrayList.size() == 0) {
			Toast.makeText(this, R.string.toast_probe_no_device, Toast.LENGTH_SHORT).show();
		}
		// The map keys match the SimpleAdapter's from array, which copies each value's string form
		// into tv_name, tv_type and tv_mac in that order.
		ArrayList<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (DeviceInfo device : deviceArrayList) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("name", device.getName());
			item.put("type", device.getType());
			item.put("mac", device.getMac());
			items.add(item);
		}
		listView.setAdapter(new SimpleAdapter(this, items, R.layout.device_list_item_layout,
				new String[] { "name", "type", "mac" }, new int[] { R.id.tv_name,
						R.id.tv_type, R.id.tv_mac }));
	}

	private void setListener() {
		mReturnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is a valid index into deviceArrayList because items was built from it
				// in the same order with nothing filtered.
				MyApplication.selectedDevice = deviceArrayList.get(position);
				MyApplication.selectDeviceMac = MyApplication.selectedDevice.getMac();
				// The choice travels through MyApplication rather than through a result intent, so
				// it must be stored before finish.
				setResult(456789);
				finish();
			}
		});
	}
}
