/*
 * Shows a paged list of law and regulation entries for a search term taken from the launching
 * intent's "xm" extra. onCreate wires a TalnolinListView to a ContentListAdapter that shares the
 * activity's item list, then starts the first load with "0". After that, the list view's next-page
 * callback calls getContentLawItemList again with the current item count. Each load runs the
 * service call in an AsyncTask, appends the returned items on the main thread, shows or hides the
 * next-page button and switches the ViewFlipper. Tapping a row opens CheckLawDetailActivity with
 * that item's id and the search term.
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
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.SyncImageLoader;
import com.talnolin.ganzhoulife.vo.ContentLawItem;
import com.talnolin.ganzhoulife.vo.ContentLawList;
import com.talnolin.ganzhoulife.vo.NewsCatalog;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckLawListActivity extends BaseActivity {

	/**
	 * Backing list shared with the adapter: each load appends to it in place, and only a request
	 * for "0" clears it first.
	 */
	private List<ContentLawItem> ContentItemList;
	private TalnolinListView listView1;
	private ContentListAdapter contentListAdapter;
	private NewsCatalog currCatalog;
	private int lastGetCnt=0;
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	/**
	 * Search term from the "xm" extra; it is sent with every page request and passed on to the
	 * detail screen.
	 */
	String keyword="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newspaper);
		this.setTitleLeftClickable(true);
		context = this;
		keyword=this.getIntent().getExtras().getString("xm");
		setTitle("法律法规列表");

		ContentItemList = new ArrayList<ContentLawItem>();
		listView1 = (TalnolinListView) findViewById(R.id.listView1);

		// The adapter holds this same list object, so rows added in onPostExecute appear as soon
		// as notifyDataSetChanged runs.
		contentListAdapter = new ContentListAdapter(context, 0,
				ContentItemList);
		listView1.setAdapter(contentListAdapter);
		listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
			public void onRefresh() {
				// The item count is sent as the page argument, so it works as an offset: with 20
				// rows loaded, the next request sends "20".
				getContentLawItemList(ContentItemList.size()+"",keyword);
			}
		});
		listView1.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						ContentLawItem contenItem = (ContentLawItem) parent
								.getAdapter().getItem(position);
						
						Intent intent = new Intent(context,CheckLawDetailActivity.class);
						Bundle b = new Bundle();
						b.putString("title", "法律法规详情");
						b.putString("id", contenItem.getId());
						b.putString("keyword",keyword);
						
						intent.putExtras(b);
						startActivity(intent);
					}
				});
		// Stays hidden until a load finishes and onPostExecute decides whether another page may
		// exist.
		listView1.nextPageBtn.setVisibility(View.GONE);
		// With no network the first load is skipped, so the list stays empty and the refreshing
		// state is never entered.
		if (CommonUtils.isNetworkAvailable(context)) {
			listView1.changeStateToRefreshing();
			getContentLawItemList("0",keyword);
		}
	}

	public void getContentLawItemList(final String pageindex,final String keyword) {
		// Offline requests only end the refreshing state; the data and the next-page button are
		// left as they are.
		if (!CommonUtils.isNetworkAvailable(context)) {
			listView1.onRefreshComplete();
		} else {
			new AsyncTask<Void, Void, Void>() {
				private ContentLawList contentList;

				@Override
				protected Void doInBackground(Void... params) {
					GanzhouLifeServices svr = new GanzhouLifeServices();
					try {
						// Runs off the main thread; any exception is printed and swallowed, which
						// leaves contentList null for onPostExecute.
						contentList = svr.getContentLawItemList(pageindex,keyword);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) 
				{
					// An offset of "0" means a fresh first load, so old rows are dropped before
					// the new page is added; other offsets append.
					if ("0".equals(pageindex)) {
						ContentItemList.clear();
					}

					// contentList stays null when the request failed
					if (contentList != null) {
						ContentItemList.addAll(contentList.getContentItems());
					}
					// Runs on the main thread, so the adapter sees the updated list before the
					// refresh indicator is ended.
					contentListAdapter.notifyDataSetChanged();
					listView1.onRefreshComplete();
					// The button shows once 20 or more items are loaded, while the page just loaded
					// came back full: a shorter page was the last one.
					if (ContentItemList.size() < 20 || contentList != null && contentList.getContentItems().size() < 20) {
						// Example: a first page of 20 rows gives a total of 20 and a full page, so
						// the button shows; a next page of 7 gives 27 rows but a short page, so it
						// hides. If the request failed, only the total decides.
						listView1.nextPageBtn.setVisibility(View.GONE);
					} else {
						listView1.nextPageBtn.setVisibility(View.VISIBLE);
					}

					// Child 0 shows whenever any rows exist, and child 1 only when the list is
					// empty, including after a failed first load.
					if (ContentItemList.size() > 0) {
						((ViewFlipper)findViewById(R.id.viewFlipper1)).setDisplayedChild(0);
					} else {
						((ViewFlipper)findViewById(R.id.viewFlipper1)).setDisplayedChild(1);
					}
				}

			}.execute();
		}
	}
	/**
	 * Renders each entry of the shared list into a news_list_item row that shows the item's name
	 * and id.
	 */
	public class ContentListAdapter extends ArrayAdapter<ContentLawItem> {

		private SyncImageLoader syncImageLoader;
		List<ContentLawItem> list;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ContentLawItem getItem(int position) {
			return list.get(position);
		}

		public ContentListAdapter(Context context, int textViewResourceId,
				List<ContentLawItem> objects) {
			super(context, textViewResourceId, objects);
			// Keeps the caller's list reference, which getCount and getItem read directly, so the
			// list must be changed in place, never replaced.
			list = objects;
			syncImageLoader = new SyncImageLoader(0);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ContentLawItem contenItem = list.get(position);
			// A row is inflated only when no recycled view is offered; a recycled row gets its
			// title and source text overwritten below.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.news_list_item, null);
			}
			TextView titleTv = ((TextView) convertView
					.findViewById(R.id.titleTv));
			TextView summayTv = ((TextView) convertView
					.findViewById(R.id.summayTv));
			TextView sourceTv = ((TextView) convertView
					.findViewById(R.id.sourceTv));
			TextView createDateTv = ((TextView) convertView
					.findViewById(R.id.createDateTv));
			titleTv.setText(contenItem.getName());
			
			// The source field shows the item id, the same id that is sent to the detail screen on
			// tap.
			sourceTv.setText(contenItem.getId());

			convertView.setTag(position);
			return convertView;
		}
	}
}
