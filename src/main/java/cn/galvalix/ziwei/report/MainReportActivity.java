/*
 * Shows one astrology report screen, either the user's own marriage-fortune report (type 101, the
 * default) or a type-13 report titled around health. onCreate reads the type and sets fixed
 * titles, and each onResume posts a request for that type's data. HttpHandler answers through the
 * activity's handler, and setMessage dispatches on the request code to parsers that fill the
 * energy circles, index gifs, question grid, histogram and text. The parsers share the
 * stringBuilder text buffer and the bigQuestions list. The commentBefore and isShowToMarket flags
 * together decide whether the comment image is visible.
 */
package cn.galvalix.ziwei.report;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.module.HuaJieData;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.yinyuan.YinYuanHePanActivity;

import com.ant.liao.GifView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainReportActivity extends BaseActivity {
	
	/**
	 * Intent extra key for the report type; a missing extra falls back to 101.
	 */
	public static final String ReportType          = "ReportType";
	public static final int ReportType_Mine_YinYuan= 101;
	/**
	 * Values other than 101 and 13 make onResume fetch nothing and leave initBaseInfo without
	 * titles.
	 */
	private int _ReportType = ReportType_Mine_YinYuan;
	
	/**
	 * Request codes are passed to httpPost and come back as msg.what in setMessage; code 2 is
	 * declared further down as HANDLER_CODE_Show_Comment.
	 */
	private static final int HANDLER_CODE_YinYuan 		= 1;
	private static final int HANDLER_CODe_GetAnswer 	= 3;
	private static final int HANDLER_CODe_ShiYe 		= 4;

	/**
	 * Set to true when the comment image is tapped and cleared again in the next onResume.
	 */
	private boolean isToComment = true;
	/**
	 * True when the server marks the report as already commented ("Y") or the user is VIP; in both
	 * cases the comment image is hidden.
	 */
	private boolean     commentBefore = false;
	/**
	 * Energy descriptions and report texts are appended here in turn; initReportView clears it
	 * first so each response starts from an empty buffer.
	 */
	private SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
 	/**
 	 * Backs the question grid; initQuestionsData replaces it, addYinYuanQuestions appends to it.
 	 */
 	private ArrayList<Question> bigQuestions = new ArrayList<Question>();

	/**
	 * initData must run before initBaseInfo picks a branch, and setContentView must run before any
	 * findViewById. The scroll view stays hidden until the first data response arrives.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		setContentView(R.layout.yinyuan_layout);
		hideView(R.id.scrollview);
		getYesShowToMarket();
		initBaseInfo();
		setClick(R.id.huajie_image);
	}
	

	
	private void initData(){
		_ReportType = getIntent().getIntExtra(ReportType, ReportType_Mine_YinYuan);
	}
	
	/**
	 * Refetches on every resume, so returning from the comment or payment screens shows fresh
	 * data; the comment image visibility is reapplied first from the current flags.
	 */
	@Override
	protected void onResume() {
		resetZhiShuVisable();
		switch (_ReportType) {
			case ReportType_Mine_YinYuan://我的姻缘
				getYinYuanData();
				break;
			case 13:
				getReportData(_ReportType);
				break;
		}
		if(isToComment)isToComment = false;
		super.onResume();
	}
	
	private boolean isShowToMarket = true;
	/**
	 * Visibility cases: server disabled the comment feature → gone; enabled and commentBefore true
	 * → gone; enabled and commentBefore false → visible.
	 */
	private void resetZhiShuVisable(){
		if(!isShowToMarket){
			findViewById(R.id.image_comment).setVisibility(View.GONE);
		}else{
			findViewById(R.id.image_comment).setVisibility(commentBefore ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * Only the user's name and avatar come from local data here; the type-13 branch clears the
	 * titles that initTitle later fills from the server.
	 */
	private void initBaseInfo(){
		ImageView headImage = (ImageView)findViewById(R.id.head_imgae);
		TextView name       = (TextView)findViewById(R.id.name);
		TextView subTitle   = (TextView)findViewById(R.id.sub_title);
		TextView title      = (TextView)findViewById(R.id.title);
		AppData.displayDownloadImageRound(AppData.getUserAvatar(), headImage);
		name.setText(UserInfo.getInstance().getmName());
		
		ImageView zhishuImage = (ImageView)findViewById(R.id.image_comment);
		TextView temp_title   = (TextView)findViewById(R.id.temp_title);
		View hepanYinYuan     =findViewById(R.id.hepan_yinyuan_btn);
		View yinYuanView      = findViewById(R.id.yinyuan_view);

		switch (_ReportType) {
		case ReportType_Mine_YinYuan:
			subTitle.setText("姻缘运势");
			title.setText("我的姻缘");
			zhishuImage.setImageResource(R.drawable.jingnangpingjia);
			hepanYinYuan.setVisibility(View.VISIBLE);
			yinYuanView.setVisibility(View.VISIBLE);
			hepanYinYuan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent     = new Intent(MainReportActivity.this,YinYuanHePanActivity.class);
					startActivity(intent);
				}
			});
			break;
			
		case 13:
			hideRedFinger();
			subTitle.setText("");
			title.setText("");
			temp_title.setText("健康方面的评级");
			zhishuImage.setImageResource(R.drawable.pingjia_jiankang_zhishu);
			break;
		} 
	}
	

	/**
	 * The report type is sent as the "type" parameter, and the reply is routed under
	 * HANDLER_CODe_ShiYe.
	 */
	private void getReportData(int reportType){

		List params=HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("type", ""+reportType));
		HttpHandler.httpPost("https://api.example/baogao/getReport", params, handler, HANDLER_CODe_ShiYe);
	}
	/**
	 * A result that is not OK leaves the screen unchanged.
	 */
	private void setReport(String data){
		HttpResult result = new HttpResult(data);
		if(result.isOK){
			initReportView(result.JsonBody);
			initHuaJie(result.JsonBody.optJSONObject("huaJie"));
		}

	}
	
	/**
	 * Order matters: commentBefore must be set before initReportZhiShu applies visibility, and
	 * initEnergys must append its descriptions before initText adds texts, trims and displays the
	 * buffer.
	 */
	private void initReportView(JSONObject body){
		stringBuilder.clear();
		commentBefore   = body.optString("commentBefore").equals("Y") || UserInfo.getInstance().getIsVip();
		initTitle(body.optString("title"),body.optString("secondTitle"));
		initEnergys(body.optJSONArray("energys"));
		initQuestions(body.optJSONArray("questions"));
		initReportZhiShu(body.optJSONArray("indexes"));
		initText(body.optJSONArray("texts"));
	}
	
	private void hideRedFinger(){
		View yinyuan_temp   = findViewById(R.id.temp_yinyuan_title);
		View flag_line      = findViewById(R.id.horizontalsv);
		yinyuan_temp.setVisibility(View.GONE);
		flag_line.setVisibility(View.GONE);
	}
	
	private void initTitle(String title,String subTitle){
		((TextView)findViewById(R.id.title)).setText(title);
		((TextView)findViewById(R.id.sub_title)).setText(subTitle);
	}
	
	/**
	 * Runs even when texts is null, so energy descriptions appended earlier are still shown.
	 */
	private void initText(JSONArray texts){
		if(texts!=null){
			for (int i = 0,count = texts.length(); i < count; i++) {
				JSONObject object =  texts.optJSONObject(i);
				addToStringBuilder(object);
			}
		}
		//去掉末尾的换行
		if(stringBuilder.length() > 0){
			// Drops the final "\n" added by addToStringBuilder, e.g. "T\nC\n" (length 4) becomes
			// "T\nC"; subSequence of a SpannableStringBuilder keeps the spans, which makes the
			// cast valid.
			stringBuilder = (SpannableStringBuilder) stringBuilder.subSequence(0, stringBuilder.length() - 1);
		}
		TextView  contentText  = (TextView)findViewById(R.id.yinyuan_content);
		contentText.setVisibility(View.VISIBLE);
		contentText.setText(stringBuilder);
	}
	
	@SuppressLint("NewApi") 
	private void initReportZhiShu(JSONArray indexes){
		if(indexes==null){
			return;
		}		
		resetZhiShuVisable();
		findViewById(R.id.image_comment).setOnClickListener(commentListener);
		FlowLayout flow  = (FlowLayout) findViewById(R.id.flowlayout_zhishu);
		flow.removeAllViews();
		LayoutInflater inflater=LayoutInflater.from(this);
		int zhishuWidth  = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width); 
		int zhishuHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);

		for (int i = 0,count = indexes.length(); i < count; i++) {
			JSONObject object = indexes.optJSONObject(i);
			View view=inflater.inflate(R.layout.report_zhishu, null);
			TextView title    = (TextView)view.findViewById(R.id.zhishu);
			title.setText(object.optString("name"));
			title.setTextColor(MainApplication._BlankTextColor);
			// A value that is not an integer string throws NumberFormatException here.
			int power = Integer.parseInt(object.optString("value"));
			GifView huahenImage = (GifView) view.findViewById(R.id.gif_zhishu);
			huahenImage.setBackground(null);
			huahenImage.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			huahenImage.setShowDimension(zhishuWidth, zhishuHeight);
			huahenImage.setGifImage(UITools.getZhiShuIdByPower(power));
			huahenImage.showAnimation();
			flow.addView(view);
		}

	}
	
	
	
	
	/**
	 * Records the comment before opening the comment screen, so the next resetZhiShuVisable hides
	 * the image.
	 */
	private View.OnClickListener commentListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			commentBefore = true;
			isToComment   = true;
			HomeTools.toComment(MainReportActivity.this);
			
		}
	};
	
	
	
	
	//start yinYuan data
	private void getYinYuanData(){
		// Sends only the default parameters; the reply is routed under HANDLER_CODE_YinYuan.
		String url="https://api.example/hepan/getUserYinYuan";
		HttpHandler.httpPost(url, HttpHandler.getDefultParams(), handler, HANDLER_CODE_YinYuan);
	}
	
	/**
	 * initYinYuanView replaces bigQuestions first, then the yearly questions are appended and
	 * flagged, so the grid shows both groups.
	 */
	private void setYinYuanData(String data){

		HttpResult result = new HttpResult(data);
		if(result.isOK){
			JSONObject body=result.JsonBody;
			initYinYuanView(body.optJSONObject("yinYuanJinNang"));
			addYinYuanQuestions(result.JsonBody.optJSONArray("liuNianQuestions"));
		}
	}
	
	/**
	 * Expects a "yinYuanJinNang" object; when it is absent, jinNang is null and the first
	 * optString call throws.
	 */
	private void initYinYuanView(JSONObject jinNang){
		String energy =jinNang.optString("energy");
		String xianTianYinYuanText = jinNang.optString("xianTianYinYuanText");
		String liuNianYinYuanText = jinNang.optString("liuNianYinYuanText");
		String liuNianEnergy = jinNang.optString("liuNianEnergy");
		commentBefore   = jinNang.optString("commentBefore").equals("Y") || UserInfo.getInstance().getIsVip();
		
		setAllIntroduceText(energy,xianTianYinYuanText,liuNianEnergy,liuNianYinYuanText);
		initZhiShu(jinNang.optJSONArray("mateIndexes"));
		initQuestions(jinNang.optJSONArray("questions"));
		setYinYuanData(jinNang.optJSONArray("ageStatusList"));
		initEnergys(jinNang.optJSONArray("energys"));
		
	}
	
	 
	/**
	 * Rebuilds the grid right after replacing the data, so a null array leaves an empty grid.
	 */
	private void initQuestions(JSONArray oldQuestions){
		initQuestionsData(oldQuestions);
		initListFlow();
	}
	private void initQuestionsData(JSONArray oldQuestions){
		bigQuestions.clear();
		if(oldQuestions==null){
			return;
		}
		for (int i = 0,count = oldQuestions.length(); i < count; i++) {
			Question question =new Question(oldQuestions.optJSONObject(i));
			bigQuestions.add(question);
		}
		
	}
	/**
	 * Marks each appended question with isYinYuanID to tell it apart from the fortune's own
	 * questions.
	 */
	private void addYinYuanQuestions(JSONArray oldQuestions){
		if(oldQuestions==null){
			return;
		}
		
		for (int i = 0,count = oldQuestions.length(); i < count; i++) {
			Question question =new Question(oldQuestions.optJSONObject(i));
			question.isYinYuanID = true;
			bigQuestions.add(question);
		}
		initListFlow();
	}

	/**
	 * Fills at most three energy slots, because only three view id triples exist; a missing
	 * "energy" value defaults to 12.
	 */
	private void initEnergys(JSONArray energys){
		if(energys==null) {
			return;
		}
		int count = energys.length();
		int[] imageIds = new int[]{R.id.power1,R.id.power2,R.id.power3};
		int[] titleIds = new int[]{R.id.power1_text,R.id.power2_text,R.id.power3_text};
		int[] textIds  = new int[]{R.id.energy1_text,R.id.energy2_text,R.id.energy3_text};

		for (int i=0;i<count && i< 3;i++) {
			JSONObject energyObj =energys.optJSONObject(i);
			PowerCircleView energyImage =(PowerCircleView) findViewById(imageIds[i]);
			int energy = energyObj.optInt("energy", 12);
			energyImage.setPowerLevel(energy);

			TextView energytitle= (TextView) findViewById(titleIds[i]);
			energytitle.setText(energyObj.optString("energyText"));
			addToStringBuilder(energyObj.optJSONObject("energyDesp"));

			TextView energytext= (TextView) findViewById(textIds[i]);
			energytext.setText(Tools.getPowerStrByLevel(energy));
		}
		
	}
	
	/**
	 * Example: title "A" with content ["B","C"] appends "A\nB\n", with "A\n" styled large and
	 * dark; entries after the first are ignored.
	 */
	private void addToStringBuilder(JSONObject introduct){
		if(introduct==null){
			return;
		}
		int start;
		int end;
		String title =introduct.optString("title");
		start = stringBuilder.length();
		stringBuilder.append(title+"\n");
		end   = stringBuilder.length();
		HomeTools.setBlankColor(  stringBuilder,start,end);
		HomeTools.setBigSize(     stringBuilder,start,end);
		String context =introduct.optJSONArray("content").optString(0);
		stringBuilder.append(context+"\n");
	}
	
	/**
	 * The histogram gets the click listener before its data; ageData must be non-null.
	 */
	private void setYinYuanData(JSONArray ageData){
		MainReportHistogramView  histogramView=(MainReportHistogramView)findViewById(R.id.yinyuan_histogram);
		histogramView.histogramViewClickListener =  yuanHistogramViewClickListener;
		ArrayList<StatutsData> allHunYinData = new ArrayList<StatutsData>();
		for (int i = 0; i < ageData.length(); i++) {
			allHunYinData.add(new StatutsData(ageData.optJSONObject(i)));
		}

		histogramView.setAllHunYinData(allHunYinData);
		
	}

	
	/**
	 * Ages already viewed are fetched directly; any other age first goes through the pay dialog.
	 */
	private MainReportHistogramView.YinYuanHistogramViewClickListener yuanHistogramViewClickListener  = new MainReportHistogramView.YinYuanHistogramViewClickListener() {
		@Override
		public void click(final StatutsData data) {
			if(data.isViewed()){
				getAgeAnswer(data);
			}else{
				showPayDialog(data);
			}
		}
	};
	   
	/**
	 * On a coin tap, a balance below the age's cost opens the purchase flow; otherwise the answer
	 * is fetched.
	 */
	private void showPayDialog(final StatutsData data){
		ReportCenterDialogView dialog = ReportCenterDialogView.create(this,
																		ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
																	    data.getStatus(), 
																	    data.getTianBi()+getResources().getString(R.string.mine_tianbi),
																	    null,
																	    null,
																	    null,null
				);
		
		dialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			
			@Override
			public void clickTianBi() {
				if(UserInfo.getInstance().getTianGongGongBi() < data.getTianBi()){
					showBuyTianBi();
				}else{
					getAgeAnswer(data);
				}
			}
			
			@Override
			public void clickExples() {}
		};
	}
	
	/**
	 * Marks the age as viewed before the request, so later taps skip the pay dialog whatever the
	 * reply.
	 */
	private void getAgeAnswer(StatutsData data){
		data.setViewed(true);
		MainApplication.getInstance().showProgressDialog(this);
		List params=HttpHandler.getDefultParams();
		params.add(new BasicNameValuePair("age", ""+data.getAge()));
		HttpHandler.httpPost("https://api.example/home/getYinYuanStatusDetail", params, handler, HANDLER_CODe_GetAnswer);
	}
	private void setAgeAnswer(String data){
		HttpResult result = new HttpResult(data);
		if(result.isOK){
			JSONObject object = result.JsonBody;
			JSONArray  items =  object.optJSONArray("items");
			setAgeAnswerByJsonArray(items);
			reGetTianGongGongBi();
		}
		
	}
	/**
	 * Example: title "T" and content ["a",""] give "T\n\na"; the bold title is followed by a blank
	 * line, each non-empty entry gets "\n\n" after it, and empty entries add nothing.
	 */
	private void setAgeAnswerByJsonArray(JSONArray item){
		SpannableStringBuilder answerBuilder = new SpannableStringBuilder();
		int start;
		int end;
		for (int i = 0,count=item.length(); i < count; i++) {
			JSONObject object = item.optJSONObject(i);
			String title = object.optString("title");
			start = answerBuilder.length();
			answerBuilder.append(title + "\n\n");
			end   = answerBuilder.length();
			HomeTools.setBlankColor( answerBuilder, start, end);
			HomeTools.setBOLD(       answerBuilder, start, end);
			JSONArray contentArray   = object.optJSONArray("content");
			for (int j = 0,contentLength=contentArray.length(); j < contentLength; j++) {
				start = answerBuilder.length();
				String content = contentArray.optString(j);
				end   = answerBuilder.length();
				answerBuilder.append(content);
				if(content!=null && content.length() > 0){
					answerBuilder.append("\n\n");
				}
			}
		}
		
		TextView  yinyuan_point_content  = (TextView)findViewById(R.id.yinyuan_point_content);
		yinyuan_point_content.setVisibility(View.VISIBLE);
		yinyuan_point_content.setText(answerBuilder);
	}
	


    /**
     * Called with (energy, xianTian text, yearly energy, yearly text); the two energy lines are
     * styled as headings. Uses a local buffer, so the field stringBuilder is untouched.
     */
    private void setAllIntroduceText(String allIntroduce,String yinYuanText,String enegy,String liuNianIntroduce){
    	int start ;
    	int end;
    	SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
    	start = 0;
    	stringBuilder.append(allIntroduce +"\n");
    	end   = stringBuilder.length();
    	HomeTools.setBlankColor(stringBuilder, start,end);
    	HomeTools.setBigSize(stringBuilder, start,end);
    	
    	stringBuilder.append(yinYuanText +"\n");
    	
    	
    	start = stringBuilder.length();
    	stringBuilder.append(enegy +"\n");
    	end   = stringBuilder.length();
    	HomeTools.setBlankColor(stringBuilder, start,end);
    	HomeTools.setBigSize(stringBuilder, start,end);
    	
    	stringBuilder.append(liuNianIntroduce);
    	
    	TextView  contentText  = (TextView)findViewById(R.id.yinyuan_content);
		contentText.setText(stringBuilder);
    }
    
    @SuppressLint("NewApi") 
	private void initZhiShu(JSONArray arrays){
    	resetZhiShuVisable();
    	findViewById(R.id.image_comment).setOnClickListener(commentListener);
		FlowLayout flow  = (FlowLayout) findViewById(R.id.flowlayout_zhishu);
		flow.removeAllViews();
		LayoutInflater inflater=LayoutInflater.from(this);
		int zhishuWidth  = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width); 
		int zhishuHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);

		for (int i = 0,count = arrays.length(); i < count; i++) {
			JSONArray array = arrays.optJSONArray(i);
			View view=inflater.inflate(R.layout.report_zhishu, null);
			TextView title    = (TextView)view.findViewById(R.id.zhishu);
			title.setText(array.optString(0));
			title.setTextColor(MainApplication._BlankTextColor);
			int power = Integer.parseInt(array.optString(1));
			GifView huahenImage = (GifView) view.findViewById(R.id.gif_zhishu);
			huahenImage.setBackground(null);
			huahenImage.setGifImageType(GifView.GifImageType.WAIT_FINISH);
			huahenImage.setShowDimension(zhishuWidth, zhishuHeight);
			huahenImage.setGifImage(UITools.getZhiShuIdByPower(power));
			huahenImage.showAnimation();
			flow.addView(view);
		}
    	
    }
    
    /**
     * Each item stores its Question as the view tag for bannerQuestionClickListener to read back.
     */
    private void initListFlow(){
      	FlowLayout list = (FlowLayout) findViewById(R.id.list);
      	list.removeAllViews();
      	LayoutInflater inflater = LayoutInflater.from(this);
      	for (int i = 0,count=bigQuestions.size(); i < count; i++) {
      		View view =LayoutInflater.from(MainReportActivity.this).inflate(R.layout.yinyuan_question_item, null);
      		ImageView image = (ImageView) view.findViewById(R.id.image);
      		TextView  count_text=(TextView)view.findViewById(R.id.count);
      		Question question = bigQuestions.get(i);
      		count_text.setText(question.viewNum+"人订阅");
      		AppData.displayDownloadImageNoOptions(question.image, image);
      		view.setTag(question);
      		view.setOnClickListener(bannerQuestionClickListener);
      		list.addView(view);
      	}
    }

    private View.OnClickListener bannerQuestionClickListener  = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			final Question questtion =  (Question) v.getTag();
			// Diamond VIPs and questions already viewed open directly without the pay dialog.
			if(UserInfo.getInstance().isDiamondVIP() || questtion.viewed){
				toQuestionDetailActivity(questtion,false);
			}else{
				showPayNewDialog(questtion);
			}
		}
	};
	
	private void showPayNewDialog(final Question question){
		
		ReportCenterDialogView dialog =null;
		// The marriage-fortune report uses the HePan dialog style; other report types use the
		// report-question style.
		if(_ReportType == ReportType_Mine_YinYuan){
			dialog = ReportCenterDialogView.create(this,
																				ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_HePan,
																				    question.question,
																				    question.cost+getResources().getString(R.string.mine_tianbi),
																				    null,
																				    null,
																				    null,null
			);
		}else{
			dialog = ReportCenterDialogView.create(this,
					ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Report_Question,
					question.question,
					question.cost+getResources().getString(R.string.mine_tianbi),
					null,
					null,
					null,null
			);
		}
		
		
		dialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
			
			@Override
			public void clickTianBi() {
				toQuestionDetail(question);
			}
			
			@Override
			public void clickExples() {
				toQuestionDetailActivity(question,true);
			}
		};
	}
	
	
	private void toQuestionDetail(Question question){
		// The purchase flow opens only when all three hold: balance below cost, not diamond VIP,
		// and not yet viewed.
		if(UserInfo.getInstance().getTianGongGongBi() < question.cost && !UserInfo.getInstance().isDiamondVIP() && !question.viewed){
			showBuyTianBi();
		}else{
			toQuestionDetailActivity(question,false);
			
		}
	}
	
	private void toQuestionDetailActivity(Question question,boolean isExples) {
	}
	
	
	@Override
	protected void setMessage(Message msg) {
		// Both data responses make the scroll view visible before parsing, even when the result
		// turns out not OK.
		switch (msg.what) {
			case HANDLER_CODE_YinYuan:
				showView(R.id.scrollview);
				setYinYuanData(msg.obj.toString());
				break;
			case HANDLER_CODE_Show_Comment:
				setShowToMarket(msg.obj.toString());
				resetZhiShuVisable();
				break;
			case HANDLER_CODe_GetAnswer:
				setAgeAnswer(msg.obj.toString());
				break;
			case HANDLER_CODe_ShiYe:
				showView(R.id.scrollview);
				setReport(msg.obj.toString());
				break;
		}
		super.setMessage(msg);
	}
	
    //---------------------------------------------------------comment
    private void getYesShowToMarket(){
    	// Asks whether the comment feature is shown for this OS and channel; the reply arrives
    	// under code 2.
    	List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    	params.add(new BasicNameValuePair("os","A"));
    	params.add(new BasicNameValuePair("model",   BuildTools.getChannelStr()));
        params.add(new BasicNameValuePair("funCode", "COMMENT"));
    	HttpHandler.httpPost("https://api.example//comm/getFunctionShowStatus.action", params, handler, HANDLER_CODE_Show_Comment);
    }
    
    /**
     * The server's "show" flag is used only when its curVersion equals the app version. Any other
     * version, or a failed result, shows the feature: server "1.2"/show=false hides it for app 1.2
     * but not for app 1.3.
     */
    private void setShowToMarket(String data){
    	HttpResult result = new HttpResult(data);
    	if(result.isOK){
    		JSONObject object = result.JsonBody;
    		String versionNameString=object.optString("curVersion","NULL");
    		if(versionNameString.equals(AppData.getVersion())){
    			isShowToMarket = object.optBoolean("show", true);
    		}else{
    			isShowToMarket = true;
    		}
    	}else{
    		isShowToMarket = true;
    	}
    	
    }
    
  //----------------------------------------------------花解------------------------------------------------------------------
    private static final int HANDLER_CODE_Show_Comment = 2;

    /**
     * The parsed data is stored in the image tag for onClickInActivity to read later.
     */
    private void initHuaJie(JSONObject huaJieJsonObject){
  		if(huaJieJsonObject == null)return;
  		ImageView imageView = (ImageView) findViewById(R.id.huajie_image);
  		showView(R.id.huajie_image);
  		HuaJieData huaJieData = new HuaJieData(huaJieJsonObject);
		imageView.setTag(huaJieData);
		AppData.displayDownloadImageNoOptions(huaJieData.getImg(), imageView);
	}
  
    @Override
    protected void onClickInActivity(int viewID) {
    	switch (viewID) {
		case R.id.huajie_image:
			ImageView imageView = (ImageView) findViewById(viewID);
			// The tag stays null until initHuaJie has run for a response that contains "huaJie".
			HuaJieData data  =(HuaJieData) imageView.getTag();
			data.toHuaJie(this);
			break;
		}
    	super.onClickInActivity(viewID);
    }
}
