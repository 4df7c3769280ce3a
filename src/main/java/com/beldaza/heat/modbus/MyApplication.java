/*
 * Creates the single BLNetwork instance and points FileManager at the files directory when the
 * process starts, then serves as the static state the screens share. It also builds the JSON
 * requests for adding a device and asking its state, and computes the CRC appended to Modbus
 * frames. All fields are static and unsynchronized, so whatever one screen stores is what the next
 * one reads.
 */
package com.beldaza.heat.modbus;

import android.app.Application;
import android.text.TextUtils;

import cn.com.broadlink.blnetwork.BLNetwork;

import com.beldaza.heat.DeviceInfo;
import com.beldaza.heat.data.FileManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * Holds what the screens share: the network library, the device list, the selected device and
 * the last Modbus reply.
 */
public class MyApplication extends Application {

	/**
	 * Null until onCreate runs. Every screen uses this one instance, so the library's device table
	 * is shared across the app.
	 */
	public static BLNetwork mBlNetwork;
	public static ArrayList<DeviceInfo> deviceArrayList;
	public static String selectDeviceMac;
	public static String selectDeviceName;
	public static DeviceInfo selectedDevice;
	/** The reply of a 22-register read: 3 header bytes, 44 data bytes and the CRC. */
	public static byte[] ret = new byte[49];

	@Override
	public void onCreate() {
		super.onCreate();
		// Set here so it is in place before anything reads or writes the saved device lists.
		FileManager.dir = getFilesDir();
		mBlNetwork = new BLNetwork();
	}

	/** CRC-16/Modbus of the first len bytes. */
	public static int Modbus_CRC16(byte[] data, int len) {
		// Each byte is XORed into the low end, followed by eight right shifts that XOR in 0xA001
		// whenever a 1 bit drops out. For the single byte 0x01 the value runs 0xFFFE, 0x7FFF,
		// 0x9FFE, 0x4FFF, 0x87FE, 0x43FF, 0x81FE, 0x40FF and ends at 0x807E. The result always
		// fits in 16 bits, and callers put its low byte first in the frame.
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			// The mask stops a negative byte from sign-extending into the upper bits of crc.
			crc ^= data[i] & 0xFF;
			for (int j = 0; j < 8; j++) {
				if ((crc & 0x0001) != 0) {
					crc = (crc >> 1) ^ 0xA001;
				} else {
					crc = crc >> 1;
				}
			}
		}
		return crc;
	}

	/** Hands a saved device to the network library. */
	public static void addDevice(DeviceInfo device) {
		JsonObject in = new JsonObject();
		in.addProperty("api_id", Integer.valueOf(12));
		in.addProperty("command", "device_add");
		in.addProperty("mac", device.getMac());
		in.addProperty("type", device.getType());
		in.addProperty("name", device.getName());
		in.addProperty("lock", Integer.valueOf(device.getLock()));
		in.addProperty("password", Integer.valueOf(device.getPassword()));
		in.addProperty("id", Integer.valueOf(device.getId()));
		in.addProperty("subdevice", Integer.valueOf(device.getSubdevice()));
		in.addProperty("key", device.getKey());
		// The reply is ignored, so a refused add is not reported to the caller.
		mBlNetwork.requestDispatch(in.toString());
	}

	/**
	 * The library's state of the device; NOT_INIT for a device without MAC or a reply without
	 * status.
	 */
	public static String stateDevice(DeviceInfo device) {
		// Returns before building a request, so no library call is made for a null device or an
		// empty MAC.
		if ((device == null) || (TextUtils.isEmpty(device.getMac())))
			return "NOT_INIT";
		JsonObject in = new JsonObject();
		in.addProperty("api_id", Integer.valueOf(16));
		in.addProperty("command", "device_state");
		in.addProperty("mac", device.getMac());
		JsonObject out = new JsonParser().parse(
				mBlNetwork.requestDispatch(in.toString())).getAsJsonObject();
		// Also the answer when the reply parses but has no status key.
		String status = "NOT_INIT";
		if (out.get("status") != null) {
			status = out.get("status").getAsString();
		}
		return status;
	}
}
