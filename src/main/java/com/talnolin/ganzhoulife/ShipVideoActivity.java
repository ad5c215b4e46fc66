/*
 * Lists ship video cameras grouped by organisation in an expandable list and hands the chosen
 * camera's stream address to an external player. onCreate shows a progress dialog and posts
 * message 1004 to viewHandler. That message fetches and parses the organisation list, then chains
 * 1007 for the camera list and 1006, which builds group and child, refreshes the adapter and hides
 * the dialog. Tapping a child row, or picking a search result from the search button's context
 * menu, goes through commCheck. commCheck stops on offline cameras and empty addresses before
 * starting the player.
 */
package com.talnolin.ganzhoulife;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ShipVideoActivity extends BaseActivity {
	ContactsInfoAdapter adapter;
	ExpandableListView addressExpandableList;
	/**
	 * group and child run in parallel: child.get(i) holds the cameras shown under group.get(i),
	 * initializeData rebuilds both together, and the adapter indexes both by the same group
	 * position.
	 */
	List<orgchild> group;
	List<List<cameradb>> child;
	private ImageView videoBtnSearch = null; // 搜索模块按钮
	private EditText videoEtSearch = null; // 查询条件
	private Button videoBtnFocus;
	protected int historyBottomMenuId = 0;
	private TextView tvCount;// 数量
	private  View imgBack;
	private LinearLayout layoutHome;
	private ImageView imgHome;
	private TextView tvTitle;
	private  LinearLayout  layoutBack;
	
	protected View historyBottomMenuView = null;
	/**
	 * Static, so search results are shared by every instance; each search clears it, and the
	 * context menu methods read it by position.
	 */
	public static List<cameradb>  tmpCameraList = new ArrayList<cameradb>();
	int count = 0;
	public boolean setApnOk = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipvideo);
		setTitle( "船舶视频");
		setTitleLeftClickable(true);
		tvCount = (TextView)findViewById(R.id.tvCount);
		videoEtSearch = (EditText) findViewById(R.id.videoEtSearch);
		videoBtnSearch = (ImageView) findViewById(R.id.videoBtnSearch);
		videoBtnSearch.setOnClickListener(btnClickListener);
		registerForContextMenu(videoBtnSearch); // 注册上下文菜单


		group=new ArrayList<orgchild>();
		child=new ArrayList<List<cameradb>>();
		setProgressDialogVisibility(true);
		// Lets the UI thread use the network, which viewHandler needs because messages 1004 and
		// 1007 call getVString directly on it.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Starts the chained load: 1004 after one second, then 1007 and 1006 each after a further
		// 100 ms, so the lists are filled in that order.
		viewHandler.sendEmptyMessageDelayed(1004, 1000);
		adapter = new ContactsInfoAdapter();
		adapter = new ContactsInfoAdapter();
		addressExpandableList = (ExpandableListView) findViewById(R.id.edshipvideo);
		addressExpandableList.setAdapter(adapter);
		addressExpandableList.setCacheColorHint(0);
		addressExpandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
					long id) {
				try {
					// The positions index the same group and child lists the adapter draws from,
					// so the tapped row and this camera match.
					cameradb cpo = child.get(groupPosition).get(childPosition);
					String st = cpo.getcameraRtsp();// 视频地址
					String cameraid = cpo.getcameraID();// 视频ID
					// cameraC is parsed as an int here; a non-numeric value throws, is caught
					// below, and the tap then does nothing.
					int cpostatus = Integer.valueOf(cpo.getcameraC());// 视频状态
					commCheck(st,cpostatus,cameraid);// 调用视频播放
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}
		});
		
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Builds the dialog lazily on show; on hide it cancels it and drops the reference, so the next
	 * show creates a fresh dialog.
	 */
	private void setProgressDialogVisibility(boolean isVisible) {
		if (isVisible) {
			if (mProgress == null) {
				mProgress = new ProgressDialog(this);
				mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgress.setTitle("提示！");
				mProgress.setMessage("数据加载中...");
				mProgress.setIndeterminate(false);
				mProgress.setCancelable(true);
			}
			if (!mProgress.isShowing()) {
				mProgress.show();
			}
		} else {
			if (mProgress.isShowing()) {
				mProgress.cancel();
				mProgress = null;
			}
		}
	}

	// 搜索到的摄像头；菜单项 id 为下标加一
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("搜索结果");
		for (int i = 0; i < tmpCameraList.size(); i++) {
			menu.add(0, i + 1, 0, tmpCameraList.get(i).getcameraName());
		}
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	public boolean onContextItemSelected(MenuItem item) {
		// Subtracts one from the item id to get back the index into tmpCameraList, and keeps that
		// camera in selectCamera.
		selectCamera = tmpCameraList.get(item.getItemId() - 1);
		commCheck(selectCamera.getcameraRtsp(), Integer.valueOf(selectCamera
				.getcameraC()), selectCamera.getcameraC());// 调用视频播放
		return super.onContextItemSelected(item);
	}

	/**
	 * Status 1 is treated as offline and stops with a toast; any other status goes on. For
	 * example, status 0 with a non-empty address launches the player.
	 */
	private void commCheck(final String addr, int status, final String cameraid) {
		if (status == 1) {
			Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
		} else {
			if (addr == null || "".equals(addr)) {
				Toast.makeText(this, "地址不完整！", Toast.LENGTH_SHORT).show();
				return;
			}
			
			try {
				// Uses an implicit intent by action name, carrying the address under "url". If no
				// installed activity handles it, startActivity throws ActivityNotFoundException,
				// which the catch turns into the download prompt.
				Intent in = new Intent("com.ztenv.ui.VideoPlayer");
				Bundle localBundle = new Bundle();
				localBundle.putString("url", addr);
				in.putExtras(localBundle);
				startActivity(in);
			} catch (Exception e1) {
				// 未安装播放插件时提示下载
				showConfirmDialog("下载提示",
						"查看船舶视频需要安装视频查看插件，是否下载安装？", new ConfirmHandler() {
							@Override
							public void confirm() {
								// The plugin package is fetched from the server base path by
								// handing that address to ACTION_VIEW, which a browser normally
								// opens.
								String url = CommonUtils.serverBasePathUrl
										+ "msa_plugs.apk";
								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								ShipVideoActivity.this.startActivity(i);
							}
						}, null);

			}
		}
	}
	/**
	 * Runs on the UI thread and drives the load sequence: 1004 loads organisations, 1007 loads
	 * cameras and 1006 builds the list. Messages 1 and 2 only redraw, and 3 closes the screen.
	 */
	Handler viewHandler = new Handler() {
		private int tmpInt;
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				adapter.notifyDataSetChanged();
				break;
			case 2:
				adapter.notifyDataSetChanged();
				break;
			case 3:
				finish();
				break;
			case 1004:
				// Blocking fetch on the UI thread. A failed or empty response parses to an empty
				// list, so the screen closes instead of moving on to 1007.
				String strorg = getVString("GetShipORGList");
				orgList = JsonToorgchild(strorg);
				if (orgList.size() > 0) {
					viewHandler.sendEmptyMessageDelayed(1007, 100);
				} else {
					finish();
				}
				break;
			case 1006:
				initializeData();
				break;
			case 1007:
				String strCam = getVString("GetShipVideooList");
				// Only a non-empty camera list triggers 1006; otherwise group and child stay empty
				// and the progress dialog stays up.
				cameraList = JsonTocameradb(strCam);
				if (cameraList.size() > 0) {
					viewHandler.sendEmptyMessageDelayed(1006, 100);
				}
				break;
			}
		}
	};

	/**
	 * Search walks every camera already loaded into child, so it finds nothing until message 1006
	 * has run.
	 */
	View.OnClickListener btnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) { // 判断点击事件来自哪个组件
			case R.id.videoBtnSearch:
				String strSearch = videoEtSearch.getText().toString();
				tmpCameraList.clear();
				if (strSearch!=null && !strSearch.equals("")){
					for (int i = 0; i < child.size(); i++) {
						List<cameradb> temlist = child.get(i);
						for (int n = 0; n < temlist.size(); n++) {
							cameradb cpo = temlist.get(n);
							// A camera matches when its name contains the typed text and cameraC
							// is "0", the value the row icon shows as online. For example, typing
							// 3 matches a camera named 3号船 only if it is online.
							if (cpo.getcameraName().contains(strSearch)&&
									cpo.getcameraC().equals("0"))
									tmpCameraList.add(cpo);
						}
					}
					if (tmpCameraList.size() <= 0)
					{
						Toast.makeText(ShipVideoActivity.this, "没有相关信息！", Toast.LENGTH_SHORT).show();
						videoEtSearch.setText("");
					} else {
						// The context menu was registered on this button, so opening it here runs
						// onCreateContextMenu over the freshly filled tmpCameraList.
						openContextMenu(v);
					}
				}else{
					// An empty query shows a toast and returns with tmpCameraList already cleared.
					Toast.makeText(ShipVideoActivity.this, "下载失败!", Toast.LENGTH_SHORT).show();
					return;
				}
				
				break;
			}
		}
	};
	List<ImageView> viewList = new ArrayList<ImageView>();
	/**
	 * Holds no data of its own and reads group and child by position, so callers must change both
	 * lists together and then call notifyDataSetChanged.
	 */
	class ContactsInfoAdapter extends BaseExpandableListAdapter{
	@Override
		public Object getChild(int groupPosition, int childPosition) {
			return child.get(groupPosition).get(childPosition);
	}
	
	@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions, and hasStableIds returns false, so ids are not kept when the
			// data changes.
			return childPosition;
	}
	
	@Override
		public int getChildrenCount(int groupPosition) {
			return child.get(groupPosition).size();
	}
	
	@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
	}
	
		@Override

		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,View convertView, ViewGroup parent) {

			// When the list passes no recycled view, count and viewList are reset.
			if (convertView == null) { //默认是0是所有同级都加上convertView，所以第二次生成时为null
				count = 0;
				viewList.clear();
			}
			
			// A new row is inflated on every call and convertView is never reused, so each bind
			// builds fresh views.
			View view=LayoutInflater.from(ShipVideoActivity.this).inflate(R.layout.monitoreachildlayout, null);
			try {
				cameradb cpo = child.get(groupPosition).get(childPosition);
				TextView name=(TextView)view.findViewById(R.id.childdescription);
				name.setText(cpo.getcameraName());
				ImageView mycursor=(ImageView)view.findViewById(R.id.mychildCursor);
				// cameraC "0" gives the online icon and any other number the offline one. A parse
				// failure is caught and leaves the inflated row without a set icon.
				mycursor.setImageResource((Integer.valueOf(cpo.getcameraC()) == 0)?R.drawable.online:R.drawable.offline);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return view;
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

			public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// Group rows are also inflated fresh on every call, with no view reuse.
			View view=LayoutInflater.from(ShipVideoActivity.this).inflate(R.layout.eagrouplayout, null);
			ImageView mgroupimage=(ImageView)view.findViewById(R.id.imgIndicator);
			mgroupimage.setImageResource(R.drawable.lt_norml2);
			if (!isExpanded) {
				// An expanded group keeps lt_norml2; a collapsed one switches to lt_open2.
				mgroupimage.setImageResource(R.drawable.lt_open2);
			}
			TextView groupName=(TextView)view.findViewById(R.id.groupName);
			groupName.setText(group.get(groupPosition).getorgName());
			return view;
	}
    /**
     * Builds a plain 18-size TextView, vertically centred, with a 50-pixel left indent and the
     * given text.
     */
    public TextView getGenericView(String s) {
      AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
           ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      TextView text = new TextView(ShipVideoActivity.this);
      text.setLayoutParams(lp);
      text.setTextSize(18); 
      text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
      text.setPadding(50, 10, 10, 10);
      text.setText(s);
      return text;
    }


	@Override
		public boolean hasStableIds() {
			return false;
	}

	@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
	}
	}
	
	public cameradb selectCamera = null;
	String cameradb_uuid = "";
	String orgparent_uuid = "";
	String orgchild_uuid = "";
    private String orgcolumns = "a,b";
    private String orgcamcolumns = "a,b,c,d";
    private String orgInfo;
    private String[] orgs;
    private String[] orgids;
    private ProgressDialog mProgress = null;

	/**
	 * Rebuilds group and child from the cached lists. Each organisation gets the cameras whose
	 * cameraID (JSON column a) equals its orgID. With 3 organisations and 40 cameras, that is 120
	 * comparisons. Cameras matching no organisation are left out. It needs orgList and cameraList
	 * non-null, which the 1004, 1007, 1006 order ensures.
	 */
	private void initializeData() {
		group.clear();
		child.clear();
		for (int i = 0; i < orgList.size(); i++) {
			group.add(orgList.get(i));
			List<cameradb> childitem = new ArrayList<cameradb>();
			for (int n = 0; n < cameraList.size(); n++) {
				if (cameraList.get(n).getcameraID().equals(orgList.get(i).getorgID())) {
					childitem.add(cameraList.get(n));
				}
			}
			child.add(childitem);
		}
		adapter.notifyDataSetChanged();
		setProgressDialogVisibility(false);

	}

	/**
	 * Static HTTP GET that appends op unencoded to the fixed base path and returns the body as one
	 * string.
	 */
	public static String getVString(String op) {
		String str = "";
		String path="http://www.portal.example/wap/dc.ashx?op=";
		StringBuffer sb = new StringBuffer();
		InputStream is = null;
		BufferedReader br = null;
		try {
			path = path + op;
			URL u = new URL(path);
			URLConnection conn = u.openConnection();
			is = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			// readLine strips line terminators, so a multi-line body is joined with no separators
			// between its lines.
			for (;;) {
				String tmp = br.readLine();
				if (tmp == null) {
					break;
				}
				sb.append(tmp);
			}
			str = sb.toString();
			is.close();
			br.close();
		} catch (Exception e) {
			// Any failure leaves the empty string, which both JSON parsers turn into an empty
			// list.
			Log.v("", e.getMessage());
		}
		return str;
	}

	/**
	 * Organisation row; the parser fills only orgID and orgName, so orgParentId stays null.
	 */
	public class orgchild {

		private static final long serialVersionUID = 1L;

		/**
		 * id
		 */
		String orgID;

		/**
		 * name
		 */
		String orgName;

		/**
		 * parent_uuid
		 */
		String orgParentId;

		


		public orgchild() {
		}

		
		public orgchild(String orgID, String orgName,
				String orgParentId) {
			this.orgID = orgID;
			this.orgName = orgName;
			this.orgParentId = orgParentId;
		}




		public String getorgID() {
			return orgID;
		}

		public void setorgID(String orgID) {
			this.orgID = orgID;
		}

		public String getorgName() {
			return orgName;
		}

		public void setorgName(String orgName) {
			this.orgName = orgName;
		}

		public String getorgParentId() {
			return orgParentId;
		}

		public void setorgParentId(String orgParentId) {
			this.orgParentId = orgParentId;
		}

		 
	}

	/**
	 * The response is the inside of a JSON object without its braces, so braces are added before
	 * parsing. For example, "recordcount":1,"table":[{"orgid":"7","orgname":"A"}] yields one entry
	 * with id 7.
	 */
	private List<orgchild> JsonToorgchild(String contents) {
		List<orgchild> list = new ArrayList<orgchild>();
		String s = "{" + contents + "}";
		try {
			JSONTokener jsonParser = new JSONTokener(s);
			JSONObject response = (JSONObject) jsonParser.nextValue();
			// An empty response becomes {}, which has no recordcount; that throws a JSONException,
			// and the method returns an empty list.
			int recordcount = response.getInt("recordcount");  
			if (recordcount > 0) {
				JSONArray jsonObjs = response.getJSONArray("table");
				for (int i = 0; i < jsonObjs.length(); i++) {
					orgchild dp = new orgchild();
					JSONObject jsonObj = ((JSONObject) jsonObjs.opt(i));
					// Every row needs orgid and orgname. A row missing one throws, and the rows
					// read before it are returned.
					dp.setorgID(jsonObj.getString("orgid"));
					dp.setorgName(jsonObj.getString("orgname"));
					list.add(dp);
				}
				return list;
			}
			else
			{
				return list;
			}
		} catch (JSONException ex) {
			Log.v("JSONException", ex.toString());
		}
		return list;
	}
	/**
	 * Set only by message 1004, and read by initializeData.
	 */
	private List<orgchild> orgList = null;// 缓存orgList
	/**
	 * Uses the same brace-less envelope as JsonToorgchild. Columns a, b, c and d fill the ID,
	 * name, stream address and status; the other fields stay null.
	 */
	private List<cameradb> JsonTocameradb(String contents) {
		List<cameradb> list = new ArrayList<cameradb>();
		String s = "{" + contents + "}";
		try {
			JSONTokener jsonParser = new JSONTokener(s);
			JSONObject response = (JSONObject) jsonParser.nextValue();
			int recordcount = response.getInt("recordcount");  
			if (recordcount > 0) {
				JSONArray jsonObjs = response.getJSONArray("table");
				for (int i = 0; i < jsonObjs.length(); i++) {
					cameradb dp = new cameradb();
					JSONObject jsonObj = ((JSONObject) jsonObjs.opt(i));
					dp.setcameraID(jsonObj.getString("a"));
					dp.setcameraName(jsonObj.getString("b"));
					dp.setcameraRtsp(jsonObj.getString("c"));
					dp.setcameraC(jsonObj.getString("d"));
					list.add(dp);
				}
				return list;
			}
			else
			{
				return list;
			}
		} catch (JSONException ex) {
			Log.v("JSONException", ex.toString());
		}
		return list;
	}
	/**
	 * Set only by message 1007, before 1006 reads it.
	 */
	private List<cameradb> cameraList = null;// 缓存cameraList

	public class cameradb {

		private static final long serialVersionUID = 1L;

		/**
		 * id
		 */
		String cameraID;

		/**
		 * name
		 */
		String cameraName;

		/**
		 * 视频地址
		 */
		String cameraRtsp;

		/**
		 * Status as a numeric string: "0" is shown online and is searchable, and commCheck rejects
		 * 1 as offline.
		 */
		String cameraC;
		String cameraCP;
		String cameraStatus;
		String cameraConnect;
		String cameraOrgId;
		String cameraParentid;

		


		public cameradb() {
		}

		
		public cameradb(String cameraID, String cameraName,
				String cameraRtsp, String cameraC, String cameraCP,
				String cameraStatus, String cameraConnect,
				String cameraOrgId, String cameraParentid) {
			this.cameraID = cameraID;
			this.cameraName = cameraName;
			this.cameraRtsp = cameraRtsp;
			this.cameraC = cameraC;
			this.cameraCP = cameraCP;
			this.cameraStatus = cameraStatus;
			this.cameraConnect = cameraConnect;
			this.cameraOrgId = cameraOrgId;
			this.cameraParentid = cameraParentid;
		}




		public String getcameraID() {
			return cameraID;
		}

		public void setcameraID(String cameraID) {
			this.cameraID = cameraID;
		}
		
		public String getcameraConnect() {
			return cameraConnect;
		}

		public void setcameraConnect(String cameraConnect) {
			this.cameraConnect = cameraConnect;
		}
		public String getcameraOrgId() {
			return cameraOrgId;
		}

		public void setcameraOrgId(String cameraOrgId) {
			this.cameraOrgId = cameraOrgId;
		}
		public String getcameraParentid() {
			return cameraParentid;
		}

		public void setcameraParentid(String cameraParentid) {
			this.cameraParentid = cameraParentid;
		}
		

		public String getcameraName() {
			return cameraName;
		}

		public void setcameraName(String cameraName) {
			this.cameraName = cameraName;
		}

		public String getcameraRtsp() {
			return cameraRtsp;
		}

		public void setcameraRtsp(String cameraRtsp) {
			this.cameraRtsp = cameraRtsp;
		}

		public String getcameraC() {
			return cameraC;
		}

		public void setcameraC(String cameraC) {
			this.cameraC = cameraC;
		}
		public String getcameraCP() {
			return cameraCP;
		}

		public void setcameraCP(String cameraCP) {
			this.cameraCP = cameraCP;
		}
		public String getcameraStatus() {
			return cameraStatus;
		}

		public void setcameraStatus(String cameraStatus) {
			this.cameraStatus = cameraStatus;
		}		
	}
}
