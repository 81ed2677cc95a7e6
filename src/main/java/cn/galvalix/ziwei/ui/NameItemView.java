/*
 * Shows one candidate name as a row: once the layout is inflated it finds its four text views and
 * applies the KaiTi typeface to the whole row, and setNameInfo then fills in the score, name and
 * five-element text from a NameItem.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.name.NameItem;
import cn.galvalix.ziwei.util.Tools;

public class NameItemView extends RelativeLayout {




	private TextView tv_NameScore;


	private TextView tv_Name;

	private TextView tv_NameWuXing;
	
	private TextView tv_NameBuWuXing;

	public NameItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		// These lookups fill the fields that setNameInfo writes to, so setNameInfo may only be
		// called after inflation has finished.
		tv_NameScore = (TextView) findViewById(R.id.name_score);
		tv_Name = (TextView) findViewById(R.id.name_str);
		tv_NameWuXing = (TextView) findViewById(R.id.name_wuxing);
		tv_NameBuWuXing = (TextView) findViewById(R.id.name_bu_wuxing);
		Tools.setTypefaceKaiTi(this, getContext());
		super.onFinishInflate();
	}

	public void setNameInfo(NameItem mNameItem) {
		tv_NameScore.setText(mNameItem.getSocre() );
		tv_Name.setText(mNameItem.getName());
		tv_NameWuXing.setText(mNameItem.getWuXing());
		// The score string must parse as an integer, or parseInt throws NumberFormatException;
		// "90" selects the jiwang string while "89" selects the plain one.
		if( Integer.parseInt(mNameItem.getSocre()) >= 90 )
		{
			tv_NameBuWuXing.setText(R.string.name_wuxing_zhuli_jiwang);
		}
		else
		{
			tv_NameBuWuXing.setText(R.string.name_wuxing_zhuli);
		}
		tv_NameBuWuXing.setText("");
	}

}
