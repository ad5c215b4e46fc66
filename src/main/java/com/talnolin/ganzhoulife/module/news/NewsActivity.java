/*
 * Shows one news channel at a time for the category chosen by the "lb" extra, with a horizontal
 * bar of radio buttons filled from the app's init dataset. Switching channel first shows that
 * channel's cached XML file, then fetches the first 20 items in an AsyncTask. Pull-to-refresh asks
 * again from row 0, and the next-page button asks from the current item count. Results come back
 * through messageHandler on the UI thread. It drops pages for a channel no longer selected,
 * replaces or appends items in ContentItemList, and writes first pages back to the cache file. The
 * inner adapter renders the rows and keeps loaded pictures in imagesCache, keyed by URL.
 */
package com.talnolin.ganzhoulife.module.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.GangzhouLifeApp;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;
import com.talnolin.ganzhoulife.vo.ContentItem;
import com.talnolin.ganzhoulife.vo.ContentList;
import com.talnolin.ganzhoulife.vo.NewsCatalog;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class NewsActivity extends BaseActivity {

	private NewsCatalog currCatalog;

	protected Context context;

	private RadioGroup channelBar;

	private TalnolinListView listView1;
	
	private List<ContentItem> ContentItemList;

	private ContentListAdapter contentListAdapter;
	
	/**
	 * Size of the most recent page. It decides whether the next-page button is shown.
	 */
	private int lastGetCnt = 0;
	
	/**
	 * 缓存已加载的图片
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();

	HorizontalScrollView scrollView;

	/**
	 * Message codes: 3 scrolls the channel bar to arg1, -1 ends the refresh and shows the network
	 * error, 1 replaces the list with a first page, and 2 appends a next page.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// A page asked for another channel than the one now shown is dropped.
			if ((msg.what == 1 || msg.what == 2) && !msg.getData().getString("id").equals(currCatalog.getId() + "")) {
				return;
			}
			switch (msg.what) {
			case 3:
				// 设置滚动条位置
				scrollView.smoothScrollTo(msg.arg1, 0);
				break;
			case -1:
				listView1.onRefreshComplete();
				try {
					Toast.makeText(context, "无法连接到服务，请检查网络连接是否可用", Toast.LENGTH_SHORT).show();
				} catch (Exception ex) {

				}
				break;
			case 1:
				// 刷新
				ContentItemList.clear();
			// Case 1 falls through to case 2 after clearing, so a first page replaces the list and
			// a next page appends to it.
			case 2:
				if(msg.obj!=null){
					addNews(msg);
				}
				break;
			
			}
		}
		
		public void addNews(Message msg){
			
			try {
				ContentList contentList = (ContentList) msg.obj;
				
				// Stores the page's latest-time value; the next-page listener sends it back as the
				// date.
				listView1.setLastesttime(contentList.getLastesttime());
				
				lastGetCnt = contentList.getContentItems().size();

				ContentItemList.addAll(contentList.getContentItems());

				contentListAdapter.notifyDataSetChanged();
				listView1.onRefreshComplete();
				
				// The page size asked for is 20, so a shorter page is taken as the end of the
				// channel. A page of 20 shows the button and a page of 13 hides it.
				if(lastGetCnt<20){
					
					listView1.nextPageBtn.setVisibility(View.GONE);
					
				}else {
					listView1.nextPageBtn.setVisibility(View.VISIBLE);
				}
				
				// Only a first page is written, replacing the channel's file, so the cache keeps the
				// channel's newest items and a next page leaves it as it is. A failed request comes
				// back as an empty page and leaves it too.
				if (msg.what == 1 && lastGetCnt > 0) {
					File contentFile = CommonUtils
							.getContentFiles(currCatalog.getId());
					Serializer serializer = new Persister();
					serializer.write(contentList, contentFile);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};
	
	/**
	 * Set from the "lb" extra; values 1 to 7 select the catalog list in getContentChannelList.
	 */
	int listType = 1;//列表类型

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
        setContentView(R.layout.news);
        setTitleLeftClickable(true);
        
        // NewsNavActivity supplies both "title" and "lb" in the extras.
        Bundle b = getIntent().getExtras();
        setTitle(b.getString("title"));
        listType = b.getInt("lb");
		
		ContentItemList = new ArrayList<ContentItem>();

		scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
		channelBar = (RadioGroup) findViewById(R.id.channelBar);
		listView1 = (TalnolinListView) findViewById(R.id.listView1);

		// The adapter shares ContentItemList, so the handler's changes to that list appear after
		// notifyDataSetChanged.
		contentListAdapter = new ContentListAdapter(context, 0,
				ContentItemList);
		listView1.setAdapter(contentListAdapter);
		
		listView1.setonRefreshListener(new TalnolinListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				// Start row "0" with date "0" is handled as a first page (what = 1), which
				// replaces the list.
				getContentItemList(						
						currCatalog.getId() + "",
						currCatalog.getchannelid() + "", "0",
						"20","0");
			}
		});
		
        listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				// The start row is the current item count. With 20 items shown it asks from "20",
				// passing the latest-time value stored from the last page.
				getContentItemList(						
						currCatalog.getId() + "",
						currCatalog.getchannelid() + "", ContentItemList.size() + "",
						"20",listView1.getLastesttime());

			}
		});
		
		// The buttons must have their catalog tags before switchActivity(0) runs, because
		// switchActivity stops on an untagged button.
		init();
		registListener();
		
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {

				ContentItem contenItem = (ContentItem) adapterView.getAdapter()
						.getItem(position);

				Intent intent = new Intent(context, NewsWebViewActivity.class);

				Bundle bundle = new Bundle();
				bundle.putSerializable("contentItem", contenItem);
				intent.putExtras(bundle);

				startActivity(intent);

			}

		});
		
		// Loads the first channel directly; nothing here checks a radio button, so the bar's
		// listener is not involved.
		switchActivity(0);
	}
	
	/**
	 * 初始化
	 */
	private void init() {
		// 目录结构
		List<NewsCatalog> list = getContentChannelList();

		// An empty catalog list gives no button a tag here, so switchActivity returns at its tag
		// check.
		if (list.size() == 0) {
			return;
		}

		// 设置频道栏菜单

		int count = list.size() < channelBar.getChildCount() ? list.size()
				: channelBar.getChildCount();

		for (int i = 0; i < count; i++) {

			NewsCatalog channel = list.get(i);

			RadioButton rb = (RadioButton) channelBar.getChildAt(i);
			rb.setText(channel.getName());
			rb.setTag(channel);
			rb.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * 注册监听器
	 */
	private void registListener() {

		Display d = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		d.getMetrics(dm);

		final int halfWidth = d.getWidth() / 2;

		/**
		 * 切换频道
		 */
		channelBar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						int scrollX = scrollView.getScrollX();
						System.out.println("scrollX----->" + scrollX);

						// switchActivity takes the child index in the group, not the view id, so
						// the checked id is turned into an index by scanning the children.
						int idx = -1;
						RadioButton rd = null;
						for (int i = 0; i < group.getChildCount(); i++) {
							rd = (RadioButton) group.getChildAt(i);
							if (rd.getId() == checkedId) {
								idx = i;
							}
						}

						rd = (RadioButton) group.getChildAt(idx);
						int left = rd.getLeft();

						// Code 3 scrolls the bar to the checked button's left edge, bringing that
						// button to the start of the visible strip as far as the scroll range
						// allows.
						Message message = new Message();
						message.what = 3;
						message.arg1 = left;
						messageHandler.sendMessage(message);
						switchActivity(idx);
					}
				});
	}

	protected void switchActivity(int idx) {

		// Kept hidden until a full page of 20 arrives for the new channel.
		listView1.nextPageBtn.setVisibility(View.GONE);
		if(!listView1.isStackFromBottom()){
			listView1.setStackFromBottom(true);
		}
		listView1.setStackFromBottom(false);
			
		// 获取频道
		RadioButton channelItem = (RadioButton) channelBar.getChildAt(idx);
		Object tag = channelItem.getTag();
		if (tag == null) {
			return;
		}

		currCatalog = (NewsCatalog) tag;

		// Every button is reset to black, and then only the selected one is made white.
		for (int i = 0; i < channelBar.getChildCount(); i++) {

			RadioButton rb = (RadioButton) channelBar.getChildAt(i);
			rb.setTextColor(Color.BLACK);

		}

		channelItem.setTextColor(Color.WHITE);
		channelBar.invalidate();

		// The cached items are shown at once, before any network reply. They are empty if the file
		// is missing or cannot be read.
		ContentItemList.clear();
		ContentItemList.addAll(getContentItemListFromCache());
		contentListAdapter.notifyDataSetChanged();
		
		// 网络判断
		if (CommonUtils.isNetworkAvailable(context)) {
			
			// Puts the list in its refreshing state so addNews or the -1 code can end it with
			// onRefreshComplete.
			listView1.changeStateToRefreshing();
			// Like pull-to-refresh, a first page asks with date "0".
			getContentItemList(currCatalog.getId()+"",
					currCatalog.getchannelid()+"", "0", "20","0");
		}
	}
	
	/**
	 * 获取内容列表
	 */
	public void getContentItemList(final String id,
			final String channelId, final String startRow,
			final String limitRow,final String date) {

		// With no network, the refresh indicator is ended quietly and no error toast is shown.
		if (!CommonUtils.isNetworkAvailable(context)) {

			listView1.onRefreshComplete();
			return;

		}
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {

				GanzhouLifeServices svr = new GanzhouLifeServices();

				// currCatalog is read on the background thread; when it is null, no page or error
				// message is sent.
				if (currCatalog != null) {
					try {
						ContentList contentList = svr.getContentItemList(
								channelId, id, startRow, limitRow,date);

						Message message = new Message();
						// Start row "0" marks a first page (what = 1, replace); any other start
						// row marks a next page (what = 2, append).
						if("0".equals(startRow)){
							
							message.what = 1;
							
						}else{
							
							message.what = 2;
						}
						message.obj = contentList;
						// The channel id travels with the page so the handler can drop replies for
						// a channel no longer selected.
						message.getData().putString("id", id);
						messageHandler.sendMessage(message);

					} catch (UnknownHostException excp) {

						Message message = new Message();
						message.what = -1;
						messageHandler.sendMessage(message);

					} catch (Exception e) {

						e.printStackTrace();
						messageHandler.sendEmptyMessage(-1);

					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				Message message = new Message();
				message.what = 20;
				messageHandler.sendMessage(message);

			}
		}.execute();
	}
	
	/**
	 * 获取分类目录
	 */
	protected List<NewsCatalog> getContentChannelList(){
		
		// Stays null for a listType outside 1 to 7.
		List<NewsCatalog> list = null;
		
		switch (listType) {
		case 1:
			list = GangzhouLifeApp.initDataset.getnewszwxx();
			break;
		case 2:
			list = GangzhouLifeApp.initDataset.getnewscyfw();
			break;
		case 3:
			list = GangzhouLifeApp.initDataset.getnewsthxx();
			break;
		case 4:
			list = GangzhouLifeApp.initDataset.getnewszh();
			break;
		case 5:
			list = GangzhouLifeApp.initDataset.getnewsaqxx();
			break;
		case 6:
			list = GangzhouLifeApp.initDataset.getnewszcfg();
			break;
		case 7:
			list = GangzhouLifeApp.initDataset.getnewsbs();
			break;

		default:
			break;
		}
		
		return list;
	}

	/**
	 * 获取内容列表，从缓存文件读取
	 */
	protected List<ContentItem> getContentItemListFromCache() {

		// Returns an empty list when no channel is set or the cache file cannot be read; read
		// errors are only printed.
		List<ContentItem> list = new ArrayList<ContentItem>();

		if (currCatalog != null) {

			File contentFile = CommonUtils
					.getContentFiles(currCatalog.getId());
			
			Serializer serializer = new Persister();
			try {
				ContentList contentList = serializer.read(ContentList.class,
						contentFile);
				list.addAll(contentList.getContentItems());
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return list;
	}

	/**
	 * An inner class, so rows can reach imagesCache and listView1. One SyncImageLoader is shared
	 * by every row.
	 */
	public class ContentListAdapter extends ArrayAdapter<ContentItem> {

		List<ContentItem> list;
		private SyncImageLoader syncImageLoader;
		
		/** The inflater used to turn XML into Views */
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ContentItem getItem(int position) {
			return list.get(position);
		}

		public ContentListAdapter(Context context, int textViewResourceId,
				List<ContentItem> objects) {
			super(context, textViewResourceId, objects);
			this.list = objects;
			syncImageLoader = new SyncImageLoader(0);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ContentItem contenItem = list.get(position);

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.news_list_item, null);

			}
			
			TextView titleTv = (TextView) convertView.findViewById(R.id.titleTv);
			TextView summayTv = (TextView) convertView.findViewById(R.id.summayTv);
			TextView sourceTv = (TextView) convertView.findViewById(R.id.sourceTv);
			TextView createDateTv = (TextView) convertView
					.findViewById(R.id.createDateTv);

			titleTv.setText(contenItem.getTitle());
			summayTv.setText(contenItem.getSummay());
			// A blank source falls back to the app name string.
			String source = CommonUtils.isBlank(contenItem.getSource()) ?getString(R.string.app_name)
							: contenItem.getSource();

			sourceTv.setText(source);
			createDateTv.setText(" " + contenItem.getCreateDate());

			ImageView picImg = (ImageView) convertView.findViewById(R.id.picImg);
			// The row's position tag is the key the picture callback searches by.
			convertView.setTag(position);
			if (!CommonUtils.isBlank(contenItem.getPicUrl())) {

				final String imageUrl = CommonUtils.serverBasePathUrl
						+ contenItem.getPicUrl();
				
				// A cached picture is set right away; otherwise the placeholder shows until the
				// load finishes.
				Bitmap bitmap = imagesCache.get(imageUrl);
				if(bitmap==null){
					// A recycled row shows the placeholder, not an earlier item's picture, meanwhile.
					picImg.setImageResource(R.drawable.placeholder_empty);
					syncImageLoader.loadImage(position, imageUrl,
							new SyncImageLoader.OnImageLoadListener() {

								@Override
								public void onImageLoad(Integer t, Bitmap loadedBitmap) {

									View view = listView1.findViewWithTag(t);
									if (view != null) {

										ImageView iv = (ImageView) view
												.findViewById(R.id.picImg);
										if (iv != null) {

											iv.setImageBitmap(loadedBitmap);
											
											// Cached only when the row still shows that position.
											// A picture whose row has scrolled away is neither
											// shown nor cached, so it is fetched again later.
											imagesCache.put(imageUrl, loadedBitmap);
										}
									}

								}

								// Errors are ignored and the placeholder stays.
								@Override
								public void onError(Integer t) {

								}

							});
				}else {
					
					picImg.setImageBitmap(bitmap);
				}

			} else{
				
				// Items without a picture path get the placeholder so a recycled row loses its old
				// picture.
				picImg.setImageResource(R.drawable.placeholder_empty);
			}

			return convertView;
		}
	}
}
