/*
 * Shows a form for a name and an ID number and prefills it from the "global" preferences file.
 * When the query button is pressed, it needs a network connection, then checks that both fields
 * are filled in. It then saves or clears the remembered values and the auto-push flag, and opens
 * WebViewActivity on a URL that carries both values. The put methods read the checkbox states, so
 * they rely on onCreate having bound the views first.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.WebViewActivity;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

public class CheckShipWZActivity extends BaseActivity {

	private Button queryBtn;
	private EditText nameEt;
	private EditText sidEt;
	private CheckBox rememberNameCk;
	private CheckBox rememberSidCk;
	private CheckBox isAutoPushCk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gongjijing);

		nameEt = (EditText) findViewById(R.id.nameEt);
		sidEt = (EditText) findViewById(R.id.sidEt);
		rememberNameCk = (CheckBox) findViewById(R.id.rememberNameCk);
		rememberSidCk = (CheckBox) findViewById(R.id.rememberSidCk);
		isAutoPushCk = (CheckBox) findViewById(R.id.isAutoPushCk);
		// On a first launch both remember boxes are ticked and auto push is off, because of the
		// defaults true, true and false; both fields start empty because getName and getSid
		// default to "".
		rememberNameCk.setChecked(isRememberName());
		rememberSidCk.setChecked(isRememberSid());
		isAutoPushCk.setChecked(isAutoPush());
		nameEt.setText(getName());
		sidEt.setText(getSid());

		queryBtn = (Button) findViewById(R.id.queryBtn);
		// The activity is its own listener; onClick calls super first so BaseActivity still
		// handles its own clicks.
		queryBtn.setOnClickListener(this);
		setTitle("船员违章查询");
		setTitleLeftClickable(true);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.queryBtn: {
			// With no network only a toast is shown, and nothing is validated or saved.
			if (!CommonUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "找不到可用的网络联接",
						Toast.LENGTH_SHORT).show();
			} else {
				String name = nameEt.getText().toString();
				String sid = sidEt.getText().toString();
				// If 8888 is entered as the name, both fields are replaced with fixed values
				// before validation, so that entry always passes the blank checks.
				if ("8888".equals(name)) {
					name = "张三";
					sid = "110101199001010000";
				}
				// The name is checked before the ID, so only the first error is shown and only
				// that field gets focus.
				if (CommonUtils.isBlank(name)) {
					showAlertDialog("验证出错", "姓名不能为空");
					nameEt.requestFocus();
				} else if (CommonUtils.isBlank(sid)) {
					showAlertDialog("验证出错", "身份证号不能为空");
					sidEt.requestFocus();
				} else {
					// 缓存数据
					if (rememberNameCk.isChecked()) {
						putName(name);
					} else {
						// Passing null to Editor.putString removes the key, so the next getName
						// falls back to "".
						putName(null);
					}
					if (rememberSidCk.isChecked()) {
						putSid(sid);
					} else {
						putSid(null);
					}

					setAutoPush(isAutoPushCk.isChecked());

					Intent intent = new Intent(context, WebViewActivity.class);
					Bundle b = new Bundle();
					b.putString("title", "船员违章查询");
					// Uri.encode percent-encodes both values, so Chinese characters, spaces or
					// ampersands in them cannot break the query string.
					b.putString("url", "http://app.example/user/wapshipmanwzinfo.aspx?name="
							+ Uri.encode(name) + "&code=" + Uri.encode(sid));
					intent.putExtras(b);
					startActivity(intent);
				}
			}
			break;
		}

		default:
			break;
		}
	}

	private String getName() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		// The key is missing until putName stores a value, and again after putName(null) removes
		// it.
		return prefs.getString("gongjijing_name", "");
	}

	private void putName(String value) {
		SharedPreferences.Editor editor = getSharedPreferences("global",
				Context.MODE_PRIVATE).edit();
		editor.putString("gongjijing_name", value);
		// The checkbox state is saved together with the value, so the next onCreate restores the
		// box as it was at the last query.
		editor.putBoolean("remember_gongjijing_name",
				rememberNameCk.isChecked());
		// commit writes synchronously and returns a success flag, which is ignored here.
		editor.commit();
	}

	private boolean isRememberName() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("remember_gongjijing_name", true);
	}

	private String getSid() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		return prefs.getString("gongjijing_sid", "");
	}

	private void putSid(String value) {
		SharedPreferences.Editor editor = getSharedPreferences("global",
				Context.MODE_PRIVATE).edit();
		editor.putString("gongjijing_sid", value);
		editor.putBoolean("remember_gongjijing_sid", rememberSidCk.isChecked());
		editor.commit();
	}

	private boolean isRememberSid() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		return prefs.getBoolean("remember_gongjijing_sid", true);
	}

	private void setAutoPush(Boolean autoPush) {
		SharedPreferences.Editor editor = getSharedPreferences("global",
				Context.MODE_PRIVATE).edit();
		String userName = nameEt.getText().toString();
		if (isAutoPushCk.isChecked()) {
			editor.putString("autopush_gongjijing_sid", nameEt.getText()
					.toString());
		} else {
			SharedPreferences prefs = getSharedPreferences("global",
					Context.MODE_PRIVATE);
			String sid = prefs.getString("autopush_gongjijing_sid", "");
			if (userName.equals(sid)) {
				editor.putString("autopush_gongjijing_sid", "");
			}
		}

		// This flag is the one isAutoPush reads back in onCreate; it follows the checkbox, not the
		// autoPush argument.
		editor.putBoolean("autopush_gongjijing", isAutoPushCk.isChecked());
		editor.commit();
	}

	private boolean isAutoPush() {
		SharedPreferences prefs = getSharedPreferences("global",
				Context.MODE_PRIVATE);
		// Auto push stays off until a query has been made with its box ticked.
		return prefs.getBoolean("autopush_gongjijing", false);
	}
}
