/*
 * Lists the push messages held by the application, newest first, and opens a message's content
 * page when it is tapped. When the activity is launched from the service's notification, it also
 * tells PushInfoService to clear that notification.
 */
package com.talnolin.ganzhoulife.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.GangzhouLifeApp;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PushInfoActivity extends BaseActivity{
	private GangzhouLifeApp myApplication;
	private List<PushRegionalInfo> list = new ArrayList<PushRegionalInfo>();
	
	private ListView PushInfo_lv1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushinfo_list);
		myApplication = (GangzhouLifeApp) getApplicationContext();
		List<PushRegionalInfo> tlist = myApplication.getPriList();
		// Copies the stored list in reverse order, so the last stored entry is shown first; for
		// example, stored [a, b, c] is shown as [c, b, a].
		for (int i = tlist.size(); i >0 ; i--) {
			list.add(tlist.get(i-1));
		}
		setTitleLeftClickable(true);
		setTitle("推送消息");
		initView();
		initClick();
		checkNewsService();
	}
	
	private void checkNewsService() {
		// PushInfoService puts NOTIFICATION_ID 1 into the intent behind its notification. Sending
		// that id to myHandler cancels the notification, while the default 0 (the activity was
		// opened some other way) does nothing.
		int NOTIFICATION_ID = getIntent().getIntExtra("NOTIFICATION_ID", 0);
		System.out.println("NOTIFICATION_ID=" + NOTIFICATION_ID);
		if (NOTIFICATION_ID != 0 ) {
			PushInfoService.myHandler.sendEmptyMessage(NOTIFICATION_ID);
		}
	}

	private void initView(){
		PushInfo_lv1 = (ListView) findViewById(R.id.PushInfo_lv1);
		PushInfoAdapter pia = new PushInfoAdapter(this, R.layout.pushinfo_list_item, list);
		PushInfo_lv1.setAdapter(pia);
		PushInfo_lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent it = new Intent(PushInfoActivity.this,PushContentActivity.class);
				// The content URL joins the server base path with the tapped item's id, and
				// PushContentActivity loads it.
				it.putExtra("url", CommonUtils.aisIpPathUrl + "xxzx/Push!getContentInfo.action?id="+ 
						list.get(position).getRegionalInfoId());
				startActivity(it);
			}
		});
	}
	
	private void initClick(){
		
	}
	
}
