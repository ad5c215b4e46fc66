/*
 * Loads an organisation list and a ship video list from a remote service, merges camera records
 * into per-ship entries, and shows them in an expandable list grouped by organisation. onCreate
 * shows a spinner and posts message 1004 one second later. The handler then chains the steps: 1004
 * fetches organisations and posts 1007, 1007 fetches and merges cameras and posts 1006, and 1006
 * fills the parallel group and child lists. The fetches run on the main looper, which is why
 * StrictMode is relaxed. Tapping a ship offers location search, video playback or the AIS map. The
 * search box collects matching ships into the static tmpCameraList and shows them in a context
 * menu.
 */
package com.talnolin.ganzhoulife;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.ContextMenu;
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
import com.talnolin.ganzhoulife.module.ais.ShipSearchActivity;
import com.talnolin.ganzhoulife.module.ais.YimaEncDemo;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The adapter reads group and child directly, so the two lists must always have the same length,
 * with child.get(i) holding the ship entries of group i.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class ShipDtActivity extends BaseActivity {

    private View imgBack;
    private ImageView imgHome;
    private LinearLayout layoutBack;
    private LinearLayout layoutHome;
    private TextView tvTitle, tvCount;
    protected int historyBottomMenuId = 0;
    protected View historyBottomMenuView = null;

    /**
     * Reset to zero by getChildView whenever the list asks for a row without a recycled view.
     */
    int count = 0;
    public boolean setApnOk = false;
    /**
     * Static, so it is shared by every instance of this screen. It is cleared at the start of each
     * search, and context menu item ids are its indices plus one.
     */
    public static List<cameradb> tmpCameraList = new ArrayList<cameradb>();
    private Button videoBtnFocus;
    private ImageView videoBtnSearch;
    private EditText videoEtSearch;

    /**
     * The position of each label is the which value the child-click dialog branches on: 0 opens
     * ship search, 1 opens the video picker and 2 opens the AIS map.
     */
    private String[] module = { "地理位置信息", "船舶视频", "AIS定位" };

    ContactsInfoAdapter adapter;
    ExpandableListView addressExpandableList;
    /**
     * Rebuilt by initializeData. Each entry is an organisation taken from orgList.
     */
    List<orgchild> group;
    /**
     * Each inner list holds the ship head records whose cameraID equals the orgID of the group at
     * the same index.
     */
    List<List<cameradb>> child;
    /**
     * Raw organisation rows, set by message 1004 before any later step reads them.
     */
    private List<orgchild> orgList;
    /**
     * Merged ship heads built by message 1007. Each head carries its member records in clist.
     */
    private List<cameradb> cameraList;

    View.OnClickListener btnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // 获得触点id
            switch (v.getId()) {
            case R.id.videoBtnSearch:
                // The result list is cleared before the input is checked, so an empty query also
                // leaves no earlier hits behind.
                String strSearch = videoEtSearch.getText().toString();
                tmpCameraList.clear();
                if (strSearch == null || strSearch.equals("")) {
                    Toast.makeText(ShipDtActivity.this, "下载失败!", Toast.LENGTH_SHORT)
                            .show();
                    break;
                }
                // Only ship heads are scanned, not the extra records inside their clist. A head is
                // kept only when its name contains the query and its status string is exactly "0".
                // For example, the query "AB" picks up a head named "ABCD" whose status is "0".
                for (int i = 0; i < child.size(); i++) {
                    List<cameradb> temlist = child.get(i);
                    for (int j = 0; j < temlist.size(); j++) {
                        cameradb po = temlist.get(j);
                        if (po.getcameraName().contains(strSearch)
                                && po.getcameraC().equals("0"))
                            tmpCameraList.add(po);
                    }
                }
                if (tmpCameraList.size() > 0) {
                    // Works only because onCreate registered this button for a context menu; the
                    // menu items come from onCreateContextMenu.
                    openContextMenu(v);
                    break;
                } else {
                    Toast.makeText(ShipDtActivity.this, "没有相关信息！",
                            Toast.LENGTH_SHORT).show();
                    // When nothing matches, the query text is cleared so the user can start again.
                    videoEtSearch.setText("");
                }
                break;
            }
        }
    };
    /**
     * The search hit last chosen from the context menu.
     */
    public cameradb selectCamera = null;

    String cameradb_uuid = "";
    String orgparent_uuid = "";
    String orgchild_uuid = "";
    private String orgcolumns = "a,b";
    private String orgcamcolumns = "a,b,c,d";
    private String[] orgs, orgids;
    private String orgInfo;

    /**
     * Created on first show and set back to null on hide, so each later show builds a new dialog.
     */
    private ProgressDialog mProgress = null;

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those calls would return
        // null.
        setContentView(R.layout.shipvideo);
        setTitle("船舶动态");
        setTitleLeftClickable(true);
        tvCount = (TextView) findViewById(R.id.tvCount);

        videoEtSearch = (EditText) findViewById(R.id.videoEtSearch);
        videoBtnSearch = (ImageView) findViewById(R.id.videoBtnSearch);
        videoBtnSearch.setOnClickListener(btnClickListener);
        // Without this registration, openContextMenu on the search button would not build the
        // results menu.
        registerForContextMenu(videoBtnSearch);

        // Both lists must exist before the adapter is attached, because getGroupCount and
        // getChildrenCount read them as soon as the list draws.
        group = new ArrayList<orgchild>();
        child = new ArrayList<List<cameradb>>();
        setProgressDialogVisibility(true);
        // The later fetches block the main thread, so every thread-policy check is turned off.
        // This applies only on API levels above GINGERBREAD.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Starts the 1004 → 1007 → 1006 chain on the UI looper after a one-second delay, which
        // gives the spinner a chance to appear first.
        viewHandler.sendEmptyMessageDelayed(1004, 1000);
        adapter = new ContactsInfoAdapter();
        adapter = new ContactsInfoAdapter();
        addressExpandableList = (ExpandableListView) findViewById(R.id.edshipvideo);
        addressExpandableList.setAdapter(adapter);
        // A zero cache colour hint makes the scrolling cache transparent, so the row background
        // shows through while the list scrolls.
        addressExpandableList.setCacheColorHint(0);
        addressExpandableList
                .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                    // Each tap opens a new action dialog for the tapped ship. Returning false
                    // reports the click as not consumed.
                    public boolean onChildClick(ExpandableListView parent,
                            View v, final int groupPosition,
                            final int childPosition, long id) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                ShipDtActivity.this);
                        builder.setTitle("请选择功能");
                        builder.setSingleChoiceItems(module, -1,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        if (which == 0) {
                                            // The ship head is looked up again from the live child
                                            // list using the positions captured at tap time.
                                            cameradb cpo = child.get(
                                                    groupPosition).get(
                                                    childPosition);
                                            String shipName = cpo.getShipName();
                                            // A blank ship name shows a toast instead of starting
                                            // the search. The name is trimmed once for the check
                                            // and again for the extra.
                                            if (shipName.trim().length() > 0) {

                                                Intent it = new Intent(
                                                        getApplicationContext(),
                                                        ShipSearchActivity.class);
                                                it.putExtra("mapIndex", "0");
                                                it.putExtra("search",
                                                        shipName.trim());
                                                it.putExtra("showAddress",
                                                        "showAddress");
                                                // Request code 1 is used for both the location
                                                // search and the AIS map launches.
                                                startActivityForResult(it, 1);
                                            } else {
                                                Toast.makeText(
                                                        ShipDtActivity.this,
                                                        "请输入查询条件！",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        } else if (which == 1) {
                                            cameradb cpo = child.get(
                                                    groupPosition).get(
                                                    childPosition);
                                            // The head record always sits first in its own clist,
                                            // followed by the records merged into it, so the
                                            // picker lists every camera of the ship.
                                            List<cameradb> list = cpo.getClist();
                                            // The label array matches the list index for index, so
                                            // the which value of the inner dialog maps straight
                                            // back to a list entry.
                                            String[] camerStr = new String[list
                                                    .size()];
                                            int i = 0;
                                            for (cameradb camer : list) {
                                                // The status must be a numeric string, because
                                                // Integer.valueOf throws on anything else. Any
                                                // non-zero value gets the offline suffix.
                                                if (Integer.valueOf(camer
                                                        .getcameraC()) != 0) {
                                                    camerStr[i] = camer
                                                            .getcameraName()
                                                            + "--->不在线";
                                                } else {
                                                    camerStr[i] = camer
                                                            .getcameraName();
                                                }
                                                i++;
                                            }

                                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                                    ShipDtActivity.this);
                                            builder.setTitle("请选择视频");
                                            builder.setSingleChoiceItems(
                                                    camerStr,
                                                    -1,
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            cameradb cpo = list
                                                                    .get(which);
                                                            String st = cpo
                                                                    .getcameraRtsp();
                                                            String cameraid = cpo
                                                                    .getcameraID();
                                                            int cpostatus = Integer
                                                                    .valueOf(cpo
                                                                            .getcameraC());
                                                            // Playback, the offline check and the plugin prompt
                                                            // are all decided in commCheck.
                                                            commCheck(st,
                                                                    cpostatus,
                                                                    cameraid);
                                                        }
                                                    });
                                            builder.setNegativeButton(
                                                    "返回",
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                            builder.show();
                                            // Leaves the outer listener; the video picker is
                                            // already shown on top.
                                            return;
                                        } else if (which == 2) {
                                            // Same lookup and name check as the first action, but
                                            // it opens the AIS map without the showAddress extra.
                                            cameradb cpo = child.get(
                                                    groupPosition).get(
                                                    childPosition);
                                            String shipName = cpo.getShipName();
                                            if (shipName.trim().length() > 0) {
                                                Intent it = new Intent(
                                                        getApplicationContext(),
                                                        YimaEncDemo.class);
                                                it.putExtra("mapIndex", "0");
                                                it.putExtra("search",
                                                        shipName.trim());
                                                startActivityForResult(it, 1);
                                            } else {
                                                Toast.makeText(
                                                        ShipDtActivity.this,
                                                        "请输入查询条件！",
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        }
                                    }
                                });
                        builder.setNegativeButton("返回",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.show();
                        return false;
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Showing reuses an existing dialog and does nothing if it is already visible. Hiding
     * dereferences mProgress, so it must follow a show. Because the dialog is cancelable, a user
     * cancel leaves the reference set while the dialog is no longer showing.
     */
    private void setProgressDialogVisibility(boolean isVisible) {
        if (isVisible) {
            if (null == mProgress) {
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

    /** 搜索到的摄像头；菜单项 id 为下标加一 */
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is built anew each time it opens, from whatever tmpCameraList holds at that
        // moment.
        menu.setHeaderTitle("搜索结果");
        for (int i = 0; i < tmpCameraList.size(); i++) {
            menu.add(0, i + 1, 0, tmpCameraList.get(i).getcameraName());
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    /** ContextMenu 菜单项选中的回调 */
    public boolean onContextItemSelected(MenuItem item) {
        // Reverses the plus-one offset: the third item has id 3 and maps to index 2.
        selectCamera = tmpCameraList.get(item.getItemId() - 1);
        commCheck(selectCamera.getcameraRtsp(), Integer.valueOf(selectCamera
                .getcameraC()), selectCamera.getcameraC());
        return super.onContextItemSelected(item);
    }

    /**
     * A status of exactly 1 stops with an offline toast. Any other status goes on to the address
     * check. A non-empty address is sent as the url extra to an implicit intent for the video
     * player action.
     */
    private void commCheck(String addr, int status, String cameraid) {
        if (status == 1) {
            Toast.makeText(this, "设备不在线！", Toast.LENGTH_SHORT).show();
        } else {
            if (addr != null && !"".equals(addr)) {
                try {
                    Intent in = new Intent("com.ztenv.ui.VideoPlayer");
                    Bundle localBundle = new Bundle();
                    localBundle.putString("url", addr);
                    in.putExtras(localBundle);
                    startActivity(in);
                } catch (Exception e1) {
                    showConfirmDialog("下载提示",
                            "查看船舶视频需要安装视频查看插件，是否下载安装？",
                            new ConfirmHandler() {
                                @Override
                                public void confirm() {
                                    String url = CommonUtils.serverBasePathUrl
                                            + "msa_plugs.apk";
                                    // ACTION_VIEW on the package address hands the download to
                                    // whatever app handles that address, usually the browser.
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    startActivity(i);
                                }
                            }, null);
                }
            } else
                Toast.makeText(this, "地址不完整！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Cleared by getChildView along with count.
     */
    List<ImageView> viewList = new ArrayList<ImageView>();

    /**
     * Needs orgList and cameraList, so it runs only from message 1006 after both fetches. Each
     * organisation becomes a group, and its children are the ship heads whose cameraID equals the
     * orgID. The nested loop costs organisations times heads. Heads that match no organisation are
     * dropped, and an organisation with no match gets an empty child list.
     */
    private void initializeData() {
        group.clear();
        child.clear();
        for (int i = 0; i < orgList.size(); i++) {
            group.add(orgList.get(i));
            List<cameradb> childitem = new ArrayList<cameradb>();
            for (int j = 0; j < cameraList.size(); j++) {
                if (cameraList.get(j).getcameraID()
                        .equals(orgList.get(i).getorgID()))
                    childitem.add(cameraList.get(j));
            }
            child.add(childitem);
        }
        adapter.notifyDataSetChanged();
        // Hides the spinner only once the list has data to show.
        setProgressDialogVisibility(false);
    }

    /**
     * Created on the activity's thread, so every message below, including the blocking network
     * reads, runs on the UI thread.
     */
    Handler viewHandler = new Handler() {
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
                // Blocking fetch. A failed request returns an empty string, which parses to an
                // empty list, so the screen closes.
                String strorg = getVString("GetShipORGList");
                orgList = JsonToorgchild(strorg);
                if (orgList.size() > 0) {
                    // The short delay lets the UI loop run between the two blocking fetches.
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
                // Replaced on every run, so a repeated 1007 does not add to the old heads.
                cameraList = new ArrayList<cameradb>();
                List<cameradb> mlist = JsonTocameradb(strCam);

                // 按名称前缀把同一条船的摄像头归到一起
                cameradb temp = null;
                for (cameradb cam : mlist) {
                    // Names are trimmed in place before comparing, so the stored records lose
                    // surrounding spaces too.
                    cam.setcameraName(cam.getcameraName().trim());
                    if (temp != null) {
                        String str1 = cam.getcameraName().substring(0, Math.min(3, cam.getcameraName().length()));
                        String str2 = temp.getcameraName().substring(0, Math.min(3, temp.getcameraName().length()));
                        String shipName = "";
                        if (str1.equals(str2)) {
                            // The ship name is the longest shared prefix found before the first
                            // mismatch. For example, "ABCD1号" after head "ABCD2号" gives "ABCD" at
                            // i = 5, and that name is written onto the head. If the first four or
                            // more characters all agree up to the shorter length, shipName stays
                            // empty and that empty string is stored.
                            for (int i = 4; i < cam.getcameraName().length() && i <= temp.getcameraName().length(); i++) {
                                String string1 = cam.getcameraName().substring(
                                        0, i);
                                String string2 = temp.getcameraName()
                                        .substring(0, i);
                                if (!string1.equals(string2)) {
                                    shipName = cam.getcameraName().substring(0,
                                            i - 1);
                                    break;
                                }
                            }
                            temp.setShipName(shipName);
                            temp.getClist().add(cam);
                        } else {
                            // Before a head is saved, a name that checkNull rejects falls back to
                            // the head's own camera name.
                            if (StringProcessing.checkNull(temp.getShipName())) {
                                temp.setShipName(temp.getcameraName());
                            }
                            cameraList.add(temp);
                            temp = cam;
                            // A new head always lists itself first in its clist.
                            temp.getClist().add(cam);
                        }
                    } else {
                        temp = cam;
                        // The very first record starts as a head named after itself.
                        temp.setShipName(temp.getcameraName());
                        temp.getClist().add(cam);
                    }
                }
                // Saves the last head, which the loop only saves when a different record follows
                // it.
                if (temp != null) {
                    if (StringProcessing.checkNull(temp.getShipName())) {
                        temp.setShipName(temp.getcameraName());
                    }
                    cameraList.add(temp);
                }
                // With no heads, no further message is posted and the spinner stays up until the
                // user cancels it.
                if (cameraList.size() > 0) {
                    viewHandler.sendEmptyMessageDelayed(1006, 100);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * The body is wrapped in braces before parsing, so the service is expected to send bare
     * key/value pairs: an int recordcount and a table array of objects with orgid and orgname. A
     * JSONException is logged, and any rows added before it are kept. An empty body becomes "{}",
     * getInt fails, and the list comes back empty.
     */
    private List<orgchild> JsonToorgchild(String contents) {
        List<orgchild> list = new ArrayList<orgchild>();
        String s = "{" + contents + "}";
        try {
            JSONTokener jsonParser = new JSONTokener(s);
            JSONObject response = (JSONObject) jsonParser.nextValue();
            int recordcount = response.getInt("recordcount");
            if (recordcount > 0) {
                JSONArray jsonObjs = response.getJSONArray("table");
                for (int i = 0; i < jsonObjs.length(); i++) {
                    orgchild dp = new orgchild();
                    JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
                    dp.setorgID(jsonObj.getString("orgid"));
                    dp.setorgName(jsonObj.getString("orgname"));
                    list.add(dp);
                }
            }
        } catch (JSONException e) {
            Log.v("JSONException", e.toString());
        }
        return list;
    }

    /**
     * Parsed the same way as the organisation list. The short keys fill the record: a is cameraID,
     * b is the name, c is the stream address and d is the status string.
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
                    JSONObject jsonObj = (JSONObject) jsonObjs.opt(i);
                    dp.setcameraID(jsonObj.getString("a"));
                    dp.setcameraName(jsonObj.getString("b"));
                    dp.setcameraRtsp(jsonObj.getString("c"));
                    dp.setcameraC(jsonObj.getString("d"));
                    list.add(dp);
                }
            }
        } catch (JSONException e) {
            Log.v("JSONException", e.toString());
        }
        return list;
    }

    /**
     * Appends op to a fixed endpoint and reads the whole reply as UTF-8. Lines are joined with no
     * separator, so line breaks are dropped. Any exception is logged and the empty string is
     * returned. The call blocks the calling thread.
     */
    public static String getVString(String op) {
        String str = "";
        String path = "http://www.shipdata.example/wap/dc.ashx?op=";
        StringBuffer sb = new StringBuffer();
        try {
            path += op;
            URL u = new URL(path);
            URLConnection conn = u.openConnection();
            InputStream is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is,
                    "UTF-8"));
            String tmp = null;
            while (true) {
                tmp = br.readLine();
                if (tmp != null) {
                    sb.append(tmp);
                } else {
                    break;
                }
            }
            str = sb.toString();
            is.close();
            br.close();
        } catch (Exception e) {
            Log.v("", e.getMessage());
        }
        return str;
    }

    /**
     * Reads group and child on every call instead of holding copies. Ids are plain positions, so
     * hasStableIds reports false.
     */
    class ContactsInfoAdapter extends BaseExpandableListAdapter {
        public Object getChild(int groupPosition, int childPosition) {
            // Throws IndexOutOfBoundsException if the positions are out of range; the adapter
            // assumes the list only asks for positions it has reported.
            return child.get(groupPosition).get(childPosition);
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        public int getChildrenCount(int groupPosition) {
            return child.get(groupPosition).size();
        }

        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
        }

        /**
         * A new row is inflated on every call, and the recycled convertView is never reused. The
         * label is the merged ship name, not the camera name. Any binding error is printed, and
         * the partly bound row is still returned.
         */
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                count = 0;
                viewList.clear();
            }
            View view = LayoutInflater.from(ShipDtActivity.this).inflate(
                    R.layout.monitoreachildlayout, null);
            try {
                cameradb cpo = child.get(groupPosition).get(childPosition);
                TextView name = (TextView) view
                        .findViewById(R.id.childdescription);
                name.setText(cpo.getShipName());
                ImageView mycursor = (ImageView) view
                        .findViewById(R.id.mychildCursor);
                mycursor.setImageResource(Integer.valueOf(cpo.getcameraC()) == 0 ? R.drawable.online
                        : R.drawable.offline);
                mycursor.setImageResource(R.drawable.umeng_fb_arrow_right);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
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

        /**
         * A new group row is inflated each time. Collapsed groups get lt_open2, and expanded
         * groups keep lt_norml2. The title is the organisation name.
         */
        public View getGroupView(int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(ShipDtActivity.this).inflate(
                    R.layout.eagrouplayout, null);
            ImageView mgroupimage = (ImageView) view.findViewById(R.id.imgIndicator);
            mgroupimage.setImageResource(R.drawable.lt_norml2);
            if(!isExpanded){
                mgroupimage.setImageResource(R.drawable.lt_open2);
            }
            TextView groupName = (TextView) view.findViewById(R.id.groupName);
            groupName.setText(group.get(groupPosition).getorgName());
            return view;
        }

        /**
         * Builds a plain text row: 18-unit text, vertically centred and left aligned, with 50
         * pixels of left padding.
         */
        public TextView getGenericView(String s) {
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView text = new TextView(ShipDtActivity.this);
            text.setLayoutParams(lp);
            text.setTextSize(18);
            text.setGravity(android.view.Gravity.CENTER_VERTICAL
                    | android.view.Gravity.LEFT);
            text.setPadding(50, 10, 10, 10);
            text.setText(s);
            return text;
        }

        public boolean hasStableIds() {
            return false;
        }

        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Non-static inner class, so each instance belongs to an activity instance. When used as a
     * ship head, shipName holds the merged prefix, clist holds the head first and then every
     * merged record, and the stream address and status come from the first record. A cameraC value
     * of "0" means online to the search and the row icon.
     */
    public class cameradb implements Serializable {

        private static final long serialVersionUID = 1L;
        String shipName;
        String cameraID;
        String cameraName;
        String cameraRtsp;
        String cameraC;
        String cameraCP;
        String cameraStatus;
        String cameraConnect;
        String cameraOrgId;
        String cameraParentid;

        /**
         * Starts empty for every record; only the merge step in message 1007 fills it.
         */
        List<cameradb> clist = new ArrayList<cameradb>();

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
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

        public List<cameradb> getClist() {
            return clist;
        }

        public void setClist(List<cameradb> clist) {
            this.clist = clist;
        }

        public cameradb() {

        }

        public cameradb(String cameraID, String cameraName, String cameraRtsp,
                String cameraC, String cameraCP, String cameraStatus,
                String cameraConnect, String cameraOrgId, String cameraParentid) {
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
    }

    /**
     * Organisation entry. The parser fills only orgID and orgName, and orgID is matched against
     * cameraID when children are assigned.
     */
    public class orgchild implements Serializable {

        private static final long serialVersionUID = 1L;
        String orgID;
        String orgName;
        String orgParentId;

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

        public orgchild() {

        }

        public orgchild(String orgID, String orgName, String orgParentId) {
            this.orgID = orgID;
            this.orgName = orgName;
            this.orgParentId = orgParentId;
        }
    }

}
