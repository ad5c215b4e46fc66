/*
 * Runs a traffic-violation query form: it restores the remembered plate number, engine number and
 * auto-push choice from the "global" shared preferences, builds the plate-type spinner, and on the
 * query button validates the input, stores or clears the remembered values, and starts
 * WeizhangResultActivity with the query as intent extras. onCreate must run first, since onClick
 * indexes hmzlList by the spinner position, so the list and the spinner's adapter array must keep
 * the same order. The "autopush_weizhang" key written here is read again by
 * WeizhangResultActivity.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class WeizhangActivity extends BaseActivity {
	private CheckBox rememberHphmCk;
	private CheckBox rememberFdjhCk;
	private CheckBox rememberAutoPushCk;

	private Spinner hpzlSp;
	private EditText hphmEt;
	private EditText fdjhEt;
	private Button queryBtn;
	/**
	 * Holds the plate types in spinner order, so a spinner position is also an index into this
	 * list; it is filled only by initHmzlSp.
	 */
	private List<Hmzl> hmzlList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weizhang);

		hpzlSp = (Spinner) findViewById(R.id.hpzlSp);
		hphmEt = (EditText) findViewById(R.id.hphmEt);
		fdjhEt = (EditText) findViewById(R.id.fdjhEt);

		rememberHphmCk = (CheckBox) findViewById(R.id.rememberHphmCk);
		rememberFdjhCk = (CheckBox) findViewById(R.id.rememberFdjhCk);
		rememberAutoPushCk = (CheckBox) findViewById(R.id.rememberAutoPushCk);

		// The remember flags default to true when never stored, so on first launch both boxes
		// start checked; auto push defaults to false.
		rememberHphmCk.setChecked(this.isRememberHphm());
		rememberFdjhCk.setChecked(this.isRememberFdjh());
		rememberAutoPushCk.setChecked(this.isAutoPush());

		// A value that was never saved, or was cleared by a null put, reads back as "", leaving
		// the field empty.
		hphmEt.setText(this.getHphm());
		fdjhEt.setText(this.getFdjh());

		queryBtn = (Button) findViewById(R.id.queryBtn);
		// The activity itself is the click listener, so taps arrive in onClick below, which first
		// passes them to BaseActivity.
		queryBtn.setOnClickListener(this);

		setTitle("交通违章查询");
		this.setTitleLeftClickable(true);

		// The spinner's selection is not restored, so it starts on the first entry, code "02".
		this.initHmzlSp();
	}

	private void initHmzlSp() {
		hmzlList = new ArrayList<Hmzl>();
		hmzlList.add(new Hmzl("02", "小型汽车"));
		hmzlList.add(new Hmzl("01", "大型汽车"));
		hmzlList.add(new Hmzl("06", "外籍汽车"));
		hmzlList.add(new Hmzl("07", "两三轮摩托车"));
		hmzlList.add(new Hmzl("08", "轻便摩托车"));
		hmzlList.add(new Hmzl("13", "农用运输车"));
		hmzlList.add(new Hmzl("15", "挂车"));
		hmzlList.add(new Hmzl("16", "教练汽车"));
		hmzlList.add(new Hmzl("25", "原农机号牌"));

		// datas[i] is the label of hmzlList.get(i), so the two arrays stay aligned; for example,
		// position 1 shows the second label and maps to code "01".
		String[] datas = new String[hmzlList.size()];
		for (int i = 0; i < hmzlList.size(); i++) {
			Hmzl hmzl = hmzlList.get(i);
			datas[i] = hmzl.getValue();

		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, datas);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		hpzlSp.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.queryBtn:
			if (CommonUtils.isNetworkAvailable(context)) {
				Hmzl hmzl = this.hmzlList.get(hpzlSp.getSelectedItemPosition());
				String hpzl = hmzl.getCode();
				String hphm = hphmEt.getText().toString();
				String fdjh = fdjhEt.getText().toString();

				// Shortcut code that fills in a fixed demo vehicle
				if ("0756".equals(hphm)) {
					hphm = "A0000";
					hpzl = "02";
					fdjh = "YOUR_ENGINE_NUMBER";
				}

				// Validation runs after the shortcut, so that input always has both fields filled.
				if (CommonUtils.isBlank(hphm)) {
					this.showAlertDialog("验证出错", "车牌号码不能为空");
					hphmEt.requestFocus();
					return;
				}

				if (CommonUtils.isBlank(fdjh)) {
					this.showAlertDialog("验证出错", "发动机号码不能为空");
					fdjhEt.requestFocus();
					return;
				}

				// An unchecked box writes null, which SharedPreferences treats as removing the
				// key, so the field comes back empty next time.
				if (rememberHphmCk.isChecked()) {
					this.putHphm(hphm);
				} else {
					this.putHphm(null);
				}

				if (rememberFdjhCk.isChecked()) {
					this.putFdjh(fdjh);
				} else {
					this.putFdjh(null);
				}

				this.setAutoPush(rememberAutoPushCk.isChecked());

				Intent intent = new Intent(context, WeizhangResultActivity.class);

				Bundle b = new Bundle();
				// Only the plate number gets the "赣B" prefix and is upper-cased, so "a1234" is
				// sent as "赣BA1234", while the remembered value keeps the raw text and the engine
				// number is passed as entered.
				b.putString("hphm", "赣B" + hphm.toUpperCase());
				b.putString("hpzl", hpzl);
				b.putString("fdjh", fdjh);
				intent.putExtras(b);
				startActivity(intent);

			} else {
				// With no network, nothing is validated or saved, and only a toast is shown.
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private String getHphm() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getString("weizhang_hphm", "");
	}

	/**
	 * Writes the value together with the current remember flag, so isRememberHphm restores the box
	 * state next time; commit writes synchronously.
	 */
	private void putHphm(String value) {
		SharedPreferences.Editor editor = getSharedPreferences("global", Context.MODE_PRIVATE).edit();
		editor.putString("weizhang_hphm", value);
		editor.putBoolean("remember_weizhang_hphm", rememberHphmCk.isChecked());
		editor.commit();
	}

	private boolean isRememberFdjh() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getBoolean("remember_weizhang_fdjh", true);
	}

	private String getFdjh() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getString("weizhang_fdjh", "");
	}

	private void putFdjh(String value) {
		SharedPreferences.Editor editor = getSharedPreferences("global", Context.MODE_PRIVATE).edit();
		editor.putString("weizhang_fdjh", value);
		editor.putBoolean("remember_weizhang_fdjh", rememberFdjhCk.isChecked());
		editor.commit();
	}

	private boolean isRememberHphm() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getBoolean("remember_weizhang_hphm", true);
	}

	/**
	 * When the box is checked, stores the prefixed plate from the field as the push name. When it
	 * is unchecked, it clears the stored name only if that name matches the current plate, so a
	 * name saved for a different plate is kept.
	 */
	private void setAutoPush(Boolean autoPush) {
		SharedPreferences.Editor editor = getSharedPreferences("global", Context.MODE_PRIVATE).edit();

		String userName = hphmEt.getText().toString();

		if (rememberAutoPushCk.isChecked()) {
			editor.putString("autopush_weizhang_name", "赣B" + hphmEt.getText().toString());
		} else {
			if (("赣B" + userName).equals(getSharedPreferences("global", Context.MODE_PRIVATE)
					.getString("autopush_weizhang_name", ""))) {
				editor.putString("autopush_weizhang_name", "");
			}
		}
		editor.putBoolean("autopush_weizhang", rememberAutoPushCk.isChecked());
		editor.commit();
	}

	private boolean isAutoPush() {
		SharedPreferences sp = getSharedPreferences("global", Context.MODE_PRIVATE);
		return sp.getBoolean("autopush_weizhang", false);
	}

	/**
	 * Pairs a plate-type code, which is sent with the query, with the label shown in the spinner.
	 */
	class Hmzl {
		String code;
		String value;

		public Hmzl(String code, String value) {
			super();
			this.code = code;
			this.value = value;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}
}
