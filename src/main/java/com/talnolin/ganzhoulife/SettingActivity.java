/*
 * Shows the settings screen where a push-message checkbox is kept and five auto-push bindings
 * (types 1 to 5) are listed and can be cancelled. Each binding's value lives under its own key in
 * the "global" preferences, and initData renders every row from those keys on each resume. A row
 * is clickable only while its value is non-blank; clicking it maps the row to a type code, asks
 * for confirmation, and then sends a cancel request. On a successful reply the key is emptied and
 * initData runs again, so the row flips to unbound and loses its click listener.
 */
package com.talnolin.ganzhoulife;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

public class SettingActivity extends BaseActivity {

	/**
	 * Starts from getReceiveMsg and hands each later toggle straight to putReceiveMsg.
	 */
	private CheckBox receiveMsgCk;
	/**
	 * Binding rows, wired to this activity's onClick only while their binding is set; initData
	 * adds and removes the listener.
	 */
	private View waterRow;
	private View gasRow;
	private View elRow;
	private View weizhangRow;
	private View gongjijingRow;
	/**
	 * Each text view shows its bound value underlined and keeps the raw value as its tag, or a
	 * null tag when unbound.
	 */
	private TextView weizhangTv;
	private TextView gongjijingTv;
	private TextView waterTv;
	private TextView gasTv;
	private TextView elTv;
	
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already in place when the base class runs;
		// onKeyDown reads it later to decide back-key handling.
		setEnableCustomTitle(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		receiveMsgCk = (CheckBox)findViewById(R.id.receiveMsgCk);
		receiveMsgCk.setChecked(getReceiveMsg());
		receiveMsgCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				putReceiveMsg(isChecked);
			}
		});
		this.weizhangRow = findViewById(R.id.weizhangRow);
		this.gongjijingRow = findViewById(R.id.gongjijingRow);
		this.waterRow = findViewById(R.id.waterRow);
		this.elRow = findViewById(R.id.elRow);
		this.gasRow = findViewById(R.id.gasRow);
		this.weizhangTv = (TextView)findViewById(R.id.weizhangTv);
		this.gongjijingTv = (TextView)findViewById(R.id.gongjijingTv);
		this.waterTv = (TextView)findViewById(R.id.waterTv);
		this.elTv = (TextView)findViewById(R.id.elTv);
		this.gasTv = (TextView)findViewById(R.id.gasTv);
	}
	
	public void onClick(View v) {
		// Codes 1 to 5 must stay in step with getTypeName, getSpKey and the code sent to the
		// server; for example, the water row gives 3, which maps to autopush_water_name.
		int type = 0;
		switch(v.getId()) {
		case R.id.weizhangRow:
			type = 1;
			break;
		case R.id.gongjijingRow:
			type = 2;
			break;
		case R.id.waterRow:
			type = 3;
			break;
		case R.id.elRow:
			type = 4;
			break;
		case R.id.gasRow:
			type = 5;
			break;
		}
		cancelbindservice(type);
		// Runs after the dialog is shown, so the base click handling still sees the click.
		super.onClick(v);
	}
	
	private void cancelbindservice(final int type) {
		String typeName = getTypeName(type);
		// The request goes out only after the user confirms; the type name is placed in brackets
		// in the prompt.
		showConfirmDialog("", "确定取消自动推送[" + typeName + "]？", new ConfirmHandler(){
			@Override
			public void confirm() {
				GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(SettingActivity.this, "正在查询...", "服务器错误");
				// The type is sent as its decimal string, e.g. 4 becomes "4", together with this
				// device's id.
				svr.cancelbindservice(String.valueOf(type), getDeviceId_2(), new ServiceCallbackListener() {
					
					@Override
					public void callback(Object result) {
						// Only a successful reply clears local state; the failure callback leaves
						// the key untouched, so the row stays bound.
						String SpKey = getSpKey(type);
						SharedPreferences preferences = getSharedPreferences("global", MODE_PRIVATE);
						SharedPreferences.Editor editor = preferences.edit();
						// An empty string matches the getters' default, so a cleared key reads the
						// same as a binding that was never saved.
						editor.putString(SpKey,"");
						// commit writes the change before initData reads the key back on the next
						// line.
						editor.commit();   
						initData();
					}
					
					@Override
					public void failure(Object Reason) {}
				});
			}
		}, null);
	}
	
	/**
	 * Returns the display name for a type code, and an empty string for any code outside 1 to 5.
	 */
	public String getTypeName(int type) {
		String typeName = "";
		switch(type) {
		case 1: //交通违章
			typeName = "交通违章";
			break;
		case 2: //公积金
			typeName = "公积金";
			break;
		case 3: //水费
			typeName = "水费";
			break;
		case 4: //电力
			typeName = "电力";
			break;
		case 5: //煤气
			typeName = "煤气";
			break;
		}
		return typeName;
	}
	
	/**
	 * Returns the preferences key for a type code; these keys must match the ones the private
	 * getters read.
	 */
	public String getSpKey(int type) {
		String spKey = "";
		switch(type) {
		case 1: //交通违章
			spKey = "autopush_weizhang_name";
			break;
		case 2: //公积金
			spKey = "autopush_gongjijing_sid";
			break;
		case 3: //水费
			spKey = "autopush_water_name";
			break;
		case 4: //电力
			spKey = "autopush_elec_consno";
			break;
		case 5: //煤气
			spKey = "autopush_gas_name";
			break;
		}
		return spKey;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only when the custom title is off, as onCreate sets it, does back ask for confirmation
		// and then exit.
		if(!enableCustomTitle) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
	    		MessageAlert("真的要退出吗？", new ConfirmHandler(){
					@Override
					public void confirm() {
						exit();
					}
	    		});
				// Consumes the back key so the activity does not close while the dialog is open.
				return true;
	    	}
		}
		return super.onKeyDown(keyCode, event);
    }
	
	protected void onResume() {
		// Refreshing on every resume picks up bindings saved while this screen was in the
		// background.
		initData();
		super.onResume();
	}
	
	public void initData() {
		String weizhangName = getAutopushWeizhangName();
		if(!CommonUtils.isBlank(weizhangName)) {
			// The value is HTML-escaped before the underline tags are added, so a name such as
			// "A<B" shows literally instead of being read as markup.
			this.weizhangTv.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(weizhangName) + "</u>"));
			this.weizhangTv.setTag(weizhangName);
			this.weizhangRow.setOnClickListener(this);
		} else {
			this.weizhangTv.setText("未绑定");
			this.weizhangTv.setTag(null);
			// Removing the listener means an unbound row cannot start a cancel request.
			this.weizhangRow.setOnClickListener(null);
		}
		
		String GongjijingSid = getAutopushGongjijingSid();
		if(!CommonUtils.isBlank(GongjijingSid)) {
			this.gongjijingTv.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(GongjijingSid) + "</u>"));
			this.gongjijingTv.setTag(GongjijingSid);
			this.gongjijingRow.setOnClickListener(this);
		} else {
			this.gongjijingTv.setText("未绑定");
			this.gongjijingTv.setTag(null);
			this.gongjijingRow.setOnClickListener(null);
		}
		
		String WaterName = getAutopushWaterName();
		if(!CommonUtils.isBlank(WaterName)) {
			this.waterTv.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(WaterName) + "</u>"));
			this.waterTv.setTag(WaterName);
			this.waterRow.setOnClickListener(this);
		} else {
			this.waterTv.setText("未绑定");
			this.waterTv.setTag(null);
			this.waterRow.setOnClickListener(null);
		}
		
		String ElecConsno = getAutopushElecConsno();
		if(!CommonUtils.isBlank(ElecConsno)) {
			this.elTv.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(ElecConsno) + "</u>"));
			this.elTv.setTag(ElecConsno);
			this.elRow.setOnClickListener(this);
		} else {
			this.elTv.setText("未绑定");
			this.elTv.setTag(null);
			this.elRow.setOnClickListener(null);
		}
		
		String GasName = getAutopushGasName();
		if(!CommonUtils.isBlank(GasName)) {
			this.gasTv.setText(Html.fromHtml("<u>" + TextUtils.htmlEncode(GasName) + "</u>"));
			this.gasTv.setTag(GasName);
			this.gasRow.setOnClickListener(this);
		} else {
			this.gasTv.setText("未绑定");
			this.gasTv.setTag(null);
			this.gasRow.setOnClickListener(null);
		}
	}
	
	//交通违章
	private String getAutopushWeizhangName() {
		// The getters read the same "global" file with an empty default, which initData treats as
		// unbound.
		SharedPreferences settings = getSharedPreferences("global", MODE_PRIVATE); 
		return settings.getString("autopush_weizhang_name", "");
	}
	
	//水费
	private String getAutopushWaterName() {
		SharedPreferences settings = getSharedPreferences("global", MODE_PRIVATE); 
		return settings.getString("autopush_water_name", "");
	}
	
	//燃气
	private String getAutopushGasName() {
		SharedPreferences settings = getSharedPreferences("global", MODE_PRIVATE); 
		return settings.getString("autopush_gas_name", "");
	}
	
	//电力
	private String getAutopushElecConsno() {
		SharedPreferences settings = getSharedPreferences("global", MODE_PRIVATE); 
		return settings.getString("autopush_elec_consno", "");
	}
	
	//公积金
	private String getAutopushGongjijingSid() {
		SharedPreferences settings = getSharedPreferences("global", MODE_PRIVATE); 
		return settings.getString("autopush_gongjijing_sid", "");
	}
}
