/*
 * Shows AIS ship positions on a chart page loaded into a WebView and keeps them up to date. A
 * background thread started in onStart sends message 1004 to timerHandler every four seconds. Once
 * the page has called FlexInited and reported its visible range and scale, the handler queries the
 * server for ships inside that box and converts them, and initShip streams them into the page as
 * underscore-terminated records. All Java-to-page calls go through YimaEncScriptInterface, which
 * posts javascript: loads on the main thread; the page calls back into the same object with its
 * range and with a tapped ship, which opens an info dialog for follow, track and subscription
 * actions. Ships chosen in the search or custom-list activities, or passed in the intent, are
 * centred and followed through shipCenterAt, and the my-location button runs a one-shot AMap fix
 * with a 12-second timeout.
 */
package com.talnolin.ganzhoulife.module.ais;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.FloatMath;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ZoomButton;
import android.widget.ZoomControls;

import cn.nornemex.socket.SocketClientNew;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.ShipDynamicView;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AMapLocationListener for the my-location fix and Runnable for the 12-second timeout
 * check posted on handler; the android.location-style listener methods below are empty.
 */
public class YimaEncDemo extends BaseActivity implements AMapLocationListener,Runnable
{
	private static final String TAG = "GpsActivity";
	/**
	 * Static, so it is shared across instances of this activity; every script-interface call, the
	 * touch listener and onKeyDown read it.
	 */
	private static YimaWebView webViewMap;
	/**
	 * Scale between degrees and the integers exchanged with the page, e.g. 114.5 degrees becomes
	 * 1145000000. Server results and ais_ship_po use 1E6 instead, which is why records multiply X
	 * and Y by 10.
	 */
	private final int UNI_GEO_COOR_MULTI_FACTOR = 10000000;
	/**
	 * Main-thread handler that every YimaEncScriptInterface method posts its javascript: call to.
	 */
	private Handler mHandler = new Handler();
	private YimaEncScriptInterface yimaJsObj = new YimaEncScriptInterface();
	private webview_OnTouchListener viewTouch = new webview_OnTouchListener();
	private btnZoomInMap_OnClickListener zoomInClick = new btnZoomInMap_OnClickListener();
	private btnZoomOutMap_OnClickListener zoomOutClick = new btnZoomOutMap_OnClickListener();
	private btnMyLocation_OnClickListener goToMyLocationClick = new btnMyLocation_OnClickListener();
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Set true only in FlexInited; until then the 1004 refresh and initShip do nothing.
	 */
	private boolean bFlexInitialized;
	/**
	 * Raised by GetCurLngLatRangeByJsReturn when a valid range arrives and cleared only when the
	 * scale exceeds 40000, so at closer scales the same box is queried again on every four-second
	 * tick.
	 */
	private boolean m_bRefreshCurLngLatRange = false;
	/**
	 * Visible bounds in degrees and the map scale as last reported by the page; read only by the
	 * 1004 handler.
	 */
	private double m_dCurMinLon=0;
	private double m_dCurMaxLon=0;
	private double m_dCurMinLat=0;
	private double m_dCurMaxLat=0;
	private int m_iCurScale=0;
	private boolean m_testThreadRun = true;
	private LocationManager lm;
	
	 protected boolean isDialogShow;  
	 ProgressDialog mpDialog;
	 SocketClientNew socketClient;
	    List<ais_ship_po> aisShips;
	    StringBuilder shipInfoBuilder;
	    /**
	     * Created in onCreate on the main thread, so its messages run there: 1004 refreshes ships
	     * in view, 1100 pushes aisShips to the map, 9999 shows the ship passed in the intent.
	     */
	    Handler timerHandler; 
	    /**
	     * Starts at 40000 in onCreate and is doubled or halved by the zoom buttons.
	     */
	    int scale ;
	    int bottomScale;
	    Thread  getShipsTd;
	    /**
	     * Loop flag for getShipsTd; cleared in onPause and onDestroy so the thread leaves its loop
	     * after its current sleep.
	     */
	    boolean getShipsRun;
	    /**
	     * Accumulates ship records inside initShip and is emptied after each flush to the page.
	     */
	    String shipsInfos = "";
	    private EditText etSearch;
	    private ImageView btnSearch;
	    private ImageView btnShipList;
	    /**
	     * Static holder of the ship to centre on; filled by onActivityResult, initShipDynamicView
	     * or selectShip and read by shipCenterAt.
	     */
	    private static ais_ship_po selectAis_ship ;
	    String uuid = null;
	    /**
	     * Ship passed in the launching intent, if any; read by initShipDynamicView.
	     */
	    private ShipDynamicView   shipDynamicView;
	    
	    @Override  
	    public void onCreate(Bundle savedInstanceState)
	    {  
	        super.onCreate(savedInstanceState);  
	        	
	        setContentView(R.layout.activity_yima_enc_demo);
	      
	        setTitleLeftClickable(true);
	        setTitle("AIS地图");
	        bFlexInitialized=false;
	        
	        scale = 40000;
	        
	        btnGoMyLocation=(ZoomButton)findViewById(R.id.btnGoMyLocation);
	        btnGoMyLocation.setOnClickListener(goToMyLocationClick);
	        
	        zoomControlMap=(ZoomControls)findViewById( R.id.zoomControlsMap );
	        zoomControlMap.setOnZoomInClickListener(zoomInClick);
	        zoomControlMap.setOnZoomOutClickListener(zoomOutClick);
	        
	        timerHandler = new Handler(){
	        	 public void handleMessage(Message msg) {   
	        	      switch (msg.what) {   
	        	      case 1004:    // 刷新地图渲染区域内的船舶
	        	      	getShipsRun = true;
	        	         if(bFlexInitialized==true && m_bRefreshCurLngLatRange==true){
	          	       	  // Above scale 40000 no query is made and the range flag is dropped until
	          	       	  // the page reports a new range; 40000 is also the value FlexInited
	          	       	  // passes to setStartShowShipScaleMethod.
	          	       	  if (m_iCurScale > 40000 ) {
	          	       		  m_bRefreshCurLngLatRange = false;
	          	       		  break;
	          	       	  }
	          	       	  // Degrees to integer millionths for the query, e.g. 114.5 becomes
	          	       	  // 114500000; the cast truncates toward zero.
	          	       	  int iMinX = (int)(m_dCurMinLon * 1E06);
	          	       	  int iMaxY = (int)(m_dCurMaxLat * 1E06);
	          	       	  int iMaxX = (int)(m_dCurMaxLon * 1E06);
	          	       	  int iMinY = (int)(m_dCurMinLat * 1E06);
	          	       	
	          	       	  getShipbyDw(iMinX, iMaxX, iMinY, iMaxY);
	          	         }
	         			break;
	        	      case 1100://测试地图接口
	        	    	  initShip();
	        	      	break;
	        	      case 9999:
	        	    	  initShipDynamicView();
	        	    	  break;
	        	      default:   
	        	       break;
	        	    }   
	        	   }   
	        	  };   
	        
    		webViewMap=(YimaWebView)findViewById(R.id.webViewMap);
        	        	
    		//去除滚动条
    		webViewMap.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    		webViewMap.setScrollBarStyle(0);
    		//绑定视图OnTouch事件
    		webViewMap.setOnTouchListener(viewTouch);
    		webViewMap.getSettings().setAllowFileAccess(true);
    		webViewMap.getSettings().setBuiltInZoomControls(true);//设置手动缩放
    		webViewMap.getSettings().setDefaultTextEncodingName("UTF-8");
    		// 启用JavaScript     
            webViewMap.getSettings().setJavaScriptEnabled(true);  
            // 设置是否可以插件化     
	        webViewMap.getSettings().setPluginState(WebSettings.PluginState.ON);
	        
            // 设置是否弹出提示窗
            webViewMap.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webViewMap.requestFocus(); 
            //绑定与JavaScript交互调用的接口
	        webViewMap.addJavascriptInterface(yimaJsObj, "YimaEncAndroidInterface");
	        
    		try {
    			// Loads the chart page. The clients below are attached after this call, and an
    			// exception here returns before they, the search buttons and the intent extras are
    			// set up.
    			webViewMap.loadUrl("http://map.example:800/WebEnc/WebYimaEnc.html");
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			return;
    		}
    		
    		try {
    			//支持WebChromeClient
    			webViewMap.setWebChromeClient(new WebChromeClient()
    			{
    				public void onProgressChanged(WebView view, int progress)
    				{
    					// Any progress below 100 shows the loading title; 100 restores the plain
    					// title.
    					if (progress == 100) {
    						setTitle("AIS地图");
    					} else {
    						setTitle("AIS地图-地图加载中...");
    					}
    				}
    			});
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			return;
    		}
    		
    		try {
    			webViewMap.setWebViewClient(new WebViewClient()
    			{
    				// Links outside the chart site are handed to the system through ACTION_VIEW;
    				// links on the site load in this WebView. Returning true in both cases stops
    				// the WebView's default handling.
    				public boolean shouldOverrideUrlLoading(WebView view,String url)
    				{
    					// 海图站点以外的链接交给系统打开，不在带有YimaEncAndroidInterface的webview中加载
    					if (!url.startsWith("http://map.example:800/")) {
    						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    						return true;
    					}
    					// 使当前的webview处理跳转
    					view.loadUrl(url);
    					// 处理完成
    					return true;
    				}
    				// Any certificate error cancels the load rather than proceeding.
    				@Override
    				public void onReceivedSslError(WebView view, SslErrorHandler handler,SslError error) {
    					// SSL证书错误时取消加载
    					handler.cancel();
    				}
    				@Override
    				public void onPageFinished(WebView view, String url) {
    					super.onPageFinished(view, url);
    				}
    			});
    		} catch (Exception ex) {
    			ex.printStackTrace();
    			return;
    		}
    		getShipsRun = true; 
      		
    		        //定位船舶
            etSearch=(EditText)findViewById(R.id.etSearch);
    		btnSearch=(ImageView) this.findViewById(R.id.btnSearch);
    		btnShipList=(ImageView) this.findViewById(R.id.btnShipList);
    		btnSearch.setOnClickListener(btnClickListener);
    		btnShipList.setOnClickListener(btnClickListener);
    		
    		// Extras from the launching intent prefill the search box; mapIndex is read but not
    		// used.
    		Bundle extras = getIntent().getExtras();
    		if (extras != null) {
    			@SuppressWarnings("unused")
    			String mapIndex = extras.getString("mapIndex");
    			String search=extras.getString("search");
    			this.etSearch.setText(search);
    		}
    		// A ShipDynamicView in the intent is shown by posting 9999 to timerHandler after 500
    		// ms, which runs initShipDynamicView on the main thread.
    		this.shipDynamicView = (ShipDynamicView) getIntent().getSerializableExtra("shipDynamicView");
    		if(shipDynamicView!=null){
    			timerHandler.sendEmptyMessageDelayed(9999,500);
    		}
    		
    } 
    /**
     * Shared click handler for the search and ship-list buttons; both launch with request code 1,
     * whose result onActivityResult handles.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnSearch:
				hideInput();
				// Blank or whitespace-only input shows a toast instead of searching; the untrimmed
				// text is what gets passed on.
				if (etSearch.getText().toString().trim().length()>0) {
					Intent it=new Intent(getApplicationContext(),
							ShipSearchActivity.class);
					it.putExtra("mapIndex", "0");
					it.putExtra("search", etSearch.getText().toString());
					startActivityForResult(it, 1);
				}else
				{
					Toast.makeText(YimaEncDemo.this, "请输入查询条件！", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.btnShipList:
				// The custom ship list needs a logged-in user in CommonUtils.loginUser; otherwise
				// only a toast is shown.
				if(CommonUtils.loginUser!=null){
					Intent it=new Intent(getApplicationContext(),
							ShipCustomActivity.class);
					startActivityForResult(it, 1);

				}else{
					Toast.makeText(YimaEncDemo.this, "查询定制船舶需先登录，谢谢！", Toast.LENGTH_LONG).show();
				}
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Starts a new polling thread each time the activity starts; onPause clears getShipsRun so the
	 * previous thread leaves its loop.
	 */
	protected void onStart() {
		getShipsRun = true; 
		getShipsTd = new Thread(new Runnable() {
			private int s;
		
		    @Override
		    public void run() {
				try {  
					// The first tick waits one second, then 1004 is sent every four seconds while
					// getShipsRun holds. Interruptions are only printed, so the loop keeps going.
					Thread.sleep(1000); 
				} catch (InterruptedException e) { 
					e.printStackTrace(); 
				} 
				 
				while (getShipsRun) {
					
					m_testThreadRun = true;
					 // The work is handed to timerHandler so the map fields and the WebView are
					 // touched on the main thread.
					 timerHandler.sendEmptyMessage(1004); 
					try {
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				m_testThreadRun = false;
		    }
        }); 
		getShipsTd.start();
		super.onStart();
	}

    /**
     * Pushes aisShips to the page as records of twelve comma-separated fields (mmsi, name, x*10,
     * y*10, course, speed, length, width, online, company, time, focus), each ended by "_", then
     * restyles focused ships and redraws. Any exception is swallowed.
     */
    public void initShip() {
    	try{
    		if (bFlexInitialized==true && aisShips != null) {
        		List<String> focusShips = new ArrayList<String>();
        		ais_ship_po testShipInfo;
        		int shipsCount = aisShips.size();
        		for( int shipNum=0; shipNum<shipsCount; shipNum++ )
        		{
        			testShipInfo = aisShips.get(shipNum);
        			String shipname = "";
        			// The Chinese name is used when present and non-empty; otherwise the English
        			// name.
        			if(testShipInfo.getCn()!=null && !testShipInfo.getCn().equals("")){
        				shipname = testShipInfo.getCn();
        			}else{
        				shipname = testShipInfo.getEn();
        			}
        			String company = "其他公司";
        			if(testShipInfo.getCompany()!=null){
        				company = testShipInfo.getCompany();
        			}
        			String time = testShipInfo.gettime();
        			// X and Y are stored in millionths of a degree; times 10 gives the 1E7 form
        			// the page expects, e.g. 114500000 becomes 1145000000.
        			shipsInfos += testShipInfo.getMmsi() + "," + shipname + "," + testShipInfo.getX()*10 + "," + testShipInfo.getY()*10
        			+ ","  + testShipInfo.getCourse() + "," + testShipInfo.getSpeed()
        			+ "," + testShipInfo.getShipLength() + "," + testShipInfo.getShipWidth() + "," + testShipInfo.isOnline()
        			+ "," + company + "," + time;
        			String shipFocus = testShipInfo.isFocus();
        			shipsInfos += "," + shipFocus;
        			shipsInfos += "_";
        			// Batches go out whenever the index is a multiple of 100, so the first call
        			// carries ship 0 alone and later calls carry ships 1 to 100, 101 to 200 and so
        			// on; the remainder is sent after the loop.
        			if (shipNum % 100 == 0) {
        				yimaJsObj.AddShipsMethod(shipsInfos);
        				shipsInfos = "";
        			}
        			// A focused ship is listed once per MMSI even if it appears several times.
        			if (shipFocus.equals("1")) {
        				if (!focusShips.contains(testShipInfo.getMmsi())) {
        					focusShips.add(testShipInfo.getMmsi());
        				}
        			}
        		}
        		// An empty list sends nothing and does not redraw.
        		if (shipsCount > 0) {
        			if (!shipsInfos.equals("")) {
        				yimaJsObj.AddShipsMethod(shipsInfos);
        			}
        			shipsCount = focusShips.size();
        			for (int j = 0; j < shipsCount; j++) {
        				String tempMmsi = focusShips.get(j);
        				// Focused ships get an orange fill and black border and have their style
        				// switched on; a single DrawCurrentVesselsAndTracks call then redraws
        				// everything.
        				yimaJsObj.SetSingleShipFillColorAndBorderColorMethod(tempMmsi, "#FA591E", "#000000");
        				yimaJsObj.SetSingleShipShowStyleOrNotMethod(tempMmsi, true);
        			}
        			yimaJsObj.DrawCurrentVesselsAndTracksMethod();
        			shipsInfos = "";
        		}
    		}
    	}catch(Exception e){
    	}
    }
    
    /**
     * Asks the server for ships inside a box given in millionths of a degree and, back on the main
     * thread, replaces aisShips and redraws through initShip. Note the mapping: longitude1 and
     * longitude2 take min and max X, but latitude1 takes max Y and latitude2 min Y.
     */
    public void getShipbyDw(final int iMinX,final int iMaxX,final int iMinY,final int iMaxY) {

		 new AsyncTask<Void, Void, Void>() {
    		List<ShipDynamicView> sdvList = null;
    		int sum=0;
    		@Override
    		protected Void doInBackground(Void... params) {
    			GanzhouLifeServices gs = new GanzhouLifeServices();
    			String url = CommonUtils.aisIpPathUrl+"xxzx/Cxw!findShipByDw.action?longitude1="+String.valueOf(iMinX)+"&longitude2="+String.valueOf(iMaxX)+"&latitude2="+String.valueOf(iMinY)+"&latitude1="+String.valueOf(iMaxY);
    			System.out.println("url="+url);
    			// Blocking POST on the background thread; the response is read as JSON with an
    			// integer "result" count and a "list" array.
    			String result = gs.postFrom(url);
    			JSONObject jsonObj1;
				try {
					jsonObj1 = new JSONObject(result);
					 Gson gson = new Gson();
					 // sum stays 0 if the response cannot be parsed as JSON, which makes
					 // onPostExecute skip the update and keep the previous aisShips.
					 sum=jsonObj1.getInt("result");
					 System.out.println("sum="+sum);
					 JSONArray jsonArray1 = jsonObj1.getJSONArray("list");
					 // Gson maps the list into ShipDynamicView objects only when the count is
					 // positive.
					 if(sum>0){
						 sdvList = gson.fromJson(jsonArray1.toString(),
							     new TypeToken<List<ShipDynamicView>>() { }.getType());
					 }
				} catch (JSONException e) {
						e.printStackTrace();
				}
				return null;
    			
    		}
    		 @Override
    	    protected void onPreExecute() {
    	        super.onPreExecute();
    	       
    	    }
    		 @Override
    	    protected void onPostExecute(Void result) {
    			 // Runs on the main thread. A fresh list replaces aisShips, so ships that left the
    			 // box are not resent by initShip; with no ships reported, the old list and map
    			 // stay unchanged.
    			 if(sum>0){
    				    aisShips=new ArrayList<ais_ship_po>();
    					for(ShipDynamicView sdv:sdvList){
    						ais_ship_po sitem=new ais_ship_po();
    						sitem.setMmsi(sdv.getMmsi());
    						sitem.setEn(sdv.getEname());
    						// Degrees to millionths, truncated, the same scale ais_ship_po holds
    						// for every other source here.
    						sitem.setX((int)(sdv.getLongitude() * 1E06));
    						sitem.setY((int)(sdv.getLatitude() * 1E06));
    						sitem.setCourse(String.valueOf(sdv.getHjx()));
    						sitem.setSpeed(String.valueOf(sdv.getSpeed()));
    						sitem.setCn(sdv.getCname());
    						sitem.setCompany(sdv.getComName());
    						sitem.setShipWidth(String.valueOf(sdv.getWidth()));
    						sitem.setShipLength(String.valueOf(sdv.getLength()));
    						sitem.settime(sdv.getCreatetime());
    						// The boolean online flag becomes "1" or "0" for the record string.
    						String online="1";
    						if(!sdv.getOnline()){
    							online="0";
    						}
    						sitem.setOnline(online);
    						aisShips.add(sitem);
    					}
    					initShip();
    				}
    		    super.onPostExecute(result);
    	    }
    		 @Override
    	        protected void onProgressUpdate(Void... values) {
    	            super.onProgressUpdate(values);
    	           
    	        }
    	}.execute();
    }
	 	
		    /**
		     * Runs from message 9999; copies the intent's ship into selectAis_ship at
		     * millionth-degree scale, then centres and follows it. The online flag is not copied.
		     */
		    public void initShipDynamicView(){
		    	if(shipDynamicView!=null){
			    	ais_ship_po po=new ais_ship_po();
					po.setCn(shipDynamicView.getCname());
					po.setEn(shipDynamicView.getEname());
					po.setX((int)(shipDynamicView.getLongitude() * 1E06));
					po.setY((int)(shipDynamicView.getLatitude() * 1E06));
					po.setShipLength(String.valueOf(shipDynamicView.getLength()));
					po.setShipWidth(String.valueOf(shipDynamicView.getWidth()));
					po.setMmsi(shipDynamicView.getMmsi());
					po.setCompany(shipDynamicView.getComName());
					po.setCourse(String.valueOf(shipDynamicView.getHjx()));
					po.setSpeed(String.valueOf(shipDynamicView.getSpeed()));
					po.settime(shipDynamicView.getCreatetime());
					selectAis_ship=po;
					shipCenterAt();
		    	}
		    }
   
	    /**
	     * Both launched activities use request code 1; result code 1 means a ship was chosen.
	     * Coordinates arrive as ints defaulting to 0 and are treated as millionths like the other
	     * sources, since shipCenterAt multiplies them by 10.
	     */
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			if (requestCode == 1 && resultCode == 1) {
				ais_ship_po po=new ais_ship_po();
				po.setCn(data.getStringExtra("cn"));
				po.setEn(data.getStringExtra("en"));
				po.setX(data.getIntExtra("x", 0));
				po.setY(data.getIntExtra("y", 0));
				po.setShipLength(data.getStringExtra("l"));
				po.setShipWidth(data.getStringExtra("w"));
				po.setMmsi(data.getStringExtra("mmsi"));
				po.setCompany(data.getStringExtra("company"));
				po.setCourse(data.getStringExtra("course"));
				po.setSpeed(data.getStringExtra("speed"));
				po.settime(data.getStringExtra("time"));
				selectAis_ship=po;
				shipCenterAt();
			}
		}
    
	    /**
	     * Stops the socket client if one exists, ends the polling loop and releases any pending
	     * AMap request. The loop exits only after its current sleep, so one more 1004 may still
	     * arrive.
	     */
	    protected void onPause() {
	    	if(socketClient!=null){
	    		socketClient.stop();
	    	}
	    	try{
	    		getShipsRun = false;
	    	}catch(Exception e){
	    		
	    	}
	         super.onPause();    
	         stopLocation();
    	}  
	    /**
	     * Splits the text into RECORD blocks with GlobalUtil.GetMidValue matchers and takes
	     * group(0) of each tag's match as the field value. Empty input gives an empty list, and a
	     * tag missing from a record leaves that field unset.
	     */
	    private List XMLToObject(String xmlValue) 
		{
			List al = new ArrayList();
			if(xmlValue.length() <= 0)
			{
				return al;
			}
			Matcher m = GlobalUtil.GetMidValue("<RECORD>","</RECORD>",xmlValue);
			while(m.find())
			{
				ais_ship_po aisShip = new ais_ship_po();
				String subjectVal = m.toMatchResult().group(0);
				Matcher submatcher;
				submatcher = GlobalUtil.GetMidValue("<x>", "</x>", subjectVal);
				if (submatcher.find()) {
					// x and y are parsed as floats and scaled by 1E6 to the millionth form; a
					// non-numeric value throws NumberFormatException.
					aisShip.setX((int) (1E06 * Float.valueOf(submatcher.toMatchResult().group(0))));
				}				
				submatcher = GlobalUtil.GetMidValue("<y>", "</y>", subjectVal);
				if (submatcher.find()) {
					aisShip.setY((int) (1E06 * Float.valueOf(submatcher.toMatchResult().group(0))));
				}				
				submatcher = GlobalUtil.GetMidValue("<c>", "</c>", subjectVal);
				if(submatcher.find()){
					aisShip.setCourse(submatcher.toMatchResult().group(0));
				}				
				submatcher = GlobalUtil.GetMidValue("<s>", "</s>", subjectVal);
				if(submatcher.find()){
					aisShip.setSpeed(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<w>", "</w>", subjectVal);
				if(submatcher.find()){
					aisShip.setShipWidth(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<l>", "</l>", subjectVal);
				if(submatcher.find()){
					aisShip.setShipLength(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<cn>","</cn>",subjectVal);
				if(submatcher.find()){
					aisShip.setCn(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<en>","</en>",subjectVal);
				if(submatcher.find()){
					aisShip.setEn(submatcher.toMatchResult().group(0));
				}	
				submatcher = GlobalUtil.GetMidValue("<m>","</m>",subjectVal);
				if(submatcher.find()){
					aisShip.setMmsi(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<com>","</com>",subjectVal);
				if(submatcher.find()){
					aisShip.setCompany(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<dt>", "</dt>", subjectVal);
				if(submatcher.find()){
					aisShip.settime(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<fo>", "</fo>", subjectVal);
				if(submatcher.find()){
					aisShip.setFocus(submatcher.toMatchResult().group(0));
				}
				submatcher = GlobalUtil.GetMidValue("<st>", "</st>", subjectVal);
				if(submatcher.find()){
					String is = submatcher.toMatchResult().group(0);
					aisShip.setOnline(is);
				}			
				al.add(aisShip);			
			}
			return al;
		}
	
	    /**
	     * Same socket and polling shutdown as onPause before the base class tears down.
	     */
	    protected void onDestroy() {
    	 if(socketClient!=null){
	    		socketClient.stop();
	     }
    	 try{
		     getShipsRun = false;
	     }catch(Exception e){
	    	
	     }
	     
	     super.onDestroy();         
	 } 
	    /**
	     * Back steps through the WebView's history first and finishes the activity only when there
	     * is no page to go back to; other keys return false so default handling applies.
	     */
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (webViewMap.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
				webViewMap.goBack(); // goBack()表示返回WebView的上一页面
				return true;
			} else if (webViewMap.canGoForward() && keyCode == KeyEvent.KEYCODE_BACK && keyCode == KeyEvent.KEYCODE_F) {
				webViewMap.goForward();
				return true;
			} else if (keyCode == KeyEvent.KEYCODE_BACK) { 
				finish();
			}
			return false;
		}
	  
	    /**
	     * Bridge registered as YimaEncAndroidInterface. Java-to-page methods escape string
	     * arguments with jsEscape, wrap them in single quotes and post a javascript: load to
	     * mHandler, because bridge calls can arrive off the main thread while the WebView must be
	     * driven from it. Numbers and booleans are inlined unquoted.
	     */
	    final class YimaEncScriptInterface
	    {
	    	public void ZoomActionMethod(String strZoomInOrOut)
	    	{
	    		// "1" zooms in and "-1" zooms out, as the touch listener and zoom buttons pass
	    		// them; the final copy is what the posted Runnable captures.
	    		final String zoomInOrOut = jsEscape(strZoomInOrOut);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:ZoomAction('"+zoomInOrOut+"', false, 0, 0)"); 
			            } 
	    		});
	    	}
	    	
	    	public void SetMapImagesUrlMethod(String strUrl)
	    	{
	    		final String sUrl = jsEscape(strUrl);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetMapImagesUrl('"+sUrl+"')");
			            } 
	    		});
	    	}
	    	
			/**
			 * Takes coordinates in the 1E7 integer form, as onLocationChanged passes them.
			 */
			public void GotoMyLactionByGeoPoMethod(int geoPoX,int geoPoY)
			{
				final int iGeoPoX = geoPoX;
				final int iGeoPoY = geoPoY;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:GotoMyLactionByGeoPo("+iGeoPoX+","+iGeoPoY+")");
			            } 
	    		});
			}
			
			/**
			 * Centres on a 1E7 coordinate; bSetScale and scale are passed through as boolean and
			 * integer literals.
			 */
			public void SetCenterPointMethod(int geoPoX,int geoPoY,boolean bSetScale,int scale)
			{
				final int iGeoPoX = geoPoX;
				final int iGeoPoY = geoPoY;
				final boolean isSetScale = bSetScale;
				final int iScale = scale;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetCenterPoint("+iGeoPoX+","+iGeoPoY+","+isSetScale+","+iScale+")"); 
			            } 
	    		});
			}
			
			public void SetAllShipsDefaultFillColorAndBorderColorMethod(String fillColor,String borderColor)
			{
				final String iFillColor = jsEscape(fillColor);
				final String iBorderColor = jsEscape(borderColor);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetAllShipsDefaultFillColorAndBorderColor('"+iFillColor+"','"+iBorderColor+"')");	    	
			            } 
	    		});
			}
			
			public void SetOffLineVesselsStyleMethod(String fillColor,String borderColor)
			{
				final String iFillColor = jsEscape(fillColor);
				final String iBorderColor = jsEscape(borderColor);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetOffLineVesselsStyle('"+iFillColor+"','"+iBorderColor+"')");	    	
			            } 
	    		});
			}
			
			public void SetIsShowOfflineVesselsOrNotMethod(boolean bShow)
			{
				final boolean isShow = bShow;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetIsShowOfflineVesselsOrNot("+isShow+")"); 
			            } 
	    		});
			}
			
			public void DrawCurrentVesselsAndTracksMethod()
			{
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:DrawCurrentVesselsAndTracks()"); 
			            } 
	    		});
			}
			
			/**
			 * Sends one or more "_"-terminated ship records; commas and underscores pass through
			 * jsEscape unchanged, so the record layout survives.
			 */
			public void AddShipsMethod(String strShipsInfos)
			{
				final String sInfos = jsEscape(strShipsInfos);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:AddOtherVessels('"+sInfos+"')");
			            } 
	    		});
			}
			
			public void SetOtherVesselsCurrentInfoMethod(String strShipsCurInfos)
			{
				final String sInfos = jsEscape(strShipsCurInfos);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetOtherVesselsCurrentInfo('"+sInfos+"',false)");
			            } 
	    		});
			}
			
			public void ClearCurrentShipsMethod()
			{
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:ClearCurrentShips()"); 
			            } 
	    		});
			}
			
			public void GetCurLngLatRangeMethod()
			{
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:GetCurLngLatRange()");
			            } 
	    		});
			}
			
			public void SetOtherVesselIfShowTrackMethod(String mmsi,boolean bShowOrNot)
			{
				final String shipMmsi = jsEscape(mmsi);
				final boolean bShow = bShowOrNot;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetOtherVesselIfShowTrack('"+shipMmsi+"',"+bShow+")");
			            } 
	    		});
			}
			
			public void SetSingleShipShowStyleOrNotMethod(String mmsi,boolean bShow)
			{
				final String shipMmsi = jsEscape(mmsi);
				final boolean bShowOrnot = bShow;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetSingleShipShowStyleOrNot('"+shipMmsi+"',"+bShowOrnot+")");
			            } 
	    		});
			}
			
			public void SetSingleShipFillColorAndBorderColorMethod(String mmsi,String shipColor,String shipBorderColor)
			{
				final String shipMmsi = jsEscape(mmsi);
				final String iShipColor = jsEscape(shipColor);
				final String iShipBorderColor = jsEscape(shipBorderColor);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetSingleShipFillColorAndBorderColor('"+shipMmsi+"','"+iShipColor+"','"+iShipBorderColor+"')");
			            } 
	    		});
			}
			
			public void SetCurrentHihgLightShipMethod(String mmsi)
			{
				final String shipMmsi = jsEscape(mmsi);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetCurrentHihgLightShip('"+shipMmsi+"')");
			            } 
	    		});
			}
			
			public void SetShipToFocusByMmsiMethod(String mmsi)
			{
				final String shipMmsi = jsEscape(mmsi);
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetShipToFocusByMmsi('"+shipMmsi+"')");
			            } 
	    		});
			}
			
			/**
			 * Following is set per MMSI; showShipInfo keeps at most one followed MMSI in
			 * strFollowShipMmsi.
			 */
			public void setFollowShipOrNotByMmsiMethod(String mmsi,boolean isFollow)
			{
				final String shipMmsi = jsEscape(mmsi);
				final boolean bFollow = isFollow;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:setFollowShipOrNotByMmsi('"+shipMmsi+"',"+bFollow+")");
			            } 
	    		});
			}
			
			public void setStartShowShipScaleMethod(int scale)
			{
				final int iScale = scale;
	    		mHandler.post(new Runnable() {
			            @Override
			            public void run() {
	    		    		webViewMap.loadUrl("javascript:SetStartShowShipScale("+iScale+")");
			            } 
	    		});
			}
			
	    	/**
	    	 * Page-ready callback: queues the ship-display scale threshold, a fixed centre and
	    	 * scale, default and offline ship colours, hides offline vessels and draws.
	    	 * bFlexInitialized is set after the calls are queued, which enables the 1004 refresh
	    	 * and initShip.
	    	 */
	    	public void FlexInited()
	    	{
	    		setStartShowShipScaleMethod(40000);
	    		// Centre given in the 1E7 integer form, with scale 20000.
	    		SetCenterPointMethod(1145383987,306765975,true,20000);
	            SetAllShipsDefaultFillColorAndBorderColorMethod("#ffff66","#0000FF");
	            SetOffLineVesselsStyleMethod("#999999","#0000FF");
	            SetIsShowOfflineVesselsOrNotMethod(false);
	            DrawCurrentVesselsAndTracksMethod();
	    		bFlexInitialized=true;
	    	}
	    	
			public void GetSelectShipInfoByJsReturn(String strShipInfo)
			{
				isSelectShipByScrnPo(strShipInfo);
			}
			
			/**
			 * Expects "minLon_minLat_maxLon_maxLat_scale", e.g. "114.1_25.2_115.3_26.4_20000"; a
			 * null string or any other part count is ignored and leaves the previous range in
			 * place.
			 */
			public void GetCurLngLatRangeByJsReturn(String strLonLat)
			{
				if (strLonLat != null) {
					String[] arrLonLat;
					arrLonLat = strLonLat.split("_");
					if (arrLonLat.length != 5) {
						return;
					}
					m_bRefreshCurLngLatRange = true;
					m_dCurMinLon = Double.parseDouble(arrLonLat[0]);
					m_dCurMinLat = Double.parseDouble(arrLonLat[1]);
					m_dCurMaxLon = Double.parseDouble(arrLonLat[2]);
					m_dCurMaxLat = Double.parseDouble(arrLonLat[3]);
					m_iCurScale = Integer.parseInt(arrLonLat[4]);
				}
			}

	    }
	    
	    /**
	     * Intercepts touches on the map: single-finger events go straight to the WebView, while a
	     * two-finger gesture is held back and turned into one zoom step when a finger lifts.
	     */
	    class webview_OnTouchListener implements View.OnTouchListener {
			private PointF midPoint = new PointF();
			private float oldDist;
			private boolean isZoom = false;
			private float iActionDownX = 0;
			private float iActionDownY = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_MASK strips the pointer index so secondary-pointer actions match
				// POINTER_DOWN and POINTER_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					iActionDownX = event.getX();
					iActionDownY = event.getY();
					break;
				case MotionEvent.ACTION_POINTER_DOWN:
					// Distance between the first two pointers when the second touches down,
					// compared on lift to choose the zoom direction.
					oldDist = spacing(event);
					midPoint(midPoint, event);
					isZoom = true;
					break;
				case MotionEvent.ACTION_UP:
					isZoom = false;
					if (iActionDownX == event.getX()&& iActionDownY == event.getY()) {
						getPx2dip(YimaEncDemo.this, iActionDownX);
						getPx2dip(YimaEncDemo.this, iActionDownY);
					}
					break;
				case MotionEvent.ACTION_POINTER_UP:
					if (isZoom) {
						float newDist = spacing(event);
						// Spread apart zooms in one step, pinched zooms out, an unchanged distance
						// does nothing; e.g. 200 px at the start and 320 px on lift sends "1".
						if (newDist > oldDist) {
							yimaJsObj.ZoomActionMethod("1");
						} else if (newDist < oldDist) {
							yimaJsObj.ZoomActionMethod("-1");
						}
					}
					isZoom = false;
					break;
				case MotionEvent.ACTION_MOVE:
					getPx2dip(YimaEncDemo.this, iActionDownX);
					getPx2dip(YimaEncDemo.this, iActionDownY);
					break;
				}
		
				// During a pinch the events are withheld from the WebView so it does not pan or
				// zoom on its own; returning true always consumes the event here.
				if (!isZoom) {
					webViewMap.onTouchEvent(event);
				}
				return true;
			}
		
			/**
			 * Needs at least two pointers; on POINTER_UP the lifting pointer is still part of the
			 * event, so both indices exist.
			 */
			private float spacing(MotionEvent event) {
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				return FloatMath.sqrt(x * x + y * y);
			}
		
			private void midPoint(PointF point, MotionEvent event) {
				float x = event.getX(0) + event.getX(1);
				float y = event.getY(0) + event.getY(1);
				point.set(x / 2, y / 2);
			}
		}
	    
	    /**
	     * Pixels to dp with rounding: at density 2.0, 301 px gives 150.5 + 0.5 = 151.
	     */
	    public static int getPx2dip(Context context, float pxValue)  
	    {  
	        float scale = context.getResources().getDisplayMetrics().density;//屏幕密度(每英寸的像素密度)  
	        return (int)(pxValue / scale + 0.5f);
	    }  

	    private static String jsEscape(String value) {
	    	String s = String.valueOf(value);
	    	StringBuilder sb = new StringBuilder(s.length() + 16);
	    	for (int i = 0; i < s.length(); i++) {
	    		char c = s.charAt(i);
	    		if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
	    				|| c == '&' || c == '%' || c == '\u2028' || c == '\u2029') {
	    			sb.append(String.format("\\u%04x", (int) c));
	    		} else {
	    			sb.append(c);
	    		}
	    	}
	    	return sb.toString();
	    }
	    
		/**
		 * Returns true only for a non-empty string that splits into exactly 11 comma fields, in
		 * which case the info dialog is shown; any other field count shows nothing.
		 */
		public boolean isSelectShipByScrnPo(String strShipInfo) {
			boolean bResult = false;
			if(!strShipInfo.equals("")){
				String[] arrShipInfo = strShipInfo.split(",");
				if (arrShipInfo.length == 11) {
					bResult = true;
					showShipInfo(arrShipInfo);
				}
			}
			return bResult;
		}

		/**
		 * The MMSI most recently chosen for following from the dialog, or empty when none is
		 * followed.
		 */
		private String strFollowShipMmsi = "";// 当前跟踪的船舶MMSI,目前只能支持一个船舶跟踪
		
		/**
		 * Fields by index: 0 mmsi, 1 name, 2 and 3 coordinates in 1E7 form, 4 course, 5 speed, 6
		 * length, 7 width, 8 track shown, 9 company, 10 time.
		 */
		public void showShipInfo(String[] arrShipInfo) {
			if (arrShipInfo.length == 11) {
				final String mmsi = arrShipInfo[0];
				final String shipName = arrShipInfo[1];
				// Coordinates arrive multiplied by 1E7, e.g. 1145000000 / 10000000 = 114.5.
				final double lon = Double.parseDouble(arrShipInfo[2])
						/ UNI_GEO_COOR_MULTI_FACTOR;
				final double lat = Double.parseDouble(arrShipInfo[3])
						/ UNI_GEO_COOR_MULTI_FACTOR;
				final double direction = Double.parseDouble(arrShipInfo[4]);
				final double speed = Double.parseDouble(arrShipInfo[5]);
				final double length = Double.parseDouble(arrShipInfo[6]);
				final double width = Double.parseDouble(arrShipInfo[7]);
				final boolean bShowTrackFlg = Boolean.parseBoolean(arrShipInfo[8]);
				final String companyName = arrShipInfo[9];
				final String time = arrShipInfo[10];
				// Course and speed are shown divided by 10; speed in tenths of a knot gives km/h
				// as 0.1852 times speed, e.g. 125 becomes 12.5 knots and (int) 23.15 = 23 km/h.
				String[] arrStrShipInfo = new String[]{
						"MMSI :" + mmsi,
						"船 名 :" + shipName,
						"机 构 :" + companyName,
						"经 度 :" + lon + " 'E",
						"纬 度 :" + lat + " 'N",
						"方 向 :" + direction / 10 + "  度",
						"速 度 :" + (speed / 10) + " 节("+(int)(0.1852 * speed)+"公里/小时)",
						"长 度 :" + length	+ "  米",
						"宽 度 :" + width + "  米" ,
						"时 间 :" + time
					};
				
				// Highlights the tapped ship and redraws before the dialog opens.
				this.yimaJsObj.SetCurrentHihgLightShipMethod(mmsi);
				this.yimaJsObj.DrawCurrentVesselsAndTracksMethod();
				
				String strTrackFlg = "显示轨迹";
				if(bShowTrackFlg){
					strTrackFlg = "隐藏轨迹";
				}
				final String strShipMmsi = mmsi;
				final String uid = CommonUtils.userid;
				final String strshipName = shipName; 
				final String strBShowTrackFlg = strTrackFlg;
				// The track button requests the opposite of the ship's current track flag.
				final boolean showTrackFlgOrNot = !bShowTrackFlg;//false:不显示轨迹      true:显示轨迹
				final boolean bFollowShip;
				String strFollowShip = "定位跟踪";
				// For the ship already being followed the button cancels following; for any other
				// ship it replaces the followed one.
				if (this.strFollowShipMmsi.equals(strShipMmsi)) {
					strFollowShip = "取消跟踪";
					bFollowShip = false;
				} else {
					bFollowShip = true;
				}	
		    	new AlertDialog.Builder(this).setTitle("船舶信息")
		                .setItems(arrStrShipInfo,null)  
		                .setNegativeButton(strFollowShip,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {  
								if (bFollowShip) {
									yimaJsObj.setFollowShipOrNotByMmsiMethod(strShipMmsi, true);
									strFollowShipMmsi = strShipMmsi;
								} else {
									yimaJsObj.setFollowShipOrNotByMmsiMethod(strShipMmsi, false);
									strFollowShipMmsi = "";
								}
								yimaJsObj.DrawCurrentVesselsAndTracksMethod();
							}
						} )
		                 
		                 .setNeutralButton(strBShowTrackFlg, new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int whichButton){
		                        	yimaJsObj.SetOtherVesselIfShowTrackMethod(strShipMmsi, showTrackFlgOrNot);
									yimaJsObj.DrawCurrentVesselsAndTracksMethod();
		                        }  
		                 })
		                 .setNeutralButton("加入定制", new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int whichButton){
		                        	// Subscription needs CommonUtils.userid; without it the button
		                        	// does nothing.
		                        	if(uid!=null){
		                        		addship(strShipMmsi, uid, strshipName);
		                        	}
		                        }  
		                 })
		                 .setPositiveButton("取消", null)  
		                 .show();  
			}
		}
		/**
		 * 添加定制
		 * @param mmsi
		 * @param uid
		 */
		private void addship(String mmsi, String uid, String cname) {
			// Without a network a toast is shown and no request is made; otherwise
			// GanzhouLifeServicesAsyncTask performs the add with a progress message and reports
			// through the callback.
			if(!CommonUtils.isNetworkAvailable(context)){
			     Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			}else{
				final GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,"正在添加定制...", "服务器错误");
				svr.addship(mmsi, uid, cname, new ServiceCallbackListener() {
						public void callback(Object result) {		
							// "1" in the response's result field means success. A parse error
							// leaves "-1", so the raw response text is shown instead; failures are
							// ignored.
							String resultcode = "-1";
							try {
								resultcode = new JSONObject(result.toString()).get("result").toString();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(resultcode.equals("1")){
								Toast.makeText(YimaEncDemo.this, "添加船舶定制成功", Toast.LENGTH_LONG).show();
							}else{
								Toast.makeText(YimaEncDemo.this, result.toString(), Toast.LENGTH_LONG).show();
							}
						}
						public void failure(Object Reason) {}
			    });
			}
		}
	    
			/**
			 * Sends selectAis_ship as a single record of eleven fields, without the focus field
			 * initShip adds, follows it by MMSI and redraws. selectAis_ship must already be set;
			 * both callers here assign it just before.
			 */
			public void shipCenterAt() {
				Log.v("提示", "地图定位selectAis_ship的坐标");
				String shipsInfos = "";
				String shipname = "";
				if(selectAis_ship.getCn()!=null && !selectAis_ship.getCn().equals("")){
					shipname = selectAis_ship.getCn();
				}else{
					shipname = selectAis_ship.getEn();
				}
				String company = "其他公司";
				if(selectAis_ship.getCompany()!=null){
					company = selectAis_ship.getCompany();
				}
				String time = selectAis_ship.gettime();
				// Same multiplication by 10 into the page's 1E7 coordinates as initShip.
				shipsInfos += selectAis_ship.getMmsi() + "," + shipname + "," + selectAis_ship.getX()*10 + "," + selectAis_ship.getY()*10
				+ ","  + selectAis_ship.getCourse() + "," + selectAis_ship.getSpeed()
				+ "," + selectAis_ship.getShipLength() + "," + selectAis_ship.getShipWidth() + "," + selectAis_ship.isOnline()
				+ "," + company + "," + time;
				
			
				shipsInfos += "_";
				yimaJsObj.AddShipsMethod(shipsInfos);
				// 跟踪定位船舶
				yimaJsObj.setFollowShipOrNotByMmsiMethod(selectAis_ship.getMmsi(),true);
				yimaJsObj.DrawCurrentVesselsAndTracksMethod();
			}
			
			/**
			 * Stores the chosen ship in the static field and closes the calling activity, so a
			 * later shipCenterAt here uses it.
			 */
			public static void selectShip(Activity act,ais_ship_po _selectAis_ship){
				selectAis_ship=_selectAis_ship;
				act.finish();
			}
		
		public void onLocationChanged(Location loc)
			{
			}
		
			public void onProviderDisabled(String provider)
			{
		        
			}
		
			public void onProviderEnabled(String provider)
			{
				
			}
		
			public void onStatusChanged(String provider, int status, Bundle extras)
			{
				
			}
	
			/**
			 * Epoch milliseconds to local-time text, used for the fix time in onLocationChanged.
			 */
			public static String convertToTime(long time) {
			    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			    return df.format(new Date(time));
			}
			
			/**
			 * Null when no location request is active; set by the my-location button and cleared
			 * by stopLocation.
			 */
			private LocationManagerProxy mAMapLocManager = null;
			/**
			 * Runs the 12-second timeout check on the main thread.
			 */
			private Handler handler = new Handler();
			/**
			 * Starts AMap updates through the "lbs" provider, every 5 seconds or 10 metres, and
			 * schedules run() 12 seconds later as a timeout. The first fix in onLocationChanged
			 * moves the map and stops updates.
			 */
			class btnMyLocation_OnClickListener implements View.OnClickListener {   
	        	
	    		public void onClick(View v) {
	    			mAMapLocManager = LocationManagerProxy.getInstance(YimaEncDemo.this);
	    			// 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
	    			// 注意设置合适的定位时间的间隔，并且在合适时间调用removeUpdates()方法来取消定位请求
	    			// 在定位结束后，在合适的生命周期调用destroy()方法
	    			mAMapLocManager.requestLocationUpdates("lbs", 5*1000, 10, YimaEncDemo.this);
	    			handler.postDelayed(YimaEncDemo.this, 12*1000);
	    		}
	        }
			/**
			 * scale doubles on zoom in and halves with integer division on zoom out, e.g. 40000
			 * becomes 80000 or 20000.
			 */
			class btnZoomInMap_OnClickListener implements View.OnClickListener {
				public void onClick(View v) {
					scale *= 2;
					yimaJsObj.ZoomActionMethod("1");
				}
			}
			class btnZoomOutMap_OnClickListener implements View.OnClickListener {
				public void onClick(View v) {
					scale /= 2;
					yimaJsObj.ZoomActionMethod("-1");
				}
			}
			/**
			 * Timeout check: with no fix received yet, a toast is shown and updates are stopped.
			 */
			public void run() {
				if(aMapLocation==null){
					Toast.makeText(this,"12秒内还没有定位成功，停止定位",Toast.LENGTH_LONG).show();
					stopLocation();//销毁掉定位
				}
				
			}
			/**
			 * Can be called repeatedly: after the first call the manager is null and later calls
			 * do nothing.
			 */
			private void stopLocation(){
				if(mAMapLocManager!=null){
					mAMapLocManager.removeUpdates(this);
					mAMapLocManager.destory();
				}
				mAMapLocManager = null;
			}
			/**
			 * Set by a fix; run() reads null as a timed-out request.
			 */
			private AMapLocation aMapLocation;//用于判断定位超时
			/**
			 * Remembers the fix for the timeout check, shows coordinates, accuracy, time and
			 * description, moves the map there and stops further updates.
			 */
			public void onLocationChanged(AMapLocation location) {
				if(location!=null){
					this.aMapLocation = location;
		        	Double geoLat = location.getLatitude();
		        	Double geoLng = location.getLongitude();
		        	String cityCode = "";
		        	String desc = "";
		        	Bundle locBundle = location.getExtras();
		        	if(locBundle != null){
		        		cityCode = locBundle.getString("citycode");
		        		desc = locBundle.getString("desc");
		        	}
		        	String str = ("定位成功:("+ geoLng + "," + geoLat + ")"
		        	+ "\n精    度    :"+location.getAccuracy()+"米"
		        			+ "\n定位时间:"+convertToTime(location.getTime())
		        	+ "\n位置描述:"+ desc
		        	);
		        	Toast.makeText(this, str,Toast.LENGTH_LONG).show();
		        	// Degrees times 1E7, truncated, e.g. 114.5 becomes 1145000000, the form
		        	// GotoMyLactionByGeoPo takes.
		        	int curLon = (int)(geoLng * UNI_GEO_COOR_MULTI_FACTOR);
		            int curLat = (int)(geoLat * UNI_GEO_COOR_MULTI_FACTOR);
		            // 移动到我的位置
		            this.yimaJsObj.GotoMyLactionByGeoPoMethod(curLon,curLat);
		            stopLocation();//销毁掉定位
				}
			} 
	        
	        //定位到当前位置的按钮
	        private ZoomButton  btnGoMyLocation=null;
	        //地图上的zoom
	        private ZoomControls zoomControlMap=null;
}
