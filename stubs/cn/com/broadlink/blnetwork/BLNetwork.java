/*
 * STAND-IN. The thermostats' Wi-Fi network library and the thermostats behind it are not to be
 * had here; this one class plays both, written from the app's calls alone. requestDispatch takes
 * a JSON request and answers JSON with "code" (0 = done) and "msg", worked out from its own
 * state: the thermostats on its network, each with 22 Modbus registers, and the devices the
 * library knows. The network starts empty; easyconfig brings one new thermostat onto it.
 */
package cn.com.broadlink.blnetwork;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class BLNetwork {

	private static final int REGISTERS = 22;
	/** How long a thermostat in set-up mode takes to join the network. */
	private static final long EASYCONFIG_MS = 1000;

	private static final int DONE = 0;
	private static final int BAD_REQUEST = -2;
	private static final int NOT_KNOWN = -3;
	private static final int NOT_ON_NETWORK = -4;
	private static final int CANCELLED = -5;
	private static final int BAD_FRAME = -6;

	private static class Thermostat {
		String mac;
		String type = "thermostat";
		String name;
		int lock;
		int password;
		int id;
		int subdevice;
		String key;
		/** Power on, pv 21.5, sv 22.0, week mode 1, svh 35, svl 5, pv2 20.0, a schedule. */
		int[] reg = { 0x0001, 43 << 8 | 44, 0x11 << 8, 0, 35 << 8 | 5, 0, 0, 40, 0, 0,
				6 << 8, 8 << 8, 11 << 8 | 30, 13 << 8 | 30, 17 << 8, 22 << 8, 8 << 8, 23 << 8,
				40 << 8 | 32, 40 << 8 | 32, 42 << 8 | 34, 42 << 8 | 34 };
	}

	private final Map<String, Thermostat> network = new LinkedHashMap<String, Thermostat>();
	private final Set<String> known = new HashSet<String>();
	private final Random random = new Random();
	private boolean configuring;

	public synchronized String requestDispatch(String json) {
		JsonObject in = JsonParser.parseString(json).getAsJsonObject();
		JsonObject out = new JsonObject();
		String command = in.has("command") ? in.get("command").getAsString() : "";
		String mac = in.has("mac") ? in.get("mac").getAsString() : "";
		Thermostat thermostat = network.get(mac);
		int code = DONE;
		if (command.equals("probe_list")) {
			JsonArray list = new JsonArray();
			for (Thermostat t : network.values()) {
				JsonObject device = new JsonObject();
				device.addProperty("mac", t.mac);
				device.addProperty("type", t.type);
				device.addProperty("name", t.name);
				device.addProperty("lock", t.lock);
				device.addProperty("password", t.password);
				device.addProperty("id", t.id);
				device.addProperty("subdevice", t.subdevice);
				device.addProperty("key", t.key);
				list.add(device);
			}
			out.add("list", list);
		} else if (command.equals("device_add") && !mac.isEmpty()) {
			known.add(mac);
		} else if (command.equals("device_state")) {
			out.addProperty("status", known.contains(mac) ? "LOCAL" : "NOT_INIT");
		} else if (command.equals("device_delete") || command.equals("device_update")
				|| command.equals("passthrough")) {
			if (!known.contains(mac)) {
				code = NOT_KNOWN;
			} else if (command.equals("device_delete")) {
				known.remove(mac);
			} else if (thermostat == null) {
				code = NOT_ON_NETWORK;
			} else if (command.equals("device_update")) {
				if (in.has("name")) {
					thermostat.name = in.get("name").getAsString();
				}
				if (in.has("lock")) {
					thermostat.lock = in.get("lock").getAsInt();
				}
			} else {
				byte[] reply = execute(thermostat.reg, in.get("data").getAsString());
				if (reply == null) {
					code = BAD_FRAME;
				} else {
					out.addProperty("data", hex(reply));
				}
			}
		} else if (command.equals("easyconfig")) {
			code = easyconfig(in.get("ssid").getAsString());
		} else if (command.equals("cancel_easyconfig")) {
			configuring = false;
			notifyAll();
		} else {
			code = BAD_REQUEST;
		}
		out.addProperty("code", code);
		out.addProperty("msg", message(code));
		return out.toString();
	}

	/** Waits, without holding the library, for the new thermostat to join or a cancel. */
	private int easyconfig(String ssid) {
		if (ssid.isEmpty()) {
			return BAD_REQUEST;
		}
		configuring = true;
		long end = System.currentTimeMillis() + EASYCONFIG_MS;
		try {
			for (long left = EASYCONFIG_MS; configuring && left > 0; left = end
					- System.currentTimeMillis()) {
				wait(left);
			}
		} catch (InterruptedException e) {
			configuring = false;
		}
		if (!configuring) {
			return CANCELLED;
		}
		configuring = false;
		Thermostat t = new Thermostat();
		t.id = network.size() + 1;
		t.mac = String.format("02:00:00:00:00:%02x", t.id);
		t.name = "Thermostat " + t.id;
		t.password = random.nextInt(0x7fffffff);
		t.key = Long.toHexString(random.nextLong());
		network.put(t.mac, t);
		return DONE;
	}

	/**
	 * Runs a Modbus RTU frame for slave 1 on the registers: read (0x03), write one (0x06) or
	 * write several (0x10). Null for a frame it cannot run.
	 */
	private static byte[] execute(int[] reg, String data) {
		byte[] f;
		try {
			f = new byte[data.length() / 2];
			for (int i = 0; i < f.length; i++) {
				f[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
			}
		} catch (NumberFormatException e) {
			return null;
		}
		int n = f.length;
		if (data.length() % 2 != 0 || n < 8 || f[0] != 1
				|| crc(f, n - 2) != word(f[n - 1], f[n - 2])) {
			return null;
		}
		int start = word(f[2], f[3]);
		int count = word(f[4], f[5]);
		if (f[1] == 0x03 && n == 8 && count > 0 && start + count <= REGISTERS) {
			byte[] reply = new byte[5 + 2 * count];
			reply[0] = 1;
			reply[1] = 0x03;
			reply[2] = (byte) (2 * count);
			for (int i = 0; i < count; i++) {
				reply[3 + 2 * i] = (byte) (reg[start + i] >> 8);
				reply[4 + 2 * i] = (byte) reg[start + i];
			}
			return withCrc(reply);
		}
		if (f[1] == 0x06 && n == 8 && start < REGISTERS) {
			reg[start] = count;
			return f;
		}
		if (f[1] == 0x10 && count > 0 && start + count <= REGISTERS
				&& (f[6] & 0xff) == 2 * count && n == 9 + 2 * count) {
			for (int i = 0; i < count; i++) {
				reg[start + i] = word(f[7 + 2 * i], f[8 + 2 * i]);
			}
			return withCrc(Arrays.copyOf(f, 8));
		}
		return null;
	}

	private static int word(byte high, byte low) {
		return (high & 0xff) << 8 | (low & 0xff);
	}

	/** Fills the last two bytes with the CRC of the others, low byte first. */
	private static byte[] withCrc(byte[] frame) {
		int crc = crc(frame, frame.length - 2);
		frame[frame.length - 2] = (byte) crc;
		frame[frame.length - 1] = (byte) (crc >> 8);
		return frame;
	}

	/** CRC-16/Modbus, as the thermostat computes it. */
	private static int crc(byte[] frame, int len) {
		int crc = 0xffff;
		for (int i = 0; i < len; i++) {
			crc ^= frame[i] & 0xff;
			for (int bit = 0; bit < 8; bit++) {
				crc = (crc & 1) != 0 ? crc >>> 1 ^ 0xa001 : crc >>> 1;
			}
		}
		return crc;
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02x", b & 0xff));
		}
		return s.toString();
	}

	private static String message(int code) {
		switch (code) {
		case DONE:
			return "success";
		case NOT_KNOWN:
			return "device not added";
		case NOT_ON_NETWORK:
			return "device not on the network";
		case CANCELLED:
			return "easyconfig cancelled";
		case BAD_FRAME:
			return "frame not accepted";
		default:
			return "bad request";
		}
	}
}
