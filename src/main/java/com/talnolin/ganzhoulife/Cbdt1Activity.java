/*
 * Lists the logged-in user's ships and opens a location, video or AIS view for a chosen ship. A
 * chain of AsyncTasks drives it: onCreate fetches the user, and only on success fetches the ship
 * list into slist. A tap then opens initBuilder's dialog, which leads to getJWD (location or AIS)
 * or to commCheck (video). slist and shipDynamicView are written on background threads and read
 * later on the UI thread.
 */
package com.talnolin.ganzhoulife;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.CxwNormalUser;
import com.talnolin.ganzhoulife.bean.DwAddress;
import com.talnolin.ganzhoulife.bean.SShipList;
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

public class Cbdt1Activity extends Activity {
	private ListView cbdt_ship_lv;
	private TextView cbdt_title_tv;
	/**
	 * Stays null until initShipList parses a non-empty list; ListView positions index into it.
	 */
	private List<SShipList> slist = null;
	/**
	 * Order matters: initBuilder reads index 0 as location, 1 as video and 2 as AIS.
	 */
	private String[] module = { "地理位置信息", "船舶视频", "AIS定位" };
	private CxwNormalUser cxwNormalUser;

	/**
	 * Reset and filled by getJWD's background work, then read in its onPostExecute; null when the
	 * lookup failed.
	 */
	private ShipDynamicView shipDynamicView;
	
	
	
	
	public CxwNormalUser getCxwNormalUser() {
		return cxwNormalUser;
	}

	public void setCxwNormalUser(CxwNormalUser cxwNormalUser) {
		this.cxwNormalUser = cxwNormalUser;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbdt1);
		initView();
	}

	public void initView() {
		cbdt_title_tv = (TextView) findViewById(R.id.cbdt_title_tv);
		cbdt_ship_lv = (ListView) findViewById(R.id.cbdt_ship_lv);
		initName();
	}
	
	public void initName(){
		final AsyncTask<Void,Void,Void> at=new AsyncTask<Void, Void, Void>() {
			// Carries the parsed user from doInBackground to onPostExecute. It stays null unless
			// the reply has result 1 and parses.
			CxwNormalUser cnu=null;

			@Override
			protected Void doInBackground(Void... params) {
				// Builds aisIpPathUrl + "xxzx/Cbdt!findCxwNormalUser.action?userName=" +
				// loginUser, with the user name appended as-is.
				String url = new StringBuilder(
						String.valueOf(CommonUtils.aisIpPathUrl))
				.append("xxzx/Cbdt!findCxwNormalUser.action?")
				.append("userName=").append(CommonUtils.loginUser).toString();
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int res = jsonObject.getInt("result");
					Gson gson = new Gson();
					if(res == 1){
						cnu=gson.fromJson(jsonObject.getJSONObject("bean").toString(), CxwNormalUser.class);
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
				// Only a found user sets the title and triggers initShipList, so no ships load
				// without one.
				if(cnu!=null){
					setCxwNormalUser(cnu);
					cbdt_title_tv.setText(cnu.getTrueName());
					initShipList();
				}
				super.onPostExecute(result);
			}			
		};
		at.execute();		
	}

	public void initShipList() {
		 new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				String url = new StringBuilder(String.valueOf(CommonUtils.aisIpPathUrl)).append(
						"xxzx/Cbdt!findShipLists.action?").append("userName=")
						.append(CommonUtils.loginUser).toString();
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// "list" is read only when "size" is positive; otherwise slist keeps its
					// previous value.
					int res = jsonObject.getInt("size");
					if (res > 0) {
						JSONArray jsonArray = jsonObject.getJSONArray("list");
						if (jsonArray != null) {
							Gson gson = new Gson();
							slist = gson.fromJson(
									jsonArray.toString(),
									new TypeToken<List<SShipList>>() {
									}.getType());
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
				int size=0;
				if(slist!=null){
					size=slist.size();
				}
				// Names keep slist's order, so a clicked position is also the slist index passed
				// to initBuilder.
				final String[] str = new String[size];
				
				for (int i = 0; i < str.length; i++) {
					str[i] = slist.get(i).getShipName();
				}
				// With no ships the adapter and click listener are never set, so the list stays
				// empty.
				if (size > 0) {
					cbdt_ship_lv.setAdapter(new ArrayAdapter<String>(Cbdt1Activity.this,
							android.R.layout.simple_list_item_1, str));
					cbdt_ship_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							initBuilder(position);
						}
					});
				}
				super.onPostExecute(result);
			}
		}.execute();
	}

	public void initBuilder(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择功能");
		// -1 preselects nothing, and each tap acts at once while the dialog stays open.
		builder.setSingleChoiceItems(module, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SShipList ssl = slist.get(position);
						if (which == 0) {
							getJWD(ssl.getMmsi(), 1);
						} else if (which == 1) {
							final List<SShipList> list = ssl.getSslist();
							// Labels keep the order of list, so the nested dialog's which indexes
							// list directly.
							String[] camerStr = new String[list.size()];
							int index = 0;
							for (SShipList camer : list) {
								// A non-zero deviceState adds the 不在线 suffix to the label.
								if (Integer.valueOf(camer.getDeviceState()) != 0) {
									camerStr[index] = camer.getDeviceName()+"--->不在线";
								} else {
									camerStr[index] = camer.getDeviceName();
								}
								index++;
							}
							AlertDialog.Builder cameraBuilder = new AlertDialog.Builder(
									Cbdt1Activity.this);
							cameraBuilder.setTitle("请选择视频");
							cameraBuilder.setSingleChoiceItems(camerStr, -1,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SShipList cpo = list.get(which);
											String st = cpo.getRtsp();
											String cameraid = String.valueOf(cpo.getOrgid());
											int cpostatus = Integer.valueOf(cpo.getDeviceState());
											commCheck(st, cpostatus, cameraid);
										}
									});
							cameraBuilder.setNegativeButton("返回",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface negativeDialog,
												int which) {
											negativeDialog.dismiss();
										}
									});
							cameraBuilder.show();
						} else if (which == 2) {
							getJWD(ssl.getMmsi(), 2);
						}
					}
				});
		builder.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}

	private void commCheck(final String addr,final int status,final String cameraid) {
		// Status 1 stops with a toast; any other status continues to the address check.
		if (status == 1) {
			Toast.makeText(this,"设备不在线！", Toast.LENGTH_SHORT).show();
		} else {
			// A null or empty stream address stops here with a toast.
			if (addr == null || "".equals(addr)) {
				Toast.makeText(Cbdt1Activity.this,"地址不完整！", Toast.LENGTH_SHORT).show();
			} else {
				try {
					// Implicit intent with a custom action. If no installed activity handles it,
					// startActivity throws, and the catch offers to download the plugin.
					Intent in = new Intent("com.ztenv.ui.VideoPlayer");
					Bundle localBundle = new Bundle();  
					localBundle.putString("url", addr);  					
					in.putExtras(localBundle);
					startActivity(in);
				} catch (Exception e) {
					// The cancel handler is null, so 取消 only closes the dialog.
					showConfirmDialog("下载提示", "查看船舶视频需要安装视频查看插件，是否下载安装？",
							new ConfirmHandler() {
								
								@Override
								public void confirm() {
									// Opens serverBasePathUrl + "msa_plugs.apk" with ACTION_VIEW
									// so another app handles the download.
									String url=CommonUtils.serverBasePathUrl+"msa_plugs.apk";
									Intent browserIntent =  new Intent(Intent.ACTION_VIEW );  
									browserIntent.setData(Uri.parse(url)); 
									startActivity(browserIntent);
								}
							}					
							, null);
			
				}
			}
		}
	}

	/**
	 * type 1 shows the reverse-geocoded address and type 2 opens the AIS view. shipDynamicView is
	 * cleared first, so a failed lookup shows nothing.
	 */
	public void getJWD(final String mmsi,final int type) {
		 new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// Cleared before each request so a failed lookup leaves null rather than the
				// previous ship.
				shipDynamicView = null;
				String url = new StringBuilder(String.valueOf(CommonUtils.aisIpPathUrl))
						.append("xxzx/Cbdt!findShipDynamicView.action?")
						.append("mmsi=").append(mmsi).toString();
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObject = new JSONObject(result);
					int res = jsonObject.getInt("result");
					// Only result 1 with a bean yields a ShipDynamicView; any exception leaves it
					// null.
					if (res == 1) {
						
						JSONObject bean = jsonObject.getJSONObject("bean");
						if(bean!=null){
							Gson gson = new Gson();
							shipDynamicView=gson.fromJson(bean.toString(), ShipDynamicView.class);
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
					// Type 1 needs a non-null view; type 2 passes even null to toAIS, which
					// ignores it.
					if(type==1&&shipDynamicView!=null){
						testUrlRes(String.valueOf(shipDynamicView.getLatitude()),String.valueOf(shipDynamicView.getLongitude()));
					}else if(type==2){
						toAIS(shipDynamicView);
					}
					
				} catch (IOException e) {
					e.printStackTrace();
				}
				
			}		
		}.execute();		
	}

	
	public void toAIS(ShipDynamicView shipDynamicView){
		// A null view launches nothing.
		if(shipDynamicView!=null){
			Intent it = new Intent(getApplicationContext(),YimaEncDemo.class);
			Bundle mBundle = new Bundle();  
            // The view goes to YimaEncDemo as a Serializable extra under the key
            // "shipDynamicView".
            mBundle.putSerializable("shipDynamicView", shipDynamicView);  
            it.putExtras(mBundle);
			startActivity(it);
		}		
	}

	/**
	 * The 返回 listener is empty because an AlertDialog button already dismisses the dialog.
	 */
	public void showDlwz(final String msg){
		new AlertDialog.Builder(this).setTitle("地理信息").setMessage(msg)
		.setNegativeButton("返回", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {					
				
			}
		}).show();
	}
	
	/**
	 * Reverse-geocodes lat,lng through the public Aliyun service and shows the text. res starts as
	 * the raw reply and is replaced only if addrList parses, so a parse failure shows the raw
	 * reply.
	 */
	public void testUrlRes(final String lat,final String lng) throws IOException {
		new AsyncTask<Void, Void, Void>() {
			String res="";
			@Override
			protected Void doInBackground(Void... params) {
				String path = "http://gc.ditu.aliyun.com/regeocoding?l="
						+ lat + "," + lng + "&type=111";
				GanzhouLifeServices gs = new GanzhouLifeServices();
				res = gs.postFrom(path);
				try {
					JSONObject jsonObject = new JSONObject(res);
					JSONArray jsonArray1 = jsonObject.getJSONArray("addrList");
					if (jsonArray1 != null) {
						Gson gson = new Gson();
						List<DwAddress> list = gson.fromJson(
								jsonArray1.toString(),
								new TypeToken<List<DwAddress>>() {
								}.getType());
						// Joins entries with "|" and fields with ";": admName starts a segment and
						// name and addr are appended after ";". For two entries where checkNull
						// rejects only the first addr and the second name, {A, N, X1} and {B, N2,
						// X} give "A;N|B;X".
						String str = "";
						for (DwAddress dw : list) {
							String admname = dw.getAdmName();
							String name = dw.getName();
							String addr = dw.getAddr();
							if(!StringProcessing.checkNull(admname)){
								if(!StringProcessing.checkNull(str)){
									str+="|"+dw.getAdmName();
								}else{
									str=dw.getAdmName();
								}
							}
							if(!StringProcessing.checkNull(name)){
								str+=";"+dw.getName();
							}
							if(!StringProcessing.checkNull(addr)){
								str+=";"+dw.getAddr();
							}					
						}
						res= str;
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
	 * Either handler may be null, in which case that button only closes the dialog.
	 */
	public void showConfirmDialog(String title, String msg,
			final ConfirmHandler confirmHandler, 
			final ConfirmHandler cancelHandler) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (cancelHandler != null) {
							cancelHandler.confirm();
						}
					}
				});
		builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {							
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
								if (confirmHandler != null) {
									confirmHandler.confirm();
								}
							}
						}).show();
	}	
}
