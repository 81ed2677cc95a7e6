/*
 * Binds one ranked user to a list row: onFinishInflate finds the child views, setWQOnlineUser
 * fills them, and a tap on the avatar opens that user's detail screen unless it is the signed-in
 * user. The last bound user is kept in _User, so the avatar listener knows whom to open and a
 * repeated bind of the same object is skipped.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.ranklist.RankUser;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.nostra13.universalimageloader.core.ImageLoader;

public class RankListItemView extends RelativeLayout {

	private TextView tvIndex;
	private ImageView ivHead;
	private TextView tvName;
	private ImageView ivVIP;
	private TextView tvGeJu;
	private TextView tvLiveCity;
	private TextView tvRightTitle;
	private TextView tvRightSubTitle;
	
	private RankUser _User;

	public RankListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tvIndex = (TextView) findViewById(R.id.wq_order_person_index);
		ivHead = (ImageView) findViewById(R.id.wq_order_person_head);
		tvName = (TextView) findViewById(R.id.wq_order_perspon_name);
		ivVIP = (ImageView) findViewById(R.id.wq_order_person_vip);
		tvGeJu = (TextView) findViewById(R.id.wq_order_perspon_geju);
		tvLiveCity = (TextView) findViewById(R.id.wq_order_perspon_city);
		tvRightTitle = (TextView) findViewById(R.id.wq_order_person_right_title);
		tvRightSubTitle = (TextView) findViewById(R.id.wq_order_person_right_subtitle);

	}

	public void setWQOnlineUser(RankUser person) {
		// This is a reference comparison: rebinding the same RankUser instance does nothing even
		// if its fields changed, while a different object with equal data is rebound.
		if (_User != null && _User == person) {
			return;
		}
		_User = person;
		tvIndex.setText(person.getIndex());
		ImageLoader.getInstance().displayImage(person.getAvatar(), ivHead,
				MainApplication.getInstance().optionsRoundPic);
		ivHead.setOnClickListener(headOnClickListener);
		tvName.setText(person.getName());
		// A role drawable of 0 means no badge, so the VIP icon is hidden; otherwise that resource
		// is shown.
		if (person.getRoleDrawableID() == 0) {
			ivVIP.setVisibility(View.GONE);
		} else {
			ivVIP.setVisibility(View.VISIBLE);
			ivVIP.setImageResource(person.getRoleDrawableID());
		}
		String mg = person.getMg();
		tvGeJu.setText(mg);
		tvLiveCity.setText(person.getLiveCity());
		tvRightTitle.setText(person.getRightTitle());
		tvRightSubTitle.setText(person.getSubRightTitle());
	}
	
	private OnClickListener headOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The ids are compared as strings, with the numeric pk id turned into text first, and
			// tapping your own avatar does nothing. The context is cast to Activity, so this view
			// must be inflated with an Activity context.
			String userId = UserInfo.getInstance().getPkId();
			if(userId.equals(""+_User.getPkId())){
				return;
			}
			OtherUserDetailActivity.toUserInfo((Activity) getContext(), ""+_User.getPkId());
		}
	};
}
