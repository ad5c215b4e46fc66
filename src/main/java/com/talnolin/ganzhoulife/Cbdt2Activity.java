/*
 * Looks up the logged-in user, then that user's ships, and shows the ship names in a list; tapping
 * a ship offers a choice between a reverse-geocoded address dialog and a map screen fed with the
 * ship's dynamic data. The work runs as a chain of background tasks. initName must succeed before
 * initShipList runs, and its results fill clist. A list tap opens initBuilder, whose choice calls
 * getJWD to fetch data into the shared field shipDynamicView. That data then goes either to
 * testUrlRes, which shows the result through showDlwz, or to toAIS. The shared fields are written
 * in doInBackground and read later on the main thread.
 */
package com.talnolin.ganzhoulife;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.CxwModuleShip;
import com.talnolin.ganzhoulife.bean.CxwNormalUser;
import com.talnolin.ganzhoulife.bean.DwAddress;
import com.talnolin.ganzhoulife.bean.ShipDynamicView;
import com.talnolin.ganzhoulife.module.ais.YimaEncDemo;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//船舶动态页面
public class Cbdt2Activity extends Activity{

	/**
	 * Filled by initShipList's background step; row positions in cbdt_ship_lv match its indices,
	 * which initBuilder relies on.
	 */
	private List<CxwModuleShip> clist;	//模块船舶信息
	private TextView cbdt_title_tv;
	private ListView cbdt_ship_lv;		//模块船舶列表
	
	/**
	 * Reset and refilled by every getJWD call and read in that call's onPostExecute.
	 */
	private ShipDynamicView shipDynamicView;//船舶动态信息
	/**
	 * The index of each entry is the "which" value that initBuilder maps to type 1 or type 2 in
	 * getJWD.
	 */
	private String[] module = {"地理位置信息","AIS定位"};
	
	private CxwNormalUser cxwNormalUser;

	public CxwNormalUser getCxwNormalUser() {
		return cxwNormalUser;
	}

	/**
	 * Called from initName once the server returns a user.
	 */
	public void setCxwNormalUser(CxwNormalUser cxwNormalUser) {
		this.cxwNormalUser = cxwNormalUser;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbdt2);
		
		// Must follow setContentView, because findViewById only finds views in the inflated
		// layout.
		initView();
	}

	public void initView() {
		cbdt_title_tv = (TextView)findViewById(R.id.cbdt2_title_tv);
		cbdt_ship_lv = (ListView) findViewById(R.id.cbdt2_ship_lv);
		// Starts the request chain; the ship list is only requested after the user lookup
		// succeeds.
		initName();
	}
	
	public void initName(){
		new AsyncTask<Void, Void, Void>(){

			// Stays null unless the response has result 1; then onPostExecute does nothing, so
			// neither the title nor the ship list is loaded.
			private CxwNormalUser cnu = null;
			protected Void doInBackground(Void... params) {
				String url = CommonUtils.aisIpPathUrl + "xxzx/Cbdt!findCxwNormalUser.action?userName=" + CommonUtils.loginUser;
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);

				try {
					JSONObject jsonObj1 = new JSONObject(result);
					int res = jsonObj1.getInt("result");
					Gson gson = new Gson();
					if(res == 1){
						// The nested "bean" object is turned back into text so that Gson can map
						// it onto CxwNormalUser.
						cnu = gson.fromJson(jsonObj1.getJSONObject("bean").toString(),CxwNormalUser.class);
					}
				} catch (JSONException e) {
					// A response that is not valid JSON, or that lacks "result", ends here and
					// leaves cnu null.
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
				// onPostExecute runs on the main thread, where the title view may be updated and
				// the next request started.
				if(cnu != null){
					setCxwNormalUser(cnu);
					cbdt_title_tv.setText(cnu.getTrueName());
					initShipList();
				}
				super.onPostExecute(result);
			}
			
		}.execute();
	}
	
	public void initShipList(){
		new AsyncTask<Void, Void, Void>(){

			protected Void doInBackground(Void... params) {
				String url = CommonUtils.aisIpPathUrl + "xxzx/Cbdt!findCxwModuleShips.action?userName=" + CommonUtils.loginUser;
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);

				try {
					JSONObject jsonObj1 = new JSONObject(result);
					// The "size" field controls whether "list" is read; a size of 0 leaves clist
					// unchanged.
					int res = jsonObj1.getInt("size");
					JSONArray jsonArray;
					if(res >0){
						jsonArray = jsonObj1.getJSONArray("list");
						if (jsonArray != null) {
							Gson gson = new Gson();
							clist = gson.fromJson(jsonArray.toString(),new TypeToken<List<CxwModuleShip>>(){}.getType());
						}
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
				int size = 0;
				if(clist != null){
					size = clist.size();
				}
				
				// Names are copied in list order, so row i shows clist.get(i); for example, 3
				// ships give rows 0 to 2.
				String[] str = new String[size];
				for(int i=0;i<size;i++){
					str[i]=clist.get(i).getCname();
				}
				
				// When the list is empty, no adapter and no click listener are set.
				if(size>0){
					cbdt_ship_lv.setAdapter(new ArrayAdapter<String>(Cbdt2Activity.this,android.R.layout.simple_list_item_1, str));
					cbdt_ship_lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

						public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
							initBuilder(position);
						}
						
					});
				}
				super.onPostExecute(result);
			}
			
		}.execute();
	}
	
	public void initBuilder(final int position){
		AlertDialog.Builder builder=new AlertDialog.Builder(Cbdt2Activity.this);
		builder.setTitle("请选择功能");
		//监听选项
		builder.setSingleChoiceItems(module,-1,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// position is the tapped row index, and it indexes clist directly.
				CxwModuleShip ship = clist.get(position);
				if(which==0){
					getJWD(ship.getMmsi(),1);
				}else if(which ==1){
					getJWD(ship.getMmsi(),2);
				}
			}
		});
		
		//返回
		builder.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	public void getJWD(final String mmsi, final int type){
		new AsyncTask<Void, Void, Void>(){

			protected Void doInBackground(Void... params) {
				// Cleared first, so a failed lookup leaves null instead of the previous ship's
				// data.
				shipDynamicView = null;
				String url = CommonUtils.aisIpPathUrl + "xxzx/Cbdt!findShipDynamicView.action?mmsi=" + mmsi;
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					int res = jsonObj1.getInt("result");
					JSONObject bean;
					if(res ==1){
						bean = jsonObj1.getJSONObject("bean");
						if (bean != null) {
							Gson gson = new Gson();
							shipDynamicView = gson.fromJson(bean.toString(),ShipDynamicView.class);
						}
					}
					
				} catch (Exception e) {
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
				try {
					// Type 1 needs data before it geocodes; type 2 passes the value on even when
					// null, and toAIS checks for that.
					if(type ==1){
						if(shipDynamicView != null){
							// Latitude and longitude are passed as strings through String.valueOf
							// and joined into the geocoding query.
							testUrlRes(String.valueOf(shipDynamicView.getLatitude()), String.valueOf(shipDynamicView.getLongitude()));
						}
					}else if(type ==2){
						toAIS(shipDynamicView);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}
			
		}.execute();
		
	}
	
	public void toAIS(ShipDynamicView shipDynamicView){
		// A null value does nothing, so a failed lookup opens no screen.
		if(shipDynamicView != null){
			Intent it = new Intent(getApplicationContext(),YimaEncDemo.class);
			Bundle mBundle = new Bundle();  
	        // The value goes under the key "shipDynamicView", and putSerializable requires the
	        // type to be Serializable.
	        mBundle.putSerializable("shipDynamicView", shipDynamicView);  
	        it.putExtras(mBundle);  
			startActivity(it);
		}
	}
	
	public void showDlwz(String msg){
		new AlertDialog.Builder(Cbdt2Activity.this).setTitle("地理信息")//设置对话框标题  
        .setMessage(msg)//设置显示的内容  
        .setNegativeButton("返回",new DialogInterface.OnClickListener() {//添加返回按钮  
        	public void onClick(DialogInterface dialog, int which) {//返回按钮不做额外处理  
        	}
	    }).show();
	}
	
	public void testUrlRes(final String lat, final String lng) throws IOException { 
		
		new AsyncTask<Void, Void, Void>() {
			// Holds the raw response first and is replaced by the built address text only if
			// parsing succeeds; after a JSONException the raw response is what gets shown.
			private String res = "";

			protected Void doInBackground(Void... params) {
				// The "l" parameter is "lat,lng" in that order.
				String path = "http://gc.ditu.aliyun.com/regeocoding?l="+ lat+","+ lng+"&type=111";
				GanzhouLifeServices gs = new GanzhouLifeServices();
				res = gs.postFrom(path);

				JSONArray jsonArray1;
				try {
					jsonArray1 = new JSONObject(res).getJSONArray("addrList");
					if (jsonArray1 != null) {
						Gson gson = new Gson();
						List<DwAddress> list = gson.fromJson(jsonArray1.toString(),new TypeToken<List<DwAddress>>() {}.getType());
						
						// Each entry's admName starts a segment, segments are joined by "|", and
						// name and addr are added with ";". For example, entries (X, name N) and
						// (Y, addr D) give "X" then "X;N" then "X;N|Y" then "X;N|Y;D". An entry
						// without admName adds its parts to the previous segment.
						String admname, name, addr, str = "";
						for (DwAddress dw : list) {
							admname = dw.getAdmName();
							name = dw.getName();
							addr = dw.getAddr();
							if (!StringProcessing.checkNull(admname)) {
								if (!StringProcessing.checkNull(str)) {
									str = str + "|"+ dw.getAdmName();
								} else {
									str = dw.getAdmName();
								}
							}
							if (!StringProcessing.checkNull(name)) {
								str = str + ";" + dw.getName();
							}
							if (!StringProcessing.checkNull(addr)) {
								str = str + ";" + dw.getAddr();
							}
						}
						// An empty addrList yields an empty message.
						res = str;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				showDlwz(res);
			}
			
		}.execute();
	}
	
	/**
	 * Tapping 取消 runs cancelHandler and tapping 确定 runs confirmHandler; either may be null, and
	 * AlertDialog buttons close the dialog after their listener runs.
	 */
	public void showConfirmDialog(String title,String msg,final ConfirmHandler confirmHandler,final ConfirmHandler cancelHandler){
		AlertDialog.Builder builder=new AlertDialog.Builder(Cbdt2Activity.this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if(cancelHandler!=null){
					cancelHandler.confirm();
				}
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {
				if(confirmHandler!=null){
					confirmHandler.confirm();
				}
			}

		}).show();
	}
	
}
