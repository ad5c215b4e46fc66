/*
 * Loads an existing ship arrival or departure declaration into a form, lets the user change it,
 * and submits the edit or a withdrawal together with a change reason. onCreate reads the
 * declaration code and an "update" or "delete" mode from the Intent. It then sends message 1000 to
 * messageHandler, which starts five background requests: the bound ship, accepting institutions,
 * ports, berths and the stored declaration. Each lookup fills a name array and a parallel code
 * array, and the picker dialogs index the two together. getDeclareInfo hands the stored values to
 * initData to fill the form, and getBindShip reveals the panel for the bound ship's type. On
 * submit, checkFrom and checkFB gate the request, and three builders join their query strings into
 * one URL for postRemoteDeclare.
 */
package com.talnolin.ganzhoulife.module.remotedeclar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.utils.DateTimePickDialogUtil;
import com.talnolin.ganzhoulife.utils.StringProcessing;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;

import static com.talnolin.ganzhoulife.module.remotedeclar.RemoteDeclareActivity.urlEncode;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state lives in fields. Background tasks write the lookup arrays, bs and di, and the
 * UI-thread callbacks and submit builders read them, so no method here takes the form data as an
 * argument.
 */
public class UpdateDeclareInfoActivity extends BaseActivity {

	/**
	 * Shows only the chosen institution name; the code actually sent to the server is kept in sljg
	 * and set by the picker or by initData.
	 */
	private TextView remotedeclare_tv1;//接收机构
	/**
	 * Shows the port name; the matching port code is held in ydgk.
	 */
	private TextView remotedeclare_tv2;//预抵港口
	/**
	 * Shows the berth name; the matching berth code is held in tkbw.
	 */
	private TextView remotedeclare_tv3;//选择停泊泊位
	/**
	 * Filled by the date-time picker opened from showTime, or by initData from the stored
	 * arriveTimeStr. Its text is sent unchanged as arriveTimeStr.
	 */
	private EditText remotedeclare_tv4;//预抵时间（到）
	/**
	 * Sent as shipQcs exactly as typed; checkFrom only checks that it is not empty, and et6 is
	 * handled the same way as shipHcs.
	 */
	private EditText remotedeclare_et5;//前吃水
	private EditText remotedeclare_et6;//后吃水
	/**
	 * Shows 进港 or 出港; the numeric code sent as declareType is kept in sblb.
	 */
	private TextView remotedeclare_tv7;//申报类别选择进出港
	/**
	 * Runs checkFrom and, only if that passes, builds and posts the update URL (see initClick).
	 */
	private Button remotedeclare_btn_declare;//确认申报
	
	/**
	 * initData sets its text to 更改原因 or 撤销原因 according to the update mode.
	 */
	private TextView updatedeclare_cause_from1_tv1;//变更详情
	/**
	 * cb2 to cb6 contribute reason codes 1 to 5 in getParamOfCase. checkFrom needs at least one of
	 * cb2 to cb7 checked.
	 */
	private CheckBox updatedeclare_cause_from1_cb2;
	private CheckBox updatedeclare_cause_from1_cb3;
	private CheckBox updatedeclare_cause_from1_cb4;
	private CheckBox updatedeclare_cause_from1_cb5;
	private CheckBox updatedeclare_cause_from1_cb6;
	/**
	 * Adds reason code 6, makes et8 required in checkFrom, and causes et8 to be sent as
	 * changedBecause.otherInfo.
	 */
	private CheckBox updatedeclare_cause_from1_cb7;//其他变更
	
	private EditText updatedeclare_cause_from1_et8;//若其他变更选此项，原因必填

	//旅客申报专属控件
	private LinearLayout declare_passenger_ship_line1;
	/**
	 * Each ship-type panel has a line, llt and et view for every field. getBindShip makes the
	 * views of the bound ship's type visible, and getParamOfSbfb reads the et views of that same
	 * type.
	 */
	private LinearLayout declare_passenger_ship_llt1;
	private EditText declare_passenger_ship_et1;
	private LinearLayout declare_passenger_ship_line2;
	private LinearLayout declare_passenger_ship_llt2;
	private EditText declare_passenger_ship_et2;
		
	//干散货申报专属控件
	private LinearLayout declare_cargo_ship_line1;
	private LinearLayout declare_cargo_ship_llt1;
	private EditText declare_cargo_ship_et1;
	private LinearLayout declare_cargo_ship_line2;
	private LinearLayout declare_cargo_ship_llt2;
	private EditText declare_cargo_ship_et2;
		
	//集装箱申报专属控件
	private LinearLayout declare_container_ship_line1;
	private LinearLayout declare_container_ship_llt1;
	private EditText declare_container_ship_et1;
	private LinearLayout declare_container_ship_line2;
	private LinearLayout declare_container_ship_llt2;
	private EditText declare_container_ship_et2;
	private LinearLayout declare_container_ship_line3;
	private LinearLayout declare_container_ship_llt3;
	private EditText declare_container_ship_et3;
	private LinearLayout declare_container_ship_line4;
	private LinearLayout declare_container_ship_llt4;
	private EditText declare_container_ship_et4;
	private LinearLayout declare_container_ship_line5;
	private LinearLayout declare_container_ship_llt5;
	private EditText declare_container_ship_et5;
	private LinearLayout declare_container_ship_line6;
	private LinearLayout declare_container_ship_llt6;
	private EditText declare_container_ship_et6;	
		
	//滚装船申报专属控件
	private LinearLayout declare_roro_ship_line1;
	private LinearLayout declare_roro_ship_llt1;
	private EditText declare_roro_ship_et1;
	private LinearLayout declare_roro_ship_line2;
	private LinearLayout declare_roro_ship_llt2;
	private EditText declare_roro_ship_et2;
	private LinearLayout declare_roro_ship_line3;
	private LinearLayout declare_roro_ship_llt3;
	private EditText declare_roro_ship_et3;
	private LinearLayout declare_roro_ship_line4;
	private LinearLayout declare_roro_ship_llt4;
	private EditText declare_roro_ship_et4;
		
	//多用途船申报专属控件
	private LinearLayout declare_multi_purpose_ship_line1;
	private LinearLayout declare_multi_purpose_ship_llt1;
	private EditText declare_multi_purpose_ship_et1;
	private LinearLayout declare_multi_purpose_ship_line2;
	private LinearLayout declare_multi_purpose_ship_llt2;
	private EditText declare_multi_purpose_ship_et2;
	private LinearLayout declare_multi_purpose_ship_line3;
	private LinearLayout declare_multi_purpose_ship_llt3;
	private EditText declare_multi_purpose_ship_et3;
		
	//液体化学品船申报专属控件
	private LinearLayout declare_tank_ship_line1;
	private LinearLayout declare_tank_ship_llt1;
	private EditText declare_tank_ship_et1;
	private LinearLayout declare_tank_ship_line2;
	private LinearLayout declare_tank_ship_llt2;
	private EditText declare_tank_ship_et2;
	private LinearLayout declare_tank_ship_line3;
	private LinearLayout declare_tank_ship_llt3;
	private EditText declare_tank_ship_et3;
		
	//散装液体化学品船申报专属控件
	private LinearLayout declare_parcel_tanker_line1;
	private LinearLayout declare_parcel_tanker_llt1;
	private EditText declare_parcel_tanker_et1;
	private LinearLayout declare_parcel_tanker_line2;
	private LinearLayout declare_parcel_tanker_llt2;
	private EditText declare_parcel_tanker_et2;
	private LinearLayout declare_parcel_tanker_line3;
	private LinearLayout declare_parcel_tanker_llt3;
	private EditText declare_parcel_tanker_et3;
		
	//液化气体船申报专属控件
	private LinearLayout declare_liquid_chemical_tanker_line1;
	private LinearLayout declare_liquid_chemical_tanker_llt1;
	private EditText declare_liquid_chemical_tanker_et1;
	private LinearLayout declare_liquid_chemical_tanker_line2;
	private LinearLayout declare_liquid_chemical_tanker_llt2;
	private EditText declare_liquid_chemical_tanker_et2;
	private LinearLayout declare_liquid_chemical_tanker_line3;
	private LinearLayout declare_liquid_chemical_tanker_llt3;
	private EditText declare_liquid_chemical_tanker_et3;
		
	//拖轮申报专属控件
	private LinearLayout declare_tug_boat_ship_line1;
	private LinearLayout declare_tug_boat_ship_llt1;
	private EditText declare_tug_boat_ship_et1;
	private LinearLayout declare_tug_boat_ship_line2;
	private LinearLayout declare_tug_boat_ship_llt2;
	private EditText declare_tug_boat_ship_et2;
	private LinearLayout declare_tug_boat_ship_line3;
	private LinearLayout declare_tug_boat_ship_llt3;
	private EditText declare_tug_boat_ship_et3;

	/**
	 * arrayJCG and arrayJCGDM are paired by index. Picking 出港 at index 1 stores code "2" in sblb,
	 * and 进港 stores "1".
	 */
	private String[] arrayJCG={"进港","出港"};
	/**
	 * arrayJG/arrayJGDM, arrayGK/arrayGKDM and arrayBW/arrayBWDM are name and code arrays filled
	 * by the lookup tasks. Each pair is replaced only when its request returns a positive count,
	 * so both stay null until then.
	 */
	private String[] arrayJGDM;
	private String[] arrayJCGDM={"1","2"};
	private String[] arrayJG;
	private String[] arrayBW;
	private String[] arrayGK;
	private String[] arrayBWDM;
	private String[] arrayGKDM;
	/**
	 * Codes picked for institution, port and berth. They are null until a picker choice or a match
	 * in initData sets them, and checkFrom tests each with StringProcessing.checkNull before any
	 * submit.
	 */
	private String sljg;
	private String ydgk;
	private String tkbw;
	
	/**
	 * Gets "1" or "2" from the 进出港 picker or from initData, and is sent as declareType.
	 */
	private String sblb;//申报类别
	/**
	 * Taken from the loaded declaration in initData. It is sent both as
	 * declareInfo.declareInfoCode and as changedBecause.declareInfoCode, so the two parameter
	 * groups name the same record.
	 */
	private String sbbm;//申报编码
	
	/**
	 * Bound ship set by getBindShip. Its shipType chooses the visible panel, the extra checks in
	 * checkFB and the detail parameters, and its shipCode is sent with the declaration.
	 */
	private BindShip bs;
	/**
	 * Declarant record set by getBindShip from the same reply as bs. When the reply lacks it,
	 * toBindShip is shown instead of assigning it.
	 */
	private DeclarePeople dp;
	/**
	 * Stored declaration, parsed on getDeclareInfo's background thread and read by initData on the
	 * main thread after that task returns.
	 */
	private DeclareInfo di;
	
	/**
	 * Taken from the Intent extra and sent as the declareInfoCode query parameter when the stored
	 * declaration is loaded.
	 */
	private String declareInfoCode;//传送过来的申报编码
	/**
	 * Only the values "update" and "delete" are matched. The mode drives the screen title, the
	 * reason label and the changedType parameter.
	 */
	private String update;//判断是修改还是撤销
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, because every findViewById there looks up ids in
		// update_declareinfo.
		setContentView(R.layout.update_declareinfo);
		setTitleLeftClickable(true);
		// initView runs before initClick, since initClick attaches listeners to the view fields
		// that initView assigns.
		initView();
		initClick();
		// Both extras are read before message 1000 is sent. getDeclareInfo uses declareInfoCode,
		// and the title, the reason label and getParamOfCase use update.
		declareInfoCode = getIntent().getStringExtra("declareInfoCode");
		update = getIntent().getStringExtra("update");
		// A mode other than "update" or "delete" leaves the title as the layout or BaseActivity
		// set it.
		if(update.equals("update")){
			setTitle("修改申报");
		}else if(update.equals("delete")){
			setTitle("撤销申报");
		}
		// Starts the five loads through messageHandler's case 1000. postRemoteDeclare sends the
		// same message again after a successful submit.
		messageHandler.sendEmptyMessage(1000);
	}
	/**
	 * Looks up every view by id. The ship-type panels are only ever switched to VISIBLE later, by
	 * getBindShip; no method here hides them.
	 */
	public void initView() {
		remotedeclare_tv1 = (TextView) findViewById(R.id.updatedeclare_tv1);
		remotedeclare_tv2 = (TextView) findViewById(R.id.updatedeclare_tv2);
		remotedeclare_tv3 = (TextView) findViewById(R.id.updatedeclare_tv3);
		remotedeclare_tv4 = (EditText) findViewById(R.id.updatedeclare_tv4);
		remotedeclare_et5 = (EditText) findViewById(R.id.updatedeclare_et5);
		remotedeclare_et6 = (EditText) findViewById(R.id.updatedeclare_et6);
		remotedeclare_tv7 = (TextView) findViewById(R.id.updatedeclare_tv7);
		remotedeclare_btn_declare = (Button) findViewById(R.id.updatedeclare_btn_declare);
		
		//初始化所有类型的申报控件
		//旅客
		declare_passenger_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_passenger_ship_line1);
		declare_passenger_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_passenger_ship_llt1);
		declare_passenger_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_passenger_ship_et1);
		declare_passenger_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_passenger_ship_line2);
		declare_passenger_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_passenger_ship_llt2);
		declare_passenger_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_passenger_ship_et2);
		//干散货
		declare_cargo_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_cargo_ship_line1);
		declare_cargo_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_cargo_ship_llt1);
		declare_cargo_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_cargo_ship_et1);
		declare_cargo_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_cargo_ship_line2);
		declare_cargo_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_cargo_ship_llt2);
		declare_cargo_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_cargo_ship_et2);
		//集装箱
		declare_container_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line1);
		declare_container_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt1);
		declare_container_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et1);
		declare_container_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line2);
		declare_container_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt2);
		declare_container_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et2);
		declare_container_ship_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line3);
		declare_container_ship_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt3);
		declare_container_ship_et3=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et3);
		declare_container_ship_line4=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line4);
		declare_container_ship_llt4=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt4);
		declare_container_ship_et4=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et4);
		declare_container_ship_line5=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line5);
		declare_container_ship_llt5=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt5);
		declare_container_ship_et5=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et5);
		declare_container_ship_line6=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_line6);
		declare_container_ship_llt6=(LinearLayout)findViewById(R.id.updatedeclare_declare_container_ship_llt6);
		declare_container_ship_et6=(EditText)findViewById(R.id.updatedeclare_declare_container_ship_et6);
		//滚装船
		declare_roro_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_line1);
		declare_roro_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_llt1);
		declare_roro_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_roro_ship_et1);
		declare_roro_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_line2);
		declare_roro_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_llt2);
		declare_roro_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_roro_ship_et2);
		declare_roro_ship_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_line3);
		declare_roro_ship_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_llt3);
		declare_roro_ship_et3=(EditText)findViewById(R.id.updatedeclare_declare_roro_ship_et3);
		declare_roro_ship_line4=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_line4);
		declare_roro_ship_llt4=(LinearLayout)findViewById(R.id.updatedeclare_declare_roro_ship_llt4);
		declare_roro_ship_et4=(EditText)findViewById(R.id.updatedeclare_declare_roro_ship_et4);
		//多用途船
		declare_multi_purpose_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_line1);
		declare_multi_purpose_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_llt1);
		declare_multi_purpose_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_et1);
		declare_multi_purpose_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_line2);
		declare_multi_purpose_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_llt2);
		declare_multi_purpose_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_et2);
		declare_multi_purpose_ship_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_line3);
		declare_multi_purpose_ship_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_llt3);
		declare_multi_purpose_ship_et3=(EditText)findViewById(R.id.updatedeclare_declare_multi_purpose_ship_et3);		
		//液体化学品船
		declare_tank_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_line1);
		declare_tank_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_llt1);
		declare_tank_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_tank_ship_et1);
		declare_tank_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_line2);
		declare_tank_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_llt2);
		declare_tank_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_tank_ship_et2);
		declare_tank_ship_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_line3);
		declare_tank_ship_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_tank_ship_llt3);
		declare_tank_ship_et3=(EditText)findViewById(R.id.updatedeclare_declare_tank_ship_et3);		
		//散装液体化学品船
		declare_parcel_tanker_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_line1);
		declare_parcel_tanker_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_llt1);
		declare_parcel_tanker_et1=(EditText)findViewById(R.id.updatedeclare_declare_parcel_tanker_et1);
		declare_parcel_tanker_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_line2);
		declare_parcel_tanker_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_llt2);
		declare_parcel_tanker_et2=(EditText)findViewById(R.id.updatedeclare_declare_parcel_tanker_et2);
		declare_parcel_tanker_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_line3);
		declare_parcel_tanker_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_parcel_tanker_llt3);
		declare_parcel_tanker_et3=(EditText)findViewById(R.id.updatedeclare_declare_parcel_tanker_et3);
		//液化气体船
		declare_liquid_chemical_tanker_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_line1);
		declare_liquid_chemical_tanker_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_llt1);
		declare_liquid_chemical_tanker_et1=(EditText)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_et1);
		declare_liquid_chemical_tanker_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_line2);
		declare_liquid_chemical_tanker_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_llt2);
		declare_liquid_chemical_tanker_et2=(EditText)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_et2);
		declare_liquid_chemical_tanker_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_line3);
		declare_liquid_chemical_tanker_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_llt3);
		declare_liquid_chemical_tanker_et3=(EditText)findViewById(R.id.updatedeclare_declare_liquid_chemical_tanker_et3);
		//拖轮
		declare_tug_boat_ship_line1=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_line1);
		declare_tug_boat_ship_llt1=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_llt1);
		declare_tug_boat_ship_et1=(EditText)findViewById(R.id.updatedeclare_declare_tug_boat_ship_et1);
		declare_tug_boat_ship_line2=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_line2);
		declare_tug_boat_ship_llt2=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_llt2);
		declare_tug_boat_ship_et2=(EditText)findViewById(R.id.updatedeclare_declare_tug_boat_ship_et2);
		declare_tug_boat_ship_line3=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_line3);
		declare_tug_boat_ship_llt3=(LinearLayout)findViewById(R.id.updatedeclare_declare_tug_boat_ship_llt3);
		declare_tug_boat_ship_et3=(EditText)findViewById(R.id.updatedeclare_declare_tug_boat_ship_et3);
		
		// Views of the reason section, read by checkFrom and getParamOfCase and relabelled by
		// initData.
		updatedeclare_cause_from1_tv1=(TextView)findViewById(R.id.updatedeclare_cause_from1_tv1);
		updatedeclare_cause_from1_cb2=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb2);
		updatedeclare_cause_from1_cb3=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb3);
		updatedeclare_cause_from1_cb4=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb4);
		updatedeclare_cause_from1_cb5=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb5);
		updatedeclare_cause_from1_cb6=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb6);
		updatedeclare_cause_from1_cb7=(CheckBox)findViewById(R.id.updatedeclare_cause_from1_cb7);
		updatedeclare_cause_from1_et8=(EditText)findViewById(R.id.updatedeclare_cause_from1_et8);
	}

	/**
	 * Wires the three lookup pickers, the 进出港 picker, the time field and the submit button. Each
	 * picker lists a name array and writes the code at the same index, so the name and code arrays
	 * must keep the same length and order.
	 */
	public void initClick() {

		remotedeclare_tv1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog is built on each tap, so it lists whatever arrayJG holds at that
				// moment. A list that arrives later shows on the next tap.
				Dialog alertDialog = new AlertDialog.Builder(
						UpdateDeclareInfoActivity.this)
						.setTitle("请选择受理机构？").setIcon(R.drawable.ic_launcher)
						.setItems(arrayJG, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								remotedeclare_tv1.setText(arrayJG[which]);
								// Example: tapping the item at index 2 shows arrayJG[2] in the
								// label and stores arrayJGDM[2] in sljg.
								sljg = arrayJGDM[which];
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create();
				alertDialog.show();
			}
		});
		remotedeclare_tv2.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				Dialog alertDialog = new AlertDialog.Builder(
						UpdateDeclareInfoActivity.this)
						.setTitle("请选择预抵港口？").setIcon(R.drawable.ic_launcher)
						.setItems(arrayGK, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								remotedeclare_tv2.setText(arrayGK[which]);
								// The port name and port code come from the same index of arrayGK
								// and arrayGKDM, both filled by getPortTabs.
								ydgk = arrayGKDM[which];
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create();
				alertDialog.show();
			}
		});
		remotedeclare_tv3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Dialog alertDialog = new AlertDialog.Builder(
						UpdateDeclareInfoActivity.this)
						.setTitle("请选择选择停靠泊位？").setIcon(R.drawable.ic_launcher)
						.setItems(arrayBW, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								remotedeclare_tv3.setText(arrayBW[which]);
								// tkbw receives the berth code at the tapped index of arrayBWDM,
								// filled by getBerthTabs.
								tkbw = arrayBWDM[which];
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create();
				alertDialog.show();
			}
		});
		// The first tap on the field gives it focus, which the focus listener catches. Later taps
		// on the already focused field reach the click listener, so both open the picker.
		remotedeclare_tv4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					showTime();
				}				
			}
		});
		remotedeclare_tv4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showTime();
			}
		});
		remotedeclare_tv7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Dialog alertDialog = new AlertDialog.Builder(
						UpdateDeclareInfoActivity.this)
						.setTitle("请选择选择进/出港？").setIcon(R.drawable.ic_launcher)
						.setItems(arrayJCG, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								remotedeclare_tv7.setText(arrayJCG[which]);
								// sblb becomes "1" for 进港 or "2" for 出港, the same codes initData
								// matches against the stored declareType.
								sblb = arrayJCGDM[which];
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
									}
								}).create();
				alertDialog.show();
			}
		});
		remotedeclare_btn_declare.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				// checkFrom shows its own toast for the first failing field, so nothing more
				// happens here when it returns false.
				if(checkFrom()){
					// The update is sent to updateDeclare.action on the same host prefix as the
					// five loads in messageHandler.
					String getUrl = CommonUtils.aisIpPathUrl + "xxzx/Ycsb!updateDeclare.action";
					String param1 = getParamOfDeclareInfo();
					String param2 = getParamOfSbfb();
					String param3 = getParamOfCase();
					// Groups are joined in the order declaration, per-type detail, change reason.
					// Example for a passenger ship:
					// url?declareInfo.declareInfoCode=..&declarePassengerShip.szkl=..&changedBecause.declareInfoCode=...
					String postData = getUrl+"?"+param1+"&"+param2+"&"+param3;
					// The values are URL-encoded already, so this only reaches spaces in the parts
					// that are not encoded, such as CommonUtils.aisIpPathUrl.
					postData = postData.replaceAll(" ", "%20");
					// The whole request travels in this one URL string, which postRemoteDeclare
					// passes to GanzhouLifeServices.postFrom.
					postRemoteDeclare(postData);
				}
			}
		});
	}
	
	/**
	 * Sends the assembled URL on a background thread; onPostExecute on the main thread reports
	 * success only for a reply of {"result":1}, and otherwise "申请失败" with the form kept.
	 */
	public void postRemoteDeclare(final String url){
		new AsyncTask<Void, Void, Void>() {
			// Written in doInBackground and read in onPostExecute. AsyncTask runs the second after
			// the first returns, and the flag stays false if parsing throws.
			boolean saved;
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				try {
					// A reply that is not JSON, lacks result, or carries any result other than 1
					// leaves saved false, which onPostExecute reports as 申请失败.
					saved = new JSONObject(gs.postFrom(url)).getInt("result")==1;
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
				if(saved){
					// Sends message 1000 before finish, which starts the five loads once more
					// while the activity is closing.
					messageHandler.sendEmptyMessage(1000);
					Toast.makeText(UpdateDeclareInfoActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
					// Closes the screen only on success. On failure the form stays filled so the
					// user can retry.
					finish();
				}else{
					Toast.makeText(UpdateDeclareInfoActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
				}
				super.onPostExecute(result);
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
		}.execute();
	}
	
	/**
	 * 判断申请表单
	 * @return
	 */
	public boolean checkFrom(){
		// Checks the fields top to bottom and stops at the first empty one, so each tap shows at
		// most one toast. The reason checks run only after checkFB passes.
		boolean valid = false;
		if(StringProcessing.checkNull(sljg)){
			Toast.makeText(UpdateDeclareInfoActivity.this, "受理机构不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(ydgk)){
			Toast.makeText(UpdateDeclareInfoActivity.this, "预抵港口不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(tkbw)){
			Toast.makeText(UpdateDeclareInfoActivity.this, "停靠泊位不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(remotedeclare_tv4.getText().toString())){
			Toast.makeText(UpdateDeclareInfoActivity.this, "预抵时间不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(remotedeclare_et5.getText().toString())){
			Toast.makeText(UpdateDeclareInfoActivity.this, "前吃水不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(remotedeclare_et6.getText().toString())){
			Toast.makeText(UpdateDeclareInfoActivity.this, "后吃水不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(StringProcessing.checkNull(sblb)){
			Toast.makeText(UpdateDeclareInfoActivity.this, "申报类别不能为空",Toast.LENGTH_SHORT).show();
			valid = false;
		}else{
			// checkFB shows its own toast when it fails, so this branch only records the result.
			if(!checkFB()){
				valid = false;
			}else{
				// With cb7 (其他变更) checked, a non-empty reason in et8 is enough, whatever cb2 to
				// cb6 say. With cb7 unchecked, at least one of cb2 to cb6 must be checked.
				if(updatedeclare_cause_from1_cb7.isChecked()){
					if(StringProcessing.checkNull(updatedeclare_cause_from1_et8.getText().toString())){
						Toast.makeText(UpdateDeclareInfoActivity.this, "原因不能为空",Toast.LENGTH_SHORT).show();
						valid = false;
					}else{
						valid = true;
					} 
				}else if(updatedeclare_cause_from1_cb2.isChecked() 
						|| updatedeclare_cause_from1_cb3.isChecked()
						|| updatedeclare_cause_from1_cb4.isChecked()
						|| updatedeclare_cause_from1_cb5.isChecked()
						|| updatedeclare_cause_from1_cb6.isChecked() ){
					valid = true;
				}else{
					// Reached when no reason box at all is checked, even though every other field
					// is filled.
					Toast.makeText(UpdateDeclareInfoActivity.this, "请选择其中一项",Toast.LENGTH_SHORT).show();
					valid = false;
				}
			}					
		}
		return valid;
	}
	
	/**
	 * 判断船舶表单
	 * @return
	 */
	public boolean checkFB(){
		// Only the passenger type 2 has required fields here. Types 3 to 10, and any other value,
		// pass as soon as bs has been loaded.
		boolean valid = true;
		// bs is assigned in getBindShip's onPostExecute; until the bound ship has loaded (or
		// after the "请先绑定船舶" dialog was dismissed) the form is refused.
		if(bs==null){
			Toast.makeText(UpdateDeclareInfoActivity.this, "请先绑定船舶",Toast.LENGTH_SHORT).show();
			valid = false;
		}else if(bs.getShipType()==2){//旅客
			// Passenger ships need both the loaded-passenger and disembarking-passenger counts.
			// The first empty one is reported and the other is not checked.
			if(StringProcessing.checkNull(declare_passenger_ship_et1.getText().toString())){
				Toast.makeText(UpdateDeclareInfoActivity.this, "实载客量不能为空",Toast.LENGTH_SHORT).show();
				valid = false;
			}else if(StringProcessing.checkNull(declare_passenger_ship_et2.getText().toString())){
				Toast.makeText(UpdateDeclareInfoActivity.this, "下客量不能为空",Toast.LENGTH_SHORT).show();
				valid = false;
			}
		}else if(bs.getShipType()==3){//干散货
			
		}else if(bs.getShipType()==4){//集装箱
			
		}else if(bs.getShipType()==5){
			
		}else if(bs.getShipType()==6){
			
		}else if(bs.getShipType()==7){
			
		}else if(bs.getShipType()==8){
			
		}else if(bs.getShipType()==9){
			
		}else if(bs.getShipType()==10){
			
		}
		return valid;
	}
	
	/**
	 * 显示时间
	 */
	public void showTime(){
		// The picker opens preset to the current time in the pattern yyyy年MM月dd日 HH:mm, and
		// dateTimePicKDialog is handed the arrival-time field to write into.
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
				UpdateDeclareInfoActivity.this, StringProcessing.timeToString(new Date(), "yyyy年MM月dd日 HH:mm"));
		dateTimePicKDialog.dateTimePicKDialog(remotedeclare_tv4);
	}
	
	/**
	 * 封装变更原因
	 * @return
	 */
	public String getParamOfCase(){
		// Builds the changedBecause group from sbbm, the checked reason boxes, the optional
		// other-reason text and the mode.
		StringBuffer param = new StringBuffer();
		param.append("changedBecause"+".declareInfoCode="+urlEncode(sbbm));
		// changedInfo collects codes 1 to 6 for the checked boxes, in box order. Example: with
		// cb2, cb4 and cb7 checked it grows "1", then "1,3", then "1,3,6".
		String changedInfo = "";
		if(updatedeclare_cause_from1_cb2.isChecked()){
			changedInfo = "1";
		}
		if(updatedeclare_cause_from1_cb3.isChecked()){
			changedInfo = changedInfo + ",2" ;
		}
		if(updatedeclare_cause_from1_cb4.isChecked()){
			changedInfo = changedInfo + ",3" ;
		}
		if(updatedeclare_cause_from1_cb5.isChecked()){
			changedInfo = changedInfo + ",4" ;
		}
		if(updatedeclare_cause_from1_cb6.isChecked()){
			changedInfo = changedInfo + ",5" ;
		}
		if(updatedeclare_cause_from1_cb7.isChecked()){
			changedInfo = changedInfo + ",6" ;
			// otherInfo is added only when cb7 is checked, and its text is trimmed before
			// encoding.
			param.append("&"+"changedBecause"+".otherInfo="+urlEncode(updatedeclare_cause_from1_et8.getText().toString().trim()));
		}
		// changedInfo is appended without urlEncode; it is made only of the digits 1 to 6 and
		// commas.
		param.append("&"+"changedBecause"+".changedInfo="+changedInfo);
		// changedType is 1 for update and 2 for delete; any other mode adds no changedType
		// parameter.
		if(update.equals("update")){
			param.append("&"+"changedBecause"+".changedType=1");//1修改
		}else if(update.equals("delete")){
			param.append("&"+"changedBecause"+".changedType=2");//2撤销
		}
		return param.toString();
	}
	
	/**
	 * 封装申请数据
	 * @return
	 */
	public String getParamOfDeclareInfo(){
		StringBuffer param = new StringBuffer();
		// sbbm is assigned only in initData. Until the declaration has loaded, urlEncode writes
		// the text null as the code, here and in getParamOfCase.
		param.append("declareInfo.declareInfoCode="+urlEncode(sbbm));
		// bs is non-null on the submit path, because checkFB refuses the form while it is null and
		// checkFrom runs before this builder.
		param.append("&"+"declareInfo.shipCode="+urlEncode(bs.getShipCode()));
		param.append("&"+"declareInfo.loginName="+urlEncode(CommonUtils.loginUser));
		param.append("&"+"declareInfo.acceptingInstitutionCode="+urlEncode(sljg));
		param.append("&"+"declareInfo.portCode="+urlEncode(ydgk));
		param.append("&"+"declareInfo.berthCode="+urlEncode(tkbw));
		// The arrival time is sent as the text in the field, in whatever format the picker or
		// initData left there.
		param.append("&"+"declareInfo.arriveTimeStr="+urlEncode(remotedeclare_tv4.getText().toString()));
		param.append("&"+"declareInfo.shipQcs="+urlEncode(remotedeclare_et5.getText().toString()));
		param.append("&"+"declareInfo.shipHcs="+urlEncode(remotedeclare_et6.getText().toString()));
		param.append("&"+"declareInfo.declareType="+urlEncode(sblb));
		// shipType comes from the bound ship rather than the loaded declaration. It is a number,
		// so it is appended without encoding.
		param.append("&"+"declareInfo.shipType="+bs.getShipType());
		// declareState is sent as the literal 0 on every update or withdrawal.
		param.append("&"+"declareInfo.declareState="+0);
		
		return param.toString();
	}
	
	/**
	 * 封装申报分表数据
	 * @return
	 */
	public String getParamOfSbfb(){
		// Uses one parameter prefix per ship type from 2 to 10 and sends that type's et values.
		// For any other type it returns an empty string. The first parameter has no leading &
		// because the caller joins the groups.
		StringBuffer param = new StringBuffer();
		// The branch follows bs.getShipType(), the same value getBindShip used to choose which
		// panel to show, so the values sent are the ones the user could see.
		if(bs.getShipType()==2){//旅客
			param.append("declarePassengerShip.szkl="+urlEncode(declare_passenger_ship_et1.getText().toString()));
			param.append("&"+"declarePassengerShip.xkl="+urlEncode(declare_passenger_ship_et2.getText().toString()));
			
		}else if(bs.getShipType()==3){//干散货
			param.append("declareCargoShip.hwlb="+urlEncode(declare_cargo_ship_et1.getText().toString()));
			param.append("&"+"declareCargoShip.hwds="+urlEncode(declare_cargo_ship_et2.getText().toString()));
			
		}else if(bs.getShipType()==4){//集装箱
			param.append("declareContainerShip.szds="+urlEncode(declare_container_ship_et1.getText().toString()));
			param.append("&"+"declareContainerShip.szteu="+urlEncode(declare_container_ship_et2.getText().toString()));
			param.append("&"+"declareContainerShip.xhds="+urlEncode(declare_container_ship_et3.getText().toString()));
			param.append("&"+"declareContainerShip.jzxcc="+urlEncode(declare_container_ship_et4.getText().toString()));
			param.append("&"+"declareContainerShip.mjzxgs="+urlEncode(declare_container_ship_et5.getText().toString()));
			param.append("&"+"declareContainerShip.kjzxgs="+urlEncode(declare_container_ship_et6.getText().toString()));
			
		}else if(bs.getShipType()==5){//滚装
			// Roll-on/roll-off ships send four values, read from et1 to et4 of the roro panel in
			// that order.
			param.append("declareRoroShip.szc="+urlEncode(declare_roro_ship_et1.getText().toString()));
			param.append("&"+"declareRoroShip.szh="+urlEncode(declare_roro_ship_et2.getText().toString()));
			param.append("&"+"declareRoroShip.xzc="+urlEncode(declare_roro_ship_et3.getText().toString()));
			param.append("&"+"declareRoroShip.xzh="+urlEncode(declare_roro_ship_et4.getText().toString()));
			
		}else if(bs.getShipType()==6){//多用途
			param.append("declareMultiPurposeShip.ckb="+urlEncode(declare_multi_purpose_ship_et1.getText().toString()));
			param.append("&"+"declareMultiPurposeShip.hw="+urlEncode(declare_multi_purpose_ship_et2.getText().toString()));
			param.append("&"+"declareMultiPurposeShip.jzx="+urlEncode(declare_multi_purpose_ship_et3.getText().toString()));
			
		}else if(bs.getShipType()==7){//液体化学品
			param.append("declareTankShip.hwpz="+urlEncode(declare_tank_ship_et1.getText().toString()));
			param.append("&"+"declareTankShip.szh="+urlEncode(declare_tank_ship_et2.getText().toString()));
			param.append("&"+"declareTankShip.xzh="+urlEncode(declare_tank_ship_et3.getText().toString()));
		
		}else if(bs.getShipType()==8){//散装液体化学品
			param.append("declareParcelTanker.hwlb="+urlEncode(declare_parcel_tanker_et1.getText().toString()));
			param.append("&"+"declareParcelTanker.szh="+urlEncode(declare_parcel_tanker_et2.getText().toString()));
			param.append("&"+"declareParcelTanker.xzh="+urlEncode(declare_parcel_tanker_et3.getText().toString()));
			
		}else if(bs.getShipType()==9){//液化气体船
			param.append("declareLiquidChemicalTanker.hwlb="+urlEncode(declare_liquid_chemical_tanker_et1.getText().toString()));
			param.append("&"+"declareLiquidChemicalTanker.szh="+urlEncode(declare_liquid_chemical_tanker_et2.getText().toString()));
			param.append("&"+"declareLiquidChemicalTanker.xzh="+urlEncode(declare_liquid_chemical_tanker_et3.getText().toString()));
			
		}else if(bs.getShipType()==10){//拖轮
			param.append("declareTugBoatShip.ckb="+urlEncode(declare_tug_boat_ship_et1.getText().toString()));
			param.append("&"+"declareTugBoatShip.hwlb="+urlEncode(declare_tug_boat_ship_et2.getText().toString()));
			param.append("&"+"declareTugBoatShip.jzx="+urlEncode(declare_tug_boat_ship_et3.getText().toString()));
			
		}
		return param.toString();
	}
	
	/**
	 * Runs on the main thread from getDeclareInfo's onPostExecute once di is set. Each of the four
	 * lookups scans a code array for the first code equal to the stored one; when it finds one it
	 * shows the name at that index and sets the code field, and when none matches the label and
	 * code field keep their earlier values.
	 */
	public void initData(){
		// sbbm takes the code from the loaded record, not from the Intent extra, and both submit
		// builders send it.
		sbbm = di.getDeclareInfoCode();
		boolean boo1 = false;
		int xz1 = 0;
		// Example: with arrayJGDM {"A","B","C"} and a stored code "C", the loop stops at i=2, so
		// tv1 shows arrayJG[2] and sljg becomes "C".
		for(int i=0;i<arrayJGDM.length;i++){
			if(arrayJGDM[i].equals(di.getAcceptingInstitutionCode())){
				boo1 = true;
				xz1 = i;
				break;
			}
		}
		if(boo1==true){
			remotedeclare_tv1.setText(arrayJG[xz1]);
			sljg = arrayJGDM[xz1];
		}
		boolean boo2 = false;
		int xz2 = 0;
		// Same search over the port codes filled by getPortTabs, which was started before this
		// declaration load.
		for(int i=0;i<arrayGKDM.length;i++){
			if(arrayGKDM[i].equals(di.getPortCode())){
				boo2 = true;
				xz2 = i;
				break;
			}
		}
		if(boo2==true){
			remotedeclare_tv2.setText(arrayGK[xz2]);
			ydgk = arrayGKDM[xz2];
		}
		boolean boo3 = false;
		int xz3 = 0;
		// Same search over the berth codes filled by getBerthTabs.
		for(int i=0;i<arrayBWDM.length;i++){
			if(arrayBWDM[i].equals(di.getBerthCode())){
				boo3 = true;
				xz3 = i;
				break;
			}
		}
		if(boo3==true){
			remotedeclare_tv3.setText(arrayBW[xz3]);
			tkbw = arrayBWDM[xz3];
		}
		// The arrival time is copied as stored, so the field keeps the server's text format until
		// the user picks a new time.
		remotedeclare_tv4.setText(di.getArriveTimeStr());
		// The draft values are turned into text with String.valueOf before they are placed in the
		// editable fields.
		remotedeclare_et5.setText(String.valueOf(di.getShipQcs()));
		remotedeclare_et6.setText(String.valueOf(di.getShipHcs()));
		boolean boo4 = false;
		int xz4 = 0;
		for(int i=0;i<arrayJCGDM.length;i++){
			// declareType is turned into text before the comparison, so a stored 2 matches
			// arrayJCGDM[1] and shows 出港.
			if(arrayJCGDM[i].equals(String.valueOf(di.getDeclareType()))){
				boo4 = true;
				xz4 = i;
				break;
			}
		}
		if(boo4==true){
			remotedeclare_tv7.setText(arrayJCG[xz4]);
			sblb = arrayJCGDM[xz4];
		}
		
		//填补船舶申报分表信息
		if(di.getShipType()==2){///旅客
			if(di.getBean()!=null){
				declare_passenger_ship_et1.setText(di.getBean().getSzkl());
				declare_passenger_ship_et2.setText(di.getBean().getXkl());
			}				
		}else if(di.getShipType()==3){//干散货			
			if(di.getBean()!=null){
				declare_cargo_ship_et1.setText(di.getBean().getHwlb());
				declare_cargo_ship_et2.setText(di.getBean().getHwds());
			}			
		}else if(di.getShipType()==4){//集装箱	
			if(di.getBean()!=null){
				declare_container_ship_et1.setText(di.getBean().getSzds());
				declare_container_ship_et2.setText(di.getBean().getSzteu());
				declare_container_ship_et3.setText(di.getBean().getXhds());
				declare_container_ship_et4.setText(di.getBean().getJzxcc());
				declare_container_ship_et5.setText(di.getBean().getMjzxgs());
				declare_container_ship_et6.setText(di.getBean().getKjzxgs());
			}				
		}else if(di.getShipType()==5){//滚装	
			if(di.getBean()!=null){
				declare_roro_ship_et1.setText(di.getBean().getSzc());
				declare_roro_ship_et2.setText(di.getBean().getSzh());
				declare_roro_ship_et3.setText(di.getBean().getXzc());
				declare_roro_ship_et4.setText(di.getBean().getXzh());
			}				
		}else if(di.getShipType()==6){//多用
			if(di.getBean()!=null){
				declare_multi_purpose_ship_et1.setText(di.getBean().getCkb());
				declare_multi_purpose_ship_et2.setText(di.getBean().getHw());
				declare_multi_purpose_ship_et3.setText(di.getBean().getJzx());
			}		
		}else if(di.getShipType()==7){//液体化学品		
			if(di.getBean()!=null){
				declare_tank_ship_et1.setText(di.getBean().getHwpz());
				declare_tank_ship_et2.setText(di.getBean().getSzh());
				declare_tank_ship_et3.setText(di.getBean().getXzh());
			}				
		}else if(di.getShipType()==8){//散装液体化学品
			if(di.getBean()!=null){
				declare_parcel_tanker_et1.setText(di.getBean().getHwlb());
				declare_parcel_tanker_et2.setText(di.getBean().getSzh());
				declare_parcel_tanker_et3.setText(di.getBean().getXzh());
			}			
		}else if(di.getShipType()==9){//液化气体船				
			if(di.getBean()!=null){
				declare_liquid_chemical_tanker_et1.setText(di.getBean().getHwlb());
				declare_liquid_chemical_tanker_et2.setText(di.getBean().getSzh());
				declare_liquid_chemical_tanker_et3.setText(di.getBean().getXzh());
			}
		}else if(di.getShipType()==10){//拖轮	
			if(di.getBean()!=null){
				declare_tug_boat_ship_et1.setText(di.getBean().getCkb());
				declare_tug_boat_ship_et2.setText(di.getBean().getHwlb());
				declare_tug_boat_ship_et3.setText(di.getBean().getJzx());
			}			
		}
		
		// The reason label follows the same mode test as the title in onCreate.
		if(update.equals("update")){
			updatedeclare_cause_from1_tv1.setText("更改原因");
		}else if(update.equals("delete")){
			updatedeclare_cause_from1_tv1.setText("撤销原因");
		}
	}
	
	/**
	 * 获取申请信息
	 */
	public void getDeclareInfo(final String url){
		// Loads the declaration named by declareInfoCode. Only a reply whose result is 1 sets di,
		// parsed by Gson from the bean object.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				// declareInfoCode is appended to the URL without urlEncode.
				String result = gs.postFrom(url+"?declareInfoCode="+declareInfoCode);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");
					if(size==1){
						JSONObject jsonObj2 = jsonObj1.getJSONObject("bean");
						
						Gson gson = new Gson();
						// di is written on the background thread; onPostExecute reads it only
						// after doInBackground has returned.
						di = gson.fromJson(jsonObj2.toString(), DeclareInfo.class);
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
			@Override
			protected void onPostExecute(Void result) {
				// When no declaration was parsed, initData is skipped and the form keeps its
				// current contents.
				if(di!=null){
					initData();//赋值
				}
				super.onPostExecute(result);
			}
		}.execute();
	}

	
	/**
	 * 异步获取泊位信息
	 * @param url
	 */
	public void getBerthTabs(final String url){
		// The lookup tasks have no onPostExecute. They only replace the array fields, and nothing
		// on screen changes until a picker is opened again.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					// result is used as the number of entries, and the loop reads that many items
					// from list. Example: result 3 builds two arrays of length 3 from list items
					// 0, 1 and 2.
					int size = jsonObj1.getInt("result");	
					if(size>0){
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						
						Gson gson = new Gson();
						List<BerthTab> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<BerthTab>>(){}.getType());
						
						// Both arrays are replaced together in the same pass, so berth names and
						// codes stay paired by index.
						arrayBW = new String[size];
						arrayBWDM = new String[size];
						for(int i=0;i<size;i++){
							arrayBW[i] = list.get(i).getBerthName();
							arrayBWDM[i] = list.get(i).getBerthCode();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
	}
	/**
	 * 异步获取港口信息
	 * @param url
	 */
	public void getPortTabs(final String url){
		// Same pattern as getBerthTabs, filling arrayGK and arrayGKDM from PortTab entries.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");	
					if(size>0){
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						
						Gson gson = new Gson();
						List<PortTab> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<PortTab>>(){}.getType());
						
						// A count of zero or less leaves the previous port arrays untouched.
						arrayGK = new String[size];
						arrayGKDM = new String[size];
						for(int i=0;i<size;i++){
							arrayGK[i] = list.get(i).getPortName();
							arrayGKDM[i] = list.get(i).getPortCode();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
	}
	/**
	 * 异步获取机构信息
	 * @param url
	 */
	public void getIssuingAuthoritys(final String url){
		// Same pattern again, filling arrayJG and arrayJGDM from IssuingAuthority entries, which
		// the 受理机构 picker and initData read.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");	
					if(size>0){
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						
						Gson gson = new Gson();
						List<IssuingAuthority> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<IssuingAuthority>>(){}.getType());
						
						arrayJG = new String[size];
						arrayJGDM = new String[size];
						for(int i=0;i<size;i++){
							arrayJG[i] = list.get(i).getAuthorityName();
							arrayJGDM[i] = list.get(i).getAuthorityCode();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}
		}.execute();
	}
	
	/**
	 * 异步获取绑定船只
	 * @param url
	 */
	public void getBindShip(final String url){
		// Reads the bindShip and declarePeople objects from one reply. Each is parsed in its own
		// try, so a missing or malformed one leaves only that field null.
		new AsyncTask<Void, Void, Void>() {
			BindShip bindShip;
			DeclarePeople declarePeople;
			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				try {
					JSONObject jsonObj1 = new JSONObject(result);
					Gson gson = new Gson();
					try {
						// getJSONObject throws when the key is absent; the inner catch keeps that
						// from skipping the declarePeople parse below.
						bindShip = gson.fromJson(jsonObj1.getJSONObject("bindShip").toString(), BindShip.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						declarePeople = gson.fromJson(jsonObj1.getJSONObject("declarePeople").toString(), DeclarePeople.class);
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
				// A parsed ship becomes bs and reveals its type's panel. A ship type outside 2 to
				// 10 reveals no panel, and its submit sends no detail parameters.
				if(bindShip!=null){
					bs = bindShip;
					if(bs.getShipType()==2){//旅客
						declare_passenger_ship_line1.setVisibility(View.VISIBLE);
						declare_passenger_ship_llt1.setVisibility(View.VISIBLE);
						declare_passenger_ship_et1.setVisibility(View.VISIBLE);
						declare_passenger_ship_line2.setVisibility(View.VISIBLE);
						declare_passenger_ship_llt2.setVisibility(View.VISIBLE);
						declare_passenger_ship_et2.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==3){//干散货
						declare_cargo_ship_line1.setVisibility(View.VISIBLE);
						declare_cargo_ship_llt1.setVisibility(View.VISIBLE);
						declare_cargo_ship_et1.setVisibility(View.VISIBLE);
						declare_cargo_ship_line2.setVisibility(View.VISIBLE);
						declare_cargo_ship_llt2.setVisibility(View.VISIBLE);
						declare_cargo_ship_et2.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==4){//集装箱
						declare_container_ship_line1.setVisibility(View.VISIBLE);
						declare_container_ship_llt1.setVisibility(View.VISIBLE);
						declare_container_ship_et1.setVisibility(View.VISIBLE);
						declare_container_ship_line2.setVisibility(View.VISIBLE);
						declare_container_ship_llt2.setVisibility(View.VISIBLE);
						declare_container_ship_et2.setVisibility(View.VISIBLE);
						declare_container_ship_line3.setVisibility(View.VISIBLE);
						declare_container_ship_llt3.setVisibility(View.VISIBLE);
						declare_container_ship_et3.setVisibility(View.VISIBLE);
						declare_container_ship_line4.setVisibility(View.VISIBLE);
						declare_container_ship_llt4.setVisibility(View.VISIBLE);
						declare_container_ship_et4.setVisibility(View.VISIBLE);
						declare_container_ship_line5.setVisibility(View.VISIBLE);
						declare_container_ship_llt5.setVisibility(View.VISIBLE);
						declare_container_ship_et5.setVisibility(View.VISIBLE);
						declare_container_ship_line6.setVisibility(View.VISIBLE);
						declare_container_ship_llt6.setVisibility(View.VISIBLE);
						declare_container_ship_et6.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==5){//滚装
						declare_roro_ship_line1.setVisibility(View.VISIBLE);
						declare_roro_ship_llt1.setVisibility(View.VISIBLE);
						declare_roro_ship_et1.setVisibility(View.VISIBLE);
						declare_roro_ship_line2.setVisibility(View.VISIBLE);
						declare_roro_ship_llt2.setVisibility(View.VISIBLE);
						declare_roro_ship_et2.setVisibility(View.VISIBLE);
						declare_roro_ship_line3.setVisibility(View.VISIBLE);
						declare_roro_ship_llt3.setVisibility(View.VISIBLE);
						declare_roro_ship_et3.setVisibility(View.VISIBLE);
						declare_roro_ship_line4.setVisibility(View.VISIBLE);
						declare_roro_ship_llt4.setVisibility(View.VISIBLE);
						declare_roro_ship_et4.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==6){//多用途
						declare_multi_purpose_ship_line1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_line2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_line3.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt3.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et3.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==7){//液体化学品
						declare_tank_ship_line1.setVisibility(View.VISIBLE);
						declare_tank_ship_llt1.setVisibility(View.VISIBLE);
						declare_tank_ship_et1.setVisibility(View.VISIBLE);
						declare_tank_ship_line2.setVisibility(View.VISIBLE);
						declare_tank_ship_llt2.setVisibility(View.VISIBLE);
						declare_tank_ship_et2.setVisibility(View.VISIBLE);
						declare_tank_ship_line3.setVisibility(View.VISIBLE);
						declare_tank_ship_llt3.setVisibility(View.VISIBLE);
						declare_tank_ship_et3.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==8){//散装液体化学品
						declare_parcel_tanker_line1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_line2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_line3.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt3.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et3.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==9){//液化气体船
						declare_liquid_chemical_tanker_line1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_line2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_line3.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt3.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et3.setVisibility(View.VISIBLE);
					}else if(bs.getShipType()==10){//拖轮
						declare_tug_boat_ship_line1.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_llt1.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_et1.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_line2.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_llt2.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_et2.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_line3.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_llt3.setVisibility(View.VISIBLE);
						declare_tug_boat_ship_et3.setVisibility(View.VISIBLE);
					}
				}else{
					// Without a bound ship the user gets the bind dialog, and either button on it
					// finishes this screen.
					toBindShip();
				}
				
				// The declarant is checked separately, so a reply missing both objects reaches
				// toBindShip twice.
				if(declarePeople!=null){
					dp = declarePeople;
				}else{
					toBindShip();
				}
				super.onPostExecute(result);
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
			}
		}.execute();
	}
	/**
	 * Both buttons finish this activity; 确定 first starts BindShipActivity. The dialog has no
	 * cancel listener, so closing it with back keeps this screen open with bs still null.
	 */
	private void toBindShip() {
		new AlertDialog.Builder(this)
			.setTitle("请先绑定船舶")
			.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(UpdateDeclareInfoActivity.this,BindShipActivity.class);
					startActivity(intent);//船舶绑定
					finish();
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			})
			.create().show();
	}
	/**
	 * Created as a field on the main thread, so handleMessage runs there. Message 1000 starts the
	 * five loads, and any other what value is ignored.
	 */
	public Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				// loginUser is concatenated into the query without encoding. The same request
				// fills bs and dp.
				getBindShip(CommonUtils.aisIpPathUrl+"xxzx/Ycsb!findBindShip.action?"+"loginName="+CommonUtils.loginUser);//是否绑定船舶
				getIssuingAuthoritys(CommonUtils.aisIpPathUrl+"xxzx/Ycsb!findIssuingAuthoritys.action");//受理机构
				getPortTabs(CommonUtils.aisIpPathUrl+"xxzx/Ycsb!findPortTabs.action");//港口信息
				getBerthTabs(CommonUtils.aisIpPathUrl+"xxzx/Ycsb!findBerthTabs.action");//港口泊位信息
				// The declaration load is started last. initData reads the code arrays from the
				// three lookups started just above and assigns a code only when a matching entry
				// is found.
				getDeclareInfo(CommonUtils.aisIpPathUrl+"xxzx/Ycsb!loadDeclareInfo.action");//申请信息
				break;
			}
		};
	};

}
