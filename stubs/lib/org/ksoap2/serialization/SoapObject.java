// Stand-in for the ksoap2 library: SoapObject, a method call with its named properties.
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class SoapObject {
	String namespace;
	String name;
	Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		// A repeated name overwrites; ksoap2 keeps both.
		properties.put(name, value);
		return this;
	}
}
