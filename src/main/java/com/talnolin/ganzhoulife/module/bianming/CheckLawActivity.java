/*
 * Collects a law search keyword and opens the law list screen with it, but only after confirming a
 * network connection and a keyword of at least two characters.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

public class CheckLawActivity extends BaseActivity {
	private Button SarchLawBtn;
	private EditText keywordEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.law);

		keywordEt = (EditText) this.findViewById(R.id.Lawkeyword);
		SarchLawBtn = (Button) this.findViewById(R.id.SeachLawBtn);
		SarchLawBtn.setOnClickListener(this);

		setTitle("法律法规");
		setTitleLeftClickable(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		switch (id) {
		case R.id.SeachLawBtn: // 普通查询
			if (!CommonUtils.isNetworkAvailable(CheckLawActivity.this.context)) {
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			} else {
				String keyword = keywordEt.getText().toString();
				// length counts UTF-16 units, so two Chinese characters pass the check while a
				// single letter fails it and sends focus back to the field.
				if (keyword.length() < 2) {
					showAlertDialog("验证信息", "为确保查询准确，请输入至少二个字符");
					this.keywordEt.requestFocus();
					// This break leaves the switch early, which skips building the intent.
					break;
				}
				Intent intent = new Intent(CheckLawActivity.this.context, CheckLawListActivity.class);
				Bundle b = new Bundle();
				// The keyword travels to CheckLawListActivity under the key xm.
				b.putString("xm", keyword);
				intent.putExtras(b);
				this.startActivity(intent);
			}
			break;
		default:
			break;
		}

	}
}
