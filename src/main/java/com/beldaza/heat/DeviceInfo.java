/*
 * Carries one thermostat's fields between the network library's JSON and the app. Gson fills the
 * package-private fields by name from probe_list entries, and MyApplication.addDevice sends them
 * back as a device_add request. Java serialization writes whole lists of them to files through
 * FileManager.
 */
package com.beldaza.heat;

import java.io.Serializable;

/**
 * A thermostat as the network library lists it. Gson fills it from probe_list's "list", and the
 * saved device lists hold it.
 */
public class DeviceInfo implements Serializable {

	/**
	 * A fixed value lets device lists already written to files still read back after fields are
	 * added or removed, as long as the kept fields keep their types.
	 */
	private static final long serialVersionUID = 1L;

	String mac;
	String type;
	String name;
	int lock;
	int password;
	int id;
	int subdevice;
	String key;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLock() {
		return lock;
	}

	public void setLock(int lock) {
		this.lock = lock;
	}

	public int getPassword() {
		return password;
	}

	public void setPassword(int password) {
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSubdevice() {
		return subdevice;
	}

	public void setSubdevice(int subdevice) {
		this.subdevice = subdevice;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
