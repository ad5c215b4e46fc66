/*
 * Hosts two tabs in a TabHost: tab 0 runs PhoneCatalogActivity, and tab 1 runs PhoneListActivity
 * in search mode. onCreate sets the layout, then init adds both tabs and finds the radio group,
 * registListener maps radio buttons to tab switches and titles, and switchActivity(0) opens the
 * catalog. init has to run before registListener because it assigns mainMenuBar.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseTabActivity;
import com.talnolin.ganzhoulife.vo.PhoneCategory;

public class PhoneNav extends BaseTabActivity{
	private RadioGroup mainMenuBar;
	private TabHost contentTab;
	protected Context context;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phone_nva);
		
		setTitleLeftClickable(true);
		setTitle("生活热线-分类");
		
		// 得到呈现activity的切换容器
		contentTab = getTabHost();
		// Assigned before init, whose intents are built with this context.
		context = this;
		// 初始化数据
		init();
		
		//设置监听器
		registListener();

		// 切换到默认模块
		switchActivity(0);
	}

	private void init() {
		contentTab.addTab(contentTab.newTabSpec("A").setIndicator("A").setContent(
				new Intent(context, PhoneCatalogActivity.class)));
		
		Intent phoneListIntent = new Intent(context, PhoneListActivity.class);
		PhoneCategory phoneCatalog = new PhoneCategory();
		// "search" is the id PhoneListActivity checks to show its search bar instead of loading a
		// category.
		phoneCatalog.setId("search");
		Bundle bundle = new Bundle();
		bundle.putSerializable("phoneCategory", phoneCatalog);
		phoneListIntent.putExtras(bundle);
		contentTab.addTab(contentTab.newTabSpec("B").setIndicator("B").setContent(
				phoneListIntent));
		

		mainMenuBar = (RadioGroup) findViewById(R.id.mainMenuBar);
	}
	
	private void registListener(){
		mainMenuBar.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// rb01 selects tab 0 (catalog) and rb02 selects tab 1 (search); each case also
				// sets the matching title.
				switch (checkedId) {
				case R.id.rb01:
					PhoneNav.this.setTitle("生活热线-分类");
					switchActivity(0);
					break;
				case R.id.rb02:
					PhoneNav.this.setTitle("生活热线-搜索");					
					switchActivity(1);
					break;
				}
			}
		});
	}
	/**
	 * 切换到模块AB
	 * @param id 模块AB切换的位置 0、1
	 */
	protected void switchActivity(int id) {
		contentTab.getCurrentTab();
		// Indices follow the order of addTab calls in init: 0 is "A", 1 is "B".
		contentTab.setCurrentTab(id);
	}

}
