/*
 * Shows a pager of question categories loaded from the server, with a fixed first tab ahead of one
 * tab per category, and a search box filled with hot words. initView starts the category request
 * and wires the search box and the error view. Responses come back through setMessage by message
 * code, which parses the categories and rebuilds the adapter, or stores hot words. The adapter
 * reads titleStr and allJieHuoTypes, so both must be filled before initPageAdapter runs. The 6663
 * response saves user info and then repeats both requests.
 */
package cn.galvalix.ziwei.jiehuo.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jiehuo.JieHuoDetailPageFragment;
import cn.galvalix.ziwei.search.SearchActivity;
import cn.galvalix.ziwei.search.model.HotWordModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.gyf.barlibrary.ImmersionBar;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JiehuoPageFragment extends BaseFragment {
   
	private FragmentPagerAdapter mJieHuoPagerAdapter;
	private TabPageIndicator mIndicator;
	/**
	 * Parsed categories; entry i belongs to pager position i + 1, because position 0 is the fixed
	 * first tab.
	 */
	private ArrayList<JieHuoCategory> allJieHuoTypes = new ArrayList<>();
	/**
	 * Copied into each detail fragment when the adapter creates it, so it only reaches pages
	 * created after it is set.
	 */
	private String _ContactID = null;
	private Activity mActivity;
	private ViewPager viewPager;
	/**
	 * Category name to preselect; initPageAdapter compares it with categoryName.
	 */
	private String _CategoryType;
    private static final int HANDLER_CODE_TYPES = 1;
    private static final int HANDLER_CODE_HotWords = 2;
    private TextView tv_jieHuo_search;
    /**
     * Built again in initView and in onHiddenChanged, and released in onDestroyView.
     */
    private ImmersionBar mImmersionBar;
    
    private List<HotWordModel> topHotWords = new ArrayList<>();
    private List<HotWordModel> searchHotWords = new ArrayList<>();
    /**
     * Plain-string copies of the hot words, passed to SearchActivity as extras; they stay empty
     * until a response with entries arrives.
     */
    private ArrayList<String> topWords = new ArrayList<>();
    private ArrayList<String> searchWords = new ArrayList<>();
    	   
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersionBar != null) mImmersionBar.destroy();
    }
    
    @SuppressLint("ResourceType")
	@Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Applies the dark-font transparent status bar and black navigation bar again each
            // time the fragment is shown.
            mImmersionBar=ImmersionBar.with(getActivity());
            mImmersionBar.statusBarDarkFont(true)
                    .statusBarColor(R.color.transparency).navigationBarColor(R.color.black).init();
        }
    }

    @Override
    protected int getLayoutId() {
        // Keeps the host activity as a side effect; setAllJieHuoTypes and the adapter read
        // mActivity later.
        mActivity = getActivity();
        return R.layout.layout_jiehuo_page;
    }
    
	@Override
	protected void setMessage(Message msg) {
		// Every response, failure included, first clears the wait dialog and shows the content;
		// the failure case then switches back to the error view.
		dismissWaitDialog();
		hideView(R.id.rl_network_error);
		showView(R.id.ll_content);
		switch (msg.what) {
		case HANDLER_CODE_TYPES:
			// If the parse is not OK, titleStr keeps its previous value, so the rebuilt pager may
			// have no tabs on a first load.
			setAllJieHuoTypes(msg.obj.toString());
			initPageAdapter();
			break;
		case HANDLER_CODE_HotWords:
			setHotWords(msg.obj.toString());
			break;
		// user info response
		case 6663:
			setUserInfo(msg.obj.toString());
			break;
		// request failed
		case Integer.MIN_VALUE:
			showView(R.id.rl_network_error);
			hideView(R.id.ll_content);
			break;
		default:
			break;
		}
	}

	private void setUserInfo(String body) {
		try {
			// A missing roleInfo throws JSONException, which is caught here, so nothing is saved
			// and neither request is repeated.
			final JSONObject json = new JSONObject(body);
			JSONObject roleInfo = json.getJSONObject("roleInfo");
			//保存用户信息
			UserInfo.getInstance().saveUserInfo(json,getActivity());
			UserInfo.getInstance().setVIPInfo(roleInfo);//设置VIP等信息
			MainApplication.getInstance().saveInfoToJS();
			// Both requests run again after user info is saved, so the page can recover from an
			// earlier failure.
			getYouAskCategory();
			getHotWordsList();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	private void setHotWords(String body) {
		HttpNewResult hr = new HttpNewResult(body);
		if (hr.isOK) {
			// optJSONArray returns null when the key is absent or is not an array, hence the null
			// check.
			JSONArray topHotWord = hr.JsonBody.optJSONArray("topHotWord");
			if (topHotWord != null && topHotWord.length() > 0) {
				int topHotWordSize = topHotWord.length();
				// The list is replaced, not appended to; a missing or empty array leaves the
				// previous words in place.
				topHotWords = new ArrayList<HotWordModel>();
				for (int i = 0; i < topHotWordSize; i++) {
					HotWordModel hotWordModel = new HotWordModel(topHotWord.optJSONObject(i));
					topHotWords.add(hotWordModel);
				}
				
				// The hint is the first top hot word, entry 0 of the array.
				tv_jieHuo_search.setHint(topHotWords.get(0).getHotWord());
				topWords = new ArrayList<String>();
				for (HotWordModel hw : topHotWords) {
					topWords.add(hw.getHotWord());
				}
			}
			
			JSONArray searchHotWord = hr.JsonBody.optJSONArray("searchHotWord");
			if (searchHotWord != null && searchHotWord.length() > 0) {
				int searchHotWordSize = searchHotWord.length();
				searchHotWords = new ArrayList<HotWordModel>();
				for (int i = 0; i < searchHotWordSize; i++) {
					HotWordModel hotWordModel = new HotWordModel(searchHotWord.optJSONObject(i));
					searchHotWords.add(hotWordModel);
				}
				searchWords = new ArrayList<String>();
				for (HotWordModel hw : searchHotWords) {
					searchWords.add(hw.getHotWord());
				}
			}
		}
	}

	/**
	 * Tab titles: position 0 is the fixed title and position i + 1 is category i, so after a parse
	 * its size is allJieHuoTypes.size() + 1.
	 */
	private List<String> titleStr = new ArrayList<String>();
	/**
	 * Each fragment the adapter creates is appended here so reloadAll can reach it; entries are
	 * never removed.
	 */
	private ArrayList<JieHuoDetailPageFragment> alList =  new ArrayList<JieHuoDetailPageFragment>();
	
	public void setCurrent(String str) {
		_CategoryType = str;
	}
	
	public void set_ContactID(String str) {
		_ContactID = str;
	}

	private void initPageAdapter() {
        mJieHuoPagerAdapter = new JieHuoPageAdapter(getFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(mJieHuoPagerAdapter);
        mIndicator = (TabPageIndicator) findViewById(R.id.titles);
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.showLineEndTexts(MainApplication._RedTextColor, DensityUtil.dip2px(getContext(), getResources().getDimensionPixelOffset(R.dimen.home_item_title_2)), DensityUtil.dip2px(getContext(), getResources().getDimensionPixelOffset(R.dimen.home_item_title_width10)));
        // With three categories where index 2 matches, the pager jumps to page 3. The loop doesn't
        // break, so when names repeat the last match wins.
        if (_CategoryType != null) {
        	int lenItem = allJieHuoTypes.size();
        	for (int i=0;i < lenItem;i++) {
        		if (allJieHuoTypes.get(i).categoryName.equals(_CategoryType)) {
        			// page 0 is the miji page, categories start at page 1
        			mIndicator.setCurrentItem(i + 1);
        			viewPager.setCurrentItem(i + 1);
        		}
        	}
        }
	}

	private class JieHuoPageAdapter extends FragmentPagerAdapter {
		public JieHuoPageAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			JieHuoDetailPageFragment ff = new JieHuoDetailPageFragment();
			ff._ContactId = _ContactID;
			ff.setActivity(mActivity);
			// Position 0 loads content with fixed arguments. Any other position loads the
			// questions for category position - 1, so position 3 uses allJieHuoTypes.get(2).pId.
			if (position == 0) {
				ff.loadMiJiContent(2L, true);
			} else {
				ff.setNoRefresh();
				ff.getQuestionList(allJieHuoTypes.get(position - 1).pId);
			}
			alList.add(ff);
			return ff;
		}

		@Override
		public int getCount() {
			// titleStr holds one more entry than allJieHuoTypes, which matches the position - 1
			// offset in getItem.
			return titleStr.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titleStr.get(position);
		}

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
	
	public void reloadAll() {
		// Reaches every created page, including page 0.
		int lenItem = alList.size();
		for (int i=0;i < lenItem;i++) {
			alList.get(i).reloadJieHuoQuestion();
		}
	}
	
	public void getYouAskCategory() {
		showWaitDialog();
		// The reply reaches setMessage with HANDLER_CODE_TYPES through handler.
		List jsonObject = HttpHandler.getDefultParams();
		HttpHandler.httpPost("https://api.service.example/jiehuo/getCategoryList", jsonObject, handler, HANDLER_CODE_TYPES);
	}
	
	private void setAllJieHuoTypes(String body) {
		HttpResultArray hr = new HttpResultArray(body);
		if (hr.isOK) {
			// titleStr is replaced and allJieHuoTypes cleared, so a repeated response rebuilds
			// both from scratch and keeps them aligned.
			titleStr = new ArrayList<String>();
			titleStr.add(0, mActivity.getResources().getString(R.string.miji_title));
			allJieHuoTypes.clear();
			int lenIndex = hr.JsonBody.length();
			for (int i = 0;i < lenIndex;i++) {
				allJieHuoTypes.add(new JieHuoCategory(hr.JsonBody.optJSONObject(i)));
				// Inserting at i + 1 keeps each title one place after its category, behind the
				// fixed first tab.
				titleStr.add(i + 1, allJieHuoTypes.get(i).categoryName);
			}
		}
	}
	
	public void setAtivity(Activity mAtivity) {
        // Overrides the activity captured in getLayoutId; the adapter and setAllJieHuoTypes use
        // whichever value was set last.
        this.mActivity = mAtivity;
	}
	
	class JieHuoCategory {
    	int category;
    	String imgUrl;
    	String pId;
    	String categoryName;
    	
    	public JieHuoCategory(JSONObject json) {
    		// Missing keys give 0 or an empty string, so a category without a name shows an empty
    		// title and cannot match _CategoryType unless that is empty too.
    		category = json.optInt("category");
    		imgUrl = json.optString("imgUrl");
    		pId = json.optString("pId");
    		categoryName = json.optString("categoryName");
    	}
    }
	
	@Override
	protected void initView() {
		mImmersionBar= ImmersionBar.with(getActivity());
		mImmersionBar.statusBarDarkFont(true)
				.statusBarColor(R.color.transparency).navigationBarColor(R.color.black).init();
		getYouAskCategory();
		
		tv_jieHuo_search = (TextView) findViewById(R.id.tv_jieHuo_search);
		tv_jieHuo_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When offline, a toast is shown and search is not opened.
				if (!Tools.isNetworkConnected(getActivity())) {
					UITools.showToast(getActivity().getResources().getString(R.string.com_http_false));
					return;
				}
				Intent intent = new Intent(getActivity(), SearchActivity.class);
				// Passes the current hot-word lists, which may still be empty if no hot-word
				// response has arrived.
				intent.putStringArrayListExtra("searchHotWord", searchWords);
				intent.putStringArrayListExtra("topHotWord", topWords);
				intent.putExtra("searchType", 1);
				startActivity(intent);
			}
		});
		
		this.findViewById(R.id.rl_network_error).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry goes through getUserInfoAndLogin rather than requesting categories
				// directly; the 6663 branch then requests both lists again.
				getUserInfoAndLogin();
			}
		});
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//获取热门搜索词条
		getHotWordsList();
	}

	public void getHotWordsList() {
		// The reply reaches setMessage with HANDLER_CODE_HotWords, and setHotWords parses it.
		HttpHandler.httpPost("https://api.service.example/comm/getHotWordsList", HttpHandler.getDefultParams(),
				handler, HANDLER_CODE_HotWords);
	}

}
