/*
 * Shows the forgot-password screen with a register row and a forgot-password row, both handled by
 * this activity's onClick after the base class's onClick runs.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.View;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {
	private View registerRow;
	private View forgetPwRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_pwd);
		setTitleLeftClickable(true);
		setTitle("忘记密码");
		registerRow = findViewById(R.id.registerRow);
		forgetPwRow = findViewById(R.id.forgetPwRow);

		// Both rows use the activity itself as click listener, so onClick below receives their
		// view ids.
		registerRow.setOnClickListener(this);
		forgetPwRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.registerRow:

			break;
		case R.id.forgetPwRow:

			break;

		}
	}

}
