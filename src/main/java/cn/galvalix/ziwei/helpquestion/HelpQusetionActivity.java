/*
 * Loads the FAQ list over HTTP, parses it into a JsonBean and shows it as a sectioned list of
 * categories and questions, opening QuestionContent for the tapped question. onCreate starts the
 * POST, and the reply arrives through setMessage, which parses it and only then builds the list,
 * so initView never runs before jsonData exists. jsonData is shared by initView and the click
 * listener, which both index into its body.
 */
package cn.galvalix.ziwei.helpquestion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;

public class HelpQusetionActivity extends BaseActivity
{
	private TextView tv_back;
	private ListView listView;
	private JsonBean jsonData;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpquestion_layout);
		tv_back = (TextView) findViewById(R.id.charge_back);

		getQuestionData();
		// back() attaches its listener to tv_back, so it must run after the lookup above; calling
		// it earlier would dereference null.
		back();
	}

	@Override
	protected void setMessage(Message msg)
	{
		// 1 is the tag passed to httpPost in getQuestionData, so this branch handles that reply;
		// other message codes are ignored.
		if (msg.what == 1)
		{
			SetQuestionData(msg.obj.toString());
			if (jsonData != null)
			{
				initView();
			}
		} 
	}

	/**
	 * 设置问题数据
	 * 
	 */
	private void SetQuestionData(String json)
	{
		Log.i("SetQuestionData",json); 
		HttpResultArray hrs = new HttpResultArray(json);
		if (hrs.isOK)
		{
			// When isOK is false jsonData stays null and the list is not built.
			jsonData = new JsonBean(hrs.JsonBody);
		}
	}

	private void initView()
	{
		listView=(PinnedHeaderListView) findViewById(R.id.list);
		RecAdapter adapter = new RecAdapter(HelpQusetionActivity.this);
		adapter.setList(jsonData.body);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void getQuestionData()
	{
		/**
		 * 访问网络
		 */
		HttpHandler.httpPost("https://nginx.chartapp.example/comm/getFAQ",
				HttpHandler.getDefultParams(), handler,
				1);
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
				HelpQusetionActivity.this.finish();
			}
		});
	}
	private PinnedHeaderListView.OnItemClickListener itemClickListener=new PinnedHeaderListView.OnItemClickListener()
	{
		
		@Override
		public void onSectionClick(AdapterView<?> parent, View view, int section, long id)
		{
			
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int section, int position, long id)
		{
			// section picks the category in jsonData.body and position the question within it, the
			// same indexing RecAdapter uses to draw the rows.
			JsonBean.demoList faq=jsonData.body.get(section).faqs.get(position);
			String content=faq.content;
			String title=faq.title;
			Intent intent = new Intent(HelpQusetionActivity.this,QuestionContent.class);
			intent.putExtra("content", content);
			intent.putExtra("title", title);
			startActivity(intent);
		}
	};

}
