/*
 * Runs a form that sends one ship declaration to the server as a URL with a query string, which
 * postRemoteDeclare hands to GanzhouLifeServices.postFrom. On creation, message 1000 on
 * messageHandler starts four independent background loads: the user's bound ship and declarant,
 * and three name and code lists that feed the picker dialogs. The bound ship's type decides which
 * extra rows getBindShip reveals, which of them checkFB requires and which getParamOfSbfb sends.
 * Pickers show a name but store its code in a field; on submit, checkFrom tests those codes and
 * the typed fields in a fixed order, then the two param builders encode everything into the query.
 * A missing bound ship or declarant leads to toBindShip, which opens BindShipActivity or closes
 * the screen.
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Title : RemoteDeclareActivity
 * </p>
 * <p>
 * Description : 远程申报
 * </p>
 */
public class RemoteDeclareActivity extends BaseActivity {
	/**
	 * remotedeclare_tv1, tv2, tv3 and tv7 open picker dialogs and show the chosen name, while the
	 * matching code goes into a separate field. remotedeclare_tv4 is an EditText despite its name
	 * and receives the arrival time from the date-time picker.
	 */
	private TextView remotedeclare_tv1;
	private TextView remotedeclare_tv2;
	private TextView remotedeclare_tv3;
	private EditText remotedeclare_tv4;
	/**
	 * The two draught fields are typed by hand; checkFrom only requires them to be non-empty, and
	 * getParamOfDeclareInfo sends their text as shipQcs and shipHcs.
	 */
	private EditText remotedeclare_et5;
	private EditText remotedeclare_et6;
	private TextView remotedeclare_tv7;
	private Button remotedeclare_btn_declare;

	/**
	 * Assigned only in getBindShip's onPostExecute. checkFB refuses the form while it is null, so
	 * getParamOfDeclareInfo and getParamOfSbfb, which run only after that check, always have a
	 * ship.
	 */
	private BindShip bindShip;
	/**
	 * Copied from getBindShip's reply when that reply contains it; when it is absent, toBindShip
	 * is shown instead.
	 */
	private DeclarePeople declarePeople;
	/**
	 * Names and codes come in parallel pairs: arrayJG/arrayJGDM, arrayGK/arrayGKDM,
	 * arrayBW/arrayBWDM and arrayJCG/arrayJCGDM. A picker lists the first array and reads the code
	 * at the same index from the second, so each pair must keep the same length and order. The JG,
	 * GK and BW pairs are set only by the background loads and stay null until one succeeds; the
	 * JCG pair is rebuilt on each tap of remotedeclare_tv7.
	 */
	private String[] arrayJG;
	private String[] arrayJGDM;
	private String[] arrayGK;
	private String[] arrayGKDM;
	private String[] arrayJCG;
	private String[] arrayJCGDM;
	private String[] arrayBW;
	private String[] arrayBWDM;

	/**
	 * Codes chosen in the pickers, null until the user picks one. checkFrom refuses the form while
	 * any of them is empty, and getParamOfDeclareInfo sends each one under the declareInfo prefix.
	 * declareType is "1" or "2", from the fixed in/out list.
	 */
	private String acceptingInstitutionCode;
	private String portCode;
	private String berthCode;
	private String declareType;

	/**
	 * Extra rows grouped by ship type. The three views of a numbered row (line, llt, et) are made
	 * visible together by getBindShip, and only the et text is read, by checkFB and
	 * getParamOfSbfb. Groups map to ship types as the code checks them: passenger 2, cargo 3,
	 * container 4, roro 5, multi purpose 6, tank 7, parcel tanker 8, liquid chemical tanker 9, tug
	 * boat 10.
	 */
	private LinearLayout declare_passenger_ship_line1;
	private LinearLayout declare_passenger_ship_llt1;
	private EditText declare_passenger_ship_et1;
	private LinearLayout declare_passenger_ship_line2;
	private LinearLayout declare_passenger_ship_llt2;
	private EditText declare_passenger_ship_et2;

	private LinearLayout declare_cargo_ship_line1;
	private LinearLayout declare_cargo_ship_llt1;
	private EditText declare_cargo_ship_et1;
	private LinearLayout declare_cargo_ship_line2;
	private LinearLayout declare_cargo_ship_llt2;
	private EditText declare_cargo_ship_et2;

	/**
	 * Container ships have the most rows, six, one for each declareContainerShip parameter that
	 * getParamOfSbfb sends.
	 */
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

	private LinearLayout declare_multi_purpose_ship_line1;
	private LinearLayout declare_multi_purpose_ship_llt1;
	private EditText declare_multi_purpose_ship_et1;
	private LinearLayout declare_multi_purpose_ship_line2;
	private LinearLayout declare_multi_purpose_ship_llt2;
	private EditText declare_multi_purpose_ship_et2;
	private LinearLayout declare_multi_purpose_ship_line3;
	private LinearLayout declare_multi_purpose_ship_llt3;
	private EditText declare_multi_purpose_ship_et3;

	private LinearLayout declare_tank_ship_line1;
	private LinearLayout declare_tank_ship_llt1;
	private EditText declare_tank_ship_et1;
	private LinearLayout declare_tank_ship_line2;
	private LinearLayout declare_tank_ship_llt2;
	private EditText declare_tank_ship_et2;
	private LinearLayout declare_tank_ship_line3;
	private LinearLayout declare_tank_ship_llt3;
	private EditText declare_tank_ship_et3;

	private LinearLayout declare_parcel_tanker_line1;
	private LinearLayout declare_parcel_tanker_llt1;
	private EditText declare_parcel_tanker_et1;
	private LinearLayout declare_parcel_tanker_line2;
	private LinearLayout declare_parcel_tanker_llt2;
	private EditText declare_parcel_tanker_et2;
	private LinearLayout declare_parcel_tanker_line3;
	private LinearLayout declare_parcel_tanker_llt3;
	private EditText declare_parcel_tanker_et3;

	private LinearLayout declare_liquid_chemical_tanker_line1;
	private LinearLayout declare_liquid_chemical_tanker_llt1;
	private EditText declare_liquid_chemical_tanker_et1;
	private LinearLayout declare_liquid_chemical_tanker_line2;
	private LinearLayout declare_liquid_chemical_tanker_llt2;
	private EditText declare_liquid_chemical_tanker_et2;
	private LinearLayout declare_liquid_chemical_tanker_line3;
	private LinearLayout declare_liquid_chemical_tanker_llt3;
	private EditText declare_liquid_chemical_tanker_et3;

	private LinearLayout declare_tug_boat_ship_line1;
	private LinearLayout declare_tug_boat_ship_llt1;
	private EditText declare_tug_boat_ship_et1;
	private LinearLayout declare_tug_boat_ship_line2;
	private LinearLayout declare_tug_boat_ship_llt2;
	private EditText declare_tug_boat_ship_et2;
	private LinearLayout declare_tug_boat_ship_line3;
	private LinearLayout declare_tug_boat_ship_llt3;
	private EditText declare_tug_boat_ship_et3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initView, because every findViewById there looks up an
		// id in it.
		setContentView(R.layout.remotedeclare);
		setTitleLeftClickable(true);
		setTitle("远程申报");
		// initView must run before initClick, which attaches listeners to the views initView
		// finds.
		initView();
		initClick();
		// The loads start from the message queue once onCreate has returned; their results touch
		// views and picker arrays, so initView has to be finished by then.
		messageHandler.sendEmptyMessage(1000);
	}

	/**
	 * Binds every view field once. These fields are assigned only here and onCreate calls this
	 * only once, so later code reads them without null checks as long as the layout defines each
	 * id.
	 */
	public void initView() {
		remotedeclare_tv1 = (TextView) findViewById(R.id.remotedeclare_tv1);
		remotedeclare_tv2 = (TextView) findViewById(R.id.remotedeclare_tv2);
		remotedeclare_tv3 = (TextView) findViewById(R.id.remotedeclare_tv3);
		remotedeclare_tv4 = (EditText) findViewById(R.id.remotedeclare_tv4);
		remotedeclare_et5 = (EditText) findViewById(R.id.remotedeclare_et5);
		remotedeclare_et6 = (EditText) findViewById(R.id.remotedeclare_et6);
		remotedeclare_tv7 = (TextView) findViewById(R.id.remotedeclare_tv7);
		remotedeclare_btn_declare = (Button) findViewById(R.id.remotedeclare_btn_declare);

		declare_passenger_ship_line1 = (LinearLayout) findViewById(R.id.declare_passenger_ship_line1);
		declare_passenger_ship_llt1 = (LinearLayout) findViewById(R.id.declare_passenger_ship_llt1);
		declare_passenger_ship_et1 = (EditText) findViewById(R.id.declare_passenger_ship_et1);
		declare_passenger_ship_line2 = (LinearLayout) findViewById(R.id.declare_passenger_ship_line2);
		declare_passenger_ship_llt2 = (LinearLayout) findViewById(R.id.declare_passenger_ship_llt2);
		declare_passenger_ship_et2 = (EditText) findViewById(R.id.declare_passenger_ship_et2);

		declare_cargo_ship_line1 = (LinearLayout) findViewById(R.id.declare_cargo_ship_line1);
		declare_cargo_ship_llt1 = (LinearLayout) findViewById(R.id.declare_cargo_ship_llt1);
		declare_cargo_ship_et1 = (EditText) findViewById(R.id.declare_cargo_ship_et1);
		declare_cargo_ship_line2 = (LinearLayout) findViewById(R.id.declare_cargo_ship_line2);
		declare_cargo_ship_llt2 = (LinearLayout) findViewById(R.id.declare_cargo_ship_llt2);
		declare_cargo_ship_et2 = (EditText) findViewById(R.id.declare_cargo_ship_et2);

		declare_container_ship_line1 = (LinearLayout) findViewById(R.id.declare_container_ship_line1);
		declare_container_ship_llt1 = (LinearLayout) findViewById(R.id.declare_container_ship_llt1);
		declare_container_ship_et1 = (EditText) findViewById(R.id.declare_container_ship_et1);
		declare_container_ship_line2 = (LinearLayout) findViewById(R.id.declare_container_ship_line2);
		declare_container_ship_llt2 = (LinearLayout) findViewById(R.id.declare_container_ship_llt2);
		declare_container_ship_et2 = (EditText) findViewById(R.id.declare_container_ship_et2);
		declare_container_ship_line3 = (LinearLayout) findViewById(R.id.declare_container_ship_line3);
		declare_container_ship_llt3 = (LinearLayout) findViewById(R.id.declare_container_ship_llt3);
		declare_container_ship_et3 = (EditText) findViewById(R.id.declare_container_ship_et3);
		declare_container_ship_line4 = (LinearLayout) findViewById(R.id.declare_container_ship_line4);
		declare_container_ship_llt4 = (LinearLayout) findViewById(R.id.declare_container_ship_llt4);
		declare_container_ship_et4 = (EditText) findViewById(R.id.declare_container_ship_et4);
		declare_container_ship_line5 = (LinearLayout) findViewById(R.id.declare_container_ship_line5);
		declare_container_ship_llt5 = (LinearLayout) findViewById(R.id.declare_container_ship_llt5);
		declare_container_ship_et5 = (EditText) findViewById(R.id.declare_container_ship_et5);
		declare_container_ship_line6 = (LinearLayout) findViewById(R.id.declare_container_ship_line6);
		declare_container_ship_llt6 = (LinearLayout) findViewById(R.id.declare_container_ship_llt6);
		declare_container_ship_et6 = (EditText) findViewById(R.id.declare_container_ship_et6);

		declare_roro_ship_line1 = (LinearLayout) findViewById(R.id.declare_roro_ship_line1);
		declare_roro_ship_llt1 = (LinearLayout) findViewById(R.id.declare_roro_ship_llt1);
		declare_roro_ship_et1 = (EditText) findViewById(R.id.declare_roro_ship_et1);
		declare_roro_ship_line2 = (LinearLayout) findViewById(R.id.declare_roro_ship_line2);
		declare_roro_ship_llt2 = (LinearLayout) findViewById(R.id.declare_roro_ship_llt2);
		declare_roro_ship_et2 = (EditText) findViewById(R.id.declare_roro_ship_et2);
		declare_roro_ship_line3 = (LinearLayout) findViewById(R.id.declare_roro_ship_line3);
		declare_roro_ship_llt3 = (LinearLayout) findViewById(R.id.declare_roro_ship_llt3);
		declare_roro_ship_et3 = (EditText) findViewById(R.id.declare_roro_ship_et3);
		declare_roro_ship_line4 = (LinearLayout) findViewById(R.id.declare_roro_ship_line4);
		declare_roro_ship_llt4 = (LinearLayout) findViewById(R.id.declare_roro_ship_llt4);
		declare_roro_ship_et4 = (EditText) findViewById(R.id.declare_roro_ship_et4);

		declare_multi_purpose_ship_line1 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_line1);
		declare_multi_purpose_ship_llt1 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_llt1);
		declare_multi_purpose_ship_et1 = (EditText) findViewById(R.id.declare_multi_purpose_ship_et1);
		declare_multi_purpose_ship_line2 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_line2);
		declare_multi_purpose_ship_llt2 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_llt2);
		declare_multi_purpose_ship_et2 = (EditText) findViewById(R.id.declare_multi_purpose_ship_et2);
		declare_multi_purpose_ship_line3 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_line3);
		declare_multi_purpose_ship_llt3 = (LinearLayout) findViewById(R.id.declare_multi_purpose_ship_llt3);
		declare_multi_purpose_ship_et3 = (EditText) findViewById(R.id.declare_multi_purpose_ship_et3);

		declare_tank_ship_line1 = (LinearLayout) findViewById(R.id.declare_tank_ship_line1);
		declare_tank_ship_llt1 = (LinearLayout) findViewById(R.id.declare_tank_ship_llt1);
		declare_tank_ship_et1 = (EditText) findViewById(R.id.declare_tank_ship_et1);
		declare_tank_ship_line2 = (LinearLayout) findViewById(R.id.declare_tank_ship_line2);
		declare_tank_ship_llt2 = (LinearLayout) findViewById(R.id.declare_tank_ship_llt2);
		declare_tank_ship_et2 = (EditText) findViewById(R.id.declare_tank_ship_et2);
		declare_tank_ship_line3 = (LinearLayout) findViewById(R.id.declare_tank_ship_line3);
		declare_tank_ship_llt3 = (LinearLayout) findViewById(R.id.declare_tank_ship_llt3);
		declare_tank_ship_et3 = (EditText) findViewById(R.id.declare_tank_ship_et3);

		declare_parcel_tanker_line1 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_line1);
		declare_parcel_tanker_llt1 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_llt1);
		declare_parcel_tanker_et1 = (EditText) findViewById(R.id.declare_parcel_tanker_et1);
		declare_parcel_tanker_line2 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_line2);
		declare_parcel_tanker_llt2 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_llt2);
		declare_parcel_tanker_et2 = (EditText) findViewById(R.id.declare_parcel_tanker_et2);
		declare_parcel_tanker_line3 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_line3);
		declare_parcel_tanker_llt3 = (LinearLayout) findViewById(R.id.declare_parcel_tanker_llt3);
		declare_parcel_tanker_et3 = (EditText) findViewById(R.id.declare_parcel_tanker_et3);

		declare_liquid_chemical_tanker_line1 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_line1);
		declare_liquid_chemical_tanker_llt1 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_llt1);
		declare_liquid_chemical_tanker_et1 = (EditText) findViewById(R.id.declare_liquid_chemical_tanker_et1);
		declare_liquid_chemical_tanker_line2 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_line2);
		declare_liquid_chemical_tanker_llt2 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_llt2);
		declare_liquid_chemical_tanker_et2 = (EditText) findViewById(R.id.declare_liquid_chemical_tanker_et2);
		declare_liquid_chemical_tanker_line3 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_line3);
		declare_liquid_chemical_tanker_llt3 = (LinearLayout) findViewById(R.id.declare_liquid_chemical_tanker_llt3);
		declare_liquid_chemical_tanker_et3 = (EditText) findViewById(R.id.declare_liquid_chemical_tanker_et3);

		declare_tug_boat_ship_line1 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_line1);
		declare_tug_boat_ship_llt1 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_llt1);
		declare_tug_boat_ship_et1 = (EditText) findViewById(R.id.declare_tug_boat_ship_et1);
		declare_tug_boat_ship_line2 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_line2);
		declare_tug_boat_ship_llt2 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_llt2);
		declare_tug_boat_ship_et2 = (EditText) findViewById(R.id.declare_tug_boat_ship_et2);
		declare_tug_boat_ship_line3 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_line3);
		declare_tug_boat_ship_llt3 = (LinearLayout) findViewById(R.id.declare_tug_boat_ship_llt3);
		declare_tug_boat_ship_et3 = (EditText) findViewById(R.id.declare_tug_boat_ship_et3);
	}

	/**
	 * Wires the four pickers, the time field and the submit button. Each picker writes two things
	 * on selection, the visible name and the stored code, and only the stored code is later
	 * validated and sent.
	 */
	public void initClick() {
		remotedeclare_tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// setItems receives arrayJG as it is at tap time, so a list that finishes loading
				// after a tap appears on the next tap.
				Dialog alertDialog = new AlertDialog.Builder(RemoteDeclareActivity.this).setTitle("请选择受理机构？").setIcon(R.drawable.ic_launcher).setItems(arrayJG, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which indexes both arrays, so the shown name and the code sent to the
						// server always come from the same entry.
						remotedeclare_tv1.setText(arrayJG[which]);
						acceptingInstitutionCode = arrayJGDM[which];

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancel does nothing, so a code chosen earlier is kept.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
				alertDialog.show();
			}
		});
		remotedeclare_tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern as the institution picker, writing the chosen port's code into
				// portCode.
				Dialog alertDialog = new AlertDialog.Builder(RemoteDeclareActivity.this).setTitle("请选择预抵港口？").setIcon(R.drawable.ic_launcher).setItems(arrayGK, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						remotedeclare_tv2.setText(arrayGK[which]);
						portCode = arrayGKDM[which];

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
				alertDialog.show();
			}
		});
		remotedeclare_tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same pattern again; berthCode gets the code at the chosen index of arrayBWDM.
				Dialog alertDialog = new AlertDialog.Builder(RemoteDeclareActivity.this).setTitle("请选择选择停靠泊位？").setIcon(R.drawable.ic_launcher).setItems(arrayBW, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						remotedeclare_tv3.setText(arrayBW[which]);
						berthCode = arrayBWDM[which];

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
				alertDialog.show();
			}
		});
		// A tap on an unfocused EditText first gives it focus without a click, so the focus
		// listener opens the picker on the first tap and the click listener on later taps.
		remotedeclare_tv4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showTime();
				}
			}
		});
		remotedeclare_tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showTime();
			}
		});

		remotedeclare_tv7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rebuilt on every tap: 进港 maps to code "1" and 出港 to "2".
				arrayJCG = new String[] { "进港", "出港" };
				arrayJCGDM = new String[] { "1", "2" };
				Dialog alertDialog = new AlertDialog.Builder(RemoteDeclareActivity.this).setTitle("请选择选择进/出港？").setIcon(R.drawable.ic_launcher).setItems(arrayJCG, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						remotedeclare_tv7.setText(arrayJCG[which]);
						declareType = arrayJCGDM[which];

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create();
				alertDialog.show();
			}
		});
		remotedeclare_btn_declare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// checkFrom ends by calling checkFB, so past this check bindShip is set and both
				// param builders can read it.
				if (checkFrom()) {
					String getUrl = CommonUtils.aisIpPathUrl + "xxzx/Ycsb!remoteDeclare.action";
					String param1 = getParamOfDeclareInfo();
					String param2 = getParamOfSbfb();

					// The two parts are joined with '&'. Example: a passenger ship gives base +
					// "xxzx/Ycsb!remoteDeclare.action?declareInfo.shipCode=…&declarePassengerShip.szkl=…".
					// If getParamOfSbfb returns an empty string for a type outside 2 to 10, the
					// URL ends with a bare '&'.
					getUrl = getUrl + "?" + param1 + "&" + param2;
					// urlEncode already turns spaces in values into '+', so this replacement only
					// changes spaces outside the encoded values, such as in
					// CommonUtils.aisIpPathUrl.
					getUrl = getUrl.replaceAll(" ", "%20");
					postRemoteDeclare(getUrl);
				}
			}
		});
	}

	/**
	 * Only a reply of {"result":1} shows "申请成功" and closes this screen. A rejection or a failed
	 * request shows "申请失败" and keeps the form, so the user can send it again.
	 */
	public void postRemoteDeclare(final String url) {
		new AsyncTask<Void, Void, Void>() {
			// Starts false and is set only when the reply parses. It is written in doInBackground
			// and read in onPostExecute, which AsyncTask runs in that order.
			boolean declared;

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				try {
					// Example: a reply of {"result":1} gives true, {"result":0} gives false, and a
					// reply that is not JSON or has no result key throws JSONException, which
					// leaves declared false.
					declared = new JSONObject(gs.postFrom(url)).getInt("result") == 1;
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				if (declared) {
					// Queues message 1000, which starts the four loads again, before finish closes
					// the screen.
					messageHandler.sendEmptyMessage(1000);
					Toast.makeText(RemoteDeclareActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(RemoteDeclareActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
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
	 * Returns true only when every required value is present. Checks run in a fixed order and stop
	 * at the first empty one, so each tap shows at most one toast: the three picker codes, the
	 * arrival time, the two draughts, declareType, then the ship-type checks in checkFB. Emptiness
	 * is judged by StringProcessing.checkNull.
	 */
	public boolean checkFrom() {
		// For the pickers the stored code is tested rather than the label text, so only an actual
		// selection counts.
		if (StringProcessing.checkNull(acceptingInstitutionCode)) {
			Toast.makeText(RemoteDeclareActivity.this, "受理机构不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(portCode)) {
			Toast.makeText(RemoteDeclareActivity.this, "预抵港口不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(berthCode)) {
			Toast.makeText(RemoteDeclareActivity.this, "停靠泊位不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(remotedeclare_tv4.getText().toString())) {
			Toast.makeText(RemoteDeclareActivity.this, "预抵时间不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(remotedeclare_et5.getText().toString())) {
			Toast.makeText(RemoteDeclareActivity.this, "前吃水不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(remotedeclare_et6.getText().toString())) {
			Toast.makeText(RemoteDeclareActivity.this, "后吃水不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else if (StringProcessing.checkNull(declareType)) {
			Toast.makeText(RemoteDeclareActivity.this, "申报类别不能为空", Toast.LENGTH_SHORT).show();
			return false;
		} else {
			// The ship checks run last, after every common field has passed.
			if (!checkFB()) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Without a bound ship (still loading, or the "请先绑定船舶" dialog dismissed) the form is
	 * refused. Only ship type 2 has required extra fields. Types 3–10, and any other type, pass
	 * without checks.
	 */
	public boolean checkFB() {
		if (bindShip == null) {
			Toast.makeText(RemoteDeclareActivity.this, "请先绑定船舶", Toast.LENGTH_SHORT).show();
			return false;
		} else if (bindShip.getShipType() == 2) {
			// Both passenger counts are required; the first empty one is reported and the other is
			// not checked.
			if (StringProcessing.checkNull(declare_passenger_ship_et1.getText().toString())) {
				Toast.makeText(RemoteDeclareActivity.this, "实载客量不能为空", Toast.LENGTH_SHORT).show();
				return false;
			} else if (StringProcessing.checkNull(declare_passenger_ship_et2.getText().toString())) {
				Toast.makeText(RemoteDeclareActivity.this, "下客量不能为空", Toast.LENGTH_SHORT).show();
				return false;
			}
		} else if (bindShip.getShipType() == 3) {

		} else if (bindShip.getShipType() == 4) {

		} else if (bindShip.getShipType() == 5) {

		} else if (bindShip.getShipType() == 6) {

		} else if (bindShip.getShipType() == 7) {

		} else if (bindShip.getShipType() == 8) {

		} else if (bindShip.getShipType() == 9) {

		} else if (bindShip.getShipType() == 10) {

		}
		// Reached for type 2 once both counts pass, and for every other type straight away.
		return true;
	}

	/**
	 * Each call builds a new picker seeded with the current time, formatted with the pattern
	 * yyyy年MM月dd日 HH:mm, and hands it remotedeclare_tv4 as the field it works on.
	 */
	public void showTime() {
		DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(RemoteDeclareActivity.this, StringProcessing.timeToString(new Date(), "yyyy年MM月dd日 HH:mm"));
		dateTimePicKDialog.dateTimePicKDialog(remotedeclare_tv4);
	}

	/**
	 * Encodes any value as UTF-8 form data. String.valueOf turns null into the text "null", so a
	 * null value is sent as "null" rather than left out. Example: "a b&c" becomes "a+b%26c". Every
	 * Java platform must support UTF-8, so the catch branch, which returns the text unencoded, is
	 * not reached in practice.
	 */
	static String urlEncode(Object value) {
		String text = String.valueOf(value);
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}

	/**
	 * Builds the declareInfo part of the query. It reads bindShip without a null check, so it must
	 * only run after checkFB has passed. The first parameter has no leading '&' because the caller
	 * places it right after '?'.
	 */
	public String getParamOfDeclareInfo() {
		StringBuffer param = new StringBuffer();
		param.append("declareInfo" + ".shipCode=" + urlEncode(bindShip.getShipCode()));
		param.append("&" + "declareInfo" + ".loginName=" + urlEncode(CommonUtils.loginUser));
		param.append("&" + "declareInfo" + ".acceptingInstitutionCode=" + urlEncode(acceptingInstitutionCode));
		param.append("&" + "declareInfo" + ".portCode=" + urlEncode(portCode));
		param.append("&" + "declareInfo" + ".berthCode=" + urlEncode(berthCode));
		// The arrival time is sent exactly as the picker wrote it into the field, encoded but not
		// reformatted.
		param.append("&" + "declareInfo" + ".arriveTimeStr=" + urlEncode(remotedeclare_tv4.getText().toString()));
		param.append("&" + "declareInfo" + ".shipQcs=" + urlEncode(remotedeclare_et5.getText().toString()));
		param.append("&" + "declareInfo" + ".shipHcs=" + urlEncode(remotedeclare_et6.getText().toString()));
		param.append("&" + "declareInfo" + ".declareType=" + urlEncode(declareType));
		// shipType is an int and goes in unencoded, since digits and a sign need no escaping;
		// declareState is always 0.
		param.append("&" + "declareInfo" + ".shipType=" + bindShip.getShipType());
		param.append("&" + "declareInfo" + ".declareState=" + 0);
		return param.toString();
	}

	/**
	 * Chooses one parameter group by the bound ship's type and reads only that type's et fields;
	 * rows hidden for other types are never read. Only type 2 fields are validated, so an empty
	 * field of another type is still sent as an empty value. Example: type 7 with et1 "x", et2 "5"
	 * and et3 empty gives "declareTankShip.hwpz=x&declareTankShip.szh=5&declareTankShip.xzh=". Any
	 * type outside 2 to 10 gives an empty string.
	 */
	public String getParamOfSbfb() {
		StringBuffer param = new StringBuffer();
		// Each branch reads the same rows that getBindShip reveals for that type, so adding a
		// field means changing both places.
		if (bindShip.getShipType() == 2) {
			param.append("declarePassengerShip" + ".szkl=" + urlEncode(declare_passenger_ship_et1.getText().toString()));
			param.append("&" + "declarePassengerShip" + ".xkl=" + urlEncode(declare_passenger_ship_et2.getText().toString()));
		} else if (bindShip.getShipType() == 3) {
			param.append("declareCargoShip" + ".hwlb=" + urlEncode(declare_cargo_ship_et1.getText().toString()));
			param.append("&" + "declareCargoShip" + ".hwds=" + urlEncode(declare_cargo_ship_et2.getText().toString()));
		} else if (bindShip.getShipType() == 4) {
			param.append("declareContainerShip" + ".szds=" + urlEncode(declare_container_ship_et1.getText().toString()));
			param.append("&" + "declareContainerShip" + ".szteu=" + urlEncode(declare_container_ship_et2.getText().toString()));
			param.append("&" + "declareContainerShip" + ".xhds=" + urlEncode(declare_container_ship_et3.getText().toString()));
			param.append("&" + "declareContainerShip" + ".jzxcc=" + urlEncode(declare_container_ship_et4.getText().toString()));
			param.append("&" + "declareContainerShip" + ".mjzxgs=" + urlEncode(declare_container_ship_et5.getText().toString()));
			param.append("&" + "declareContainerShip" + ".kjzxgs=" + urlEncode(declare_container_ship_et6.getText().toString()));
		} else if (bindShip.getShipType() == 5) {
			param.append("declareRoroShip" + ".szc=" + urlEncode(declare_roro_ship_et1.getText().toString()));
			param.append("&" + "declareRoroShip" + ".szh=" + urlEncode(declare_roro_ship_et2.getText().toString()));
			param.append("&" + "declareRoroShip" + ".xzc=" + urlEncode(declare_roro_ship_et3.getText().toString()));
			param.append("&" + "declareRoroShip" + ".xzh=" + urlEncode(declare_roro_ship_et4.getText().toString()));
		} else if (bindShip.getShipType() == 6) {
			param.append("declareMultiPurposeShip" + ".ckb=" + urlEncode(declare_multi_purpose_ship_et1.getText().toString()));
			param.append("&" + "declareMultiPurposeShip" + ".hw=" + urlEncode(declare_multi_purpose_ship_et2.getText().toString()));
			param.append("&" + "declareMultiPurposeShip" + ".jzx=" + urlEncode(declare_multi_purpose_ship_et3.getText().toString()));
		} else if (bindShip.getShipType() == 7) {
			param.append("declareTankShip" + ".hwpz=" + urlEncode(declare_tank_ship_et1.getText().toString()));
			param.append("&" + "declareTankShip" + ".szh=" + urlEncode(declare_tank_ship_et2.getText().toString()));
			param.append("&" + "declareTankShip" + ".xzh=" + urlEncode(declare_tank_ship_et3.getText().toString()));
		} else if (bindShip.getShipType() == 8) {
			param.append("declareParcelTanker" + ".hwlb=" + urlEncode(declare_parcel_tanker_et1.getText().toString()));
			param.append("&" + "declareParcelTanker" + ".szh=" + urlEncode(declare_parcel_tanker_et2.getText().toString()));
			param.append("&" + "declareParcelTanker" + ".xzh=" + urlEncode(declare_parcel_tanker_et3.getText().toString()));
		} else if (bindShip.getShipType() == 9) {
			param.append("declareLiquidChemicalTanker" + ".hwlb=" + urlEncode(declare_liquid_chemical_tanker_et1.getText().toString()));
			param.append("&" + "declareLiquidChemicalTanker" + ".szh=" + urlEncode(declare_liquid_chemical_tanker_et2.getText().toString()));
			param.append("&" + "declareLiquidChemicalTanker" + ".xzh=" + urlEncode(declare_liquid_chemical_tanker_et3.getText().toString()));
		} else if (bindShip.getShipType() == 10) {
			param.append("declareTugBoatShip" + ".ckb=" + urlEncode(declare_tug_boat_ship_et1.getText().toString()));
			param.append("&" + "declareTugBoatShip" + ".hwlb=" + urlEncode(declare_tug_boat_ship_et2.getText().toString()));
			param.append("&" + "declareTugBoatShip" + ".jzx=" + urlEncode(declare_tug_boat_ship_et3.getText().toString()));
		}
		return param.toString();
	}

	/**
	 * Built in a field initializer while the activity is created on the main thread, so its
	 * messages are handled there. Only message 1000 does anything: it starts four loads that run
	 * independently and may finish in any order.
	 */
	public Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:

				// The login name is encoded so that characters such as '&' or spaces cannot break
				// the query.
				getBindShip(CommonUtils.aisIpPathUrl + "xxzx/Ycsb!findBindShip.action?loginName=" + urlEncode(CommonUtils.loginUser));

				getIssuingAuthoritys(CommonUtils.aisIpPathUrl + "xxzx/Ycsb!findIssuingAuthoritys.action");

				getPortTabs(CommonUtils.aisIpPathUrl + "xxzx/Ycsb!findPortTabs.action");

				getBerthTabs(CommonUtils.aisIpPathUrl + "xxzx/Ycsb!findBerthTabs.action");

				break;
			}
		}
	};

	/**
	 * Fills arrayBW and arrayBWDM from the reply, on the background thread. The reply's result
	 * value is taken as the entry count and sizes both arrays, and the loop reads that many
	 * entries from list. Example: result 3 gives arrays of length 3 built from list indexes 0 to
	 * 2. A result of 0 or less, or a JSONException, leaves the arrays as they were, which is null
	 * on the first load.
	 */
	public void getBerthTabs(final String url) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				JSONObject jsonObj1;
				try {
					jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");
					if (size > 0) {
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						Gson gson = new Gson();
						// The anonymous TypeToken subclass keeps the generic type List<BerthTab>
						// so that Gson can build typed elements.
						List<BerthTab> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<BerthTab>>() {
						}.getType());
						arrayBW = new String[size];
						arrayBWDM = new String[size];
						for (int i = 0; i < size; i++) {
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
	 * Same flow as getBerthTabs, for ports: arrayGK gets the names and arrayGKDM the codes at
	 * matching indexes.
	 */
	public void getPortTabs(final String url) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				JSONObject jsonObj1;
				try {
					jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");
					if (size > 0) {
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						Gson gson = new Gson();
						List<PortTab> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<PortTab>>() {
						}.getType());
						arrayGK = new String[size];
						arrayGKDM = new String[size];
						for (int i = 0; i < size; i++) {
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
	 * Same flow again, for institutions: arrayJG gets the authority names and arrayJGDM the codes
	 * at matching indexes.
	 */
	public void getIssuingAuthoritys(final String url) {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				JSONObject jsonObj1;
				try {
					jsonObj1 = new JSONObject(result);
					int size = jsonObj1.getInt("result");
					if (size > 0) {
						JSONArray arrObj2 = jsonObj1.getJSONArray("list");
						Gson gson = new Gson();
						List<IssuingAuthority> list = gson.fromJson(arrObj2.toString(), new TypeToken<List<IssuingAuthority>>() {
						}.getType());
						arrayJG = new String[size];
						arrayJGDM = new String[size];
						for (int i = 0; i < size; i++) {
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
	 * Loads the user's bound ship and declarant from one reply, then, on the UI thread, stores
	 * them and reveals the extra rows that belong to the ship's type. Each part that is missing
	 * shows toBindShip.
	 */
	public void getBindShip(final String url) {
		new AsyncTask<Void, Void, Void>() {
			// These task fields shadow the activity's fields of the same name; onPostExecute
			// copies them across through RemoteDeclareActivity.this, so the activity's copies are
			// only ever replaced by non-null values.
			BindShip bindShip = null;
			DeclarePeople declarePeople = null;

			@Override
			protected Void doInBackground(Void... params) {
				GanzhouLifeServices gs = new GanzhouLifeServices();
				String result = gs.postFrom(url);
				// Reset before parsing so that a failure at any step below leaves null.
				bindShip = null;
				declarePeople = null;
				JSONObject jsonObj1;
				try {
					jsonObj1 = new JSONObject(result);

					Gson gson = new Gson();
					// Each object is parsed in its own try block, so a missing or malformed
					// bindShip does not stop declarePeople from being read, and the reverse; a
					// missing key throws from getJSONObject and is caught here.
					try {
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
					// A reply that is not a JSON object leaves both values null, and onPostExecute
					// then shows toBindShip.
					e.printStackTrace();
				}
				return null;
			}

			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				if (bindShip != null) {
					// Storing the ship here is what lets checkFB accept the form later.
					RemoteDeclareActivity.this.bindShip = bindShip;
					// Show the extra input rows that belong to the bound ship's type
					if (RemoteDeclareActivity.this.bindShip.getShipType() == 2) {
						declare_passenger_ship_line1.setVisibility(View.VISIBLE);
						declare_passenger_ship_llt1.setVisibility(View.VISIBLE);
						declare_passenger_ship_et1.setVisibility(View.VISIBLE);
						declare_passenger_ship_line2.setVisibility(View.VISIBLE);
						declare_passenger_ship_llt2.setVisibility(View.VISIBLE);
						declare_passenger_ship_et2.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 3) {
						declare_cargo_ship_line1.setVisibility(View.VISIBLE);
						declare_cargo_ship_llt1.setVisibility(View.VISIBLE);
						declare_cargo_ship_et1.setVisibility(View.VISIBLE);
						declare_cargo_ship_line2.setVisibility(View.VISIBLE);
						declare_cargo_ship_llt2.setVisibility(View.VISIBLE);
						declare_cargo_ship_et2.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 4) {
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
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 5) {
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
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 6) {
						declare_multi_purpose_ship_line1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et1.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_line2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et2.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_line3.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_llt3.setVisibility(View.VISIBLE);
						declare_multi_purpose_ship_et3.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 7) {
						declare_tank_ship_line1.setVisibility(View.VISIBLE);
						declare_tank_ship_llt1.setVisibility(View.VISIBLE);
						declare_tank_ship_et1.setVisibility(View.VISIBLE);
						declare_tank_ship_line2.setVisibility(View.VISIBLE);
						declare_tank_ship_llt2.setVisibility(View.VISIBLE);
						declare_tank_ship_et2.setVisibility(View.VISIBLE);
						declare_tank_ship_line3.setVisibility(View.VISIBLE);
						declare_tank_ship_llt3.setVisibility(View.VISIBLE);
						declare_tank_ship_et3.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 8) {
						declare_parcel_tanker_line1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et1.setVisibility(View.VISIBLE);
						declare_parcel_tanker_line2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et2.setVisibility(View.VISIBLE);
						declare_parcel_tanker_line3.setVisibility(View.VISIBLE);
						declare_parcel_tanker_llt3.setVisibility(View.VISIBLE);
						declare_parcel_tanker_et3.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 9) {
						declare_liquid_chemical_tanker_line1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et1.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_line2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et2.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_line3.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_llt3.setVisibility(View.VISIBLE);
						declare_liquid_chemical_tanker_et3.setVisibility(View.VISIBLE);
					} else if (RemoteDeclareActivity.this.bindShip.getShipType() == 10) {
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
				} else {
					// With no ship, toBindShip asks the user to bind one and no extra rows are
					// shown.
					toBindShip();
				}
				if (declarePeople != null) {
					RemoteDeclareActivity.this.declarePeople = declarePeople;
				} else {
					// A missing declarePeople calls toBindShip on its own, separately from the
					// ship check above.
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
	 * Both buttons close this screen, and 确定 first opens BindShipActivity. Dismissing the dialog
	 * another way, such as with back, keeps the screen open; if the ship was the missing part,
	 * checkFB then refuses the form.
	 */
	private void toBindShip() {

		new AlertDialog.Builder(this).setTitle("请先绑定船舶").setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(RemoteDeclareActivity.this, BindShipActivity.class);
				RemoteDeclareActivity.this.startActivity(intent);
				// finish removes this screen, so going back from BindShipActivity does not return
				// to it.
				finish();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();

	}
}
