/*
 * Hosts three child activities as pages of a ViewPager, with a row of three bottom tabs kept in
 * step with the visible page. Each page is the decor view of an activity started through the local
 * activity manager, built once and kept in a list that the adapter serves by position. xz_rel
 * always points to the highlighted tab; a tab click and a page swipe both repaint the old tab in
 * the unselected colour and the new one in the selected colour. Because a tab click also moves the
 * pager, the page listener repeats that recolouring and leaves the same result.
 */
package com.talnolin.ganzhoulife;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

import java.util.ArrayList;

public class ShipCbdtActivity extends BaseActivity{
	
	private RelativeLayout bottom_menu_rel1, bottom_menu_rel2, bottom_menu_rel3;
	private ViewPager mViewPager;
	private ArrayList<View> views;
	/**
	 * Currently highlighted tab, which starts as the first to match page 0.
	 */
	private RelativeLayout xz_rel;
	private View oneView, twoView, threeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shipcbdt);
		setTitleLeftClickable(true);
		setTitle("船舶动态");
		
		bottom_menu_rel1 = (RelativeLayout)findViewById(R.id.bottom_menu_rel1);
		bottom_menu_rel2 = (RelativeLayout)findViewById(R.id.bottom_menu_rel2);
		bottom_menu_rel3 = (RelativeLayout)findViewById(R.id.bottom_menu_rel3);
		xz_rel = bottom_menu_rel1;
		xz_rel.setBackgroundColor(Color.parseColor("#23238E"));
		mViewPager = (ViewPager) findViewById(R.id.main_viewpager);
		
		bottom_menu_rel1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The old tab is repainted first; if it is the tab being clicked, the next line
				// restores the selected colour.
				xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
				bottom_menu_rel1.setBackgroundColor(Color.parseColor("#23238E"));
				xz_rel = bottom_menu_rel1;
				mViewPager.setCurrentItem(0);
			}
		});
		
		bottom_menu_rel2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
				bottom_menu_rel2.setBackgroundColor(Color.parseColor("#23238E"));
				xz_rel = bottom_menu_rel2;
				mViewPager.setCurrentItem(1);
			}
		});
		
		bottom_menu_rel3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
				bottom_menu_rel3.setBackgroundColor(Color.parseColor("#23238E"));
				xz_rel = bottom_menu_rel3;
				mViewPager.setCurrentItem(2);
			}
		});
		
		views = new ArrayList<View>();
		mViewPager = (ViewPager) findViewById(R.id.main_viewpager);
		// Handles swipes, so the tabs follow the page even when no tab was tapped.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				if (position == 0){
					xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
					bottom_menu_rel1.setBackgroundColor(Color.parseColor("#23238E"));
					xz_rel = bottom_menu_rel1;
				}else if(position == 1){
					xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
					bottom_menu_rel2.setBackgroundColor(Color.parseColor("#23238E"));
					xz_rel = bottom_menu_rel2;
				}else if(position == 2){
					xz_rel.setBackgroundColor(Color.parseColor("#47A8EF"));
					bottom_menu_rel3.setBackgroundColor(Color.parseColor("#23238E"));
					xz_rel = bottom_menu_rel3;
				}
					
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		// initView must run before addViews, and both before the adapter is set, because getCount
		// reads the size of the list.
		initView();
		addViews();
		PagerAdapter mPagerAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Pages are keyed by the view itself, since instantiateItem returns that same
				// view.
				return view == object;
			}

			@Override
			public int getCount() {
				return views.size();
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				((ViewPager) container).removeView(views.get(position));// 删除页卡
			}

			@Override
			public Object instantiateItem(View container, int position) { // 这个方法用来实例化页卡
				((ViewPager) container).addView(views.get(position));// 添加页卡
				return views.get(position);
			}

		};
		mViewPager.setAdapter(mPagerAdapter);
	}
	
	public void initView() {

		// Each page id is the manager's key for its embedded activity, so the three ids must
		// differ.
		oneView = getViews(Cbdt1Activity.class, "one");
		twoView = getViews(Cbdt2Activity.class, "two");
		threeView = getViews(Cbdt3Activity.class, "three");
	}
	
	public void addViews(){
		// List order sets page order, matching the tab indices 0, 1 and 2.
		views.add(oneView);// 添加页卡
		views.add(twoView);
		views.add(threeView);
	}
	
	public View getViews(Class<?> cls, String pageid){
		// Starts or brings forward the activity under pageid and returns its window's decor view
		// to use as a page.
		return getLocalActivityManager().startActivity(pageid, 
				new Intent(this, cls).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)).getDecorView();
	}
}
