/*
 * Runs one remote service call in the background behind LoadingDialog's progress dialog. Each
 * public request method packs an operation key and its string arguments into execute.
 * doInBackground matches the key in params[0], calls the GanzhouLifeServices client (or an
 * Uppgatewayservice for teleInterface) with params[1] onward, and returns that result.
 * LoadingDialog then routes a non-null result to callback and a null one to failure, and this
 * class forwards both to the listener the request method stored. An AsyncTask executes only once,
 * so each instance serves a single request; create a new one per call.
 */
package com.talnolin.ganzhoulife.ws;

import android.app.Activity;

import java.net.UnknownHostException;

public class GanzhouLifeServicesAsyncTask extends LoadingDialog<String, Object>{
	 /**
	  * One client per task instance, used by every branch of doInBackground except teleInterface.
	  */
	 private GanzhouLifeServices wsc = new GanzhouLifeServices();
	 public GanzhouLifeServicesAsyncTask(Activity activity,String loadingMsg,String failMsg) {
			super(activity, loadingMsg, failMsg);
		}
	/**
	 * Set by whichever request method was called; callback and failure drop the result when this
	 * is null.
	 */
	private ServiceCallbackListener  webServiceCallerListener;
	
	@Override
	public void callback(Object result) {
		// Receives only non-null results, because LoadingDialog sends null to failure instead.
		if (webServiceCallerListener!=  null) {
			webServiceCallerListener.callback(result);
		}
		
	}
	@Override
	public void failure(Object result) {
		// Gets null from LoadingDialog on an empty result; a cancelled task shows the toast but
		// never calls this.
		if (webServiceCallerListener!= null) {
			webServiceCallerListener.failure(result);
		}
	}

	/**
	 * Five arguments, read back as params[1] to params[5]; the key string must match its branch in
	 * doInBackground exactly.
	 */
	public  void getContentItemList(String id, String channelId,String startRow,String limitRow,String lastesttime,ServiceCallbackListener webServiceCallerListener){
		// execute must be called on the main thread and onPostExecute is posted back to it, so the
		// listener assigned on the next line is in place before the result is dispatched.
		execute("getContentItemList",id,channelId,startRow,limitRow,lastesttime);
		this.webServiceCallerListener=webServiceCallerListener;
		
	}
	
	
	public void queryGongjijinList(String name,String sid,String serailnumber,String bindservice,ServiceCallbackListener webServiceCallerListener)
	{
		execute("queryGongjijinList",name,sid,serailnumber,bindservice);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	
	public void queryGasList(String userName,String userCode,String serailnumber,String bindservice,ServiceCallbackListener webServiceCallerListener)
	{
		execute("queryGasList",userName,userCode,serailnumber,bindservice);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getNewVersion(ServiceCallbackListener webServiceCallerListener)
	{
		execute("getNewVersion");
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	public void queryWaterList(String meterId,String userName,String serailnumber,String bindservice,ServiceCallbackListener webServiceCallerListener){
		execute("queryWaterList",meterId,userName,serailnumber,bindservice);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	

	public void getPhoneCategorys(ServiceCallbackListener webServiceCallerListener){
		execute("getPhoneCategorys");
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getPhoneList(String id,String keyword,ServiceCallbackListener webServiceCallerListener){
		execute("getPhoneList",id,keyword);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	public void getAppCategorys(ServiceCallbackListener webServiceCallerListener){
		// The key is getAppCatelogs, the spelling doInBackground matches, not this method's own
		// name.
		execute("getAppCatelogs");
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getAppList(String id,String keyword,String startrow,String limitrow,ServiceCallbackListener webServiceCallerListener){
		execute("getAppList",id,keyword,startrow,limitrow);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	public void get3gdetail(String id,ServiceCallbackListener webServiceCallerListener){
		execute("get3gdetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	public void getWeizhangList(String hpzl,String hphm,String fdjh,String serailnumber,String bindservice,ServiceCallbackListener webServiceCallerListener){
		execute("getWeizhangList",hpzl,hphm,fdjh,serailnumber,bindservice);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void teleInterface(String consNo,String serailnumber,String bindservice,ServiceCallbackListener webServiceCallerListener){
		execute("teleInterface",consNo,serailnumber,bindservice);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getContentLawItemDetail(String id,ServiceCallbackListener webServiceCallerListener){
		// Sends the key ContentLawItemDetail, without the get prefix, to match the last branch of
		// doInBackground.
		execute("ContentLawItemDetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	

	public void getHotelstoredetail(String id,ServiceCallbackListener webServiceCallerListener){
		execute("getHotelstoredetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getDiningshopdetail(String id,ServiceCallbackListener webServiceCallerListener){
		execute("getDiningshopdetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getPlaceshopdetail(String id,ServiceCallbackListener webServiceCallerListener){
		execute("getPlaceshopdetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getHappyshopdetail(String id,ServiceCallbackListener webServiceCallerListener){
		execute("getHappyshopdetail",id);
		this.webServiceCallerListener=webServiceCallerListener;
	}
//注册接口
	public void registeruser(String telephone,String password,ServiceCallbackListener webServiceCallerListener){
		execute("registeruser",telephone,password);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//用户登陆接口
	public void userlogin(String telephone,String password,ServiceCallbackListener webServiceCallerListener){
		execute("userlogin",telephone,password);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	
	//增加船讯
	public void addship(String mmsi,String uid,String cname,ServiceCallbackListener webServiceCallerListener){
		execute("addship",mmsi,uid,cname);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//删除船讯
	public void delship(String mmsi,String uid,String cname,ServiceCallbackListener webServiceCallerListener){
		execute("delship",mmsi,uid,cname);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//提交订票接口
	public void bookorder(String type,String userid,String storeid,String goodid,String telephone,String contact,String yujitime,String renshu,String yudingoption,String seriesnumber,String remark,ServiceCallbackListener webServiceCallerListener){
		// Eleven arguments map in order to params[1] through params[11]; the count and order must
		// stay aligned with the bookorder branch.
		execute("bookorder",type,userid,storeid,goodid,telephone,contact,yujitime,renshu,yudingoption,seriesnumber,remark);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//获取提交预定接口
	public void getRegbookorder(String isLogin,String telephone,String contact,ServiceCallbackListener webServiceCallerListener){
		// No userid or storetype: doInBackground passes null for both.
		execute("getRegbookorder",isLogin,telephone,contact);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//取消订票接口
	public void cancelbookorder(String orderid,ServiceCallbackListener webServiceCallerListener){
		execute("cancelbookorder",orderid);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	//优惠信息
	public void getdiscountdetail(String storeid,String storetype,ServiceCallbackListener webServiceCallerListener){
		execute("getdiscountdetail",storeid,storetype);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	//取消绑定
	public void cancelbindservice(String type,String serailnumber,ServiceCallbackListener webServiceCallerListener){
		execute("cancelbindservice",type,serailnumber);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	//总站
	public void getBusStation(ServiceCallbackListener webServiceCallerListener){
		execute("getBusStation");
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	public void getBusSchedule(String province, String city,ServiceCallbackListener webServiceCallerListener){
		execute("getBusSchedule",province,city);
		this.webServiceCallerListener=webServiceCallerListener;
	}
	public void getvideomonitor(ServiceCallbackListener webServiceCallerListener){
		execute("getvideomonitor");
		this.webServiceCallerListener=webServiceCallerListener;
	}
	
	@Override
	public Object doInBackground(String... params) {
		// With no parameters, or with a key that matches no branch, control falls through to
		// return null, which LoadingDialog reports as failure.
		if (params.length > 0) {
			String method = params[0];
			// Keys are compared one by one with equals; a matched key with too few arguments
			// throws ArrayIndexOutOfBoundsException on the background thread.
			if (method.equals("getContentItemList")) {
				try {

					return wsc.getContentItemList(params[1], params[2],
							params[3], params[4], params[5]);
				} catch (UnknownHostException e) {
					// The exception is only printed; control then reaches the final return null,
					// so the caller sees a failure.
					e.printStackTrace();
				}
			} else if (method.equals("queryGongjijinList")) {
				// Apart from getContentItemList, no branch catches anything, so any unchecked
				// exception from the client escapes doInBackground.
				return wsc.queryGongjijinList(params[1], params[2], params[3],
						params[4]);
			} else if (method.equals("queryGasList")) {
				return wsc.queryGasList(params[1], params[2], params[3],
						params[4]);
			} else if (method.equals("getNewVersion")) {
				return wsc.getNewVersion();
			} else if (method.equals("queryWaterList")) {
				return wsc.queryWaterList(params[1], params[2], params[3],
						params[4]);
			}
			else if (method.equals("getPhoneCategorys")) {
				return wsc.getPhoneCategorys();
			}
			else if (method.equals("getPhoneList")) {
				return wsc.getPhoneList(params[1], params[2]);
			}
			else if (method.equals("getAppCatelogs")) {
				return wsc.getAppCatelogs();
			}
			else if (method.equals("getAppList")) {
				return wsc.getAppList(params[1], params[2],params[3],params[4]);
			}
			else if (method.equals("get3gdetail")) {
				return wsc.get3gdetail(params[1]);
			}
			else if (method.equals("getWeizhangList")) {
				return wsc.getWeizhangList(params[1], params[2],params[3],params[4],params[5]);
			}
			else if (method.equals("teleInterface")) {
				// Uses a fresh Uppgatewayservice for each call rather than wsc.
				return new Uppgatewayservice().teleInterface(params[1], params[2],params[3]);
			}
			else if (method.equals("getHotelstoredetail")) {
				return wsc.getHotelstoredetail(params[1]);
			}
			else if (method.equals("getDiningshopdetail")) {
				return wsc.getDiningshopdetail(params[1]);
			}
			else if (method.equals("getPlaceshopdetail")) {
				return wsc.getPlaceshopdetail(params[1]);
			}
			else if (method.equals("getHappyshopdetail")) {
				return wsc.getHappyshopdetail(params[1]);
			}
			else if (method.equals("registeruser")) {
				return wsc.registeruser(params[1], params[2]);
			}else if (method.equals("userlogin")) {
				return wsc.userlogin(params[1], params[2]);
			}
			else if (method.equals("addship")) {
				return wsc.addship(params[1], params[2],params[3]);
			}else if (method.equals("delship")) {
				return wsc.delship(params[1], params[2],params[3]);
			}
			else if (method.equals("bookorder")) {
				return wsc.bookorder(params[1], params[2], params[3],params[4],params[5],params[6],params[7],params[8],params[9],params[10],params[11]);
			}
			else if (method.equals("getRegbookorder")) {
				// The three supplied values fill the first, third and fourth positions.
				return wsc.getbookorder(params[1], null, params[2],params[3],null);
			}
			else if (method.equals("cancelbookorder")) {
				return wsc.cancelbookorder(params[1]);
			}
			else if (method.equals("getdiscountdetail")) {
				return wsc.getdiscountdetail(params[1],params[2]);
			}
			else if (method.equals("cancelbindservice")) {
				return wsc.cancelbindservice(params[1],params[2]);
			}
			else if (method.equals("getBusStation")) {
				return wsc.getBusStation();
			}
			else if (method.equals("getBusSchedule")) {
				return wsc.getBusSchedule(params[1],params[2]);
			}else if (method.equals("getvideomonitor")) {
				return wsc.getvideomonitor();
			}else if (method.equals("ContentLawItemDetail")) {
				return wsc.getContentLawItemDetail(params[1]);
			}
		}

		return null;
	}

}
