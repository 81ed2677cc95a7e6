/*
 * Decides, for a question item, whether to open its answer screen at once or first ask the user to
 * pay in coins. An unpaid item goes through a report dialog and then a balance check against
 * UserInfo. That check leads either to a confirm dialog or to a top-up prompt that launches
 * ChargeActivity with request code 10902. Opening an answer first marks the item as viewed in
 * setAnswerShow, then starts JieHuoAnswerActivity with extras. The five-argument toGetAnswer
 * stores the adapter, position, isHePan and contactId that these later steps read.
 */
package cn.galvalix.ziwei.jiehuo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView.ReportCenterDialogType;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView.ShowResultListener;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.DialogView.SureListener;
import cn.galvalix.ziwei.userinfo.UserInfo;

public class AnswerQuestion {

	private Activity mActivity;
	// 问答类型
	public int _JieHuoType = 1;
	private boolean isHePan; // 是否为合盘
	private String contactId; // 联系人id
	private int position; // 列表位置
	private JiehuoNewAdapter adapter;

	public AnswerQuestion(Activity activity, int questionType) {
		mActivity = activity;
		_JieHuoType = questionType;
	}

	/**
	 * This form leaves adapter, position, isHePan and contactId at whatever an earlier call set.
	 * With the new-question type, setAnswerShow reads adapter, so that type needs the
	 * five-argument form.
	 */
	public void toGetAnswer(final JieHuoCategoryContent content) {
		if (content.isViewed())
			toJieHuoAnswerActivity(content); // 跳入答案页
		else
			showPayDialog(content); // dialog提示扣费
	}
	public void toGetAnswer(final JieHuoCategoryContent content, JiehuoNewAdapter adapter, int position, boolean isHepan, String contactId) {
		this.adapter=adapter;
		this.position=position;
		this.isHePan=isHepan;
		this.contactId=contactId;
		if (content.isViewed())
			toJieHuoAnswerActivity(content); // 跳入答案页
		else
			showPayDialog(content); // dialog提示扣费
	}
	private void showPayDialog(final JieHuoCategoryContent content) {
		// The two branches differ only in create1 versus create; their listeners are identical.
		if (isHePan) {
			ReportCenterDialogView.create1(
					mActivity,
					ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
					content.question, content.cost
							+ mActivity.getResources()
									.getString(R.string.mine_tianbi), null,
					null, null, null)._ShowResultListener = new ShowResultListener() {

				@Override
				public void clickTianBi() {
					// An equal balance is enough. With a balance of 20 and a cost of 20 the
					// confirm dialog opens; with a balance of 10 the top-up prompt opens.
					if (UserInfo.getInstance().getTianGongGongBi() >= content.cost) {
						DialogView dv = DialogView
								.createSureAndCancelDialog(
										mActivity,
										"确认支付",
										"支付"
												+ content.cost
												+ mActivity.getResources()
														.getString(
																R.string.mine_tianbi),
										mActivity.getResources().getString(
												R.string.cancel), mActivity
												.getResources().getString(
														R.string.sure));
						dv.setSureListener(new SureListener() {

							@Override
							public void sureClick() {
								toJieHuoAnswerActivity(content);
							}
						});
						dv.show();
					} else {
						toChargeDialog();
					}
				}

				// Left empty, so tapping this option does nothing.
				@Override
				public void clickExples() {
				}
			};
		} else {
			ReportCenterDialogView.create(
					mActivity,
					ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
					content.question, content.cost
							+ mActivity.getResources()
									.getString(R.string.mine_tianbi), null,
					null, null, null)._ShowResultListener = new ShowResultListener() {

				@Override
				public void clickTianBi() {
					if (UserInfo.getInstance().getTianGongGongBi() >= content.cost) {
						DialogView dv = DialogView
								.createSureAndCancelDialog(
										mActivity,
										"确认支付",
										"支付"
												+ content.cost
												+ mActivity.getResources()
														.getString(
																R.string.mine_tianbi),
										mActivity.getResources().getString(
												R.string.cancel), mActivity
												.getResources().getString(
														R.string.sure));
						dv.setSureListener(new SureListener() {

							@Override
							public void sureClick() {
								toJieHuoAnswerActivity(content);
							}
						});
						dv.show();
					} else {
						toChargeDialog();
					}
				}

				@Override
				public void clickExples() {
				}
			};
		}
	}

	private void toChargeDialog() {
		DialogView dv = DialogView.createSureAndCancelDialog(
				mActivity,
				mActivity.getResources().getString(R.string.tips),
				mActivity.getResources().getString(
						R.string.tianbi_un_enough_buy), mActivity
						.getResources().getString(R.string.cancel), mActivity
						.getResources().getString(R.string.sure));
		dv.setSureListener(new SureListener() {

			@Override
			public void sureClick() {
				// 充值
				Intent intentCharge = new Intent(mActivity,
						ChargeActivity.class);
				// 10902 is the request code JieHuoActivity handles by reloading, when that
				// activity is the host.
				mActivity.startActivityForResult(intentCharge, 10902);
			}
		});
		dv.show();
	}

	/**
	 * 进入答案界面
	 * @param content 
	 */
	private void toJieHuoAnswerActivity(JieHuoCategoryContent content) {
		// The item is marked as viewed before the new screen starts, so the list shows the change
		// on return.
		setAnswerShow(content);
		startJieHuoAnswerActiviry(content);
	}

	private void startJieHuoAnswerActiviry(JieHuoCategoryContent content) {
		// 进入答案界面
		Intent intent = new Intent(mActivity, JieHuoAnswerActivity.class);
		intent.putExtra("categoryId", content.getCategoryId());
		intent.putExtra("contentId", content.getContentId());
		// The static contact ID is put first. A non-empty contactId field later writes the same
		// CONTACT_ID key and replaces it.
		if (JieHuoActivity._JieHuoContactID != null) {
			intent.putExtra("CONTACT_ID", JieHuoActivity._JieHuoContactID);
		}
		intent.putExtra("QuestionID", content.questionId + "");
		intent.putExtra("module", content.module);
		intent.putExtra("JieHuoQuestionType",
				_JieHuoType);
		intent.putExtra("isHePan", isHePan);
		if (!TextUtils.isEmpty(contactId))
			intent.putExtra("CONTACT_ID", contactId);
		mActivity.startActivity(intent);
	}
	/**
	 * Public variant that uses the given ID as CONTACT_ID. It adds no isHePan extra and does not
	 * mark the item as viewed.
	 */
	public void startJieHuoAnswerActiviry(JieHuoCategoryContent content,String user_ID) {
		// 进入答案界面
		Intent intent = new Intent(mActivity, JieHuoAnswerActivity.class);
		intent.putExtra("categoryId", content.getCategoryId());
		intent.putExtra("contentId", content.getContentId());
		intent.putExtra("CONTACT_ID", user_ID);
		intent.putExtra("QuestionID", content.questionId + "");
		intent.putExtra("module", content.module);
		intent.putExtra("JieHuoQuestionType", _JieHuoType);
		mActivity.startActivity(intent);
	}
	


	private void setAnswerShow(JieHuoCategoryContent content) {
		// For the new type, the adapter's item at the stored position is changed and its view
		// count goes up by one, for example 5 to 6, before the adapter is notified. Otherwise only
		// the passed content object is changed, with no notify.
		if (_JieHuoType == JieHuoAnswerActivity.JieHuoQuestionType_NEW_JieHuo) {
			adapter.getObjects().get(position).setNew(false);
			adapter.getObjects().get(position).setViewed(true);
			adapter.getObjects().get(position).setViewNum(adapter.getObjects().get(position).getViewNum() + 1);
			adapter.notifyDataSetChanged();
			// When called from inside an answer screen, that screen is finished so the newly
			// started one replaces it.
			if (mActivity instanceof JieHuoAnswerActivity) {
				mActivity.finish();
			}
		}else{
			// Both the public field and the setter are written, so either way of reading viewed
			// sees true.
			content.viewed=true;
			content.setNew(false);
			content.setViewed(true);
			if (mActivity instanceof JieHuoAnswerActivity) {
				mActivity.finish();
			}
		}
	}
}
