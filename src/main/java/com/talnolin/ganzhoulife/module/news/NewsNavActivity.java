/*
 * Hosts three tabs, each one a NewsActivity given a title and a category number in "lb" (1, 3 and
 * 5). The tabs are switched from a radio-button menu bar. rb01 to rb03 map to tabs 0 to 2, and any
 * other checked id is ignored. Back asks for confirmation before calling exit.
 */
package com.talnolin.ganzhoulife.module.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.ConfirmHandler;
import com.talnolin.ganzhoulife.module.BaseTabActivity;

public class NewsNavActivity extends BaseTabActivity {

	protected Context context;

	private RadioGroup mainMenuBar;

	private TabHost contentTab;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.news_nva);
        setTitleLeftClickable(false);
		
		contentTab = getTabHost();

		context = this;

		// init must run first because it finds mainMenuBar, which registListener then uses.
		init();
		registListener();

		switchActivity(0);
	}

	/**
	 * 初始化
	 */
	private void init() {

		// 新建标签页
		contentTab.addTab(contentTab.newTabSpec("A").setIndicator("A")
				.setContent(new Intent(context, NewsActivity.class).putExtra("title", "政务信息").putExtra("lb", 1)));

		contentTab.addTab(contentTab.newTabSpec("B").setIndicator("B")
				.setContent(new Intent(context, NewsActivity.class).putExtra("title", "通航信息").putExtra("lb", 3)));

		contentTab.addTab(contentTab.newTabSpec("C").setIndicator("C")
				.setContent(new Intent(context, NewsActivity.class).putExtra("title", "安全信息").putExtra("lb", 5)));

		mainMenuBar = (RadioGroup) findViewById(R.id.mainMenuBar);

	}

	/**
	 * 注册监听器
	 */
	private void registListener() {

		/**
		 * 切换主菜单
		 */
		mainMenuBar
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						int idx = -1;
						if (checkedId == R.id.rb01) {
							idx = 0;
						} else if (checkedId == R.id.rb02) {
							idx = 1;
						} else if (checkedId == R.id.rb03) {
							idx = 2;
						} else
							return;
						switchActivity(idx);
					}
				});
	}

	protected void switchActivity(int idx) {

		contentTab.setCurrentTab(idx);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			MessageAlert("真的要退出吗？", new ConfirmHandler() {

				@Override
				public void confirm() {

					exit();
				}
			});

			// Back is consumed whether or not the user confirms; only the dialog's confirm calls
			// exit.
			result = true;
		} else {

			// Keys other than Back go to the default handling.
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

}
