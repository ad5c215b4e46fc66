/*
 * Wraps the app's remote services (news, sailor and ship lookups, job listings, bill and violation
 * queries, shop search, bookings, photos, accounts) as blocking calls that each return a decoded
 * result. Every public method builds a URL or a form map and passes it to httpGet, httpPost or
 * httpPostGb2312. It then parses the body as XML with a Simple XML Persister, as JSON with
 * org.json and Gson, or returns the raw string. The three transport helpers create a client per
 * call, shut it down afterwards and turn I/O failures into an empty string. Parse failures are
 * caught, so callers get the empty default object or list created at the start of each method
 * rather than an exception. No state is shared between calls, so methods can be called in any
 * order.
 */
package com.talnolin.ganzhoulife.ws;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.cxw_normal_cbmm;
import com.talnolin.ganzhoulife.bean.cxw_normal_listqz;
import com.talnolin.ganzhoulife.bean.cxw_normal_listzp;
import com.talnolin.ganzhoulife.module.remotedeclar.DeclareInfo;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.ContentLawItemDetailList;
import com.talnolin.ganzhoulife.vo.ContentLawList;
import com.talnolin.ganzhoulife.vo.ContentList;
import com.talnolin.ganzhoulife.vo.ContentSailorList;
import com.talnolin.ganzhoulife.vo.ContentShipList;
import com.talnolin.ganzhoulife.vo.GasQueryResult;
import com.talnolin.ganzhoulife.vo.GetApp3gListResponse;
import com.talnolin.ganzhoulife.vo.GetAppCategoryResponse;
import com.talnolin.ganzhoulife.vo.GetAppDetailResponse;
import com.talnolin.ganzhoulife.vo.GetBookorderResponse;
import com.talnolin.ganzhoulife.vo.GetBusScheduleResponse;
import com.talnolin.ganzhoulife.vo.GetBusStationResponse;
import com.talnolin.ganzhoulife.vo.GetDiningstoreDetailResponse;
import com.talnolin.ganzhoulife.vo.GetDiscountDetailResponse;
import com.talnolin.ganzhoulife.vo.GetDiscountResponse;
import com.talnolin.ganzhoulife.vo.GetHappyStoreResponse;
import com.talnolin.ganzhoulife.vo.GetHappystoreDetailResponse;
import com.talnolin.ganzhoulife.vo.GetHotelStoreResponse;
import com.talnolin.ganzhoulife.vo.GetHotelstoreDetailResponse;
import com.talnolin.ganzhoulife.vo.GetPhoneCategoryResponse;
import com.talnolin.ganzhoulife.vo.GetPhoneListResponse;
import com.talnolin.ganzhoulife.vo.GetPhotoListResponse;
import com.talnolin.ganzhoulife.vo.GetPlaceStoreResponse;
import com.talnolin.ganzhoulife.vo.GetPlacehopdetailResponse;
import com.talnolin.ganzhoulife.vo.GetVideoListResponse;
import com.talnolin.ganzhoulife.vo.GetdiningStoreResponse;
import com.talnolin.ganzhoulife.vo.GongjijinQueryResult;
import com.talnolin.ganzhoulife.vo.InitDataset;
import com.talnolin.ganzhoulife.vo.Version;
import com.talnolin.ganzhoulife.vo.WeizhangResponse;
import com.talnolin.ganzhoulife.vo.getPhotoDetailResponse;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Has no fields, so one instance can serve any number of calls; all per-request state lives in
 * locals and in the client that each transport helper builds.
 */
public class GanzhouLifeServices {

    /*
     * 取官方信息列表
     */
    public ContentList getContentItemList(String ChannelId, String id,String startRow,String limitRow,String date)throws UnknownHostException{
    	// This default instance is what the caller receives when the download or the XML parse
    	// fails, so callers see an empty list object instead of an error.
    	ContentList contentList = new ContentList();
    	// ChannelId, id and the row bounds are concatenated without encoding, so they must already
    	// be URL-safe; the date argument is not part of the request.
    	String url = "http://www.service.example/wap/dc.ashx?op=GetNewsList&ChannelId="+ChannelId+"&id="+id+"&startrow="+startRow+"&limitrow="+limitRow;
    	// On a network failure httpGet returns an empty string, which the parser below rejects,
    	// leaving the default ContentList in place.
    	String xml = httpGet(url);
		Serializer serializer = new Persister();
		try {
			// Persister maps the XML onto ContentList through that class's annotations; any
			// mismatch throws and is caught below.
			contentList = serializer.read(ContentList.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return contentList;
    }
    
    /*
     * 取重要新闻列表
     */
    public ContentList getContentimpItemList(String startRow,String limitRow,String date)throws UnknownHostException{
    	ContentList contentList = new ContentList();
    	// Only the row window is sent; the date argument plays no part in the request.
    	String url = "http://www.service.example/wap/dc.ashx?op=GetNewsImportList&startrow="+startRow+"&limitrow="+limitRow;
    	String xml = httpGet(url);
		Serializer serializer = new Persister();
		try {
			contentList = serializer.read(ContentList.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return contentList;
    }
    
    /*
     * 取海员列表
     */
    public ContentSailorList getContentSailorItemList(String pageindex,String xm,String sfzhm)throws UnknownHostException{
    	ContentSailorList contentList = new ContentSailorList();
    	// Name and ID number pass through Uri.encode because they may hold Chinese characters or
    	// spaces; pageindex is appended unencoded.
    	String url = "http://www.service.example/wap/dc.ashx?op=GetSailorList&pageindex="+pageindex+"&xm="+Uri.encode(xm)+"&sfzhm="+Uri.encode(sfzhm);
    	String xml = httpGet(url);
		Serializer serializer = new Persister();
		try {
			contentList = serializer.read(ContentSailorList.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return contentList;
    }
    
    /*
     * 取船舶买卖列表
     */
    public List<cxw_normal_cbmm> getSBShiplist(String pagesize,String zzd1,String zzd2,String datanum,String shiptype,String shipflag,String Saleorbuy)throws UnknownHostException{
    	// Returned unchanged when the request fails, the JSON is unreadable or the server reports
    	// anything other than success.
    	List<cxw_normal_cbmm> cblist = new ArrayList<cxw_normal_cbmm>();
    	// Every filter is appended unencoded, so values with spaces or non-ASCII text must be
    	// encoded by the caller; debugkey is fixed.
    	String url = "http://www.service.example/user/ShipBusiness/ajax.aspx?oper=ajaxGetListSale&pagesize="+pagesize+"&debugkey=YOUR_DEBUG_KEY&zzd1="+zzd1+"&zzd2="+zzd2+"&datanum="+datanum+"&shiptype="+shiptype+"&shipflag="+shipflag+"&saleorbuy="+Saleorbuy;
    	String resultJson = httpGet(url);
    	try {
			JSONObject jsonObj1 = new JSONObject(resultJson);
			// Only result == 1 counts as success here. getInt throws JSONException when "result"
			// is missing or not numeric, and the empty string from a failed download also throws;
			// both are caught and leave the empty list.
			if(jsonObj1.getInt("result") == 1)
			{
				JSONArray arrObj2 = jsonObj1.getJSONArray("table");
				Gson gson = new Gson();  
				// The anonymous TypeToken subclass captures the full generic type, so Gson builds
				// cxw_normal_cbmm objects instead of generic maps.
				cblist = gson.fromJson(arrObj2.toString(), new TypeToken<List<cxw_normal_cbmm>>(){}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
    	return cblist;
    }
    
    /*
     *查询编号申报状态信息
     */
    public List<DeclareInfo> getDeclareInfolist(String pagesize,String loginName,String startIndex)throws UnknownHostException{
    	List<DeclareInfo> cblist = new ArrayList<DeclareInfo>();
    	// Uses the separate server base CommonUtils.aisIpPathUrl; loginName, pagesize and
    	// startIndex are appended unencoded.
    	String url = CommonUtils.aisIpPathUrl+"xxzx/Ycsb!searchDeclareInfo.action?"
    			+"loginName="+loginName + "&pagesize=" + pagesize + "&startIndex="+ startIndex;
    	String resultJson = httpGet(url);
    	try {
			JSONObject jsonObj1 = new JSONObject(resultJson);
			// Unlike the ship list, any non-zero result is treated as success. A negative code
			// therefore still reads "list", and if that key is absent the JSONException ends in an
			// empty list.
			if(jsonObj1.getInt("result") != 0)
			{
				JSONArray arrObj2 = jsonObj1.getJSONArray("list");
				Gson gson = new Gson();  
				cblist = gson.fromJson(arrObj2.toString(), new TypeToken<List<DeclareInfo>>(){}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
    	return cblist;
    }
    
    /*
     * 取求职列表
     */
    public List<cxw_normal_listqz> getlistqz(String pagesize,String recpos,String recnzs,String recstype,String recatime,String kname,String page)throws UnknownHostException{
    	List<cxw_normal_listqz> cblist = new ArrayList<cxw_normal_listqz>();
    	// Filters travel in a POST form body rather than the query string, so httpPost encodes
    	// them as UTF-8 and the caller need not escape them.
    	String url = "http://www.service.example/user/Job/ajax.aspx?oper=ajaxGetListQz&debugkey=YOUR_DEBUG_KEY";
    	// A HashMap is used, so the form fields go out in no fixed order; each value is identified
    	// only by its key.
    	Map<String,String> map= new HashMap<String, String>();
		map.put("pagesize", pagesize);
		map.put("recpos", recpos);
		map.put("recnzs", recnzs);
		map.put("recstype", recstype);
		map.put("recatime", recatime);
		map.put("kname", kname);
		map.put("page", page);
    	String resultJson = httpPost(url,map);
    	try {
			JSONObject jsonObj1 = new JSONObject(resultJson);
			// The same success rule as the ship list applies: only result == 1 leads to reading
			// the "table" array.
			if(jsonObj1.getInt("result") == 1)
			{
				JSONArray arrObj2 = jsonObj1.getJSONArray("table");
				Gson gson = new Gson();  
				cblist = gson.fromJson(arrObj2.toString(), new TypeToken<List<cxw_normal_listqz>>(){}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
    	return cblist;
    }
    
    /*
     * 取招聘列表
     */
    public List<cxw_normal_listzp> getlistzp(String pagesize,String recpos,String recnzs,String recstype,String recatime,String kname,String page)throws UnknownHostException{
    	List<cxw_normal_listzp> cblist = new ArrayList<cxw_normal_listzp>();
    	// Mirrors getlistqz; only the oper value in the URL and the element type of the list
    	// differ.
    	String url = "http://www.service.example/user/Job/ajax.aspx?oper=ajaxGetListZp&debugkey=YOUR_DEBUG_KEY";
    	Map<String,String> map= new HashMap<String, String>();
		map.put("pagesize", pagesize);
		map.put("recpos", recpos);
		map.put("recnzs", recnzs);
		map.put("recstype", recstype);
		map.put("recatime", recatime);
		map.put("kname", kname);
		map.put("page", page);
    	String resultJson = httpPost(url,map);
    	try {
			JSONObject jsonObj1 = new JSONObject(resultJson);
			if(jsonObj1.getInt("result") == 1)
			{
				JSONArray arrObj2 = jsonObj1.getJSONArray("table");
				Gson gson = new Gson();  
				cblist = gson.fromJson(arrObj2.toString(), new TypeToken<List<cxw_normal_listzp>>(){}.getType());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
    	return cblist;
    }
    
    /*
     * 法律法规列表
     */
    public ContentLawList getContentLawItemList(String pageindex,String keyword)throws UnknownHostException{
    	ContentLawList contentList = new ContentLawList();
    	// pageindex is a row offset, not a page number. Integer.parseInt throws
    	// NumberFormatException for null or non-numeric input, and this method does not catch it.
    	int offset = Integer.parseInt(pageindex);
    	int startrow = offset + 1;
    	// The window always covers 20 rows: offset 0 requests rows 1 to 20 and offset 20 requests
    	// rows 21 to 40, so callers advance pageindex in steps of 20.
    	int limitrow = offset + 20;
    	// Only the keyword is encoded; the row numbers are plain integers built above.
    	String url = "http://www.service.example/wap/dc.ashx?op=GetLawList&keywords="+Uri.encode(keyword)+"&startrow="+startrow+"&limitrow="+limitrow;
    	String xml = httpGet(url);
		Serializer serializer = new Persister();
		try {
			contentList = serializer.read(ContentLawList.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return contentList;
    }
    
    /*
     * 法律法规详细信息
     */
    public ContentLawItemDetailList getContentLawItemDetail(String id){
    	// This method has no throws clause; failures still come back as this empty instance.
    	ContentLawItemDetailList response=new ContentLawItemDetailList();
    	String url="http://www.service.example/wap/dc.ashx?op=GetLawInfoDetail&id="+id;

    	String xml=httpGet(url);
    	Serializer serializer=new Persister();
    	try{
    		response=serializer.read(ContentLawItemDetailList.class, xml);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return response;
    }
    
    /*
     * 取船舶服务列表
     */
    public ContentShipList getContentShipItemList(String pageindex,String zwName,String ywName)throws UnknownHostException{
    	ContentShipList contentList = new ContentShipList();
    	// Both ship names are encoded because they may contain Chinese text or spaces; pageindex
    	// is sent as is.
    	String url = "http://www.service.example/wap/dc.ashx?op=GetShipList&pageindex="+pageindex+"&zwName="+Uri.encode(zwName)+"&ywName="+Uri.encode(ywName);
    	String xml = httpGet(url);
		Serializer serializer = new Persister();
		try {
			contentList = serializer.read(ContentShipList.class, xml);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return contentList;
    }
    
	/*
	 * 获取应用初始化数据
	 */
	public InitDataset getInitdata(String deviceid, String servicecode, String lastRecivceMsgId) {
		// The three printed timestamps mark the start, the end of the download and the end of the
		// parse, so their gaps show network time and parse time separately.
		System.out.println("time1="+new Date());
		
		// A fixed static XML file is fetched; deviceid is used only for error reporting below, and
		// the other two arguments are not sent.
		String url = "http://www.service.example/wap/initdata.xml";
		
		InitDataset initDataset = new InitDataset();
		String xml = httpGet(url);
		System.out.println("time2="+new Date());
		Serializer serializer = new Persister();
		try {
			initDataset = serializer.read(InitDataset.class, xml);
			
			System.out.println("time3="+new Date());
		} catch (Exception e) {
			e.printStackTrace();
			// When parsing fails, the exception message is posted to the server through logtest,
			// which adds a second network round trip before the default dataset is returned.
			// getMessage() may be null.
			logtest(deviceid, e.getMessage());
		}
		
		return initDataset;
	}
	
	/**
	 * Fire-and-forget reporter: it catches every Exception so a failed log post never reaches the
	 * caller, and the reply body is not read.
	 */
	public void logtest(String deviceid,String message){
		try{
			// CommonUtils.serverBasePathUrl is the base for all the PHP and XML endpoints in this
			// class; only the news, account and ship calls use the fixed host instead.
			final String url = CommonUtils.serverBasePathUrl + "logtest.xml.php";
			InitDataset initDataset = new InitDataset();
			Map<String, String> map = new HashMap<String, String>();
			map.put("seriesnumber", deviceid);
			map.put("message", message);
			String xml = httpPost(url,map);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 查询公积金
	 * @param sid 证件号
	 */
	public GongjijinQueryResult queryGongjijinList(String name,String sid,String seriesnumber,String bindservice) {
		GongjijinQueryResult response=new GongjijinQueryResult();
		// The ID number goes out under the form key cardNo. seriesnumber and bindservice accompany
		// this query just as they do the violation, gas and water queries.
		String url=CommonUtils.serverBasePathUrl + "gonjijintoxml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", name);
		map.put("cardNo", sid);
		map.put("seriesnumber", seriesnumber);
		map.put("bindservice", bindservice);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GongjijinQueryResult.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 查询违章
	 */
	public WeizhangResponse getWeizhangList(String hpzl,String hphm,String fdjh,String seriesnumber,String bindservice) {
		WeizhangResponse response=new WeizhangResponse();
		// Vehicle plate type, plate number and engine number go in the form body under hpzl, hphm
		// and fdjh.
		String url = CommonUtils.serverBasePathUrl + "getweizhang.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("hpzl", hpzl);
		map.put("hphm", hphm);
		map.put("fdjh", fdjh);
		map.put("seriesnumber", seriesnumber);
		map.put("bindservice", bindservice);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(WeizhangResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 查询燃气
	 */
	public GasQueryResult queryGasList(String userName,String userCode,String seriesnumber,String bindservice) {
		GasQueryResult gasQueryResult=new GasQueryResult();
		// The same XML-over-POST pattern applies; a failed request or parse yields the empty
		// GasQueryResult.
		String url=CommonUtils.serverBasePathUrl + "ranqitoxml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("userName", userName);
		map.put("userCode", userCode);
		map.put("bindservice", bindservice);
		map.put("seriesnumber", seriesnumber);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			gasQueryResult=serializer.read(GasQueryResult.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return gasQueryResult;
	}	
	
	/**
	 * 查询水费
	 * @param meterId 水表编号
	 * @param userName 用户名称
	 * @return 查询结果，失败时为空串
	 */
	public String queryWaterList(String meterId,String userName,String seriesnumber,String bindservice) {
		// Unlike the other bill queries, the body is returned unparsed; the caller does its own
		// decoding.
		String url=CommonUtils.serverBasePathUrl + "shuifeitoxml.php";
		Map<String, String> map = new HashMap<String, String>();
		// Meter number and user name are posted under the server's field names sbbh and yhmc.
		map.put("sbbh", meterId);
		map.put("yhmc", userName);
		map.put("seriesnumber", seriesnumber);
		map.put("bindservice", bindservice);
		String queryResult=httpPost(url,map);
		// Guarantees callers a non-null string, so a failed query is simply the empty string.
		if(queryResult==null)queryResult="";
		return queryResult;
	}	
	
	
	/**
	 * Performs a plain GET on the caller's complete URL and returns the raw body, or "" after a
	 * network error.
	 */
	public String postFrom(String url){
		return httpGet(url);
	}
	public Version getNewVersion(){
		Version version=new Version();
		// Fetches a fixed version manifest; comparing it with the installed version is left to the
		// caller.
		String url="http://www.service.example/wap/version.xml";
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			version=serializer.read(Version.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return version;
	}
	
	/**
	 * 获取热线分类信息
	 * @return GetPhoneCategoryResponse xml的bean解析
	 */
	public GetPhoneCategoryResponse getPhoneCategorys(){
		GetPhoneCategoryResponse response=new GetPhoneCategoryResponse();
		final String url=CommonUtils.serverBasePathUrl+"getPhoneCategory.xml";
		Date time1=new Date();
		
		// Here the download happens inside the try, and the catch is empty. Any exception,
		// including a runtime one from the client, is dropped without a trace, so a failure looks
		// the same as an empty category list.
		try{
			String xml=httpGet(url);
			Serializer serializer=new Persister();
			response=serializer.read(GetPhoneCategoryResponse.class, xml);
		}catch(Exception e){
			
		}
		
		return response;
	}
	
	/**
	 * 获取视频列表信息
	 * @return GetVideoListResponse xml的bean解析
	 */
	public GetVideoListResponse getvideomonitor(){
		GetVideoListResponse response=new GetVideoListResponse();
		final String url=CommonUtils.serverBasePathUrl+"getvideomonitor.xml";
		Date time1=new Date();
		
		// Uses the same silent-failure pattern as getPhoneCategorys; the caller cannot tell a
		// network error from an empty video list.
		try{
			String xml=httpGet(url);
			Serializer serializer=new Persister();
			response=serializer.read(GetVideoListResponse.class, xml);
		}catch(Exception e){
			
		}
		
		return response;
	}
		

	/**
	 * HttpGet
	 */
	protected  String httpGet(String url) {
		// Each call builds its own params and client, so no connection or cookie state carries
		// over from one request to the next.
		HttpParams params = new BasicHttpParams();  
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);  
		DefaultHttpClient httpclient = new DefaultHttpClient(params); 
		// HttpGet(String) rejects a malformed URL with an IllegalArgumentException. That exception
		// is not among those caught below, so unencoded spaces in a caller's URL propagate to the
		// caller.
		HttpGet httpget = new HttpGet(url);
		try {
			HttpResponse httpResponse = httpclient.execute(httpget);
			// EntityUtils uses UTF-8 only as a fallback; a charset named in the response's
			// Content-Type takes precedence.
			return EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block runs after the body has already been read into a String, so
			// shutting down the connection manager releases the socket without losing the return
			// value.
			httpclient.getConnectionManager().shutdown();
		}
		// Reached only after one of the caught exceptions; this empty string is the failure value
		// every parsing caller relies on.
		return "";
	}
	
	/**
	 * HttpPost
	 * @param url 请求地址
	 * @param map 表单参数
	 * @return 响应内容，失败时为空串
	 */
	protected   String httpPost(String url, Map<String, String> map) {
		HttpParams params = new BasicHttpParams();  
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);  
        DefaultHttpClient httpclient = new DefaultHttpClient(params);  
		try {
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Each map entry becomes one form field; because the source is a map, no key can
			// appear twice.
			Iterator<Entry<String, String>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> param = it.next();
				nameValuePairs.add(new BasicNameValuePair(param.getKey(), param
						.getValue()));
			}
			// Names and values are percent-encoded as UTF-8, and that charset is declared on the
			// request's Content-Type.
			UrlEncodedFormEntity urlEncodeForm = new UrlEncodedFormEntity(nameValuePairs, "utf-8");
			httpPost.setEntity(urlEncodeForm);
			HttpResponse httpResponse = httpclient.execute(httpPost);
			
			return EntityUtils.toString(httpResponse.getEntity(),"utf-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return "";
	}
	
	
	/**
	 * HttpPost gb2312
	 * @param url 请求地址
	 * @param map 表单参数
	 * @return 响应内容，失败时为空串
	 */
	protected   String httpPostGb2312(String url, Map<String, String> map) {
		HttpParams params = new BasicHttpParams();  
        params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);  
        DefaultHttpClient httpclient = new DefaultHttpClient(params);  
		try {
			HttpPost httpPost = new HttpPost(url);
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			Iterator<Entry<String, String>> it = map.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String, String> param = it.next();
				nameValuePairs.add(new BasicNameValuePair(param.getKey(), param
						.getValue()));
			}
			// GB2312 is used for encoding the form and also, below, as the fallback charset for
			// decoding the reply.
			UrlEncodedFormEntity urlEncodeForm = new UrlEncodedFormEntity(nameValuePairs, "gb2312");
			httpPost.setEntity(urlEncodeForm);
			HttpResponse httpResponse = httpclient.execute(httpPost);
			
			return EntityUtils.toString(httpResponse.getEntity(),"gb2312");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return "";
	}
	
	
	/**
	 * 取热线列表
	 * @reqparams id:分类的id keyword:关键字
	 * @return GetPhoneListResponse xml的bean解析
	 */
	public GetPhoneListResponse getPhoneList(final String id,final String keyword){
		GetPhoneListResponse response=new GetPhoneListResponse();
		// id and keyword go in the form body, so they are encoded by httpPost rather than here.
		final String url = CommonUtils.serverBasePathUrl +"getPhoneList.xml.php";

		Map<String, String> map = new HashMap<String, String>();
		map.put("id",id);
		map.put("keyword",keyword);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetPhoneListResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 获取应用分类信息
	 * @return GetAppCategoryResponse xml的bean解析
	 */
	public GetAppCategoryResponse getAppCatelogs(){
		GetAppCategoryResponse response=new GetAppCategoryResponse();
		final String url = CommonUtils.serverBasePathUrl +"get3gCategory.xml";
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetAppCategoryResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * 获取应用列表
	 * @reqparams id:应用分类的id keyword：关键字 startrow：开始行 limitrow：开始行+每页多少
	 * @return GetApp3gListResponse xml的bean解析
	 */
	public GetApp3gListResponse getAppList(final String id,final String keyword,final String startrow,final String limitrow){
		GetApp3gListResponse response=new GetApp3gListResponse();
		// The same four values are sent twice: unencoded in the query string and form-encoded in
		// the POST body built below.
		final String url = CommonUtils.serverBasePathUrl +
				"get3gList.xml.php?"+
				"id="+id+
				"&keyword="+keyword+
				"&startrow="+startrow+
				"&limitrow="+limitrow;
		Map<String, String> map = new HashMap<String, String>();
		map.put("id",id);
		map.put("keyword",keyword);
		map.put("startrow", startrow);
		map.put("limitrow", limitrow);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetApp3gListResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	/**
	 * 应用详情
	 * @reqparams id:应用的id
	 * @return GetAppDetailResponse xml的bean解析
	 */
	public GetAppDetailResponse get3gdetail(final String id){
		// id is appended unencoded, so it must be URL-safe.
		final String url = CommonUtils.serverBasePathUrl +
				"get3gdetail.xml.php?"+
				"id="+id;
		
		GetAppDetailResponse response=new GetAppDetailResponse();
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetAppDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Boxed Integer parameters are optional filters that may be null; startrow and limitrow are
	 * primitives and are always sent.
	 */
	public GetdiningStoreResponse getdiningStore(
			final Integer areaid,
			final String cuisineid,
			final Integer distance,
			final Integer lat,
			final Integer lng,
			final int startrow,
			final int limitrow,
			final String keyword,
			final String discount){
		
		GetdiningStoreResponse response=new GetdiningStoreResponse();
		final String url = CommonUtils.serverBasePathUrl +
				"getdiningshop.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		// Null numeric filters are left out of the form entirely rather than sent as empty fields.
		if(areaid!=null){
			map.put("areaid", areaid.toString());
		}
		// String filters are skipped whenever CommonUtils.isBlank reports them blank.
		if(!CommonUtils.isBlank(cuisineid)){
			map.put("cuisineid", cuisineid);
		}
		if(!CommonUtils.isBlank(discount)){
			// The discount argument is sent under the form key orderby.
			map.put("orderby", discount);
		}
		if(distance!=null){
			map.put("distance", distance.toString());
		}
		if(lat!=null){
			map.put("lat", lat.toString());
		}
		if(lng!=null){
			map.put("lng", lng.toString());
		}
		map.put("startrow", String.valueOf(startrow));
		map.put("limitrow", String.valueOf(limitrow));
		// keyword is always put, even when null, unlike in gethotelshop, which skips blank
		// keywords.
		map.put("keyword", keyword);
	    String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetdiningStoreResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	public GetHappyStoreResponse gethappyshop(
			final Integer areaid,
			final Integer distance,
			final Integer lat,
			final Integer lng,
			final int startrow,
			final int limitrow,
			final String keyword){
		
		GetHappyStoreResponse response=new GetHappyStoreResponse();
		final String url = CommonUtils.serverBasePathUrl +"gethappyshop.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		// Uses the same optional-filter scheme as getdiningStore, but without cuisine or ordering
		// fields.
		if(areaid!=null){
			map.put("areaid", areaid.toString());
		}
		if(distance!=null){
			map.put("distance", distance.toString());
		}
		if(lat!=null){
			map.put("lat", lat.toString());
		}
		if(lng!=null){
			map.put("lng", lng.toString());
		}
		map.put("startrow", String.valueOf(startrow));
		map.put("limitrow", String.valueOf(limitrow));
		map.put("keyword", keyword);
	    String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetHappyStoreResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	public GetHotelStoreResponse gethotelshop(
			final Integer areaid,
			final Integer distance,
			final Integer lat,
			final Integer lng,
			final int startrow,
			final int limitrow,
			final String keyword,
			final String order){
		
		GetHotelStoreResponse response=new GetHotelStoreResponse();
		final String url = CommonUtils.serverBasePathUrl +"gethotelshop.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		if(areaid!=null){
			map.put("areaid", areaid.toString());
		}
		if(distance!=null){
			map.put("distance", distance.toString());
		}
		if(lat!=null){
			map.put("lat", lat.toString());
		}
		if(lng!=null){
			map.put("lng", lng.toString());
		}
		map.put("startrow", String.valueOf(startrow));
		map.put("limitrow", String.valueOf(limitrow));
		// keyword and order are sent only when non-blank, so an empty search box adds no keyword
		// field.
		if(!CommonUtils.isBlank(keyword)){
			map.put("keyword", keyword);
		}
		if(!CommonUtils.isBlank(order)){
			map.put("order", order);
		}
		
	    String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetHotelStoreResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	public GetHotelstoreDetailResponse getHotelstoredetail(final String id){
		GetHotelstoreDetailResponse response=new GetHotelstoreDetailResponse();
		// id is concatenated unencoded into the query string.
		final String url = CommonUtils.serverBasePathUrl +"gethotelshopdetail.xml.php?id="+id;
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetHotelstoreDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	public GetPlaceStoreResponse getplaceshop(
			final Integer areaid,
			final Integer distance,
			final Integer lat,
			final Integer lng,
			final int startrow,
			final int limitrow,
			final String keyword){
		
		GetPlaceStoreResponse response=new GetPlaceStoreResponse();
		final String url = CommonUtils.serverBasePathUrl +"getplaceshop.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		if(areaid!=null){
			map.put("areaid", areaid.toString());
		}
		if(distance!=null){
			map.put("distance", distance.toString());
		}
		if(lat!=null){
			map.put("lat", lat.toString());
		}
		if(lng!=null){
			map.put("lng", lng.toString());
		}
		map.put("startrow", String.valueOf(startrow));
		map.put("limitrow", String.valueOf(limitrow));
		map.put("keyword", keyword);
	    String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetPlaceStoreResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	public GetPlacehopdetailResponse getPlaceshopdetail(final String id){
		GetPlacehopdetailResponse response=new GetPlacehopdetailResponse();
		// id is concatenated unencoded, as in the other detail lookups.
		final String url = CommonUtils.serverBasePathUrl +"getplaceshopdetail.xml.php?id="+id;
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetPlacehopdetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	public GetDiningstoreDetailResponse getDiningshopdetail(final String id){
		GetDiningstoreDetailResponse response=new GetDiningstoreDetailResponse();
		final String url = CommonUtils.serverBasePathUrl +"getdiningshopdetail.xml.php?id="+id;
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetDiningstoreDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	

	public GetHappystoreDetailResponse getHappyshopdetail(final String id){
		GetHappystoreDetailResponse response=new GetHappystoreDetailResponse();
		final String url = CommonUtils.serverBasePathUrl +"gethappyshopdetail.xml.php?id="+id;
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetHappystoreDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	
	/*
	@ 注册用户
	*/
	public Integer registeruser(final String telephone,final String password){
		Integer integer;
		// Only telephone and password come from the caller, and both are encoded. Every other
		// profile field is a fixed constant, so all accounts created here share the same
		// placeholder profile.
		final String url = "http://www.service.example/wap/register.ashx"+ "?op=reg&name="+Uri.encode(telephone)+"&pwd="+Uri.encode(password)+"&tname="+"ANDROIDUSER"+"&sex="+"1"+"&type="+"2"+"&com="+"ANDROIDUSERCOM"+"&email="+"user@mail.example"+"&addr="+"ANDROIDHOME"+"&tel="+"10000000000"+"&qq="+"100000000"+"&qytype="+"ANDROID"+"&count="+"1";
		
		String result = httpGet(url);
		// A blank body, which includes the "" returned after a network failure, maps to the
		// client-side code -100.
		if(!CommonUtils.isBlank(result)){
			try {
				JSONObject json = new JSONObject(result);
				// The server's own result code is passed through unchanged; -100 is reserved here
				// for a missing reply or unreadable JSON.
				integer = json.getInt("result");
			} catch (JSONException e) {
				e.printStackTrace();
				integer = -100;
			}
		}
		else
		{
			integer = -100;
		}
		return integer;
	}
	
	/*
	@ 用户登录
	*/
	public String userlogin(final String telephone,final String password){
		// Returns the raw reply, or "" on network failure; interpreting it is left to the caller.
		final String url = "http://www.service.example/wap/login.ashx"+ "?op=login&name="+Uri.encode(telephone)+"&pass="+Uri.encode(password);
		return httpGet(url);
	}
	
	/*
	@ 船舶添加
	*/
	public String addship(final String mmsi,final String uid,final String cname){
		// mmsi, cname and uid are appended unencoded, so a Chinese ship name must be encoded by
		// the caller.
		final String url = "http://www.service.example/wap/getcship.aspx?op=addcship"+ "&mmsi="+mmsi+"&cname="+cname+"&uid="+uid;
		return httpGet(url);
	}
	
	/*
	@ 船舶删除
	*/
	public String delship(final String mmsi,final String uid,final String cname){
		// Only mmsi and uid identify the ship to delete.
		final String url = "http://www.service.example/wap/getcship.aspx?op=delcship"+ "&mmsi="+mmsi+"&uid="+uid;
		
		return httpGet(url);
	}
	
	/**
	 * 预定
	 */
	public Integer bookorder(final String type,final String userid,final String storeid,
			final String goodid,final String telephone,final String contact,
			final String yujitime,final String renshu,
			final String yudingoption, final  String seriesnumber, final String remark){
		String result;
		final String url = CommonUtils.serverBasePathUrl +"bookorder.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		// userid is included only when not blank; every other field is always put, even if null.
		if(!CommonUtils.isBlank(userid)){
			map.put("userid", userid);
		}
		map.put("storeid", storeid);
		map.put("goodid", goodid);
		map.put("telephone", telephone);
		map.put("contact", contact);
		map.put("yujitime", yujitime);
		map.put("renshu", renshu);
		map.put("remark", remark);
		map.put("yudingoption", yudingoption);
		map.put("seriesnumber", seriesnumber);
	    result = httpPost(url,map);
	    Integer r;
	    try {
	    	// The reply must be a bare integer: "5" gives 5, while "" or "ok" gives -100. A body
	    	// with extra characters such as a trailing newline also gives -100, through the
	    	// NumberFormatException below.
	    	r = CommonUtils.isBlank(result)?-100:Integer.valueOf(result);
	    } catch (NumberFormatException e) {
	    	r = -100;
	    }
		return r;
	}
	
	
	public GetBookorderResponse getbookorder(final String isLogin,final String userid,
			final String telephone,final String contact,
			final String storetype){
			GetBookorderResponse response=new GetBookorderResponse();
			final String url = CommonUtils.serverBasePathUrl +"getbookorder.xml.php";
			Map<String, String> map = new HashMap<String, String>();		
			// All five fields are sent unconditionally, including the isLogin flag passed in as a
			// string.
			map.put("isLogin", isLogin);
			map.put("userid", userid);
			map.put("telephone", telephone);
			map.put("contact", contact);
			map.put("storetype", storetype);
			
			String xml=httpPost(url,map);
			Serializer serializer=new Persister();
			try{
				response=serializer.read(GetBookorderResponse.class, xml);
			}catch(Exception e){
				e.printStackTrace();
			}
		    return response;
		}
	
	public GetDiscountResponse getdiscount(Integer areaid,String catid,String bigstoreid,int startrow,int limitrow,String keyword){
		GetDiscountResponse response=new GetDiscountResponse();
		// Posts to dc.ashx under serverBasePathUrl, not to the fixed news host used by the content
		// lists.
		final String url = CommonUtils.serverBasePathUrl +"dc.ashx";
		Map<String, String> map = new HashMap<String, String>();
		if(areaid!=null){
			map.put("areaid", areaid.toString());
		}
		// catid and bigstoreid are checked only for null, so an empty string is still sent, unlike
		// the isBlank checks in the shop searches.
		if(catid!=null){
			map.put("catid", catid);
		}
		
		if(bigstoreid!=null){
			map.put("bigstoreid", bigstoreid);
		}
		map.put("startrow", String.valueOf(startrow));
		map.put("limitrow", String.valueOf(limitrow));
		map.put("keyword", keyword);
	    String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetDiscountResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	public String cancelbookorder(final String orderid){
		final String url = CommonUtils.serverBasePathUrl +"cancelbookorder.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("orderid", orderid);
	    // Returns the raw reply, or "" on network failure.
	    return httpPost(url,map);
	}
	
	public GetDiscountDetailResponse getdiscountdetail(final String storeid,final String storetype){
		GetDiscountDetailResponse response=new GetDiscountDetailResponse();
		// storeid goes out as the id parameter, with storetype selecting the kind of store;
		// neither is encoded.
		final String url = CommonUtils.serverBasePathUrl +"getdiscountdetail.xml.php?id="+storeid+"&storetype="+storetype;
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetDiscountDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	public String cancelbindservice(final String bindtype,final String seriesnumber){
		// Although the endpoint ends in .xml, the values are posted as a form, and the reply is
		// returned unparsed.
		final String url = CommonUtils.serverBasePathUrl +"cancelbindservice.xml";
		Map<String, String> map = new HashMap<String, String>();
		map.put("bindtype", bindtype);
		map.put("seriesnumber", seriesnumber);
		return httpPost(url,map);
	}
	
	/**
	 * 查询公交车站点信息
	 * @return GetBusStationResponse xml的bean解析
	 */
	public GetBusStationResponse getBusStation(){
		GetBusStationResponse response=new GetBusStationResponse();
		final String url = CommonUtils.serverBasePathUrl +"getBusStation.xml";
		String xml=httpGet(url);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetBusStationResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	/**
	 * 查询公交班次信息
	 * @return GetBusScheduleResponse xml的bean解析
	 */
	public GetBusScheduleResponse getBusSchedule(final String province,final String city){
		GetBusScheduleResponse response=new GetBusScheduleResponse();
		final String url = CommonUtils.serverBasePathUrl +"getBusSchedule.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("province", province);
		map.put("city", city);
		// The only caller of httpPostGb2312: province and city are form-encoded as GB2312, and the
		// reply is decoded as GB2312 unless it declares another charset.
		String xml=httpPostGb2312(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetBusScheduleResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Fire-and-forget share record: every exception is caught, and the reply is never examined.
	 */
	public void sharelog(final String servicecode,final String seriesnumber,final String sharetype,final String shareuser){
		try{
			final String url = CommonUtils.serverBasePathUrl +"sharelog.xml.php";
			InitDataset initDataset = new InitDataset();
			Map<String, String> map = new HashMap<String, String>();
			map.put("servicecode", servicecode);
			map.put("seriesnumber", seriesnumber);
			map.put("sharetype", sharetype);
			map.put("shareuser", shareuser);
			String xml = httpPost(url,map);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	public GetPhotoListResponse getPhotoList(){
		GetPhotoListResponse response=new GetPhotoListResponse();
		final String url = CommonUtils.serverBasePathUrl +"getPhotoList.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		// Always asks for id 1; callers cannot choose the list.
		map.put("id", "1");
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetPhotoListResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	public GetPhotoListResponse getUserPhotoList(){
		GetPhotoListResponse response=new GetPhotoListResponse();
		final String url = CommonUtils.serverBasePathUrl +"getUserPhotoList.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		// The empty map produces a POST with an empty form body.
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(GetPhotoListResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	public getPhotoDetailResponse getPhotoDetail(final String photoId){
		getPhotoDetailResponse response=new getPhotoDetailResponse();
		final String url = CommonUtils.serverBasePathUrl +"getPhotoDetail.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		// The photo id is sent in the form body and is therefore encoded by httpPost.
		map.put("photoId", photoId);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(getPhotoDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Posts a comment and parses the reply, but returns nothing, so the caller gets no signal of
	 * success or failure.
	 */
	public void comment(final String photoId,String comment,String userId){
        getPhotoDetailResponse response=new getPhotoDetailResponse();
		final String url = CommonUtils.serverBasePathUrl +"comment.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("photoId", photoId);
		map.put("comment", comment);
		map.put("userId", userId);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(getPhotoDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void supportPhoto(final String photoId,String userId){
        getPhotoDetailResponse response=new getPhotoDetailResponse();
		// Targets the same endpoint as comment; the request differs only in having no comment
		// field, and the reply is likewise not returned.
		final String url = CommonUtils.serverBasePathUrl +"comment.xml.php";
		Map<String, String> map = new HashMap<String, String>();
		map.put("photoId", photoId);
		map.put("userId", userId);
		String xml=httpPost(url,map);
		Serializer serializer=new Persister();
		try{
			response=serializer.read(getPhotoDetailResponse.class, xml);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
