/*
 * Shows a fate report for a contact named in the launching Intent, or for no contact when the
 * Intent carries no id. The activity reads the extras, fills the header, shows a wait dialog and
 * posts a request; the reply arrives through setMessage, and setFateInfo splits its JSON body
 * across a main-star panel, an innate overall panel and three fortune sections. Each fortune
 * section gets a FlowLayout of animated index GIFs, a text block of energy descriptions and a
 * single-row GridView of power circles. Users who are not diamond VIPs see only the first
 * description and the first circle, and tapping a locked part opens the "HUIYUAN" screen through
 * HomeTools.toDiffActivity.
 */
package cn.galvalix.ziwei.mine.hisFate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.ant.liao.GifView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 你Ta命运
 */
public class HisFateActivity extends BaseActivity {
	/**
	 * Keys for the Intent extras that initData reads; any extra the caller leaves out stays null
	 * in its field.
	 */
	public static final String ContactId = "ContactId";
	private String             mContactId = null;
	
	public static final String ContactName  = "ContactName";
	public static final String ContactAvatr = "ContactAvatr";
	
	private String _ContactName  = null;
	private String _ContactAvatr = null;
	
	/**
	 * Passed to httpPost as the message code and matched against msg.what in setMessage so the
	 * reply can be told apart.
	 */
	private final static int HANDLER_CODE_FateInfo      = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_his_fate);

        // initData must run first because initView reads _ContactName and _ContactAvatr, which are
        // filled only from the Intent.
        initData();
        initView();
        
        // The dialog opened here is closed in setMessage when any message arrives.
        showWaitDialog();
        getFateInfo();
	}

	private void initView() {
		ImageView head = (ImageView) findViewById(R.id.head);
		TextView  name = (TextView)  findViewById(R.id.name);
		
		AppData.displayDownloadImageRound(_ContactAvatr, head);
		
		name.setText(_ContactName);
		onBackPress(R.id.back);
	}

	private void initData() {
		Intent intent = getIntent();
		mContactId    = intent.getStringExtra(ContactId);
		_ContactName  = intent.getStringExtra(ContactName);
		_ContactAvatr = intent.getStringExtra(ContactAvatr);
	}

	private void getFateInfo() {
		List<BasicNameValuePair> nameValuePairs = HttpHandler.getDefultParams();
		// With no contact id the request carries only the default parameters, and setZongTiYunShi
		// passes true to setMineData.
		if (mContactId != null) {
			nameValuePairs.add(new BasicNameValuePair("contactId", mContactId));
		}

		HttpHandler.httpPost("https://api.example/hepan/contactFateInfo",
								nameValuePairs, handler, HANDLER_CODE_FateInfo);
	}
	
	@Override
	protected void setMessage(Message msg) {
		// The dialog is dismissed for every message before msg.what is checked, so a message with
		// another code also ends the wait.
		dismissWaitDialog();
		if (msg.what == HANDLER_CODE_FateInfo) {
			setFateInfo(msg.obj.toString());
		}

		super.setMessage(msg);
	}

	/**
	 * The result is parsed by HttpResult; when isOK is false nothing is made visible or filled.
	 * The body must contain "contcatFate" with all three section objects, because the chained
	 * optJSONObject calls dereference their results directly.
	 */
	private void setFateInfo(String msg) {
		HttpResult result = new HttpResult(msg);
		if (result.isOK) {
			showView(R.id.scollview);

			//注星
			setZhuXingInfo(result.JsonBody.optJSONObject("contcatBasicInfo"));
			
			//先天总运
			setZongTiYunShi(result.JsonBody.optJSONObject("contcatFate").optString("zongTiYunShiTitle"), result.JsonBody.optJSONObject("contcatFate").optJSONObject("zongTiYunShi"), 
					result.JsonBody.optJSONObject("mingli"));
		
			//姻缘运势
			setItemYinYuan("姻缘运势", "TA命里另一半评级", result.JsonBody.optJSONObject("contcatFate").optJSONObject("yinYuanYunShi"), findViewById(R.id.yunshi_yinyuan));
			// Each section object is read twice: once by the setItem method and once here, where
			// its "energys" array feeds the power-circle grid.
			setPowerCircle(result.JsonBody.optJSONObject("contcatFate").optJSONObject("yinYuanYunShi"), findViewById(R.id.yunshi_yinyuan));
			
			//事业财富
			setItemYunShi("事业财富", "TA事业方面的评级", result.JsonBody.optJSONObject("contcatFate").optJSONObject("shiYeYunShi"), findViewById(R.id.yunshi_shiye));
			setPowerCircle(result.JsonBody.optJSONObject("contcatFate").optJSONObject("shiYeYunShi"), findViewById(R.id.yunshi_shiye));
			
			//工作运势
			setItemYunShi("工作运势", "TA工作能量指数", result.JsonBody.optJSONObject("contcatFate").optJSONObject("gongZuoYunShi"), findViewById(R.id.yunshi_zhichang));
			setPowerCircle(result.JsonBody.optJSONObject("contcatFate").optJSONObject("gongZuoYunShi"), findViewById(R.id.yunshi_zhichang));
		}
	}

	/**
	 * Fills a career or work section; "indexes" holds objects with "name" and "value", unlike
	 * setItemYinYuan, which reads two-item arrays from "mateIndexes".
	 */
	private void setItemYunShi(String title, String subTitle, JSONObject json, View layout) {
		((TextView) layout.findViewById(R.id.yunshi_title)).setText(title);
		((TextView) layout.findViewById(R.id.flowlayout_zhishu_title)).setText(subTitle);

		JSONArray avgPower = json.optJSONArray("indexes");
	    ViewGroup allLayout = (ViewGroup) layout;
		initZhiShu(avgPower, allLayout);
		
		//没晋升
		RelativeLayout rl_des = (RelativeLayout)layout.findViewById(R.id.rl_des_normal);
		// The listener is always attached, but it checks VIP status when tapped, so a user who
		// upgrades in the meantime is not redirected.
		rl_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserInfo.getInstance().isDiamondVIP()) {
					HomeTools.toDiffActivity(HisFateActivity.this, "HUIYUAN", null);
				}
			}
		});
		
		// VIP members get every energy description and the locked banner hidden; others get only
		// the first description with the banner shown.
		if (UserInfo.getInstance().isDiamondVIP() ) {
			showView(R.id.yinyuan_content);
			rl_des.setVisibility(View.GONE);
			initContent(json.optJSONArray("energys"), allLayout);
		} else {
			rl_des.setVisibility(View.VISIBLE);
			showView(R.id.yinyuan_content);
			initOneContent(json.optJSONArray("energys"), allLayout);
		}
	}
	
	/**
	 * Only index 0 is used, so an empty array leaves the text empty, and later entries are never
	 * shown to non-VIP users.
	 */
	private void initOneContent(JSONArray contents, ViewGroup allLayout) {
		int count = contents.length();
		SpannableStringBuilder buffer = new SpannableStringBuilder();
		if (contents.length() > 0) {
			JSONObject item = contents.optJSONObject(0);
			JSONObject energyDesp = item.optJSONObject("energyDesp");
			addToStringBuilder(buffer, energyDesp);
		}
		
		TextView yinyuan_content = (TextView) allLayout.findViewById(R.id.yinyuan_content);
		yinyuan_content.setText(buffer);
	}

	private void setZhuXingInfo(JSONObject json) {
		HisFateZhuXingView zhuxing = new HisFateZhuXingView();
		zhuxing.setData(this, json, findViewById(R.id.ta_fate_zhuxing));
		
	}

	private void setZongTiYunShi(String title, JSONObject zongtiyunshi, JSONObject mingli) {
        HisFateXianTianLayout layout = new HisFateXianTianLayout(this, findViewById(R.id.ta_fate_xiantian));
        // True only when no contact id came in the Intent.
        layout.setMineData(mContactId == null);
        layout.setXianTianZongYun(zongtiyunshi, mingli);
	}
	
	/**
	 * Same flow as setItemYunShi except for the index source, which here is "mateIndexes" read
	 * through initYinYuanZhiShu.
	 */
	private void setItemYinYuan(String title, String subTitle, JSONObject json, View layout) {
		((TextView) layout.findViewById(R.id.yunshi_title)).setText(title);
		((TextView) layout.findViewById(R.id.flowlayout_zhishu_title)).setText(subTitle);
		
		JSONArray avgPower = json.optJSONArray("mateIndexes");
	    ViewGroup allLayout = (ViewGroup) layout;
	    initYinYuanZhiShu(avgPower, allLayout);
	    
		//没晋升
		RelativeLayout rl_des = (RelativeLayout)layout.findViewById(R.id.rl_des_normal);
		rl_des.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!UserInfo.getInstance().isDiamondVIP()) {
					HomeTools.toDiffActivity(HisFateActivity.this, "HUIYUAN", null);
				}
			}
		});
	    
	    if (UserInfo.getInstance().isDiamondVIP()) {
			showView(R.id.yinyuan_content);
			rl_des.setVisibility(View.GONE);
	    	initContent(json.optJSONArray("energys"), allLayout);	
	    } else {
	    	showView(R.id.yinyuan_content);
	    	rl_des.setVisibility(View.VISIBLE);
	    	initOneContent(json.optJSONArray("energys"), allLayout);
	    }
	}

	/**
	 * Appends every entry's description into one styled buffer shown in a single TextView.
	 */
	private void initContent(JSONArray contents, ViewGroup allLayout) {
		int count = contents.length();
		SpannableStringBuilder buffer = new SpannableStringBuilder();
		for (int i = 0; i < count; i++) {
			JSONObject item = contents.optJSONObject(i);
			JSONObject energyDesp = item.optJSONObject("energyDesp");
			addToStringBuilder(buffer, energyDesp);
		}
        
        TextView yinyuan_content = (TextView) allLayout.findViewById(R.id.yinyuan_content);
        yinyuan_content.setText(buffer);
	}
	
	/**
	 * Entries without "energyDesp" are skipped, but one that has it must also carry a "content"
	 * array. Example: title "A" with content ["x"] appends "A\n" and styles it (start 0, end 2),
	 * then appends "x\n", so only the title line is coloured and enlarged.
	 */
	private void addToStringBuilder(SpannableStringBuilder buffer, JSONObject energyDesp) {
		if (energyDesp == null) return;
		String title = energyDesp.optString("title");
		// Capturing the buffer length before and after the append confines the span styles to this
		// title.
		int start = buffer.length();
		buffer.append(title + "\n");
		int end = buffer.length();
		HomeTools.setBlankColor(buffer, start, end);
		HomeTools.setBigSize(buffer, start, end);
        buffer.append(energyDesp.optJSONArray("content").optString(0) + "\n");
	}

	private void initYinYuanZhiShu(JSONArray array, ViewGroup allLayout) {
	    ArrayList<String>  subTitle = new ArrayList<String>();
	    ArrayList<Integer> power    = new ArrayList<Integer>();
	    initYinYuanZhiShuValues(array, subTitle, power);
		initZhiShu(subTitle, power, allLayout);	
		
	}
	
	/**
	 * Each element is a two-item array, for example ["x", 80], which yields subtitle "x" and power
	 * 80; optInt falls back to 0 when the second item is missing or not numeric.
	 */
	private void initYinYuanZhiShuValues(JSONArray array, ArrayList<String> subTitle, ArrayList<Integer> power) {
		int count = array.length();
		for (int i = 0; i < count; i++) {
			JSONArray jsonObject = array.optJSONArray(i);
			subTitle.add(jsonObject.optString(0));
			power.add(jsonObject.optInt(1));
		}
	}

	/**
	 * Both JSON shapes are turned into two parallel lists, so the renderer below never sees JSON.
	 */
	private void initZhiShu(JSONArray array, ViewGroup allLayout) {
		ArrayList<String>  subTitle = new ArrayList<String>();
		ArrayList<Integer> power    = new ArrayList<Integer>();
		initZhiShuValues(array, subTitle, power);
	    initZhiShu(subTitle, power, allLayout);
	}
	
	/**
	 * Each element is an object with "name" and "value"; a missing value becomes power 0.
	 */
	private void initZhiShuValues(JSONArray array, ArrayList<String> subTitle, ArrayList<Integer> power) {
		int count = array.length();
		for (int i = 0; i < count; i++) {
			JSONObject jsonObject = array.optJSONObject(i);
			subTitle.add(jsonObject.optString("name"));
			power.add(jsonObject.optInt("value"));
		}
	}
	
	/**
	 * The NewApi suppression covers View.setBackground, which needs API 16.
	 */
	@SuppressLint("NewApi")
	private void initZhiShu(ArrayList<String> subTitle,
			ArrayList<Integer> power, ViewGroup allLayout) {
		FlowLayout layout = (FlowLayout) allLayout.findViewById(R.id.flowlayout_zhishu);
	    // Clearing the layout first keeps a repeat call from stacking a second set of indexes onto
	    // the old ones.
	    layout.removeAllViews();
	    
		View myView = null;
	    LayoutInflater inflate = LayoutInflater.from(this);
	    // Dimensions are resolved once, outside the loop, and applied to every GIF.
	    int mWidth  = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_width);
	    int mHeight = MainApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.rp_zhishu_height);

	    int         count     = subTitle.size();
		for (int i = 0; i < count; i++) {
            // Each index gets its own view; the pair at position i of subTitle and power sets its
            // label and the GIF chosen by UITools.getZhiShuIdByPower.
            myView = inflate.inflate(R.layout.report_zhishu, null);

            TextView zhishu = (TextView) myView.findViewById(R.id.zhishu);
            zhishu.setText(subTitle.get(i));
            zhishu.setTextColor(getResources().getColor(R.color.textcolor));
    		
            GifView  gif_zhishu   = (GifView) myView.findViewById(R.id.gif_zhishu);
    		gif_zhishu.setBackground (null);
    		// WAIT_FINISH is passed to the GIF library before the image is set and the animation
    		// started.
    		gif_zhishu.setGifImageType(GifView.GifImageType.WAIT_FINISH);
    		gif_zhishu.setShowDimension(mWidth, mHeight);
    		gif_zhishu.setGifImage   (UITools.getZhiShuIdByPower(power.get(i)));
    		gif_zhishu.showAnimation ();
            
            layout.addView(myView);
		}
	}

	private void setPowerCircle(JSONObject json, View layout) {
		ArrayList<String>  subTitles = new ArrayList<String>();
		ArrayList<Integer> powers    = new ArrayList<Integer>();
		// Reads "energys" objects, taking "energy" as the circle level and "energyText" as its
		// label.
		initPowers(json.optJSONArray("energys"), subTitles, powers);
		initPowerCircleAdapter(layout, subTitles, powers);
	}
	
	/**
	 * Both lists grow together, so index i in powers and in subTitles always describes the same
	 * entry.
	 */
	private void initPowers(JSONArray array, ArrayList<String> subTitles, ArrayList<Integer> powers) {
		int count = array.length();
		for (int i = 0; i < count; i++) {
			JSONObject jsonObject = array.optJSONObject(i);
			powers.add(jsonObject.optInt("energy"));
			subTitles.add(jsonObject.optString("energyText"));
		}
	}

	private void initPowerCircleAdapter(View layout,
			ArrayList<String> subTitles, ArrayList<Integer> powers) {
		GridView grid_powers = (GridView) layout.findViewById(R.id.grid_powers);
        // One column per entry lays all circles in a single row; three energies give three
        // columns.
        grid_powers.setNumColumns(subTitles.size());
        grid_powers.setAdapter( new CircleAdapter(powers, subTitles));
        // A transparent selector stops the grid from drawing a highlight behind the tapped circle.
        grid_powers.setSelector(new ColorDrawable(0));
        
        grid_powers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int titlePosition, long id) {
                // Tapping any circle, including the unlocked first one, sends a non-VIP user to
                // the membership screen; VIP taps do nothing.
                if (!UserInfo.getInstance().isDiamondVIP()) {
                    HomeTools.toDiffActivity(HisFateActivity.this, "HUIYUAN", null);
                }
            }
        });
	}
	
	/**
	 * Binds the two parallel lists by position; getItem and getItemId carry no data because
	 * getView reads the lists directly.
	 */
	private class CircleAdapter extends BaseAdapter {
        private ArrayList<Integer> mPower;
        private ArrayList<String>  mSubTitles;

        public CircleAdapter(ArrayList<Integer> power, ArrayList<String> subTitles) {
            mPower    = power;
            mSubTitles = subTitles;
        }

        @Override
        public int getCount() {
            return mPower.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup arg2) {
            // Row views are inflated only when none is handed back for reuse; otherwise the given
            // view is refilled.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(HisFateActivity.this);
                convertView = inflater.inflate(R.layout.home_power_circle_item, null);
            }

            PowerCircleView powerCircle   = (PowerCircleView) convertView.findViewById(R.id.power);
            TextView        txt_power_str = (TextView) convertView.findViewById(R.id.power_str);
            TextView        title         = (TextView) convertView.findViewById(R.id.title);

            // For non-VIP users only position 0 shows its real level. Example: with three
            // energies, positions 1 and 2 show "钻石特权" above their label on the diamond ring in red
            // text.
            if (UserInfo.getInstance().isDiamondVIP() || position == 0) {
            	powerCircle.setPowerLevel(mPower.get(position));
                powerCircle.setBackgroundResource(R.drawable.com_power_ring);
                txt_power_str.setText(Tools.getPowerStrByLevel(mPower.get(position)));
                txt_power_str.setTextColor(getResources().getColor(R.color.textcolor));
                title.setText(mSubTitles.get(position));
			} else {
				//钻石特权
				txt_power_str.setText("钻石特权" + "\n" + mSubTitles.get(position));
				powerCircle.setBackgroundResource(R.drawable.icon_diamond_power_ring);
				txt_power_str.setTextColor(getResources().getColor(R.color.text_red_color));
				
			}

            return convertView;
        }

    }
}
