/*
 * Fragment that lists classroom articles. onCreateView inflates the layout and runs the init
 * steps; initView creates a ClassroomAdapter and posts the article-list request. Replies arrive in
 * setMessage by code: Integer.MIN_VALUE shows the network-error panel, ARTICLE_LIST appends the
 * parsed articles, and 6663 saves user info and requests the list again. Tapping the error panel
 * calls getUserInfoAndLogin, and tapping an article opens its content in SingleWebViewActivity.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.article.ArticleSimpleData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewArrayResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassroomFragment extends BaseFragment {

	/**
	 * Accumulates across loads: each successful reply appends to it, and the adapter is given this
	 * same list object.
	 */
	private ArrayList<ArticleSimpleData> allArticleItmes = new ArrayList<ArticleSimpleData>();
	private int _type = 1;
	/**
	 * Set in addArticle to the articleId of the last item parsed.
	 */
	private int lashArticleID = 0;

	private static final int ARTICLE_LIST = 0x0001;

    ClassroomAdapter adapter;

    RecyclerView recyclerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mAllView = inflater.inflate(this.getLayoutId(), null);
		mAllView.setOnTouchListener(MainApplication._TouchCancel);
		initData();
		// initView must run before initListener, because the listener is registered on the adapter
		// that initView creates.
		initView();
		initListener();
		initBack();
		return mAllView;
	}

	@Override
	protected void initView() {

        adapter = new ClassroomAdapter(getActivity());

        recyclerView = (RecyclerView) findViewById(R.id.rv_san_he);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

		getArticleList();
	}

	private void initListener() {
        adapter.setOnItemClickListener(new ClassroomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SingleWebViewActivity.toWebView(getActivity(), adapter.getAllArticleItmes().get(position).content, adapter.getAllArticleItmes().get(position).title ,true);
            }
        });

		findViewById(R.id.rl_network_error).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getUserInfoAndLogin();
			}
		});
	}

	@Override
	protected void setMessage(Message msg) {
		dismissWaitDialog();
		// Every reply first restores the list and hides the error panel; the Integer.MIN_VALUE
		// case then reverses both.
		hideView(R.id.rl_network_error);
        recyclerView.setVisibility(View.VISIBLE);
		switch (msg.what) {
		case Integer.MIN_VALUE:
			showView(R.id.rl_network_error);
            recyclerView.setVisibility(View.GONE);
			break;
		case ARTICLE_LIST:
			addArticle(msg.obj.toString());
			break;
		case 6663:
			setUserInfo(msg.obj.toString());
			break;

		}
	}


	private void setUserInfo(String res) {
		try {
			JSONObject json = new JSONObject(res);
			// getJSONObject throws when roleInfo is missing. The catch below then skips saving the
			// user info and skips reloading the list.
			JSONObject roleInfo = json.getJSONObject("roleInfo");
			UserInfo.getInstance().saveUserInfo(json, getActivity());
			UserInfo.getInstance().setVIPInfo(roleInfo);
			MainApplication.getInstance().saveInfoToJS();
			// Reloads after the user info is stored. Because the list is never cleared, the
			// reloaded items are appended after any already shown.
			getArticleList();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void addArticle(String json) {
		HttpNewArrayResult t1 = new HttpNewArrayResult(json);

		// A failed result leaves the current rows unchanged.
		if (!t1.isOK) {
			return;
		}
		JSONArray arr = t1.JsonBody;

		addArticle(arr);
	}

	private void addArticle(JSONArray arr) {
		int len = arr.length();
		// An empty array returns before the adapter is touched, so lashArticleID also keeps its
		// old value.
		if (len == 0) {
			return;
		}
		for (int i = 0; i < len; i++) {
			// optJSONObject yields null for an entry that is not an object, and that value is
			// passed to init as is.
			JSONObject art = arr.optJSONObject(i);

			ArticleSimpleData articleItm = new ArticleSimpleData();

			articleItm.init(art);

			allArticleItmes.add(articleItm);

			lashArticleID = articleItm.articleId;

		}
        // The adapter receives the fragment's own list, so items appended later appear after the
        // next notify.
        adapter.setAllArticleItmes(allArticleItmes);
        adapter.notifyDataSetChanged();
	}

	private void getArticleList() {
		String url = "https://api.course-app.example/weiquan/getNewClassArticleList";

		List<BasicNameValuePair> params = HttpHandler.getDefultParams();

		HttpHandler.httpPost(url, params, handler, ARTICLE_LIST);
	}


    @Override protected int getLayoutId() {
        return R.layout.fragment_san_he_pan;
    }
}
