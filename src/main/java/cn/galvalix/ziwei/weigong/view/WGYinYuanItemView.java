/*
 * Fills a row for one ZiYaoYinYuan entry with avatar, badges, name, main star, content and time,
 * then picks colors by the entry's type. It must be called after inflation because it looks up
 * child views. A tap on the avatar opens that user's detail page unless the user is the current
 * one.
 */
package cn.galvalix.ziwei.weigong.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.personinfo.OtherUserDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.data.ZiYaoYinYuan;

import com.nostra13.universalimageloader.core.ImageLoader;

public class WGYinYuanItemView extends RelativeLayout {

	private ZiYaoYinYuan mYinYuanQian;

	public WGYinYuanItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setYinYuanData(ZiYaoYinYuan yinYuanQian) {
		this.mYinYuanQian = yinYuanQian;

		ImageView imageView = (ImageView) findViewById(R.id.wg_ziyao_head);
		ImageLoader.getInstance().displayImage(yinYuanQian.getAvatar(), imageView, MainApplication.getInstance().optionsRoundPic);
		imageView.setOnClickListener(clickHeadListener);
		// The user id is stored on the avatar as a Long, because the click listener reads the id
		// back from the tag.
		imageView.setTag(Long.valueOf(yinYuanQian.getUserId()));

		ImageView power = (ImageView) findViewById(R.id.wg_ziyao_power);
		power.setImageResource(mYinYuanQian.getEnergyDrawable());

		ImageView vip = (ImageView) findViewById(R.id.wg_ziyao_vip);
		vip.setImageResource(mYinYuanQian.getVipDrawable());


		TextView nameTextView = (TextView) findViewById(R.id.wq_ziyao_name);
		nameTextView.setText(mYinYuanQian.getName());

		TextView zhuxingView = (TextView) findViewById(R.id.wg_ziyao_zhuxin);
		zhuxingView.setText(mYinYuanQian.getZhuXing());

		TextView contentView = (TextView) findViewById(R.id.wg_ziyao_content);
		contentView.setText(mYinYuanQian.getContent());
		// ScrollingMovementMethod lets long content scroll inside the TextView.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		contentView.setBackgroundColor(0x00000000);

		TextView timeView = (TextView) findViewById(R.id.wg_ziyao_time);
		timeView.setText(yinYuanQian.getMateBirthday());

		int color;
		// Type 2 gets dark red text and a background color from resources. Other types get the
		// content color on name and time and a fixed light background. The type 2 branch does not
		// set the time view's color, so it keeps whatever color it already had.
		if (yinYuanQian.getType() == 2) {
			color = Color.parseColor("#440203");
			contentView.setTextColor(color);
			nameTextView.setTextColor(color);
			zhuxingView.setTextColor(color);
			setBackgroundColor(getResources().getColor(R.color.wg_yinyuan_item_ziyao_bg));
		} else {
			color = getResources().getColor(R.color.wg_yinyuan_content);
			nameTextView.setTextColor(color);
			timeView.setTextColor(color);
			zhuxingView.setTextColor(MainApplication._BlankTextColor);
			setBackgroundColor(Color.parseColor("#fcf5ed"));
		}
	}

	private View.OnClickListener clickHeadListener = new View.OnClickListener() {
		public void onClick(View v) {
			// The unboxed id is compared as a string with the current user's id, so tapping one's
			// own avatar does nothing.
			long userId = (Long) v.getTag();
			if (UserInfo.getInstance().getPkId().equals("" + userId)) {
				return;
			}
			// The cast requires that the view was inflated with an Activity context.
			OtherUserDetailActivity.toUserInfo((Activity) getContext(), "" + userId);
		}
	};
}
