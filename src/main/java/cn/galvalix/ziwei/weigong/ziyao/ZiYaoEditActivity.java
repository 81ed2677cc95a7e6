/*
 * Runs a screen where the user picks one of ten category buttons, then either selects a question
 * fetched from the server for that category or types their own, and sends it. Category taps call
 * getTypeQuestions, whose response returns through setMessage to setTypeQusetion and fills a
 * second row of buttons. Sending posts the category tag plus a question id or the typed text, and
 * setMessage routes that reply to setQian. The shared fields typeButton and questionButton hold
 * the current selections, and isGettingQuesiont blocks category changes while a question fetch is
 * pending.
 */
package cn.galvalix.ziwei.weigong.ziyao;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ZiYaoEditActivity extends BaseActivity {

	/**
	 * Request codes passed to HttpHandler and read back as msg.what in setMessage to tell the two
	 * replies apart.
	 */
	private static final int HANDLER_CODE_SendQian = 1;
	private static final int HANDLER_CODE_Get_category = 2;
	public static final String HOME_TAG = "IS_FROM_HOME";
	public static final String TAG = "WGZiYaoYinYuanEditActivity";

	private RadioButton typeButton;
	private RadioButton questionButton;
	/**
	 * Set before a question fetch starts and cleared only in setTypeQusetion; while true, every
	 * category checked-change is ignored.
	 */
	private boolean isGettingQuesiont = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wg_ziyao_add);
		initBaseInfo();
		initTable();
		// etSearch must be assigned before setZiYaoType runs on the next lines, since that method
		// writes to it.
		etSearch = (EditText) findViewById(R.id.et_search);
		etSearch.setFilters(new InputFilter[]{inputFilter});
		setZiYaoType("请输入您想知道到的问题", "");
		setShowQuestions(false);
		setClick(R.id.wg_ziyao_send);
	}

	EditText etSearch;
	InputFilter inputFilter = new InputFilter() {
		// Matches any character that is not an ASCII letter, an ASCII or full-width question mark,
		// a CJK unified ideograph or an underscore.
		Pattern  pattern = Pattern.compile("[^a-zA-Z?？\\u4E00-\\u9FA5_]");
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
								   int dstart, int dend) {
			// Returning null keeps the inserted text as typed; otherwise the whole inserted chunk
			// is replaced by "", so pasting "ab1" drops all three characters, not only the digit.
			if (!pattern.matcher(source).find()){
				return null;
			}
			UITools.showToast("只能输入汉字,英文");
			return "";
		}
	};

	private boolean isFromHome = false;

	private void initBaseInfo() {
		((ImageView) findViewById(R.id.wg_yinyuan_power)).setImageResource(Tools
				.getPowerCrileDrawableByAllPower(MainActivity.mTodayPowerLevel));
		((ImageView) findViewById(R.id.wg_yinyuan_vip)).setImageResource(UserInfo.getInstance()
				.getVipIconInfo());
		ImageView imageView = (ImageView) findViewById(R.id.wg_yinyun_head);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), imageView);
		((TextView) findViewById(R.id.wg_yinyun_tianbi)).setText(getIntroduce());
		// isFromHome decides in setQian whether success opens the result screen or returns to the
		// caller.
		if (getIntent() != null) {
			isFromHome = getIntent().getBooleanExtra(HOME_TAG, false);
		}
	}

	private void initTable() {
		String[] values = { "爱情", "事业", "赚钱", "房子", "车子", "子女", "父母", "身体", "出行", "学业" };
		FlowLayout layout = (FlowLayout) findViewById(R.id.wg_ziyao_tab);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < values.length; i++) {
			View typeView = inflater.inflate(R.layout.wg_ziyao_select_item, null);
			RadioButton button = (RadioButton) typeView.findViewById(R.id.wg_ziyao_item);
			button.setText(values[i]);
			// Tags run from 1 to 10 and are sent both as the category of the question fetch and as
			// the type of the final request.
			button.setTag(i + 1);
			button.setOnCheckedChangeListener(typeChangeListener);
			layout.addView(typeView);
		}
	}

	@SuppressLint("SetTextI18n")
	private void setZiyaoTitle(String text) {
		((TextView) findViewById(R.id.wg_yinyun_bazi)).setText(
				"在此输入" + text + "问题，直接爻卦得结果");
	}

	private CompoundButton.OnCheckedChangeListener typeChangeListener = new CompoundButton
			.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isGettingQuesiont) return;
			// The flag is raised before setButtonStyle, so the checked-change events fired by its
			// setChecked calls re-enter this listener and return at once.
			isGettingQuesiont = true;
			typeButton = setButtonStyle(typeButton, buttonView);
			getTypeQuestions(buttonView.getTag() + "");
			setZiyaoTitle(buttonView.getText().toString().trim());
			setZiYaoType("请输入关于" + buttonView.getText().toString().trim() + "的问题", "");
		}
	};

	private CompoundButton.OnCheckedChangeListener questionSelectListener = new CompoundButton
			.OnCheckedChangeListener() {
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			questionButton = setButtonStyle(questionButton, buttonView);
			setZiYaoType("", buttonView.getText().toString().trim());
		}
	};

	/**
	 * Unchecks and recolours the previous button, checks and whitens the new one, and returns the
	 * new one as the current selection. With no previous button, old is the new button itself, so
	 * it is unchecked and then rechecked. Tapping the current button again returns it unchanged.
	 */
	private RadioButton setButtonStyle(RadioButton oldbutton, CompoundButton buttonView) {
		if (oldbutton == null) {
			oldbutton = (RadioButton) buttonView;
		} else if (oldbutton == buttonView) {
			return oldbutton;
		}
		oldbutton.setChecked(false);
		oldbutton.setTextColor(getResources().getColor(R.color.textcolor));
		oldbutton.setSelectAllOnFocus(false);

		RadioButton button = ((RadioButton) buttonView);
		button.setChecked(true);
		button.setTextColor(Color.WHITE);
		return button;
	}

	private void getTypeQuestions(String category) {
		MainApplication.getInstance().showProgressDialogTrastan(this);
		List<BasicNameValuePair> params = HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("category", category));
		HttpHandler.httpPost("https://api.fortune.example/weigong/getZiYaoQuestion", params,
				handler, HANDLER_CODE_Get_category);
	}

	private void setTypeQusetion(String string) {
		isGettingQuesiont = false;
		HttpResultArray resultArray = new HttpResultArray(string);
		// On a failed reply the question list keeps its previous contents and visibility, but the
		// flag is still cleared so categories can be tapped again.
		if (resultArray.isOK) {
			setQuesionts(resultArray.JsonBody);
			setShowQuestions(true);
		}
	}

	private void setQuesionts(JSONArray datas) {
		FlowLayout layout = (FlowLayout) findViewById(R.id.wg_ziyao_questions);
		layout.removeAllViews();
		// The old buttons are removed, so the selection is dropped; until a new question is
		// tapped, sending uses the typed text.
		questionButton = null;
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < datas.length(); i++) {
			ZiYaoQuestion question = new ZiYaoQuestion(datas.optJSONObject(i));
			View typeView = inflater.inflate(R.layout.wg_ziyao_question_item, null);
			RadioButton button = (RadioButton) typeView.findViewById(R.id.wg_ziyao_item);
			button.setText(question.question);
			button.setTag(question);
			button.setOnCheckedChangeListener(questionSelectListener);
			layout.addView(typeView);
		}
	}

	/**
	 * 若无问题列表，显示引子
	 */
	private void setShowQuestions(boolean isShowQuestion) {
		View yinzuiView = findViewById(R.id.wg_yinyun_image);
		View questionTitleView = findViewById(R.id.wg_ziyao_questions_title);
		View questionListView = findViewById(R.id.wg_ziyao_questions);
		yinzuiView.setVisibility(isShowQuestion ? View.INVISIBLE : View.VISIBLE);
		questionTitleView.setVisibility(isShowQuestion ? View.VISIBLE : View.GONE);
		questionListView.setVisibility(isShowQuestion ? View.VISIBLE : View.GONE);
	}

	/**
	 * A non-empty first argument clears the text and shows it as a hint. A non-empty second
	 * argument fills the field with the cursor at the end. If both are given, the text is set and
	 * then cleared again.
	 */
	private void setZiYaoType(String isEmpty, String value) {
		if (value.length() > 0) {
			etSearch.setText(value);
			etSearch.setSelection(value.length());
		}
		if (isEmpty.length() > 0) {
			etSearch.setText("");
			etSearch.setHint(isEmpty);
		}
	}

	private SpannableStringBuilder getIntroduce() {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The placeholder becomes "免费" for diamond VIP users and "10" otherwise.
		String msg = "❤️ #message# \n\n（每天每个宫仅能求测一次）";

		if (UserInfo.getInstance().isDiamondVIP()) {
			msg = msg.replace("#message#", "免费");
		} else {
			msg = msg.replace("#message#", "" + 10);
		}

		builder = Tools.getTextViewStringBuilder(this, msg, "❤️", R.drawable.com_tiangonggongbi_small);
		// Colours the first two characters, the length of the "❤️" marker, which is a heart plus a
		// variation selector.
		builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.textcolor)), 0, 2,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@Override
	protected void onClickInActivity(int id) {
		if (id == R.id.wg_ziyao_send) {
			sendZiYaoInfo();
		}
	}

	private void setQian(String json) {
		// Only the result codes 1158, 1052 and 1159 get a message; any other failure code shows
		// nothing.
		HttpResult result = new HttpResult(json);
		 if (result.isOK) {
		 UITools.showToast("爻卦成功");
		if (isFromHome) {
			Intent intent = new Intent(this, WGZiYaoYinYuanActivity.class);
			intent.putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_ZiYao);
			startActivity(intent);
		} else {
			// Returns result code 1010 to the starting activity before closing.
			setResult(1010);
			finish();
		}
		} else if (result.aResultCode == 1158) {
			UITools.showToast("今日已爻过此卦");
		} else if (result.aResultCode == 1052){
		 UITools.showToast("天币不足!");
		}else if (result.aResultCode == 1159){
		 UITools.showToast("一个八字只能求测一次");
		}
	}

	/**
	 * A category is required. A selected question takes precedence over typed text and is sent as
	 * its numeric pid; with no question selected, trimmed non-empty text is required.
	 */
	private void sendZiYaoInfo() {
		if(typeButton == null){
			UITools.showToast("请选择爻卦宫位");
			return ;
		}
		String content;
		if (questionButton == null) {
			if (etSearch.getText().toString().trim().length() == 0) {
				UITools.showToast("请选择宫位问题或者输入宫位问题");
				return;
			}
			content = etSearch.getText().toString().trim();
		} else {
			ZiYaoQuestion question = (ZiYaoQuestion) questionButton.getTag();
			content = "" + question.pid;
		}
		 sendZiYao(content);
	}
	
	private void sendZiYao(String content){
		MainApplication.getInstance().showProgressDialog(this);
		List pairs = HttpHandler.getDefultParams();
		// type is the category tag, a number from 1 to 10.
		Tools.addParams(pairs, "type", "" + typeButton.getTag());
		Tools.addParams(pairs, "content", content);
		HttpHandler.httpPost("https://api.fortune.example//weigong/ziYao", pairs, handler,
					HANDLER_CODE_SendQian);
	}
	
	@Override
	protected void setMessage(Message msg) {
		// The progress dialog is dismissed for every message, before either reply is handled; the
		// base class still receives the message afterwards.
		MainApplication.getInstance().dissmissProgressDialog();
		switch (msg.what) {
		case HANDLER_CODE_SendQian:
			setQian(msg.obj.toString());
			break;
		case HANDLER_CODE_Get_category:
			setTypeQusetion(msg.obj.toString());
			break;
		}
		super.setMessage(msg);
	}

	/**
	 * Holds one server question entry. Missing keys become 0 or "" through optInt and optString.
	 * Of its fields, only question and pid are read here.
	 */
	public static class ZiYaoQuestion {
		int category;
		int cost;
		int pid;
		String question;

		public ZiYaoQuestion(JSONObject json) {
			category = json.optInt("category");
			cost = json.optInt("cost");
			pid = json.optInt("pid");
			question = json.optString("question");
		}
	}
}
