/*
 * Shows a two-level menu of online-video categories in one list. Tapping a category drills into
 * it, and the back key or the title-bar left button walks back up. getSubFunctionModuleList is the
 * single place that builds a level's items, saves the level being left on two parallel stacks, and
 * rebinds the list and title. returnHandler restores a level from those stacks. queryStack,
 * dataListStack, currlist and currFunctionModule must stay in step: entry i of queryStack owns the
 * list at entry i of dataListStack.
 */
package com.talnolin.ganzhoulife.module.video;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.vo.FunctionModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class VideoActivity extends BaseActivity {

	/**
	 * Parent levels left behind, pushed together with dataListStack so that popping both yields a
	 * module and its matching item list.
	 */
	private Stack<FunctionModule> queryStack = new Stack<FunctionModule>();
	private Stack<List<FunctionModule>> dataListStack = new Stack<List<FunctionModule>>();

	/**
	 * Items now bound to the list view. Click positions index into this list, so it must always be
	 * replaced together with the adapter.
	 */
	private List<FunctionModule> currlist;
	private FunctionModule currFunctionModule;

	private ListView listView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.bianming);
		setTitle("在线视频");
		setTitleLeftClickable(true);

		listView1 = (ListView) findViewById(R.id.listView1);
		// Only non-leaf rows descend. Tapping a leaf, whose ids run from 101 to 303, does nothing.
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				FunctionModule fm = currlist.get(position);
				if (!fm.isLeaf()) {
					// getSubFunctionModuleList already binds the new list, so this sets a second
					// adapter over the same items.
					listView1
							.setAdapter(new BianMingAdapter(
									context,
									0,
									getSubFunctionModuleList(fm)));
				}
			}
		});

		// Root marker with id -1. currFunctionModule is still null here, so nothing is pushed and
		// the root becomes the bottom level.
		FunctionModule fm = new FunctionModule(-1, 0, "在线视频", false);
		getSubFunctionModuleList(fm);
	}

	private List<FunctionModule> getFunctionModuleList() {
		List<FunctionModule> functionModuleList = new ArrayList<FunctionModule>();
		functionModuleList.add(new FunctionModule(1, R.drawable.life, "交通实况",
				false));
		functionModuleList.add(new FunctionModule(2, R.drawable.life, "旅游景点",
				false));
		functionModuleList.add(new FunctionModule(3, R.drawable.life, "手机电视",
				false));
		return functionModuleList;
	}

	/**
	 * Picks children by id. -1 gives the three categories, 1 to 3 give three leaves each, and any
	 * other id gives an empty list that is still pushed and shown.
	 */
	private List<FunctionModule> getSubFunctionModuleList(FunctionModule fm) {
		List<FunctionModule> functionModuleList = new ArrayList<FunctionModule>();
		switch (fm.getFunctionId()) {
		case -1:
			functionModuleList.addAll(getFunctionModuleList());
			break;
		case 1:
			functionModuleList.add(new FunctionModule(101, R.drawable.life,
					"路段1", true));
			functionModuleList.add(new FunctionModule(102, R.drawable.life,
					"路段2", true));
			functionModuleList.add(new FunctionModule(103, R.drawable.life,
					"路段3", true));
			break;
		case 2:
			functionModuleList.add(new FunctionModule(201, R.drawable.life,
					"旅游景点1", true));
			functionModuleList.add(new FunctionModule(202, R.drawable.life,
					"旅游景点2", true));
			functionModuleList.add(new FunctionModule(203, R.drawable.life,
					"旅游景点3", true));
			break;
		case 3:
			functionModuleList.add(new FunctionModule(301, R.drawable.life,
					"电视台1", true));
			functionModuleList.add(new FunctionModule(302, R.drawable.life,
					"电视台2", true));
			functionModuleList.add(new FunctionModule(303, R.drawable.life,
					"电视台3", true));
			break;
		}

		// Saves the level being left before overwriting it. Example: from the root, tapping
		// category 1 pushes the root module and its three-item list, then shows ids 101 to 103.
		if (currFunctionModule != null) {
			queryStack.push(currFunctionModule);
			dataListStack.push(currlist);
		}
		currlist = functionModuleList;
		currFunctionModule = fm;
		listView1.setAdapter(new BianMingAdapter(context, 0, currlist));
		setTitle(currFunctionModule.getName());

		return functionModuleList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			returnHandler();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void titleLeftClick(View v) {
		returnHandler();
	}

	/**
	 * Goes up one level. When one saved level remains, it is peeked rather than popped, so the
	 * root stays on the stack. Example: root, then category 1. The first back restores the root
	 * with the stack still at size 1; the second back sees id -1 and calls finish().
	 */
	private void returnHandler() {
		if (queryStack.isEmpty()) {
			finish();
		} else {
			// finish() does not return from this method, so the rebinding below still runs before
			// the activity closes.
			if (currFunctionModule.getFunctionId() == -1) {
				finish();
			}

			if (queryStack.size() == 1) {
				currFunctionModule = queryStack.peek();
				currlist = dataListStack.peek();
			} else {
				currFunctionModule = queryStack.pop();
				currlist = dataListStack.pop();
			}
			listView1.setAdapter(new BianMingAdapter(context, 0, currlist));
			setTitle(currFunctionModule.getName());
		}
	}

	/**
	 * Row adapter that inflates bianming_list_item and fills its icon and name. Rows here come
	 * from getView, not from the resource id 0 passed to ArrayAdapter.
	 */
	class BianMingAdapter extends ArrayAdapter<FunctionModule> {
		List<FunctionModule> functionModuleList;

		public BianMingAdapter(Context context, int resource,
				List<FunctionModule> objects) {
			super(context, resource, objects);
			this.functionModuleList = objects;
			// Uses the enclosing activity's inflater service. The field is declared below but
			// assigned here.
			inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		private LayoutInflater inflater;

		public View getView(int position, View convertView, ViewGroup parent) {
			BianMingHolder holder = null;
			// A recycled row already carries its holder in its tag, so the view lookups run only
			// when a row is first inflated.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.bianming_list_item,
						null);
				holder = new BianMingHolder();
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.imageView);
				holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
				convertView.setTag(holder);
			} else {
				holder = (BianMingHolder) convertView.getTag();
			}

			FunctionModule fm = functionModuleList.get(position);
			holder.imageView.setImageResource(fm.getImgRes());
			holder.nameTv.setText(fm.getName());

			return convertView;
		}

		class BianMingHolder {
			ImageView imageView;
			TextView nameTv;
		}
	}
}
