/*
 * Shows telephone hotlines fetched from a web service, either for one category passed in the
 * intent or, when the category id is "search", for a keyword typed into a search bar. onCreate
 * reads the category and builds the views; in category mode it loads at once, while search mode
 * loads only when onClick sees the search button. getPhoneList sends the category id and trimmed
 * keyword through GanzhouLifeServicesAsyncTask, and its callback refills phoneList in place. The
 * inner PhoneListAdapter wraps that same list, so the callback notifies it afterwards. Tapping a
 * row opens the dialer with that entry's number.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.GetPhoneListResponse;
import com.talnolin.ganzhoulife.vo.Phone;
import com.talnolin.ganzhoulife.vo.PhoneCategory;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhoneListActivity extends BaseActivity {
	private PhoneCategory phoneCategory;
	private EditText keywordEt;
	private Button searchBtn;
	private View messageBar;
	private TextView messageTv;
	private List<Phone> phoneList;
	private ListView listView1;
	private PhoneListAdapter phoneListAdapter;
	private View searchBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The intent must carry an extras bundle; if the "phoneCategory" entry is absent, an empty
		// PhoneCategory is used so the id checks below still run.
		Serializable tmpPC = getIntent().getExtras().getSerializable("phoneCategory");
		
		if (tmpPC != null) {
			phoneCategory = (PhoneCategory)tmpPC;
		} else {
			// 避免空指针
			phoneCategory = new PhoneCategory();
		}
		
		// This runs before super.onCreate, so the flag is already set when the base class's
		// creation step runs.
		if ("search".equals(phoneCategory.getId())) {
			this.setEnableCustomTitle(false);
		}
		
		
		super.onCreate(savedInstanceState);
		// Created once and handed to the adapter; later loads clear and refill this same list
		// instead of replacing it, so the adapter keeps seeing the data.
		phoneList = new ArrayList<Phone>();
		setContentView(R.layout.phone_list);
		
		searchBar = this.findViewById(R.id.searchBar);
		searchBtn = (Button)findViewById(R.id.searchBtn);
		// The activity itself is the listener; clicks arrive in onClick below.
		searchBtn.setOnClickListener(this);
		keywordEt = (EditText)this.findViewById(R.id.keywordEt);
		messageBar = findViewById(R.id.messageBar);
		messageTv = (TextView)findViewById(R.id.messageTv);
		listView1 = (ListView)findViewById(R.id.listView1);
		// A resource id of 0 is enough because getView is overridden and inflates its own row
		// layout.
		phoneListAdapter = new PhoneListAdapter(context, 0, phoneList);
		listView1.setAdapter(phoneListAdapter);
		// 打电话
		listView1.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Phone phone = (Phone)parent.getAdapter().getItem(position);
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// start the call.
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://" + phone.getTelephone()));
				startActivity(i);
			}
		});
		
		// 如果是搜索，不加载电话列表
		if ("search".equals(phoneCategory.getId())) {
			searchBar.setVisibility(View.VISIBLE);
		} else {
			// In category mode the search bar is hidden, and the load uses the keyword field's
			// text, which is empty here, so the trimmed keyword sent is "".
			searchBar.setVisibility(View.GONE);
			this.setTitleLeftClickable(true);
			this.setTitle(phoneCategory.getName());
			getPhoneList(phoneCategory.getId());
		}
	}

	private void getPhoneList(String phoneCategoryId) {
		// With no network only a toast is shown; the list keeps whatever it showed before.
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		}
		
		GanzhouLifeServicesAsyncTask srv = new GanzhouLifeServicesAsyncTask(this, "正在加载", "查询热线失败");
		srv.getPhoneList(phoneCategoryId, keywordEt.getText().toString().trim(), new ServiceCallbackListener() {
			// Failures change nothing here, so earlier results stay on screen.
			public void failure(Object Reason) {
			}
			
			public void callback(Object result) {
				GetPhoneListResponse response = (GetPhoneListResponse)result;
				// Clearing first makes each result replace the old one; a search with zero matches
				// leaves the list empty.
				phoneList.clear();
				if (response.getPhoneList().size() > 0) {
					phoneList.addAll(response.getPhoneList());
					messageBar.setVisibility(View.GONE);
				} else {
					// The "nothing found" message is shown only in search mode; an empty category
					// simply shows no rows.
					if ("search".equals(phoneCategory.getId())) {
						messageTv.setText("未搜索到含\"" + keywordEt.getText() + "\"的信息，请重新输入");
						messageBar.setVisibility(View.VISIBLE);
					}
				}
				// Called in both branches, so an empty result also removes the old rows from the
				// view.
				phoneListAdapter.notifyDataSetChanged();
			}
		});
	}
	
	public void onClick(View v) {
		// The base class gets the click first; only the search button is handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchBtn:
			getPhoneList(phoneCategory.getId());
			break;
		}
	}
	
	class PhoneListAdapter extends ArrayAdapter<Phone> {
		class PhoneListHolder {
			TextView nameTv;
			TextView phoneTv;
			TextView phoneCatelogTv;
			TextView hangyeTv;
		}
		/**
		 * This is the same list object as phoneList in the activity, so position indexes the
		 * current results.
		 */
		List<Phone> dataList;
		private LayoutInflater inflater;
		
		public PhoneListAdapter(Context context, int textViewResourceId,
				List<Phone> objects) {
			super(context, textViewResourceId, objects);
			dataList = objects;
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PhoneListHolder holder;
			// Rows are recycled: a new row is inflated and its four TextViews are looked up once
			// and stored as the view's tag; a reused row gets them back from that tag.
			if(convertView==null)
			{
				convertView = inflater.inflate(R.layout.phone_list_item, null);
				holder = new PhoneListHolder();
				holder.nameTv = ((TextView)convertView.findViewById(R.id.nameTv));
				holder.phoneTv =((TextView) convertView.findViewById(R.id.phoneTv));
				holder.phoneCatelogTv =((TextView) convertView.findViewById(R.id.phoneCatelogTv));
				holder.hangyeTv =((TextView) convertView.findViewById(R.id.hangyeTv));
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (PhoneListHolder)convertView.getTag();
			}
			
			Phone recordItem = dataList.get(position);
			holder.nameTv.setText(recordItem.getTitle());
			holder.phoneTv.setText(recordItem.getTelephone());
			holder.phoneCatelogTv.setText(recordItem.getPhoneCatelog());
			holder.hangyeTv.setText(recordItem.getHangye());
			return convertView;
		}
	}

}
