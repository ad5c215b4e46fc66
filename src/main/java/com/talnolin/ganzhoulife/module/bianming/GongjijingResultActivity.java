/*
 * Queries a housing fund account for a name and an sid taken from the intent. It shows the fields
 * of the first returned record in fixed text views. query passes the two values, the getDeviceId_2
 * value and a reminder flag to the service task. The listener writes the record's getters straight
 * into the matching views. The failure callback is empty.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.vo.GongjijinQueryResult;
import com.talnolin.ganzhoulife.vo.Gongjijing;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

/**
 * @description 公积金结果查询
 */
public class GongjijingResultActivity extends BaseActivity {

	private ListView listView1;

	private TextView messageTv;
	private TextView zgxmTv;
	private TextView sfzTv;
	private TextView zyTv;
	private TextView jcrqTv;

	private TextView hjzTv;
	private TextView zghTv;

	private TextView czTv;
	private TextView ckyeTv;
	private TextView byjcTv;
	private TextView dwhTv;
	private TextView zTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongjijing_result_list);
		listView1 = (ListView) findViewById(R.id.listView1);

		messageTv = (TextView) findViewById(R.id.messageTv);
		zgxmTv = (TextView) findViewById(R.id.zgxmTv);
		sfzTv = (TextView) findViewById(R.id.sfzTv);
		zyTv = (TextView) findViewById(R.id.zyTv);
		jcrqTv = (TextView) findViewById(R.id.jcrqTv);

		hjzTv = (TextView) findViewById(R.id.hjzTv);
		zghTv = (TextView) findViewById(R.id.zghTv);

		czTv = (TextView) findViewById(R.id.czTv);
		ckyeTv = (TextView) findViewById(R.id.ckyeTv);
		byjcTv = (TextView) findViewById(R.id.byjcTv);
		dwhTv = (TextView) findViewById(R.id.dwhTv);
		zTv = (TextView) findViewById(R.id.zTv);

		this.setTitle("公积金查询结果");
		this.setTitleLeftClickable(true);
		Bundle bundle = getIntent().getExtras();
		// The intent extras must hold "name" and "sid", which are passed unchanged to the service.
		query(bundle.getString("name"), bundle.getString("sid"));
	}

	private void query(String name, String sid) {
		final GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
				this, "正在查询...", "服务器错误");
		// Sent as "1" or "0" according to the "autopush_gongjijing" preference.
		String autoPush = this.isAutoPush()?"1":"0";
		svr.queryGongjijinList(name, sid, this.getDeviceId_2(), autoPush, new ServiceCallbackListener() {

			public void failure(Object Reason) {
			}

			public void callback(Object result) {
				GongjijinQueryResult gongjijinQueryResult = (GongjijinQueryResult) result;
				// A null result or a null item list leaves every view untouched, including
				// messageTv. Only an empty list shows the no-record message.
				if (null != gongjijinQueryResult
						&& null != gongjijinQueryResult.getGongjijingItems()) {
					if (gongjijinQueryResult.getGongjijingItems().size() > 0) {
						// Only index 0 is displayed; any further records in the list are ignored.
						Gongjijing record = gongjijinQueryResult
								.getGongjijingItems().get(0);
						messageTv.setText("查询结果如下:");
						zgxmTv.setText(record.getZGXM());
						sfzTv.setText(record.getSFZ());
						zyTv.setText(record.getZY());
						jcrqTv.setText(record.getJCRQ());
						hjzTv.setText(record.getHJZ());
						zghTv.setText(record.getZGH());
						czTv.setText(record.getCZ());
						ckyeTv.setText(record.getCKYE());
						byjcTv.setText(record.getBYJC());
						dwhTv.setText(record.getDWH());
						zTv.setText(record.getZ());

					} else {
						messageTv.setText("没有查询到相关记录");
					}
				}
			}
		});
	}
	
	/**
	 * 是否自动提醒  公积金
	 *
	 * @return true:是、false:否
	 */
	private boolean isAutoPush() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		// It defaults to false when the "global" preferences file has no such key.
		return prefs.getBoolean("autopush_gongjijing", false);
	}
}
