/*
 * Signs a user in with phone and password, and offers guest paths chosen by the "pagemode" extra.
 * On success the activity stores the user, the password and the auto-login choice, and sets the
 * static CommonUtils fields. It then shows a welcome dialog whose confirmation starts
 * forwardIntent, if one is set, and closes. forwardIntent is static, so it is filled outside this
 * file and is cleared here once used.
 */
package com.talnolin.ganzhoulife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	private EditText telephoneEt;
	private EditText passwordEt;
	private RadioGroup rememberPwdRg;
	private Button confirmBtn;
	private Button noRigseterUserorderQueryBtn;
	private Button noRigseterUserBookBtn;

	private View forgetPwRow;
	private View registerRow;

	private View noRigseterUserOrderRow;
	private View noRigseterUserBookRow;
	

	/**
	 * The page modes decide which guest rows stay visible, and callers pass one of them as the
	 * "pagemode" int extra.
	 */
	public static final int page_mode_login = 0;
	public static final int page_mode_orderquery_login = 1;
	public static final int page_mode_book_login = 2;
	/**
	 * Shared static target to open after a login or a guest booking. It is set to null after each
	 * use so it fires only once.
	 */
	public static Intent forwardIntent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		setTitleLeftClickable(true);
		setTitle("登录");
		
		// Every caller must supply extras. Without them, getExtras() returns null and this call
		// throws.
		int pagemode = this.getIntent().getExtras().getInt("pagemode");
		
		registerRow = findViewById(R.id.registerRow);	
		forgetPwRow = findViewById(R.id.forgetPwRow);
				
		telephoneEt = (EditText) findViewById(R.id.telephoneEt);
		passwordEt = (EditText) findViewById(R.id.passwordEt);
		
		rememberPwdRg = (RadioGroup) findViewById(R.id.rememberPwdRg);
		confirmBtn = (Button) findViewById(R.id.confirmBtn);
		
		noRigseterUserBookRow = findViewById(R.id.noRigseterUserBookRow);
		noRigseterUserOrderRow = findViewById(R.id.noRigseterUserOrderRow);
		
		noRigseterUserorderQueryBtn = (Button) findViewById(R.id.noRigseterUserorderQueryBtn);
		noRigseterUserBookBtn = (Button) findViewById(R.id.noRigseterUserBookBtn);
		
		noRigseterUserBookBtn.setOnClickListener(this);
		noRigseterUserorderQueryBtn.setOnClickListener(this);
		
		// For example, page_mode_orderquery_login (1) hides only the booking row, which leaves the
		// guest order-query button. An unknown mode hides nothing.
		switch (pagemode) {
		case page_mode_login:{
			noRigseterUserBookRow.setVisibility(View.GONE);
			noRigseterUserOrderRow.setVisibility(View.GONE);
			break;
		}
		case page_mode_orderquery_login:{
			noRigseterUserBookRow.setVisibility(View.GONE);
			break;
		}
		case page_mode_book_login:{
			noRigseterUserOrderRow.setVisibility(View.GONE);
			break;	
		}
		default:
			break;
		}
		
		registerRow.setOnClickListener(this);
		forgetPwRow.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {

		case R.id.confirmBtn:
			login();
			break;

		case R.id.registerRow: {
			goTo(RegisterActivity.class);
			break;
		}
		case R.id.forgetPwRow:
			goTo(ForgetPwdActivity.class);
			break;
			
		case R.id.noRigseterUserBookBtn: {
			// A guest booking continues only when forwardIntent is set. Otherwise the click leaves
			// the screen open.
			if (forwardIntent!=null)
			{startActivity(forwardIntent);forwardIntent=null;finish();}
			break;
		}
		case R.id.noRigseterUserorderQueryBtn:{
			// Sets a static flag that lets MyViewActivity accept clicks without a login. No code
			// in this document resets it afterwards.
			MyViewActivity.allowNonLoginUserManager=true;
			finish();
			break;
		}
		default:
			break;
		}
	}
	private void login() {
		if (!CommonUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT)
					.show();
			return;
		} else {

			// The service task is created before input is checked, so a blank field still builds a
			// task but never calls it.
			GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
					this, "正在登录...", "服务器错误");
			final String telephone = telephoneEt.getText().toString();
			final String password = passwordEt.getText().toString();
			if (CommonUtils.isBlank(telephone)) {
				showAlertDialog("登录", "请输入用户名，用户名不能为空");
			} else if (CommonUtils.isBlank(password)) {
				showAlertDialog("登录", "请输入密码，密码不能为空");
			} else {
				svr.userlogin(telephone, password,
						new ServiceCallbackListener() {
							@Override
							public void callback(Object result) {
								// Defaulting to "-1" sends unparseable or malformed responses to
								// the server-error branch, where json is never dereferenced.
								String resultcode = "-1";
								JSONObject json = null;
								try {
									json = new JSONObject(result.toString());
									resultcode = json.get("result").toString();
								} catch (JSONException e) {
									e.printStackTrace();
								}

								if (resultcode.equals("1")) {
									putLoginUser(telephone);
									putSetting("password", password);
									// The flag is true only when autoLoginRd is the checked
									// button. HomeNav reads it on its next onCreate to decide
									// whether to log in automatically.
									putAutoLoginUser(rememberPwdRg
											.getCheckedRadioButtonId() == R.id.autoLoginRd);
									CommonUtils.loginUser = telephone;
									try {
										CommonUtils.userid = json.get("uid").toString();
										CommonUtils.comid = json.get("com").toString();
									} catch (JSONException e) {
										e.printStackTrace();
									}
									showAlertDialog(
											"登录成功",
											"欢迎登录"
													+ getString(R.string.app_name),
											new ConfirmHandler() {
												@Override
												public void confirm() {
													// A pending target is started and then cleared
													// before finish, so the screen that opened this
													// login is not the only way forward.
													if (forwardIntent !=null) {
														startActivity(forwardIntent);
														forwardIntent=null;
													}
													finish();
												}
											});
									
								} else if (resultcode.equals("0")) {
									showAlertDialog("登录失败",
											result.toString());
								} else {
									showAlertDialog("登录失败", "服务器错误，请重试");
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
