/*
 * Shows the about layout titled 关于 without the custom title. Pressing back opens a confirmation,
 * and exit() runs only when it is confirmed.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.KeyEvent;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

public class AboutActivity  extends BaseActivity{

	
	protected void onCreate(Bundle savedInstanceState) {
		super.setEnableCustomTitle(false);
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.about);
		super.setTitle("关于");
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		// Returning true consumes the back key, so the activity stays open unless the dialog's
		// confirm runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.MessageAlert("真的要退出吗？", new ConfirmHandler() {
				
				@Override
				public void confirm() {
					AboutActivity.this.exit();
				}
			});
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
