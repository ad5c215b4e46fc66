/*
 * Offers two sailor lookups. The query button takes an ID number from the first field, saves or
 * clears it and the auto-push settings in the "global" SharedPreferences file, then opens
 * WebViewActivity on the sailor-info page with that number as the sfzhm parameter. The search
 * button takes a name and an ID number, requires at least two characters between them, and opens
 * CheckSailorListActivity with them as the "xm" and "sfzh" extras. Before any click, onCreate
 * restores the checkboxes and the saved name from the same preferences.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class CheckSailorActivity extends BaseActivity 
{
	/**
	 * Holds the ID number for the direct query; onCreate fills it from the saved "gas_username"
	 * value.
	 */
	private EditText userNameEt;
	private EditText sailorXM;
	private EditText sailorSFZ;
	private Button queryBtn;
	private Button SarchSailorBtn;
	private CheckBox rememberUserNameCk;
	private CheckBox rememberUserCodeCk;
	private CheckBox isAutoPushCk;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gas);
		
		userNameEt = (EditText) findViewById(R.id.userNameEt);
		sailorXM= (EditText) findViewById(R.id.sailorXM);
		sailorSFZ= (EditText) findViewById(R.id.sailorSFZ);
		rememberUserNameCk = (CheckBox) findViewById(R.id.rememberUserNameCk);
		rememberUserCodeCk = (CheckBox) findViewById(R.id.rememberUserCodeCk);

		isAutoPushCk = (CheckBox) findViewById(R.id.isAutoPushCk);
		// Checkbox states come from preferences: when nothing is stored yet, the remember flags
		// default to checked and auto-push to unchecked.
		isAutoPushCk.setChecked(isAutoPush());

		rememberUserNameCk.setChecked(isRememberUserName());
		rememberUserCodeCk.setChecked(isRememberUserCode());

		userNameEt.setText(getUserName());

		
		queryBtn = (Button) findViewById(R.id.queryBtn);
		// The activity handles clicks for both buttons in its own onClick.
		queryBtn.setOnClickListener(this);
		SarchSailorBtn = (Button) findViewById(R.id.SeachSailorBtn);
		SarchSailorBtn.setOnClickListener(this);

		setTitle("船员查询");
		setTitleLeftClickable(true);
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
		switch (v.getId()) 
		{
		case R.id.queryBtn:
			if (!CommonUtils.isNetworkAvailable(context)) 
			{
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			} 
			else 
			{

				String userName = userNameEt.getText().toString();
				// "8888" is a shortcut for a fixed sample ID number
				if("8888".equals(userName)){
					userName = "110101190001010000";
				}
				// The substitution above runs first, so "8888" passes this check, and the
				// substituted number is what gets saved and sent.
				if (CommonUtils.isBlank(userName)) 
				{
					showAlertDialog("验证出错", "用户姓名不能为空");
					this.userNameEt.requestFocus();
					return;
				}

				// The name is saved only while remembering is on. Passing null to putString
				// removes the key, so the next start shows an empty field.
				if (rememberUserNameCk.isChecked()) {
					putUserName(userName);
				} else {
					putUserName(null);
				}

				// Must run after the name has been validated, because setAutoPush stores the
				// field's current text as the auto-push name.
				setAutoPush(isAutoPushCk.isChecked());
				
				Intent intent = new Intent(context,
						WebViewActivity.class);
				Bundle b = new Bundle();
				b.putString("title", "船员查询");
				// The number goes into the query string as typed, with no URL encoding.
				b.putString("url", "http://www.harbor-portal.example/user/wapsailorInfo.aspx?sfzhm="+userName);
				intent.putExtras(b);
				startActivity(intent);

			}
			break;
			case R.id.SeachSailorBtn:
			if (!CommonUtils.isNetworkAvailable(context)) 
			{
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			} 
			else 
			{

				String sName = sailorXM.getText().toString();
				String sSFZ = sailorSFZ.getText().toString();
				// The limit counts both fields together: a one-character name with an empty ID
				// field (length 1) is rejected, while one character in each (length 2) passes.
				if ((sName+sSFZ).length() <2) 
				{
					showAlertDialog("验证信息", "为确保查询准确，请输入至少二个字符");
					this.sailorXM.requestFocus();
					return;
				}

			
				// Either field may still be empty here; the list screen sends both values to the
				// service.
				Intent intent = new Intent(context,CheckSailorListActivity.class);
				Bundle b = new Bundle();
				b.putString("xm", sName);
				b.putString("sfzh", sSFZ);
				
				intent.putExtras(b);
				startActivity(intent);
				
			}
			break;
		default:
			break;
		}
	}
	private String getUserName() 
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		return sp.getString("gas_username", "");
	}
	private void putUserName(String value) 
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("gas_username", value);
		// The remember flag is written together with the name, so isRememberUserName returns the
		// checkbox state from the last query.
		editor.putBoolean("remember_gas_username", this.rememberUserNameCk.isChecked());
		// commit writes synchronously before onClick goes on to start the next activity.
		editor.commit();
	}
	private boolean isRememberUserName()
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		// Defaults to true, so on a first run the remember box is checked.
		return sp.getBoolean("remember_gas_username", true);
	}
	private String getUserCode() 
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		// Reads the "gas_usercode" key, which is paired with the remember_gas_usercode flag that
		// putUserCode writes.
		return sp.getString("gas_usercode", "");
	}
	private void putUserCode(String value)
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("gas_usercode", value);
		editor.putBoolean("remember_gas_usercode", this.rememberUserCodeCk.isChecked());
		editor.commit();
	}
	private boolean isRememberUserCode()
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		return sp.getBoolean("remember_gas_usercode", true);
	}
	private void setAutoPush(Boolean autoPush)
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String userName = this.userNameEt.getText().toString();
		// Reads the checkbox instead of the argument, and uses the field's raw text, so "8888" is
		// stored here exactly as typed.
		if (this.isAutoPushCk.isChecked()) {
			editor.putString("autopush_gas_name",  this.userNameEt.getText().toString());
		} else {
			// Unchecking clears the stored auto-push name only when it matches the current field,
			// so a different saved name is kept.
			if (userName.equals(getSharedPreferences("global",Context.MODE_PRIVATE).getString("autopush_gas_name", ""))) {
				editor.putString("autopush_gas_name", "");
			}
		}
		editor.putBoolean("autopush_gas", this.isAutoPushCk.isChecked());
		editor.commit();
	}
	private boolean isAutoPush()
	{
		SharedPreferences sp = getSharedPreferences("global",Context.MODE_PRIVATE);
		// Defaults to false when no value has been stored.
		return sp.getBoolean("autopush_gas", false);
	}	
}
