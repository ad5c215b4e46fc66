/*
 * Offers two lookups on one screen: the query button opens a web page for a single ship number,
 * and the search button passes a Chinese and an English name to CheckShipListActivity, which lists
 * the matches. The number field, its remember box and the auto-query box are loaded from and saved
 * to the shared "global" preferences file under elec_ keys, through the private helpers. Values
 * are saved only by a number query that passes the network and blank checks; the name search
 * stores nothing. addSpaceForNum pads the number before it goes into the page URL.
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
import android.widget.Spinner;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.WebViewActivity;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;

/**
 * @Description: 船舶查询
 */
public class CheckShipActivity extends BaseActivity {
    /** 船舶编号输入编辑框	船舶中文名称输入框	船舶英文名称输入框 */
    private EditText consNoEt,zwName,YwName;
    /**
     * Decides whether the number is kept in preferences; its own state is saved with it under
     * remember_elec_username.
     */
    private CheckBox rememberConsNoCk;
    /**	查询按钮	搜索按钮*/
    private Button queryBtn,SarchBtn;
    private CheckBox isAutoPushCk;
    private Spinner hpzlSp;

    /*
     * (non-Javadoc)
     * @see com.talnolin.ganzhoulife.module.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // layout
        setContentView(R.layout.elecarrears);
        // componet
        consNoEt = (EditText) findViewById(R.id.consNoEt);
        zwName = (EditText) findViewById(R.id.shiNameCN);
        YwName = (EditText) findViewById(R.id.shipNameEN);
        
        rememberConsNoCk = (CheckBox) findViewById(R.id.rememberConsNoCk);
        // Before anything has been saved, this box defaults to checked, the auto box to unchecked
        // and the number to empty text.
        rememberConsNoCk.setChecked(this.isRememberUserName());
        isAutoPushCk = (CheckBox) findViewById(R.id.isAutoPushCk);
        isAutoPushCk.setChecked(isAutoPush());
        consNoEt.setText(this.getUserName());

        // listener
        queryBtn = (Button) findViewById(R.id.queryBtn);
        queryBtn.setOnClickListener(this);
        SarchBtn = (Button) findViewById(R.id.SeachShipBtn);
        SarchBtn.setOnClickListener(this);

        setTitle("船舶查询");
        setTitleLeftClickable(true);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, before the switch.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.queryBtn:

                if (CommonUtils.isNetworkAvailable(context)) {
                    String _consNo = consNoEt.getText().toString();
                    // "8888" is replaced by a fixed number before the blank check, so that input
                    // always passes it; the field still shows "8888".
                    if ("8888".equals(_consNo)) {
                        _consNo = "A271205001040";
                    }
                    // 验证空
                    if (CommonUtils.isBlank(_consNo)) {
                        showAlertDialog("验证出错","用船舶编号不能为空");
                        consNoEt.requestFocus();
                    } else {
                        // 保存到缓存
                        if (rememberConsNoCk.isChecked()) {
                            // Passing null instead removes the stored key, so the next load shows
                            // an empty field.
                            putUserName(_consNo);
                        } else {
                            putUserName(null);
                        }
                        // setAutoPush reads the field text, not _consNo, so the "8888"
                        // substitution does not reach the auto-query key.
                        setAutoPush(isAutoPushCk.isChecked());

                        Intent intent = new Intent(context, WebViewActivity.class);
                        Bundle b = new Bundle();
                        b.putString("title", "船舶查询");
                        // The number is padded on the right with spaces to 20 characters and
                        // followed by "/"; a 13-character number gets 7 spaces. The spaces are not
                        // URL-encoded.
                        b.putString("url", "http://www.shipquery.example/user/wapshipInfo.aspx?cbbh="+addSpaceForNum(_consNo, 20)+"/" );
                        intent.putExtras(b);
                        
                        this.startActivity(intent);
                    }
                } else {
                    Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.SeachShipBtn:
            	if (CommonUtils.isNetworkAvailable(context)) {
            		String strzwName = zwName.getText().toString();
            		// Only the English name is upper-cased, and that happens before both the
            		// length check and sending; the Chinese name goes as typed.
            		String strywName = YwName.getText().toString().toUpperCase();
            		String resultZWYW = strzwName+strywName;
            		// The length counts both names together, spaces included: "A" alone fails,
            		// while "A" plus "B" passes.
            		if(resultZWYW.length()<2){
            			showAlertDialog("验证信息","为确保查询准确，请输入至少两个字符");
            			zwName.requestFocus();
            		}else{
                     Intent intent = new Intent(context, CheckShipListActivity.class);
                     Bundle b = new Bundle();
                     // CheckShipListActivity reads these two extras in its onCreate and sends them
                     // with every page request.
                     b.putString("zwcm", strzwName );
                     b.putString("ywcm", strywName );
                     intent.putExtras(b);
                     
                     this.startActivity(intent);
            		}
            	}else {
                    Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
            	}
            	break;
            default:
                break;
        }
    }

    // //////////////////////////////////////////////////////////
    // PRIVATE
	/***
	 * 在右侧补空格直到达到指定长度
	 */
    public static String addSpaceForNum(String str, int strLength) {
        int strLen = str.length();
        if(strLen < strLength){
            // Appends one space per pass until the length reaches strLength; "AB" with 5 gives "AB
            // ", and a string already that long or longer comes back unchanged. str must not be
            // null.
            while(strLen < strLength){
                 StringBuffer sb = new StringBuffer();
                 sb.append(str).append(" ");
                 str = sb.toString();
                 strLen = str.length();
            } 
         }
        return str;
    }
    //    阅读USERNAME缓存 
    private String getUserName() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        return settings.getString("elec_username", "");
    }

    //    设置USERNAME缓存
    private void putUserName(String text) {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("elec_username", text);
        // The remember flag is written in the same commit as the number.
        editor.putBoolean("remember_elec_username", rememberConsNoCk.isChecked());
        editor.commit();
    }
    
    //    是否缓存USERNAME
    private boolean isRememberUserName() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        // Defaults to true, so the box starts ticked on a first visit.
        return settings.getBoolean("remember_elec_username", true);
    }

    //    设置自动查询
    private void setAutoPush(Boolean autoPush) {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String oldConsNo = consNoEt.getText().toString();
        // The box state, not the autoPush argument, decides; the raw field text is stored under
        // autopush_elec_consno.
        if(isAutoPushCk.isChecked()) {
            editor.putString("autopush_elec_consno", consNoEt.getText().toString());
        } else {
            // When unticked, the stored number is cleared only if it equals the current field
            // text, so a number saved from a different entry stays.
            if(oldConsNo.equals(getSharedPreferences("global", Context.MODE_PRIVATE).getString("autopush_elec_consno", "")))
                editor.putString("autopush_elec_consno", "");
        }
        editor.putBoolean("autopush_elec", isAutoPushCk.isChecked());
        editor.commit();
    }

    //    是否自动查询
    private boolean isAutoPush() {
        SharedPreferences settings = getSharedPreferences("global", Context.MODE_PRIVATE);
        return settings.getBoolean("autopush_elec", false);
    }
    
    // 号码种类
    class Hmzl {
	    /**
	     * A plain holder for a code and its value.
	     */
	    public Hmzl(String code, String value) {
	        super();
	        this.code = code;
	        this.value = value;
	    }
	    String code;
	    String value;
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
