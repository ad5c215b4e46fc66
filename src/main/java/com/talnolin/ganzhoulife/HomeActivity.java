/*
 * Builds the home screen's function menu. Each addModule call appends a target screen class and a
 * matching FunctionModule, which keeps the two lists index-aligned. The grid shows the modules
 * through MenuAdapter. A tap at position p starts screens.get(p) and passes the module's name as
 * the "title" extra.
 */
package com.talnolin.ganzhoulife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.module.ais.YimaEncDemo;
import com.talnolin.ganzhoulife.module.bianming.BianMingActivity;
import com.talnolin.ganzhoulife.module.bianming.CheckLawActivity;
import com.talnolin.ganzhoulife.module.bianming.CrewJobsActivity;
import com.talnolin.ganzhoulife.module.bianming.QuestionActivity;
import com.talnolin.ganzhoulife.module.bianming.ShipSalesActivity;
import com.talnolin.ganzhoulife.module.news.NewsNavActivity;
import com.talnolin.ganzhoulife.module.newspaper.NewsPaperActivity;
import com.talnolin.ganzhoulife.module.remotedeclar.DecalarListActivity;
import com.talnolin.ganzhoulife.module.video.VideoActivity;
import com.talnolin.ganzhoulife.vo.FunctionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：功能菜单
 */
public class HomeActivity extends BaseActivity {

	private GridView menuGridView;
	/** 与functionModuleList同序，点击位置对应要打开的界面 */
	private List<Class<?>> screens = new ArrayList<Class<?>>();
	private List<FunctionModule> functionModuleList = new ArrayList<FunctionModule>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate, because BaseActivity reads enableCustomTitle
		// inside onCreate to decide whether to request the custom title feature.
		setEnableCustomTitle(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		// The order of these calls is the menu order. Adding, removing or reordering a line shifts
		// the position and id of every later item.
		addModule(NewsNavActivity.class, R.drawable.xinwen, "新闻资讯");
		addModule(NewsPaperActivity.class, R.drawable.menu_news, "要闻");
		addModule(BianMingActivity.class, R.drawable.icon_life, "便民查询");
		addModule(DecalarListActivity.class, R.drawable.infomation, "远程申报");
		addModule(ShipCbdtActivity.class, R.drawable.chuanbo, "船舶动态");
		addModule(ShipDtActivity.class, R.drawable.aisship, "船舶监控");
		addModule(ShipVideoActivity.class, R.drawable.shiping, "船舶视频");
		addModule(YimaEncDemo.class, R.drawable.ais_07, "AIS地图");
		addModule(CrewJobsActivity.class, R.drawable.chuanyuan, "求职招聘");
		addModule(ShipSalesActivity.class, R.drawable.chuangongsi, "船舶买卖");
		addModule(CheckLawActivity.class, R.drawable.anquan, "法律法规");
		addModule(QuestionActivity.class, R.drawable.zixun, "在线问答");
		addModule(VideoActivity.class, R.drawable.menu_video, "在线视频");
		addModule(FeedBackActivity.class, R.drawable.menu_press, "用户反馈");
		addModule(AboutActivity.class, R.drawable.cxwlogo, "关于");

		menuGridView = (GridView) findViewById(R.id.menu_gridView);
		// context is the field that BaseActivity set to this activity in its onCreate.
		menuGridView.setAdapter(new MenuAdapter(context, functionModuleList));
		menuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes both lists, which stays valid only while every module is added
				// through addModule.
				Intent intent = new Intent(context, screens.get(position));
				intent.putExtra("title", functionModuleList.get(position).getName());
				startActivity(intent);
			}
		});
	}

	private void addModule(Class<?> screen, int imgRes, String name) {
		screens.add(screen);
		// Ids are 1-based in insertion order: the first module gets 1 and the fifteenth gets 15.
		// The trailing true is the same for every module.
		functionModuleList.add(new FunctionModule(functionModuleList.size() + 1, imgRes, name, true));
	}

	class MenuAdapter extends ArrayAdapter<FunctionModule> {
		private LayoutInflater inflater;

		public MenuAdapter(Context context, List<FunctionModule> objects) {
			// Resource id 0 is passed because getView inflates menu_item itself instead of letting
			// ArrayAdapter do it.
			super(context, 0, objects);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A recycled view is reused as it is. Both the image and the text are reset below,
				// so no stale item data remains.
				convertView = inflater.inflate(R.layout.menu_item, null);
			}
			FunctionModule module = getItem(position);
			((ImageView) convertView.findViewById(R.id.item_image)).setImageResource(module.getImgRes());
			((TextView) convertView.findViewById(R.id.item_text)).setText(module.getName());
			return convertView;
		}
	}
}
