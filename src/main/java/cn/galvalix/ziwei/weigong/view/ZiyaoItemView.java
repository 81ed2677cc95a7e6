/*
 * A list row that fills its child views from one ZiYaoYinYuan record: the avatar is loaded round
 * through Universal Image Loader, and the energy and VIP icons, name, zhuxing, scrollable content
 * and mate birthday are set from the same record. The avatar carries the record's user id as its
 * tag. One shared listener reads that id back to open that user's detail page. The children must
 * already be inflated inside this layout, because setYinYuanData looks each of them up by id.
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

public class ZiyaoItemView extends RelativeLayout {

	private ZiYaoYinYuan mYinYuanQian;

	public ZiyaoItemView(Context context, AttributeSet attr) {
		super(context, attr);
	}

	/**
	 * Call only after the row's children exist. Otherwise findViewById returns null and the first
	 * setter call throws.
	 */
	public void setYinYuanData(ZiYaoYinYuan yinYuanQian) {
		mYinYuanQian = yinYuanQian;

		ImageView headImage = (ImageView) findViewById(R.id.wg_ziyao_head);
		ImageLoader.getInstance().displayImage(mYinYuanQian.getAvatar(),
				headImage, MainApplication.getInstance().optionsRoundPic);
		headImage.setOnClickListener(clickHeadListener);
		// The id is boxed as a Long so that clickHeadListener can cast the tag straight back
		// without keeping a reference to the record.
		headImage.setTag(Long.valueOf(mYinYuanQian.getUserId()));

		ImageView power = (ImageView) findViewById(R.id.wg_ziyao_power);
		power.setImageResource(mYinYuanQian.getEnergyDrawable());

		ImageView vip = (ImageView) findViewById(R.id.wg_ziyao_vip);
		vip.setImageResource(mYinYuanQian.getVipDrawable());

		TextView name = (TextView) findViewById(R.id.wq_ziyao_name);
		name.setText(mYinYuanQian.getName());

		TextView zhuXin = (TextView) findViewById(R.id.wg_ziyao_zhuxin);
		zhuXin.setText(mYinYuanQian.getZhuXing());

		TextView content = (TextView) findViewById(R.id.wg_ziyao_content);
		content.setText(mYinYuanQian.getContentText());
		// ScrollingMovementMethod lets long content scroll inside the fixed-size TextView instead
		// of being cut off.
		content.setMovementMethod(ScrollingMovementMethod.getInstance());
		content.setBackgroundColor(Color.TRANSPARENT);

		TextView ta = (TextView) findViewById(R.id.wg_ziyao_time);
		ta.setText(yinYuanQian.getMateBirthday());
	}

	private OnClickListener clickHeadListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			long userId = (Long) v.getTag();

			// The pk id string is compared with the decimal form of the tag, so a tag of 42
			// matches "42". Tapping your own avatar does nothing.
			if (UserInfo.getInstance().getPkId().equals("" + userId))
				return;
			// getContext() is cast to Activity, so this row must be inflated with an Activity
			// context, not the application context.
			OtherUserDetailActivity.toUserInfo((Activity) getContext(), ""
					+ userId);
		}
	};

	/**
	 * This getter and setter only swap the stored record; unlike setYinYuanData they leave the
	 * views unchanged.
	 */
	public ZiYaoYinYuan getmYinYuanQian() {
		return mYinYuanQian;
	}

	public void setmYinYuanQian(ZiYaoYinYuan mYinYuanQian) {
		this.mYinYuanQian = mYinYuanQian;
	}
}
