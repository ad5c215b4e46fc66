/*
 * Shows the ships that match a Chinese and an English name as a paged list, and opens a ship's web
 * page when a row is tapped. onCreate reads the two names from the launching extras, binds
 * ContentListAdapter to ContentItemList and requests page 1. Each next-page request calls
 * getContentShipItemList with a page index derived from the list size. That method fetches a page
 * through GanzhouLifeServices on a background thread. Then, on the UI thread, it appends the
 * items, refreshes the adapter, sets the next-page button and switches the ViewFlipper.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.WebViewActivity;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;
import com.talnolin.ganzhoulife.vo.ContentShipItem;
import com.talnolin.ganzhoulife.vo.ContentShipList;
import com.talnolin.ganzhoulife.vo.NewsCatalog;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 船舶查询列表
 */
public class CheckShipListActivity extends BaseActivity {
    private TalnolinListView listView1;
    private ContentListAdapter contentListAdapter;
    /**
     * The one list that both this activity and the adapter read; it has to exist before the
     * adapter is built.
     */
    private List<ContentShipItem> ContentItemList;
    private NewsCatalog currCatalog;
    private int lastGetCnt = 0;
    // 图饰缓存
    public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
    /**
     * zwName holds the Chinese name from extra "zwcm" and ywName the English name from "ywcm". Both
     * are sent unchanged with every page request.
     */
    String zwName = "";
    String ywName="";

    /*
     * (non-Javadoc)
     * @see com.talnolin.ganzhoulife.module.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init layout
        setContentView(R.layout.newspaper);
        setTitleLeftClickable(true);
        // Set before the adapter is built, because the adapter's inflater and the network checks
        // use it.
        context = this;
        // The activity must be started with extras; CheckShipActivity always puts both zwcm and
        // ywcm.
        Bundle bundle = this.getIntent().getExtras();
        zwName = bundle.getString("zwcm");
        ywName = bundle.getString("ywcm");
        setTitle("船舶查询列表");
        // init list
        ContentItemList = new ArrayList<ContentShipItem>();
        listView1 = (TalnolinListView) findViewById(R.id.listView1);
        
        contentListAdapter = new ContentListAdapter(context, 0, ContentItemList);
        listView1.setAdapter(contentListAdapter);
        listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page index is size / 20 + 1, with 20 items per page: 20 items ask for page 2 and
                // 40 for page 3, but 35 items ask for page 2 again.
                getContentShipItemList((ContentItemList.size() / 20 + 1)+"",zwName,ywName);
            }
        });
        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContentShipItem contenItem = (ContentShipItem) parent.getAdapter().getItem(position);
                Intent intent = new Intent(CheckShipListActivity.this.context, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("title", "船舶查询");
                // Uses the same 20-character padding as CheckShipActivity, applied to the tapped
                // item's number.
                b.putString("url", "http://www.shipquery.example/user/wapshipInfo.aspx?cbbh="+addSpaceForNum(contenItem.getCBBH(),20)+"/" );
                intent.putExtras(b);
                
                CheckShipListActivity.this.startActivity(intent);
            }
        });
        // Hidden until the first result decides whether more pages exist.
        listView1.nextPageBtn.setVisibility(View.GONE);

        // reflash if first
        if (CommonUtils.isNetworkAvailable(CheckShipListActivity.this.context)) {
            listView1.changeStateToRefreshing();
            getContentShipItemList("1",zwName,ywName);
        }
    }
	/***
	 * 在右侧补空格直到达到指定长度
	 */
    public static String addSpaceForNum(String str, int strLength) {
        int strLen = str.length();
        if(strLen < strLength){
            while(strLen < strLength){
                 StringBuffer sb = new StringBuffer();
                 sb.append(str).append(" ");
                 str = sb.toString();
                 strLen = str.length();
            } 
         }
        return str;
    }
    /**
     * 异步调用接口查询
     */
    public void getContentShipItemList(final String pageindex,final String zwName,final String ywName) {
        // Ends the refreshing state at once, so the list does not stay stuck in it when there is
        // no network.
        if (!CommonUtils.isNetworkAvailable(CheckShipListActivity.this.context)) {
            listView1.onRefreshComplete();
        } else {
        new AsyncTask<Void, Void, Void>() {
            // Each task has its own result; it is written in doInBackground and read in
            // onPostExecute.
            private ContentShipList contentList;
            @Override
            protected Void doInBackground(Void... params) {
                GanzhouLifeServices svr = new GanzhouLifeServices();
                try {
                    // Any failure is printed and leaves contentList null, which onPostExecute
                    // treats as an empty result.
                    contentList = svr.getContentShipItemList(pageindex,zwName,ywName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                // Only the index "0" clears the list first; the indexes this class sends start at
                // 1, so each page is appended.
                if ("0".equals(pageindex)) {
                    ContentItemList.clear();
                }
                // 查询失败时 contentList 为空
                if (contentList != null) {
                    ContentItemList.addAll(contentList.getContentItems());
                }
                contentListAdapter.notifyDataSetChanged();
                listView1.onRefreshComplete();// 归位 更新视图
                // The button shows once 20 items are loaded, while the page just loaded came back
                // full: a shorter page was the last one.
                if(ContentItemList.size()<20 || contentList != null && contentList.getContentItems().size()<20){
                	listView1.nextPageBtn.setVisibility(View.GONE);
                }else{
                	listView1.nextPageBtn.setVisibility(View.VISIBLE);
                }
                // The first child of the flipper is shown when there are items, and the second
                // when the list is empty.
                if(ContentItemList.size()>0){
                    ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
               	 	viewFlipper.setDisplayedChild(0);
                }else{
                    ViewFlipper viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
                    viewFlipper.setDisplayedChild(1);
               }
            }
        }.execute();
       }
    }

    // //////////////////////////////////////////////////////////
    // PRIVATE
    public class ContentListAdapter extends ArrayAdapter<ContentShipItem> {
        
        /**
         * The activity's ContentItemList, so rows appended there show after notifyDataSetChanged.
         */
        List<ContentShipItem> list;

        private SyncImageLoader syncImageLoader;
        private LayoutInflater inflater;
        
        @Override
        public int getCount() {
            // Count and items come straight from the shared list.
            return this.list.size();
        }

        @Override
        public ContentShipItem getItem(int position) {
            return this.list.get(position);
        }

        public ContentListAdapter(Context context, int textViewResourceId, List<ContentShipItem> objects) {
            super(context, textViewResourceId, objects);
            this.list = objects;
            // init syncImageLoader
            syncImageLoader = new SyncImageLoader(0);
            // get inflater
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ContentShipItem contenItem = this.list.get(position);
            // A recycled row is refilled in place; a new one is inflated only when none is passed
            // in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.news_list_item, null);
            }
            final TextView titleTv = (TextView) convertView.findViewById(R.id.titleTv);
            final TextView summayTv = (TextView) convertView.findViewById(R.id.summayTv);
            final TextView sourceTv = (TextView) convertView.findViewById(R.id.sourceTv);
            final TextView createDateTv = (TextView) convertView.findViewById(R.id.createDateTv);
            summayTv.setVisibility(View.VISIBLE);
            // The row title joins getCBBH and getCJG with " - ".
            titleTv.setText(contenItem.getCBBH()+" - "+contenItem.getCJG());
            summayTv.setText(contenItem.getZWCM());
            sourceTv.setText(contenItem.getYWCM());
            createDateTv.setText(" - " + contenItem.getJCRQ());
            // The tag holds the row's position.
            convertView.setTag(Integer.valueOf(position));
            return convertView;
        }

    }

	
}
