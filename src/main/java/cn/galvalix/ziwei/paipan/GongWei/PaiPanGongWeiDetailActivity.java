/*
 * Shows the cards of one GongWei entry, chosen by an intent extra. Each list row holds a title,
 * detail text and a flow of clickable image banners. A banner click dispatches on its funcode:
 * some codes open other screens directly, and others post a permission check to the server. The
 * reply comes back through the base activity's setMessage to setReportView. setReportView opens
 * the report with a flag for whether the server answered Y, using the type and year that
 * clickReport saved.
 */
package cn.galvalix.ziwei.paipan.GongWei;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.paipan.GongWei.GongWeiIntroduceData.ItemCard;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONObject;

public class PaiPanGongWeiDetailActivity extends BaseActivity
{
	private BaseAdapter adapter;
	private GongWeiIntroduceData data;
	public static final String GongWei = "GongWei";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		adapter = new CardAdapter();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_paipan_gongweis);
		// initData must run before initView, because the title and the adapter both read data.
		initData();
		initView();
	}
	private void initView()
	{
		((ListView) findViewById(R.id.list)).setAdapter(adapter);
		setStringToView(data._GongWeiName, R.id.title);
	}
	
	@Override
	protected void onResume()
	{
		adapter.notifyDataSetChanged();
		super.onResume();
	}
	private void initData()
	{
		// The value stored under the GongWei extra key is matched by substring against entry
		// names.
		data = GongWeiTools.getDataByName(getIntent().getStringExtra(GongWei));
	}

	private class CardAdapter extends BaseAdapter
	{
		
		private LayoutInflater inflater;
		
		@Override
		public int getCount()
		{
			return data.allItemCard.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return 0;
		}
		

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ItemCard nowItemCard = data.allItemCard.get(position);
			if(convertView==null){
				// The inflater is set on the first call, which always has a null convertView, so
				// the banner loop below can use it.
				if(inflater==null)	inflater = LayoutInflater.from(getActivity());
				convertView = inflater.inflate(R.layout.gongwei_card, null);
			}
			TextView title = (TextView)convertView.findViewById(R.id.title);
			TextView content = (TextView)convertView.findViewById(R.id.content);
			FlowLayout flowLayout = (FlowLayout)convertView.findViewById(R.id.flowlayout);
			title.setText(nowItemCard.title);
			content.setText(nowItemCard.detail);
			// Recycled rows still hold the previous card's banners, so they are cleared before
			// this card's banners are added.
			flowLayout.removeAllViews();
			// The loop is bounded by imageUrl, so imageTitle and imageFuncode must be at least as
			// long.
			for(int i=0,size=nowItemCard.imageUrl.size();i<size;i++){
				View view = inflater.inflate(R.layout.layout_jiedu_item_banner, null);
				TextView click_title = (TextView)view.findViewById(R.id.click_title);
				ImageView banner_image = (ImageView)view.findViewById(R.id.banner_image);
				click_title.setText(nowItemCard.imageTitle.get(i));
				Glide.with((Activity) getActivity()).load(nowItemCard.imageUrl.get(i)).into(banner_image);
				view.setTag(i);
				// The funcode stored as the image's tag is what onClickListener reads to choose an
				// action.
				banner_image.setTag(nowItemCard.imageFuncode.get(i));
				banner_image.setOnClickListener(onClickListener);
				flowLayout.addView(view);
			}
			return convertView;
		}
	}
	private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View view)
		{
			// RSBG and DYBG go through HomeTools, and HHBB, HPAR and HPHY open MineHePanActivity.
			// The remaining listed codes call clickReport with a report type and year. For
			// example, JKBG sends type 13 with year -1. An unlisted code does nothing.
			String tag = (String)view.getTag();
			if(tag.equals("RSBG") || tag.equals("DYBG"))
				HomeTools.toDiffActivity(getActivity(), tag, null);
			else if(tag.equals("LNBG2018"))
				clickReport(5, 2018);
			else if(tag.equals("LNBG2019"))
				clickReport(5, 2021);
			else if(tag.equals("LNBG2020"))
				clickReport(5, 2021);
			else if(tag.equals("LNBG2021"))
				clickReport(5, 2021);
			else if(tag.equals("HHBB"))
				startActivity(new Intent(getActivity(), MineHePanActivity.class));
			else if(tag.equals("HPAR"))
				startActivity(new Intent(getActivity(), MineHePanActivity.class));
			else if(tag.equals("HPHY"))
				startActivity(new Intent(getActivity(), MineHePanActivity.class));
			else if(tag.equals("JKBG"))
				clickReport(13, -1);
			else if(tag.equals("CFBG"))
				clickReport(14, -1);
			else if(tag.equals("LNBG2018"))
				clickReport(5,2018);
			else if(tag.equals("SYBG"))
				clickReport(15, -1);
			else if(tag.equals("YYJN"))
				clickReport(2, -1);
			
		}
	};
	//检查是否购买了此报告。
		private void clickReport(int reportType, int liuNian){
			// The type and year are kept in fields because the reply arrives later through
			// setMessage. The liuNian parameter is sent only for type 5.
			showWaitDialog();
			_ReportType = reportType;
			_liuNian = liuNian;
			List<NameValuePair> params = HttpHandler.getDefultParams();
			params.add(new BasicNameValuePair("type", reportType+""));
			if(reportType == 5)
				params.add(new BasicNameValuePair("liuNian", liuNian+""));
			HttpHandler.httpPost("https://api.horoscope.example/baogao/hasAuthority", params, handler, HANDLER_CODE_ReportCode);
		}
		
		/**
		 * This is the what-code that setMessage uses to route the hasAuthority reply to
		 * setReportView.
		 */
		private final static int HANDLER_CODE_ReportCode=1;
		
		private int _ReportType;
		private int _liuNian;
		private void setReportView(String s){
			dismissWaitDialog();
			HttpResult hr = new HttpResult(s);
			// When the result is not OK, the wait dialog is only dismissed and no report opens.
			// JSON errors are ignored in the same way.
			if(hr.isOK){
				try{
					JSONObject jsonObject = new JSONObject(s);
					// A body of Y opens the report with true as its fourth argument, and any other
					// body opens it with false.
					if(jsonObject.optString("body", "").equals("Y"))
						ReportTools.toReport(getActivity(), null, _ReportType, true,true,null,-1,_liuNian,null);
					else
						ReportTools.toReport(getActivity(), null, _ReportType, false,true,null,-1,_liuNian,null);
				}catch(Exception e){}
			}
		}
		
		protected void setMessage(Message msg){
			switch(msg.what){
				case HANDLER_CODE_ReportCode:
					setReportView(msg.obj.toString());
					break;
			}
			// Every message is still passed to the base activity after local handling.
			super.setMessage(msg);
		}
}
