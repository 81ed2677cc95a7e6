/*
 * Shows VIP privilege questions in four categories, each as a ListView page in a detail ViewPager,
 * with an icon pager that follows the detail pager. Selecting a page requests that category's
 * question list while the list is still empty. Tapping a question either toggles an answer that is
 * already loaded or runs the question's JavaScript method. The JS callback then decides whether to
 * fetch the answer from the server. Replies reach setMessage through the base handler and are
 * routed by code. Answer replies apply to the question remembered in mQuestionItem and questType,
 * so only the most recent tap is tracked.
 */
package cn.galvalix.ziwei.privilege;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.base.adapter.ListViewPagerAdapter;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.ui.QuestionItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VIPPrivilegeActivity extends BaseActivity {
	/**
	 * The handler codes are for the question list reply, the server answer reply, and the JS-only
	 * path that needs no server answer.
	 */
	private static final int HANDLER_CODE_All_Question = 1;

	private static final int HANDLER_CODE_Item_Answer = 2;

	private static final int HANDLER_CODE_Item_Anser_Js = 3;

	/**
	 * This code is passed to runJsFunction; mJsInterface.callback acts only on it.
	 */
	private static final int JS_CALLBACK_CODE = 1;

	private ViewPager vIconsPageView;

	private ViewPager vDetailPageView;
	
	/**
	 * These are the drawables for active icons; index i here and in mUnActIcon refers to the same
	 * page.
	 */
	private int[] mActIcon;

	private int[] mUnActIcon;

	private ArrayList<View> allIcons;

	private ArrayList<ListView> allDetailListView;
	
	/**
	 * Adapters are keyed by category (page index + 1), not by page index.
	 */
	private HashMap<Integer, QuestionItemAdapter> allDetailAdapter;

	/**
	 * Each list here is the same object an adapter displays, so filling it and calling
	 * notifyDataSetChanged updates that page.
	 */
	private HashMap<Integer, ArrayList<QuestionItem>> mAllQuestionItem = new HashMap<Integer, ArrayList<QuestionItem>>();
	
	
	// 页面索引对应的问题分类
	private static int getQuestionTypeByIndex(int index) {
		// Pages are 0-based and categories 1-based: page 0 is category 1 and page 3 is category 4.
		return index + 1;
	}
	
	/**
	 * questionId and questType record the last tapped question, so the later JS and server replies
	 * know which item and adapter to update.
	 */
	private int questionId;

	private int questType;

	/**
	 * prepend and append are filled by the JS callback and wrap the server answer in setAnswer.
	 */
	private String prepend; 
	private String append;
	
	private class QuestionItemAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mQuestionItems.size();
		}

		private ArrayList<QuestionItem> mQuestionItems;

		public QuestionItemAdapter(ArrayList<QuestionItem> objects) {
			mQuestionItems = objects;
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
			LayoutInflater mInflater = LayoutInflater.from(VIPPrivilegeActivity.this);
			// Recycled rows are reused; the inflated layout root must be a QuestionItemView for
			// the cast below.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.layout_privilege_item, null);
			}
			QuestionItem mItem = mQuestionItems.get(position);
			QuestionItemView mQuestionItemView = (QuestionItemView) convertView;
			// Every row shares one listener, which passes a type and an id on to showAnswer.
			mQuestionItemView.listener = questionItemViewClickListener;
			mQuestionItemView.setQuestion(mItem);
			return convertView;
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.back) {
				finish();
			}
		}
	};

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// A swipe on the detail pager lands here, syncing the icons and requesting the new
			// category's questions.
			setIconViewIndex(arg0);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_privilege);
		initViews();
		initIconAdapter();
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(onClickListener);
		vIconsPageView = (ViewPager) findViewById(R.id.privilege_date);
		vDetailPageView = (ViewPager) findViewById(R.id.privilege_list);
	}

	private void initIconAdapter() {
		

		mActIcon = new int[]{R.drawable.pri_zuotian_act,
				R.drawable.pri_mingtian_act,
				R.drawable.pri_shangyue_act,
				R.drawable.pri_xiayue_act};

		mUnActIcon = new int[]{R.drawable.pri_zuotian_un,
				R.drawable.pri_mingtian_unact,
				R.drawable.pri_shangyue_unact,
				R.drawable.pri_xiayue_unact};

		allIcons = new ArrayList<View>();
		ImageView mImageView;
		// All icons start inactive; setIconViewIndex at the end of this method marks the active
		// one.
		for (int i = 0; i < mActIcon.length; i++) {
			mImageView = new ImageView(this);
			mImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			mImageView.setImageResource(mUnActIcon[i]);
			allIcons.add(mImageView);
		}
		vIconsPageView.setAdapter(new PagerViewAdapter(allIcons));
		// 图标页不响应手势，只跟随详情页切换
		vIconsPageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});

		allDetailListView = new ArrayList<ListView>();
		allDetailAdapter = new HashMap<Integer, QuestionItemAdapter>();
		
		QuestionItemAdapter mAdapter;
		ArrayList<QuestionItem> objs;
		ListView mListView;
		LayoutInflater inflater = LayoutInflater.from(this);
		// One ListView is built per icon, so both pagers have the same four pages.
		for (int i = 0; i < mActIcon.length; i++) {
			mListView = (ListView) inflater.inflate(R.layout.com_list, null);
			objs = new ArrayList<QuestionItem>();
			mAdapter = new QuestionItemAdapter(objs);
			mListView.setAdapter(mAdapter);
			mAllQuestionItem.put(getQuestionTypeByIndex(i), objs);
			
			allDetailAdapter.put(getQuestionTypeByIndex(i), mAdapter);
			allDetailListView.add(mListView);
		}
		vDetailPageView.setAdapter(new ListViewPagerAdapter(allDetailListView));
		vDetailPageView.addOnPageChangeListener(onPageChangeListener);
		// The screen opens on page 1, which is category 2, and its questions are requested at
		// once.
		setIconViewIndex(1);
	}

	private void setIconViewIndex(int index) {
		// The data request goes out before the pagers move.
		getItemQuestionName(getQuestionTypeByIndex(index));
		vIconsPageView.setCurrentItem(index);
		// This check ends the loop: setCurrentItem on the detail pager fires onPageSelected, which
		// calls back here with the same index, and then the pages already match.
		if (vDetailPageView.getCurrentItem() != index){
			vDetailPageView.setCurrentItem(index);
		}
		ImageView mImageView;
		for (int i = 0; i < allIcons.size(); i++) {
			mImageView = (ImageView) allIcons.get(i);
			if (index == i)
				mImageView.setImageResource(mActIcon[i]);
			else {
				mImageView.setImageResource(mUnActIcon[i]);
			}
		}
	}

	private void getItemQuestionName(int mType) {
		// A category whose list already holds items is not requested again. An empty list,
		// including one left empty by an empty reply, is requested again on every selection.
		if (mAllQuestionItem.get(mType).size() != 0){
			return;
		}
		List<BasicNameValuePair> postParams = new LinkedList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair("c", "vipPrivilege"));
		postParams.add(new BasicNameValuePair("a",
				"getVipPrivilegeQuestionListByCategory"));
		postParams.add(new BasicNameValuePair("category", "" + mType));
		postParams.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));

		HttpHandler.httpPost("https://passion.fortune-app.example/tiangonggong/index.php?", postParams, handler,
				HANDLER_CODE_All_Question);
		MainApplication.getInstance().showProgressDialog(this);

	}

	/**
	 * The reply does not name its category. It is taken from the first item's category, and all
	 * items go into that list. For example, a first item with category 3 fills page 2. An empty
	 * array, or a first item without a category, leaves type at -1, which has no list, so the
	 * method returns.
	 */
	private void setAllQuestion(String mAllQuestion) {
		try {
			JSONArray mArray = new JSONArray(mAllQuestion);
			int length = mArray.length();
			JSONObject mJSONObject;
			int type = -1;
			QuestionItem mItem;
			ArrayList<QuestionItem> mQuestionList = new ArrayList<QuestionItem>();
			for (int i = 0; i < length; i++) {
				mJSONObject = mArray.getJSONObject(i);
				mItem = new QuestionItem(mJSONObject);
				if (type < 0){
					type = mItem.category;
				}
				mQuestionList.add(mItem);
			}
			ArrayList<QuestionItem> mAdapterData = mAllQuestionItem.get(type);
			if (mAdapterData == null) {
				return;
			}
			// Items are added only while the list is empty, so a second reply for the same
			// category does not double the rows.
			if(mAdapterData.size() == 0){
				mAdapterData.addAll(mQuestionList);		
			}
			// Every key in mAllQuestionItem also has an adapter, because both maps are filled in
			// the same loop.
			QuestionItemAdapter mAdapter = allDetailAdapter.get(type);
			mAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private QuestionItemView.QuestionItemViewClickListener questionItemViewClickListener = new QuestionItemView.QuestionItemViewClickListener() {
		@Override
		public void setClickIndex(int type, int index) {
			showAnswer(type, index);
		}
	};
	
	/**
	 * The question is found by id in the category's list. With no match nothing is shown, although
	 * questionId and questType are still overwritten.
	 */
	private void showAnswer(int type, int id) {
		this.questionId = id;
		this.questType = type;
		ArrayList<QuestionItem> mAllQuestionItems = mAllQuestionItem.get(type);
		int length = mAllQuestionItems.size();
		QuestionItem mQuestionItem;
		for(int i = 0 ; i < length ; i ++ ){
			mQuestionItem = mAllQuestionItems.get(i);
			if(mQuestionItem.question_id == id){
				// The match is stored in the field of the same name, which the local variable
				// shadows, so setAnswer can update it later.
				this.mQuestionItem = mQuestionItem;
				// A loaded answer only toggles its visibility. Otherwise the JS method runs, and
				// its result arrives later in mJsInterface.
				if (mQuestionItem.isHasAnswer()){
					mQuestionItem.isShowAnswer = !mQuestionItem.isShowAnswer;
					notifiy(type);
				} else {
					// The question is answered from the user's birth, which the page must hold first.
					MainApplication.getInstance().saveInfoToJS();
					MainApplication.getInstance().runJsFunction(JS_CALLBACK_CODE,
							mQuestionItem.js_method, mJsInterface);
				}
				break;
			}
		}
	}

	private QuestionItem mQuestionItem = null;

	// 天工宫
	private JSInterface mJsInterface = new JSInterface() {
		
		@Override
		public void callback(int code, String data) {
			switch (code) {
			case JS_CALLBACK_CODE:
				setJSData(data);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * The user's choice is read from "request" and the flag from "useful". A "useful" of "false"
	 * skips the server. Any other value, including a missing one, posts the choice. A missing
	 * "request" throws, is caught, and nothing further happens.
	 */
	private void setJSData(String data) {
		 try {
				JSONObject mObj = new JSONObject(data);
				String mAnswer = mObj.getString("request");
				String request = mObj.optString("useful","");
				append = mObj.optString("append","");
				prepend = mObj.optString("prepend","");
				if(request.equals("false")){
					// The JS-only path also goes through the handler, so setAnswer always runs
					// from setMessage.
					handler.sendEmptyMessage(HANDLER_CODE_Item_Anser_Js);
				}else{
					List<BasicNameValuePair> postParams = new LinkedList<BasicNameValuePair>();
					postParams.add(new BasicNameValuePair("c", "vipPrivilege"));
					postParams.add(new BasicNameValuePair("a", "getQuestionAnswerById"));
					postParams.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
					postParams.add(new BasicNameValuePair("questionId", questionId + ""));
					postParams.add(new BasicNameValuePair("choice", mAnswer));
					HttpHandler.httpPost("https://passion.fortune-app.example/tiangonggong/index.php?", postParams,
							handler, HANDLER_CODE_Item_Answer);
					MainApplication.getInstance().showProgressDialog(
                            VIPPrivilegeActivity.this);
				}

		 } catch (JSONException e1) {
			 e1.printStackTrace();
		 }
	}
	
	/**
	 * An unparseable reply or a missing "answer" gives an empty answer, so the stored text is just
	 * prepend + append. Prepend "A", answer "B" and append "C" give "ABC". Once the text is set,
	 * the answer is non-null, so later taps only toggle it.
	 */
	private void setAnswer(String mAnswer) {
		try {
			JSONObject mObj = new JSONObject(mAnswer);
			mAnswer = mObj.getString("answer");
		} catch (JSONException e) {
			mAnswer = "";
			e.printStackTrace();
		}
		QuestionItem mQuestionItem = this.mQuestionItem;
		mQuestionItem.answer = prepend + mAnswer + append;
		mQuestionItem.isShowAnswer = !mQuestionItem.isShowAnswer;
		mQuestionItem.isRead = true;	
		notifiy(this.questType);
	}
	
	private void notifiy(int type){
		QuestionItemAdapter mAdapter = allDetailAdapter.get(type);
		mAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Parsed from one question object in the list reply. If a required field is missing, the
	 * exception is caught: fields read before it keep their values and the rest stay at their
	 * defaults.
	 */
	public static class QuestionItem {
		public String answer = null;
		public boolean isShowAnswer = false;
		public boolean isRead = false;
		public boolean isLiuNianQuestion = false;
		public int question_id;
		public int question_type;
		public int category;
		public String question_no;
		public String question_name;
		public String status;
		public String js_method;
		public int mColor;

		public QuestionItem(JSONObject mObj) {
			try {
				question_id = mObj.getInt("question_id");
				// Only category is optional; it defaults to -1, which setAllQuestion cannot match
				// to a list.
				category = mObj.optInt("category", -1);
				question_type = mObj.getInt("question_type");
				question_no = mObj.getString("question_no");
				question_name = mObj.getString("question_name");
				// "()" is appended so the method name can be run as a call expression.
				js_method = mObj.getString("js_method") + "()";
				// The question counts as read when status contains "已".
				isRead = mObj.getString("status").contains("已");
				mColor = Tools.getColorByType(question_type);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		public boolean isHasAnswer() {
			return answer != null;
		}

		public String toString() {
			return "ID:" + question_id + ", Type :" + question_type + ","
					+ question_no + ",category:" + category;
		}
	}


	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		// A 404 shows a network failure toast.
		case 404:
			Toast.makeText(this, R.string.com_http_false, Toast.LENGTH_LONG).show();
			break;
		case HANDLER_CODE_All_Question:
			setAllQuestion(msg.obj.toString());
			break;
		case HANDLER_CODE_Item_Answer:
			setAnswer(msg.obj.toString());
			break;
		case HANDLER_CODE_Item_Anser_Js:
			// The empty string fails JSON parsing in setAnswer, so the question's answer becomes
			// prepend + append.
			setAnswer("");
			break;
		}
	}
}
