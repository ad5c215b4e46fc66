/*
 * Shows the ships customised by the user in CommonUtils.userid and lets the user locate one on the
 * map or cancel its customisation. The first list comes from an HTTP call in initData. Search and
 * load-more requests go through a SocketClientNew whose answers arrive in socketReceiveData; each
 * request is recorded in sendObjList under its uuid, with a list code and a page tag, so its
 * answer can be matched. The socket callbacks and the search thread never touch views: they post
 * numbered messages to timerHandler, which updates the adapter, footer and load-more button on the
 * main thread. Choosing "定位船舶" returns the ship's fields to the caller with result code 1 and
 * closes the screen.
 */
package com.talnolin.ganzhoulife.module.ais;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.nornemex.socket.CallBack_Event;
import cn.nornemex.socket.SocketClientNew;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 
 * 船舶定制
 */
public class ShipCustomActivity extends BaseActivity implements CallBack_Event{

	/**
	 * Static, so every instance shares it. It goes into the LIKE patterns of commSearch and is
	 * passed to listDataInit by message 1004. commSearch resets it to an empty string before
	 * building its queries, so '%%' matches every row.
	 */
	public static String search="";	
	MyAdapter adapter;
	/**
	 * Backs both expandable adapters: the children of group i are child.get(i).
	 */
	List<List<String>> child;
	List<String> group;
	private ProgressBar loadBar;
	private Button loadMoreButton;
	private View loadMoreView;
	/**
	 * Message 1001 gives mainBtnView the background mainBtnResid and then clears mainBtnView, but
	 * only when the resource is not -1 and the view is non-null.
	 */
	protected View mainBtnView;
	protected int mainBtnResid;
	protected TextView rsView;
	protected boolean isDialogShow;
	private String mapIndex;
	private ProgressDialog mpDialog;
	private ListView flv; 
	/**
	 * In commSearch, page n covers row numbers n*15 to (n+1)*15; moreclick increments pageIndex.
	 */
	int pageSize = 15;
	int pageIndex = 0;
	protected final int btnBackChangeNum = 100;
	public SocketClientNew scn;
	public ais_ship_po selectAis_ship=null;
	/**
	 * Pending socket requests. Each entry keeps the uuid returned by send_10H and a list code: -1
	 * for the custom-ship query from listDataInit, -200 for the search from commSearch. It also
	 * keeps a tag, "c_<page>" for the current page or "n_<page>" for the next one. Both
	 * socketReceiveData overloads find an answer by uuid and remove the entry once it is handled.
	 */
	public List<sendObj> sendObjList = new ArrayList<sendObj>();
	public final String CONN_ERR = "无法连接远程服务器，请稍候重试或者联系管理员";
	/**
	 * Shows the spinner at once. After a 2000 ms delay it increments pageIndex and posts 1004 from
	 * a new thread, which issues listDataInit. The button text is reset right after that post,
	 * before any answer comes; the answer drives the footer again through 1005, 1006 or 1009.
	 */
	View.OnClickListener moreclick = new View.OnClickListener() {//更多
		public void onClick(View v) {
			loadBar.setVisibility(View.VISIBLE);
			loadMoreButton.setText("正在加载中...");
			new Handler().postDelayed(new Runnable(){ 
				public void run() { 
					pageIndex++;
					new Thread(
							new Runnable() {
						
								public void run() {
									timerHandler.sendEmptyMessage(1004);	
								}
							}
						).start();
					
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
				}
				
			}, 2000);
		}
	};
	
	//长按删除定制功能
	AdapterView.OnItemLongClickListener itemLongClick=new AdapterView.OnItemLongClickListener(){
		// Asks for confirmation and then calls delship for the ship at the pressed position.
		// Unlike the tap menu, this leaves the row in shipList; only the server reply's
		// notifyDataSetChanged refreshes the list. Returning false reports the long press as not
		// consumed.
		public boolean onItemLongClick(AdapterView<?> parent, View v,int position, long id) {
			final ais_ship_po po = shipList.get(position);
			if (po != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("提示");
				builder.setMessage("删除定制？");
				builder.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
	
							}
						});
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								delship(po.getMmsi(), CommonUtils.userid, "");	
							}
						}
						).show();
			}
			return false;
		}
	};	
	
	//单击定位船舶功能
	AdapterView.OnItemClickListener itemClick=new AdapterView.OnItemClickListener(){
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// A final copy, so the anonymous dialog listeners can capture the position after
			// onItemClick returns.
			final int position1=position;  
			String spjk[] = { "定位船舶", "取消定制" };
			new AlertDialog.Builder(context).setTitle("请选择监控类型")
					.setItems(spjk, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The ship is looked up when an option is chosen, not when the row was
							// tapped, so it reads whatever shipList holds at that moment.
							final ais_ship_po po = shipList.get(position1);
							switch (which) {
							case 0:
								if (po != null) {
									// Packs the ship's position, names, MMSI, company, course,
									// speed, time and dimensions into the result intent; width and
									// length go under "w" and "l". setResult(1, ...) followed by
									// finish hands them to the activity that started this screen.
									Intent intent = new Intent();
									intent.putExtra("x", po.x);
									intent.putExtra("y", po.y);
									intent.putExtra("cn", po.cn);
									intent.putExtra("en", po.en);
									intent.putExtra("mmsi", po.mmsi);
									intent.putExtra("company", po.company);
									intent.putExtra("course", po.course);
									intent.putExtra("speed", po.speed);
									intent.putExtra("time", po.time);
									intent.putExtra("w", po.shipWidth);
									intent.putExtra("l", po.shipLength);
									setResult(1, intent);
									finish();
								}
								break;
							case 1:	
								if (po != null) {
									AlertDialog.Builder builder = new AlertDialog.Builder(context);
									builder.setTitle("提示");
									builder.setMessage("删除定制？");
									builder.setNegativeButton("取消",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int which) {
						
												}
											});
									builder.setPositiveButton("确定",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {	
													// delship only starts an asynchronous request. The
													// row is removed from shipList and the list
													// refreshed at once, without waiting for the
													// server's "result" value.
													delship(po.getMmsi(), CommonUtils.userid, "");
													shipList.remove(position1);
													adapter.notifyDataSetChanged();
													
												}
											}
											).show();
								}
								break;
							}
						}
					}).create().show();
			
				
		}
	};
	
	/**
	 * commSearch and listDataInit post 999 when the socket is missing or not connected; it shows a
	 * timeout toast.
	 */
	Handler notConnectHandler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// 无法连接远程服务器
			case 999:
				Toast.makeText(getApplicationContext(), "服务器连接超时，请稍后再试...", Toast.LENGTH_LONG).show();
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	Handler socketErrorHandler = new Handler()
	{
		// Code 102 shows the "no data" footer through 1012 and a connection-error toast. Code 103
		// reruns commSearch only when the adapter is empty, so a list that is already filled is
		// not reloaded.
		public void handleMessage(android.os.Message msg) {
			switch(msg.what)
			{				
				case 102:
					timerHandler.sendEmptyMessage(1012);
					showToast(ShipCustomActivity.this,CONN_ERR);
					
					break;			
				case 103:
					if(adapter.getCount() == 0)
					{
						commSearch();
					}
					break;
			}
		};
	};
	/**
	 * One row per ais_ship_po in mData. setList only swaps the backing list, so callers must call
	 * notifyDataSetChanged afterwards.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		List<ais_ship_po> mData;
		private TextView textView;
		public MyAdapter(Context context,List<ais_ship_po> _mData) {
			this.mData = _mData;
			this.mInflater = LayoutInflater.from(context);
		}
		
		public void setList(List<ais_ship_po> list) {
			this.mData = list;
		}

		public int getCount() {
			return mData.size();// 返回数组的长度
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * The label is the Chinese name, else the English name, else the MMSI alone; when a name
		 * exists, the MMSI is appended in brackets. For example, cn empty, en "ABC" and mmsi
		 * "123456789" give "ABC(123456789)". A supplied convertView is reused, so only the text is
		 * set on each call.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			// 显示信息的一个Layout
			if (convertView == null)
				convertView = mInflater.inflate(R.layout.shipitem, null);
				
			String mmsi = mData.get(position).getMmsi();
			String shipname = mData.get(position).getCn();
			if(shipname == null || "".equals(shipname))
			{
				shipname = mData.get(position).getEn();
			}
			
			if(shipname == null || "".equals(shipname))
			{
				shipname = mmsi;
			}else
			{
				shipname += ("("+mmsi+")");
			}
	
			textView = (TextView) convertView.findViewById(R.id.shipname);

			textView.setText(shipname);
			return convertView;
		}
	}
	//创建handler timerHandler
	Handler timerHandler = new Handler(){
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
		try
		{
			switch (msg.what) {			
				case 1001:
					if(mainBtnResid!=-1 && mainBtnView!=null)
					{
						mainBtnView.setBackgroundResource(mainBtnResid);
						mainBtnView = null;
						isDialogShow=false;
					}
					break;		
				case 1003:
					loadBar.setVisibility(View.VISIBLE);
					loadMoreButton.setText("正在加载中...");
					break;
				case 1004:
					loadBar.setVisibility(View.VISIBLE);
					loadMoreButton.setText("正在加载中...");
					
					hc = 0;
					listDataInit(search);
					break;
				case 1005:
					loadMoreButton.setEnabled(false);
					loadMoreButton.setVisibility(View.GONE);
					// The button was just hidden, so this only checks that a footer is attached
					// before removing it.
					if(loadMoreButton.getVisibility()==View.GONE && flv.getFooterViewsCount()>0){
						flv.removeFooterView(loadMoreView);
					}
					break;
				case 1006:
					// msg.obj must be a List<ais_ship_po>. Its entries are appended to shipList,
					// so repeated answers add rows rather than replacing them; the footer is then
					// removed.
					List<ais_ship_po> list = (List<ais_ship_po>) msg.obj;
					
						shipList.addAll(list);
						adapter.setList(shipList);
						adapter.notifyDataSetChanged();
						
					loadMoreButton.setEnabled(false);
					loadMoreButton.setVisibility(View.GONE);
					if(loadMoreButton.getVisibility()==View.GONE && flv.getFooterViewsCount()>0){
						flv.removeFooterView(loadMoreView);
					}
					break;					
				case 1009:
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
					loadMoreButton.setEnabled(true);		
					loadMoreButton.setVisibility(View.VISIBLE);
					break;
				case 1007:	
					// Only the adapter gets the new empty list; shipList keeps its rows. The
					// footer's children are replaced by one centered "no data" text, and the
					// footer is removed and then re-added so it is attached exactly once.
					adapter.setList(new ArrayList<ais_ship_po>());
					adapter.notifyDataSetChanged();

					rsView = new TextView(getApplicationContext());
					rsView.setTextSize(20);
					rsView.setGravity(Gravity.CENTER);
					rsView.setLayoutParams(new WindowManager.LayoutParams(
							WindowManager.LayoutParams.FILL_PARENT,
							WindowManager.LayoutParams.FILL_PARENT));
					((LinearLayout)loadMoreView).removeAllViews();
					((LinearLayout)loadMoreView).addView(rsView);
					rsView.setText("没有搜索到相关数据!");
					flv.removeFooterView(loadMoreView);
					flv.addFooterView(loadMoreView);
					break;
				case 1010:
					// The load-more button is put back into the footer only when the footer has no
					// children, and the footer is attached only if the list has none.
					if (loadMoreView != null
							&& ((LinearLayout) loadMoreView).getChildCount() == 0) {
						((LinearLayout) loadMoreView).addView(loadMoreButton);
					}
					if (flv.getFooterViewsCount() == 0) {
						flv.addFooterView(loadMoreView);
					}
					// The search result replaces shipList as a whole, and a new MyAdapter is built
					// around it. The button is shown only when at least one ship came back.
					shipList = (List<ais_ship_po>) msg.obj;
					if (shipList == null || shipList.size() == 0) {
						loadMoreButton.setVisibility(View.GONE);
					} else {
						loadMoreButton.setVisibility(View.VISIBLE);
					}
					adapter = new MyAdapter(getApplicationContext(), shipList);
					if (flv != null) {
						flv.setAdapter(adapter);
					}
					flv.setOnItemClickListener(itemClick);
					break;				
				case 1011:
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
					break;		
				case 1012:
					// Refreshes the current rows without clearing them, then shows the same "no
					// data" footer as 1007.
					adapter.notifyDataSetChanged();
	
					rsView = new TextView(getApplicationContext());
					rsView.setTextSize(20);
					rsView.setGravity(Gravity.CENTER);
					rsView.setLayoutParams(new WindowManager.LayoutParams(
							WindowManager.LayoutParams.FILL_PARENT,
							WindowManager.LayoutParams.FILL_PARENT));
					((LinearLayout)loadMoreView).removeAllViews();
					((LinearLayout)loadMoreView).addView(rsView);
					rsView.setText("没有搜索到相关数据!");
					flv.removeFooterView(loadMoreView);
					flv.addFooterView(loadMoreView);
					break;	
			}	
		}
		catch(Exception e){}
		}
	};

	/*
	 * 返回结果
	 */
	private List<companyPO> CompanyList = new ArrayList<companyPO>();
	/**
	 * The rows behind the list. itemClick and itemLongClick index into it by position, so it must
	 * stay in step with the adapter's list.
	 */
	List<ais_ship_po> shipList = new ArrayList<ais_ship_po>();

	protected int shipSearchListSize = 200;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The socket client gets this activity as its CallBack_Event and starts on its own thread
		// before the layout exists. Its answers reach socketReceiveData, and onDestroy stops it.
		scn = new SocketClientNew(this,CommonUtils.aisSocketHost,CommonUtils.aisSocketPort);
			
		new Thread(scn).start();		
		super.onCreate(savedInstanceState);
		
		
		
		this.setTitle("我的定制");
		this.setTitleLeftClickable(true);
		setContentView(R.layout.shipcomlist);
		flv = (ListView) findViewById(R.id.flv);
		initListView(flv);
		initData();
	}

	// 初始化listview
	private void initListView(ListView flv) {
		// The footer, spinner and button are created only once, so later calls keep the same
		// views. Both the footer and its button trigger moreclick.
		if (loadMoreView == null)
			loadMoreView = getLayoutInflater().inflate(R.layout.loadmorenews,
					null);
		if (loadBar == null)
			loadBar = (ProgressBar) loadMoreView.findViewById(R.id.loadBar);
		if (loadMoreButton == null)
			loadMoreButton = (Button) loadMoreView
					.findViewById(R.id.loadMoreButton);
		loadMoreView.setOnClickListener(moreclick);
		loadMoreButton.setOnClickListener(moreclick);

		// The first adapter wraps shipList itself, so the addAll in 1006 shows up after
		// notifyDataSetChanged.
		if (adapter == null)
			adapter = new MyAdapter(getApplicationContext(), shipList);
		if (flv != null) {
			flv.setAdapter(adapter);
		}
		flv.setOnItemClickListener(itemClick);
	}
	/**
	 * With no network it shows a toast and sends nothing. Otherwise it asks
	 * GanzhouLifeServicesAsyncTask to delete the customisation, passing mmsi, uid and an empty
	 * string. A reply whose "result" is "1" refreshes the list and shows a confirmation; a reply
	 * that is not JSON only has its stack trace printed.
	 */
	private void delship(String mmsi,String uid,String cname) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
		} else {			
			GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this, "正在删除定制...", "服务器错误");
			svr.delship(mmsi, uid, "", new ServiceCallbackListener(){
				public void callback(Object result) {
					try {
						   JSONObject jsonObj=new JSONObject(result.toString());		   
				           String type= jsonObj.get("result").toString();   
				           if(type.equals("1")){
				        	   adapter.notifyDataSetChanged();
				        	   Toast.makeText(context, "删除定制成功！", Toast.LENGTH_LONG).show();
				          }
				          
	
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}		
				public void failure(Object Reason) {
				}
			});
		}
	}
	/**
	 * Runs on a new thread because send_10H goes over the socket. It clears pending requests,
	 * resets pageIndex to 0 and search to "", and sends two paged queries with list code -200: the
	 * current page tagged "c_0" and the next page tagged "n_1". With pageSize 15, their row-number
	 * ranges are 0 to 15 and 15 to 30. If the socket is not connected, it only posts 999.
	 */
	public void commSearch(){
		new Thread(
			new Runnable()
			{
				
				public void run() {
					sendObjList.clear();
					if(scn!=null && scn.isConnected)
						{
						pageIndex = 0;
						search ="";
						String sql = "select m,x,y,c,s,cn,en,com,dt from( \n";
						sql += "	SELECT  m, x, y, c, s, cn, en, com,dt,row_number() over(ORDER BY m desc) rn \n";
						sql += " from (select mmsi       as m,\n"; 
						sql += "  ename      as en,  longitude  as x,\n";
						sql += "  latitude   as y,  hjx        as c,\n";
						sql += "  speed      as s,  cname      as cn,\n";
						sql += "  createtime as dt,\n";
						sql += "  ComName    as com\n";
						sql += "  from dbo.ShipDynamicView) t\n";			
						// Rows are numbered by MMSI in descending order, and only nine-character
						// MMSIs are kept. search is matched against the MMSI and,
						// case-insensitively, against both names.
						sql += "  where len(t.m)=9 and (t.m like '%"+search+"%' or upper(t.cn) like upper('%"+search+"%') or upper(t.en) like upper('%"+search+"%')) )tb where tb.rn between  " +	 pageIndex * pageSize + " and " + (pageIndex + 1) * pageSize;	
						try {								
							timerHandler.sendEmptyMessage(1003);
							String uuid = scn.send_10H(2, "m,x,y,c,s,cn,en,com,dt", sql);
							// The stored uuid lets socketReceiveData match the answer; the tag
							// "c_"+pageIndex marks it as the current page.
							sendObjList.add(new sendObj(-200,uuid,"c_"+pageIndex,0,0));	
							GlobalUtil.Log(null, "搜索当前页请求发送");
	
							sql = "select m,x,y,c,s,cn,en,com,dt from( \n";
							sql += "	SELECT  m, x, y, c, s, cn, en,dt, com,row_number() over(ORDER BY m desc) rn \n";
							sql += " from (select mmsi       as m,\n"; 
							sql += "  ename      as en,  longitude  as x,\n";
							sql += "  latitude   as y,  hjx        as c,\n";
							sql += "  speed      as s,  cname      as cn,\n";
							sql += "  createtime as dt,\n";
							sql += "  ComName    as com \n";
							sql += "  from dbo.ShipDynamicView) t \n";
							sql += "  where len(t.m)=9 and (t.m like '%" + search
									+ "%' or upper(t.cn) like upper('%" + search
									+ "%') or upper(t.en) like upper('%" + search
									+ "%')) )tb where tb.rn between  " + (1 + pageIndex)
									* pageSize + " and " + (2 + pageIndex) * pageSize;
							uuid = scn.send_10H(2, "m,x,y,c,s,cn,en,com,dt", sql);
							sendObjList.add(new sendObj(-200,uuid,"n_"+(pageIndex+1),0,0));	
							GlobalUtil.Log(null, "搜索下一页请求发送");
						} catch (UnsupportedEncodingException e) {
							
							e.printStackTrace();
						}
					}
				else
					notConnectHandler.sendEmptyMessage(999);
				}
			}).start();	
	
	}
	//针对button关闭按钮的返回处理
	protected void btnBackChangeMethod()
	{
		// Waits btnBackChangeNum (100 ms) off the main thread, then posts 1001 so the pressed
		// button gets its background resource back.
		Thread t = new Thread(new Runnable(){
			public void run() {
				try{
					Thread.sleep(btnBackChangeNum);
				}catch(InterruptedException e){e.printStackTrace();}
				timerHandler.sendEmptyMessage(1001);
			}
		});
		t.start();
	}
	//查询
	View.OnClickListener btnClickListener = new View.OnClickListener(){		
		public void onClick(View v) {
			// First sets the resource the button will be restored to, then runs the action. hc is
			// reset before a search so socketReceiveData starts from a clean state. On every click
			// the keyboard is hidden and the 100 ms restore is scheduled.
			switch(v.getId())
			{
				case R.id.btnSearch:
					mainBtnResid = R.drawable.btn0_13;
					hc=0;
					commSearch();					
					break;
				case R.id.btnBackMap://关闭功能
					mainBtnResid = R.drawable.btn0_14;	
					finish();
					break;
			}	
			hideInput();		
			btnBackChangeMethod();
		}	
	};
	List<ais_ship_po> tmpShips = new ArrayList<ais_ship_po>();
	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// Each entry of tmpShips becomes an item with id i+1, titled by its Chinese name or else
		// its English name, followed by the MMSI in brackets.
		menu.setHeaderTitle("搜索结果");
		for(int i=0; i<tmpShips.size(); i++)
		{
			String title = tmpShips.get(i).getCn();
			if(title == null || title.length() == 0)
			{
				title = tmpShips.get(i).getEn();
			}
			menu.add(0, i+1, 0, title+"("+tmpShips.get(i).getMmsi()+")");
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Whatever item is chosen, the screen finishes with result code 1 and an intent without
		// extras.
		Intent intent = new Intent();
		setResult(1, intent);
		finish();
		return super.onContextItemSelected(item);
	}
	
	@Override
	public void socketError(int status) {
		
	}
    public void showToast(Context context,String msg) {
        // Skips the toast once the activity is finishing; context must be an Activity because it
        // is cast.
        if (!((Activity) context).isFinishing()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
	
	/**
	 * 初始化船只资源数据
	 */
	public void initData(){
		
		// doInBackground fetches the customised ships for CommonUtils.comid and CommonUtils.userid
		// over HTTP; the spinner is shown before the call and hidden after it. The JSON's "result"
		// is read as the count sum, and "list" is parsed with Gson only when sum is above 0.
		AsyncTask<Void, Void, Void> mAsyncTask = new AsyncTask<Void ,Void, Void>(){
            List<ShipDynamicViewFrom> sdvList=null;
            int  sum =0;
			@Override
			protected Void doInBackground(Void... params) {
				String url=CommonUtils.aisIpPathUrl + "xxzx/Cxw!myCustomShip.action?comid=" + CommonUtils.comid + "&userid="+ CommonUtils.userid;
				System.out.println("url===" + url);
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);

				try {
					JSONObject jsonObj1 = new JSONObject(result);
					Gson gson = new Gson();
					sum=jsonObj1.getInt("result");	
					System.out.println("sum=" + sum );
					JSONArray jsonArray1 = jsonObj1.getJSONArray("list");	
					if(sum>0){
						sdvList = gson.fromJson(jsonArray1.toString(),new TypeToken<List<ShipDynamicViewFrom>>(){}.getType());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
			
			@Override
			protected void onPreExecute() {
				loadBar.setVisibility(View.VISIBLE);
				loadMoreButton.setText("正在加载中...");
				super.onPreExecute();
			}
			
			@Override
			protected void onPostExecute(Void result) {
				loadBar.setVisibility(View.INVISIBLE);
				List<ais_ship_po> aisList = new ArrayList<ais_ship_po>();
				// When sum is 0 nothing is posted, so the list stays as it was and only the
				// spinner is hidden.
				if(sum>0){
				for (ShipDynamicViewFrom sdvf : sdvList) {
					ais_ship_po po = new ais_ship_po();
					po.setX(sdvf.getX());
					po.setY(sdvf.getY());
					// Course, speed, width, length and MMSI become strings through String.valueOf,
					// while x and y are copied as they are.
					po.setCourse(String.valueOf(sdvf.getC()));
					po.setSpeed(String.valueOf(sdvf.getS()));
					po.setCn(sdvf.getCn());
					po.setEn(sdvf.getEn());
					po.setShipWidth(String.valueOf(sdvf.getW()));
					po.setShipLength(String.valueOf(sdvf.getL()));
					po.setMmsi(String.valueOf(sdvf.getMmsi()));
					po.setCompany(sdvf.getCom());
					po.settime(sdvf.getDt());
					// A ship is skipped when an earlier one has the same MMSI and the same Chinese
					// name; TextUtils.equals treats two nulls as equal. Repeated rows from the
					// server therefore collapse into one.
					boolean isExist = false;
					for (ais_ship_po ais_po : aisList) {
						if (ais_po.getMmsi().equals(po.getMmsi()) && TextUtils.equals(ais_po.getCn(), po.getCn())) {
							isExist = true;
							break;
						}
					}
					if (!isExist) {
						aisList.add(po);
					}
				}
				// Sent as 1006, which appends the ships to shipList and removes the load-more
				// footer.
				Message message = timerHandler.obtainMessage();
				message.obj = aisList;
				message.what = 1006;
				timerHandler.sendMessage(message);
	        }
			}
		};
		mAsyncTask.execute();	
	}
	
	/*
	 * 对船只列表进行初始化
	 */
	private List<Map<String, Object>> listDataInit(String _search) {
		// Sends one socket query with list code -1 and tag "c_"+pageIndex. It unions ships whose
		// parent is CommonUtils.comid (stype 0) with ships in the customisation table for
		// CommonUtils.userid (stype 1). _search is only written to the log. It returns an empty
		// list after sending, or null when the socket is down; the rows arrive later through
		// socketReceiveData. Clearing sendObjList first means late answers to earlier requests
		// match no uuid and are ignored.
		sendObjList.clear();
		GlobalUtil.Log(null, "查询:" + (_search == null ? "" : _search));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
					
			String sql = "";
			sql = "Select  mmsi as m,ename as en ,cname as cn ,longitude as x,latitude as y,csx as c,speed as s ,comname as com, width as w, length as l,createtime as dt,0 as stype FROM ShipDynamicView where parent='"+CommonUtils.comid+"' union Select  mmsi as m,ename as en ,cname as cn ,longitude as x,latitude as y,csx as c,speed as s ,comname as com, width as w, length as l,createtime as dt,1 as stype FROM ShipDynamicView where mmsi in (select mmsi from cxw_module_ship_custom where userid = '"+CommonUtils.userid+"')";
			
					if (scn!=null && scn.isConnected) {
						try {
							String uuid = scn.send_10H(2,"m,x,y,c,s,cn,en,com,dt,w,l", sql);
							 sendObjList.add(new sendObj(-1,uuid,"c_"+pageIndex,0,0));	
	
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					} else {
						notConnectHandler.sendEmptyMessage(999);
						list = null;
					}
		
		return list;
	}
	
	protected void onDestroy() {
		if(scn!=null)
		{
			// Stopping the socket client here ends delivery of answers to this activity.
			scn.stop();
		}
		super.onDestroy();
	}
	
	protected void onPause() {
		super.onPause();
	}
	public void socketReceiveData(int status, int viewid,	String uri) {
		// For the request whose uuid equals uri, a "c_" tag sets hc to 1 and shows "no data"
		// (1007). An "n_" tag shows "no data" again only when the current page already did (hc is
		// 1); otherwise it hides load-more (1005). The entry is removed and i decremented, so the
		// next entry is not skipped.
		for(int i=0;i<sendObjList.size();i++)
		{
			sendObj sendobj=sendObjList.get(i);
			if(sendobj.getUuid().equals(uri))
			{
				if(sendobj.getObj().toString().contains("c_"))
				{
					hc=1;
					timerHandler.sendEmptyMessage(1007);
				}
				else if(sendobj.getObj().toString().contains("n_"))
				{
					if(hc==1)
					{
						
						timerHandler.sendEmptyMessage(1007);	
					}
					else
						timerHandler.sendEmptyMessage(1005);
				}	
				sendObjList.remove(sendobj);
				i--;
			}

		}
	}
	
	/**
	 * Shared by both callbacks for one round of requests: 1004 and the search button reset it to
	 * 0, an empty current page sets 1, and a current page with rows sets 2.
	 */
	int hc=0;
	@Override
	public void socketReceiveData(String uuid, String tname, int count,String contents) {
		 // Handles only list codes -1 and -200, parsing contents with XMLToObject. A current-page
		 // tag with count above 0 sets hc to 2 and posts the rows: code -1 appends them (1006) and
		 // code -200 replaces the list (1010). A next-page tag with count above 0 re-enables
		 // load-more (1009). For example, an "n_1" answer with count 0 posts nothing for code -200
		 // but posts 1005 for code -1.
		 String[] pis=null;
		 List<ais_ship_po> list = new ArrayList<ais_ship_po>();
		for(int i=0;i<sendObjList.size();i++)
		{
			sendObj sendobj=sendObjList.get(i);
			if(sendobj!=null && sendobj.getUuid().equals(uuid))
			{
		        if(sendobj.getListIndex() == -1 || sendobj.getListIndex() == -200)
		        {
		        	list = XMLToObject(contents);
		        	pis=sendobj.getObj().toString().split("_");
					if(pis[0].equals("c") && count > 0)
					{
						hc=2;
						if(sendobj.getListIndex() == -1)
						{
							Message message = timerHandler.obtainMessage();
							message.obj = list;
							message.what = 1006;
				    		timerHandler.sendMessage(message);
						}else if(sendobj.getListIndex() == -200)
						{
							Message message = timerHandler.obtainMessage();
							message.obj = list;
							message.what = 1010;
				    		timerHandler.sendMessage(message);
						}
					}
					else if(pis[0].equals("n") && count > 0)
					{
						
						timerHandler.sendEmptyMessage(1009);
						
					}
		        }
				// The entry is removed whatever its code, and i is decremented so the loop keeps
				// its place.
				sendObjList.remove(sendobj);
				i--;
				// Only the custom-ship query (code -1) hides the footer when its next page is
				// empty; search answers leave it alone.
				if (pis != null&& pis[0].equals("n") && count <= 0 && sendobj.getListIndex()==-1) {
					timerHandler.sendEmptyMessage(1005);	
				}
			}

		}
		
	}
	private List<ais_ship_po> XMLToObject(String contents) {
		// Each <RECORD> match is read field by field with GlobalUtil.GetMidValue, taking group(0)
		// of each matcher as the value. A tag that does not match leaves that field unset, and
		// empty contents give an empty list.
		List<ais_ship_po> list = new ArrayList<ais_ship_po>();
		if(contents.length() > 0)
		{
			Matcher m = GlobalUtil.GetMidValue("<RECORD>", "</RECORD>", contents);
			while (m.find())
			{
				ais_ship_po po = new ais_ship_po();
				MatchResult mr = m.toMatchResult();
				String value = mr.group(0);
				
				Matcher x = GlobalUtil.GetMidValue("<x>", "</x>", value);
				if(x.find())
				{
					String strX = x.toMatchResult().group(0);
					if(strX == null || strX.length() == 0)
						strX = "0";
					// Coordinates are stored as integers scaled by 1E06 and truncated, so "114.5"
					// becomes 114500000 and empty text becomes 0. Text that is not a number makes
					// Float.valueOf throw NumberFormatException out of this method.
					po.setX((int)(Float.valueOf(strX).floatValue() * 1E06));
				}
				Matcher y = GlobalUtil.GetMidValue("<y>", "</y>", value);
				if(y.find())
				{
					String strY = y.toMatchResult().group(0);
					if(strY == null || strY.length() == 0)
						strY = "0";
					po.setY((int)(Float.valueOf(strY).floatValue() * 1E06));
				}
				Matcher course = GlobalUtil.GetMidValue("<c>", "</c>", value);
				if(course.find())
				{
					po.setCourse(course.toMatchResult().group(0));
				}
				Matcher speed = GlobalUtil.GetMidValue("<s>", "</s>", value);
				if(speed.find())
				{
					po.setSpeed(speed.toMatchResult().group(0));
				}
				Matcher cn = GlobalUtil.GetMidValue("<cn>", "</cn>", value);
				if(cn.find())
				{
					po.setCn(cn.toMatchResult().group(0));
				}
				Matcher en = GlobalUtil.GetMidValue("<en>", "</en>", value);
				if(en.find())
				{
					po.setEn(en.toMatchResult().group(0));
				}
				
		        Matcher w = GlobalUtil.GetMidValue("<w>", "</w>", value);
				if(w.find())
				{
					po.setShipWidth(w.toMatchResult().group(0));
				}
				Matcher l = GlobalUtil.GetMidValue("<l>", "</l>", value);
				if(l.find())
				{
					po.setShipLength(l.toMatchResult().group(0));
				}
				
				Matcher mmsi = GlobalUtil.GetMidValue("<m>", "</m>", value);
				if(mmsi.find())
				{
					po.setMmsi(mmsi.toMatchResult().group(0));
				}
				Matcher com = GlobalUtil.GetMidValue("<com>", "</com>", value);
				if(com.find())
				{
					po.setCompany(com.toMatchResult().group(0));
				}
				Matcher dt = GlobalUtil.GetMidValue("<dt>", "</dt>", value);
				if(dt.find())
				{
					po.settime(dt.toMatchResult().group(0));
				}
				
				// Same duplicate rule as initData: a record is dropped when an earlier one has the
				// same MMSI and Chinese name.
				boolean isExist=false;
				for(int i =0;i<list.size();i++)
				{
					if(list.get(i).getMmsi().equals(po.getMmsi()) && TextUtils.equals(list.get(i).getCn(), po.getCn()))
					{
						isExist = true;
						break;
					}
				}
				if(!isExist)
				{
					list.add(po);
				}

			}
			
		}
		return list;
	}
	/**
	 * Group labels come from group and child counts from child, but child rows are drawn from
	 * CompanyList's ship lists at the same positions, so the three must stay aligned.
	 */
	public class Adapter1 extends BaseExpandableListAdapter {

		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Each call inflates a new view instead of reusing convertView. The tag starts as true
			// and marks whether the ship can be shown on the map.
			View view = LayoutInflater.from(ShipCustomActivity.this).inflate(
					R.layout.eachildlayout, null);
			view.setTag(true);
			TextView name = (TextView) view.findViewById(R.id.name);
			if (CompanyList.get(groupPosition).getShipList() == null) {
				return view;
			}
			ais_ship_po po = CompanyList.get(groupPosition).getShipList().get(
					childPosition);
			if (po != null) {
				name.setText(po.getCn());
				// The label falls back from the Chinese name to the English name, then the MMSI,
				// then the company name plus the index and "号船"; for example, company "X" at
				// childPosition 2 gives "X2号船".
				if ("".equals(name.getText().toString())) {
					name.setText(po.getEn());
				}
				if ("".equals(name.getText().toString())) {
					name.setText(po.getMmsi());
				}
				if ("".equals(name.getText().toString())) {
					name.setText(po.getCompany() + childPosition + "号船");
				}
				// A ship with x or y equal to 0 has no usable position, so it is greyed and its
				// tag set to false.
				if (po.getX() == 0 || po.getY() == 0) {
					name.setTextColor(Color.GRAY);
					view.setTag(false);
				}
			}

			return view;
		}

		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		public int getGroupCount() {
			return group.size();
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(ShipCustomActivity.this).inflate(
					R.layout.eagrouplayout, null);
			ImageView mgroupimage = (ImageView) view
					.findViewById(R.id.imgIndicator);
			// lt_norml2 is shown while the group is expanded and lt_open2 while it is collapsed.
			mgroupimage.setImageResource(R.drawable.lt_norml2);
			if (!isExpanded) {
				mgroupimage.setImageResource(R.drawable.lt_open2);
			}
			TextView groupName = (TextView) view.findViewById(R.id.groupName);
			groupName.setText(group.get(groupPosition));
			return view;
		}

		public boolean hasStableIds() {
			return true;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	public final class ViewHolder {
		public ImageView img;
		public ImageView imgup;
		public TextView title;
		public TextView info;
		public TextView zid;
	}

	/**
	 * Draws the group and child strings as plain TextViews built by getGenericView. Its ids are
	 * not stable and its children cannot be selected.
	 */
	class ContactsInfoAdapter extends BaseExpandableListAdapter {

		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String string = child.get(groupPosition).get(childPosition);
			return getGenericView(string);
		}

		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public int getGroupCount() {
			return group.size();
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {

			String string = group.get(groupPosition);
			return getGenericView(string);
		}

		public TextView getGenericView(String s) {

			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView text = new TextView(ShipCustomActivity.this);
			text.setLayoutParams(lp);
			text.setTextSize(18f);
			text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			// The 50-pixel left padding indents every row, groups and children alike.
			text.setPadding(50, 10, 10, 10);
			text.setText(s);
			return text;

		}

		public boolean hasStableIds() {
			return false;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown for this screen.
		return false;
	}
}
