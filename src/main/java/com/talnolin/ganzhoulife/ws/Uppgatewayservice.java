/*
 * Each call builds the url from CommonUtils.serverBasePathUrl, sends the form through
 * GanzhouLifeServices.httpPost and parses the reply with a fresh Persister.
 */
package com.talnolin.ganzhoulife.ws;

import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.ElecArrears;
import com.talnolin.ganzhoulife.vo.GetResponseElecArrears;

import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Electricity-arrears gateway: posts consNo, seriesnumber and bindservice to elecarrears.xml.php
 * and reads the Response › ElecArrearsQueryRsp › result answer.
 */
public class Uppgatewayservice {

	/**
	 * @return the ElecArrears, "" when there is no record, or null when the request failed
	 */
	public Object teleInterface(String consNo, String seriesnumber, String bindservice) {
		String url = CommonUtils.serverBasePathUrl + "elecarrears.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("consNo", consNo);
		map.put("seriesnumber", seriesnumber);
		map.put("bindservice", bindservice);
		String xml = new GanzhouLifeServices().httpPost(url, map);
		Serializer serializer = new Persister();
		try {
			// A reply that does not fit GetResponseElecArrears throws here, so the catch turns it
			// into null.
			ElecArrears elecArrears = serializer.read(GetResponseElecArrears.class, xml).getElecArrears();
			// A well-formed reply without an arrears record gives "", so callers can tell no
			// record from a failed request by checking for null first.
			return elecArrears != null ? elecArrears : "";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
