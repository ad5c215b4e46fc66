/*
 * Shows a fixed menu of lookup services in a list and opens the matching screen when an item is
 * tapped. getFunctionModuleList builds the menu once and keeps it in a field, so the adapter and
 * the click handler read the same list, and a tapped position maps to the entry drawn there. The
 * click handler chooses a screen by each entry's function id, not by its position, so reordering
 * the list changes only the display order. The entry with id 9 launches a separately installed app
 * rather than an activity of this program, and offers a download when that launch fails.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.ConfirmHandler;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.FunctionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民查询
 */
public class BianMingActivity extends BaseActivity {

	private ListView listView1;
	List<FunctionModule> functionModuleList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bianming);
		setTitle("便民查询");
		setTitleLeftClickable(true);
		listView1 = (ListView) this.findViewById(R.id.listView1);

		// Passing 0 as the resource id works because BianMingAdapter overrides getView and
		// inflates its own row layout instead of relying on ArrayAdapter's default.
		listView1.setAdapter(new BianMingAdapter(context, 0, getFunctionModuleList()));
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This returns the cached instance, so position indexes the same order the adapter
				// displayed. For example, position 0 is the entry with id 2 and position 4 is the
				// entry with id 10.
				List<FunctionModule> functionModuleList = getFunctionModuleList();
				FunctionModule functionModule =functionModuleList.get(position);
				// Ids without a case fall through the switch and do nothing.
				switch (functionModule.getFunctionId()) {
				case 1://公积金业务
					goTo(CheckShipWZActivity.class);
					break;
				case 2: // 交通违章查询
					goTo(WeizhangActivity.class);
					break;
				case 5: // 水费查询
					goTo(CheckSailorWZActivity.class);
					break;
				case 6: // 电费查询
					goTo(CheckShipActivity.class);
					break;
				case 7: // 燃气费查询
					goTo(CheckSailorActivity.class);
					break;
				case 8: // 生活热线
					goTo(PhoneNav.class);
					break;
				case 9: // 电信流量、话费实时查询
					// startActivity throws when no installed app provides the named component, and
					// the catch turns that into a download prompt instead of a crash.
					try {
						Intent mIntent = new Intent(Intent.ACTION_MAIN);
						// The external app is started with FLAG_ACTIVITY_NEW_TASK so that it runs
						// in its own task rather than this app's back stack.
						mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						ComponentName comp = new ComponentName("com.ct.client", "com.ct.client.activity.InitActivity");
						mIntent.setComponent(comp);
						startActivity(mIntent);
					} catch (Exception e) {
						String title = "访问电信流量、话费实时查询需要先下载应用";
						String message = "确定免费下载？";
						// Only the confirm handler is supplied, so cancelling just closes the
						// dialog. The null last argument is passed through to showConfirmDialog
						// unchanged.
						showConfirmDialog(title, message, new ConfirmHandler() {

							@Override
							public void confirm() {
								// The package is served from the app's own server base path and
								// opens in whichever browser the device has.
								String url = CommonUtils.serverBasePathUrl + "update/jxct10000.apk";
								Intent downAppIntent = new Intent("android.intent.action.VIEW");
								downAppIntent.setData(Uri.parse(url));
								startActivity(downAppIntent);	
							}
						}, null);

					}

					break;
					case 10://汽车班次
						goTo(BusScheduleActivity.class);
						break;
				}
			}
		});
	}

	/**
	 * Builds the menu on the first call and returns the same instance on every later call. List
	 * order is on-screen order, and the first constructor argument is the id that the click
	 * handler switches on.
	 */
	private List<FunctionModule> getFunctionModuleList() {
		if (functionModuleList == null) {
			functionModuleList = new ArrayList<FunctionModule>();

			functionModuleList.add(new FunctionModule(2, R.drawable.menu_traffic,
					"交通违章查询", true));
			functionModuleList.add(new FunctionModule(1, R.drawable.menu_gongjijin,
					"公积金查询", true));
			functionModuleList.add(new FunctionModule(5, R.drawable.menu_water,
					"水费查询", true));
			functionModuleList.add(new FunctionModule(6, R.drawable.menu_power,
					"电力欠费查询", true));
			functionModuleList.add(new FunctionModule(10, R.drawable.menu_qiche,
					"汽车班次查询", true));
			functionModuleList.add(new FunctionModule(7, R.drawable.menu_gas,
					"煤气费查询", true));
			functionModuleList.add(new FunctionModule(9, R.drawable.menu_diangxing,
					"电信流量、话费实时查询", true));
			functionModuleList.add(new FunctionModule(8, R.drawable.menu_phone,
					"生活热线", true));

		}
		return functionModuleList;
	}

	class BianMingAdapter extends ArrayAdapter<FunctionModule> {
		private LayoutInflater inflater;
		List<FunctionModule> functionModuleList;

		public BianMingAdapter(Context context,
				int textViewResourceId, List<FunctionModule> objects) {
			super(context,textViewResourceId, objects);
			functionModuleList = objects;
			// The inflater comes from the enclosing activity's getSystemService, because this is
			// an inner class of that activity.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			BianMingHolder holder;
			// A row is inflated only when the ListView has no recycled view to reuse. A recycled
			// view carries its holder in the tag, so findViewById runs once per row view, not once
			// per bind.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bianming_list_item, null);
				holder = new BianMingHolder();

				holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
				holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);

				convertView.setTag(holder);
			} else {
				holder = (BianMingHolder) convertView.getTag();
			}

			FunctionModule module = functionModuleList.get(position);
			holder.imageView.setImageResource(module.getImgRes());
			holder.nameTv.setText(module.getName());



			return convertView;
		}

		class BianMingHolder {
			ImageView imageView;
			TextView nameTv;
		}


	}
}
