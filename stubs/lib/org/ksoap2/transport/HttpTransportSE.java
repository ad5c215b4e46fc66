// Stand-in for the ksoap2 library: HttpTransportSE posting the envelope over HttpURLConnection.
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	private String url;
	public boolean debug;
	public String requestDump;
	public String responseDump;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	/** A null soapAction is sent as an empty quoted SOAPAction. */
	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		String req = envelope.write();
		if (debug)
			requestDump = req;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		c.setRequestProperty("SOAPAction", "\"" + (soapAction == null ? "" : soapAction) + "\"");
		OutputStream os = c.getOutputStream();
		os.write(req.getBytes("UTF-8"));
		os.close();
		// An HTTP error status makes getInputStream throw IOException, so a fault body is lost;
		// ksoap2 parses the error stream instead.
		InputStream is = c.getInputStream();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) > 0;)
			bos.write(buf, 0, n);
		is.close();
		c.disconnect();
		if (debug)
			responseDump = bos.toString("UTF-8");
		envelope.parse(bos.toByteArray());
	}
}
