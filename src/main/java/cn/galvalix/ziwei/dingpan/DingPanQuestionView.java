/*
 * Runs a paged questionnaire inside an activity's content view. setDingPanQuestion parses a JSON
 * array into DingPanQuestion models and shows the first one, and setQuestionIndex renders a
 * question by filling its title, the answer grid and the progress label. Tapping an answer changes
 * the selection flags in the current model and refreshes the grid. The next button refuses to
 * advance until something is selected; on the last question, complete() serializes every
 * question's selected tags and passes them to the activity's uploadDingPan. The previous button is
 * drawn greyed out whenever the index is 0 and active otherwise.
 */
package cn.galvalix.ziwei.dingpan;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DingPanQuestionView {

	private DingPanActivity mDingPanActivity;
	/**
	 * Zero-based position of the question on screen; every handler reads and writes it, and
	 * setQuestionIndex clamps negative values.
	 */
	private int mQuestionIndex;
	private View mView;
	private GridView gvAnswers;
	private final RelativeLayout dingpan_question_pre;
	private final TextView shangTv;
	private final TextView xiaTv;
	/**
	 * Grey and white left arrows, swapped onto the previous label to match its disabled or active
	 * look.
	 */
	private final Drawable drawableLeft;
	private final Drawable drawableLeftwhite;

	public DingPanQuestionView(DingPanActivity activity, View contentView) {
		mDingPanActivity = activity;
		mView = contentView;
		gvAnswers = (GridView) mView.findViewById(R.id.dingpan_question_answer);
		dingpan_question_pre = (RelativeLayout) mView
				.findViewById(R.id.dingpan_question_pre);
		shangTv = (TextView) mView.findViewById(R.id.shangTv);
		xiaTv = (TextView) mView.findViewById(R.id.xiaTv);
		dingpan_question_pre.setOnClickListener(onClickListener);
		mView.findViewById(R.id.dingpan_question_next).setOnClickListener(
				onClickListener);
		drawableLeft = activity.getResources().getDrawable(R.drawable.zuo_gray);
		drawableLeftwhite = activity.getResources().getDrawable(
				R.drawable.left_white);
	}

	/**
	 * Declared after the constructor, but field initializers still run before the constructor
	 * body.
	 */
	private ArrayList<DingPanQuestion> mDingPanQuestions = new ArrayList<DingPanQuestionView.DingPanQuestion>();

	/**
	 * Adapts one question's parallel lists to the grid, one cell per tag.
	 */
	private class AnswerAdapter extends BaseAdapter {

		private DingPanQuestion mDingPanQuestion;

		public AnswerAdapter(DingPanQuestion question) {
			mDingPanQuestion = question;

		}

		@Override
		public int getCount() {
			return mDingPanQuestion.tags.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mDingPanActivity).inflate(
						R.layout.dingpan_answer_item, null);
			}
			TextView holder = (TextView) convertView.findViewById(R.id.text);
			String tag = mDingPanQuestion.tags.get(position);
			// A numeric tag is hidden, so tag "3" with content "Often" shows as "Often", while tag
			// "A" shows as "A、Often".
			holder.setText((Tools.isInteger(tag) ? ""
					: mDingPanQuestion.tags.get(position) + "、")
					+ mDingPanQuestion.content.get(position));
			holder.setGravity(mDingPanQuestion.type == DingPanQuestion.Type_3 ? Gravity.CENTER
					: Gravity.LEFT | Gravity.CENTER_VERTICAL);
			// Selected cells get the red background and white text; unselected ones get the white
			// background and the default text color.
			holder.setBackgroundResource(mDingPanQuestion.selects.get(position) ? R.drawable.aradius4_red_bg
					: R.drawable.aradius4_white_bg);
			holder.setTextColor(mDingPanQuestion.selects.get(position) ? Color.WHITE
					: MainApplication._BlankTextColor);
			// The position stored as the tag is how answerClickListener knows which answer was
			// tapped.
			holder.setTag(position);
			holder.setOnClickListener(answerClickListener);
			return convertView;
		}

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.dingpan_question_pre:
				// Going back from question 0 passes -1, which setQuestionIndex clamps back to 0.
				mQuestionIndex--;
				setQuestionIndex(mQuestionIndex);
				if (mQuestionIndex == 0) {
					dingpan_question_pre
							.setBackgroundResource(R.drawable.wuxiao);
					shangTv.setTextColor(Color.parseColor("#666666"));
					shangTv.setCompoundDrawablesWithIntrinsicBounds(
							drawableLeft, null, null, null);
					shangTv.setCompoundDrawablePadding(4);
				} else {
					dingpan_question_pre
							.setBackgroundResource(R.drawable.dingpan_button);
					shangTv.setTextColor(Color.parseColor("#ffffff"));
					shangTv.setCompoundDrawablesWithIntrinsicBounds(
							drawableLeftwhite, null, null, null);
					shangTv.setCompoundDrawablePadding(4);
				}
				break;
			case R.id.dingpan_question_next:
				DingPanQuestion question = mDingPanQuestions
						.get(mQuestionIndex);
				// getSelect returns an empty string when nothing is picked, so the toast shows and
				// the index stays put.
				String select = question.getSelect();
				if (select.length() <= 0) {
					UITools.showToast("请完成选择");
					break;
				}
				// On the last question the answers are submitted and the index is left unchanged;
				// otherwise the next question is shown.
				if (mQuestionIndex == mDingPanQuestions.size() - 1) {
					complete();
				} else {
					mQuestionIndex++;
					setQuestionIndex(mQuestionIndex);
				}
				// Repeats the previous-button styling so it turns active as soon as the user moves
				// past the first question.
				if (mQuestionIndex == 0) {
					dingpan_question_pre
							.setBackgroundResource(R.drawable.wuxiao);
					shangTv.setTextColor(Color.parseColor("#666666"));
					shangTv.setCompoundDrawablesWithIntrinsicBounds(
							drawableLeft, null, null, null);
					shangTv.setCompoundDrawablePadding(4);
				} else {
					dingpan_question_pre
							.setBackgroundResource(R.drawable.dingpan_button);
					shangTv.setTextColor(Color.parseColor("#ffffff"));
					shangTv.setCompoundDrawablesWithIntrinsicBounds(
							drawableLeftwhite, null, null, null);
					shangTv.setCompoundDrawablePadding(4);
				}
				break;
			}

		}
	};

	public void reTest() {
		// Starts over at question 0 with all selections cleared and the previous button greyed.
		mQuestionIndex = 0;
		if (mQuestionIndex == 0) {
			dingpan_question_pre.setBackgroundResource(R.drawable.wuxiao);
			shangTv.setTextColor(Color.parseColor("#666666"));
			shangTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null,
					null, null);
			shangTv.setCompoundDrawablePadding(4);
		} else {
			dingpan_question_pre.setBackgroundResource(R.drawable.dingpan_button);
			shangTv.setTextColor(Color.parseColor("#ffffff"));
			shangTv.setCompoundDrawablesWithIntrinsicBounds(drawableLeftwhite,
					null, null, null);
			shangTv.setCompoundDrawablePadding(4);
		}

		for (int i = 0, len = mDingPanQuestions.size(); i < len; i++) {
			mDingPanQuestions.get(i).cleanSelect();
		}
		// Re-rendering is needed because the grid and labels still show the old question.
		setQuestionIndex(mQuestionIndex);
	}

	private void complete() {
		// Produces a JSON array of strings, one per question in order; e.g. tags A and C picked on
		// the first question and 2 on the second give ["A,C","2"].
		int count = mDingPanQuestions.size();
		StringBuilder json = new StringBuilder();
		json.append("[");
		for (int i = 0; i < count; i++) {
			DingPanQuestion question = mDingPanQuestions.get(i);
			json.append("\"");
			json.append(question.getSelect());
			json.append("\"");
			if (i != count - 1) {
				json.append(",");
			}
		}
		json.append("]");
		mDingPanActivity.uploadDingPan(json.toString());
	}

	private View.OnClickListener answerClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag set in getView gives the answer index within the current question.
			int position = (Integer) v.getTag();
			DingPanQuestion quesiton = mDingPanQuestions.get(mQuestionIndex);
			// Type_1 replaces the selection, and other types toggle this answer; the grid is then
			// redrawn to show the new state.
			quesiton.setSelect(position);
			((BaseAdapter) gvAnswers.getAdapter()).notifyDataSetChanged();

		}
	};

	public void setDingPanQuestion(JSONArray array) {

		// Replaces any earlier questions, so calling this again restarts the questionnaire at the
		// first one.
		mDingPanQuestions.clear();
		int len = array.length();
		for (int i = 0; i < len; i++) {
			DingPanQuestion question = new DingPanQuestion(array.optJSONObject(i));
			mDingPanQuestions.add(question);
		}
		setQuestionIndex(0);
	}

	private void setQuestionIndex(int index) {
		mQuestionIndex = index;
		// Negative indices become 0, as when going back from the first question.
		if (mQuestionIndex < 0)
			mQuestionIndex = 0;
		if (mQuestionIndex >= mDingPanQuestions.size())
			mQuestionIndex = mDingPanQuestions.size();

		// Title, grid and footer are each rebuilt from the same index.
		setQuestionName(mQuestionIndex);
		setQuestionAnswerItem(mQuestionIndex);
		setButtomAndIndex(mQuestionIndex);
	}

	private void setButtomAndIndex(int index) {
		RelativeLayout bt_next = (RelativeLayout) mView
				.findViewById(R.id.dingpan_question_next);
		// On the last question the button reads "完成" instead of "下一题", matching the submit branch
		// in onClickListener; the progress label is one-based, e.g. index 1 of 5 reads "2/5".
		xiaTv.setText(index == mDingPanQuestions.size() - 1 ? "完成" : "下一题");
		((TextView) mView.findViewById(R.id.dingpan_question_index))
				.setText((index + 1) + "/" + mDingPanQuestions.size());
	}

	/**
	 * Prefixes the one-based number, e.g. index 0 shows "1、" followed by the question text.
	 */
	private void setQuestionName(int index) {
		((TextView) mView.findViewById(R.id.dingpan_question_name))
				.setText(index + 1 + "、" + mDingPanQuestions.get(index).question);
	}

	private void setQuestionAnswerItem(int index) {
		// Types 1 and 2 list answers in one column and type 3 in three columns; any other type
		// keeps the previous column count.
		int type = mDingPanQuestions.get(index).type;
		if (type == DingPanQuestion.Type_1 || type == DingPanQuestion.Type_2) {
			gvAnswers.setNumColumns(1);
		} else if (type == DingPanQuestion.Type_3) {
			gvAnswers.setNumColumns(3);
		}
		// Each question gets a new adapter bound to its own model, so selections survive moving
		// back and forth.
		gvAnswers.setAdapter(new AnswerAdapter(mDingPanQuestions.get(index)));
	}

	/**
	 * One question parsed from JSON; tags, content and selects are parallel lists indexed by
	 * answer position, and every select starts false.
	 */
	class DingPanQuestion {

		public static final int Type_1 = 1;
		public static final int Type_2 = 2;
		public static final int Type_3 = 3;
		String question;
		int type;
		int questionId;
		ArrayList<String> tags = new ArrayList<String>();
		ArrayList<String> content = new ArrayList<String>();
		ArrayList<Boolean> selects = new ArrayList<Boolean>();

		public DingPanQuestion(JSONObject json) {
			question = json.optString("question");
			questionId = json.optInt("questionId");
			type = json.optInt("type");
			// Each answer item contributes its tag and content strings; optString yields an empty
			// string for a missing key.
			JSONArray answerItems = json.optJSONArray("answerItems");
			for (int i = 0, len = answerItems.length(); i < len; i++) {
				JSONObject object = answerItems.optJSONObject(i);
				tags.add(object.optString("tag"));
				content.add(object.optString("content"));
				selects.add(false);
			}
		}

		// Single-choice questions keep one selection; other types toggle
		void setSelect(int index) {
			if (type == Type_1) {
				for (int i = 0, len = selects.size(); i < len; i++) {
					selects.set(i, false);
				}
				selects.set(index, true);
			} else {
				boolean selected = selects.get(index);
				selects.set(index, !selected);
			}
		}

		/**
		 * Joins the tags of selected answers with commas in list order, e.g. "A,C"; returns an
		 * empty string when nothing is selected.
		 */
		String getSelect() {
			StringBuilder sb = new StringBuilder();
			for (int i = 0, len = selects.size(); i < len; i++) {
				if (selects.get(i)) {
					sb.append(tags.get(i) + ",");
				}
			}
			String s = sb.toString();
			// Drops the trailing comma left by the loop.
			if (s.endsWith(",")) {
				s = s.substring(0, s.length() - 1);
			}
			return s;
		}

		/**
		 * Resets every flag to false without touching tags or content.
		 */
		public void cleanSelect() {
			for (int i = 0, len = selects.size(); i < len; i++) {
				selects.set(i, false);
			}
		}
	}
}
