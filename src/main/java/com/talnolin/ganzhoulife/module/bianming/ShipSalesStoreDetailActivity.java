/*
 * Shows one discount store, using a fetch-then-fill sequence. onCreate takes a partial
 * DiscountStore from the intent under "store", binds the views, and calls getDetail. getDetail
 * asks the web service for the full record by id and store type. On a non-null result it replaces
 * discountStore and calls initPage to fill the views and build imageList. onClick reads that list
 * when picView is tapped and opens PictureBrowseActivity with it. Before the response arrives
 * imageList is null, so a tap does nothing.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.picbrowse.PictureBrowseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.DiscountStore;
import com.talnolin.ganzhoulife.vo.GetDiscountDetailResponse;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServicesAsyncTask;
import com.talnolin.ganzhoulife.ws.ServiceCallbackListener;

import java.util.ArrayList;

public class ShipSalesStoreDetailActivity extends BaseActivity{

    /**
     * morePicTv shows the image count and is made visible only when at least one image URL exists.
     */
    private TextView nameTv,areaTv,catenameTv,addressTv,telTv,descriptionTv,morePicTv;
    private ImageView imageView1;
    private View picView;

    /**
     * Full image URLs handed to the picture browser. It stays null until initPage runs.
     */
    private ArrayList<String> imageList;
    /**
     * Starts as the summary passed in by the caller and is overwritten by the fuller record from
     * the service.
     */
    private DiscountStore discountStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.shop_discount_shop_detail);
        discountStore = (DiscountStore) this.getIntent().getExtras().getSerializable("store");
        this.setTitleLeftClickable(true);
        nameTv = (TextView) findViewById(R.id.nameTv);
        areaTv = (TextView) findViewById(R.id.areaTv);
        catenameTv = (TextView) findViewById(R.id.catenameTv);
        addressTv = (TextView) findViewById(R.id.addressTv);
        telTv = (TextView) findViewById(R.id.telTv);
        descriptionTv = (TextView) findViewById(R.id.descriptionTv);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        picView = findViewById(R.id.picView);
        // The activity is its own click listener. The picView case is handled in onClick below.
        picView.setOnClickListener(this);
        morePicTv = (TextView) findViewById(R.id.morePicTv);
        // Runs last, so that every view field is bound before the asynchronous callback can call
        // initPage.
        getDetail();
    }

    // 获取打折详情
    public void getDetail() {
        // Without a network the method shows a toast and returns before any request. The page then
        // keeps its empty layout and the title never changes.
        if (!CommonUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
            return;
        }
        GanzhouLifeServicesAsyncTask svr = new GanzhouLifeServicesAsyncTask(this, "正在查询...", "服务器错误");
        // The lookup needs both the id and the store type of the passed-in summary. The callback
        // runs only after the task finishes.
        svr.getdiscountdetail(discountStore.getId(), discountStore.getStoretype(), new ServiceCallbackListener() {
            @Override
            public void callback(Object result) {
                // A null result leaves the page unfilled. A non-null one is cast to
                // GetDiscountDetailResponse, and its store replaces the summary.
                if (result != null) {
                    GetDiscountDetailResponse response = (GetDiscountDetailResponse) result;
                    discountStore = response.getDiscountshop();
                    initPage();
                }
            }

            @Override
            public void failure(Object Reason) {
            }
        });

    }

    // 初始化详情界面
    public void initPage() {
        // The page title and nameTv both show the store's username.
        this.setTitle(discountStore.getUsername());

        nameTv.setText(discountStore.getUsername());
        areaTv.setText(discountStore.getRegionname());
        catenameTv.setText(discountStore.getCatename());
        addressTv.setText(discountStore.getAddress());
        telTv.setText(discountStore.getPhone());
        descriptionTv.setText(discountStore.getBusinessinfo());
        // The list is built fresh on each call, so a second initPage does not keep URLs from the
        // first.
        imageList = new ArrayList<String>();
        // Only the logo is used. A relative path is prefixed with serverBasePathUrl and used both
        // to load the thumbnail and as the list entry.
        if (!CommonUtils.isBlank(discountStore.getImagelogo())) {
            String imageUrl = CommonUtils.serverBasePathUrl + discountStore.getImagelogo();
            CommonUtils.loadImage(imageView1,imageUrl );
            imageList.add(CommonUtils.serverBasePathUrl + discountStore.getImagelogo());
        }

        // The list holds at most the one logo URL, so the label reads "共1张 " when a logo exists.
        // Without a logo the label's visibility is left as the layout sets it.
        if (imageList.size() > 0) {
            morePicTv.setVisibility(View.VISIBLE);
            morePicTv.setText("共" + imageList.size() + "张 ");
        }
    }

    @Override
    public void onClick(View v) {
        // The base activity sees the click first, then the picView case runs here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.picView:
                Intent pictureBrowseIntent = new Intent(context, PictureBrowseActivity.class);
                Bundle pictureBrowseBundle = new Bundle();
                // Nothing opens until initPage has built a non-empty list.
                if (imageList != null && imageList.size() > 0) {
                    String[] ss = imageList.toArray(new String[imageList.size()]);
                    // The browser gets the URL list under "images" and the store name under
                    // "title".
                    pictureBrowseBundle.putStringArrayList("images", imageList);
                    pictureBrowseBundle.putString("title", discountStore.getUsername());
                    pictureBrowseIntent.putExtras(pictureBrowseBundle);
                    this.startActivity(pictureBrowseIntent);
                }
                break;
            default:
                break;
        }
    }
}
