/*
 * Shows a paged list of content items fetched from the GanzhouLifeServices web service and opens a
 * tapped item in NewsWebViewActivity. onCreate wires the pull-to-refresh, next-page and item-click
 * listeners, and every load then goes through getContentimpItemList. That method fetches one page
 * of 20 on a background AsyncTask and merges it into ContentItemList on the UI thread.
 * ContentItemList is the same object ContentListAdapter renders, so changes appear after
 * notifyDataSetChanged. The adapter fills each row and loads pictures asynchronously, keeping
 * finished bitmaps in imagesCache keyed by full URL.
 */
package com.talnolin.ganzhoulife.module.newspaper;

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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.module.news.NewsWebViewActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;
import com.talnolin.ganzhoulife.vo.ContentItem;
import com.talnolin.ganzhoulife.vo.ContentList;
import com.talnolin.ganzhoulife.vo.NewsCatalog;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsPaperActivity extends BaseActivity {

	private NewsCatalog currCatalog;

	/**
	 * The adapter receives this exact list object in onCreate, so it must only be changed in place
	 * with clear and addAll; assigning a new list would leave the adapter showing the old one.
	 */
	private List<ContentItem> ContentItemList;

	private TalnolinListView listView1;

	private ContentListAdapter contentListAdapter;

	private int lastGetCnt = 0;
	
	/**
	 * Filled only when a loaded picture reaches a row that is still on screen, and read by getView
	 * before any network request is made.
	 */
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();


	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newspaper);

		setTitleLeftClickable(true);

		context = this;

		// The launching Intent must carry extras, because getExtras() returns null when it has
		// none.
		setTitle(this.getIntent().getExtras().getString("title"));

		ContentItemList = new ArrayList<ContentItem>();
		listView1 = (TalnolinListView) this.findViewById(R.id.listView1);
		contentListAdapter = new ContentListAdapter(context, 0,
				ContentItemList);
		listView1.setAdapter(contentListAdapter);

		listView1.setonRefreshListener(new TalnolinListView.OnRefreshListener() {
			public void onRefresh() {
				// Pull-to-refresh drops the current items and reloads from row "0" with a limit of
				// "20" and date "0".
				ContentItemList.clear();
				getContentimpItemList("0", "20", "0");// 重新加载第一页
			}
		});
		listView1
				.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
					public void onRefresh() {
						// The next page starts at the count already loaded, so 40 items give
						// startRow "40"; the date comes from the list view's getLastesttime.
						getContentimpItemList(ContentItemList.size() + "",
								"20", listView1.getLastesttime());
					}
				});

		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				ContentItem contenItem = (ContentItem) parent
						.getAdapter().getItem(position);

				Intent intent = new Intent(context, NewsWebViewActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("contentItem", contenItem);
				intent.putExtras(bundle);
				startActivity(intent);

			}
		});
		// Hidden at first; a finished load shows it only when the list holds at least 20 items.
		listView1.nextPageBtn.setVisibility(View.GONE);

		// 加载新闻
		if (CommonUtils.isNetworkAvailable(context)) {
			listView1.changeStateToRefreshing();
			this.getContentimpItemList("0", "20", "0");
		}

	}

	public void getContentimpItemList(final String startRow,
			final String limitRow, final String date) {

		// With no network the refresh indicator is ended here, otherwise it would keep spinning
		// because onPostExecute never runs.
		if (!CommonUtils.isNetworkAvailable(context)) {
			listView1.onRefreshComplete();
			return;
		}

		new AsyncTask<Void, Void, Void>() {

			private ContentList contentList;

			@Override
			protected Void doInBackground(Void... params) {
				// Any exception is only printed and leaves contentList null, so onPostExecute
				// treats the attempt as returning no items.
				GanzhouLifeServices svr = new GanzhouLifeServices();
				try {
					contentList = svr.getContentimpItemList(startRow, limitRow,
							date);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				// A startRow of "0" means the first page, so the whole list is replaced; clearing
				// here also covers the initial load from onCreate, which does not clear first.
				if ("0".equals(startRow)) {
					ContentItemList.clear();
				}

				if (contentList != null) {
					ContentItemList.addAll(contentList.getContentItems());
				}
				contentListAdapter.notifyDataSetChanged();
				listView1.onRefreshComplete();

				// This tests the total size, not the size of the page just received: a first page
				// of 20 followed by a page of 5 gives 25, and the button stays visible.
				if (ContentItemList.size() < 20) {
					listView1.nextPageBtn.setVisibility(View.GONE);
				} else {
					listView1.nextPageBtn.setVisibility(View.VISIBLE);
				}

				// Child 0 of the flipper is shown when there are items, child 1 when there are
				// none.
				if (ContentItemList.size() > 0) {
					((ViewFlipper) findViewById(R.id.viewFlipper1))
							.setDisplayedChild(0);
				} else {
					((ViewFlipper) findViewById(R.id.viewFlipper1))
							.setDisplayedChild(1);
				}

			}

		}.execute();
	}

	/**
	 * Inner class, so getView can reach the activity's listView1, imagesCache and getString.
	 */
	public class ContentListAdapter extends ArrayAdapter<ContentItem> {

		List<ContentItem> list;
		private SyncImageLoader syncImageLoader;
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
			list = objects;
			syncImageLoader = new SyncImageLoader(0);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ContentItem contenItem = list.get(position);
			// A recycled row is reused as is, so every view in it must be set again below,
			// including the picture.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_list_item, null);
			}
			TextView titleTv = (TextView) convertView
					.findViewById(R.id.titleTv);
			TextView summayTv = (TextView) convertView
					.findViewById(R.id.summayTv);
			TextView sourceTv = (TextView) convertView
					.findViewById(R.id.sourceTv);

			TextView createDateTv = (TextView) convertView
					.findViewById(R.id.createDateTv);

			titleTv.setText(contenItem.getTitle());
			summayTv.setText(contenItem.getSummay());

			// A blank source falls back to the app name string.
			String source = CommonUtils.isBlank(contenItem.getSource()) ? getString(R.string.app_name)
					: contenItem.getSource();
			sourceTv.setText(source);
			createDateTv.setText(" " + contenItem.getCreateDate());

			final ImageView picImg = (ImageView) convertView
					.findViewById(R.id.picImg);
		

			// 这里，我们先设置一个tag到现在所在的ImageView上，以防止在获取异步图片的时候，ImageView被其它View使用了，这样图片就会显示错乱了
			convertView.setTag(position);

			// Each branch sets the picture, either from the cache, as a placeholder or as a
			// placeholder pending a load, so a recycled row never keeps its previous picture.
			if (!CommonUtils.isBlank(contenItem.getPicUrl())){
				final String imageUrl = CommonUtils.serverBasePathUrl + contenItem.getPicUrl();
				
				Bitmap imgBitmap = imagesCache.get(imageUrl);

				if(imgBitmap==null){
					// A recycled row shows the placeholder, not an earlier item's picture, meanwhile.
					picImg.setImageResource(R.drawable.placeholder_empty);
					// The row position is the key passed to the loader and returned as t in the
					// callbacks.
					syncImageLoader.loadImage(position,imageUrl,
							new SyncImageLoader.OnImageLoadListener() {

								public void onImageLoad(Integer t,
										Bitmap bitmap) {
									// If the row for this position has scrolled off or been
									// rebound, no view with that tag is found, the bitmap is
									// dropped and nothing is cached, so the next getView for it
									// requests the image again.
									View view = listView1.findViewWithTag(t); // 之后我们根据这个tag来判断现在的ImageView是否是我们需要的那一个
									if (view != null) {
										// 到这里view如果不为null则说明现在显示的ImageView依然是刚才我们请求网络图片时的那一个。
										ImageView _picImg = (ImageView) view
												.findViewById(R.id.picImg);
										if (_picImg != null) {
											_picImg
													.setImageBitmap(bitmap);
											imagesCache.put(imageUrl,
													bitmap);
										}
									}
								}

								// A failed load leaves the placeholder.
								public void onError(Integer t) {
								}
							});
				}else{
					picImg
					.setImageBitmap(imgBitmap);
				}

			} else {
				// Items without a picUrl show the placeholder.
				picImg
						.setImageResource(R.drawable.placeholder_empty);
			}

			return convertView;
		}
	}

	/**
	 * Starts this activity with the catalog stored as a Serializable extra under the key
	 * "catalog".
	 */
	public static void gotoActivity(Context ctx, NewsCatalog catalog) {
		Intent intent = new Intent(ctx, NewsPaperActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("catalog", catalog);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

}
