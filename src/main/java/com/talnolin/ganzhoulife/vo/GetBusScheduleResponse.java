/*
 * Maps a response document onto an optional list of BusSchedule entries.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "response")
public class GetBusScheduleResponse {

	/**
	 * Without a name attribute, the wrapper element is named after the field, BusScheduleList.
	 * When it is absent, the list stays null.
	 */
	@ElementList(required = false)
	private List<BusSchedule> BusScheduleList;

	public List<BusSchedule> getBusScheduleList() {
		return BusScheduleList;
	}

	public void setBusScheduleList(List<BusSchedule> busScheduleList) {
		BusScheduleList = busScheduleList;
	}

}
