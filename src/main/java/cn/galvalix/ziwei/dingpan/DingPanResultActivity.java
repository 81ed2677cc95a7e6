/*
 * Shows the DingPan results returned by the server as swipeable pages and reports the user's
 * choice back through EventBus. onCreate wires the arrow buttons and calls initData, which reads
 * the launching intent; uploadDingPan then posts the answers. The reply arrives in setMessage, and
 * setRestult inflates one page per JSON object while setDetailToView fills each page and appends
 * its birthday and hour to mBirthdays and mTimes. Those two lists share their index with the pager
 * positions, so getTime and getBirthday read the entry of the page on screen. The buttons that
 * close the screen, and the back key, each post a DingPanEvent before finish.
 */
package cn.galvalix.ziwei.dingpan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.event.DingPanEvent;
import cn.galvalix.ziwei.ui.DialogViewDingPan;
import cn.galvalix.ziwei.ui.ObservableScrollView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class DingPanResultActivity extends BaseFullActivity {

    /**
     * Intent extra keys; initData reads BIRTHDAY, LUNARBIRTHDAY, ACCOUNT_ID and GENDER under these
     * names.
     */
    public final static String TIME = "TIME";
    public final static String BIRTHDAY = "BIRTHDAY";
    public final static String LUNARBIRTHDAY = "lunarBirthday";


    public final static String ACCOUNT_ID = "ACCOUNT_ID";
    public final static String GENDER = "GENDER";

    public final static int DingPan_RequestCode = 101;
    public final static int DingPan_ResultCode = 102;
    public final static int DingPan_ResultCodeTiaoGuo = 103;

    private boolean isDingPanTest = false;

    ObservableScrollView scrollView;


    private View mView;
    private String mGender;
    private String mLunarbirthday;
    private String mBirthday;
    private DingPanResultView mDingPanDetail;
    private TextView tvBirthdayTime;
    private View vQuestions, vDingPanResult, vDingPanIntrude;
    private String mAccountID;

    private View toLeft, toRight;
    private String types;
    /**
     * Listener for the confirm and retest buttons, attached only when the intent's types extra is
     * "1". Confirm rebuilds a birth-time string from the page on screen and posts it with "sure",
     * retest posts "chongce", and both close the activity.
     */
    private View.OnClickListener resultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dingpan_result_sure:
                    // Both lists stay empty until a successful reply fills them, so confirming
                    // before then, or after an empty result array, does nothing and the screen
                    // stays open.
                    if (mTimes.isEmpty() || mBirthdays.isEmpty())
                        break;
                    String birthTime = "";

                    //这里放回的星历，需要转换一下格式
                    if (mLunarbirthday != null) {
                        // Lunar branch: joins the selected birthday with the first two characters
                        // of its hour and turns the date markers into dashes. For example,
                        // "农历1990年5月3日" with hour "子时" becomes "1990-5月-3-子时", because 月 is kept
                        // here and followed by a dash.
                        birthTime = getBirthday() + "-" + getTime().substring(0, 2);
                        birthTime = birthTime.replace("年", "-").replace("月", "月-")
                                .replace("日", "");
                        birthTime = birthTime.replace("公历", "").replace("农历", "");
                        birthTime = birthTime.replace("公曆", "").replace("農曆", "");
                    } else {
                        // Solar branch: "公历1990年5月3日" with hour "子时" becomes "1990-5-3-子时",
                        // because 年 and 月 both become dashes, 日 is dropped and the calendar prefix
                        // is stripped.
                        birthTime = getBirthday() + "-"
                                + getTime().substring(0, 2);
                        birthTime = birthTime.replace("年", "-").replace("月", "-")
                                .replace("日", "");

                        birthTime = birthTime.replace("公历", "").replace("农历", "");
                        birthTime = birthTime.replace("公曆", "").replace("農历", "");
                    }
                    EventBus.getDefault().post(new DingPanEvent("sure", birthTime));
                    DingPanResultActivity.this.finish();
                    break;
                case R.id.dingpan_result_retest:
                    EventBus.getDefault().post(new DingPanEvent("chongce"));
                    DingPanResultActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dingpan_result_layout);

        DensityUtil.statusBarHide(this);

        // The arrows step the pager by one page; setSelect and setDetailToView manage their
        // visibility.
        toLeft = findViewById(R.id.dingpan_result_toleft);
        toRight = findViewById(R.id.dingpan_result_toright);
        toRight.setOnClickListener(onClickListener);
        toLeft.setOnClickListener(onClickListener);

        initData();
    }

    /**
     * The pager must be looked up first, because the reply to uploadDingPan reaches setRestult,
     * which sets the pager's adapter.
     */
    private void initData() {
        dingPanResultViews();
        // 接收跳转过来的数据
        Intent intent = getIntent();
        types = intent.getStringExtra("types");
        String result = intent.getStringExtra("string");
        mAccountID = intent.getStringExtra(ACCOUNT_ID);
        mGender = intent.getStringExtra(GENDER);
        mLunarbirthday = intent.getStringExtra(LUNARBIRTHDAY);
        mBirthday = intent.getStringExtra(BIRTHDAY);
        // Only types "1" wires confirm and retest; any other value, including a missing extra,
        // hides temp_button instead.
        if ("1".equals(types)) {
            isDingPanTest = false;
            findViewById(R.id.dingpan_result_retest).setOnClickListener(
                    resultClickListener);
            findViewById(R.id.dingpan_result_sure).setOnClickListener(
                    resultClickListener);
        } else {
            isDingPanTest = true;
            findViewById(R.id.temp_button).setVisibility(View.GONE);
        }
        // These replace the ACCOUNT_ID and GENDER extras read above, so the request carries the
        // current UserInfo account id and a gender of 男 or 女.
        mAccountID = UserInfo.getInstance().getAcountId();
        mGender = UserInfo.getInstance().isMale ? "男" : "女";

        uploadDingPan(result);
    }

    /**
     * Posts the account, gender, one birth date and the question answers. The reply comes back
     * through the handler with HANDLER_CODE_DingPan and is routed in setMessage.
     */
    void uploadDingPan(String result) {
        showProgressDialog();
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("accountId", mAccountID));
        params.add(new BasicNameValuePair("gender", mGender));

        //这里放回的星历，需要转换一下格式
        if (mLunarbirthday != null) {
            // When a lunar birthday is present, it is sent with 年 removed (for example "1990年五月初三"
            // becomes "1990五月初三") and the solar birthday is left out; otherwise only birthday is
            // sent.
            params.add(new BasicNameValuePair("lunarBirthday", mLunarbirthday
                    .replaceAll("年", "")));
        } else {
            params.add(new BasicNameValuePair("birthday", mBirthday));
        }
        params.add(new BasicNameValuePair("questionAnswer", result));
        HttpHandler.httpPost("https://api.app.example/user/dingPan", params, handler,
                HANDLER_CODE_DingPan);
    }

    /**
     * Only a reply that HttpResultArray marks as OK shows the tip dialog and builds the pages; any
     * other reply leaves the pager without an adapter.
     */
    private void setDingPinResult(String result) {
        HttpResultArray hr = new HttpResultArray(result);
        if (hr.isOK) {
            showResultDialog();
            setRestult(hr.JsonBody);

        }
    }

    private void showResultDialog() {
        DialogViewDingPan.createSureDialog(this, getResources()
                .getString(R.string.dingpan_result_tips)).show();
    }


    private static final int HANDLER_CODE_Questions = 1;
    private static final int HANDLER_CODE_DingPan = 2;

    /**
     * Routes the dingPan reply to setDingPinResult, then hands every message to the base class as
     * well.
     */
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_DingPan) {
            setDingPinResult(msg.obj.toString());
        }
        super.setMessage(msg);
    }

    private ViewPager mViewPager;

    public void dingPanResultViews() {
        mViewPager = (ViewPager) findViewById(R.id.dingpan_result_detail);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Rebuilds all pages from scratch. Both lists are cleared first so their indices stay aligned
     * with the pager positions, and timeCount is set before the loop because setDetailToView reads
     * it.
     */
    public void setRestult(JSONArray array) {
        mTimes.clear();
        mBirthdays.clear();
        ArrayList<View> views = new ArrayList<View>();
        timeCount = array.length();
        for (int i = 0; i < timeCount; i++) {
            View v = LayoutInflater.from(DingPanResultActivity.this)
                    .inflate(R.layout.dingpan_result_detail, null);
            views.add(v);
            setDetailToView(array.optJSONObject(i), v);
        }
        mViewPager.setAdapter(new PagerViewAdapter(views));

    }

    /**
     * Hides the arrow that would step past either end. With fewer than two pages it leaves the
     * arrows as they are. For three pages, position 0 shows only the right arrow, position 2 only
     * the left arrow, and position 1 both.
     */
    private void setSelect(int i) {

        if (timeCount < 2)
            return;
        if (i == 0) {
            toLeft.setVisibility(View.GONE);
            toRight.setVisibility(View.VISIBLE);
        } else if (i == timeCount - 1) {
            toLeft.setVisibility(View.VISIBLE);
            toRight.setVisibility(View.GONE);
        } else {
            toLeft.setVisibility(View.VISIBLE);
            toRight.setVisibility(View.VISIBLE);
        }

    }

    private ArrayList<String> mTimes = new ArrayList<String>();
    private ArrayList<String> mBirthdays = new ArrayList<String>();

    /**
     * Fills one inflated page and appends its birthday and hour to the shared lists, so calls must
     * follow page order.
     */
    private void setDetailToView(JSONObject jb, View v) {

        TextView tiaoguo = (TextView) v.findViewById(R.id.tiaoguo);
        TextView backTv = (TextView) v.findViewById(R.id.backTv);
        // The skip and back texts on each page post "tiaoguo" or "fanhui" and close the activity.
        tiaoguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DingPanEvent("tiaoguo"));
                DingPanResultActivity.this.finish();

            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DingPanEvent("fanhui"));
                DingPanResultActivity.this.finish();
            }
        });
        // Selecting the first page does not fire onPageSelected, so the right arrow is shown here
        // whenever there is more than one page.
        if (timeCount > 1) {
            toRight.setVisibility(View.VISIBLE);
        }
        ImageView head = (ImageView) v.findViewById(R.id.dingpan_head);
        TextView time = (TextView) v.findViewById(R.id.dingpan_time);
        TextView detail = (TextView) v.findViewById(R.id.dingpan_detail);
        String headUrl = jb.optString("avatar");
        String birthday = jb.optString("birthday");
        String birthHour = jb.optString("birthHour");

        mTimes.add(birthHour);
        mBirthdays.add(birthday);

        String string = "您的命宫主星:" + jb.optString("zhuXing");
        String detailString = jb.optString("xingGe");

        AppData.displayDownloadImageRound(headUrl, head);
        detail.setText(detailString);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        spannableStringBuilder
                .append("通过您提供的应期推算，紫微大师的定盘结果为\n");
        // Span offsets: with the 22-character header, birthday "1990-5-3" and hour "子时", start is
        // 22, start1 is 31 and end1 is 34.
        int start = spannableStringBuilder.length();

        spannableStringBuilder.append(birthday + "\n");
        int start1 = spannableStringBuilder.length();
        spannableStringBuilder.append(birthHour + "\n");
        int end1 = spannableStringBuilder.length();

        // Only the hour line, including its newline, gets the absolute text size.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(MainApplication
                .getInstance().getResources()
                .getDimensionPixelSize(R.dimen.default_text_sp)), start1, end1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(string);
        int end = spannableStringBuilder.length();

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                MainApplication._RedTextColor);
        // The red colour runs from the birthday through the main-star line and leaves the header
        // in the default colour.
        spannableStringBuilder.setSpan(colorSpan, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        time.setText(spannableStringBuilder);
    }

    /**
     * Page count from the last successful reply; setSelect and setDetailToView read it.
     */
    private int timeCount = 0;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dingpan_result_toleft:
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    break;
                case R.id.dingpan_result_toright:
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    break;
            }
        }
    };
    /**
     * ViewPage切换监听
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setSelect(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Returns the entry for the page on screen. Because both lists are empty before any pages are
     * built, calling this then throws IndexOutOfBoundsException.
     */
    public String getTime() {
        return mTimes.get(mViewPager.getCurrentItem());
    }

    public String getBirthday() {
        return mBirthdays.get(mViewPager.getCurrentItem());
    }

    /**
     * Posts "fanhui", as the back text on each page does, before closing.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new DingPanEvent("fanhui"));
        DingPanResultActivity.this.finish();
        super.onBackPressed();
    }
}
