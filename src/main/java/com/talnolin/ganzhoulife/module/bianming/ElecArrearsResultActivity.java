/*
 * Shows the electricity arrears for one account number passed in the launching intent. onCreate
 * binds seven text views and then calls query. query sends the number, the getDeviceId_2 value and
 * a reminder flag from shared preferences to the service task. The listener fills the views when a
 * result arrives. The failure callback is empty, so a failed call leaves the screen as laid out.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.vo.ElecArrears;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

/**
 * @description 电费欠费结果查
 */
public class ElecArrearsResultActivity extends BaseActivity {

    private TextView messageTv;
    private TextView consNoTv;
    private TextView consNameTv;
    private TextView elecAddrTv;
    private TextView prepayBalTv;
    private TextView oweAmtTv;
    private TextView totalFeeTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elecarrears_result);
        this.setTitleLeftClickable(true);
        this.setTitle("电力欠费查询");
        messageTv = (TextView) findViewById(R.id.messageTv);
        consNoTv = (TextView) findViewById(R.id.consNoTv);
        consNameTv = (TextView) findViewById(R.id.consNameTv);
        elecAddrTv = (TextView) findViewById(R.id.elecAddrTv);
        prepayBalTv = (TextView) findViewById(R.id.prepayBalTv);
        oweAmtTv = (TextView) findViewById(R.id.oweAmtTv);
        totalFeeTv = (TextView) findViewById(R.id.totalFeeTv);

        // The intent must carry extras holding "consNo"; if getExtras returns null, the getString
        // call throws a NullPointerException.
        Bundle b = getIntent().getExtras();
        query(b.getString("consNo"));
    }

    private void query(String consNo) {
        GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(
                this, "正在查询...", "服务器错误");
        // The service takes the reminder preference as the string "1" or "0", not as a boolean.
        String autoPush = this.isAutoPush() ? "1" : "0";
        svr.teleInterface(consNo, this.getDeviceId_2(), autoPush,
                new ServiceCallbackListener() {

                    public void failure(Object Reason) {
                    }

                    public void callback(Object result) {
                        // A null result, or one whose toString is empty, counts as no record. Any
                        // other result is cast to ElecArrears, so the task must deliver that type.
                        if (result == null || "".equals(result.toString())) {
                            messageTv.setText("没有查询到相关记录");
                        } else {
                            messageTv.setText("查询结果如下:");
                            ElecArrears elecArrears = (ElecArrears) result;
                            consNoTv.setText(elecArrears.getConsNo());
                            consNameTv.setText(elecArrears.getConsName());
                            elecAddrTv.setText(elecArrears.getElecAddr());
                            // Each amount is in fen and shows in yuan with its fen: "12345" shows
                            // as "123.45 元". One catch covers all three, so a parse failure leaves
                            // that field and the ones after it unset.
                            try {
                                prepayBalTv.setText(String.format("%.2f 元", Integer.valueOf(elecArrears
                                        .getPrepayBal()) / 100.0));
                                oweAmtTv.setText(String.format("%.2f 元", Integer.valueOf(elecArrears
                                        .getOweAmt()) / 100.0));
                                totalFeeTv.setText(String.format("%.2f 元", Integer.valueOf(elecArrears
                                        .getTotalFee()) / 100.0));
                            } catch (Exception ex) {

                            }

                        }
                    }
                });
    }

    /**
     * 是否自动提醒 电费
     *
     * @return true:是、false:否
     */
    private boolean isAutoPush() {
        // Reads the "autopush_elec" key from the shared "global" preferences file. It defaults to
        // false when the key has never been written.
        SharedPreferences prefs = getSharedPreferences("global",
                Context.MODE_PRIVATE);
        return prefs.getBoolean("autopush_elec", false);
    }
}
