/*
 * Shows a label made of an icon and a text, both found by id among the inflated children in
 * onFinishInflate. The four-argument setMateDate fills the icon and the text, so it can only be
 * called once inflation has finished, because both fields are null before then.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.personinfo.powercalendar.MateDate;

public class MateDayLabelView extends RelativeLayout {
	private ImageView iv_Icon;
	private TextView tv_ShareText;

	public MateDayLabelView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	protected void onFinishInflate() {
		iv_Icon = (ImageView) findViewById(R.id.mate_icon);
		tv_ShareText = (TextView) findViewById(R.id.mate_share_text);
		super.onFinishInflate();
	}

	public void setMateDate(MateDate mateDate) {
	}

	/**
	 * @param coverDrawableResId  icon
	 * @param normalStr  文字
	 */
	public void setMateDate(int coverDrawableResId, String normalStr,int shareDrawableResId, String shareStr) {
		iv_Icon.setImageResource(coverDrawableResId);
		tv_ShareText.setText(normalStr);
	}

	/**
	 * Callback type whose single method receives the text to share.
	 */
	public interface MateDayLabelViewListener {
		void share(String shareContent);
	}
}
