/*
 * Callback contract: two socketReceiveData overloads and socketError, each carrying a status or
 * received data.
 */
package cn.nornemex.socket;

public  interface CallBack_Event  {

	public void socketReceiveData(String uri,String tname, int count, String content);
	public void socketReceiveData(int status,int viewid,String uri);
	public void socketError(int status);
}
