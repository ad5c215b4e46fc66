/*
 * Calls a SOAP 1.1 web service at a fixed endpoint through ksoap2. doCallWebService and
 * doCallWebService1 each build a request for the named method, mark the envelope for a .NET
 * service and send it over HTTP. Each returns the response's toString, or null. doCallWebService1
 * copies every map entry into the request, while doCallWebService sets its own properties.
 * JJ_FXCZF_WZXX builds the SOAP action from the namespace and method name and calls
 * doCallWebService.
 */
package com.talnolin.ganzhoulife.ws;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TrafficServices {
	private static final String NAMESPACE = "http://tempuri.org";
	private static final String TRAFFICSERVICES_URL = "http://203.0.113.10:7979/Service1.asmx";
	
	/**
	 * Sends fixed hpzl, hphm and kl properties and returns the response's toString. It returns null
	 * on a null response; any exception is printed and yields null.
	 */
	public String doCallWebService(String soapAction, String methodName,
			Map<String, String> props) {
		String result = null;

		try {
			SoapObject request = new SoapObject(NAMESPACE, methodName);
            request.addProperty("hpzl", "02");
            request.addProperty("hphm", "赣A12345");
            request.addProperty("kl", "YOUR_KL");
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			// dotNet makes ksoap2 encode the body the way an ASMX service expects.
			envelope.dotNet = true;

			HttpTransportSE tx = new HttpTransportSE(TRAFFICSERVICES_URL);
			// debug makes HttpTransportSE keep requestDump, which is printed below.
			tx.debug = true;
			tx.call(soapAction, envelope);

			Object response = envelope.getResponse();
			System.out.println("dump>>" + tx.requestDump);
			result = response != null ? response.toString() : null;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	public String  JJ_FXCZF_WZXX() {
		Map<String, String> map = new HashMap<String, String>() ;
		map.put("hpzl","02");
		map.put("hphm", "赣A12345");
		map.put("kl", "YOUR_KL");
		String resp = doCallWebService(NAMESPACE + "/" + "JJ_FXCZF_WZXX",
				"JJ_FXCZF_WZXX", map);
		System.out.println("resp : " + resp);
		return resp;	
		
	}
	
	public String doCallWebService1(String soapAction, String methodName,
			Map<String, String> props) {
		// A null props map throws before the try block, since only the call itself is guarded.
		String result = null;
		//创建SoapObject对象，指定命名空间和方法名
		SoapObject request = new SoapObject(NAMESPACE, methodName);

		//设置调用方法的参数值，如果没有参数，可以省略
		Set<String> sets = props.keySet();
		// Properties are added in the map's iteration order, which is unspecified for a HashMap.
		Iterator<String> it = sets.iterator();
		while (it.hasNext()) {
			String name = it.next();
			String value = props.get(name);
			request.addProperty(name, value);
		}

		//生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

		envelope.setOutputSoapObject(request);
		envelope.dotNet = true;
		HttpTransportSE httpTransportSE = new HttpTransportSE(TRAFFICSERVICES_URL);
		httpTransportSE.debug = true;
		try {
			httpTransportSE.call(soapAction, envelope);
			// responseDump is filled only because debug was set above.
			System.out.println("Response dump>>" + httpTransportSE.responseDump);

			Object object = envelope.getResponse();

			// A null response leaves result null, and so does any exception from the call.
			if (object != null) {
				result = object.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	
	
}
