/*
 * A list-row layout that shows one HuiXiangJi record and passes taps on its zan icon, reply count
 * and delete control to a JiSimpleViewListener set from outside. onFinishInflate looks up the
 * child views and attaches one shared click handler, so setHuiXiangJi must run after inflation and
 * before any tap. The ji_point marker is shown only on the signed-in user's own records that have
 * new messages.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;
import cn.galvalix.ziwei.userinfo.UserInfo;

public class JiSimpleView extends RelativeLayout{
	private TextView tv_Time,tv_Content,tv_ZanCount,tv_ReplyCount;
	private HuiXiangJi _HuiXiangJi;
	private ImageView iv_ZanIcon;
	/**
	 * Must be assigned before any tap, since every click case calls it directly.
	 */
	public JiSimpleViewListener _JiSimpleViewListener;
	public JiSimpleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		tv_Time = (TextView) findViewById(R.id.ji_time);
		tv_Content = (TextView) findViewById(R.id.ji_content);
		tv_ZanCount = (TextView) findViewById(R.id.ji_zan_count);
		iv_ZanIcon = (ImageView) findViewById(R.id.ji_zan_image);
		tv_ReplyCount = (TextView) findViewById(R.id.ji_replay);
		iv_ZanIcon.setOnClickListener(clickListener);
		tv_ReplyCount.setOnClickListener(clickListener);
		findViewById(R.id.ji_delete).setOnClickListener(clickListener);
	}
	
	private OnClickListener clickListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ji_zan_image:
			{
				_JiSimpleViewListener.toZan(_HuiXiangJi);
			}
				break;
			case R.id.ji_replay:
			{
				// Clearing the flag on the record as well as hiding the marker keeps a later
				// setHuiXiangJi call with the same record from showing the marker again.
				_HuiXiangJi.setHasNewMsg(false);
				JiSimpleView.this.findViewById(R.id.ji_point).setVisibility(View.GONE);
				_JiSimpleViewListener.toShowDetail(_HuiXiangJi);
			}
				break;
			case R.id.ji_delete:
			{
				_JiSimpleViewListener.toDelete(_HuiXiangJi);
			}
				break;
			default:

				break;
			}
		}
	};

	public void setHuiXiangJi(HuiXiangJi aHuiXiangJi){
		_HuiXiangJi = aHuiXiangJi;
		tv_Content.setText(_HuiXiangJi.getContent());
		tv_Time.setText(_HuiXiangJi.getPublishDate());
		tv_ZanCount.setText(aHuiXiangJi.getZanCount());
		tv_ZanCount.setTextColor(aHuiXiangJi.getZanColor());
		iv_ZanIcon.setImageResource(aHuiXiangJi.getZanPic());
		tv_ReplyCount.setText(aHuiXiangJi.getJiReportText());
		// Compares the signed-in user's id with the record's owner id. Other users' records never
		// show the new-message marker, whatever their flag says.
		if(!UserInfo.getInstance().getPkId().equals(aHuiXiangJi.getUserId())){
			findViewById(R.id.ji_point).setVisibility(View.GONE);
		} else {
			findViewById(R.id.ji_point).setVisibility(_HuiXiangJi.getHasNewMsg()? View.VISIBLE : View.GONE);
		}
	}
	
	public interface JiSimpleViewListener{
		public void toZan(HuiXiangJi aHuiXiangJi);
		public void toShowDetail(HuiXiangJi aHuiXiangJi);
		public void toDelete(HuiXiangJi aHuiXiangJi);
	}
}
