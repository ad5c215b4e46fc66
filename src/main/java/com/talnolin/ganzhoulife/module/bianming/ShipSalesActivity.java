/*
 * Shows a filterable list of ship sale and purchase listings fetched from a web service. Four
 * spinners set the filters: ship age, sell or buy, type and flag. Each selection stores its choice
 * and reloads the first 20 rows through getDiscountList, which does nothing until the age, type
 * and flag spinners have each reported a selection. The service call runs in an AsyncTask. Its
 * result replaces discountList, the list the adapter renders, and its count of new rows decides
 * whether the next-page button shows. Pull-to-refresh and the search button reload 50 rows, and
 * tapping a row opens a detail screen for that listing.
 */
package com.talnolin.ganzhoulife.module.bianming;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alvitix.hkx.R;
import com.talnolin.ganzhoulife.GangzhouLifeApp;
import com.talnolin.ganzhoulife.TalnolinListView;
import com.talnolin.ganzhoulife.TalnolinListView.OnRefreshListener;
import com.talnolin.ganzhoulife.bean.cxw_normal_cbmm;
import com.talnolin.ganzhoulife.module.BaseActivity;
import com.talnolin.ganzhoulife.utils.CommonUtils;
import com.talnolin.ganzhoulife.vo.AreaCatalog;
import com.talnolin.ganzhoulife.vo.Bigstore;
import com.talnolin.ganzhoulife.vo.Discountcate;
import com.talnolin.ganzhoulife.ws.GanzhouLifeServices;
import com.talnolin.ganzhoulife.widget.LocalBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShipSalesActivity extends BaseActivity {
	private Spinner SorBySP,areaSp,bigStoreSp,discountCateSp;
	/**
	 * Like discountCateList and bigStoreList, this holds its spinner's entries in spinner order,
	 * so the selected position indexes it directly. Index 0 is the "all" entry added by its init
	 * method.
	 */
	private List<AreaCatalog> areaCatalogList;
	private List<String> SellOrByList;
	private List<Discountcate> discountCateList;
	private List<Bigstore> bigStoreList;
	private ArrayAdapter<String> areaAdapter,discountCateAdapter,bigStoreAdapter,disSellOrByAdapter;
	private TalnolinListView listView1;
	/**
	 * Holds the sell/buy spinner's position as text: "0" for sell listings and "1" for buy
	 * listings. It goes to the service as the last argument. It starts at "0", so unlike the other
	 * filters it needs no selection before the first fetch.
	 */
	private String strSorBy = "0";
	private ShipSalesAdapter discountAdpater;
	/**
	 * 当前所选类型
	 */
	private AreaCatalog currCatalog;
	/**
	 * 最后一次获取的记录数
	 */
	private int lastGetCnt = 0;
	/**
	 * This is the same list object the adapter was built with, so clearing and refilling it and
	 * then calling notifyDataSetChanged updates the rows shown.
	 */
	protected List<cxw_normal_cbmm> discountList;
	private View messageBar;
	private TextView messageTv,keywordEt;
	private Button searchBtn;
	private CheckBox searchCk;
	/**
	 * Stays null until the age spinner reports a selection. getDiscountList returns early while
	 * this, currCatalog or currBigStore is null.
	 */
	public Discountcate currDiscountCate;
	private Bigstore currBigStore;
	public HashMap<String,Bitmap> imagesCache = new HashMap<String,Bitmap>();
	/**
	 * The handler is created on the UI thread, so messages posted from the background task are
	 * handled there. It is also given to the LocalBar in onCreate. Code -1 shows the
	 * connection-failure toast. Code 20 puts msg.obj in the position text, or a no-position text
	 * when obj is null, and then swaps the progress view for the current-position view.
	 */
	public Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				try {
					Toast.makeText(getApplicationContext(), "无法连接到服务，请检查网络连接是否可用", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
				}
				break;
			case 20:
				if (msg.obj != null) {
					positionText.setText("" + msg.obj);
				} else {
					positionText.setText("没有获取到当前位置");
				}
				findViewById(R.id.positionProgress).setVisibility(View.GONE);
				findViewById(R.id.positionCurrent).setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_discount);
		setTitleLeftClickable(true);
		setTitle("船舶买卖");
		discountList = new ArrayList<cxw_normal_cbmm>();
		discountCateList = new ArrayList<Discountcate>();
		areaCatalogList = new ArrayList<AreaCatalog>();
		bigStoreList = new ArrayList<Bigstore>();
		SellOrByList = new ArrayList<String>();
		this.discountCateSp = (Spinner) findViewById(R.id.discountCateSp);
		discountCateSp.setOnItemSelectedListener(new SpinnerSelectedListener());
		initDiscountCateSp();
		this.SorBySP = (Spinner) findViewById(R.id.areaSorBy);
		SorBySP.setOnItemSelectedListener(new SpinnerSorBySpSelectedListener());
		initSorBySp();
		this.areaSp = (Spinner) findViewById(R.id.areaSp);
		areaSp.setOnItemSelectedListener(new AreaSpinnerSelectedListener());
		initAreaSp();
		this.bigStoreSp = (Spinner) findViewById(R.id.bigstoreSp);
		bigStoreSp.setOnItemSelectedListener(new BigstoreSpinnerSelectedListener());
		initBigStoreSp();
		keywordEt = (TextView) findViewById(R.id.keywordEt);
		searchBtn = (Button) findViewById(R.id.searchBtn);
		searchBtn.setOnClickListener(this);
		messageBar = findViewById(R.id.messageBar);
		messageTv = (TextView) findViewById(R.id.messageTv);
		positionText = (TextView) findViewById(R.id.positionText);
		positionRefresh = (Button) findViewById(R.id.positionRefresh);
		positionRefresh.setOnClickListener(this);
		((LocalBar) findViewById(R.id.localbar)).handler = messageHandler;
		listView1 = (TalnolinListView) findViewById(R.id.listView1);
		initListView1();
		// The next-page button stays hidden until a fetch returns at least 20 new rows.
		listView1.nextPageBtn.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		// The base class sees each click first; this method handles only the search button.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchBtn:
			// Start row 0 asks for the first 50 rows.
			getDiscountList(0,0,50);
			break;
		}
	}
	private void initListView1() {
		// Text resource id 0 is never read, because getView inflates its own item layout and does
		// not call the superclass.
		discountAdpater = new ShipSalesAdapter(getApplicationContext(), 0, discountList);
		listView1.setAdapter(discountAdpater);
		listView1.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// ArrayAdapter reports each row's list index as its id, so id indexes
						// discountList. The listing is passed to the detail screen as a
						// Serializable extra under "discount".
						cxw_normal_cbmm store = discountList.get((int) id);
						Intent intent = new Intent(context, ShipSalesDetailActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("discount", store);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
		listView1.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads from the first row with the current filters.
				getDiscountList(0,0,50);
			}
		});
		listView1.setOnNextPageListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The service takes a row count and no start row, so the next page asks for the
				// rows shown and 20 more. For example, with 40 rows shown this asks for 60.
				getDiscountList(0,discountList.size(),20);
			}
		});
	}
	/**
	 * 初始化船龄下拉框
	 */
	private void initDiscountCateSp() {
		// The list is cleared first so that a repeat call does not duplicate entries. The "all"
		// entry at index 0 comes before the app's preloaded categories, which keeps spinner
		// positions aligned with list indexes.
		discountCateList.clear();
		discountCateList.add(0,new Discountcate("","所有船龄"));
		
		discountCateList.addAll(GangzhouLifeApp.initDataset.getDiscountcates());
		// The name array is built from the finished list, so spinner entry i always matches
		// discountCateList.get(i).
		String[] areas = new String[discountCateList.size()];
		for(int i=0;i<discountCateList.size();i++){
			areas[i] = discountCateList.get(i).getName();
		}
		discountCateAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
		discountCateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		discountCateSp.setAdapter(discountCateAdapter);
	}
	
	/*
	 * 初始化买卖类型下拉框
	 */
	private void initSorBySp() {
		SellOrByList.clear();
		SellOrByList.add("卖船信息");
		String[] areas = new String[]{"卖船信息","买船信息"};
		// The spinner shows the fixed two-item array, not SellOrByList, so its position alone sets
		// strSorBy.
		disSellOrByAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
		disSellOrByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		SorBySP.setAdapter(disSellOrByAdapter);
	}
	
	/**
	 * 初始化类型下拉框
	 */
	private void initAreaSp() {
		// Built the same way as the age list: cleared, an "all" entry at 0, then the preloaded
		// catalogs, then a parallel name array.
		areaCatalogList.clear();
		areaCatalogList.add(0,new AreaCatalog("","所有类型"));
		
		areaCatalogList.addAll(GangzhouLifeApp.initDataset.getAreaCatalogs());
		String[] areas = new String[areaCatalogList.size()];
		for(int i=0;i<areaCatalogList.size();i++){
			areas[i] = areaCatalogList.get(i).getName();
		}
		areaAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
		areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		areaSp.setAdapter(areaAdapter);
	}
	/**
	 * 初始化船旗下拉框
	 */
	private void initBigStoreSp() {
		bigStoreList.clear();
		bigStoreList.add(0,new Bigstore("","所有船旗"));
		String[] ss = new String[bigStoreList.size()];
		// Flag entries are gathered from every area catalog's bigstores and appended in catalog
		// order. A catalog with a null list adds nothing.
		List<AreaCatalog> list = GangzhouLifeApp.initDataset.getAreaCatalogs();
		for (AreaCatalog areaCatalog : list) {
			if(areaCatalog.getBigstores()!=null)
				bigStoreList.addAll(areaCatalog.getBigstores());
		}
		String[] areas = new String[bigStoreList.size()];
		for(int i=0;i<bigStoreList.size();i++){
			areas[i] = bigStoreList.get(i).getStorename();
		}
		bigStoreAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areas);
		bigStoreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bigStoreSp.setAdapter(bigStoreAdapter);
	}
	class AreaSpinnerSelectedListener implements OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	// Any filter change restarts from the first 20 rows. The result replaces the list and
	    	// is not appended to it.
	    	currCatalog = areaCatalogList.get(position);
	    	getDiscountList(0,0,20);
	    	
	    }

		public void onNothingSelected(AdapterView<?> parent) {
	    }
	}
	class BigstoreSpinnerSelectedListener implements OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	currBigStore = bigStoreList.get(position);
	    	getDiscountList(0,0,20);
	    }
		public void onNothingSelected(AdapterView<?> parent) {
	    }
	}
	class SpinnerSelectedListener implements OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	currDiscountCate = discountCateList.get(position);
	    	getDiscountList(0,0,20);
	    }

		public void onNothingSelected(AdapterView<?> parent) {
	    }
	}
	class SpinnerSorBySpSelectedListener implements OnItemSelectedListener {
	    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	    	// Position 0 means sell listings and 1 means buy listings, matching the array in
	    	// initSorBySp.
	    	strSorBy = position+"";
	    	getDiscountList(0,0,20);
	    }

		public void onNothingSelected(AdapterView<?> parent) {
	    }
	}
	class ShipSalesAdapter extends ArrayAdapter{
		private LayoutInflater inflater;
		List<cxw_normal_cbmm> storeList;
    	/**
    	 * objects is kept as storeList and also handed to ArrayAdapter, which keeps that list.
    	 * This way getCount and getView follow changes made to discountList.
    	 */
    	public ShipSalesAdapter(Context context, int textViewResourceId,
				List<cxw_normal_cbmm> objects) {
			super(context, textViewResourceId, objects);
			this.storeList = objects;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
    	 
        @Override
        public int getCount() {
        	return super.getCount();
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	
			// A recycled row is reused, so each field below is set on every call, including the
			// date text, which is cleared when blank.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.shop_discount_item, null);
			}
			
			// With no listings, the inflated row is returned unfilled.
			if(storeList.size()==0){
				return convertView;
			}
			
			cxw_normal_cbmm module = storeList.get(position);
			TextView nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			TextView storeNameTv = (TextView) convertView.findViewById(R.id.storeNameTv);
			TextView catenameTv = (TextView) convertView.findViewById(R.id.catenameTv);
			TextView effectiveDateTv = (TextView) convertView.findViewById(R.id.effectiveDateTv);
			TextView descriptionTv = (TextView) convertView.findViewById(R.id.descriptionTv);
			TextView areaTv = (TextView) convertView.findViewById(R.id.areaTv);
			// Listing fields fill views that carry shop-style ids: ship number, type, second type,
			// build place and contact person.
			nameTv.setText(module.getShip_num());
			storeNameTv.setText(module.getShip_type());
			catenameTv.setText(module.getShip_dtype());
			if(!CommonUtils.isBlank(module.getAddtime())){
				effectiveDateTv.setText("发布时间:"+module.getAddtime());
			}else{
				effectiveDateTv.setText("");
			}
			descriptionTv.setText(module.getShip_bplace());
			areaTv.setText(module.getShip_person());

			ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView1);
			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Every row shows the same placeholder image, and no per-listing picture is loaded.
			imageView.setImageResource(R.drawable.shipnoname);
			convertView.setTag(position);
			return convertView;
		}
    }
	/**
	 * 获取船舶买卖信息,并填充到listview
	 */
	public void getDiscountList(Integer distance, int startrow,int limitrow) {
		// Without a network the request is skipped, and both the list and the refresh state are
		// left as they were.
		if(!CommonUtils.isNetworkAvailable(context)){
			Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
			return;
		}
		// A null filter means its spinner has not reported a selection yet. This return comes
		// before the refresh state is set, so no refresh indicator is started.
		if(currCatalog==null||currDiscountCate==null||currBigStore==null) return;
		listView1.changeStateToRefreshing();
		new AsyncTask<Void, Void, Void>() {
            // the rows fetched: discountList, which the adapter holds, changes only on the UI thread
            List<cxw_normal_cbmm> rows;
            @Override
            protected Void doInBackground(Void... params) {
                try{
                	GanzhouLifeServices svr = new GanzhouLifeServices();
                	// The first argument is the total row count wanted, startrow plus limitrow. A
                	// filter change asks for 0+20=20 rows. The two empty strings are passed as
                	// they stand, followed by the type, age and flag ids and the sell/buy flag.
                	List<cxw_normal_cbmm> response = svr.getSBShiplist(String.valueOf(startrow+limitrow),
                			"", "", String.valueOf(currCatalog.getId()), String.valueOf(currDiscountCate.getId()),
                			String.valueOf(currBigStore.getId()),strSorBy);
                	// The rows past startrow are new. Recorded for onPostExecute, which uses it to
                	// decide whether another page may exist.
                	lastGetCnt = response.size()-startrow;
                	rows = response;
                }catch(Exception e){
                	e.printStackTrace();
                	// The toast must run on the UI thread, so the failure is posted to
                	// messageHandler. rows stays null and lastGetCnt keeps its previous value.
                	Message message = new Message();
					message.what = -1;
					messageHandler.sendMessage(message);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            	try{
            	if(rows!=null){
            		// The answer holds every row from the first, so it replaces the list. The clear
            		// happens only after the service call returns. If the call throws, the rows
            		// already shown are kept.
            		discountList.clear();
            	}
            	if(rows!=null && rows.size()!=0){
            		discountList.addAll(rows);
            	}
            	// An empty result shows the message bar. When the search box is checked, the
            	// message quotes the keyword field's text.
            	if(discountList.size()<=0){
            		if(searchCk.isChecked())
            			messageTv.setText("未搜索到含\""+keywordEt.getText()+"\"的信息，请重新输入");
            		else
            			messageTv.setText("未找到相关信息");
            		messageBar.setVisibility(View.VISIBLE);
            	}else{
            		messageBar.setVisibility(View.GONE);
            	}
            	discountAdpater.notifyDataSetChanged();
        		listView1.onRefreshComplete();
        		// Fewer than 20 new rows means no further page. For example, a 50-row refresh that
        		// returns 35 still shows the button, while a page that brings 12 more hides it.
        		if(lastGetCnt<20){
        			listView1.nextPageBtn.setVisibility(View.GONE);
        		}else{
        			listView1.nextPageBtn.setVisibility(View.VISIBLE);
        		}
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }
        }.execute();
	
	}
	@Override
	public void buildCutomeTitle() {
		// The custom title feature is requested before this method's setContentView, as Android
		// requires. searchCk is assigned here and read by onPostExecute to choose the empty-list
		// message.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.home);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.shop_title_bar);//自定义标题   

		titleTitleTv = (TextView)findViewById(R.id.title_title);
		titleLeftRl = (RelativeLayout)findViewById(R.id.title_left);
		titleLeftImg = (ImageView)findViewById(R.id.title_left_img);
		searchCk = (CheckBox)findViewById(R.id.searchCk);
		final ImageView searchImg = (ImageView)findViewById(R.id.searchImg);
		searchCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checking the title-bar box shows the search bar and flips the arrow up.
				// Unchecking it hides the bar and flips the arrow down.
				if(isChecked){   
					searchImg.setImageResource(R.drawable.title_arrow_up);
					findViewById(R.id.searchBar).setVisibility(View.VISIBLE);
				}else{
					searchImg.setImageResource(R.drawable.title_arrow_down);
					findViewById(R.id.searchBar).setVisibility(View.GONE);
					CommonUtils.isBlank(keywordEt.getText().toString());
				}
			}
		});
	}
}
