/*
 * Lists posts in a pull-to-refresh list in one of three modes: a single post (TYPE_ITEM, the
 * default), the current user's posts, or another user's posts. loadItemData fetches one post
 * detail, while loadAll and loadOther clear the list, reset paging and set _Type before getNext
 * requests pages. Replies come back through setMessage to setAllPost, setItemData or setDelete,
 * and each message then shows or hides the empty placeholder. The fragment also handles the delete
 * or report action on a post, and runs a comment input bar that is inflated from a ViewStub on
 * first use and hidden when the keyboard closes.
 */
package cn.galvalix.ziwei.weigong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.KeyBoardLayout;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.activity.WGPostActivity;
import cn.galvalix.ziwei.weigong.adapter.WGPostItemAdapter;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.WGPostImageData;
import cn.galvalix.ziwei.weigong.data.WGPostVoiceData;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WGPostAllFragement extends WGPostFragment
{

	/**
	 * Each request is tagged with one of these codes, and setMessage uses the code to route the
	 * reply.
	 */
	private static final int HANDLER_CODE_ALL_POST = 2;
	private static final int HANDLER_CODE_DELETE = 3;
	private static final int HANDLER_CODE_ITEM_POST = 1;
	/**
	 * 单独加载某一个微共入口类型
	 */
	private static final int TYPE_ITEM = 1;
	public static final int TYPE_ALL_SELF = 2;
	public static final int TYPE_ALL_OTHER = 3;
	private PullToRefreshListView refreshListView = null;
	private BaseAdapter adapter;
	/**
	 * The next page to request; it rises only after a successful page reply and goes back to 1 in
	 * loadAll and loadOther.
	 */
	private int _PageInde = 1;
	private int _Type = TYPE_ITEM;
	private long _OtherUserId;
	/**
	 * Both pull directions request the next page, and neither of them resets _PageInde.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh = new PullToRefreshBase.OnRefreshListener2<ListView>()
	{
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			getNext();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
		{
			getNext();
		}
	};

	@Override
	protected void initView()
	{
		refreshListView = (PullToRefreshListView) findViewById(R.id.wg_post_list);
		refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshListView.setOnRefreshListener(refresh);
		// The adapter shares mAllPostData, so list changes show after notifyDataSetChanged.
		ListView refreshableV = refreshListView.getRefreshableView();

		adapter = new WGPostItemAdapter(getActivity(), mAllPostData, this);

		refreshableV.setAdapter(adapter);
		((KeyBoardLayout) mAllView).setOnkbdStateListener(kys);

	}
	
	@Override
	public void juBao(WGPostData data)
	{
		// The delete operation asks for confirmation first; report and any other value open the
		// report dialog.
		if (data.getOperation() == WGPostData.operation_delete)
		{
			showDeleteDialog(data);
		}
		else if (data.getOperation() == WGPostData.operation_report)
		{
			reportDialog(data);
		}
		else
		{
			reportDialog(data);
		}
	}

	private void showDeleteDialog(final WGPostData data)
	{
		DialogView dialog = DialogView.createSureAndCancelDialog(getActivity(), "温馨提示", "是否删除内容？", "取消", "确定");

		dialog.show();

		dialog.setSureListener(new DialogView.SureListener()
		{
			@Override
			public void sureClick()
			{
				deletePost(data);
			}
		});
	}

	/**
	 * Holds the post of the latest delete request so setDelete can remove it; a second delete
	 * before the reply replaces it.
	 */
	private WGPostData _deleteData;
	
	private void deletePost(WGPostData data)
	{
		if (data == null)
		{
			return;
		}
		_deleteData = data;
		List list = HttpHandler.getDefultParams();

		list.add(new BasicNameValuePair("themeId", data.getThemeId() + ""));

		MainApplication.getInstance().showProgressDialog(getActivity());
		// Topic posts send both ids to the topic endpoint, and other posts send only contentId to
		// the theme endpoint.
		if (data.isTopic())
		{
			list.add(new BasicNameValuePair("contentId", data.getContentId() + ""));
			list.add(new BasicNameValuePair("topicId", data.getTopicId() + ""));
			HttpHandler.httpPost("https://api.app.example/weigong/deleteTopicContent", list, handler, HANDLER_CODE_DELETE);
		}
		else
		{
			list.add(new BasicNameValuePair("contentId", data.getContentId() + ""));
			HttpHandler.httpPost("https://api.app.example/weigong/deleteThemeContent", list, handler, HANDLER_CODE_DELETE);
		}

	}
	
	private void setDelete(String json)
	{
		HttpResult result = new HttpResult(json);
		if (result.isOK)
		{
			Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
			// Removal goes by WGPostData equality; the list changes only when the server reports
			// success.
			mAllPostData.remove(_deleteData);
			adapter.notifyDataSetChanged();
		}
	}

	private KeyBoardLayout.onKybdsChangeListener kys = new KeyBoardLayout.onKybdsChangeListener()
	{

		@Override
		public void onKeyBoardStateChange(int state)
		{
			// Any other keyboard state is ignored.
			switch (state)
			{
				// keyboard hidden
				case -2:
					showInput(false);
					break;
			}
		}
	};

	public void loadItemData(long themeId, long contentId)
	{
		// Single-post mode turns off pulling, because there are no further pages to load.
		refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		MainApplication.getInstance().showProgressDialog(getActivity());
		List list = HttpHandler.getDefultParams();
		Tools.addParams(list, "themeId", "" + themeId);
		Tools.addParams(list, "contentId", "" + contentId);
		HttpHandler.httpPost("https://api.app.example/weigong/getContentDetail", list, handler, HANDLER_CODE_ITEM_POST);
	}

	private void setItemData(String json)
	{
		// Stops the refresh indicator before parsing, so it stops even on a failed reply.
		refreshListView.onRefreshComplete();
		HttpResult result = new HttpResult(json);
		if (result.isOK)
		{
			WGPostData data = WGPostData.create(result.JsonBody);

			if (data != null)
			{
				// The post is appended, not substituted, so calling loadItemData twice without
				// clearing the list shows two entries.
				mAllPostData.add(data);

				WGFragment.updateZheng(mAllPostData, WGFragment.VIEW_TYPE_ALL);
			}
			adapter.notifyDataSetChanged();
		}
	}

	

	private void setAllPost(String json)
	{
		this.refreshListView.onRefreshComplete();
		HttpResultArray ha = new HttpResultArray(json);
		if (ha.isOK)
		{
			// For example, after page 1 loads, the next getNext sends pageIndex=2.
			_PageInde++;
			JSONObject object = null;
			WGPostData data = null;

			int length = ha.JsonBody.length();

			for (int i = 0; i < length; i++)
			{
				object = ha.JsonBody.optJSONObject(i);
				data = WGPostData.create(object);

				if (data != null)
				{
					// Only the self and other-user modes show the right tip on each post.
					if (_Type == TYPE_ALL_SELF || _Type == TYPE_ALL_OTHER)
					{
						data.setShowRightTip(true);
					}

					addToListHasRepeat(mAllPostData, data);
				}
			}

			WGFragment.updateZheng(mAllPostData, WGFragment.VIEW_TYPE_ALL);

			adapter.notifyDataSetChanged();
		}
	}

	public static void addToListHasRepeat(ArrayList<WGPostData> list, WGPostData data)
	{
		// Skips only null inputs; a post already in the list is appended again.
		if (data == null || list == null)
		{
			return;
		}
		list.add(data);
	}

	public void loadAll()
	{

		// Reset to page 1 and clear mAllPostData, so the list is loaded afresh.
		_PageInde = 1;
		mAllPostData.clear();
		adapter.notifyDataSetChanged();

		// Only pull-from-end stays enabled, so more pages are loaded from the bottom.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Set before getNext, which chooses the targetUserId parameter from _Type.
		_Type = TYPE_ALL_SELF;
		getNext();
	}

	public void loadOther(long userId)
	{

		_PageInde = 1;

		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		// Stored before getNext reads it into the targetUserId parameter.
		_OtherUserId = userId;
		mAllPostData.clear();
		adapter.notifyDataSetChanged();
		_Type = TYPE_ALL_OTHER;
		getNext();
	}

	private void getNext()
	{
		MainApplication.getInstance().showProgressDialog(getActivity());
		List list = HttpHandler.getDefultParams();
		Tools.addParams(list, "pageIndex", "" + _PageInde);
		// In TYPE_ITEM mode no targetUserId is sent.
		if (_Type == TYPE_ALL_SELF)
		{
			Tools.addParams(list, "targetUserId", UserInfo.getInstance().getPkId());
		}
		else if (_Type == TYPE_ALL_OTHER)
		{
			Tools.addParams(list, "targetUserId", "" + _OtherUserId);
		}
		HttpHandler.httpPost("https://api.app.example/weigong/getSelfContent", list, handler, HANDLER_CODE_ALL_POST);
	}

	

	@Override
	protected void setMessage(Message msg)
	{
		switch (msg.what)
		{
			case HANDLER_CODE_ALL_POST:
				setAllPost(msg.obj.toString());
				break;
			case HANDLER_CODE_ITEM_POST:
				setItemData(msg.obj.toString());

				break;
			case HANDLER_CODE_DELETE:
				setDelete(msg.obj.toString());
			default:
				break;
		}
		
		// Runs after every message, so the empty placeholder always matches the current list size.
		updateShowNull();
		super.setMessage(msg);
	}

	private boolean inputISShow = false;

	@Override
	protected void showInput(boolean isShow)
	{
		// A call that asks for the state the bar is already in returns at once, so the stub and
		// keyboard are touched only on a real change.
		if (inputISShow && isShow)
		{
			return;
		}

		if (!inputISShow && !isShow)
		{
			return;
		}
		inputISShow = isShow;
		// The send button exists only after the stub has been inflated, so its absence means this
		// is the first show.
		if (findViewById(R.id.weiquan_send) == null)
		{
			((ViewStub) findViewById(R.id.wg_post_input)).inflate();
		}

		View iView = findViewById(R.id.view);
		EditText mEditText = (EditText) findViewById(R.id.weiquan_input);
		// The click listener is reattached on every change of state.
		iView.findViewById(R.id.weiquan_send).setOnClickListener(onClickListener);

		if (isShow)
		{
			// Showing the bar clears earlier text and focuses the field before forcing the soft
			// keyboard open.
			mEditText.setText(null);
			mEditText.setFocusable(true);
			mEditText.setFocusableInTouchMode(true);
			mEditText.requestFocus();
			InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
		}
		else
		{
			InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when the input method reports it is active.
			if (imm.isActive())
			{
				imm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
			}
		}
		iView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			if (v.getId() == R.id.weiquan_send)
			{
				EditText et = (EditText) findViewById(R.id.weiquan_input);
				String str = et.getText().toString();
				// The comment goes to the theme of the post last remembered in _WGPostItemData.
				sendComment(str, _WGPostItemData.getThemeId());
			}
		}
	};

	@Override
	protected void setCommentHit(String str)
	{
		EditText et = (EditText) findViewById(R.id.weiquan_input);
		// A null name removes the hint; otherwise it is prefixed, e.g. "abc" becomes "回复：abc".
		if (str == null)
		{
			et.setHint(null);
		}
		else
		{
			et.setHint("回复：" + str);
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.wg_gong_detial_item_pager;
	}

	@Override
	public void dissmissInput(WGPostData data)
	{
		// Only the current-user mode calls toPost, and it passes allowPost as false.
		if (_Type == TYPE_ALL_SELF)
		{
			toPost(getActivity(), data, false);
		}

		super.dissmissInput(data);
	}
	
	private void updateShowNull()
	{
		View v = findViewById(R.id.wg_count_null);
		
		
		if (v != null)
		{
			
			// INVISIBLE rather than GONE keeps the placeholder's space in the layout.
			if (mAllPostData.size() == 0)
			{
				v.setVisibility(View.VISIBLE);
			}
			else
			{
				v.setVisibility(View.INVISIBLE);
			}
		}
		
	}

	public final static void toPost(Activity activity, WGPostData item, boolean allowPost)
	{
		// Starts WGPostActivity only for image or voice posts and only when allowPost is true.
		if (item instanceof WGPostImageData || item instanceof WGPostVoiceData)
		{
			if (allowPost)
			{
				Intent intent = new Intent(activity, WGPostActivity.class);
				intent.putExtra("WGPostActivity_Item_ALL", WGPostActivity.TYPE_ITEM);
				intent.putExtra("THEMEID", item.getThemeId());
				intent.putExtra("CONTENRTID", item.getContentId());
				intent.putExtra("TITLE", item.getTitle());
				activity.startActivity(intent);
			}
		}
	}
}
