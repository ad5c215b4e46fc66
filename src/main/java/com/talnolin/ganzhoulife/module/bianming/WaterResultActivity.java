/*
 * Queries water charges for a meter and lists each returned line. onCreate takes meterId and
 * userName from the intent and calls query. query sends them to the service along with the device
 * id and a "1"/"0" auto-push flag read from the "global" preferences. The callback cuts the
 * response into lines, refills waterItems, and notifies the adapter. WaterAdapter holds the same
 * list object as waterItems, so it sees these changes. It splits each line at the markers "上月" and
 * "实际" into three text views.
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
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class WaterResultActivity extends BaseActivity {

	private TextView messageTv;
	private ListView listView1;
	
	/**
	 * Built on waterItems itself, so clearing and adding to that list followed by
	 * notifyDataSetChanged refreshes the ListView.
	 */
	private WaterAdapter waterAdapter;
	private List<String> waterItems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.water_result_list);
		this.setTitleLeftClickable(true);
		this.setTitle("水费查询结果");
		
		listView1 = (ListView)this.findViewById(R.id.listView1);
		messageTv = (TextView)this.findViewById(R.id.messageTv);
		
		waterItems = new ArrayList<String>();
		waterAdapter = new WaterAdapter(context,0,waterItems);
		listView1.setAdapter(waterAdapter);
		
		Bundle b = this.getIntent().getExtras();
		// The caller must supply the "meterId" and "userName" string extras.
		query(b.getString("meterId"),b.getString("userName"));
	}
	
	private void  query(String meterId,String userName)
	{
			GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
				this, "正在查询...", "服务器错误");
			// Sends "1" when the autopush_water preference is on and "0" otherwise, including when
			// it was never set.
			String autoPush = isAutoPush()?"1":"0";
			svr.queryWaterList(meterId,userName,this.getDeviceId_2(),autoPush,new ServiceCallbackListener() {
				@Override
				public void callback(Object result) {
					// A null or empty response shows "没有查询到相关记录". The adapter is notified in both
					// branches.
					if (result != null && !"".equals(result.toString()))
					{
						messageTv.setText("查询结果如下:");
						// Splits at every "br", then strips the tag remnants. For example,
						// "A<br/>B" splits to "A<" and "/>B", which become "A" and "B".
						String[] list = result.toString().split("br");
						waterItems.clear();
						for (int i = 0 ; i < list.length ; i++)
						{
							
							String tmp = list[i].replace("<", "").replace("/>", "");
							// Blank pieces, such as those between adjacent tags, are dropped.
							if (!CommonUtils.isBlank(tmp))
							{
								waterItems.add(tmp);
							}
						}
					}
					else
					{
						messageTv.setText("没有查询到相关记录");
					}

					waterAdapter.notifyDataSetChanged();
				}

				@Override
				public void failure(Object Reason) {
						
				}
			});			
	}
	
    private boolean isAutoPush()
    {
    	// Reads the app-private "global" store. The value is false when the key is absent.
    	SharedPreferences userSettings = this.getSharedPreferences("global", MODE_PRIVATE);	
    	return userSettings.getBoolean("autopush_water", false);	
    }

    /**
     * The resource id passed in goes unused because getView inflates its own row layout.
     */
    class WaterAdapter extends ArrayAdapter<String> {

        private LayoutInflater inflater;
        Context ctx;
        private List<String> waterDataList;

        public WaterAdapter(Context context, int textViewResourceId,
                            List<String> objects) {
            super(context, textViewResourceId, objects);
            this.ctx = context;
            this.waterDataList = objects;
            // Calls getSystemService on the enclosing activity, since this is an inner class.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            WaterResultHolder holder;
            // A view-holder pattern. New rows are inflated and tagged with their holder, and
            // recycled rows reuse that holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.water_result_list_item, null);
                holder = new WaterResultHolder();
                holder.textView1 = (TextView) convertView.findViewById(R.id.textView1);
                holder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
                holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
                convertView.setTag(holder);
            } else {
                holder = (WaterResultHolder) convertView.getTag();
            }
            
            // A line like "X上月Y实际Z" shows "X", "上月Y" and "实际Z" in the three views.
            String[] tmp = waterDataList.get(position).split("上月");
            holder.textView1.setText(tmp[0]);
            // When a line lacks "上月" or "实际", the array index goes out of range. The catch lets
            // the row still return, with textView2 and textView3 left unset by this call.
            try
            {
	            String[] tmp1 = tmp[1].split("实际");   
	            holder.textView2.setText("上月"+ tmp1[0]);
	            holder.textView3.setText("实际"+ tmp1[1]);
            }
            catch (Exception ex)
            {
            	
            }
            return convertView;
        }

        class WaterResultHolder {
            TextView textView1, textView2,textView3;
        }

    }	
}
