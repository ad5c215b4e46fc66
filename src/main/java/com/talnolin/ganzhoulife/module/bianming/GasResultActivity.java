/*
 * Looks up gas bill records for a user name and user code taken from the intent and lists them.
 * onCreate builds GasAdapter over an empty list that the activity keeps. The service listener
 * clears and refills that same list, then calls notifyDataSetChanged so the ListView redraws. The
 * first returned item is dropped before display. The header text reports how many remain.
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
import com.talnolin.ganzhoulife.vo.Gas;
import com.talnolin.ganzhoulife.vo.GasQueryResult;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class GasResultActivity extends BaseActivity {
	private ListView listView1;
	private TextView textView1;
	/**
	 * The same list object is handed to GasAdapter. It is only cleared and refilled, never
	 * reassigned, so the adapter always sees the current records.
	 */
	private List<Gas> gasItems;
	private GasAdapter gasAdapter;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gas_result_list);
		listView1 = (ListView) findViewById(R.id.listView1);
		textView1 = (TextView) findViewById(R.id.textView1);
		gasItems = new ArrayList<Gas>();
		gasAdapter = new GasAdapter(context, 0, gasItems);
		listView1.setAdapter(gasAdapter);
		setTitle("煤气费查询结果");
		setTitleLeftClickable(true);
		Bundle b = getIntent().getExtras();
		query(b.getString("userName"), b.getString("userCode"));
	}

	private void query(String username, String usercode) {
		final GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
				this, "正在查询...", "服务器错误");
		String autoPush = this.isAutoPush()?"1":"0";
		svr.queryGasList(username, usercode, this.getDeviceId_2(), autoPush, new ServiceCallbackListener() {

			public void failure(Object Reason) {
			}

			public void callback(Object result) {
				GasQueryResult gasQueryResult = (GasQueryResult) result;

				gasItems.clear();
				// When getGasItems is null, the list stays cleared and textView1 keeps its
				// previous text.
				if (null != gasQueryResult.getGasItems()) {
					gasItems.addAll(gasQueryResult.getGasItems());
					if (gasItems.size() > 0) {
						// The first returned item is removed before counting. With three items
						// returned, two rows show and the text reads "共查询到2条记录". With one item
						// returned, the list ends empty but the text still reads "共查询到0条记录"
						// instead of the no-record message.
						gasItems.remove(0);
						textView1.setText("共查询到" + gasItems.size() + "条记录");
					} else {
						textView1.setText("没有查询到相关记录");
					}
				}
				// This runs on every path, so a cleared list also removes any rows shown before.
				gasAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 是否自动提醒
	 *
	 * @return true:是、false:否
	 */
	private boolean isAutoPush() {
		// Reads the "autopush_gas" flag the gas form saves in the "global" preferences file. It is
		// false when the key is absent.
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("autopush_gas", false);
	}

	/**
	 * Holds the activity's gasItems list as gasDataList, and getView reads rows from it by
	 * position.
	 */
	class GasAdapter extends ArrayAdapter<Gas> {

		Context ctx;
		private List<Gas> gasDataList;
		private LayoutInflater inflater;

		public GasAdapter(Context context, int textViewResourceId,
				List<Gas> objects) {
			super(context, textViewResourceId, objects);
			this.ctx = context;
			this.gasDataList = objects;

			// getSystemService resolves to the enclosing activity's method, because GasAdapter is
			// a non-static inner class.
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			final GasResultHolder holder;
			// A new row is inflated only when there is no view to recycle. Its ten text views are
			// looked up once and kept in a holder set as the view's tag. A recycled row reuses
			// that holder and skips the lookups.
			if (null == view) {
				view = inflater.inflate(R.layout.gas_result_list_item, null);
				holder = new GasResultHolder();
				holder.textView1 = (TextView) view.findViewById(R.id.textView1);
				holder.textView5 = (TextView) view.findViewById(R.id.textView5);
				holder.textView6 = (TextView) view.findViewById(R.id.textView6);
				holder.textView7 = (TextView) view.findViewById(R.id.textView7);
				holder.textView8 = (TextView) view.findViewById(R.id.textView8);
				holder.textView9 = (TextView) view.findViewById(R.id.textView9);
				holder.textView10 = (TextView) view
						.findViewById(R.id.textView10);
				holder.textView11 = (TextView) view
						.findViewById(R.id.textView11);
				holder.textView12 = (TextView) view
						.findViewById(R.id.textView12);
				holder.textView14 = (TextView) view
						.findViewById(R.id.textView14);
				view.setTag(holder);
			} else {
				holder = (GasResultHolder) view.getTag();
			}

			// 先取出当前需要展示的记录
			Gas module = gasDataList.get(position);
			// 设置应显示的数据
			holder.textView1.setText(module.getItem1());
			holder.textView5.setText(module.getItem5());
			holder.textView6.setText(module.getItem6());
			holder.textView7.setText(module.getItem7());
			holder.textView8.setText(module.getItem8());
			holder.textView9.setText(module.getItem9());
			holder.textView10.setText(module.getItem10());
			holder.textView11.setText(module.getItem11());
			holder.textView12.setText(module.getItem12());
			holder.textView14.setText(module.getItem14());
			return view;
		}

		/**
		 * Caches the row's text views so getView can rebind a recycled row without calling
		 * findViewById.
		 */
		class GasResultHolder {
			TextView textView1;
			TextView textView5;
			TextView textView6;
			TextView textView7;
			TextView textView8;
			TextView textView9;
			TextView textView10;
			TextView textView11;
			TextView textView12;
			TextView textView14;
		}
	}
}
