/*
 * Lets the user pick a province and a city of bus stations, then opens the schedule result screen
 * for that pair. On creation it requests the station list asynchronously, and the callback stores
 * the provinces in a field and fills the province spinner. Selecting a province rebuilds the city
 * spinner from that stored province's city list. The query button either retries the station load,
 * when no city is selected yet, or passes the chosen names on to the result screen.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.GetBusStationResponse;
import com.talnolin.ganzhoulife.vo.Province;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.List;

public class BusScheduleActivity extends BaseActivity {

	private Button queryBtn;
	private Spinner provinceSp,citySp;
	/**
	 * This field is set only by the station callback. The province listener indexes it by spinner
	 * position, which lines up because the spinner's names are built from this same list in the
	 * same order.
	 */
	private List<Province> provinceList;
	private String[] citys;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.busschedule);

		provinceSp = (Spinner) this.findViewById(R.id.provinceSp);
		citySp = (Spinner) this.findViewById(R.id.citySp);
		provinceSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				Province province = provinceList.get(position);
				 // The city names are copied into an array for ArrayAdapter. A province with three
				 // cities yields a three-element array, and an empty city list leaves the city
				 // spinner empty, so getSelectedItem returns null there.
				 int cityCnt = province.getCityList().size();
				 citys = new String[cityCnt];
				 for(int i=0;i<cityCnt;i++){
					 citys[i] = province.getCityList().get(i);
				 }
				 
				 ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>( BusScheduleActivity.this,
							android.R.layout.simple_spinner_item, citys);
					
				// 设置下拉列表的风格
					cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// 将adapter 添加到spinner中
					citySp.setAdapter(cityAdapter);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		//加载汽车站省份
		initBusStation();
	
		queryBtn = (Button) findViewById(R.id.queryBtn);
		// The activity itself is the click listener, and onClick below dispatches on the view id.
		queryBtn.setOnClickListener(this);

		setTitle("汽车班次查询");
		setTitleLeftClickable(true);
	}

	private void initBusStation() {	
		// With no network this only shows a toast, and the spinners stay empty until the query
		// button calls this again.
		if (!CommonUtils.isNetworkAvailable(BusScheduleActivity.this.context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
		} else {
			GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this,
					"正在查询...", "服务器错误");

			// 设置调用回调
			svr.getBusStation(new ServiceCallbackListener() {
				@Override
				public void callback(Object result) {
					// A null result leaves the spinners as they were, and the failure callback
					// below does nothing either.
					if (result != null) {
						GetBusStationResponse response = (GetBusStationResponse) result;
						provinceList = response.getProvinceList();//全局对象
						int provinceCnt = response.getProvinceList().size();
						
						String[] provinces = new String[provinceCnt];
						 for(int i=0;i<provinceCnt;i++){
							 provinces[i] = response.getProvinceList().get(i).getName();
						 }
						 
						 ArrayAdapter<String> provincesAdapter = new ArrayAdapter<String>( BusScheduleActivity.this,
									android.R.layout.simple_spinner_item, provinces);
							
						// 设置下拉列表的风格
							provincesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							// 将adapter 添加到spinner中
							provinceSp.setAdapter(provincesAdapter);
						
						
					} 
				}

				@Override
				public void failure(Object Reason) {
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		switch (id) {
		case R.id.queryBtn: // 普通查询
			
			if (!CommonUtils.isNetworkAvailable(BusScheduleActivity.this.context)) {
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			} else if (citySp.getSelectedItem() == null) {
				// The stations did not load when the screen opened (no network, or no answer):
				// they load now, and the spinners fill once they arrive.
				initBusStation();
			} else {
					// Names are passed, not indexes, under the keys province and city that
					// BusScheduleResultActivity reads.
					Intent intent = new Intent(BusScheduleActivity.this.context, BusScheduleResultActivity.class);
					Bundle b = new Bundle();
					String province = provinceSp.getSelectedItem().toString();
					String city = citySp.getSelectedItem().toString();
					b.putString("province", province);
					b.putString("city", city);
					intent.putExtras(b);
					this.startActivity(intent);
			}
			break;
		default:
			break;
		}

	}
}
