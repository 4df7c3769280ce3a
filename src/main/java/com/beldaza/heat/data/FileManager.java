/*
 * Stores and loads whole objects with Java serialization, one file per name under the static
 * directory dir, which must be set before the first call. Reading passes I/O failures, including a
 * missing file, to the caller, and wraps an unknown class as IOException. Writing only prints its
 * failures.
 */
package com.beldaza.heat.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serialized objects in files of the app's files directory. A missing file throws
 * FileNotFoundException.
 */
public class FileManager {

	/** The app's files directory; MyApplication sets it on create. */
	public static File dir;

	public static Object readObjectFromFile(String name) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(
				new File(dir, name)))) {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}

	/**
	 * Overwrites any file of that name. An object graph that cannot be serialized is printed as a
	 * failure, and the call still returns normally.
	 */
	public static void writeObjectToFile(String name, Object object) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
				new File(dir, name)))) {
			out.writeObject(object);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
