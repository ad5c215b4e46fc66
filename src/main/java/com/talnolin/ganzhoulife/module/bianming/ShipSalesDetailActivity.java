/*
 * Shows a read-only detail page for one ship listing that another screen hands over in the
 * launching intent. onCreate does all the work in one pass. It reads the listing, titles the page
 * with its ship number, looks up each field view in the ship_info_detail layout, and copies the
 * listing's matching value into it. Nothing is fetched from the network, and nothing changes after
 * the screen is built.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.os.Bundle;
import android.widget.TextView;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.bean.cxw_normal_cbmm;
import com.talnolin.ganzhoulife.module.BaseActivity;

public class ShipSalesDetailActivity extends BaseActivity
{
    /**
     * One TextView per listing field. The name of each view matches both its layout id and the
     * getter whose value it shows.
     */
    private TextView Id,userid,addtime,updatetime,s_state,ship_bdate,ship_cdate,ship_ldun,ship_qdun,ship_person,ship_phone,ship_num,ship_type,ship_price,ship_bplace,ship_width,ship_dlong,ship_xwd,ship_xhg,ship_grade;
    private TextView ship_full,ship_zdun,ship_jdun,ship_zdo,ship_zp,ship_zx,ship_zts,ship_fx,ship_fts,ship_fdo,ship_fp,ship_tjdate,ship_dyq,ship_desc,ship_cplace,ship_flag,ship_port,ship_dtype,ship_stuff,ship_area,ship_power,ship_xw,ship_kw,ship_hs,ship_cks,ship_hd;

    /**
     * The listing being shown. It is set once in onCreate from the intent extras and read by every
     * setText call after that.
     */
    private cxw_normal_cbmm discount;
    /**
     * Builds the whole screen in order: first the layout, then the listing, then the view lookups,
     * then the values. The lookups must come after setContentView, or findViewById finds nothing
     * to search.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ship_info_detail);
        this.setTitleLeftClickable(true);
        // The caller must put a Serializable cxw_normal_cbmm into the extras under the key
        // "discount". getExtras() returns null when the intent has no extras, so this line needs
        // the caller to have added some.
        discount = (cxw_normal_cbmm) this.getIntent().getExtras().getSerializable("discount");
        // The title is "详情：" followed by the ship number. The same number also appears in the
        // ship_num view further down.
        this.setTitle("详情："+discount.getShip_num());
        // Each view is found by an id with the same name as its field. A view that the layout
        // lacks comes back as null here, and its setText call below then fails.
        ship_type=(TextView)findViewById(R.id.ship_type);
        ship_bplace=(TextView)findViewById(R.id.ship_bplace);
        ship_bdate = (TextView)findViewById(R.id.ship_bdate);
        ship_cplace=(TextView)findViewById(R.id.ship_cplace);
        ship_cdate=(TextView)findViewById(R.id.ship_cdate);
        ship_flag=(TextView)findViewById(R.id.ship_flag);
        ship_port=(TextView)findViewById(R.id.ship_port);
        ship_grade=(TextView)findViewById(R.id.ship_grade);
        ship_area=(TextView)findViewById(R.id.ship_area);
        ship_stuff=(TextView)findViewById(R.id.ship_stuff);
        ship_width=(TextView)findViewById(R.id.ship_width);
        ship_dlong=(TextView)findViewById(R.id.ship_dlong);
        ship_xwd=(TextView)findViewById(R.id.ship_xwd);
        ship_xhg=(TextView)findViewById(R.id.ship_xhg);
        ship_full=(TextView)findViewById(R.id.ship_full);
        ship_zdun=(TextView)findViewById(R.id.ship_zdun);
        ship_jdun=(TextView)findViewById(R.id.ship_jdun);
        ship_qdun=(TextView)findViewById(R.id.ship_qdun);
        ship_ldun=(TextView)findViewById(R.id.ship_ldun);
        ship_power=(TextView)findViewById(R.id.ship_power);
        ship_xw=(TextView)findViewById(R.id.ship_xw);
        ship_kw=(TextView)findViewById(R.id.ship_kw);
        ship_hs=(TextView)findViewById(R.id.ship_hs);
        ship_cks=(TextView)findViewById(R.id.ship_cks);
        ship_hd=(TextView)findViewById(R.id.ship_hd);
        ship_zx=(TextView)findViewById(R.id.ship_zx);
        ship_zts=(TextView)findViewById(R.id.ship_zts);
        ship_zdo=(TextView)findViewById(R.id.ship_zdo);
        ship_zp=(TextView)findViewById(R.id.ship_zp);
        ship_fx=(TextView)findViewById(R.id.ship_fx);
        ship_fts=(TextView)findViewById(R.id.ship_fts);
        ship_fdo=(TextView)findViewById(R.id.ship_fdo);
        ship_fp=(TextView)findViewById(R.id.ship_fp);
        ship_tjdate=(TextView)findViewById(R.id.ship_tjdate);
        ship_dyq=(TextView)findViewById(R.id.ship_dyq);
        ship_price=(TextView)findViewById(R.id.ship_price);
        ship_desc=(TextView)findViewById(R.id.ship_desc);
        ship_person=(TextView)findViewById(R.id.ship_person);
        ship_phone=(TextView)findViewById(R.id.ship_phone);
        ship_num=(TextView)findViewById(R.id.ship_num);

        // Copies each listing value into the view of the same name, one getter per view. Views
        // that were looked up but get no value here would keep whatever text the layout sets.
        ship_type.setText(discount.getShip_type());
        ship_bplace.setText(discount.getShip_bplace());
        ship_bdate.setText(discount.getShip_bdate());
        ship_cplace.setText(discount.getShip_cplace());
        ship_cdate.setText(discount.getShip_cdate());
        ship_flag.setText(discount.getShip_flag());
        ship_port.setText(discount.getShip_port());
        ship_grade.setText(discount.getShip_grade());
        ship_area.setText(discount.getShip_area());
        ship_stuff.setText(discount.getShip_stuff());
        ship_width.setText(discount.getShip_width());
        ship_dlong.setText(discount.getShip_dlong());
        ship_xwd.setText(discount.getShip_xwd());
        ship_xhg.setText(discount.getShip_xhg());
        ship_full.setText(discount.getShip_full());
        ship_zdun.setText(discount.getShip_zdun());
        ship_jdun.setText(discount.getShip_jdun());
        ship_qdun.setText(discount.getShip_qdun());
        ship_ldun.setText(discount.getShip_ldun());
        ship_power.setText(discount.getShip_power());
        ship_xw.setText(discount.getShip_xw());
        ship_kw.setText(discount.getShip_kw());
        ship_hs.setText(discount.getShip_hs());
        ship_cks.setText(discount.getShip_cks());
        ship_hd.setText(discount.getShip_hd());
        ship_zx.setText(discount.getShip_zx());
        ship_zts.setText(discount.getShip_zts());
        ship_zdo.setText(discount.getShip_zdo());
        ship_zp.setText(discount.getShip_zp());
        ship_fx.setText(discount.getShip_fx());
        ship_fts.setText(discount.getShip_fts());
        ship_fdo.setText(discount.getShip_fdo());
        ship_fp.setText(discount.getShip_fp());
        ship_tjdate.setText(discount.getShip_tjdate());
        ship_dyq.setText(discount.getShip_dyq());
        ship_price.setText(discount.getShip_price());
        ship_desc.setText(discount.getShip_desc());
        ship_person.setText(discount.getShip_person());
        ship_phone.setText(discount.getShip_phone());
        ship_num.setText(discount.getShip_num());

    }
}
