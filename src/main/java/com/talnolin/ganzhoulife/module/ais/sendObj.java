/*
 * Holds one entry of a list being sent: its list index, a uuid, the payload object, two child
 * counters and a finish flag. The constructor sets every field except the flag, and the accessors
 * read or replace each value.
 */
package com.talnolin.ganzhoulife.module.ais;

public class sendObj {
	int listIndex;
	String uuid;
	Object obj;
	int childPGNum;
	int childPGCount;
	/**
	 * Starts at 0 on each new instance and changes only through setIsfinish.
	 */
	int isfinish = 0;
	public sendObj(int _listIndex, String _uuid,Object _obj,int _childPGNum , int _childPGCount){
		this.listIndex = _listIndex;
		this.uuid = _uuid;
		this.obj = _obj;
		this.childPGNum = _childPGNum;
		this.childPGCount = _childPGCount;
	}
	public int getIsfinish() {
		return isfinish;
	}
	public void setIsfinish(int isfinish) {
		this.isfinish = isfinish;
	}
	public int getListIndex() {
		return listIndex;
	}
	public void setListIndex(int listIndex) {
		this.listIndex = listIndex;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public Object getObj() {
		return obj;
	}
	public void setObj(Object obj) {
		this.obj = obj;
	}
	public int getChildPGNum() {
		return childPGNum;
	}
	public void setChildPGNum(int childPGNum) {
		this.childPGNum = childPGNum;
	}
	public int getChildPGCount() {
		return childPGCount;
	}
	public void setChildPGCount(int childPGCount) {
		this.childPGCount = childPGCount;
	}
	
	
}
