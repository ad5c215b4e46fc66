/*
 * Loads hotline categories from the service and lists their names. Tapping a row opens
 * PhoneListActivity with the chosen category as the serializable extra "phoneCategory". The load
 * is skipped with a toast when no network is available. The adapter is built over
 * phoneCategoryList, which the service callback refills in place before notifying the adapter.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.GetPhoneCategoryResponse;
import com.talnolin.ganzhoulife.vo.PhoneCategory;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;
import java.util.List;

public class PhoneCatalogActivity extends BaseActivity {
	private ListView listView1;
	private List<PhoneCategory> phoneCategoryList;
	private PhoneCatalogAdapter phoneCatalogAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate, so the value is already in place while the base
		// class's onCreate runs.
		this.setEnableCustomTitle(false);
		super.onCreate(savedInstanceState);
		// The list is created before the adapter, and the adapter keeps this same instance, so
		// later clear and addAll calls reach the ListView.
		phoneCategoryList = new ArrayList<PhoneCategory>();
		setContentView(R.layout.phone_catalog);
		listView1 = (ListView) findViewById(R.id.listView1);
		phoneCatalogAdapter = new PhoneCatalogAdapter(context, 0,
				phoneCategoryList);
		listView1.setAdapter(phoneCatalogAdapter);
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The item comes from the adapter by position, which is the same PhoneCategory
				// held in phoneCategoryList. It must be Serializable to go into the bundle.
				final PhoneCategory phoneCategory = (PhoneCategory) parent
						.getAdapter().getItem(position);
				Intent intent = new Intent(context, PhoneListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("phoneCategory", phoneCategory);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		getPhoneCatalog();
	}

	private void getPhoneCatalog() {
		// Without a network no task is created, and the list stays empty until the activity is
		// created again.
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		}
		GanzhouLifeServicesAsyncTask srv = new GanzhouLifeServicesAsyncTask(
				this, "正在加载", "查询热线分类失败");
		srv.getPhoneCategorys(new ServiceCallbackListener() {

			public void failure(Object Reason) {
			}

			public void callback(Object result) {
				GetPhoneCategoryResponse response = (GetPhoneCategoryResponse) result;

				// A non-empty reply replaces the whole list. An empty reply keeps whatever was
				// shown before and only raises a toast.
				if (response.getPhoneCateList().size() > 0) {
					phoneCategoryList.clear();
					phoneCategoryList.addAll(response.getPhoneCateList());
					phoneCatalogAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(context, "网络联接错误", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	class PhoneCatalogAdapter extends ArrayAdapter<PhoneCategory> {
		private LayoutInflater inflater;
		List<PhoneCategory> dataList;

		public PhoneCatalogAdapter(Context context, int textViewResourceId,
				List<PhoneCategory> objects) {
			super(context, textViewResourceId, objects);
			this.dataList = objects;
			// This uses the enclosing activity's getSystemService, since the adapter is an inner
			// class.
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are read from dataList, the activity's list, so positions match what the click
			// handler gets from getItem.
			final PhoneCategory recordItem = dataList.get(position);
			View view = convertView;
			final PhoneCatalogHolder holder;
			// Inflation and view lookups happen only for a new row; recycled rows reuse the holder
			// stored in the tag. Only nameTv is rebound, so imageView keeps whatever the row
			// layout or its previous use set.
			if (null == view) {
				view = inflater.inflate(R.layout.phone_catalog_item, null);
				holder = new PhoneCatalogHolder();
				holder.imageView = (ImageView) view
						.findViewById(R.id.imageView);
				holder.nameTv = (TextView) view.findViewById(R.id.nameTv);
				view.setTag(holder);
			} else {
				holder = (PhoneCatalogHolder) view.getTag();
			}
			holder.nameTv.setText(recordItem.getName());
			return view;
		}

		class PhoneCatalogHolder {
			ImageView imageView;
			TextView nameTv;
		}
	}
}
