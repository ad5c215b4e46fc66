/*
 * Lists the logged-in user's remote declarations and pages through them. getDiscountList calls the
 * web service on a background thread and keeps the result in the task's own field. It then merges
 * that result into discountList on the UI thread in onPostExecute. The adapter holds discountList,
 * so the list is changed in place and never replaced. onStart reloads 20 rows from row 0,
 * pull-to-refresh reloads 50 from row 0, and next-page appends 20 after the rows already loaded. A
 * failed call posts what=-1 to messageHandler, which shows a toast.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.util.ArrayList;
import java.util.List;

public class DecalarListActivity extends BaseActivity {
	private TalnolinListView listView1;
	/**
	 * The same list object the adapter renders. Clearing or adding to it and then calling
	 * notifyDataSetChanged is what updates the screen.
	 */
	private List<DeclareInfo> discountList;
	private decalarlistAdapter discountAdpater;
	/**
	 * Size of the most recent successful batch. It is written on the background thread and read in
	 * onPostExecute to decide whether a next page may exist.
	 */
	private int lastGetCnt = 0;

	private View messageBar;
	private TextView messageTv;
	private Button btnBindship;
	private Button btnDeclareship;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decalarlist);
		this.setTitleLeftClickable(true);
		setTitle("远程申报");
		messageBar = findViewById(R.id.messageBar);
		messageTv = (TextView) findViewById(R.id.messageTv);
		discountList = new ArrayList<DeclareInfo>();
		listView1 = (TalnolinListView) findViewById(R.id.commLvDecalar);
		// The next-page button stays hidden until a load returns a full page of at least 20 rows.
		listView1.nextPageBtn.setVisibility(View.GONE);
		initdelistView();
		btnBindship = (Button) this.findViewById(R.id.btnwBindShip);
		btnDeclareship = (Button) this.findViewById(R.id.btnDeclare);
		btnBindship.setOnClickListener(this);
		btnDeclareship.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		// Runs every time the screen becomes visible again, for example on return from
		// BindShipActivity. Because startrow is 0, the list is rebuilt from the first page.
		getDiscountList(0, 0, 20);
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btnwBindShip:
			Intent intent = new Intent(this, BindShipActivity.class);
			this.startActivity(intent);
			break;
		case R.id.btnDeclare:
			Intent intent2 = new Intent(this, RemoteDeclareActivity.class);
			this.startActivity(intent2);
			break;
		default:
			break;
		}
	}

	private void initdelistView() {
		discountAdpater = new decalarlistAdapter(getApplicationContext(), 0, discountList);
		listView1.setAdapter(discountAdpater);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DeclareInfo declareInfo = (DeclareInfo) parent.getAdapter().getItem(position);
				Intent intent = new Intent(DecalarListActivity.this.context, DecalarInfoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("DeclareInfo", declareInfo);
				intent.putExtras(bundle);
				DecalarListActivity.this.startActivity(intent);
			}
		});
		listView1.setonRefreshListener(new TalnolinListView.OnRefreshListener() {
			public void onRefresh() {
				// A refresh asks for 50 rows from row 0. If 50 come back, lastGetCnt is 50, which
				// is at least 20, so the next-page button is shown.
				getDiscountList(0, 0, 50);
			}
		});
		listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
			public void onRefresh() {
				// The start row is the number of rows already held. With 50 loaded, the request is
				// for 20 rows from row 50, and onPostExecute appends them without clearing.
				getDiscountList(0, discountList.size(), 20);
			}
		});

	}

	public void getDiscountList(final Integer distance, final int startrow, final int limitrow) {
		// With no network the method returns before the refresh indicator starts, so the list and
		// its state are left as they were.
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		}
		listView1.changeStateToRefreshing();

		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			// the rows fetched: discountList, which the adapter holds, changes only on the UI thread
			List<DeclareInfo> rows;

			@Override
			protected Void doInBackground(Void... params) {
				try {
					GanzhouLifeServices svr = new GanzhouLifeServices();
					// Limit and start row are sent as decimal strings, with the logged-in user
					// between them. For example, limitrow 20 and startrow 40 become "20" and "40".
					List<DeclareInfo> response = svr.getDeclareInfolist(limitrow + "", CommonUtils.loginUser, startrow + "");
					// lastGetCnt and rows are set only when the call succeeds. If it throws, rows
					// stays null and lastGetCnt keeps the previous batch size.
					lastGetCnt = response.size();
					rows = response;

				} catch (Exception e) {
					e.printStackTrace();
					// A failure reaches the UI through messageHandler. onPostExecute still runs
					// afterwards with rows null, so the rows already shown are kept.
					Message message = new Message();
					message.what = -1;
					messageHandler.sendMessage(message);
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				try {
					// The list is cleared only on a successful load from row 0. A failed refresh
					// therefore does not empty the screen. Example: a first load returning 15 rows
					// replaces the list with those 15.
					if (rows != null && startrow == 0)
						DecalarListActivity.this.discountList.clear();
					if (rows != null && rows.size() != 0)
						DecalarListActivity.this.discountList.addAll(rows);

					// The "no information" bar is driven by the merged list, not the latest batch.
					// An empty next page leaves the existing rows visible.
					if (discountList.size() <= 0) {
						messageTv.setText("未找到相关信息");
						messageBar.setVisibility(View.VISIBLE);
					} else
						messageBar.setVisibility(View.GONE);

					discountAdpater.notifyDataSetChanged();
					listView1.onRefreshComplete();

					// Fewer than 20 rows means the server had no more. Example: 15 rows returned
					// hides the button, while 20 or the 50 from a refresh shows it.
					if (lastGetCnt < 20) {
						listView1.nextPageBtn.setVisibility(View.GONE);
					} else
						listView1.nextPageBtn.setVisibility(View.VISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};
		task.execute();
	}

	/**
	 * Handles messages on the main thread. what=-1 shows a connection-failure toast. what=20
	 * writes msg.obj into positionText, or a fallback text when msg.obj is null, and swaps the
	 * position progress view for the current-position view.
	 */
	@SuppressLint("HandlerLeak")
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case -1:
				try {
					// Any exception thrown while showing the toast is swallowed here, so the
					// handler never fails on this path.
					Toast.makeText(getApplicationContext(), "无法连接到服务，请检查网络连接是否可用", Toast.LENGTH_SHORT).show();

				} catch (Exception e) {

				}
				break;
			case 20:
				if (msg.obj != null) {
					positionText.setText("" + msg.obj);
				} else {
					positionText.setText("没有获取到当前位置");
				}

				findViewById(R.id.positionProgress).setVisibility(View.GONE);
				findViewById(R.id.positionCurrent).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Renders each DeclareInfo into the crew_job_item row layout. storeList is the same list
	 * passed to super, so it always matches getCount.
	 */
	class decalarlistAdapter extends ArrayAdapter {
		private LayoutInflater inflater;
		List<DeclareInfo> storeList;

		public decalarlistAdapter(Context context, int resource, List<DeclareInfo> objects) {
			super(context, resource, objects);
			storeList = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return super.getCount();
		}

		/**
		 * Inflates a row only when no recycled view is given. Five text views are filled and the
		 * four unused ones in the layout are hidden.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.crew_job_item, null);
			}
			// Guards get(position) against an empty list. In that case a recycled view is returned
			// unchanged.
			if (storeList.size() != 0) {
				DeclareInfo module = storeList.get(position);
				convertView.findViewById(R.id.nameTv);
				TextView CrewNameTv = ((TextView) convertView.findViewById(R.id.CrewNameTv));
				TextView CrewAgeTv = ((TextView) convertView.findViewById(R.id.CrewAgeTv));
				TextView CrewPosTv = ((TextView) convertView.findViewById(R.id.CrewPosTv));
				TextView CrewpgrTv = ((TextView) convertView.findViewById(R.id.CrewpgrTv));
				TextView CrewExpTv = ((TextView) convertView.findViewById(R.id.CrewExpTv));
				TextView CrewStypeTv = ((TextView) convertView.findViewById(R.id.CrewStypeTv));
				TextView CrewWmoTv = ((TextView) convertView.findViewById(R.id.CrewWmoTv));
				TextView CrewDomTv = ((TextView) convertView.findViewById(R.id.CrewDomTv));
				TextView CrewLdateTv = ((TextView) convertView.findViewById(R.id.CrewLdateTv));

				// String concatenation prints "null" for a missing field instead of throwing,
				// unlike the detail screen. Integer type and state codes appear as their digits.
				CrewNameTv.setText("申报编号: " + module.getDeclareInfoCode());
				CrewAgeTv.setText("船舶名称: " + module.getShipCode());
				CrewPosTv.setText("申报类型: " + module.getDeclareType());
				CrewpgrTv.setText("状        态: " + module.getDeclareState());
				CrewExpTv.setText("申报时间: " + module.getCreateTime());

				CrewStypeTv.setVisibility(View.GONE);
				CrewWmoTv.setVisibility(View.GONE);
				CrewDomTv.setVisibility(View.GONE);
				CrewLdateTv.setVisibility(View.GONE);
				// Tags the row with its position; the click listener reads the item from the
				// adapter by position instead.
				convertView.setTag(position);
			}
			return convertView;
		}
	}
}
