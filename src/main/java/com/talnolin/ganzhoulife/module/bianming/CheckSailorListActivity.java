/*
 * Lists the sailors returned by a search on the name and ID number passed in the "xm" and "sfzh"
 * extras. onCreate binds a TalnolinListView to a ContentListAdapter that shares the activity's
 * item list, then requests page "1". The next-page callback asks for the page after the rows
 * already loaded. Each request runs the service call in an AsyncTask, appends results on the main
 * thread, shows or hides the next-page button and switches the ViewFlipper between its children.
 * Tapping a row opens WebViewActivity on the sailor-info page for that row's ID number.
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
import com.talnolin.ganzhoulife.vo.ContentSailorItem;
import com.talnolin.ganzhoulife.vo.ContentSailorList;
import com.talnolin.ganzhoulife.vo.NewsCatalog;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckSailorListActivity extends BaseActivity {

	/**
	 * Backing list shared with the adapter; pages append to it, and only a request for page "0"
	 * clears it first.
	 */
	private List<ContentSailorItem> ContentItemList;
	private TalnolinListView listView1;
	private ContentListAdapter contentListAdapter;
	private NewsCatalog currCatalog;
	private int lastGetCnt=0;
	public HashMap<String, Bitmap> imagesCache = new HashMap<String, Bitmap>();
	/**
	 * Search inputs from the launching intent, reused for every page request.
	 */
	String xm="";
	String sfzh="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.newspaper);
		this.setTitleLeftClickable(true);
		context = this;
		Bundle bundle=this.getIntent().getExtras();
		xm=bundle.getString("xm");
		sfzh=bundle.getString("sfzh");
		setTitle("船员查询列表");

		ContentItemList = new ArrayList<ContentSailorItem>();
		listView1 = (TalnolinListView) findViewById(R.id.listView1);

		contentListAdapter = new ContentListAdapter(context, 0,
				ContentItemList);
		listView1.setAdapter(contentListAdapter);
		listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
			public void onRefresh() {
				// Turns the row count into a 1-based page number with integer division: 20 rows
				// give 20/20+1 = 2, 40 rows give 3, and 25 rows also give 2.
				getContentSailorItemList(ContentItemList.size()/20+1+"",xm,sfzh);
			}
		});
		listView1.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {

						ContentSailorItem contenItem = (ContentSailorItem) parent
								.getAdapter().getItem(position);
						
						Intent intent = new Intent(context,
								WebViewActivity.class);
						Bundle b = new Bundle();
						b.putString("title", "船员查询");
						// Built from the row's full ID number, not the masked value shown in the
						// list.
						b.putString("url", "http://www.harbor-portal.example/user/wapsailorInfo.aspx?sfzhm="+contenItem.getSFZHM());
						intent.putExtras(b);
						startActivity(intent);
						
					}
				});
		// Stays hidden until the first response decides whether more pages may follow.
		listView1.nextPageBtn.setVisibility(View.GONE);
		if (CommonUtils.isNetworkAvailable(context)) {
			listView1.changeStateToRefreshing();
			// Paging starts at "1" here, which matches the page numbers computed in the next-page
			// callback.
			getContentSailorItemList("1",xm,sfzh);
		}
	}

	
	public void getContentSailorItemList(final String pageindex,final String xm,final String sfzhm) {
		if (!CommonUtils.isNetworkAvailable(context)) {
			// Without a network only the refreshing state is ended; the list and the button are
			// left untouched.
			listView1.onRefreshComplete();
		} else {
			new AsyncTask<Void, Void, Void>() {
				private ContentSailorList contentList;

				@Override
				protected Void doInBackground(Void... params) {
					GanzhouLifeServices svr = new GanzhouLifeServices();
					try 
					{
						// Failures are printed and swallowed, so onPostExecute sees a null
						// contentList and adds nothing.
						contentList = svr.getContentSailorItemList(pageindex,xm,sfzhm);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) 
				{
					// Only page "0" replaces the list; every other page number appends, including
					// the "1" used on create.
					if ("0".equals(pageindex)) {
						ContentItemList.clear();
					}

					// contentList stays null when the request failed
					if (contentList != null) {
						ContentItemList.addAll(contentList.getContentItems());
					}
					// Runs on the main thread after the background call, so the shared list is
					// changed only there.
					contentListAdapter.notifyDataSetChanged();
					listView1.onRefreshComplete();
					// The button shows once the total reaches 20 items, while the page just
					// loaded came back full: a shorter page was the last one.
					if (ContentItemList.size() < 20 || contentList != null && contentList.getContentItems().size() < 20) {
						// Example: a first page of 20 rows shows the button, and the next request
						// asks for page 2; a second page of 12 makes 32 rows with a short page, so
						// the button hides.
						listView1.nextPageBtn.setVisibility(View.GONE);
					} else {
						listView1.nextPageBtn.setVisibility(View.VISIBLE);
					}

					// Child 0 shows whenever rows exist, and child 1 only while the list is still
					// empty.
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
	 * Binds each sailor to a news_list_item row: the masked ID as title, the name in the summary
	 * and date fields, and the getXMPY value as source.
	 */
	public class ContentListAdapter extends ArrayAdapter<ContentSailorItem> {

		private SyncImageLoader syncImageLoader;
		List<ContentSailorItem> list;
		private LayoutInflater inflater;

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ContentSailorItem getItem(int position) {
			return list.get(position);
		}

		public ContentListAdapter(Context context, int textViewResourceId,
				List<ContentSailorItem> objects) {
			super(context, textViewResourceId, objects);
			// Keeps the caller's list, which getCount and getItem read directly, so it must be
			// changed in place rather than replaced.
			list = objects;
			syncImageLoader = new SyncImageLoader(0);
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ContentSailorItem contenItem = list.get(position);
			// Recycled rows are reused as offered; all four text fields are set again below, so no
			// old text remains.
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
			// show only the first 12 characters of the ID number
			titleTv.setText(contenItem.getSFZHM().substring(0,12)+"******");
			summayTv.setText(contenItem.getXM());
			sourceTv.setText(contenItem.getXMPY());
			createDateTv.setText(contenItem.getXM());

			// The tag holds the position at bind time and is replaced each time a recycled row is
			// bound again.
			convertView.setTag(position);
			return convertView;
		}
	}
}
