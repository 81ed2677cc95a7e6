/*
 * Shows one question row. setQuestion copies a question's name, read marker, optional answer and,
 * for some questions, a background color into child views found after inflation. A tap on the name
 * passes the stored type and id to listener, and which field supplies the type depends on whether
 * the item is a LiuNian question.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.privilege.VIPPrivilegeActivity;

public class QuestionItemView extends RelativeLayout {
	
	private int mQuestionType;
	private int mQuestionIndex;
	
	private TextView vQuestionName;
	private View vIsRead;
	private TextView vQuestionAnswer;
	
	public QuestionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		vQuestionName = (TextView)findViewById(R.id.question_name);
		vQuestionName.setOnClickListener(clickListener);
		vQuestionAnswer = (TextView)findViewById(R.id.question_answer);
		vIsRead = findViewById(R.id.isread);
		super.onFinishInflate();
	}
	
	/**
	 * For LiuNian questions the reported type is question_type and the background is left
	 * unchanged; otherwise category is reported and mColor becomes the background. Must run after
	 * onFinishInflate has found the child views.
	 */
	public void setQuestion(VIPPrivilegeActivity.QuestionItem item){
		if(item.isLiuNianQuestion)
		{
			mQuestionType = item.question_type;
		}else{
			mQuestionType = item.category;
		}
		mQuestionIndex = item.question_id;
		vQuestionName.setText(item.question_name);
		if(!item.isLiuNianQuestion)
		{
			setBackgroundColor(item.mColor);
		}
		if(item.isRead){
			vIsRead.setBackgroundResource(R.drawable.com_read);
		}else{
			vIsRead.setBackgroundResource(0);
		}
		if(item.isShowAnswer){
			vQuestionAnswer.setText(item.answer);
			vQuestionAnswer.setVisibility(View.VISIBLE);
		}else{
			vQuestionAnswer.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Must be assigned before the name is tapped, because the click handler calls it with no null
	 * check.
	 */
	public QuestionItemViewClickListener listener = null;
	public interface QuestionItemViewClickListener{
		void setClickIndex(int question_type,int question_index);
	}
	
	private OnClickListener clickListener=new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId() == R.id.question_name){
				listener.setClickIndex(mQuestionType, mQuestionIndex);
			}
			
		}
	};
	
}
