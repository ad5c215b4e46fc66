/*
 * Shows the three order categories. Clicking any row while not logged in, and without the guest
 * flag, opens LoginActivity in order-query mode. When the activity is embedded as a HomeNav tab,
 * the "enableCustomTitle" extra is false, and the back key then asks before exiting.
 */
package com.talnolin.ganzhoulife;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

public class MyViewActivity extends BaseActivity {

	private View hotelRow, dinningRow, happyRow;
	/**
	 * Set to true by LoginActivity's guest order-query button, and checked in onClick.
	 */
	public static boolean allowNonLoginUserManager=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The extra is applied before super.onCreate. When the intent has no extras, the base
		// class's own enableCustomTitle value stays.
		Bundle b = this.getIntent().getExtras();
		
		if (b != null){
			boolean enableCustomTitle = b.getBoolean("enableCustomTitle", true);
		    this.setEnableCustomTitle(enableCustomTitle);
		}
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_view);
		
		setTitleLeftClickable(true);
		setTitle("我的订单");
		
		hotelRow = findViewById(R.id.hotelRow);	
		dinningRow = findViewById(R.id.dinningRow);
		happyRow = findViewById(R.id.happyRow);
		
		hotelRow.setOnClickListener(this);	
		dinningRow.setOnClickListener(this);
		happyRow.setOnClickListener(this);
				
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// When the user is logged in or allowed as a guest, a row click does nothing beyond the
		// base handling.
		if (!CommonUtils.isLogin() && !allowNonLoginUserManager){
			Intent loginIntent = new Intent(context, LoginActivity.class);
			Bundle loginBundle = new Bundle();
			loginBundle.putInt("pagemode", LoginActivity.page_mode_orderquery_login);
			loginIntent.putExtras(loginBundle);
			
			startActivity(loginIntent);
		}
	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturn = false;
		// The exit prompt applies only when the title bar is disabled, which is the tab case.
		// Otherwise the base class handles the key.
		if (!enableCustomTitle && keyCode == KeyEvent.KEYCODE_BACK) {
			MessageAlert("真的要退出吗？", new ConfirmHandler() {
				@Override
				public void confirm() {
					exit();
				}
			});
			bReturn = true;
		} else {
			bReturn = super.onKeyDown(keyCode, event);
		}
		return bReturn;
	}
	
	
	
}
