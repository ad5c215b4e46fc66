/*
 * Maps a list reply of Happystore entries under the happyshops wrapper; the wrapper is optional,
 * and without it getHappystores returns null.
 */
package com.talnolin.ganzhoulife.vo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="response")
public class GetHappyStoreResponse {

	@ElementList(name="happyshops",required=false)
	List<Happystore> happystores;

	public List<Happystore> getHappystores() {
		return happystores;
	}

	public void setHappystores(List<Happystore> happystores) {
		this.happystores = happystores;
	}
	
}
