/*
 * Shows period and yearly energy curves for one item, selected by the code passed in the MiPuType
 * extra. onCreate reads that extra, sends the POST and hides the scroll view. When setMessage
 * receives HANDLER_CODE_Data, setData reveals the scroll view, builds three titles from the
 * reply's title and fills the two MiPuCurveView charts. Without a successful reply, the scroll
 * view stays hidden.
 */
package cn.galvalix.ziwei.mipu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MiPuItemActivity extends BaseActivity {
	private static final int HANDLER_CODE_Data = 1;
	/**
	 * The MiPuType extra, sent as gongWei; it is null when the intent carries no such extra.
	 */
	private String _Code;
	public static final String MiPuType = "MiPuType";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mipu_item);
		initData();
		getData();
		// Stays hidden until setData receives a successful reply.
		hideView(R.id.scollview);
	}

	private void initData(){
		Intent intent = getIntent();
		_Code = intent.getStringExtra(MiPuType);
	}
	
	private void getData() {
		// Starts from the shared default parameters and appends the item code.
		List<BasicNameValuePair> list = HttpHandler.getDefultParams();
		list.add(new BasicNameValuePair("gongWei", _Code));
		HttpHandler.httpPost("https://api.example//energy/getEnergy", list, handler, HANDLER_CODE_Data);
	}
	
	
	private void setData(String json) {
		HttpResult result = new HttpResult(json);
		if (result.isOK) {
			showView(R.id.scollview);
			String title = result.JsonBody.optString("title");
			setTitles(title);
			String liuNian = result.JsonBody.optString("liuNian");
			// Each array is parsed in its own try block, so a malformed liuNian still lets daYun
			// draw, and the other way round; a missing key yields an empty string, which fails to
			// parse and is skipped.
			try {
				JSONArray JALiu = new JSONArray(liuNian);
				setCureLiuNian(JALiu);
			} catch (Exception e) {
			}
			String daYun = result.JsonBody.optString("daYun");
			try {
				JSONArray JADayun = new JSONArray(daYun);
				setDaYunCure(JADayun);
			} catch (Exception e) {
			}
		}
	}
	
	private void setTitles(String title){
		setStringToView(title, R.id.title);
		// A title T produces the headings 大运T能量走势图谱 and 流年T能量走势图谱.
		setStringToView("大运"+title+"能量走势图谱", R.id.dayun_title);
		setStringToView("流年"+title+"能量走势图谱", R.id.liunian_title);
	}
	
	private void setCureLiuNian(JSONArray JA){
		int count = JA.length();
		ArrayList<MiPuCurveView.Data> allData = new ArrayList<MiPuCurveView.Data>();
		for(int i = 0 ; i < count ;i++){
			JSONObject json = JA.optJSONObject(i);
			String year = json.optString("year");
			// A missing level becomes 0, which plots on the zero line.
			int level = json.optInt("level");
			MiPuCurveView.Data data = new MiPuCurveView.Data(level, year);
			allData.add(data);
		}
		MiPuCurveView curveView = (MiPuCurveView) findViewById(R.id.liunian_cure);
		curveView.setHorizontalName("年份");
		curveView.setAllHunYinData(allData);
	}
	
	private void setDaYunCure(JSONArray JA){
		int count = JA.length();
		ArrayList<MiPuCurveView.Data> allData = new ArrayList<MiPuCurveView.Data>();
		// At most 50 periods are plotted, however many arrive.
		for(int i = 0 ; i < count&&i<50 ;i++){
			JSONObject json = JA.optJSONObject(i);
			// from 1990 and to 1999 give the one-line label 1990~1999.
			String year = json.optString("from")+"~"+json.optString("to");
			int level = json.optInt("level");
			MiPuCurveView.Data data = new MiPuCurveView.Data(level, year);
			allData.add(data);
		}
		
		MiPuCurveView curveView = (MiPuCurveView) findViewById(R.id.dayun_cure);
		curveView.setHorizontalName("年份");
		curveView.setAllHunYinData(allData);
	}
	
	@Override
	protected void setMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_CODE_Data:
			setData(msg.obj.toString());
			break;
		default:
			break;
		}
		// After local handling, the message is also passed on to BaseActivity.
		super.setMessage(msg);
	}
	
}
