/*
 * Shows one FAQ answer, using the title and content strings passed as Intent extras by
 * HelpQusetionActivity's item click, with a back control that finishes the screen.
 */
package cn.galvalix.ziwei.helpquestion;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class QuestionContent extends Activity
{
	private TextView tv_question,tv_content,tv_back;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpcontent);
		tv_question=(TextView) findViewById(R.id.tv_question);
		tv_content=(TextView) findViewById(R.id.tv_content);
		tv_back=(TextView) findViewById(R.id.charge_back);
		Intent intent=getIntent();
		// These keys must match the putExtra names in HelpQusetionActivity; a missing extra comes
		// back as null.
		String content=intent.getStringExtra("content");
		String title=intent.getStringExtra("title");
		tv_question.setText(title);
		tv_content.setText(content);
		back();
	}
	
	/**
	 * 返回
	 */
	public void back()
	{
		tv_back.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				QuestionContent.this.finish();
			}
		});
	}
	
	
	

}
