/*
 * Registers a new account. The phone number, password and confirmation are checked in order, and
 * the first failure shows its dialog. Only when all checks pass is registeruser called, and its
 * integer result is mapped to a dialog. A successful registration closes the screen when the
 * dialog is confirmed.
 */
package com.talnolin.ganzhoulife;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity{

	
	private EditText telephoneEt;
	private EditText passwordEt;
	private EditText cfmPasswordEt;
	private Button confirmBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.register);
		
		setTitleLeftClickable(true);
		setTitle("注册");
		
		telephoneEt = (EditText) findViewById(R.id.telephoneEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		cfmPasswordEt = (EditText) findViewById(R.id.cfmPasswordEt);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		
		confirmBtn.setOnClickListener(this);
	}
	
	
	/**
	 * matches() requires the whole string to fit, so the number must be exactly 11 digits: a 1,
	 * then a digit from 3 to 8, then nine more digits. "13812345678" passes, while "12812345678"
	 * and "+8613812345678" fail.
	 */
	private boolean isMobile(String mobile){
		String regEx= "1[3-8]\\d{9}";
		Pattern pat = Pattern.compile(regEx);
		Matcher mat = pat.matcher(mobile);
		return mat.matches();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		
		case R.id.confirmBtn:
			// There is no break here, so control falls through to default, which only breaks.
			register();
			
			
			default:break;
		
		}
	}
	private void register(){
		
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		} else {
			
			final String telephone = telephoneEt.getText().toString();
			final String password = passwordEt.getText().toString();
			String cfmPassword = cfmPasswordEt.getText().toString();
			
			if (CommonUtils.isBlank(telephone)) {
				showAlertDialog("注册", "请输入用户名，用户名不能为空");
			} else if(!isMobile(telephone)){
				showAlertDialog("注册", "请使用手机号码进行注册，谢谢！");
			} else if (CommonUtils.isBlank(password)) {
				showAlertDialog("注册", "请输入密码，密码不能为空");
			} else if (password.length() < 6){
				showAlertDialog("注册", "密码必须为6位以上字符");
			} else if (!password.equals(cfmPassword)){
				showAlertDialog("注册", "两次输入的密码必须一致");
			} else {
				GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(	this, "正在注册", "服务器错误");
				svr.registeruser(telephone, password, new ServiceCallbackListener() {
					@Override
					public void callback(Object result) {
						
						// The result is cast to Integer. -100 means server error, 0 means the name
						// is already taken and 1 means success. Any other value shows nothing.
						switch ((Integer) result) {
						case -100:
						{
							
							showAlertDialog("注册失败", "服务器错误，请重试");
							break;
						}	
						case 0: {
							showAlertDialog("注册失败", "该用户名已被注册，请重试");
							break;
						}
						case 1: {
							
							showAlertDialog("注册成功", "立即登录"+getString(R.string.app_name),new ConfirmHandler() {
								@Override
								public void confirm() {
									finish();
								}
							});
							break;
						}
						default:
							break;
						}
					}
					@Override
					public void failure(Object Reason) {
						
						
					}
				});
			}
		}
		
	}
}
