/*
 * Shows the result of one violation query. onCreate reads the plate number, plate type and engine
 * number extras set by WeizhangActivity and passes them, with the device id and the stored
 * auto-push flag, to GanzhouLifeServicesAsyncTask. The success callback fills the list that the
 * adapter wraps in place, sets the two date fields and a summary message, and then notifies the
 * adapter.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.vo.Nianjian;
import com.talnolin.ganzhoulife.vo.Weizhang;
import com.talnolin.ganzhoulife.vo.WeizhangResponse;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WeizhangResultActivity extends BaseActivity {
	private ListView listView1;
	private List<Weizhang> weizhangItems;
	private WeizhangAdapter weizhangAdapter;

	private TextView messageTv;
	private TextView bfriTv;
	private TextView njriTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhang_result_list);
		setTitleLeftClickable(true);

		setTitle("交通违章记录");
		listView1 = (ListView) findViewById(R.id.listView1);
		messageTv = (TextView) findViewById(R.id.messageTv);
		bfriTv = (TextView) findViewById(R.id.bfriTv);
		njriTv = (TextView) findViewById(R.id.njriTv);

		weizhangItems = new ArrayList<Weizhang>();
		// The adapter wraps this same list object, so the callback can change it in place and only
		// needs to notify the adapter afterwards.
		weizhangAdapter = new WeizhangAdapter(context, 0, weizhangItems);
		listView1.setAdapter(weizhangAdapter);

		Bundle b = getIntent().getExtras();

		// Expects the extras bundle from WeizhangActivity; the "hphm" extra already carries the
		// "赣B" prefix.
		query(b.getString("hphm"), b.getString("hpzl"), b.getString("fdjh"));
	}

	private void query(String hphm, String hpzl, String fdjh) {
		GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this, "正在查询...",
				"服务器错误");
		// Reads the same preference key that WeizhangActivity wrote just before starting this
		// screen, sent as "1" or "0".
		String autoPush = this.isAutoPush() ? "1" : "0";

		svr.getWeizhangList(hpzl, hphm, fdjh, this.getDeviceId_2(), autoPush, new ServiceCallbackListener() {

			@Override
			public void callback(Object result) {
				// A null or empty-string result leaves the list and the labels unchanged; any
				// other result is cast to WeizhangResponse.
				if (result != null && !"".equals(result.toString())) {
					WeizhangResponse weizhangResponse = (WeizhangResponse) result;
					Nianjian nianjian = weizhangResponse.getNianjian();
					if (nianjian != null) {
						bfriTv.setText(nianjian.getBfri());
						njriTv.setText(nianjian.getNjri());
					}
					// Clearing first means each result replaces the rows. If the response has no
					// violation list, the rows end up empty and the message is not changed.
					weizhangItems.clear();
					if (weizhangResponse.getWeizhangs() != null) {
						weizhangItems.addAll(weizhangResponse.getWeizhangs());
						if (weizhangItems.size() > 0) {
							// For example, three returned records put 3 into this message.
							messageTv.setText("共查询到" + weizhangItems.size() + "条违章记录");
						} else {
							messageTv.setText("您的车辆没有违章信息");
						}

					}
					weizhangAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failure(Object Reason) {

			}
		});
	}

	private boolean isAutoPush() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getBoolean("autopush_weizhang", false);
	}

	/**
	 * The resource id of 0 passed to ArrayAdapter is never used, because getView below builds
	 * every row itself.
	 */
	class WeizhangAdapter extends ArrayAdapter<Weizhang> {
		private List<Weizhang> weizhangDataList;
		private LayoutInflater inflater;
		Context ctx;

		public WeizhangAdapter(Context context, int textViewResourceId, List<Weizhang> objects) {
			super(context, textViewResourceId, objects);
			this.ctx = context;
			this.weizhangDataList = objects;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WeizhangResultHolder holder;

			// Rows are inflated only when there is no recycled view; the holder stored in the tag
			// avoids repeated findViewById calls for each reused row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.weizhang_result_list_item, null);
				holder = new WeizhangResultHolder();
				holder.rownumTv = (TextView) convertView.findViewById(R.id.rownumTv);

				holder.wfxwTv = (TextView) convertView.findViewById(R.id.wfxwTv);
				holder.wfsjTv = (TextView) convertView.findViewById(R.id.wfsjTv);
				holder.wfdzTv = (TextView) convertView.findViewById(R.id.wfdzTv);

				holder.cjjgTv = (TextView) convertView.findViewById(R.id.cjjgTv);
				holder.gxrqTv = (TextView) convertView.findViewById(R.id.gxrqTv);

				convertView.setTag(holder);
			} else {
				holder = (WeizhangResultHolder) convertView.getTag();
			}

			Weizhang weizhang = weizhangDataList.get(position);
			// Row numbers are one-based, so position 0 shows "1.".
			holder.rownumTv.setText((position + 1) + ".");

			holder.wfxwTv.setText(weizhang.getWfxw());
			holder.wfsjTv.setText(weizhang.getWfsj());
			holder.wfdzTv.setText(weizhang.getWfdz());
			holder.cjjgTv.setText(weizhang.getCjjg());
			holder.gxrqTv.setText(weizhang.getGxrq());

			return convertView;
		}

		class WeizhangResultHolder {
			TextView rownumTv;
			TextView wfxwTv;
			TextView wfsjTv;
			TextView wfdzTv;

			TextView cjjgTv;
			TextView gxrqTv;

		}
	}

}
