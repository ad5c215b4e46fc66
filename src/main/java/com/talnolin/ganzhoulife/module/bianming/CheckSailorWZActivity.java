/*
 * Collects a ship name and ship number, checks them, stores them in the shared "global"
 * preferences file and opens the violation query page for that ship in WebViewActivity. onCreate
 * fills the two fields and three check boxes from preferences through the private get and is
 * helpers. onClick writes them back through the put and set helpers before it starts
 * WebViewActivity with a title and URL in the extras. Each remember flag is saved in the same
 * commit as its text, so the next onCreate restores both. Nothing is written unless the network
 * check and both blank checks pass.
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

/**
 * @Description: 船舶违章查询
 */
public class CheckSailorWZActivity extends BaseActivity {
    /** 船舶名称、船舶编号编辑框 */
    private EditText userNameEt,userCodeEt;
    /**
     * Each remember box decides whether its field's text is kept on the next successful query, and
     * its own state is stored with that text.
     */
    private CheckBox rememberUserNameCk,rememberUserCodeCk;
    private Button queryBtn;
    /**
     * Auto-query box; its state is kept under autopush_water, and it also decides what is kept
     * under autopush_water_name.
     */
    private CheckBox isAutoPushCk;

    /*
     * (non-Javadoc)
     * @see com.talnolin.ganzhoulife.module.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout
        setContentView(R.layout.water);
        // componet
        userNameEt = (EditText) findViewById(R.id.userNameEt);
        userCodeEt = (EditText) findViewById(R.id.userCodeEt);
        rememberUserNameCk = (CheckBox) findViewById(R.id.rememberUserNameCk);
        rememberUserCodeCk = (CheckBox) findViewById(R.id.rememberUserCodeCk);
        isAutoPushCk = (CheckBox) findViewById(R.id.isAutoPushCk);
        // Before anything has been saved, the remember boxes default to checked, the auto box to
        // unchecked and both fields to empty text.
        isAutoPushCk.setChecked(isAutoPush());
        rememberUserNameCk.setChecked(this.isRememberUserName());
        rememberUserCodeCk.setChecked(this.isRememberUserCode());
        userNameEt.setText(this.getUserName());
        userCodeEt.setText(this.getUserCode());

        // listener
        queryBtn = (Button) findViewById(R.id.queryBtn);
        queryBtn.setOnClickListener(this);

        setTitle("船舶违章查询");
        setTitleLeftClickable(true);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, before the switch below.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.queryBtn:

                // Without a network nothing is validated or saved; only a short toast is shown.
                if (CommonUtils.isNetworkAvailable(context)) {
                	String _userName = userNameEt.getText().toString();
					String _cbbh = userCodeEt.getText().toString();
					
					// The name "8888" replaces both the name and the number with fixed values,
					// whatever number was typed; the text fields still show what was typed.
					if ("8888".equals(_userName)) {
						_userName = "豫信货10080";
						_cbbh = "250205000034";
					}
					
                    // 验证空
                    if (CommonUtils.isBlank(_userName)) {
                        showAlertDialog("验证出错","船舶名称不能为空");
                        userNameEt.requestFocus();
                    }else if (CommonUtils.isBlank(_cbbh)) {
                        showAlertDialog("验证出错","船舶编号不能为空");
                        userCodeEt.requestFocus();
                    } else {
                        // 保存到缓存
                        if (rememberUserNameCk.isChecked()) {
                            putUserName(_userName);
                        } else {
                            // A null value removes the key (Android treats putString with null as
                            // remove), so the next load shows an empty field.
                            putUserName(null);
                        }
                        if (rememberUserCodeCk.isChecked()) {
                            putUserCode(_cbbh);
                        } else {
                            putUserCode(null);
                        }
                        // Runs after both remember saves; each helper commits on its own.
                        setAutoPush(isAutoPushCk.isChecked());

                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("title", "船舶违章查询");
                        // Name and number go into the query string as they are, without URL
                        // encoding.
                        b.putString("url", "http://www.shipquery.example/user/wapshipwzinfo.aspx?shipname="+_userName+"&cbbh="+_cbbh );
                        intent.putExtras(b);
                        
                        this.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    // //////////////////////////////////////////////////////////
    // PRIVATE
    //    阅读USERNAME缓存 
    private String getUserName() {
        // Every helper opens the same "global" file; CheckShipActivity keeps its values there
        // under elec_ keys.
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        return settings.getString("water_username", "");
    }

    //    设置USERNAME缓存
    private void putUserName(String text) {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("water_username", text);
        editor.putBoolean("remember_water_username", rememberUserNameCk.isChecked());
        editor.commit();
    }
    
    //    是否缓存USERNAME
    private boolean isRememberUserName() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        // Defaults to true, so the box starts ticked on a first visit.
        return settings.getBoolean("remember_water_username", true);
    }

    //    阅读USERCODE缓存 
    private String getUserCode() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        return settings.getString("water_usercode", "");
    }

    //    设置USERCODE缓存
    private void putUserCode(String text) {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("water_usercode", text);
        editor.putBoolean("remember_water_usercode", rememberUserCodeCk.isChecked());
        editor.commit();
    }
    
    //    是否缓存USERCODE
    private boolean isRememberUserCode() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        return settings.getBoolean("remember_water_usercode", true);
    }

    //    设置自动查询
    private void setAutoPush(Boolean autoPush) {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String oldUsercode = userCodeEt.getText().toString();
        // The decision reads the box directly, and the value stored is the raw field text, so
        // after the "8888" substitution it is the typed text, not the substituted number.
        if(isAutoPushCk.isChecked()) {
            editor.putString("autopush_water_name", userCodeEt.getText().toString());
        } else {
            // When unticked, the stored number is cleared only if it equals the current field; for
            // example, stored "A1" with field "B2" keeps "A1".
            if(oldUsercode.equals(getSharedPreferences("global", Context.MODE_PRIVATE).getString("autopush_water_name", "")))
                editor.putString("autopush_water_name", "");
        }
        editor.putBoolean("autopush_water", isAutoPushCk.isChecked());
        editor.commit();
    }

    //    是否自动查询
    private boolean isAutoPush() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        // Defaults to false when nothing has been stored.
        return settings.getBoolean("autopush_water", false);
    }


}
