/*
 * Keeps a ship-binding form in step with the server. onCreate posts message 1000 to
 * messageHandler, which calls getBindShip. That task fetches the record off the main thread, then
 * on the UI thread fills the fields and stores the parsed BindShip and DeclarePeople in bs and dp.
 * Pressing the bind button runs checkData; initData then copies the fields into those same
 * objects, the two param builders turn them into a query string, and postBindShip sends it.
 * Because bs and dp are reused, ids loaded earlier travel with every later submit.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.StringProcessing;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for binding a ship to the logged-in user. On open it loads any existing binding into the
 * form. Submitting sends the form and, once the server accepts it, reloads it.
 */
public class BindShipActivity extends BaseActivity {

	/**
	 * Form inputs in the order checkData tests them. Fields 1–3, 7 and 10–15 go into bs (15 parsed
	 * as an int ship type), 4–6 and 8 go into dp, and 9 goes into verifyCode. Field 12 is filled
	 * by the date picker from showTime.
	 */
	private EditText bindship_et1, bindship_et2, bindship_et3, bindship_et4,
			bindship_et5, bindship_et6, bindship_et7, bindship_et8,
			bindship_et9, bindship_et10, bindship_et11, bindship_et12,
			bindship_et13, bindship_et14,bindship_et15;
	/**
	 * Read from field 9 by initData and sent only as its own verifyCode query parameter. It is
	 * never stored in bs or dp, and it is not refilled when a record loads.
	 */
	private String verifyCode;
	private Button bindship_btn_bind;
	/**
	 * Either the record getBindShip parsed from the server or, if none arrived, a fresh one made
	 * by initData. initData overwrites its form-backed fields but not bindShipId, so a loaded id
	 * survives into getParamOfBindShip.
	 */
	private BindShip bs;

	/**
	 * Handled like bs: it is replaced by a loaded DeclarePeople, otherwise created in initData,
	 * and initData's edits keep any declarePeopleId the server sent.
	 */
	private DeclarePeople dp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.bindship);
		this.setTitleLeftClickable(true);
		this.setTitle("绑定船舶");
		initView();
		initClick();
		// Loading goes through messageHandler, so the same path serves both first open and the
		// reload after a successful bind. initView must have run first because the load writes its
		// result into the fields.
		messageHandler.sendEmptyMessage(1000);
	}

	public void initView() {
		bindship_et1 = (EditText) findViewById(R.id.bindship_et1);
		bindship_et2 = (EditText) findViewById(R.id.bindship_et2);
		bindship_et3 = (EditText) findViewById(R.id.bindship_et3);
		bindship_et4 = (EditText) findViewById(R.id.bindship_et4);
		bindship_et5 = (EditText) findViewById(R.id.bindship_et5);
		bindship_et6 = (EditText) findViewById(R.id.bindship_et6);
		bindship_et7 = (EditText) findViewById(R.id.bindship_et7);
		bindship_et8 = (EditText) findViewById(R.id.bindship_et8);
		bindship_et9 = (EditText) findViewById(R.id.bindship_et9);
		bindship_et10 = (EditText) findViewById(R.id.bindship_et10);
		bindship_et11 = (EditText) findViewById(R.id.bindship_et11);
		bindship_et12 = (EditText) findViewById(R.id.bindship_et12);
		bindship_et13 = (EditText) findViewById(R.id.bindship_et13);
		bindship_et14 = (EditText) findViewById(R.id.bindship_et14);
		bindship_btn_bind = (Button) findViewById(R.id.bindship_btn_bind);
		bindship_et15 = (EditText) findViewById(R.id.bindship_et15);

	}

	/**
	 * Called only after checkData passes. Every field is trimmed before storing, so " abc "
	 * becomes "abc", and both objects get the current CommonUtils.loginUser as loginName.
	 */
	public void initData() {
		if (bs == null) {
			bs = new BindShip();
		}
		if (dp == null) {
			dp = new DeclarePeople();
		}
		bs.setShipNameCn(bindship_et1.getText().toString().trim());
		bs.setShipCode(bindship_et2.getText().toString().trim());
		bs.setShipMmsi(bindship_et3.getText().toString().trim());

		dp.setDeclareName(bindship_et4.getText().toString().trim());
		dp.setIdcard(bindship_et5.getText().toString().trim());
		dp.setDeclareEmail(bindship_et6.getText().toString().trim());
		bs.setDeclarePwd(bindship_et7.getText().toString().trim());
		dp.setDeclareTel(bindship_et8.getText().toString().trim());
		dp.setLoginName(CommonUtils.loginUser);
		verifyCode = bindship_et9.getText().toString().trim();
		bs.setShipBusinessLicence(bindship_et10.getText().toString().trim());
		bs.setCertificateNo(bindship_et11.getText().toString().trim());
		bs.setExpirationDate(bindship_et12.getText().toString().trim());
		bs.setAuthorityCode(bindship_et13.getText().toString().trim());
		bs.setScopeOfBusiness(bindship_et14.getText().toString().trim());
		// Field 15 must hold a base-10 integer such as "3"; Integer.valueOf throws
		// NumberFormatException for any other text.
		bs.setShipType(Integer.valueOf(bindship_et15.getText().toString().trim()));
		bs.setLoginName(CommonUtils.loginUser);
	}

	/**
	 * Tests fields 1 to 15 in order and stops at the first one StringProcessing.checkNull flags,
	 * so the user sees one message at a time. That field is made focusable in touch mode before
	 * requestFocus so the focus request can take effect while the screen is in touch mode.
	 */
	public boolean checkData() {
		boolean boo = true;

		if (StringProcessing.checkNull(bindship_et1.getText().toString())) {
			boo = false;
			bindship_et1.setFocusable(true);
			bindship_et1.setFocusableInTouchMode(true);
			bindship_et1.requestFocus();
			Toast.makeText(this, "船舶中文名不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et2.getText().toString())) {
			boo = false;
			bindship_et2.setFocusable(true);
			bindship_et2.setFocusableInTouchMode(true);
			bindship_et2.requestFocus();
			Toast.makeText(this, "船舶识别码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et3.getText().toString())) {
			boo = false;
			bindship_et3.setFocusable(true);
			bindship_et3.setFocusableInTouchMode(true);
			bindship_et3.requestFocus();
			Toast.makeText(this, "MMSI不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et4.getText().toString())) {
			boo = false;
			bindship_et4.setFocusable(true);
			bindship_et4.setFocusableInTouchMode(true);
			bindship_et4.requestFocus();
			Toast.makeText(this, "申办人姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et5.getText().toString())) {
			boo = false;
			bindship_et5.setFocusable(true);
			bindship_et5.setFocusableInTouchMode(true);
			bindship_et5.requestFocus();
			Toast.makeText(this, "身份证号不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et6.getText().toString())) {
			boo = false;
			bindship_et6.setFocusable(true);
			bindship_et6.setFocusableInTouchMode(true);
			bindship_et6.requestFocus();
			Toast.makeText(this, "电子邮箱不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et7.getText().toString())) {
			boo = false;
			bindship_et7.setFocusable(true);
			bindship_et7.setFocusableInTouchMode(true);
			bindship_et7.requestFocus();
			Toast.makeText(this, "申报密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et8.getText().toString())) {
			boo = false;
			bindship_et8.setFocusable(true);
			bindship_et8.setFocusableInTouchMode(true);
			bindship_et8.requestFocus();
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et9.getText().toString())) {
			boo = false;
			bindship_et9.setFocusable(true);
			bindship_et9.setFocusableInTouchMode(true);
			bindship_et9.requestFocus();
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et10.getText().toString())) {
			boo = false;
			bindship_et10.setFocusable(true);
			bindship_et10.setFocusableInTouchMode(true);
			bindship_et10.requestFocus();
			Toast.makeText(this, "船舶营业运输证不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et11.getText().toString())) {
			boo = false;
			bindship_et11.setFocusable(true);
			bindship_et11.setFocusableInTouchMode(true);
			bindship_et11.requestFocus();
			Toast.makeText(this, "证书编号不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et12.getText().toString())) {
			boo = false;
			bindship_et12.setFocusable(true);
			bindship_et12.setFocusableInTouchMode(true);
			bindship_et12.requestFocus();
			Toast.makeText(this, "有效期止不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et13.getText().toString())) {
			boo = false;
			bindship_et13.setFocusable(true);
			bindship_et13.setFocusableInTouchMode(true);
			bindship_et13.requestFocus();
			Toast.makeText(this, "发证机关名称不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et14.getText().toString())) {
			boo = false;
			bindship_et14.setFocusable(true);
			bindship_et14.setFocusableInTouchMode(true);
			bindship_et14.requestFocus();
			Toast.makeText(this, "本船核定经营范围不能为空", Toast.LENGTH_SHORT).show();
		} else if (StringProcessing.checkNull(bindship_et15.getText().toString())) {
			boo = false;
			bindship_et15.setFocusable(true);
			bindship_et15.setFocusableInTouchMode(true);
			bindship_et15.requestFocus();
			Toast.makeText(this, "船舶类型不能为空", Toast.LENGTH_SHORT).show();
		}

		// True only when no branch fired, that is, every field passed.
		return boo;
	}

	/**
	 * Built with the no-argument Handler constructor while the activity is created on the main
	 * thread, so messages run on the main looper. Message 1000 builds the findBindShip URL for
	 * CommonUtils.loginUser and starts getBindShip; any other code is ignored.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1000:
				String url = CommonUtils.aisIpPathUrl
						+ "xxzx/Ycsb!findBindShip.action?loginName="
						+ CommonUtils.loginUser;
				getBindShip(url);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Fills only the declarant fields 4, 5, 6 and 8. Field 7 comes from BindShip, and field 9
	 * keeps whatever was typed.
	 */
	public void setDeclarePeople(DeclarePeople dp) {
		bindship_et4.setText(dp.getDeclareName().trim());
		bindship_et5.setText(dp.getIdcard().trim());
		bindship_et6.setText(dp.getDeclareEmail().trim());
		bindship_et8.setText(dp.getDeclareTel().trim());
	}

	/**
	 * Writes the ship and credential fields from a loaded record. Ship type goes through
	 * String.valueOf, and every other value is trimmed text.
	 */
	public void setBindShip(BindShip bs) {
		bindship_et1.setText(bs.getShipNameCn().trim());
		bindship_et2.setText(bs.getShipCode().trim());
		bindship_et3.setText(bs.getShipMmsi().trim());
		bindship_et15.setText(String.valueOf(bs.getShipType()));
		bindship_et7.setText(bs.getDeclarePwd().trim());
		bindship_et10.setText(bs.getShipBusinessLicence().trim());
		bindship_et11.setText(bs.getCertificateNo().trim());
		bindship_et12.setText(bs.getExpirationDate().trim());
		bindship_et13.setText(bs.getAuthorityCode().trim());
		bindship_et14.setText(bs.getScopeOfBusiness().trim());
	}

	/**
	 * Form-encodes one value as UTF-8, then swaps "+" for "%20". For example, "a b+c" encodes to
	 * "a+b%2Bc" and ends as "a%20b%2Bc"; a literal plus is already "%2B" and is left alone.
	 * Non-strings pass through String.valueOf, so a null field is sent as the text "null". UTF-8
	 * is always available on Java, so the catch's raw-text fallback does not run in practice.
	 */
	private static String encodeParam(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * Joins the declarant fields as declarePeople.* pairs. The id pair is appended only when
	 * nonzero; initData never sets that id, so a value stored by getBindShip carries through.
	 */
	public String getParamOfDeclarePeople() {
		StringBuffer param = new StringBuffer();
		param.append("declarePeople.loginName=").append(encodeParam(dp.getLoginName()));
		param.append("&declarePeople.declareName=").append(encodeParam(dp.getDeclareName()));
		param.append("&declarePeople.idcard=").append(encodeParam(dp.getIdcard()));
		param.append("&declarePeople.declareEmail=").append(
				encodeParam(dp.getDeclareEmail()));
		param.append("&declarePeople.declareTel=").append(encodeParam(dp.getDeclareTel()));
		if(dp.getDeclarePeopleId()!=0)
		{
			param.append("&declarePeople.declarePeopleId=").append(encodeParam(dp.getDeclarePeopleId()));
		}
		return param.toString();
	}

	/**
	 * Same pattern for bindShip.* pairs. Non-string values such as shipType go through
	 * String.valueOf inside encodeParam, and bindShipId is appended only when nonzero, which keeps
	 * a loaded id.
	 */
	public String getParamOfBindShip() {
		StringBuffer param = new StringBuffer();
		param.append("bindShip.shipNameCn=").append(encodeParam(bs.getShipNameCn()));
		param.append("&bindShip.shipCode=").append(encodeParam(bs.getShipCode()));
		param.append("&bindShip.shipType=").append(encodeParam(bs.getShipType()));
		param.append("&bindShip.shipMmsi=").append(encodeParam(bs.getShipMmsi()));
		param.append("&bindShip.declarePwd=").append(encodeParam(bs.getDeclarePwd()));
		param.append("&bindShip.shipBusinessLicence=").append(
				encodeParam(bs.getShipBusinessLicence()));
		param.append("&bindShip.certificateNo=")
				.append(encodeParam(bs.getCertificateNo()));
		param.append("&bindShip.expirationDate=").append(
				encodeParam(bs.getExpirationDate()));
		param.append("&bindShip.authorityCode=").append(encodeParam(bs.getAuthorityCode()));
		param.append("&bindShip.scopeOfBusiness=").append(
				encodeParam(bs.getScopeOfBusiness()));
		param.append("&bindShip.loginName=").append(encodeParam(bs.getLoginName()));
		if (bs.getBindShipId() != 0) {
			param.append("&bindShip.bindShipId=").append(encodeParam(bs.getBindShipId()));
		}
		return param.toString();
	}

	/**
	 * Holds the same bind fields as a map, but with raw, unencoded values and with loginName taken
	 * straight from CommonUtils.loginUser. It has no ids and no verify code, and a HashMap keeps
	 * no key order.
	 */
	public Map<String, String> getParamMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("bindShip.shipNameCn", bs.getShipNameCn());
		map.put("bindShip.shipCode", String.valueOf(bs.getShipCode()));
		map.put("bindShip.shipType", String.valueOf(bs.getShipType()));
		map.put("bindShip.shipMmsi", bs.getShipMmsi());
		map.put("bindShip.declarePwd", bs.getDeclarePwd());
		map.put("bindShip.shipBusinessLicence", bs.getShipBusinessLicence());
		map.put("bindShip.certificateNo", bs.getCertificateNo());
		map.put("bindShip.expirationDate", bs.getExpirationDate());
		map.put("bindShip.authorityCode", bs.getAuthorityCode());
		map.put("bindShip.scopeOfBusiness", bs.getScopeOfBusiness());
		map.put("bindShip.loginName", CommonUtils.loginUser);
		map.put("declarePeople.loginName", CommonUtils.loginUser);
		map.put("declarePeople.declareName", dp.getDeclareName());
		map.put("declarePeople.idcard", dp.getIdcard());
		map.put("declarePeople.declareEmail", dp.getDeclareEmail());
		map.put("declarePeople.declareTel", dp.getDeclareTel());
		return map;
	}

	/**
	 * Field 12 opens the date picker both on gaining focus and on click. In touch mode the first
	 * tap on an unfocused field only focuses it, and later taps while it keeps focus arrive as
	 * clicks.
	 */
	public void initClick() {
		bindship_et12.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showTime();
				}
			}
		});
		bindship_et12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTime();
			}
		});
		
		bindship_btn_bind.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless every field passes checkData. initData then fills the bs
				// and dp that the param builders read, so this order must hold.
				if (checkData()) {
					initData();
					String getUrl = CommonUtils.aisIpPathUrl
							+ "xxzx/Ycsb!bindShip.action";
					String param1 =getParamOfDeclarePeople();
					String param2 = getParamOfBindShip();
					
					// Resulting shape is base?declarePeople.…&bindShip.…&verifyCode=…, with every
					// value already encoded by encodeParam.
					getUrl=getUrl+"?"+param1+"&"+param2+"&verifyCode="+encodeParam(verifyCode);
					// Values carry no spaces after encodeParam, so this affects only literal
					// spaces elsewhere in the URL, such as in aisIpPathUrl.
					getUrl=getUrl.replaceAll(" ", "%20");
					postBindShip(getUrl);
					
				} 
			}
		});
	}

	/**
	 * Success is reported only when the server answers {"result":1}. A rejection or a failed
	 * request is reported as a failure and leaves the form as typed.
	 */
	public void postBindShip(final String url) {
		AsyncTask<Void, Void, Void> getData = new AsyncTask<Void, Void, Void>() {
			// Starts false and stays false unless the reply parses; a missing or non-integer
			// result key throws JSONException and leaves it false.
			private boolean bound;

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				try {
					// {"result":1} sets it true, and {"result":0} sets it false.
					bound = new JSONObject(gs.postFrom(url)).getInt("result") == 1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				if (bound) {
					// Resends message 1000 so the form, bs and dp are refreshed from the stored
					// record, including any ids it carries.
					BindShipActivity.this.messageHandler.sendEmptyMessage(1000);
					Toast.makeText(BindShipActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(BindShipActivity.this, "绑定失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
		};
		getData.execute();
	}

	/**
	 * Fetches with the same GanzhouLifeServices.postFrom call and parses bindShip and
	 * declarePeople in separate try blocks, so a missing or malformed one leaves only that object
	 * null. If the reply is not JSON at all, both stay null and the form is left untouched.
	 */
	public void getBindShip(final String url) {
		AsyncTask<Void, Void, Void> getData = new AsyncTask<Void, Void, Void>() {
			private BindShip bindShip;
			private DeclarePeople declarePeople;

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				// Cleared so onPostExecute can tell parsed objects from failures by null checks
				// alone.
				this.bindShip = null;
				this.declarePeople = null;
				JSONObject jsonObj1 = null;
				try {
					jsonObj1 = new JSONObject(result);

					Gson gson = new Gson();
					try {
						this.bindShip = gson.fromJson(jsonObj1.getJSONObject(
								"bindShip").toString(), BindShip.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						this.declarePeople = gson.fromJson(jsonObj1
								.getJSONObject("declarePeople").toString(),
								DeclarePeople.class);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				// onPostExecute runs on the UI thread, so fields can be written here. bs and dp
				// are replaced only with what parsed, so a later submit keeps that record's ids.
				if (bindShip != null) {
					BindShipActivity.this.setBindShip(this.bindShip);
					BindShipActivity.this.bs = this.bindShip;
				}
				if (declarePeople != null) {
					BindShipActivity.this.setDeclarePeople(this.declarePeople);
					BindShipActivity.this.dp = this.declarePeople;
				}
				super.onPostExecute(result);
			}

			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
		};
		getData.execute();
	}

	/**
	 * Shows a DatePicker inside a dialog. OK writes the date as yyyy-MM-dd into field 12, and
	 * cancel leaves the field unchanged.
	 */
	public void showTime() {
		final View view = LayoutInflater.from(this).inflate(R.layout.dateselect,
				null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("时间选择");
		builder.setView(view);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						StringBuffer sb = new StringBuffer();
						sb.append(datePicker.getYear()).append("-");
						// DatePicker months run 0–11, hence the +1. Month index 2 and day 7 come
						// out as "-03-07" after the zero padding below.
						int dmonth = datePicker.getMonth() + 1;
						if (dmonth < 10) {
							sb.append("0" + dmonth).append("-");
						} else {
							sb.append(dmonth).append("-");
						}
						int dday = datePicker.getDayOfMonth();
						if (dday < 10) {
							sb.append("0" + dday);
						} else {
							sb.append(dday);
						}
						bindship_et12.setText(sb.toString());
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
