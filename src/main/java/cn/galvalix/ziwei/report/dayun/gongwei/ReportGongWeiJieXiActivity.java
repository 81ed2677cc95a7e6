/*
 * Loads the palace reading report for either a major period or a single year. initData copies four
 * Intent extras into fields before calling super.initData(). getData then picks the endpoint and
 * the extra parameter from _TimeType and posts the request. The reply goes to the inherited
 * handler under what-code 1.
 */
package cn.galvalix.ziwei.report.dayun.gongwei;

import cn.galvalix.ziwei.report.ReportContentActivity;
import cn.galvalix.ziwei.util.HttpHandler;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class ReportGongWeiJieXiActivity extends ReportContentActivity {

	/**
	 * Bundle 键
	 */
	// 大运/流年干支
	public static final String DaYun = "DaYun";
	// 宫位
	public static final String GongWei = "GongWei";
	// 大运、流年类型
	public static final String TimeType = "TimeType";
	// 流年
	public static final String LiuNian = "LiuNian";

	// 大运
	public static final int TimeType_DaYun = 1;
	// 流年
	public static final int TimeType_LiuNian = 2;

	/**
	 * 大运/流年干支
	 */
	private String _DaYun;
	/**
	 * 宫位
	 */
	private String _GongWei;
	/**
	 * 大运、流年类型
	 */
	private int _TimeType;
	/**
	 * 流年
	 */
	private String _LiuNian;

	@Override
	protected void initData() {
		_DaYun = getIntent().getStringExtra(DaYun);
		_GongWei = getIntent().getStringExtra(GongWei);
		// A missing TimeType extra defaults to TimeType_DaYun, so the major-period endpoint is
		// used unless the caller says otherwise.
		_TimeType = getIntent().getIntExtra(TimeType, TimeType_DaYun);
		_LiuNian = getIntent().getStringExtra(LiuNian);
		super.initData();
	}

	@Override
	protected void getReportData() {
		getData();
	}

	private void getData() {
		List<BasicNameValuePair> parameter = HttpHandler.getDefultParams();

		if(!isMine){
			parameter.clear();
			parameter.add(new BasicNameValuePair("userId", "339344"));
		}


		// The palace is sent in both branches. Only the time parameter differs: daYun uses _DaYun,
		// and liuNian uses _LiuNian.
		parameter.add(new BasicNameValuePair("gongWei", _GongWei));
		// A _TimeType other than 1 or 2 matches neither branch, so no request is posted and the
		// report stays unloaded.
		if (_TimeType == TimeType_DaYun) {
			parameter.add(new BasicNameValuePair("daYun", _DaYun));
			HttpHandler.httpPost("https://api.star-report.example/baogao/getDaYunGongWeiJieXi", parameter, handler, 1);
		} else if (_TimeType == TimeType_LiuNian) {
			parameter.add(new BasicNameValuePair("liuNian", _LiuNian));
			HttpHandler.httpPost("https://api.star-report.example/baogao/getLiuNianGongWeiJieXi", parameter, handler, 1);
		}
	}
}
