/*
 * Shows a paged feed of posts in a list that loads more on pull-up, with a fixed header view in
 * row 0 above the posts. Each page comes from one POST request, and its reply arrives through
 * setMessage under a handler code. setPost appends the reply's four arrays to the inherited
 * mAllPostData list, which MineAdapter reads directly, then clears every post's zheng flag through
 * updateZheng. Comment callbacks remember the touched post in _WGPostItemData and open
 * WGPostActivity for it. On the next onResume that post's detail is fetched again, and setVote
 * swaps the fresh copy into the same list slot.
 */
package cn.galvalix.ziwei.weigong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.activity.WGPostActivity;
import cn.galvalix.ziwei.weigong.data.WGComment;
import cn.galvalix.ziwei.weigong.data.WGPostData;
import cn.galvalix.ziwei.weigong.data.WGPostImageData;
import cn.galvalix.ziwei.weigong.data.WGPostVoiceData;
import cn.galvalix.ziwei.weigong.view.WGPostView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WGFragment extends WGPostFragment
{

	/**
	 * Each request is tagged with one of these codes, and setMessage uses the code to route the
	 * reply.
	 */
	private static final int HANDLER_CODE_GET_POST = 10;
	private static final int HANDLER_CODE_Gong_Name = 1;
	private static final int HANDLER_CODE_VOTE = 11;
	
	public static final int VIEW_TYPE_ALL = 1;
	public static final int VIEW_TYPE_SHOUYE = 2;
	public static final int VIEW_TYPE_OTHER = 3;
	private PullToRefreshListView mPullRefreshScrollView;
	/**
	 * The next page to request; it starts at 1 and rises only after a successful page reply.
	 */
	private int _PagerIndex = 1;
	/**
	 * Pull-down does nothing here, and the list mode set in initViews allows only pull-up.
	 */
	private PullToRefreshBase.OnRefreshListener2<ListView> refresh = new PullToRefreshBase.OnRefreshListener2<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			getNextPost();
		}
	};

	private BaseAdapter adapter;
	
	/**
	 * Set while a page request is in flight so a second pull-up does not ask for the same page;
	 * setPost clears it.
	 */
	private boolean isLoading = false;
	

	@Override
	protected void initView()
	{
		// Inflated without a parent because the adapter hands this same instance back as row 0
		// each time.
		mThemeLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.wg_theme_layout, null);
		// The adapter wraps the shared mAllPostData list itself, so appending to that list and
		// calling notifyDataSetChanged is all it takes to refresh the rows.
		adapter = new MineAdapter(getActivity(), mAllPostData, this);
		initViews();
	}

	protected void initViews()
	{

		mPullRefreshScrollView = (PullToRefreshListView) mAllView.findViewById(R.id.list);

		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
		mPullRefreshScrollView.setOnRefreshListener(refresh);

		ListView list = mPullRefreshScrollView.getRefreshableView();
		list.setAdapter(adapter);
		// The first page is requested as soon as the list is wired up.
		getNextPost();
	}

	
	private ViewGroup mThemeLayout;
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Set only after a comment callback has opened a post, so returning from that screen
		// re-fetches just that post.
		if (_WGPostItemData != null)
		{
			if (!_WGPostItemData.isTopic())
			{
				loadTheme();
			}
			else
			{
				loadTopic();
			}

		}
	}

	private void loadTheme()
	{
		List list = HttpHandler.getDefultParams();
		list.add(new BasicNameValuePair("themeId", _WGPostItemData.getThemeId() + ""));
		list.add(new BasicNameValuePair("topicId", _WGPostItemData.getContentId() + ""));

		// Uses the vote code, so the reply goes to setVote, which replaces the post in place.
		HttpHandler.httpPost("https://api.app.example/weigong/getContentDetail", list, handler, HANDLER_CODE_VOTE);
	}

	private void loadTopic()
	{
		List list = HttpHandler.getDefultParams();
		list.add(new BasicNameValuePair("themeId", _WGPostItemData.getThemeId() + ""));
		list.add(new BasicNameValuePair("contentId", _WGPostItemData.getTopicId() + ""));

		HttpHandler.httpPost("https://api.app.example/weigong/getTopicInfo", list, handler, HANDLER_CODE_VOTE);
	}

	public void getGongName(int theme)
	{
		// The reply comes back under HANDLER_CODE_Gong_Name, which setMessage passes straight to
		// the base class.
		MainApplication.getInstance().showProgressDialog(this.getActivity());
		List list = HttpHandler.getDefultParams();
		list.add(new BasicNameValuePair("pageIndex", theme + ""));
		HttpHandler.httpPost("https://api.app.example/weigong/getAllGongWei", list, handler, HANDLER_CODE_Gong_Name);
	}

	@Override
	public void dissmissInput(WGPostData data)
	{
		_WGPostItemData = data;
		toPost(getActivity(), data, true);

	}

	public final static void toPost(Activity activity, WGPostData item, boolean allowPost)
	{
		// Only image and voice posts, and only when allowPost is true, start WGPostActivity; any
		// other case returns without doing anything.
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

	private void getNextPost()
	{

		// Drops the call while an earlier page request has not answered yet.
		if (isLoading)
		{
			return;
		}
		isLoading = true;
		MainApplication.getInstance().showProgressDialog(getActivity());
		List list = HttpHandler.getDefultParams();
		Tools.addParams(list, "pageIndex", "" + _PagerIndex);

		HttpHandler.httpPost("https://api.app.example/home/getWeiGongContent", list, handler, HANDLER_CODE_GET_POST);
	}

	private void setPost(String json)
	{
		// Cleared before the success check so a failed reply still allows the next pull-up to
		// retry the same page.
		isLoading = false;
		HttpResult result = new HttpResult(json);
		if (result.isOK)
		{
			// For example, after page 1 succeeds the index becomes 2, and the next pull-up sends
			// pageIndex=2.
			_PagerIndex++;

			JSONArray array = null;
			// The four arrays are appended in this fixed order, and an array missing from the
			// reply is skipped by addPost.
			array = result.JsonBody.optJSONArray("themeContents");

			addPost(array);

			array = result.JsonBody.optJSONArray("topics");

			addPost(array);

			array = result.JsonBody.optJSONArray("zhengHun");

			addPost(array);

			array = result.JsonBody.optJSONArray("shiYe");

			addPost(array);

			// The home feed clears every zheng flag, including on posts from earlier pages.
			updateZheng(mAllPostData, VIEW_TYPE_SHOUYE);
			adapter.notifyDataSetChanged();

		}
	}

	private void addPost(JSONArray array)
	{
		if (array == null)
		{
			return;
		}
		int length = array.length();

		JSONObject obj = null;
		WGPostData data = null;
		for (int i = 0; i < length; i++)
		{
			// Entries for which WGPostData.create returns null are left out, so the list can end
			// up shorter than the array.
			obj = array.optJSONObject(i);
			data = WGPostData.create(obj);
			if (data != null)
			{
				mAllPostData.add(data);
			}
		}
	}

	@Override
	protected void setMessage(Message msg)
	{
		switch (msg.what)
		{
			case HANDLER_CODE_VOTE:
				setVote(msg.obj.toString());
				break;
			case HANDLER_CODE_GET_POST:
				// Stops the pull-up indicator before parsing, so it stops even when the reply is
				// not OK.
				mPullRefreshScrollView.onRefreshComplete();

				setPost(msg.obj.toString());
				break;

			case HANDLER_CODE_Gong_Name:

				break;
			default:
				break;
		}

		// The base class sees every message after the local handling, including codes not handled
		// here.
		super.setMessage(msg);
	}

	@Override
	public void commentPost(WGPostData item, WGPostView post)
	{
		dissmissInput(item);
	}

	@Override
	public void commentToUser(WGPostData item)
	{
		dissmissInput(item);
	}

	@Override
	public void commentToUser(WGPostData contentItem, final WGComment cmmItem, WGPostView view)
	{
		dissmissInput(contentItem);
	}

	/**
	 * Parses the single post that loadTheme or loadTopic fetched.
	 */
	private void setVote(String json)
	{
		HttpResult result = new HttpResult(json);
		if (result.isOK)
		{
			WGPostData data = WGPostData.create(result.JsonBody);
			if (data != null)
			{

				if (_WGPostItemData != null)
				{
					// Matched with indexOf, so it depends on WGPostData equality; if the old post
					// is no longer in the list, the reply is dropped.
					int index = mAllPostData.indexOf(_WGPostItemData);

					if (index >= 0)
					{
						// Removing and then inserting at the same index keeps the post's position,
						// e.g. an old entry at index 3 is replaced by the new one at index 3.
						mAllPostData.remove(_WGPostItemData);
						mAllPostData.add(index, data);
						updateZheng(mAllPostData, VIEW_TYPE_SHOUYE);
						adapter.notifyDataSetChanged();
					}

				}
			}
		}
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.main_weigong;
	}

	@Override
	protected void setCommentHit(String str)
	{

	}

	@Override
	protected void showInput(boolean isShow)
	{

	}

	/**
	 * Sets each post's zheng flag for the given view type and does nothing on a null or empty list
	 * or an unknown type.
	 */
	public static void updateZheng(ArrayList<WGPostData> allPostData, int type)
	{
		if (allPostData == null)
		{
			return;
		}
		int length = allPostData.size();

		if (length == 0)
		{
			return;
		}
		WGPostData data0 = allPostData.get(0);

		switch (type)
		{

			case VIEW_TYPE_ALL:
				for (int i = 0; i < length; i++)
				{
					data0 = allPostData.get(i);
					data0.setShowZheng(data0.isMine());
				}
				break;
			case VIEW_TYPE_OTHER:
				// Only the first post's theme id picks the branch. For example, three posts whose
				// first theme is 5 get true, false, false.
				if (data0.getThemeId() == 7 || data0.getThemeId() == 3)
				{
					for (int i = 0; i < length; i++)
					{
						data0 = allPostData.get(i);
						data0.setShowZheng(data0.isMine());
					}
				}
				else
				{
					for (int i = 0; i < length; i++)
					{
						data0 = allPostData.get(i);
						data0.setShowZheng(i == 0);
					}

				}
				break;
			case VIEW_TYPE_SHOUYE:
				for (int i = 0; i < length; i++)
				{
					data0 = allPostData.get(i);
					data0.setShowZheng(false);
				}
				break;

		}
	}

	private class MineAdapter extends BaseAdapter
	{
		private ArrayList<WGPostData> arrayList;
		private Context mContext;
		private WGPostView.WGPostViewListener _WGPostViewListener;

		public MineAdapter(Context context, ArrayList<WGPostData> arrayList2, WGPostView.WGPostViewListener wgPostViewListener)
		{
			this.mContext = context;
			this.arrayList = arrayList2;
			_WGPostViewListener = wgPostViewListener;
		}

		@Override
		public int getCount()
		{
			// One extra row for the theme header, so adapter position p maps to arrayList index
			// p-1, e.g. position 1 shows item 0.
			return arrayList.size() + 1;
		}

		@Override
		public void notifyDataSetChanged()
		{
			super.notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public int getItemViewType(int postion)
		{
			// The header row reports its own type value, separate from the post types.
			if (postion == 0)
			{
				return 9;
			}
			else
			{
				WGPostData data = arrayList.get(postion - 1);
				return data.get_ViewType();
			}

		}

		@Override
		public View getView(int postion, View convertView, ViewGroup parent)
		{
			// The header is returned as-is, so convertView is ignored for row 0.
			if (postion == 0)
			{
				return mThemeLayout;
			}

			WGPostData data = arrayList.get(postion - 1);

			// A layout is inflated only when there is no recycled view, and it is picked from the
			// post's view type.
			if (convertView == null)
			{
				switch (data.get_ViewType())
				{
					case WGPostData.VIEW_IMAGE_ONE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_big, null);
						break;
					case WGPostData.VIEW_IMAGE_MORE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_small, null);
						break;
					case WGPostData.VIEW_IMAGE_NONE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_image_none, null);
						break;
					case WGPostData.VIEW_VIOCE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_voice, null);
						break;
					case WGPostData.VIEW_VIOCE_NONE:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_voice_none, null);
						break;
					case WGPostData.VIEW_MARRIAGE_Big:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_marriage_big, null);
						break;
					case WGPostData.VIEW_MARRIAGE_Small:
						convertView = LayoutInflater.from(mContext).inflate(R.layout.wg_post_item_marriage_small, null);
						break;

				}
			}
			// The cast assumes every inflated post layout has a WGPostView root.
			WGPostView view = (WGPostView) convertView;
			if (view != null)
			{
				view.setData(data);
				// The listener is set on every bind, so recycled views also report to this
				// fragment.
				view._WGPostViewListener = _WGPostViewListener;
			}

			return convertView;
		}

		@Override
		public long getItemId(int postion)
		{
			return postion;
		}

		@Override
		public int getViewTypeCount()
		{

			return WGPostData.VIEW_COUNT;
		}
	}
}
