/*
 * Keeps downloaded images as files in the app's files directory. imageFile turns a url into one
 * path, so compare, saveImage and readImage for the same url all reach the same file; compare only
 * tests whether that file exists.
 */
package com.talnolin.ganzhoulife.utils;

import com.talnolin.ganzhoulife.GangzhouLifeApp;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image cache in the app's files dir, one file per url (named by the url's hash code).
 */
public class Files {

	/**
	 * The name is "img_" plus the signed hash, e.g. a url whose hashCode is -42 maps to img_-42.
	 */
	private static File imageFile(String url) {
		return new File(GangzhouLifeApp.getInstance().getFilesDir(), "img_" + url.hashCode());
	}

	public static boolean compare(String url) {
		return imageFile(url).exists();
	}

	public static void saveImage(String url, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(imageFile(url));
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static byte[] readImage(String url) throws IOException {
		File f = imageFile(url);
		byte[] data = new byte[(int) f.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(f));
		try {
			in.readFully(data);
		} finally {
			in.close();
		}
		return data;
	}
}
