/*
 * Builds and shows a payment prompt dialog whose texts, visible sections and click targets depend
 * on a ReportCenterDialogType. A static factory constructs the dialog and calls one of the
 * setDialogType variants. That variant inflates dialog_report_center into the window, binds the
 * views and hides sections for the type. The factory then fills the texts through a setPayInfo
 * variant and shows the dialog. Every click first dismisses the dialog, then either notifies the
 * ShowResultListener or starts ChargeActivity or MineTaskActivity with extras derived from the
 * type, year and month. View fields stay null until a setDialogType variant runs, so every setter
 * must come after it.
 */
package cn.galvalix.ziwei.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.login.MineTaskActivity;

/**
 * 报告查看中心充值对话框
 */
public class ReportCenterDialogView extends Dialog {
	
	/**
	 * Selects which sections setVisable hides, which texts initRes writes and which action
	 * btnListener takes for each clickable view.
	 */
	public static enum ReportCenterDialogType {
		ReportCenterDialogType_Report_Question,  // 报告问答充值
		ReportCenterDialogType_LiuNian_JieXi,    // 流年解析充值
		ReportCenterDialogType_LiuNian_Question, // 流年问答充值
		ReportCenterDialogType_LiuYue_Question,  // 流月问答充值
		ReportCenterDialogType_HePan,            // 合盘充值
		ReportCenterDialogType_Pay_TianBi,            // 点对点问答
		ReportCenterDialogType_Pay_DaYun_Pay ,   // 大运问答
		ReportCenterDialogType_Pay_BiZhiBiDong,   // 比值变动问答
		ReportCenterDialogType_Pay_PouFuChan,   // 破腹产
		ReportCenterDialogType_MINGPAN_Pay_TianBi,            // 充值天币点对点本人
		ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi,            // 充值天币点对点其他人
		;
	}
	
	/**
	 * Assigned by each setDialogType variant before the views are built, then read by setVisable,
	 * initRes and every branch of btnListener.
	 */
	private ReportCenterDialogType _ReportCenterDialogType;
	
	/**
	 * Uses the transparent_dialog style and keeps the context for starting activities from clicks.
	 * No views exist yet, so a setDialogType variant has to run before any setter or show.
	 */
	public ReportCenterDialogView(Context context) {
		super(context, R.style.transparent_dialog);
		mContext = context;
		_ShowResultListener = null;
	}
	
	/**
	 * Receives clickExples and clickTianBi from btnListener. Callers assign it after construction,
	 * and every call site checks for null, so leaving it unset just skips those callbacks.
	 */
	public ShowResultListener _ShowResultListener;
	
	private TextView tvPayTitle;
	private TextView tvPayTaoCanTitle; //套餐内容
	private TextView tvPayQuestionTitle;  //天币标板的文本
	private Button btnPayQuestionTianBiBtn;
	private TextView tvPayTaoCanText;
	private Button btnPayTaoCanBtn;
	private ImageView btnPayToVIPBtn;
	private TextView tvPayLiuYueText;
	private Button btnPayLiuYueButton;
	private TextView tvPayToVip;
	/**
	 * Clicks on this bottom image behave like clicks on dia_pay_bg, and setLiuNianYear replaces
	 * its drawable with a started frame animation.
	 */
	private ImageView ivAnim;
	private LinearLayout taocanLl;
	private ImageView dia_pay_bg;
	private TextView pay_yinyuan_title;
	
	/**
	 * Containers for the second and third sections, which setVisable hides as a whole depending on
	 * the type.
	 */
	private ViewGroup vgPayYinYuan;
	private ViewGroup vgPayLiuYue;
	
	/**
	 * Used to start the charge and task activities; when it is an Activity, charge screens are
	 * started for a result.
	 */
	private Context mContext;
	
	public interface ShowResultListener {
		public void clickExples();
		public void clickTianBi();
	}
	
	/**
	 * Shared by every clickable view bound in initView. The dialog is dismissed before the switch,
	 * so any click closes it, including the dismiss view, which reaches the default branch.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			ReportCenterDialogView.this.dismiss();
			switch (view.getId()) {
			// For the background and bottom animation, the LiuNian and LiuYue types only dismiss
			// and Report_Question forwards to clickExples. The TianBi, MINGPAN and DaYun types
			// open MineTaskActivity, while HePan, BiZhiBiDong and PouFuChan match no branch and
			// only dismiss.
			case R.id.dia_pay_bg:
			case R.id.pay_bottom_anim:
				// 流年类型在此不做处理
				if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_LiuNian_Question || _ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_LiuNian_JieXi ) {
					
				} else if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Report_Question) {
					if (_ShowResultListener != null) {
						_ShowResultListener.clickExples();
					}
				} else if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_LiuYue_Question) {
					
				} else if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi
						|| _ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_MINGPAN_Pay_TianBi
						|| _ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Pay_DaYun_Pay
						|| _ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi){
					// MineTaskActivity gets a plain intent with no extras.
					Intent intent=new Intent(mContext, MineTaskActivity.class);
					mContext.startActivity(intent);
				}
				break;
			// The first-section button goes to clickTianBi for every type.
			case R.id.pay_question_btn:
			    if (_ShowResultListener != null) {
					_ShowResultListener.clickTianBi();
				}
				break;
			// For the second-section button, HePan hands control to clickExples and BiZhiBiDong
			// opens ChargeActivity with CHARGE_TYPE 16; other types only dismiss.
			case R.id.pay_yinyuan_taocan_btn:
				if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_HePan) {
					if (_ShowResultListener != null) {
						_ShowResultListener.clickExples();
					}
				} else {
					if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Pay_BiZhiBiDong){
						Intent intent = new Intent(mContext, ChargeActivity.class);
                        intent.putExtra("CHARGE_TYPE", 16);
                        mContext.startActivity(intent);
					}

				}
				break;
			// The third-section button, the VIP text and the VIP image all open ChargeActivity
			// carrying the current _Year as TimeYear.
			case R.id.pay_to_dim_title:
			case R.id.pay_to_vip_btn:
			case R.id.pay_liuyue_button:
                Intent intent = new Intent(mContext, ChargeActivity.class);
                intent.putExtra("TimeYear",_Year);
				// Report_Question, the TianBi types and HePan share CHARGE_TYPE 1, while LiuYue
				// uses CHARGE_TYPE 7 and adds TimeMonth from _Month. Every other type, for example
				// LiuNian_JieXi, puts the enum value itself under CHARGE_TYPE, so the receiver
				// finds a Serializable there rather than an int.
				if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Report_Question ||
						_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi  ||
						_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_MINGPAN_Pay_TianBi ||
						_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi ||
                        _ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_HePan) {
					intent.putExtra("CHARGE_TYPE", 1);
				} else if (_ReportCenterDialogType == ReportCenterDialogType.ReportCenterDialogType_LiuYue_Question) {
					intent.putExtra("CHARGE_TYPE", 7);
					intent.putExtra("TimeYear",_Year);
					intent.putExtra("TimeMonth",_Month);

				}  else {
					intent.putExtra("CHARGE_TYPE", _ReportCenterDialogType);
				}
				// With an Activity context the charge screen is started for a result with request
				// code 10902, so the result returns to that activity's onActivityResult; any other
				// context just starts it.
				if (mContext instanceof Activity){
					((Activity) mContext).startActivityForResult(intent, 10902);
				}else{
					mContext.startActivity(intent);
				}
				break;
			default:
				break;
			}
			
		}
	};

	
	/**
	 * Looks up every view in the freshly inflated layout and wires the clickable ones to
	 * btnListener. Each id must exist in dialog_report_center, because findViewById returns null
	 * for a missing id and the following setOnClickListener or setter call would then throw.
	 */
	private void initView(View v) {
		tvPayTitle = (TextView) v.findViewById(R.id.pay_title);
		pay_yinyuan_title = (TextView) v.findViewById(R.id.pay_yinyuan_title);
		tvPayQuestionTitle = (TextView) v.findViewById(R.id.pay_question_text);
		btnPayQuestionTianBiBtn = (Button) v.findViewById(R.id.pay_question_btn);
		btnPayQuestionTianBiBtn.setOnClickListener(btnListener);

		tvPayTaoCanTitle = (TextView) v.findViewById(R.id.pay_taocan_title);
		taocanLl = (LinearLayout) v.findViewById(R.id.taocanLl);
		tvPayTaoCanText = (TextView) v.findViewById(R.id.pay_yinyuan_text);
		btnPayTaoCanBtn = (Button) v.findViewById(R.id.pay_yinyuan_taocan_btn);
		btnPayTaoCanBtn.setOnClickListener(btnListener);
		vgPayYinYuan = (ViewGroup) v.findViewById(R.id.pay_yinyuan);

		tvPayToVip = (TextView) v.findViewById(R.id.pay_to_dim_title);
		btnPayToVIPBtn = (ImageView) v.findViewById(R.id.pay_to_vip_btn);
		btnPayToVIPBtn.setOnClickListener(btnListener);
		tvPayToVip.setOnClickListener(btnListener);
		vgPayLiuYue = (ViewGroup) v.findViewById(R.id.pay_liuyue);
		tvPayLiuYueText = (TextView) v.findViewById(R.id.pay_liuyue_text);
		btnPayLiuYueButton = (Button) v.findViewById(R.id.pay_liuyue_button);
		btnPayLiuYueButton.setOnClickListener(btnListener);
		ivAnim = (ImageView) v.findViewById(R.id.pay_bottom_anim);
		dia_pay_bg = (ImageView) v.findViewById(R.id.dia_pay_bg);
		ivAnim.setOnClickListener(btnListener);
		dia_pay_bg.setOnClickListener(btnListener);
		// No case in btnListener handles this id, so the dismiss at the top of the listener is its
		// only effect.
		v.findViewById(R.id.dismiss).setOnClickListener(btnListener);

	}

	/**
	 * Stores the type, inflates a new layout as the window content, binds the views, hides
	 * sections, then sets type-specific texts. Returning this lets the factories chain it after
	 * the constructor. Calling it again replaces the whole content view and rebinds every field.
	 */
	public ReportCenterDialogView setDialogType(ReportCenterDialogType type) {
		_ReportCenterDialogType = type;
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_center, null);
		this.getWindow().setContentView(v);
		initView(v);
		setVisable();
		initRes();
		return this;
	}

	/**
	 * Uses Pay_TianBi whatever argument is given and hides ll_bottom on the inflated view before
	 * it becomes the content; otherwise it takes the same steps as setDialogType.
	 */
	public ReportCenterDialogView setDialogType1(int bizhibidong) {
		_ReportCenterDialogType = ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi;
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_center, null);
		((LinearLayout) v.findViewById(R.id.ll_bottom)).setVisibility(View.GONE);
		this.getWindow().setContentView(v);
		initView(v);
		setVisable();
		initRes();
		return this;
	}

	/**
	 * Works like setDialogType but skips initRes, so the VIP image keeps whatever the layout
	 * declares. The title becomes tianbi_open_quanxian and ll_bottom is hidden.
	 */
	public ReportCenterDialogView setDialogType74(ReportCenterDialogType type) {
		_ReportCenterDialogType = type;
		View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_report_center, null);
		this.getWindow().setContentView(v);
		initView(v);
		setVisable();
		tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_quanxian));
		((LinearLayout) v.findViewById(R.id.ll_bottom)).setVisibility(View.GONE);
		return this;
	}

	  /**
	   * Sets the default VIP image first, then overrides titles, texts and the image per type. It
	   * runs after setVisable, and any later setPayInfo call overwrites the same title and section
	   * texts, so in create the texts set here are replaced.
	   */
	  private void initRes()
	  {
		    this.btnPayToVIPBtn.setImageResource(R.drawable.charge_698_report);
 		    switch(this._ReportCenterDialogType){
			      case ReportCenterDialogType_Pay_DaYun_Pay:
 				        tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer));
 				        break;
			      case ReportCenterDialogType_Pay_TianBi:
				        break;
			      case ReportCenterDialogType_Report_Question:
 				        tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer));
                        tvPayTaoCanTitle.setText(MainApplication.getInstance().getResources().getString(R.string.choose_hepan_taocao_content));
				        break;
			      case ReportCenterDialogType_LiuYue_Question:
 					    tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer));
                        tvPayTaoCanTitle.setText(MainApplication.getInstance().getResources().getString(R.string.look_question_choose_taocan));
					    btnPayToVIPBtn.setImageResource(R.drawable.charge_198_jiexi);
 				        break;
			      case ReportCenterDialogType_LiuNian_Question:
 				        tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer));
                        tvPayTaoCanTitle.setText(MainApplication.getInstance().getResources().getString(R.string.look_question_choose_taocan));
				       btnPayToVIPBtn.setImageResource(R.drawable.charge_198_jiexi);
 				        break;
			      case ReportCenterDialogType_LiuNian_JieXi:
 				        tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_yunshi_jixi));
                        tvPayTaoCanTitle.setText(MainApplication.getInstance().getResources().getString(R.string.look_jixi_choose_taocan));
				        btnPayToVIPBtn.setImageResource(R.drawable.charge_198_jiexi);
 				        break;
			      case ReportCenterDialogType_HePan:
 				        tvPayTaoCanText.setText(MainApplication.getInstance().getResources().getString(R.string.choose_hepan_taocao_title));
                        btnPayTaoCanBtn.setText(MainApplication.getInstance().getResources().getString(R.string.taocao_introduce_text));
				        break;
				  case ReportCenterDialogType_Pay_BiZhiBiDong:
					  tvPayTaoCanText.setText(MainApplication.getInstance().getResources().getString(R.string.bzbd_wenti_taocan));
					  // pay_yinyuan_title is made visible only here, for the BiZhiBiDong type.
					  pay_yinyuan_title.setVisibility(View.VISIBLE);
					  pay_yinyuan_title.setText(MainApplication.getInstance().getResources().getString(R.string.pay_look_question_answer));
					  btnPayTaoCanBtn.setText("￥388.00");
					  break;
			      case ReportCenterDialogType_Pay_PouFuChan:
 					    tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.pay_look_question_answer));
				        break;
			      case ReportCenterDialogType_MINGPAN_Pay_TianBi:
				        // The owner's MINGPAN title appends mingpan_all_free, while the
				        // other-person case below leaves the suffix off.
				        tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_mingpan_jixi)+MainApplication.getInstance().getResources().getString(R.string.mingpan_all_free));
				        break;
				  case ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi:
					  tvPayTitle.setText(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_mingpan_jixi));
					  break;
				  default:
					  break;
		      }
	  }

	/**
	 * Hides sections by type, and views it does not touch keep the visibility from the layout. The
	 * two MINGPAN cases also set tvPayTaoCanTitle and taocanLl explicitly: visible for the owner
	 * and gone for another person.
	 */
	private void setVisable() {
		switch (_ReportCenterDialogType) {
		case ReportCenterDialogType_HePan:
			btnPayToVIPBtn.setVisibility(View.GONE);
			vgPayLiuYue.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_LiuNian_JieXi:
			// 流年解析
			btnPayTaoCanBtn.setVisibility(View.GONE);
			tvPayToVip.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			vgPayLiuYue.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_LiuNian_Question:
			tvPayToVip.setVisibility(View.GONE);
			btnPayTaoCanBtn.setVisibility(View.GONE);
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_Report_Question:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			break;
		// LiuYue keeps only the first section and vgPayLiuYue, with both VIP entries hidden, so
		// its charge path goes through pay_liuyue_button.
		case ReportCenterDialogType_LiuYue_Question:
			vgPayYinYuan.setVisibility(View.GONE);
			tvPayToVip.setVisibility(View.GONE);
			btnPayToVIPBtn.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_Pay_TianBi:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_MINGPAN_Pay_TianBi:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			tvPayToVip.setVisibility(View.VISIBLE);
			btnPayToVIPBtn.setVisibility(View.GONE);
			tvPayTaoCanTitle.setVisibility(View.VISIBLE);
			taocanLl.setVisibility(View.VISIBLE);
			break;
		case ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			tvPayToVip.setVisibility(View.GONE);
			btnPayToVIPBtn.setVisibility(View.GONE);
			tvPayTaoCanTitle.setVisibility(View.GONE);
			taocanLl.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_Pay_DaYun_Pay:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			break;
		// Apart from HePan, BiZhiBiDong is the only type that leaves vgPayYinYuan visible, which
		// holds its price button.
		case ReportCenterDialogType_Pay_BiZhiBiDong:
			vgPayLiuYue.setVisibility(View.GONE);
			break;
		case ReportCenterDialogType_Pay_PouFuChan:
			vgPayLiuYue.setVisibility(View.GONE);
			vgPayYinYuan.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the drawable through the application resources, casts it to AnimationDrawable and
	 * starts it before returning. The id must name a frame-animation resource, or the cast throws
	 * ClassCastException.
	 */
	private AnimationDrawable getAnim(int id) {
		AnimationDrawable ad = (AnimationDrawable) MainApplication.getInstance().getResources().getDrawable(id);
		ad.start();
		return ad;
	}
	
	public void setPayInfo(String partOneText, String partOneBtnText, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		// The title comes from tianbi_open_answer. The second section's title is
		// look_question_choose_taocan plus mingpan_all_free, its text is choose_hepan_taocao_title
		// and its button is taocao_introduce_text, all from string resources. Only the first and
		// third parts take the caller's strings.
		setPayInfo(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer), partOneText, partOneBtnText, MainApplication.getInstance().getResources().getString(R.string.look_question_choose_taocan) + MainApplication.getInstance().getResources().getString(R.string.mingpan_all_free), MainApplication.getInstance().getResources().getString(R.string.choose_hepan_taocao_title), MainApplication.getInstance().getResources().getString(R.string.taocao_introduce_text), partThreeText, partThreeBtnText);
	}

	public void setPayInfo74(String partOneText, String partOneBtnText, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		// Same as the six-argument setPayInfo except the title is tianbi_open_quanxian, matching
		// setDialogType74.
		setPayInfo(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_quanxian), partOneText, partOneBtnText, MainApplication.getInstance().getResources().getString(R.string.look_question_choose_taocan) + MainApplication.getInstance().getResources().getString(R.string.mingpan_all_free), MainApplication.getInstance().getResources().getString(R.string.choose_hepan_taocao_title), MainApplication.getInstance().getResources().getString(R.string.taocao_introduce_text), partThreeText, partThreeBtnText);
	}

	/**
	 * Writes all eight texts straight into the views, replacing anything initRes set. It needs
	 * initView to have run, since every target field is null before that.
	 */
	public void setPayInfo(String title,String partOneText, String partOneBtnText, String partTwoTitle, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		tvPayTitle.setText(title);
		
		tvPayQuestionTitle.setText(partOneText);
		btnPayQuestionTianBiBtn.setText(partOneBtnText);
		
		tvPayTaoCanTitle.setText(partTwoTitle);
		tvPayTaoCanText.setText(partTwoText);
		btnPayTaoCanBtn.setText(partTwoBtnText);
		
		tvPayLiuYueText.setText(partThreeText);
		btnPayLiuYueButton.setText(partThreeBtnText);
		
	}

	/**
	 * Sent as TimeYear by the charge clicks; it keeps its initial value unless createLiuYue or
	 * setLiuNianYear sets it.
	 */
	private int _Year = 2017;
	/**
	 * Sent as TimeMonth only for the LiuYue type; only createLiuYue sets it, so it is null
	 * otherwise.
	 */
	private String _Month;

	/**
	 * partOneText becomes the dialog title, partThree the first-section text, wenTiBtnText the
	 * first-section button and partTwo the second-section text.
	 */
	public void setHePanPayInfo(SpannableStringBuilder   partOneText, SpannableStringBuilder    partThree ,String wenTiBtnText,String  liuNianJx,String partTwo) {
		tvPayTitle.setText(partOneText);
		btnPayQuestionTianBiBtn.setText(wenTiBtnText);
		tvPayQuestionTitle.setText(partThree);
		tvPayTaoCanText.setText(partTwo);

		   
	    }



	/**
	 * Replaces the second section's title, text and button label after a setDialogType variant has
	 * bound the views.
	 */
	public void setDaYunInfoComment(String taocanTitle,String partTwoText,String payTaoCanText){
		tvPayTaoCanTitle.setText(taocanTitle);
		tvPayTaoCanText.setText(partTwoText);
		btnPayTaoCanBtn.setText(payTaoCanText);
	}
	/**创建报告中心问答充值对话框*/
	public static ReportCenterDialogView create(Context context,ReportCenterDialogType type,String partOneText, String partOneBtnText, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		// Lets an outside touch cancel the dialog, fills the texts with the fixed-title setPayInfo
		// and shows it at once. Listeners assigned to the returned dialog afterwards still take
		// effect on later clicks.
		ReportCenterDialogView view = new ReportCenterDialogView(context).setDialogType(type);
		view.setCanceledOnTouchOutside(true);
		view.setPayInfo(partOneText, partOneBtnText, partTwoText, partTwoBtnText, partThreeText, partThreeBtnText);
		view.show();
		return view;
		
	}

	/**
	 * Behaves as Pay_TianBi with ll_bottom hidden whatever type is passed, because it goes through
	 * setDialogType1.
	 */
	public static ReportCenterDialogView create1(Context context,ReportCenterDialogType type,String partOneText, String partOneBtnText, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		ReportCenterDialogView view = new ReportCenterDialogView(context).setDialogType1(1);
		view.setCanceledOnTouchOutside(true);
		view.setPayInfo(partOneText, partOneBtnText, partTwoText, partTwoBtnText, partThreeText, partThreeBtnText);
		view.show();
		return view;

	}

	/**
	 * Pairs setDialogType74 with setPayInfo74, so the quanxian title is used in both places.
	 */
	public static ReportCenterDialogView create74(Context context,ReportCenterDialogType type,String partOneText, String partOneBtnText, String partTwoText, String partTwoBtnText, String partThreeText, String partThreeBtnText) {
		ReportCenterDialogView view = new ReportCenterDialogView(context).setDialogType74(type);
		view.setCanceledOnTouchOutside(true);
		view.setPayInfo74(partOneText, partOneBtnText, partTwoText, partTwoBtnText, partThreeText, partThreeBtnText);
		view.show();
		return view;

	}
	/**创建命盘充值对话框*/
	public static ReportCenterDialogView createMingPanJiXi(Context context, String wt, String jx, boolean isWoCe) {
		// When isWoCe is true the other-person type is used and the second-section title lacks the
		// mingpan_all_free suffix; otherwise the owner type is used with the suffix. The second
		// section's text and button and both third-section texts are set to empty strings.
		ReportCenterDialogView view = new ReportCenterDialogView(context);
		if (isWoCe){
			view.setDialogType(ReportCenterDialogType.ReportCenterDialogType_MINGPAN_OTHER_PEOPLE_Pay_TianBi);
			view.setPayInfo(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_mingpan_jixi),wt,jx,MainApplication.getInstance().getResources().getString(R.string.open_mingpan_jixi_choose_taocan),"","","","");
		}else{
			view.setDialogType(ReportCenterDialogType.ReportCenterDialogType_MINGPAN_Pay_TianBi);
			view.setPayInfo(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_mingpan_jixi),wt,jx,MainApplication.getInstance().getResources().getString(R.string.open_mingpan_jixi_choose_taocan)+MainApplication.getInstance().getResources().getString(R.string.mingpan_all_free),"","","","");
		}

		view.setCanceledOnTouchOutside(true);
		view.show();
		return view;
	}

	/**
	 * With BiZhiBiDong the second section stays visible, and its button, labelled with the fixed
	 * price text, opens ChargeActivity with CHARGE_TYPE 16. title and content fill the first
	 * section's text and button.
	 */
	public static ReportCenterDialogView createBiZhiBiDong(Context context, String title,String content) {
		ReportCenterDialogView view = new ReportCenterDialogView(context);
		view.setDialogType(ReportCenterDialogType.ReportCenterDialogType_Pay_BiZhiBiDong);
		view.setCanceledOnTouchOutside(true);

		view.setPayInfo(MainApplication.getInstance().getResources().getString(R.string.tianbi_open_answer), title, content,
                MainApplication.getInstance().getResources().getString(R.string.look_question_choose_taocan),
                MainApplication.getInstance().getResources().getString(R.string.buy_text) + MainApplication.getInstance().getResources().getString(R.string.bzbd_wenti_taocan),
                "￥388.00", "","");
		view.show();
		return view;
	}

    /**
     * Stores the year for the TimeYear extra and swaps the VIP image and bottom animation. One
     * specific year gets its own image and animation resources, and any other year gets the jiexi
     * image and the default animation. It must follow a setDialogType variant, because
     * btnPayToVIPBtn and ivAnim are null before initView.
     */
    public void setLiuNianYear(int year) {
		_Year = year;
        if (_Year == 2018){
            btnPayToVIPBtn.setImageResource(R.drawable.charge_liunian_jiexi_2018);
            ivAnim.setImageDrawable(getAnim(R.anim.report_vip_center_report_2018));
        }else{
            btnPayToVIPBtn.setImageResource(R.drawable.charge_198_jiexi);
            ivAnim.setImageDrawable(getAnim(R.anim.report_vip_center_report));

        }
    }

    /**创建流月充值对话框*/
	public static ReportCenterDialogView createLiuYue(Context context,String partOneText, String partOneBtnText,String partTwoText, String partTwoBtnText,int year,String month, String partThreeBtnText) {
		// The year is written in decimal and the month string is inserted exactly as given,
		// directly before 权威运势报告, so any month suffix must already be part of that string. This
		// text becomes the third section's text, taking the place a caller's string would fill.
		String tianBiJiexi = "订阅我的" + year + "年" + month + "权威运势报告";

		ReportCenterDialogView view = new ReportCenterDialogView(context);
		view.setDialogType(ReportCenterDialogType.ReportCenterDialogType_LiuYue_Question);
		view.setCanceledOnTouchOutside(true);
		// Both values are set before show, so a click on pay_liuyue_button sends them along with
		// CHARGE_TYPE 7.
		view._Month = month;
		view._Year = year;
		view.setPayInfo(partOneText, partOneBtnText, partTwoText, partTwoBtnText, tianBiJiexi, partThreeBtnText);
		view.show();
		return view;
	}
	
	
	
	/**创建合盘充值对话框*/
	public static ReportCenterDialogView createHePanDialog(Context context,SpannableStringBuilder   partOneText, SpannableStringBuilder    partThree ,String wenTiBtnText,String  liuNianJx,String partTwo) {
		// Unlike the other factories, this one does not call show, so the caller must show the
		// returned dialog itself.
		ReportCenterDialogView view = new ReportCenterDialogView(context);
		view.setDialogType(ReportCenterDialogType.ReportCenterDialogType_HePan);
		view.setCanceledOnTouchOutside(true);
		view.setHePanPayInfo(partOneText, partThree, wenTiBtnText, liuNianJx, partTwo);
		return view;
	}
	
	public interface FirstPayLisener{
		void pay();
	}

	public FirstPayLisener _FirstPayLisener;
}
