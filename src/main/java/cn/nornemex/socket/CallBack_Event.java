package cn.nornemex.socket;

/**
 * Implementers must provide both socketReceiveData overloads and socketError.
 */
public  interface CallBack_Event  {

	public void socketReceiveData(String ip,String port, int length, String teletraffic_info);
	public void socketReceiveData(int length,int teletraffic_info,String testString);
	public void socketError(int i);
}
