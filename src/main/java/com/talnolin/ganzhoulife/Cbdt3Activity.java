/*
 * Lists the ships the current user has subscribed to and lets the user add, locate or remove a
 * subscription. initData fetches the list on a background task, converts each record into an
 * ais_ship_po, drops duplicates and posts the result to timerHandler. timerHandler refills
 * shipList in place for MyAdapter. The button opens ShipSearchActivity, and its result goes to
 * addship, which reloads the list on success. Tapping a row opens a menu whose choices call getJWD
 * for a reverse-geocoded address or the AIS map view, or call delship after a confirmation.
 */
package com.talnolin.ganzhoulife;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.DwAddress;
import com.talnolin.ganzhoulife.bean.ShipDynamicView;
import com.talnolin.ganzhoulife.module.ais.ShipDynamicViewFrom;
import com.talnolin.ganzhoulife.module.ais.ShipSearchActivity;
import com.talnolin.ganzhoulife.module.ais.YimaEncDemo;
import com.talnolin.ganzhoulife.module.ais.ais_ship_po;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cbdt3Activity extends Activity {
	/**
	 * Backing list for the adapter. It is only refilled in place (clear then addAll) or shrunk by
	 * remove, so the adapter keeps pointing at this same object.
	 */
	List<ais_ship_po> shipList = new ArrayList<ais_ship_po>();
	private ListView cbdt_ship_lv;
	MyAdapter adapter;
	private ShipDynamicView shipDynamicView;
	private Button cbdt_btn; 
	/**
	 * Menu labels for initBuilder; their indices 0, 1 and 2 are the which values it switches on.
	 */
	private String[] module = new String[] { "地理位置信息", "AIS定位", "取消定制" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cbdt3);
		initView();
	}

	public void initView() {
		cbdt_ship_lv = (ListView) this.findViewById(R.id.cbdt3_ship_lv);
		cbdt_btn = (Button) this.findViewById(R.id.cbdt3_btn1);
		// initData's result reaches the list through timerHandler, which updates this adapter, so
		// the adapter must exist before initData runs.
		adapter = new MyAdapter(this.getApplicationContext(), shipList);
		cbdt_ship_lv.setAdapter(adapter);
		initData();
		cbdt_ship_lv.setOnItemClickListener(itemClick);
		cbdt_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it = new Intent(getApplicationContext(),ShipSearchActivity.class);
				it.putExtra("mapIndex", "0");
				it.putExtra("search", "");
				// Request code 1 ties the chosen ship to the check in onActivityResult.
				startActivityForResult(it,1);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	       // Only result code 1 for request 1 counts as a chosen ship; any other result is
	       // ignored. Of the fields copied into po, the mmsi and cn values are sent to addship
	       // together with the current user id.
	       if (requestCode == 1 && resultCode==1) {  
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
	    	   String strShipMmsi = po.getMmsi();
            	String uid = CommonUtils.userid;
            	String strshipName = po.getCn();
               addship(strShipMmsi,uid,strshipName);
	       }  
	} 
	/**
	 * Checks the network first and shows a toast instead of calling the service when none is
	 * available. The callback reads the result field. A JSON error leaves resultcode at -1, so any
	 * value other than 1 shows the raw response text, while 1 reloads the list through initData.
	 */
	private void addship(String mmsi, String uid, String cname) {
		if(!CommonUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return ;
		}
		GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,"正在添加定制...","服务器错误");
		svr.addship(mmsi, uid, cname, new ServiceCallbackListener() {
			public void callback(Object result) {
				String resultcode="-1";
				try {
					resultcode=new JSONObject(result.toString()).get("result").toString();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (resultcode.equals("1")) {
					Toast.makeText(Cbdt3Activity.this, "添加船舶定制成功",Toast.LENGTH_LONG).show();
					initData();
				} else{
					Toast.makeText(Cbdt3Activity.this, result.toString(),Toast.LENGTH_LONG).show();
				}
			}
			public void failure(Object Reason) {}
	    });
	}
	
	public void initData() {
		// 加载当前用户定制的船舶列表
		new AsyncTask<Void, Void, Void>() {
			List<ShipDynamicViewFrom> sdvList = null;
			int sum = 0;

			@Override
			protected Void doInBackground(Void... params) {
				// The query uses the server address, comid and userid held in CommonUtils.
				String url = CommonUtils.aisIpPathUrl
						+ "xxzx/Cxw!myCustomShip.action?comid=" + CommonUtils.comid  
						+ "&userid=" + CommonUtils.userid;
				System.out.println("url===" + url);
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					Gson gson = new Gson();
					// The result field is read as a count. The list array is parsed with Gson only
					// when the count is above zero, and sdvList stays null otherwise. The list
					// array must still be present, or getJSONArray throws and the error is only
					// logged.
					sum = jsonObj1.getInt("result");
					System.out.println("sum=" + sum);
					JSONArray jsonArray1 = jsonObj1.getJSONArray("list");
					if (sum > 0) {
						sdvList = gson.fromJson(
								jsonArray1.toString(),
								new TypeToken<List<ShipDynamicViewFrom>>() {
								}.getType());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			// 该方法运行在UI线程中,可以更新UI控件
			// 运行在doInBackground()之前
			protected void onPreExecute() {
				super.onPreExecute();
			}

			// 运行在doInBackground()之后
			protected void onPostExecute(Void result) {
				// Each server record becomes an ais_ship_po, with numeric course, speed, width,
				// length and mmsi turned into strings by String.valueOf.
				List<ais_ship_po> aisList = new ArrayList<ais_ship_po>();
				// When sum is zero or below nothing is posted, so the screen keeps the list it
				// showed before. The UI update goes through timerHandler with what 1006.
				if (sum > 0) {
					for (ShipDynamicViewFrom sdvf : sdvList) {
						ais_ship_po po = new ais_ship_po();
						po.setX(sdvf.getX());
						po.setY(sdvf.getY());
						po.setCourse(String.valueOf(sdvf.getC()));
						po.setSpeed(String.valueOf(sdvf.getS()));
						po.setCn(sdvf.getCn());
						po.setEn(sdvf.getEn());
						po.setShipWidth(String.valueOf(sdvf.getW()));
						po.setShipLength(String.valueOf(sdvf.getL()));
						po.setMmsi(String.valueOf(sdvf.getMmsi()));
						po.setCompany(sdvf.getCom());
						po.settime(sdvf.getDt());

						// A record is skipped when an earlier one has the same mmsi and an equal
						// cn, and TextUtils.equals also treats two nulls as equal. For example,
						// two records with mmsi 412 and cn A yield one row, while mmsi 412 with cn
						// A and cn B yield two.
						boolean isExist = false;
						for (ais_ship_po ais_po : aisList) {
							if (ais_po.getMmsi().equals(po.getMmsi())
									&& TextUtils.equals(ais_po.getCn(), po.getCn())) {
								isExist = true;
								break;
							}
						}
						if (!isExist) {
							aisList.add(po);
						}
					}
					Message message = timerHandler.obtainMessage();
					message.obj = aisList;
					message.what = 1006;
					timerHandler.sendMessage(message);
				}
			}
		}.execute();
	}


	/**
	 * Runs on the main thread; message 1006 carries the deduplicated list from initData. Copying
	 * into shipList instead of swapping references keeps initBuilder's shipList.get(position)
	 * aligned with the rows shown.
	 */
	Handler timerHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1006: {
					List<ais_ship_po> list =(List<ais_ship_po>) msg.obj;
					shipList.clear();
					shipList.addAll(list);
					adapter.setList(shipList);
					adapter.notifyDataSetChanged();
					break;
				}
				}
			} catch (Exception e) {
			}
		}
	};
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, final int position,long id) {
			initBuilder(position);
		}
	};

	/**
	 * Shows the action menu for the tapped row with no item preselected (-1). The ship is looked
	 * up by position when a choice is made, not when the dialog opens.
	 */
	public void initBuilder(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择功能");
		builder.setSingleChoiceItems(module, -1,
				new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface menu, int which) {
						final ais_ship_po ship = shipList.get(position);
						if (which == 0) {
							getJWD(ship.getMmsi(), 1);
						} else if (which == 1) {
							getJWD(ship.getMmsi(), 2);
						} else if (which == 2) {
							// Removal asks for confirmation. On confirm, the delete request is
							// started, the row is removed from shipList right after, and the menu
							// dialog is closed.
							if (ship == null) {
								return;
							}
							AlertDialog.Builder builder = new AlertDialog.Builder(
									Cbdt3Activity.this);
							builder.setTitle("提示");
							builder.setMessage("删除定制？");
							builder.setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
							builder.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											delship(ship.getMmsi(),
													CommonUtils.userid, "");
											shipList.remove(position);
											adapter.notifyDataSetChanged();
											menu.dismiss();
										}
									}).show();
						}
					}
				});
		builder.setNegativeButton("返回",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.show();
	}
	
	/**
	 * Uses the same network check as addship. On a result of 1 the callback only refreshes the
	 * adapter and shows a toast, because the row was already removed in initBuilder.
	 */
	private void delship(String mmsi, String uid, String cname) {
		if(!CommonUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return ;
		}
		GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,"正在删除定制...","服务器错误");
		svr.delship(mmsi,uid,"",new ServiceCallbackListener() {
			public void callback(Object result) {
				JSONObject jsonObj;
				try {
					jsonObj = new JSONObject(result.toString());
					if(jsonObj.get("result").toString().equals("1")){
						adapter.notifyDataSetChanged();
						Toast.makeText(Cbdt3Activity.this, "删除定制成功！", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			public void failure(Object Reason) {
			}
	    });
	}



	/**
	 * 获得经纬度地理位置
	 * 
	 * @param mmsi
	 * @param type 1 地理位置信息，2 AIS定位
	 */
	public void getJWD(final String mmsi, final int type) {
		// Fetches the ship's dynamic view by mmsi in the background and stores it in the
		// shipDynamicView field. The field is cleared first, so a failed request leaves null
		// rather than an earlier ship's data.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				shipDynamicView = null;
				String url = CommonUtils.aisIpPathUrl
						+ "xxzx/Cbdt!findShipDynamicView.action?mmsi=" + mmsi;
				// 请求服务器获取地理位置
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					if (jsonObj1.getInt("result") == 1) {
						JSONObject bean = jsonObj1
								.getJSONObject("bean");
						if (bean != null) {
							// 创建Gson对象
							Gson gson = new Gson();
							shipDynamicView = gson.fromJson(bean
									.toString(), ShipDynamicView.class);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			// 该方法运行在UI线程中,可以更新UI控件
			// 运行在doInBackground()之前
			protected void onPreExecute() {
				super.onPreExecute();
			}

			// 运行在doInBackground()之后
			protected void onPostExecute(Void result) {
				try {
					// For type 1 a missing view shows nothing; for type 2 the null check is left
					// to toAIS.
					if (type == 1) {
						if (shipDynamicView != null) {
							// Latitude is passed first, matching the lat,lng order that testUrlRes
							// puts in its query.
							testUrlRes(String.valueOf(shipDynamicView.getLatitude()),
									String.valueOf(shipDynamicView.getLongitude()));
						}
					} else if (type == 2) {
						toAIS(shipDynamicView);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}

		}.execute();
	}

	/**
	 * AIS定位
	 * 
	 * @param shipDynamicView
	 */
	public void toAIS(ShipDynamicView shipDynamicView) {

		// Passes the whole view as a Serializable extra under the key shipDynamicView, which
		// putSerializable requires ShipDynamicView to support.
		if (shipDynamicView != null) {
			Intent it = new Intent(getApplicationContext(),
					YimaEncDemo.class);
			Bundle mBundle = new Bundle();
			mBundle.putSerializable("shipDynamicView", shipDynamicView);
			it.putExtras(mBundle);
			startActivity(it);
		}
	}
	public void showDlwz(String msg) {
		new AlertDialog.Builder(this).setTitle("地理信息") .setMessage(msg)
				.setNegativeButton("返回", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	

	/***
	 * 根据经纬度解析地理位置并显示
	 * 
	 * @throws IOException
	 */
	public void testUrlRes(final String lat, final String lng) throws IOException {
		// Reverse-geocodes the coordinates with an HTTP lookup and shows the text through
		// showDlwz. res starts as the raw response and is replaced by formatted text only when
		// addrList parses, so on a JSON error the raw response is shown.
		new AsyncTask<Void, Void, Void>() {
			String res = "";

			@Override
			protected Void doInBackground(Void... params) {
				// 请求服务器获取地理位置
				String path = "http://gc.ditu.aliyun.com/regeocoding?l="+lat+","+lng+"&type=111";
				GanzhouLifeServices gs = new GanzhouLifeServices();
				res = gs.postFrom(path);
				try {
					JSONObject jsonObj1 = new JSONObject(res);
					JSONArray jsonArray1 = jsonObj1.getJSONArray("addrList");
					if (jsonArray1 != null) {
						// 创建Gson对象
						Gson gson = new Gson();
						List<DwAddress> list = gson.fromJson(jsonArray1.toString(), new TypeToken<List<DwAddress>>() {}.getType());
						String text="";
						// Builds one string from all entries. Each admName that checkNull does not
						// flag starts a segment, joined to the previous one with |, and name and
						// addr are appended with ;. For example, entries (X, N, empty) and (Y,
						// empty, A) give X;N|Y;A.
						for (DwAddress dw : list) {
							String admname = dw.getAdmName();
							String name = dw.getName();
							String addr = dw.getAddr();
							if (!StringProcessing.checkNull(admname)) {
								if(!StringProcessing.checkNull(text)){
									text+="|"+dw.getAdmName();
								}else{
									text=dw.getAdmName();
								}
							}
							if (!StringProcessing.checkNull(name)) {
								text+=";"+dw.getName(); 
							}
							if (!StringProcessing.checkNull(addr)) {
								text+=";"+dw.getAddr();
							}
						}
						res=text;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(Void result) {
				showDlwz(res);
			}
		}.execute();
	}
	/**
	 * 模态框通用显示框
	 * @param msg
	 */
	public void showConfirmDialog(  final String title,final String msg, final ConfirmHandler confirmHandler, final ConfirmHandler cancelHandler) {
		// Either handler may be null. Cancel runs cancelHandler.confirm() and OK runs
		// confirmHandler.confirm(), both through the same confirm method.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (cancelHandler != null) {
							cancelHandler.confirm();
						}
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
								if (confirmHandler != null) {
									confirmHandler.confirm();
								}
							}
						}).show();

	
	}

	/**
	 * Renders each ship as one text row. mData is normally shipList itself, so calling
	 * notifyDataSetChanged after changing shipList is enough to redraw.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;// 动态布局映射
		private TextView textView;
		List<ais_ship_po> mData;

		public MyAdapter(Context context,List<ais_ship_po> mData) {
			this.mData = mData;
			mInflater = LayoutInflater.from(context);
		}
		public void setList(List<ais_ship_po> list){
			this.mData=list;
		}

		// 决定ListView有几行可见
		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		// 决定每行是什么样式的
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView when given and only inflates the shipitem layout for new rows.
			if (convertView == null) {
				// 加载子项的视图 shipitem
				convertView = mInflater.inflate(
						R.layout.shipitem, null);
			}
			String mmsi = mData.get(position).getMmsi();
			String shipname = mData.get(position).getCn();
			// The label prefers cn, falls back to en and appends the mmsi in parentheses; with
			// neither name it is the mmsi alone. Example: empty cn, en STAR and mmsi 412 give
			// STAR(412).
			if (shipname == null || "".equals(shipname)) {
				shipname = mData.get(position).getEn();
			}
			if (shipname != null && !"".equals(shipname)) {
				shipname += "(" + mmsi + ")";
			} else {
				shipname = mmsi;
			}
			textView = (TextView) convertView.findViewById(R.id.shipname);
			textView.setText(shipname);
			return convertView;
		}

	}

	

}
