/*
 * Shows a pull-to-refresh, paged list of question-and-answer entries for one category and opens
 * the matching screen when an entry is tapped. Requests go through HttpHandler with this
 * fragment's handler, and replies come back to setMessage, which routes them by message code into
 * parsers that append to allCategoryContents, the list the adapter reads. Paging state
 * (pagerIndex, isLoadOver, isLoading) is shared by the refresh listener, the scroll listener and
 * the parsers. A refresh restarts at page 1, and scrolling to the end asks for the next page until
 * an empty reply ends the list. The views must be built before a reply arrives, since the parsers
 * touch the refresh widget and the adapter.
 */
package cn.galvalix.ziwei.jiehuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.ArticleDetailActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.TLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class JieHuoDetailFragment extends BaseFragment {

	/**
	 * Both the category-content and the module-content requests answer with this code, so both
	 * replies are parsed as category contents.
	 */
	private static final int HANLDER_CODE_ALL_CATEGORY = 1;
	private static final int HANLDER_CODE_QUESTION_LIST = 2;

	private long mCategoryId;
	/**
	 * One-based page number sent as pageIndex; reset to 1 on reload and raised by one for each
	 * further page.
	 */
	private int pagerIndex = 1;

	private SwipeRefreshLayout srlAllQuestion;
	private RecyclerView.Adapter<ItemHolder> adapter;
	private RecyclerView rvAllQuestions;
	ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<JieHuoCategoryContent>();
	/**
	 * Set once a page comes back empty; it stops nextPager from asking for more until a reload
	 * clears it.
	 */
	private boolean isLoadOver = false;

	public String _ContactId = null;
	private boolean isRefresh = true;

	private Context mActivity;



	private boolean isYouAsk = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters below: initData makes the adapter, initView finds the two views,
		// intRecyclerView attaches that adapter, and initRefresh can only disable refresh once the
		// views exist.
		mAllView = inflater.inflate(getLayoutId(), null);
		mAllView.setOnTouchListener(MainApplication._TouchCancel);
		initData();
		initView();
		initBack();
		intRecyclerView();
		initRefresh();
		return mAllView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment instance is kept across configuration changes, so the loaded list and
		// paging fields survive a rotation.
		setRetainInstance(true);
	}

	@Override
	protected void initData() {
		super.initData();
		adapter = new QuestionItemAdapter(getActivity(), allCategoryContents,
				holdClicklistener);
	}

	@Override
	protected void initView() {
		initRefreshView();
	}

	@Override
	protected void setMessage(Message msg) {
		// Any reply ends the refresh spinner, whichever code it carries.
		srlAllQuestion.setRefreshing(false);
		switch (msg.what) {
		case HANLDER_CODE_ALL_CATEGORY:
			setCategoryContent(msg.obj.toString());
			break;
		case HANLDER_CODE_QUESTION_LIST: {
			setQuestionList(msg.obj.toString());
			break;

		}
		}
	}

	@SuppressLint({ "InlinedApi", "ClickableViewAccessibility" })
	private void initRefreshView() {
		TLog.e(getTag(), "initRefreshView");
		rvAllQuestions = (RecyclerView) findViewById(R.id.rv_items);
		srlAllQuestion = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		srlAllQuestion.setOnRefreshListener(onRefreshListener);
		srlAllQuestion.setColorSchemeResources(R.color.text_red_color,
				R.color.text_red_color, R.color.text_red_color,
				R.color.text_red_color);
		srlAllQuestion
				.setProgressBackgroundColorSchemeResource(android.R.color.white);
		// The spinner's resting position is 24 dp below the top, converted to pixels; at a density
		// of 2.0 that is 48 px.
		srlAllQuestion.setProgressViewOffset(false, 0,
				(int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
								.getDisplayMetrics()));
		srlAllQuestion.setOnTouchListener(onTouchListener);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initRefresh() {
		// isRefresh is read only here, so setNoRefresh has to be called before the view is
		// created. Removing the scroll listener also keeps onScrolled from enabling the widget
		// again.
		if (!isRefresh) {
			srlAllQuestion.setEnabled(false);
			srlAllQuestion.setOnTouchListener(null);
			rvAllQuestions.setOnScrollListener(null);
		}
	}

	private void intRecyclerView() {
		rvAllQuestions.addItemDecoration(new RecyclerView.ItemDecoration() {
		});
		rvAllQuestions.setOnScrollListener(onScrollListener);
		rvAllQuestions.addItemDecoration(new DividerGridItemDecoration(
				getActivity()));
		rvAllQuestions.setAnimation(null);
		rvAllQuestions.setItemAnimator(null);
		rvAllQuestions.setLayoutManager(new LinearLayoutManager(getContext()));
		rvAllQuestions.setAdapter(adapter);
	}
	@Override
	public void onResume() {
		// Redraws rows whose flags a tap changed while another screen was open.
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	// 根据categoryId获取列表
	public void loadCategoryContent(long categoryId) {
		mCategoryId = categoryId;
		reloadJieHuoQuestion();
	}
	
	/**
	 * isMiji is set before loading so that nextPager sees it for later pages.
	 */
	public void loadCategoryContent(long categoryId, boolean isMiji){
		this.isMiji = isMiji;
		loadCategoryContent(categoryId);
	}

	private SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

		@Override
		public void onRefresh() {

			// A pull while a page is still loading is ignored rather than starting a second
			// request.
			if (isLoading) {

				return;
			}
			srlAllQuestion.setRefreshing(false);
			reloadJieHuoQuestion();
		}
	};

	public void setNoRefresh() {
		isRefresh = false;
	}

	public void loadModuleData(int module, String category) {
		isYouAsk = true;
		List<NameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("module", module + ""));
		params.add(new BasicNameValuePair("category", category + ""));

		HttpHandler
				.httpPost("https://nginx.app.example/jiehuo/getModuleContent",
						params, handler, HANLDER_CODE_ALL_CATEGORY);

	}
	
	
	public void getQuestionList(String categoryID){
		isYouAsk = true;
		List<NameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("categoryId", categoryID + ""));

		HttpHandler
				.httpPost("https://nginx.app.example/jiehuo/getQuestionList",
						params, handler, HANLDER_CODE_QUESTION_LIST);
	}

	public void reloadJieHuoQuestion() {
		// Clearing the list and notifying first keeps the adapter from showing old rows while page
		// 1 loads.
		isLoadOver = false;
		pagerIndex = 1;
		allCategoryContents.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		loadJieHuoQuestions();
	}

	private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			// Each scroll enables the pull-to-refresh widget again.
			srlAllQuestion.setEnabled(true);
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// A further page is requested when scrolling comes to rest at the list's end.
			// Requests are skipped while isLoading is set.
			if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
				if (isLoading) {

					return;
				}
				nextPager();
			}

		}

	};

	private int lastVisibleItem, fistVisibleItem;

	private void nextPager() {

		// Once the list is known to be complete, only the spinner is stopped and the page number
		// is left unchanged.
		if (isLoadOver) {
			srlAllQuestion.setRefreshing(false);
			return;
		}
		pagerIndex += 1;
		
		// isMiji takes priority. Category 2 without it loads the next page in the same way.
		if(isMiji)
			loadJieHuoQuestions();
		else if (mCategoryId == 2) {
			loadJieHuoQuestions();
		} else {
			loadJieHuoQuestions();
		}

	}

	public void setActivity(Activity a) {
		mActivity = a;
	}

	private boolean isLoading = false;
	boolean isMiji = false;
	private void loadJieHuoQuestions() {
		// mActivity is set only through setActivity; the progress dialog is shown against it for
		// every page request.
		MainApplication.getInstance().showProgressDialog(mActivity);
		List<NameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("categoryId", mCategoryId + ""));
		params.add(new BasicNameValuePair("pageIndex", pagerIndex + ""));
		// contactId is sent only when a contact has been set; otherwise the request carries the
		// default parameters, the category and the page.
		if(_ContactId!=null){
			params.add(new BasicNameValuePair("contactId", _ContactId));
		}
		HttpHandler.httpPost("https://nginx.app.example/jiehuo/getCategoryContent",
				params, handler,
				HANLDER_CODE_ALL_CATEGORY);
		// isLoading is raised after the post and cleared by whichever parser handles the reply; a
		// reply that isn't OK still clears it but adds nothing.
		isLoading = true;
	}

	private void setCategoryContent(String arrayString) {
		isLoading = false;
		srlAllQuestion.setRefreshing(false);
		HttpResultArray result = new HttpResultArray(arrayString);
		// Rows are appended, so pages accumulate: after pages 1 and 2 with ten items each, the
		// list holds twenty until a reload clears it. An empty page sets isLoadOver and returns
		// without notifying the adapter.
		if(result.isOK){
			int length = result.JsonBody.length();
			if(length==0){
				isLoadOver = true;
				return;
			}else{
				for(int i=0;i<length;i++){
					JieHuoCategoryContent item = new JieHuoCategoryContent(
							result.JsonBody.optJSONObject(i));
					allCategoryContents.add(item);
				}
				adapter.notifyDataSetChanged();				
			}
		}
	}
	
	/**
	 * Collects every parsed question alongside the contents built from them.
	 */
	List<JieHuoQuestionObject> objects = new ArrayList<JieHuoQuestionObject>();
	private void setQuestionList(String arrayString){
		isLoading = false;
		srlAllQuestion.setRefreshing(false);
		HttpResultArray result = new HttpResultArray(arrayString);
		if(result.isOK){
			int length = result.JsonBody.length();
			if(length==0){
				isLoadOver = true;
				return;
			}else{
				for(int i=0;i<length;i++){
					JieHuoQuestionObject item = new JieHuoQuestionObject(
							result.JsonBody.optJSONObject(i));
					objects.add(item);
					// The adapter reads allCategoryContents, so each question goes in as a content,
					// made as the question pages make one when a question is tapped; its tag is the
					// question's number, which the question pages show before the title.
					JieHuoCategoryContent content = new JieHuoCategoryContent();
					content.tag = item.getQuestionNo();
					content.setNew(item.isNew());
					content.setViewed(item.isViewed());
					content.cost = item.getCost();
					content.question = item.getQuestionTitle();
					// parseInt throws NumberFormatException if the category or the id is not a
					// decimal integer.
					content.categoryId = Integer.parseInt(item.getCategory());
					content.questionId = Integer.parseInt(item.getpId());
					allCategoryContents.add(content);
				}
				adapter.notifyDataSetChanged();				
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.jiehuo_item_layout;
	}

	private View.OnClickListener holdClicklistener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each row view carries its content as its tag; a view without one is ignored.
			JieHuoCategoryContent content = (JieHuoCategoryContent) v.getTag();
			if (content != null) {

				switch (content.getContentType()) {
				case JieHuoCategoryContent.ContentType_Simple_Answer:
				case JieHuoCategoryContent.ContentType_Answer: {
					AnswerQuestion mAnswerQuestion = new AnswerQuestion(
							getActivity(), isYouAsk?2:1);
					mAnswerQuestion.toGetAnswer(content);
					break;
				}
				case JieHuoCategoryContent.ContentType_XiaoMiJi: {
					// The content is marked as read before the article opens, and onResume redraws
					// the row when the user comes back.
					content.setNew(false);
					content.setViewed(true);
					ArticleDetailActivity.toArticleDetailActivity(getActivity(), ArticleDetailActivity.Circle_XiaoMiJi, content.getArticleId());
					break;

				}
				case JieHuoCategoryContent.ContentType_Image: {
					HomeTools.toDiffActivity(getActivity(),
							content.getFunctionCode(), null);
					break;
				}

				}
			}
		}
	};


	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false leaves the touch unconsumed, so the refresh widget still handles its
			// own gestures.
			return false;
		}
	};

}
