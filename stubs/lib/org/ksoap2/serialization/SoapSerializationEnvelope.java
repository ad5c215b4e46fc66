// Stand-in for the ksoap2 library: SoapSerializationEnvelope writing a SOAP 1.1 request and reading the response.
package org.ksoap2.serialization;

import java.io.ByteArrayInputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The text of the first child of the response element. */
	public Object getResponse() {
		return bodyIn;
	}

	public String write() {
		SoapObject o = (SoapObject) bodyOut;
		String tag = dotNet ? o.name : "n0:" + o.name;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
		sb.append("<" + tag + (dotNet ? " xmlns=\"" : " xmlns:n0=\"") + esc(o.namespace) + "\">");
		for (Map.Entry<String, Object> e : o.properties.entrySet())
			sb.append("<" + e.getKey() + ">" + esc(String.valueOf(e.getValue())) + "</" + e.getKey() + ">");
		return sb.append("</" + tag + "></v:Body></v:Envelope>").toString();
	}

	public void parse(byte[] xml) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Node body = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml)).getElementsByTagNameNS(ENV, "Body").item(0);
		// A SOAP Fault is not raised here: the text of its first child becomes the response,
		// whereas ksoap2 makes getResponse throw a SoapFault.
		Element child = firstElement(firstElement(body));
		bodyIn = child == null ? null : child.getTextContent();
	}

	private static Element firstElement(Node n) {
		for (Node c = n == null ? null : n.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element)
				return (Element) c;
		return null;
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
