/*
 * Shows bus schedules for the province and city passed in the launching intent's extras. onCreate
 * binds an empty list to the adapter first, and then query asks the service asynchronously. The
 * callback refills that same list in place and notifies the adapter, so the ListView and the
 * callback share one list instance. A message line reports how many records came back, or that
 * none were found.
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
import com.talnolin.ganzhoulife.vo.BusSchedule;
import com.talnolin.ganzhoulife.vo.GetBusScheduleResponse;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class BusScheduleResultActivity extends BaseActivity {

	private ListView listView1;
	/**
	 * The activity and the adapter share this list. It is changed only through clear and addAll,
	 * never reassigned, so the adapter keeps showing whatever the callback puts in it.
	 */
	private List<BusSchedule> buscheduleItems;
	private TextView messageTv; 
	private BuscheduleAdapter buscheduleAdapter;
	private TextView bfriTv,njriTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busschedule_result_list);

		setTitleLeftClickable(true);
		setTitle("汽车班次查询结果");
		listView1 = (ListView) this.findViewById(R.id.listView1);
		messageTv = (TextView) findViewById(R.id.messageTv);
		bfriTv = (TextView) findViewById(R.id.bfriTv);
		njriTv = (TextView) findViewById(R.id.njriTv);

		buscheduleItems = new ArrayList<BusSchedule>();
		buscheduleAdapter = new BuscheduleAdapter(context, 0, buscheduleItems);
		listView1.setAdapter(buscheduleAdapter);
		
		
		Bundle b = this.getIntent().getExtras();
		// The extras must be present because getExtras is dereferenced directly. The keys match
		// the ones BusScheduleActivity puts into the bundle.
		query(b.getString("province"),b.getString("city"));
	}

	/**
	 * 查询
	 */
	private void query(String province,String city) {
		GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,
				"正在查询...", "服务器错误");

		// 设置调用回调
		svr.getBusSchedule(province,city,new ServiceCallbackListener() {
			@Override
			public void callback(Object result) {
				// A null or empty-string result leaves both the list and the message text
				// untouched.
				if (result == null|| "".equals(result.toString())) {
				} else {
					GetBusScheduleResponse response = (GetBusScheduleResponse) result;
					// Clearing first means a repeated answer replaces the rows instead of
					// appending to them.
					buscheduleItems.clear();
					if(response.getBusScheduleList() != null){
						buscheduleItems.addAll(response.getBusScheduleList());
						if (buscheduleItems.size() > 0) {
							// For example, 12 returned schedules show 共查询到12条记录 and redraw the
							// list.
							messageTv.setText("共查询到"+buscheduleItems.size()+"条记录");
							buscheduleAdapter.notifyDataSetChanged();
						} else {
							messageTv.setText("没有查询到相关记录");
						}
					}else{
						messageTv.setText("没有查询到相关记录");
					}
				}
			}

			@Override
			public void failure(Object Reason) {
			}
		});
	}

	/**
	 * Reads the autopush_weizhang flag from the private global preferences file, and returns false
	 * when the key was never written.
	 */
	private boolean isAutoPush(){
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getBoolean("autopush_weizhang", false);
	}
	
	class BuscheduleAdapter extends ArrayAdapter<BusSchedule> {
		Context ctx;
		private LayoutInflater inflater;
		private List<BusSchedule> dataList;

		public BuscheduleAdapter(Context context,
				int textViewResourceId, List<BusSchedule> objects) {
			super(context,textViewResourceId, objects);
			ctx = context;
			dataList = objects;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BusScheduleResultHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.busschedule_result_list_item, null);
				holder = new BusScheduleResultHolder();

				holder.rownumTv = (TextView) convertView.findViewById(R.id.rownumTv);
				holder.zhongdiannameTv = (TextView) convertView.findViewById(R.id.zhongdiannameTv);
				holder.tujinTv = (TextView) convertView.findViewById(R.id.tujinTv);
				holder.exepriceTv = (TextView) convertView.findViewById(R.id.exepriceTv);
				holder.lichenTv = (TextView) convertView.findViewById(R.id.lichenTv);
				holder.chexingTv = (TextView) convertView.findViewById(R.id.chexingTv);
				holder.fachetimeTv = (TextView) convertView.findViewById(R.id.fachetimeTv);
				holder.counttimeTv = (TextView) convertView.findViewById(R.id.counttimeTv);
				holder.duitimeTv = (TextView) convertView.findViewById(R.id.duitimeTv);


				convertView.setTag(holder);
			} else {
				holder = (BusScheduleResultHolder) convertView.getTag();
			}

			BusSchedule module = dataList.get(position);
			// Row numbers are 1-based: position 0 shows 1. and position 9 shows 10.
			holder.rownumTv.setText((position+1)+".");
			holder.zhongdiannameTv.setText(module.getZhongdianname());
			holder.tujinTv.setText(module.getTujin());
			holder.exepriceTv.setText(module.getExeprice());
			holder.lichenTv.setText(module.getLichen());
			holder.chexingTv.setText(module.getChexing());
			holder.fachetimeTv.setText(module.getFachetime());
			holder.counttimeTv.setText(module.getCounttime());
			holder.duitimeTv.setText(module.getDuitime());

			return convertView;
		}

		class BusScheduleResultHolder {
			TextView rownumTv;
			TextView zhongdiannameTv;
			TextView tujinTv;
			TextView exepriceTv;
			TextView lichenTv;
			TextView chexingTv;
			TextView fachetimeTv;
			TextView counttimeTv;
			TextView duitimeTv;

		}


	}
}
