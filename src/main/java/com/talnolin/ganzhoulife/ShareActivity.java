/*
 * Shows a share screen whose rows all route to onClick, where the message text is chosen and sent.
 * The text comes from the app's init dataset when that value is non-blank and otherwise falls back
 * to a built-in string. Only the short-message row starts an action: it opens an SMS composer with
 * the text filled in and then logs the share with type "3". The log sends the SIM subscriber id,
 * the device id and the logged-in user.
 */
package com.talnolin.ganzhoulife;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

public class ShareActivity extends BaseActivity {

	protected void onCreate(Bundle savedInstanceState) {
		// Disables the custom title before base creation, as the settings screen does.
		setEnableCustomTitle(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		setTitle("分享");
		
		findViewById(R.id.tencRow).setOnClickListener(this);
		findViewById(R.id.sinaRow).setOnClickListener(this);
		findViewById(R.id.renrRow).setOnClickListener(this);
		findViewById(R.id.shortMsgRow).setOnClickListener(this);
	}

	public void onClick(View v) {
		super.onClick(v);
		String msg = "分享字符串..........................";
		// Prefers the server-supplied share text and keeps the default only when that text is
		// blank.
		if(!CommonUtils.isBlank(GangzhouLifeApp.initDataset.getSharetext())) {
			msg = GangzhouLifeApp.initDataset.getSharetext();
		}
		switch(v.getId()) {
		case R.id.shortMsgRow:
			// An "smsto:" URI with no number opens the composer with no recipient filled in,
			// leaving the user to choose one.
			Uri uri = Uri.parse("smsto:");  
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", msg);
			startActivity(it);
			// Logged right after the composer is started, whether or not the message is sent.
			sharelog("3");
			break;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back always asks for confirmation here and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
    		MessageAlert("真的要退出吗？", new ConfirmHandler(){
				@Override
				public void confirm() {
					exit();
				}
    		});
			return true;
    	}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
     * 获取SIM卡运营商的IMSI
     * @return
     */
    public String getSimOperator(){
        TelephonyManager tel = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the subscriber id from the telephony service, which is passed to sharelog as its
        // first argument.
        return tel.getSubscriberId();
    }
    
    private void sharelog(final String sharetype) {
    	GanzhouLifeServices svr = new GanzhouLifeServices();
    	svr.sharelog(getSimOperator(), getDeviceId_2(), sharetype, getLoginUser());
    }
}
