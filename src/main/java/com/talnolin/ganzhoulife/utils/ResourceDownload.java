/*
 * Fetches a url's body into memory with a plain GET and gives null instead of throwing on any
 * failure.
 */
package com.talnolin.ganzhoulife.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a url with a GET; the body's bytes, or null on failure.
 */
public class ResourceDownload {

	public byte[] downloadResource(Context context, String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// A 404 or any other non-200 status returns null without reading the body, while a 200
			// with no body gives an empty array instead.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1)
				out.write(buf, 0, n);
			in.close();
			conn.disconnect();
			return out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
