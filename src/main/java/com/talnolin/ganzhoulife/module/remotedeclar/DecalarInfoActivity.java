/*
 * Shows the full record of one remote declaration and lets the user change or cancel it. The
 * caller passes a serialized DeclareInfo under the extra key "DeclareInfo". onCreate reads it into
 * di before initView runs, because initView fills every text view from di. Both buttons open
 * UpdateDeclareInfoActivity with the declaration code. They differ only in the "update" extra,
 * which is "update" for a change and "delete" for a cancel.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.StringProcessing;

public class DecalarInfoActivity extends BaseActivity{

	/**
	 * One text view per DeclareInfo field, looked up in initView and filled once. Nothing
	 * refreshes them later.
	 */
	private TextView declare_info_code;
	private TextView ship_code;
	private TextView login_name;
	private TextView accepting_institution_code;
	private TextView port_code;
	private TextView berth_code;
	private TextView arrive_time;
	private TextView ship_qcs;
	private TextView ship_hcs;
	private TextView declare_type;
	private TextView ship_type;
	private TextView declare_state;
	private TextView create_time;
	private TextView updatetime;
	private Button btnDeclareChange;
	private Button btnDeclareCancel;
	
	/**
	 * The declaration being shown, set in onCreate from the intent extras. If the activity is
	 * started without extras, getExtras() returns null and onCreate throws.
	 */
	DeclareInfo di;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decalarinfo);
		setTitleLeftClickable(true);
		setTitle("远程申报详情");
		// This must run before initView (called below), which dereferences di for every field.
		di=(DeclareInfo) this.getIntent().getExtras().getSerializable("DeclareInfo");
		this.setTitleLeftClickable(true);
		btnDeclareChange = (Button) this.findViewById(R.id.btnDeclareChange);
		btnDeclareCancel = (Button) this.findViewById(R.id.btnDeclareCancel);
		// The activity itself is the click listener, so both buttons are routed to onClick below.
		btnDeclareChange.setOnClickListener(this);
		btnDeclareCancel.setOnClickListener(this);
		initView();
	}
 
	private void initView() {
		declare_info_code = (TextView) findViewById(R.id.declare_info_code);
		ship_code = (TextView) findViewById(R.id.ship_code);
		login_name = (TextView) findViewById(R.id.login_name);
		accepting_institution_code = (TextView) findViewById(R.id.accepting_institution_code);
		port_code = (TextView) findViewById(R.id.port_code);
		berth_code = (TextView) findViewById(R.id.berth_code);
		arrive_time = (TextView) findViewById(R.id.arrive_time);
		ship_qcs = (TextView) findViewById(R.id.ship_qcs);
		ship_hcs = (TextView) findViewById(R.id.ship_hcs);
		declare_type = (TextView) findViewById(R.id.declare_type);
		ship_type = (TextView) findViewById(R.id.ship_type);
		declare_state = (TextView) findViewById(R.id.declare_state);
		create_time = (TextView) findViewById(R.id.create_time);
		updatetime = (TextView) findViewById(R.id.updatetime);

		// Each call to toString on a getter throws NullPointerException when that field is null.
		// Every field except update time must therefore be set. For example, a DeclareInfo built
		// with the 11-argument constructor has a null shipQcs and createTime, so it fails here.
		declare_info_code.setText(di.getDeclareInfoCode().toString());
		ship_code.setText(di.getShipCode().toString());
		login_name.setText(di.getLoginName().toString());
		accepting_institution_code.setText(di.getAcceptingInstitutionCode().toString());
		port_code.setText(di.getPortCode().toString());
		berth_code.setText(di.getBerthCode().toString());
		arrive_time.setText(di.getArriveTime().toString());
		ship_qcs.setText(di.getShipQcs().toString());
		ship_hcs.setText(di.getShipHcs().toString());
		declare_type.setText(di.getDeclareType().toString());
		ship_type.setText(di.getShipType().toString());
		declare_state.setText(di.getDeclareState().toString());
		create_time.setText(di.getCreateTime().toString());
		// Update time is the only field checked with StringProcessing.checkNull. When it is empty,
		// its view keeps the text from the layout.
		if(!StringProcessing.checkNull(di.getUpdateTime()))updatetime.setText(di.getUpdateTime().toString());
	}

	@Override
	public void onClick(View v) {
		// The base class handles the click first, then the switch acts only on the two declaration
		// buttons.
		super.onClick(v);
 		switch (v.getId()) {
		case R.id.btnDeclareChange:
			showToast("更改申报");
			Intent intent = new Intent(this,UpdateDeclareInfoActivity.class);
			intent.putExtra("declareInfoCode", di.getDeclareInfoCode());
			// The receiving screen gets the same declaration code in both cases; this string tells
			// it which action to take.
			intent.putExtra("update", "update");
			startActivity(intent);
			break;

		case R.id.btnDeclareCancel:
			showToast("取消申报");
			Intent intent2 = new Intent(this,UpdateDeclareInfoActivity.class);
			intent2.putExtra("declareInfoCode", di.getDeclareInfoCode());
			intent2.putExtra("update", "delete");
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	
	
	
}
