/*
 * Shows a list of either job-seeker résumés or recruitment posts, filtered by three spinners and
 * an optional keyword, with a fourth spinner that switches between the two kinds. Each filter
 * spinner stores its chosen item and calls getDiscountList, which does nothing until all three
 * filter fields are set. It then runs an AsyncTask that queries GanzhouLifeServices and converts
 * recruitment rows into the job-seeker bean, so one adapter can show both kinds. Results land in
 * discountList, the list CrewJobsAdapter also holds, on the UI thread. Tapping a row opens
 * WebViewActivity on a detail page, and messageHandler shows service failures and position updates
 * posted by LocalBar.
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
import com.talnolin.ganzhoulife.WebViewActivity;
import com.talnolin.ganzhoulife.bean.cxw_normal_listqz;
import com.talnolin.ganzhoulife.bean.cxw_normal_listzp;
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

public class CrewJobsActivity extends BaseActivity {
	
	private TextView keywordEt;
	private Button searchBtn;
	
	private View messageBar;
	private TextView messageTv; 
	
	private TalnolinListView listView1;
	/**
	 * The same List instance is handed to the adapter in initListView1 and is never reassigned,
	 * only cleared and appended to, so notifyDataSetChanged is enough for the list to show new
	 * rows.
	 */
	protected List<cxw_normal_listqz> discountList;

	private CrewJobsAdapter discountAdpater;
	
	/**
	 * Size of the last raw server response, taken before already-shown rows are trimmed;
	 * onPostExecute hides the next-page button when it is below 20.
	 */
	private int lastGetCnt = 0;
	
	private Spinner discountCateSp;
	private Spinner areaSp;
	private Spinner SorBySP;
	private List<String> SellOrByList;
	private ArrayAdapter<String> disSellOrByAdapter;
	private List<Discountcate> discountCateList;
	private ArrayAdapter<String> discountCateAdapter;
	private ArrayAdapter<String> areaAdapter; 
	private List<AreaCatalog> areaCatalogList;
	private List<Bigstore> bigStoreList;
	
	private Spinner bigStoreSp;
	/**
	 * These three stay null until each spinner's selection callback first runs, and
	 * getDiscountList returns early while any is null.
	 */
	private AreaCatalog currCatalog;
	public Discountcate currDiscountCate;
	private Bigstore currBigStore;
	private ArrayAdapter<String> bigStoreAdapter; 
	
	private CheckBox searchCk;
	
	// "0" = job-seeker list, "1" = recruitment list
	private String strSorBy = "0";
	
	//批量请求的图片缓存数据
	public HashMap<String,Bitmap> imagesCache = new HashMap<String,Bitmap>();
	/**
	 * The backing lists are created before the init methods run because those methods fill them,
	 * and each listener is attached before its adapter. A Spinner reports its initial selection
	 * after layout, so the first load comes from those callbacks once all three filters are set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.shop_discount);
		setTitleLeftClickable(true);
		setTitle("求职招聘");
		
		discountList = new ArrayList<cxw_normal_listqz>();
		discountCateList = new ArrayList<Discountcate>();
		areaCatalogList = new ArrayList<AreaCatalog>();
		bigStoreList = new ArrayList<Bigstore>();
		SellOrByList = new ArrayList<String>();
		
		discountCateSp = (Spinner) findViewById(R.id.discountCateSp);
		discountCateSp.setOnItemSelectedListener(new SpinnerSelectedListener());
		initDiscountCateSp();
		
		SorBySP = (Spinner) findViewById(R.id.areaSorBy);
		SorBySP.setOnItemSelectedListener(new SpinnerSorBySpSelectedListener());
		initSorBySp();
		areaSp = (Spinner) findViewById(R.id.areaSp);
		areaSp.setOnItemSelectedListener(new AreaSpinnerSelectedListener());
		initAreaSp();
		
		bigStoreSp = (Spinner) findViewById(R.id.bigstoreSp);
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
		
		// Kept hidden until a response of at least 20 rows arrives.
		listView1.nextPageBtn.setVisibility(View.GONE);
	}
	

	/**
	 * A search always replaces the list with up to 50 rows starting at row 0, using whatever
	 * keyword and filters are current.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchBtn:
			getDiscountList(0, 0, 50);
			break;
		default:
			break;
		}
	}

	
	/**
	 * storeList is the activity's discountList, so its size and order match what the ListView
	 * shows.
	 */
	class CrewJobsAdapter extends ArrayAdapter<cxw_normal_listqz> {
		
		private LayoutInflater inflater;
		List<cxw_normal_listqz> storeList;
		public CrewJobsAdapter(Context context,
				int textViewResourceId,
				List<cxw_normal_listqz> objects) {
			super(context, textViewResourceId, objects);
			storeList = objects;
			inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return super.getCount();
		}

		/**
		 * Labels depend on strSorBy at bind time, and in recruitment mode the bean's fields hold
		 * recruitment values copied in doInBackground. For example, getPer_cn holds the position
		 * name rather than a person's name.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.crew_job_item, null);
			}
			// With an empty list the row is returned inflated but unbound.
			if(storeList.size() == 0)
				return convertView;
			
			
			cxw_normal_listqz module = storeList.get(position);
			
			
			TextView view = (TextView)convertView.findViewById(R.id.nameTv);
			TextView CrewNameTv = (TextView) convertView.findViewById(R.id.CrewNameTv);
			TextView CrewAgeTv = (TextView) convertView.findViewById(R.id.CrewAgeTv);
			TextView CrewPosTv = (TextView) convertView.findViewById(R.id.CrewPosTv);
			TextView CrewpgrTv = (TextView) convertView.findViewById(R.id.CrewpgrTv);
			TextView CrewExpTv = (TextView) convertView.findViewById(R.id.CrewExpTv);
			TextView CrewStypeTv = (TextView) convertView.findViewById(R.id.CrewStypeTv);
			
			TextView CrewWmoTv = (TextView) convertView.findViewById(R.id.CrewWmoTv);
			TextView CrewDomTv = (TextView) convertView.findViewById(R.id.CrewDomTv);
			TextView CrewLdateTv = (TextView) convertView.findViewById(R.id.CrewLdateTv);
			
			if(strSorBy.equals("1")){
				CrewNameTv.setText("招聘职位: "+module.getPer_cn());
				CrewAgeTv.setText("证       书: "+module.getPer_age());
				CrewPosTv.setText("船舶类型: "+module.getPer_pos_name());
				CrewpgrTv.setText("总        吨: "+module.getPer_pgr_name());
				CrewExpTv.setText("航        线: "+module.getPer_exp_name());
				CrewStypeTv.setText("船员招聘企业: "+module.getPer_stype_name());
				CrewWmoTv.setText("发布时间: "+module.getPer_wmo());
				// Recruitment rows carry no origin or update date, so both views are hidden; the
				// other branch makes them visible again for recycled rows.
				CrewDomTv.setVisibility(View.GONE);
				CrewLdateTv.setVisibility(View.GONE);
				
			}else{
				CrewNameTv.setText("姓      名: "+module.getPer_cn());
				CrewAgeTv.setText("年        龄: "+module.getPer_age());
				CrewPosTv.setText("应聘岗位: "+module.getPer_pos_name());
				CrewpgrTv.setText("证        书: "+module.getPer_pgr_name());
				CrewExpTv.setText("经        验: "+module.getPer_exp_name());
				CrewStypeTv.setText("船舶类型: "+module.getPer_stype_name());
				CrewWmoTv.setText("期望月薪: "+module.getPer_wmo());
				
				CrewDomTv.setText("籍        贯: "+module.getPer_napl());
				CrewLdateTv.setText("更新日期: "+module.getRem_ldate());
				// a row last bound in recruitment mode had these two hidden
				CrewDomTv.setVisibility(View.VISIBLE);
				CrewLdateTv.setVisibility(View.VISIBLE);
			 }
			
			convertView.setTag(position);
			return convertView;
		}

	      
	}
	
	private void initListView1(){
		// The adapter is built on discountList itself, so every later change to that list shows up
		// after notifyDataSetChanged.
		discountAdpater = new CrewJobsAdapter(getApplicationContext(), 0, discountList);
		listView1.setAdapter(discountAdpater);
		
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// ArrayAdapter reports each item's index as its id, so this reads the tapped row's
				// bean by its index in discountList.
				cxw_normal_listqz store = discountList.get((int)id);
				String title="";
				String url="";
			    // In job-seeker mode the detail page is keyed by per id. In recruitment mode it is
			    // keyed by user id, which there holds the rec id copied during conversion.
			    if(strSorBy.equals("0")){
			    	title="船员简历信息";
			        url = "http://www.crew-portal.example/user/Job/admin/wap_sal_view.aspx?perid="+store.getPer_id();

			    }else{
			    	title="招聘信息";
			        url = "http://www.crew-portal.example/user/Job/admin/wap_RecruitView.aspx?recid="+store.getUser_id();

			    }
				 
				Intent intent = new Intent(context, WebViewActivity.class);
				Bundle b = new Bundle();
				b.putString("title", title);
				b.putString("url",url);
				intent.putExtras(b);
				startActivity(intent);
			}
		});
		
		listView1.setonRefreshListener(new TalnolinListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh reloads from row 0 with 50 rows, the same as the search button.
				getDiscountList(0,0,50);
			}
		});
		
		listView1.setOnNextPageListener(new TalnolinListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Appends the next 20 rows starting after those shown. For example, after a 20-row
				// spinner load startrow is 20, the requested page is 20/20+1 = 2, and 20 % 20 = 0
				// rows are skipped.
				getDiscountList(0,discountList.size(),20);
			}
		});
	}
	
	  //确定spinner 显示的内容
		private void initDiscountCateSp() {
			// Index 0 is a placeholder labelled as unrestricted. The spinner labels are built in
			// list order, so a spinner position is also an index into discountCateList.
			discountCateList.clear();
			discountCateList.add(0,new Discountcate("", "不限证书"));
			discountCateList.addAll(GangzhouLifeApp.initDataset.getDiscountcates());
			String[] areas = new String[discountCateList.size()];
			for (int i = 0; i < discountCateList.size(); i++) {
				areas[i] = discountCateList.get(i).getName();
			}
			discountCateAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, areas);
			discountCateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			discountCateSp.setAdapter(discountCateAdapter);
		}
		
		//求职/招聘类型选择
		private void initSorBySp() {
			SellOrByList.clear();
			SellOrByList.add("求职信息");
			// The listener turns spinner position 0 or 1 into strSorBy "0" or "1", so this order
			// fixes which mode each label selects.
			String[] areas = {"求职信息","招聘信息"};
			disSellOrByAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, areas);
			disSellOrByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			SorBySP.setAdapter(disSellOrByAdapter);
		}

		//确定spinner 显示的内容
		private void initAreaSp() {
			areaCatalogList.clear();
			// Same layout as the certificate spinner: a placeholder at index 0 followed by the
			// area catalogs, with labels in list order.
			areaCatalogList.add(0,new AreaCatalog("", "不限职能"));
			areaCatalogList.addAll(GangzhouLifeApp.initDataset.getAreaCatalogs());
			String[] areas = new String[areaCatalogList.size()];
			for (int i = 0; i < areaCatalogList.size(); i++) {
				areas[i] = areaCatalogList.get(i).getName();
			}
			areaAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, areas);
			areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			areaSp.setAdapter(areaAdapter);
		}
		 
		//确定spinner 显示的内容
		private void initBigStoreSp() {
			bigStoreList.clear();
			bigStoreList.add(0,new Bigstore("", "不限船型"));
			String[] ss = new String[bigStoreList.size()];

			// Collects the bigstores of every area catalog, skipping catalogs whose list is null,
			// regardless of which area is selected.
			List<AreaCatalog> list = GangzhouLifeApp.initDataset.getAreaCatalogs();
			for (AreaCatalog areaCatalog : list) {
				if(areaCatalog.getBigstores()!=null)
					bigStoreList.addAll(areaCatalog.getBigstores());
			}
			String[] areas = new String[bigStoreList.size()];
			for (int i = 0; i < bigStoreList.size(); i++) {
				areas[i] = bigStoreList.get(i).getStorename();
			}
			bigStoreAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, areas);
			bigStoreAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			bigStoreSp.setAdapter(bigStoreAdapter);
		}
		
		class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				// Any change of filter reloads 20 rows from row 0, replacing the list.
				currDiscountCate = discountCateList.get(position);
				getDiscountList(0, 0, 20);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		}
		
		class SpinnerSorBySpSelectedListener implements AdapterView.OnItemSelectedListener {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
				// Switching mode also reloads from row 0, so rows of the old mode are cleared once
				// the new response arrives.
				strSorBy = position+"";
			    getDiscountList(0, 0, 20);
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
				
		}
		
		class AreaSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			    currCatalog = areaCatalogList.get(position);
			    getDiscountList(0, 0, 20);
			}
				public void onNothingSelected(AdapterView<?> parent) {
			}
		}
		
		class BigstoreSpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {
			    currBigStore = bigStoreList.get(position);
			    getDiscountList(0, 0, 20);
			}
				public void onNothingSelected(AdapterView<?> parent) {
			}
		}
		
		/**
		 * Needs a network connection and all three filter fields set; otherwise it returns without
		 * touching the list. startrow selects the server page and decides whether the list is
		 * replaced (0) or appended to. limitrow is sent as the page size.
		 */
		public void getDiscountList(Integer distance,
				final int startrow, final int limitrow) {
			if (!CommonUtils.isNetworkAvailable(context)) {
				Toast.makeText(context, "找不到可用的网络联接", Toast.LENGTH_SHORT).show();
				return;
			} else if (currCatalog == null|| currDiscountCate == null||currBigStore == null) {
				return;
			}
			// Puts the list into its refreshing state before the task starts; onRefreshComplete in
			// onPostExecute ends it.
			listView1.changeStateToRefreshing();
			new AsyncTask<Void, Void, Void>() {
				// the rows fetched: discountList, which the adapter holds, changes only on the UI thread
				List<cxw_normal_listqz> rows;
				@Override
				protected Void doInBackground(Void... params) {
					try {
						GanzhouLifeServices svr = new GanzhouLifeServices();
						List<cxw_normal_listqz> response = new ArrayList<cxw_normal_listqz>();
				
					 // The page number sent is startrow/20+1, so startrow 0 asks for page 1 and
					 // startrow 40 asks for page 3.
					 if(strSorBy.equals("1")){
						 // 招聘信息映射到求职列表项的字段上显示
						 List<cxw_normal_listzp> response2 = svr.getlistzp(limitrow+"", currCatalog.getId()+"", currDiscountCate.getId()+"", currBigStore.getId()+"", "", keywordEt.getText().toString(), startrow/20+1+"");
						 for (int i=0;i<response2.size();i++){
							 // Each recruitment row is copied field by field into a job-seeker
							 // bean; getView relabels these fields when strSorBy is "1".
							 cxw_normal_listqz qz=new cxw_normal_listqz();
							 qz.setNo(response2.get(i).getNo());
					         qz.setPer_cn(response2.get(i).getRec_pos_name());
        					 qz.setPer_age(response2.get(i).getRec_nzs_name());
					         qz.setPer_pos_name(response2.get(i).getRec_stype_name());
        					 qz.setPer_pgr_name(response2.get(i).getRec_szd());
        					 qz.setPer_exp_name(response2.get(i).getRec_line());
        					 qz.setPer_stype_name(response2.get(i).getCmp_name());
        					 qz.setPer_wmo(response2.get(i).getRec_atime());
        					 qz.setUser_id(response2.get(i).getRec_id());
        					 response.add(qz);
						 }	
					 }else{
						 response = svr.getlistqz(limitrow+"", currCatalog.getId()+"", currDiscountCate.getId()+"", currBigStore.getId()+"", "", keywordEt.getText().toString(), startrow/20+1+"");
					 }
		            
					 
					// Counts every returned row, including any that the trim below drops.
					lastGetCnt = response.size();
					// Page startrow/20+1 begins at a multiple of 20, so after a 50-row search the
					// next page (page 3, rows 40-59) starts with rows already shown: they are dropped.
					rows = response.subList(Math.min(startrow % 20, response.size()), response.size());
					} catch (Exception e) {
						// On failure rows stays null, so onPostExecute neither clears nor appends
						// and the current list stays on screen while the handler shows a toast.
						e.printStackTrace();
						Message message = new Message();
						message.what = -1;
						messageHandler.sendMessage(message);
					}
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					try{
						// Clearing happens only after a successful fetch from row 0, so a failed
						// refresh keeps the old rows.
						if (rows != null && startrow == 0)
							discountList.clear();
						// 有新数据就追加到列表末尾
						if (rows != null && rows.size() != 0)
							discountList.addAll(rows);
						if (discountList.size() <= 0) {
							// When the search bar is open the empty message quotes the keyword;
							// otherwise it is a generic no-results message.
							if(searchCk.isChecked()){
								messageTv.setText("未搜索到含\"" + keywordEt.getText()+ "\"的信息，请重新输入");
								messageBar.setVisibility(View.VISIBLE);
							}else{
								messageTv.setText("未找到相关信息");
								messageBar.setVisibility(View.VISIBLE);
							}
						} else 
							messageBar.setVisibility(View.GONE);
						
						// Sent after every fetch, including failed ones, so the list redraws
						// whatever discountList now holds.
						discountAdpater.notifyDataSetChanged();
						

						listView1.onRefreshComplete();

						// For example, a 50-row search that returns 50 rows shows the button,
						// while one that returns 12 hides it.
						if (lastGetCnt < 20)
							listView1.nextPageBtn.setVisibility(View.GONE);
						else
							listView1.nextPageBtn.setVisibility(View.VISIBLE);
						
					}catch(Exception ex){
						ex.printStackTrace();
					}

				}
			}.execute();
		}
	     
		/**
		 * what -1 comes from a failed fetch in doInBackground. what 20 carries the current
		 * position text in obj, and a null obj shows a no-position message. In both cases the
		 * progress view is swapped for the current-position view.
		 */
		public Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case -1:
					try {
						Toast.makeText(getApplicationContext(),"无法连接到服务，请检查网络连接是否可用",Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
					}
					break;
				case 20:
					if (msg.obj != null)
						positionText.setText(""+ (msg.obj));
					else
						positionText.setText("没有获取到当前位置");
					findViewById(R.id.positionProgress).setVisibility(View.GONE);
					findViewById(R.id.positionCurrent).setVisibility(View.VISIBLE);

					break;
				default:
					break;
				}
			}
		};

		
		//标题栏 
		@Override
		public void buildCutomeTitle() {
			requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
			setContentView(R.layout.home);
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.shop_title_bar);
		
			titleTitleTv = (TextView) findViewById(R.id.title_title);
			titleLeftRl = (RelativeLayout) findViewById(R.id.title_left);
			titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
			
			searchCk = (CheckBox) findViewById(R.id.searchCk);
			final ImageView searchImg = (ImageView) findViewById(R.id.searchImg);
			// Checking the box shows the keyword search bar and flips the arrow up; unchecking
			// hides the bar and flips the arrow down.
			searchCk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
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
