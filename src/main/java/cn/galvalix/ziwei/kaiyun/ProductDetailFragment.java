/*
 * Shows one product's details and a purchase panel. showProduct posts the user id and product id,
 * and setMessage routes the reply to setDetail. setDetail builds a ProductDetail, or leaves the
 * fragment if the request failed. setDetailInfo fills the text views, the HTML WebView, the
 * parameter section and the image pager. pay inflates the purchase panel once and binds the count
 * buttons and spec grid, whose listeners share buyCount, mGuiGeIndex and mGuiGe until cleanData
 * resets them. The next button hands the product, count and chosen spec to mPayListener.
 */
package cn.galvalix.ziwei.kaiyun;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.ui.IndexView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * 产品详细
 * 
 */
public class ProductDetailFragment extends BaseFragment {
	
	/**
	 * handler码定义
	 */
	private static final int HANDLER_CODE_Detail   = 1;     // 产品详情获取

	/**
	 * setMessage routes this code to setProduct, which fills imagePaths from a comma-separated
	 * string.
	 */
	private static final int HANDLER_CODE_Item_Url = 2;     // 图片地址列表

	private ProductDetail mProductDetail;
	
	private WebView webProduct;

	private ScrollView mScrollView;

	/**
	 * Text of the chosen spec, or null when none is chosen; setPayCount and the grid click
	 * listener both show it.
	 */
	private String mGuiGe = null;     // 规格
	
	/**
	 * Kept between 1 and getMaxBuyCount() by countListener, and reset to 1 by cleanData and each
	 * time the panel opens.
	 */
	private int buyCount = 1;         // 购买数量
	
	/**
	 * Index into productSpec of the chosen cell; -1 means nothing is chosen, and GuiGeAdapter
	 * highlights only this index.
	 */
	private int mGuiGeIndex = -1;

	/* ----------- 图片 ViewPager，PageAdapter 及页码指示 ------------- */
	private ViewPager vpImages;
	private PagerAdapter mPageViewAdapter;
	private IndexView mIndexView; // 图片页码指示
	private ArrayList<String> imagePaths = new ArrayList<String>();

	/* ------------ 关于产品内容及加载内容 ----------------- */
	private TextView tvMenoy;
	private TextView tvSaleIntroduce;
	private TextView tvGiftTitle;
	private TextView tvGiftIntroduce;
	/* --------------- 关于产品配备 -------------- */
	private View vCanShuView;


	/**
	 * ViewPager Page变化
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		// Keeps the page indicator in step with the swiped image.
		public void onPageSelected(int position) {
			mIndexView.setCurrentIndex(position);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 * click 事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			int id = v.getId();
			
			switch (id) {

			// With no spec list (null or empty) the purchase goes ahead with a null spec;
			// otherwise a spec must be picked first. For example, with specs ["S","M"] and cell 1
			// tapped, pay receives "M".
			case R.id.pay_next:
				try {
					if(mProductDetail.productSpec == null || mProductDetail.productSpec.length() == 0){
						mPayListener.pay(mProductDetail, buyCount,null);
					}else {
						if (mGuiGeIndex < 0) {
							Toast.makeText(getActivity(), "请选择您需要的规格", Toast.LENGTH_LONG).show();
							return;
						}
						mPayListener.pay(mProductDetail, buyCount, mProductDetail.productSpec.getString(mGuiGeIndex));
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;


			// Opens (or reopens) the purchase panel.
			case R.id.pay_but:
				pay();
				
			}
		}
	};
	
	/**
	 * A ViewStub removes itself from the layout once inflated, so a second lookup and inflate
	 * would fail; this flag makes pay inflate only on the first call.
	 */
	private boolean isLoadPayView = false; // 是否加载购买页面
	
	
	/**
	 * 规格列表
	 */
	private BaseAdapter baseAdapter = new GuiGeAdapter();
	
	/**
	 * Applies the step, then clamps the count. For example, with a maximum of 3, pressing add at 3
	 * gives 4, which is cut back to 3; pressing decrease at 1 gives 0, which is raised back to 1.
	 */
	private View.OnClickListener countListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			switch (id) {
			case R.id.gift_decrease:
				buyCount--;

				break;
				
			case R.id.gift_add:
				buyCount++;

				break;
			}
			
			if(buyCount < 1){
				buyCount =1;
			}
			
			if(buyCount > mProductDetail.getMaxBuyCount()){
				buyCount = mProductDetail.getMaxBuyCount();
			}
			setPayCount(buyCount);
		}
	};
	
	
	/**
	 * Records the tapped spec and shows it; notifyDataSetChanged redraws the grid so that only the
	 * new index gets the red background.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent,
				View view, int position, long id) {
			mGuiGeIndex = position;
			try {
				mGuiGe =  mProductDetail.productSpec.getString(mGuiGeIndex);

				if(mGuiGe == null){
					productCount.setText(null);
				}else {
					productCount.setText("已选择 : "+mGuiGe);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			baseAdapter.notifyDataSetChanged();
		}
	};


	/**
	 * 初试化 View
	 */
	@Override
	protected void initView() {
		// initView configures the WebView; initListView only looks up the views that setDetailInfo
		// later fills.
		initView(mAllView);
		initListView(mAllView);
	}
	
	private void initView(View layoutView) {
		layoutView.findViewById(R.id.pay_but).setOnClickListener(onClickListener);
		webProduct = (WebView) layoutView.findViewById(R.id.product_web);
		// Looked up through the fragment rather than layoutView, unlike the other views here.
		mScrollView = (ScrollView) findViewById(R.id.scroll);
		// Settings are applied here, before setDetailInfo loads any HTML into the WebView.
		setWebViewSetting2();
		// 垂直不显示
		webProduct.setVerticalScrollBarEnabled(false);
		webProduct.setVerticalScrollbarOverlay(false);
		webProduct.setHorizontalScrollBarEnabled(false);
		webProduct.setHorizontalScrollbarOverlay(false);
	}
	
	private void setWebViewSetting(){
		WebSettings webSettings = webProduct.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setAppCacheEnabled(false);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}
	
	
	/**
	 * 设置Web使其适应任意大小的分辨率手机
	 */
	private void setWebViewSetting2(){
		WebSettings webSettings = webProduct.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
        
        // Picks the default zoom from the screen density. 240, DENSITY_XHIGH and DENSITY_TV get
        // FAR, 160 gets MEDIUM, 120 gets CLOSE, and any other value falls back to MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();     
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);     
        int mDensity = metrics.densityDpi; 
        if (mDensity == 240) {               
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);               
        } else if (mDensity == 160) {               
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);         
        } else if(mDensity == 120) {               
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);         
        } else if(mDensity == DisplayMetrics.DENSITY_XHIGH) {                  
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);         
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {            
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);         
        }else{                  
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);         
        }    
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  
    }  

	private void initListView(View layoutView) {
		vpImages = (ViewPager) layoutView.findViewById(R.id.image);
		tvMenoy = (TextView) layoutView.findViewById(R.id.menoy);
		tvSaleIntroduce = (TextView) layoutView.findViewById(R.id.introduce);
		tvGiftTitle = (TextView) layoutView.findViewById(R.id.gift_title);
		tvGiftIntroduce = (TextView) layoutView.findViewById(R.id.gift_introduce);
	    mIndexView = (IndexView) layoutView.findViewById(R.id.image_index);
	    vCanShuView = layoutView.findViewById(R.id.product_canshu);
	}
	
	/**
	 * Clears the previous product's count and spec choice before a new request, so the next
	 * product does not inherit a stale index.
	 */
	private void cleanData(){
		mGuiGe =  null;
		buyCount = 1;
		mGuiGeIndex = -1;
	}

	/**
	 * The progress dialog shown here is dismissed in setMessage when the reply arrives.
	 */
	public void showProduct(Product product) {
		cleanData();
		List<BasicNameValuePair> nameValuePairs = new LinkedList<BasicNameValuePair>();
		MainApplication.getInstance().showProgressDialog(getActivity());
		nameValuePairs.add(new BasicNameValuePair("userId", UserInfo
				.getInstance().getPkId()));
		nameValuePairs.add(new BasicNameValuePair("productId",
				product.productId + ""));
		HttpHandler.httpPost("https://shop-api.example//shop/product/getProductInfo.action", nameValuePairs,
				handler, HANDLER_CODE_Detail);
	}

	public void showProduct(String productId) {
		cleanData();
		List<BasicNameValuePair> nameValuePairs = new LinkedList<BasicNameValuePair>();
		MainApplication.getInstance().showProgressDialog(getActivity());
		nameValuePairs.add(new BasicNameValuePair("userId", UserInfo
				.getInstance().getPkId()));
		nameValuePairs.add(new BasicNameValuePair("productId", productId));
		HttpHandler.httpPost("https://shop-api.example//shop/product/getProductInfo.action", nameValuePairs,
				handler, HANDLER_CODE_Detail);
	}
	
	/**
	 * If the result is not OK, the fragment goes back rather than showing empty views.
	 */
	private void setDetail(String json) {
		HttpResult httpResult = new HttpResult(json);
		if (httpResult.isOK) {
			mProductDetail = new ProductDetail(httpResult.JsonBody);
			setDetailInfo();
		} else {
			onFragmentBackPress();
			
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void setDetailInfo(){
		mGuiGe = null;
		
		// The listed price is always computed for a quantity of 1; the purchase panel recomputes
		// it for the chosen count.
		tvMenoy.setText(mProductDetail.getSaleMoneyByCount(getActivity(), 1));
		tvSaleIntroduce.setText(mProductDetail.getSendTianBiAndSale(getActivity()));
		tvGiftTitle.setText(mProductDetail.getTitle());
		tvGiftIntroduce.setText(mProductDetail.getProductInfo());
		if (mProductDetail != null) {
				// The HTML string is loaded with a null base URL and UTF-8 encoding.
				webProduct.loadDataWithBaseURL(null, mProductDetail.productDetail, "text/html", "UTF-8",
						 null);
				webProduct.setWebViewClient(new WebViewClient(){
					
					 @Override  
					  public void onPageFinished(WebView view, String url) {
						 
					        // Returns the outer ScrollView to its top once the HTML has rendered.
					        mScrollView.fullScroll(ScrollView.FOCUS_UP); 
					        super.onPageFinished(view, url);  
					  }
					 
					 @Override
					    public void onReceivedError (WebView view, int errorCode, String description, String failingUrl){  
					        super.onReceivedError(view, errorCode, description, failingUrl);  
					    }

					 @Override  
					    public void onReceivedSslError(WebView view,  
					            SslErrorHandler handler, SslError error) {  
					        super.onReceivedSslError(view, handler, error);  
					    }  
					});
				
			
		}

		// These steps run after the text fields, so the parameter section and image pager reflect
		// the same mProductDetail.
		setProductCanshu();
		initViewPager();
	}
	
	/**
	 * A null parameter text hides the whole section; any other value, including an empty string,
	 * shows it.
	 */
	private void setProductCanshu(){
		String productCanshu = mProductDetail.getProductCanshu();
		if(productCanshu != null){
			vCanShuView.setVisibility(View.VISIBLE);
			((TextView)vCanShuView.findViewById(R.id.gift_canshu)).setText(productCanshu);
		}else {
			vCanShuView.setVisibility(View.GONE);
		}
		
	}

	// 设置Product
	private void setProduct(String paths) {
		// For example, "a.jpg,b.jpg" yields two paths, while an empty string yields one empty
		// entry, since split returns [""].
		String[] strArray = paths.split(",");
		imagePaths.clear();
		int len = strArray.length;
		for (int i = 0; i < len; i++) {
			imagePaths.add(strArray[i]);;
		}
	}
	
	private void initViewPager(){
		// Builds one ImageView per display image. If getString fails, the view stays blank but is
		// still added, so the page count still equals len.
		int len = mProductDetail.getDisplayImageSize();
		
	    ArrayList<View> viewArray = new ArrayList<View>();

	    for (int j = 0; j < len; j++) {
	      ImageView imageView = (ImageView)LayoutInflater.from(getActivity()).inflate(R.layout.com_image_fitxy, null);
	      try {
			ImageLoader.getInstance().displayImage(mProductDetail.displayImg.getString(j),imageView);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	      viewArray.add(imageView);
	    }

	    this.mPageViewAdapter = new PagerViewAdapter(viewArray);
	    this.vpImages.setAdapter(this.mPageViewAdapter);
	    this.vpImages.addOnPageChangeListener(this.pageChangeListener);

	    // The indicator is sized to the same count as the pager and starts on page 0, matching the
	    // pager's first page.
	    mIndexView.setAllIndexCount(len);
	    mIndexView.setCurrentIndex(0);
	}

	private void pay(){
		View layoutView = mAllView;
		
		if(!isLoadPayView){
			ViewStub viewStub = (ViewStub)mAllView.findViewById(R.id.pay_detail_viewstub);
			viewStub.inflate();
			isLoadPayView = true;
		}
		
		// pay_detail is the root of the layout the stub inflated, so this lookup succeeds only
		// after the stub has been inflated.
		View payDetail = layoutView.findViewById(R.id.pay_detail);
		payDetail.setVisibility(View.VISIBLE);
		// Consuming every touch stops taps from passing through the panel to the views behind it.
		payDetail.setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View touchedView, MotionEvent event) {
					      return true;
					}
				});
		initPayView();
	}
	
	/**
	 * 显示创建PayView
	 */
	private void initPayView(){
		View layoutView = mAllView;
		ImageView smallImage = (ImageView)layoutView.findViewById(R.id.pay_samlle_image);
		
		ImageLoader.getInstance().displayImage(mProductDetail.getSmallImage(),smallImage);
		((TextView)layoutView.findViewById(R.id.pay_name)).setText(mProductDetail.productName);
		 
		productMenoy = (TextView)layoutView.findViewById(R.id.pay_menoy);
		productCount = (TextView)layoutView.findViewById(R.id.pay_count);
		productBuyCount = (TextView)layoutView.findViewById(R.id.add_count);
		// Each opening restarts at a count of 1 but keeps any earlier spec choice, which
		// setPayCount then displays.
		buyCount = 1;
		setPayCount(1);
		initGuiGe();
		layoutView.findViewById(R.id.gift_add).setOnClickListener(countListener);
		layoutView.findViewById(R.id.gift_decrease).setOnClickListener(countListener);
		layoutView.findViewById(R.id.pay_next).setOnClickListener(onClickListener);
		((TextView)layoutView.findViewById(R.id.pay_max_count)).setText(mProductDetail.getLimitBuy(getActivity()));
		
		// Closing here only makes the panel INVISIBLE; dismissGuiGe uses GONE instead.
		layoutView.findViewById(R.id.pay_dismiss).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View clickedView) {
				View payDetail = layoutView.findViewById(R.id.pay_detail);
				payDetail.setVisibility(View.INVISIBLE);
				
			}
		});
	}

	
	/**
	 * These three views are assigned in initPayView, so setPayCount must not run before the panel
	 * has been opened.
	 */
	private TextView productMenoy; // 总价格
	private TextView productCount;  // 规格
	
	private TextView productBuyCount; // 购买数量
	
	/**
	 * 设置Pay数量
	 */
	private void setPayCount(int count){
		
		// The total is recomputed from the count each time, for example when countListener changes
		// it.
		productMenoy.setText(mProductDetail.getPayMoneyByCount(count, getActivity()));
		if (mGuiGe == null) {
			productCount.setText(null);
		} else {
			productCount.setText("规格 : "+mGuiGe);
		}
		productBuyCount.setText(String.valueOf(count));
	}
	
	/**
	 * When getNumColumns() returns 0 the spec row is hidden; otherwise the grid gets that many
	 * columns. GuiGeAdapter takes its cell count from productSpec.length().
	 */
	private void initGuiGe(){
		int len = mProductDetail.getNumColumns();
		
		if(len == 0){
			mAllView.findViewById(R.id.pay_guige).setVisibility(View.GONE);
			return;
		}else {
			mAllView.findViewById(R.id.pay_guige).setVisibility(View.VISIBLE);
		}
		
		GridView guiGeView = (GridView)mAllView.findViewById(R.id.gift_guige);
		guiGeView.setNumColumns(len);
		
		guiGeView.setAdapter(baseAdapter);
		guiGeView.setOnItemClickListener(onItemClickListener);
		baseAdapter.notifyDataSetChanged();
	}

	@Override
	protected void setMessage(Message msg) {

		// The progress dialog is dismissed for every message before the message code is examined.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_Detail:
			setDetail(msg.obj.toString());
			break;

		case HANDLER_CODE_Item_Url:
			setProduct(msg.obj.toString());
			break;

		}
	}
	
	/**
	 * 如果GuiGe存在，则Dismisss
	 */
	public boolean dismissGuiGe(){
		// Returns false when the panel was never inflated (the lookup gives null) or is not
		// visible. It returns true only when it has just hidden the panel, so a caller can close
		// the panel before doing anything else.
		View view = getView().findViewById(R.id.pay_detail);
		if(view == null){
			return false;
		}
		
		if(view.getVisibility() == View.VISIBLE){
			view.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
	

	
	/**
	 * Each cell shows one entry of productSpec. Only the cell at mGuiGeIndex gets the red
	 * background, and all others get the gray one.
	 */
	private class GuiGeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mProductDetail.productSpec.length();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled cell is reused, and its background is reset on every call so that an old
			// highlight does not carry over.
			if(convertView == null){
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.com_guige_text, null);
			}
			
			TextView textView = (TextView)convertView;
			
			if(position == mGuiGeIndex){
				textView.setBackgroundResource(R.drawable.com_pay_red_p);
			}else {
				textView.setBackgroundResource(R.drawable.com_pay_gray_n);
			}
			
			try {
				textView.setText(mProductDetail.productSpec.getString(position));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return convertView;
		}
		
	}
	
	/**
	 * 支付接口
	 */
	public interface PayListener{
		/**
		 * Receives the product, the clamped count, and either the chosen spec text or null when
		 * the product has no specs.
		 */
		void pay(ProductDetail product,int buyCount,String guiGe);
		
	}
	
	/**
	 * Assigned by the host. The pay_next handler calls it directly, so it must be set before the
	 * panel's next button is used.
	 */
	public PayListener mPayListener;

	@Override
	protected int getLayoutId() {
		return R.layout.main_product_detail;
	}
	
}
