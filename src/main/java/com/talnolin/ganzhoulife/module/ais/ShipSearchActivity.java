/*
 * Searches ships by a keyword against a remote service and shows the matches in a paged list with
 * a load-more footer. onCreate reads the intent extras, builds the list and posts message 1004 to
 * timerHandler, which calls listDataInit. listDataInit fetches one page with sendGet, parses it
 * with Gson, and in onPostExecute adds the rows to shipList (the list MyAdapter shows) and shows
 * or hides the footer. The footer raises currentPage and posts 1004 again. Tapping a row returns
 * that ship's fields with result code 1, after an optional address lookup in testUrlRes.
 */
package com.talnolin.ganzhoulife.module.ais;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.bean.DwAddress;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShipSearchActivity extends BaseActivity{
	private TextView tvTitle,tvCount;
	private ImageView imgBack,imgHome;
	private LinearLayout  layoutHome;
	private RelativeLayout layout_bottommenu;
	private View layoutBack;
	private String mapIndex;
	private ListView flv;
	private EditText etSearch;
	private ImageView btnSearch;
	private ImageView btnBackMap;
	/**
	 * onCreate sets pageSize to 17 before the first request, so 15 is never sent in the URL.
	 */
	int pageSize = 15,pageIndex = 0;
	/**
	 * Static, so the keyword is shared by every instance. It is set from the "search" extra and by
	 * the search button, and read when message 1004 is handled.
	 */
	public static String search = "";
	private int dmwidth;
	private int dmheight;
	private String showAddress;
	/**
	 * 初始化数据的视图（开始和LOADING）
	 * */
	private View loadMoreView;
	/**
	 * 加载更多的按钮（内容）
	 * */
	private Button loadMoreButton;
	/**
	 * 数据加载时进度条
	 * */
	private ProgressBar loadBar;
	/**
	 * One-based page number sent as currentPage. A new search resets it to 1, and each load-more
	 * adds one. When it is 1, onPostExecute clears shipList so the new rows replace the old ones.
	 */
	int currentPage = 1;
	/**
	 * Shows the progress state at once, waits 2000 ms through a UI-thread Handler, then raises the
	 * page. The new thread only posts 1004, so listDataInit still starts on the UI thread where
	 * timerHandler was created.
	 */
	View.OnClickListener moreclick = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			loadBar.setVisibility(View.VISIBLE);
			loadMoreButton.setText("正在加载中...");
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				public void run() {
					currentPage++;
					new Thread(new Runnable() {
						public void run() {
							timerHandler.sendEmptyMessage(1004);
						}
					}).start();
				}
			}, 2000);
		}
	};
	/**
	 * Positions at or past shipList's size are ignored, such as the footer row that sits just
	 * after the last ship.
	 */
	AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			if(shipList.size() > position){
				ais_ship_po po = shipList.get(position);
				if(po!=null){
					Intent intent = new Intent();
					intent.putExtra("x", po.getX());
					intent.putExtra("y", po.getY());
					intent.putExtra("cn", po.getCn());
					intent.putExtra("en", po.getEn());
					intent.putExtra("mmsi", po.getMmsi());
					intent.putExtra("company", po.getCompany());
					intent.putExtra("course", po.getCourse());
					intent.putExtra("speed", po.getSpeed());
					intent.putExtra("time", po.gettime());
					intent.putExtra("w", po.getShipWidth());
					intent.putExtra("l", po.getShipLength());
					intent.putExtra("fo", po.getIsfocus());
					intent.putExtra("ol", po.isOnline());
					// The result is set before either finish path, so the caller gets the ship
					// data whether the activity closes now or after the address toast.
					setResult(1, intent);
					// The lookup runs only when showAddress equals exactly "showAddress". An empty
					// value or any other value closes the activity at once.
					if(StringProcessing.checkNull(showAddress)){
						finish();
					}else{
						if(showAddress.equals("showAddress")){
							try {
								// Positions are stored as integer millionths of a degree
								// (XMLToObject scales by 1000000), so dividing gives degrees. Y is
								// sent as latitude and X as longitude, e.g. y 25830000 becomes
								// "25.83".
								testUrlRes(String.valueOf(po.getY() / 1000000.0),String.valueOf(po.getX() / 1000000.0));
							} catch (IOException e) {
								e.printStackTrace();
							}
						}else{
							finish();
						}
					}
				}
			}
		}
		
	};
	
   /**
    * 得到SHIP地址
    * @param lat
    * @param lng
    * @throws IOException
    */
	public void testUrlRes(final String lat, final String lng) throws IOException {
		// res starts as the raw response body. If the addrList array parses, res is replaced by
		// the joined text. On a JSONException it keeps the raw body, and that is what the toast
		// shows.
		new AsyncTask<Void, Void, Void>() {
            String res = "";
			@Override
			protected Void doInBackground(Void... params) {
				String path = "http://gc.ditu.aliyun.com/regeocoding?l=" + lat
						+ "," + lng + "&type=111";
				res = sendGet(path);
				JSONArray jsonArray1;
				try {
					jsonArray1 = new JSONObject(res).getJSONArray("addrList");
					if(jsonArray1!=null){
						Gson gson = new Gson();
						List<DwAddress> list = gson.fromJson(jsonArray1.toString(), 
								new TypeToken<List<DwAddress>>() {}.getType());
						// Each entry adds "|" plus its admName (or a bare "|"), then ";name" and
						// ";addr" when present. For example, entries (A, B, no addr) and (C, none,
						// D) give "|A;B|C;D".
						String str = "";
						for (DwAddress dw : list) {
							String admname = dw.getAdmName(),
							       name = dw.getName(),
							       addr =dw.getAddr();
							if(!StringProcessing.checkNull(admname)){
								str+="|"+dw.getAdmName();
							}else{
								str+="|";
							}
							
							if(!StringProcessing.checkNull(name)){
								str+=";"+dw.getName();
							}
							if(!StringProcessing.checkNull(addr)){
								str+=";"+dw.getAddr();
							}
						}
						res = str;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the UI thread after the lookup. The activity closes whether or not an
				// address was found.
				Toast.makeText(ShipSearchActivity.this, res, Toast.LENGTH_LONG).show();
				ShipSearchActivity.this.finish();
			}
		}.execute();
	}
	
	/**
	 * Delay in milliseconds before btnBackChangeMethod restores a pressed button's background.
	 */
	protected final int btnBackChangeNum = 100;
	private ProgressDialog mpDialog;

	protected View mainBtnView;
	protected int mainBtnResid;
	protected boolean isDialogShow;
	/** 回到主页面吧按钮的状态重新进行设定. */
	protected void btnBackChangeMethod() {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(btnBackChangeNum);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				timerHandler.sendEmptyMessage(1001);
			}
		});
		thread.start();
	}
	/**
	 * 点击事件
	 * */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Search resets hc, sets currentPage to 1 and copies the typed text into search before
			// posting 1004, so the result list is rebuilt from page one. The back-to-map button
			// only closes the activity.
			switch (v.getId()) {
			case R.id.btnSearch:
				v.setBackgroundResource(R.drawable.btn62b_11);
				mainBtnResid = R.drawable.btn0_13;
				hc=0;
				currentPage=1;
				search=etSearch.getText().toString();
				timerHandler.sendEmptyMessage(1004);
				break;
			case R.id.btnBackMap:
				v.setBackgroundResource(R.drawable.btn62b_12);
				mainBtnResid = R.drawable.btn0_14;
				finish();
				break;
			default:
				break;
			}
			// Stored for message 1001. For an unknown id, mainBtnResid keeps its earlier value.
			mainBtnView = v;
			btnBackChangeMethod();
		}
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}
	
	public ais_ship_po selectAis_ship = null;
	public List<sendObj> sendObjList = new ArrayList<sendObj>();
	public final String CONN_ERR = "无法连接远程服务器，请稍候重试或者联系管理员";
	/**
	 * 服务器连接返回
	 */
	Handler socketErrorHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 102:
				timerHandler.sendEmptyMessage(1012);
				showToast(ShipSearchActivity.this, CONN_ERR);
				break;
			}
		};
	};
	
	/**
	 * 消息处理
	 */
	Handler timerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1000:
					// Posted at the end of each listDataInit. MyAdapter holds the same shipList
					// object, so notifying is enough to show the new rows.
					adapter.notifyDataSetChanged();
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
					break;
				case 1001:
					// Clearing mainBtnView makes a second 1001 do nothing until another button
					// press.
					if (mainBtnResid != -1 && mainBtnView != null) {
						mainBtnView.setBackgroundResource(mainBtnResid);
						mainBtnView = null;
						isDialogShow = false;
					}
					break;
				case 1003:
					loadBar.setVisibility(View.VISIBLE);
					loadMoreButton.setText("正在加载中...");
					break;
				case 1004:
					hc=0;
					// The keyword is read when the message is handled, not when it was posted.
					listDataInit(search);
					break;
				case 1005:
					// Disabling and hiding the button, then removing the footer, ends paging for
					// the current list.
					loadMoreButton.setEnabled(false);
					loadMoreButton.setVisibility(View.GONE);
					// 不显示loadMore,移除
					if (loadMoreButton.getVisibility() == View.GONE
							&& flv.getFooterViewsCount() > 0) {
						flv.removeFooterView(loadMoreView);
					}
					break;
				case 1006:
					// 加载更多
					List<ais_ship_po> list = (List<ais_ship_po>) msg.obj;
					shipList.addAll(list);

					adapter.setList(shipList);
					adapter.notifyDataSetChanged();
					break;
				case 1007:
					//搜索结果无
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
				case 1008:
					btnSearch.showContextMenu();
					break;
				case 1009:
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
					loadMoreButton.setEnabled(true);
					loadMoreButton.setVisibility(View.VISIBLE);
					break;
				case 1010:
					// 可加载更多，删除后重新添加加载控件
					if (loadMoreView != null&& (((LinearLayout)loadMoreView).getChildCount()==0)) {
						((LinearLayout)loadMoreView).addView(loadMoreButton);
					}
					if (flv.getFooterViewsCount() == 0) {
						flv.addFooterView(loadMoreView);
					}
				    // Replaces shipList with msg.obj and builds a new adapter around it. The old
				    // adapter keeps the old list.
				    shipList = (List<ais_ship_po>) msg.obj;
					// 显示加载更多，直到取到数据为止
					if (shipList != null && shipList.size() != 0) {
						loadMoreButton.setVisibility(View.VISIBLE);
					} else {// 如果取到的记录为空，隐藏加载更多
						loadMoreButton.setVisibility(View.GONE);
					}
					adapter = new MyAdapter(getApplicationContext(),shipList);
			        if(flv!=null){flv.setAdapter(adapter);}
					flv.setOnItemClickListener(itemClick);
					break;
				case 1011:
					loadBar.setVisibility(View.INVISIBLE);
					loadMoreButton.setText("更  多");
					break;
				case 1012:
					// Same footer message as 1007, but the current rows stay in the adapter.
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
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	@Override
	public void onContextMenuClosed(Menu menu) {
		super.onContextMenuClosed(menu);
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("搜索结果");
		// One item per entry in tmpShips, with ids counted from 1. The title is cn, or en when cn
		// is empty, plus the MMSI in brackets: en "X", mmsi "123" gives "X(123)".
		for (int i = 0; i < tmpShips.size(); i++) {
			String title = tmpShips.get(i).getCn();
			if (title == null || title.length() == 0) {
				title = tmpShips.get(i).getEn();
			}
			menu.add(0, i + 1, 0,
					new StringBuilder(String.valueOf(title)).append("(")
							.append(tmpShips.get(i).getMmsi()).append(")")
							.toString());
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id minus one is the tmpShips index. An id out of range leaves selectAis_ship at
		// its earlier value, which may be null, and that value is still passed on.
		if (item.getItemId() - 1 < tmpShips.size()) {
			selectAis_ship = tmpShips.get(item.getItemId() - 1);
		}

		YimaEncDemo.selectShip(this, selectAis_ship);

		return super.onContextItemSelected(item);
	}
	/**
	 * 此方法用来在屏幕上显示一个toast小气泡 ，显示信息
	 */
	public void showToast(Context context, String msg) {
		//判断Activity是否终止,如果没有终止，就显示弹出框。否则，就跳过也无妨
		if (!((Activity)context).isFinishing()) {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Source list for the context menu built in onCreateContextMenu.
	 */
	List<ais_ship_po> tmpShips = new ArrayList<ais_ship_po>();
	protected int shipSearchListSize = 200;
	protected TextView rsView;
	int hc=0;
	MyAdapter adapter;
	/**
	 * Each call runs one page request. size and result carry the outcome from the background
	 * thread to onPostExecute. If the JSON fails to parse, result stays 0, so the page counts as a
	 * successful empty one and the footer hides.
	 */
	private void listDataInit(final String _search) {
		new AsyncTask<Void, Void, Void>() {
			int size = 0;
			int result = 0;
			// the rows fetched: shipList, which the adapter holds, changes only on the UI thread
			List<ais_ship_po> rows;
			@Override
			protected Void doInBackground(Void... params) {
				List<ais_ship_po> list;
				System.out.println("_search============="+_search);
				// The keyword goes into the URL unchanged. A null keyword is written by
				// StringBuilder as the text "null".
				String listUrl = new StringBuilder(String.valueOf(CommonUtils.aisIpPathUrl)).append(
				"xxzx/Cxw!getShipDynamicViews.action?key=").append(_search)
				.append("&pageSize=").append(
						pageSize).append("&currentPage=")
						.append(currentPage).toString();
				System.out.println("listUrl="+listUrl);
				list = new ArrayList<ais_ship_po>();
				try {
					String resultJson = sendGet(listUrl);
					System.out.println("resultJson="+resultJson);
					JSONObject jsonObj1 = new JSONObject(resultJson);
					result = jsonObj1.getInt("result");
					// A result of -1 means no list is read, so rows stays null.
					if(result !=-1){
						JSONArray arrayObj2 = jsonObj1.getJSONArray("list");
						Gson gson = new Gson();
						list = gson.fromJson(arrayObj2.toString(), 
								new  TypeToken<List<ais_ship_po>>() {}.getType());
						
						if(list!=null){
							size=list.size();
						}
						rows = list;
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
			protected void onPostExecute(Void res) {
				// A null rows value leaves shipList as it was here; only the -1 branch below can
				// clear it.
				if(rows!=null){
					if(currentPage == 1){
						shipList.clear();
					}
					if(size>0){
						shipList.addAll(rows);	
					}
				}

				if(result!=-1){
					// A page shorter than pageSize is taken as the last one, so the load-more
					// footer is hidden; a full page shows it again. For example, 9 results with a
					// pageSize of 17 ends paging.
					loadMoreView.setVisibility(size<pageSize ? View.GONE : View.VISIBLE);
					// After a search with no result the footer holds only its message: the
					// progress bar and the load-more button go back in.
					if(loadMoreButton.getParent()==null){
						((LinearLayout)loadMoreView).removeAllViews();
						((LinearLayout)loadMoreView).addView(loadBar);
						((LinearLayout)loadMoreView).addView(loadMoreButton);
					}
				}else{

					// A -1 on page one shows the footer holding the no-result message. A -1 on a
					// later page hides the footer, ending paging.
					loadMoreView.setVisibility(currentPage == 1 ? View.VISIBLE : View.GONE);
					if(currentPage == 1){
						shipList.clear();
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
					}
				}
				// Refreshes the list and puts the load-more button back to its idle label.
				timerHandler.sendEmptyMessage(1000);
				super.onPostExecute(res);
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
		}.execute();
	}
	public final class ViewHolder {
		public ImageView img;
		public ImageView imgup;
		public TextView title;
		public TextView info;
		public TextView zid;
	}
	
	/**
	 * Message 999 shows a long server-timeout toast, and anything else is ignored.
	 */
	Handler notConnectHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 999:
				Toast.makeText(ShipSearchActivity.this
						.getApplicationContext(), "服务器连接超时，请稍后再试...",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	/** 公司. */
	private List<companyPO> CompanyList = new ArrayList<companyPO>();
	/**
	 * Group titles and child counts come from group and child, but child text comes from
	 * CompanyList, so all three must line up by index. The child name falls back from cn to en to
	 * MMSI, and finally to the company plus the index plus "号船". A row with x or y equal to 0 is
	 * grayed and tagged false; other rows are tagged true.
	 */
	public class Adapter1 extends BaseExpandableListAdapter {
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(ShipSearchActivity.this).inflate(
					R.layout.eachildlayout, null);
			convertView.setTag(true);
			TextView name = (TextView) convertView
					.findViewById(R.id.name);
			if (CompanyList.get(groupPosition).getShipList() != null) {
				ais_ship_po po = CompanyList.get(groupPosition).getShipList()
						.get(childPosition);
				if (po != null) {
					name.setText(po.getCn());
					if ("".equals(name.getText().toString())) {
						name.setText(po.getEn());
					}
					if ("".equals(name.getText().toString())) {
						name.setText(po.getMmsi());
					}
					if ("".equals(name.getText().toString())) {
						name.setText(po.getCompany() + childPosition + "号船");
					}
					if (po.getX() == 0 || po.getY() == 0) {
						name.setTextColor(Color.GRAY);
						convertView.setTag(false);
					}
				}
			}
			return convertView;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			convertView = LayoutInflater.from(ShipSearchActivity.this).inflate(
					R.layout.eagrouplayout, null);
			ImageView mgroupimage = (ImageView) convertView
					.findViewById(R.id.imgIndicator);
			mgroupimage.setImageResource(R.drawable.lt_norml2);
			// lt_norml2 is the expanded icon and lt_open2 the collapsed one.
			if (!isExpanded) {
				mgroupimage.setImageResource(R.drawable.lt_open2);
			}
			TextView groupName = (TextView) convertView
					.findViewById(R.id.groupName);
			groupName.setText(group.get(groupPosition));
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
	
	/**
	 * Backing list shared by reference with MyAdapter. It is only changed from UI-thread
	 * callbacks.
	 */
	List<ais_ship_po> shipList = new ArrayList<ais_ship_po>();
	/** 数据源. */
	List<String> group;
	List<List<String>> child;
	
	/**
	 * Scans each RECORD block and fills a ship from its tags. An absent tag leaves that field
	 * unset. Coordinates are scaled to integer millionths: "121.5" becomes 121500000, and an empty
	 * value becomes 0. Status "0" or empty means offline, and any other value online. Empty input
	 * returns an empty list.
	 */
	private List<ais_ship_po> XMLToObject(String contents) {
		List<ais_ship_po> list = new ArrayList<ais_ship_po>();
		if (contents.length() > 0) {
			Matcher m = GlobalUtil.GetMidValue("<RECORD>", "</RECORD>",
					contents);
			while (m.find()) {
				ais_ship_po po = new ais_ship_po();
				MatchResult mr = m.toMatchResult();
				String value = mr.group(0);
				Matcher x = GlobalUtil.GetMidValue("<x>", "</x>", value);
				if (x.find()) {
					String strX = x.toMatchResult().group(0);
					if ((strX == null) || (strX.length() == 0)) {
						strX = "0";
					}
					po.setX((int) (Float.valueOf(strX).floatValue() * 1000000.0));
				}
				Matcher y = GlobalUtil.GetMidValue("<y>", "</y>", value);
				if (y.find()) {
					String strY = y.toMatchResult().group(0);
					if ((strY == null) || (strY.length() == 0)) {
						strY = "0";
					}
					po.setY((int) (Float.valueOf(strY).floatValue() * 1000000.0));
				}
				Matcher course = GlobalUtil.GetMidValue("<c>", "</c>", value);
				if (course.find()) {
					po.setCourse(course.toMatchResult().group(0));
				}
				Matcher speed = GlobalUtil.GetMidValue("<s>", "</s>", value);
				if (speed.find()) {
					po.setSpeed(speed.toMatchResult().group(0));
				}
				Matcher cn = GlobalUtil.GetMidValue("<cn>", "</cn>", value);
				if (cn.find()) {
					po.setCn(cn.toMatchResult().group(0));
				}
				Matcher en = GlobalUtil.GetMidValue("<en>", "</en>", value);
				if (en.find()) {
					po.setEn(en.toMatchResult().group(0));
				}
				Matcher mmsi = GlobalUtil.GetMidValue("<m>", "</m>", value);
				if (mmsi.find()) {
					po.setMmsi(mmsi.toMatchResult().group(0));
				}

				Matcher companyMatcher = GlobalUtil.GetMidValue("<com>", "</com>", value);
				if (companyMatcher.find()) {
					po.setCompany(companyMatcher.toMatchResult().group(0));
				}
				
				Matcher timeMatcher = GlobalUtil.GetMidValue("<dt>", "</dt>", value);
				if (timeMatcher.find()) {
					po.settime(timeMatcher.toMatchResult().group(0));
				}
				Matcher widthMatcher = GlobalUtil.GetMidValue("<w>", "</w>", value);
				if (widthMatcher.find()) {
					po.setShipWidth(widthMatcher.toMatchResult().group(0));
				}
				Matcher lengthMatcher = GlobalUtil.GetMidValue("<l>", "</l>", value);
				if (lengthMatcher.find()) {
					po.setShipLength(lengthMatcher.toMatchResult().group(0));
				}
				Matcher focusMatcher = GlobalUtil.GetMidValue("<fo>", "</fo>", value);
				if (focusMatcher.find()) {
					po.setIsfocus(focusMatcher.toMatchResult().group(0));
				}
				Matcher onlineMatcher = GlobalUtil.GetMidValue("<st>", "</st>", value);
				if (onlineMatcher.find()) {
					//在线判断
					String online = onlineMatcher.toMatchResult().group(0);
					if(online.equals("0") || online.equals("")){
						po.setOnline(false);
					}else{
						po.setOnline(true);
					}
				}
				boolean isExist = false;
				// A ship whose MMSI and cn both match an earlier record is dropped, so the first
				// one is kept. Each kept entry needs a non-null MMSI for this comparison.
				for (int i = 0; i < list.size(); i++) {
					if ((list.get(i).getMmsi()
							.equals(po.getMmsi()))
							&& (TextUtils.equals(list.get(i).getCn(), po
									.getCn()))) {
						isExist = true;
						break;
					}
				}
				if (!isExist) {
					list.add(po);
				}
			}
		}
		return list;
	}		
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the first request so every page asks for 17 rows.
		pageSize=17;
		setContentView(R.layout.shipsearchlist);
		setTitleLeftClickable(true);
		tvCount = (TextView)findViewById(R.id.tvCount);
		etSearch = (EditText)findViewById(R.id.etSearch);
		btnSearch = (ImageView)findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(btnClickListener);
		btnBackMap =(ImageView)findViewById(R.id.btnBackMap);
		btnBackMap.setOnClickListener(btnClickListener);
		registerForContextMenu(btnSearch);
		// Any extra that is missing is read as null. A null showAddress later takes the
		// immediate-finish path.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mapIndex = extras.getString("mapIndex");
			search=extras.getString("search");
			etSearch.setText(ShipSearchActivity.search);
			showAddress=extras.getString("showAddress");
		}
		etSearch = (EditText) findViewById(R.id.etSearch);
		btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(btnClickListener);
		btnBackMap =(ImageView) findViewById(R.id.btnBackMap);
		btnBackMap.setOnClickListener(btnClickListener);
		registerForContextMenu(btnSearch);
		flv = (ListView) findViewById(R.id.flv);
		initListView(flv);
		// Posting the first search through the handler runs it after onCreate returns, once the
		// footer and adapter exist.
		timerHandler.sendEmptyMessage(1004);
	}
	/**
	 * 初始化列表
	 * @param flv
	 */
	private void initListView(ListView flv) {
		// The footer and its two children are created once and reused. The footer is added before
		// setAdapter, which older Android versions require.
		if (loadMoreView == null) {
			loadMoreView = getLayoutInflater().inflate(R.layout.loadmorenews, null);
		}
		if (loadBar == null) {
			loadBar = (ProgressBar) loadMoreView.findViewById(R.id.loadBar);
		}
		if (loadMoreButton == null) {
			loadMoreButton = (Button) loadMoreView.findViewById(R.id.loadMoreButton);
		}
		loadMoreView.setOnClickListener(moreclick);
		loadMoreButton.setOnClickListener(moreclick);
		flv.addFooterView(loadMoreView);
		if(adapter == null){
			adapter = new MyAdapter(this.getApplicationContext(),shipList);
		}
		if(flv!=null){
			flv.setAdapter(adapter);
		}
		flv.setOnItemClickListener(itemClick);
	}
	/**
	 * Shows ship names from mData, the list it was given or set. getItem returns null, so row data
	 * is read by position from shipList instead, as itemClick does.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		List<ais_ship_po> mData;
		private TextView textView;

		public MyAdapter(Context context,List<ais_ship_po> _mData) {
			this.mData = _mData;
			this.mInflater = LayoutInflater.from(context); // LayoutInflater对象
		}
		public void setList(List<ais_ship_po> list) {
			mData = list;
		}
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.shipitem, null);
			}
			String mmsi = mData.get(position).getMmsi();
			String shipname = mData.get(position).getCn();
			// Example: cn null, en "", mmsi "123456789" gives "123456789", while cn "A" gives
			// "A(123456789)".
			if(shipname==null||"".equals(shipname)){
				shipname = mData.get(position).getEn();
			}
			if(shipname!=null&&!"".equals(shipname)){
				shipname = shipname+"("+mmsi+")";
			}else{
				shipname = mmsi;
			}
			textView = (TextView) convertView.findViewById(R.id.shipname);
			textView.setText(shipname);
			return convertView;
		}
	}
	/**
	 * Draws group and child strings as plain text views with a 50 px left inset. Children cannot
	 * be selected, and ids are reported as unstable.
	 */
	class ContactsInfoAdapter extends BaseExpandableListAdapter {
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String childText = child.get(groupPosition).get(childPosition);
			return getGenericView(childText);
		}

		@Override
		public Object getGroup(int groupPosition) {
			return group.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public int getGroupCount() {
			return group.size();
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			String groupText = group.get(groupPosition);
			return getGenericView(groupText);
		}

		public TextView getGenericView(String label) {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			TextView text = new TextView(ShipSearchActivity.this);
			text.setLayoutParams(lp);
			text.setTextSize(18);
			text.setGravity(Gravity.LEFT
					| Gravity.CENTER_VERTICAL);
			text.setPadding(50, 10, 10, 10);
			text.setText(label);
			return text;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A Back key press closes the activity and consumes the event. All other key events,
		// including Back key releases, go to the default dispatch.
		boolean result = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		} else {
			result = super.dispatchKeyEvent(event);
		}
		return result;
	}

}
