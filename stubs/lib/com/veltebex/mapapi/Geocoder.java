// Stand-in for the Veltebex map SDK: Geocoder asking the aliyun regeocoding service (blocking).
package com.veltebex.mapapi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONObject;

public class Geocoder {
	/** "admName;name;addr" (empty parts left out) of the first address found, or null. */
	public String getFromLocation(GeoPoint point) {
		try {
			String path = "http://gc.ditu.aliyun.com/regeocoding?l=" + point.latitude / 100000.0 + "," + point.longitude / 100000.0 + "&type=010";
			BufferedReader r = new BufferedReader(new InputStreamReader(new URL(path).openStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (String line; (line = r.readLine()) != null;)
				sb.append(line);
			r.close();
			JSONObject a = new JSONObject(sb.toString()).getJSONArray("addrList").getJSONObject(0);
			String s = "";
			for (String k : new String[] { "admName", "name", "addr" }) {
				String v = a.optString(k);
				if (v.length() > 0)
					s = s.length() > 0 ? s + ";" + v : v;
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
