/*
 * Holds one device type name, "A1", as a mutable static string.
 */
package com.beldaza.heat;

/**设备类型<br>
 * 
 * */
public class DeviceType{
	
	public static String A1 = "A1";
}
