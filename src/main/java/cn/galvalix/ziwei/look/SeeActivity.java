/*
 * Shows who viewed the current user as an avatar grid, plus a viewer count. Each onResume clears
 * the list, resets paging to page 1 and requests the count. It requests page 1 only for VIP users;
 * others see an upgrade image that opens ChargeActivity. Both requests reply through the shared
 * handler into setMessage, which tells them apart by msg.what. Pulling up appends the next page to
 * mAllLookPerson, which backs IconAdaper. Tapping an avatar opens that user's detail screen.
 */
package cn.galvalix.ziwei.look;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.UITools;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class SeeActivity extends BaseActivity {

	/**
	 * Message codes that route each server reply to the matching parser in setMessage.
	 */
	private static final int HANDLER_CODE_Look = 10003;
	private static final int HANDLER_CODE_LookPerson_Detail = 2;

	private TextView tvLookCount;
	private PullToRefreshGridView vLookIcons;
	private GridView gvLookIcons;
	private ImageView ivLookToVip;
	/**
	 * Page number sent to the server, starting at 1; loadPersions resets it and each pull-up
	 * advances it.
	 */
	private int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_look);
		initView();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so coming back from the detail or charge screen reloads from page
		// 1.
		loadLookPerson();
		super.onResume();
	}

	protected void initView() {

		tvLookCount = (TextView) findViewById(R.id.look_count);

		vLookIcons = (PullToRefreshGridView) findViewById(R.id.look_person_list);
		gvLookIcons = vLookIcons.getRefreshableView();
		gvLookIcons.setOnItemClickListener(itemClickListener);
		gvLookIcons.setAdapter(mIconAdapter);
		vLookIcons
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// 加载更多
						pageIndex++;
						// pageIndex has just been advanced, so the first pull-up after a reload
						// asks for page 2, and its rows are appended.
						getLookPersonDetail();
					}
				});
		// Only pulling from the end is enabled, so the empty pull-down callback is not reached.
		vLookIcons.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		ivLookToVip = (ImageView) findViewById(R.id.look_to_vip);
		ivLookToVip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SeeActivity.this,
						ChargeActivity.class);
				startActivity(intent);
			}
		});
	}

	public void loadLookPerson() {
		loadPersions();
		// 获取浏览自己人的个数
		getLookPersonCount();
	}

	private void loadPersions() {
		// Emptied before paging restarts, so page 1 does not stack on top of the previously loaded
		// pages.
		mAllLookPerson.clear();
		pageIndex = 1;
		// Only VIP users fetch the viewer list; non-VIP users get just the count and the upgrade
		// image.
		if (UserInfo.getInstance().getIsVip()) {
			getLookPersonDetail();
			ivLookToVip.setVisibility(View.GONE);
		} else {
			ivLookToVip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 分页获取最近 谁看过自己的人的列表
	 */
	private void getLookPersonDetail() {
		// The progress dialog opened here is closed in setMessage when a reply arrives.
		MainApplication.getInstance().showProgressDialog(this);
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("userId", UserInfo.getInstance()
				.getPkId()));
		params.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
		HttpHandler httpHandler = new HttpHandler();
		httpHandler.httpPost("https://server.example//hehun/queryViewLogByPage.action", params, handler,
				HANDLER_CODE_LookPerson_Detail);
	}

	@Override
	protected void setMessage(Message msg) {
		// Runs for both reply codes, so the count reply also closes the dialog and ends the
		// pull-up refresh.
		MainApplication.getInstance().dissmissProgressDialog();
		vLookIcons.onRefreshComplete();
		switch (msg.what) {
		case HANDLER_CODE_Look:
			setLookPerson(msg.obj.toString());
			break;
		case HANDLER_CODE_LookPerson_Detail:
			HttpResultArray result = new HttpResultArray(msg.obj.toString());
			setLookPersons(result);
			break;
		}
	}

	/**
	 * 设置浏览自己人数
	 * 
	 * @param count
	 */
	private void setLookCount(int count) {
		tvLookCount.setText(UITools.getLookCount(count, this));
	}
	
	/**
	 * 解析最近 谁看过自己的人的信息
	 */
	private void setLookPersons(HttpResultArray result) {
		if (result.isOK) {
			// Each array element becomes one LookPersonInfo; an element that cannot be read is
			// skipped, and the grid is refreshed once after the loop.
			int len = result.JsonBody.length();
			for (int i = 0; i < len; i++) {
				try {
					mAllLookPerson.add(new LookPersonInfo(result.JsonBody
							.getJSONObject(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			mIconAdapter.notifyDataSetChanged();
		}
	}

	private void getLookPersonCount() {
		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userId", UserInfo.getInstance()
				.getPkId()));
		params.add(new BasicNameValuePair("type", "T"));

		HttpHandler.httpPost("https://server.example//hehun/getViewCount.action", params, handler,
				HANDLER_CODE_Look);

	}

	/**
	 * 浏览过人员的个数
	 * 
	 * @param json
	 */
	private void setLookPerson(String json) {
		// HttpResult only checks success; the raw string is parsed again to read "body" as an int.
		HttpResult result = new HttpResult(json);
		if (result.isOK) {
			int count;
			try {
				// 可查看的个数
				count = new JSONObject(json).getInt("body");
				// Stored on the shared UserInfo before display, so other code reading mLookCount
				// sees the latest count.
				UserInfo.getInstance().mLookCount = count;
				setLookCount(UserInfo.getInstance().mLookCount);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Grid positions index straight into this list, in the order pages arrived.
	 */
	private ArrayList<LookPersonInfo> mAllLookPerson = new ArrayList<LookPersonInfo>();
	private IconAdaper mIconAdapter = new IconAdaper();

	private class IconAdaper extends BaseAdapter {

		@Override
		public int getCount() {
			return mAllLookPerson.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed values; the click listener reads mAllLookPerson
			// by position instead.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Recycled cells are reused; a cell is inflated only when none is offered.
			if (view == null) {
				view = LayoutInflater.from(SeeActivity.this).inflate(
						R.layout.com_image_look, null);
			}
			ImageView icon = (ImageView) view.findViewById(R.id.com_image_src);
			// Loads the full-size avatar, not getHeadUrl, with the shared round-picture options.
			ImageLoader.getInstance().displayImage(mAllLookPerson.get(position)
							.getFullAvatar(), icon,
							MainApplication.getInstance().optionsRoundPic);
			return view;
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			LookPersonInfo lp = mAllLookPerson.get(position);
			// 跳转到 其他用户信息界面
			showPersonInfo(lp);
		}
	};

	private void showPersonInfo(LookPersonInfo lookInfo) {
		Intent intent = new Intent(this, OtherUserDetailActivity.class);
		intent.putExtra("type", "INAPP");
		// userId goes as a string extra "Identifier" together with type "INAPP".
		intent.putExtra("Identifier", "" + lookInfo.userId);
		startActivity(intent);
	}
}
