/*
 * Runs a birth-chart test screen with three stacked panels: an intro, a question list and a
 * result. The caller's intent extras pick the mode: when the account ID or gender is missing, the
 * screen enters a self-test mode that shows a solar/lunar birthday picker and takes the account
 * and gender from UserInfo. Questions are fetched over HTTP, and the reply comes back through the
 * handler into setMessage, which routes it by request code. Answers are passed to
 * DingPanResultActivity. EventBus events and this screen's own buttons then skip, retest or
 * confirm, and the caller gets a result code plus a TIME extra before the activity finishes. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package cn.galvalix.ziwei.dingpan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.DingPanEvent;
import cn.galvalix.ziwei.ui.DialogViewDingPan;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResultArray;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.bigkoo.pickerviews.builder.TimePickerBuilderDingPan;
import com.bigkoo.pickerviews.listener.CustomListeners;
import com.bigkoo.pickerviews.listener.OnTimeSelectListener;
import com.bigkoo.pickerviews.view.TimePickerViewsSSDingPan;
import com.contrarywind.view.WheelViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DingPanActivity extends BaseActivity {
    /**
     * Handler "what" codes that setMessage uses to tell the question-list reply from the result
     * reply.
     */
    private static final int HANDLER_CODE_Questions = 1;
    private static final int HANDLER_CODE_DingPan = 2;

    private View vDingPanIntrude;

    private View vQuestions;
    private View vDingPanResult;

    private DingPanQuestionView dingPanQuestionView;
    private DingPanResultView mDingPanDetail;

    /**
     * Only one of mLunarbirthday and mBirthday is set by the picker at a time; the other is
     * nulled, and the confirm branch checks which one is non-null.
     */
    private String mLunarbirthday;
    private String mBirthday;

    private String mAccountID;
    private String mGender;
    private RelativeLayout contentRl;

    public static final String TIME = "TIME";
    public static final String GENDER = "GENDER";
    public static final String ACCOUNT_ID = "ACCOUNT_ID";
    public static final String LUNARBIRTHDAY = "lunarBirthday";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final int DingPan_RequestCode = 101;
    /**
     * Result code returned with a TIME extra when the user confirms a result.
     */
    public static final int DingPan_ResultCode = 102;
    /**
     * Result code returned instead of a plain finish when the caller passed types "1" and the user
     * skips.
     */
    public static final int DingPan_ResultCodeTiaoGuo = 103;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dingpan_layout);
        EventBus.getDefault().register(this);
        // initView must run before mDingPanDetail is built, because it assigns vDingPanResult.
        initView();
        contentRl=findViewById(R.id.contentRl);
        findViewById(R.id.dingpan_test_begin).setOnClickListener(onClickListener);
        findViewById(R.id.back).setOnClickListener(onClickListener);
        mDingPanDetail = new DingPanResultView(this, vDingPanResult);
        initData();
        getQuestions();
        // initXj must come after initData, which reads the types extra that initXj branches on.
        initXj();
        initLunarPicker();
        // The picker callbacks write to tvBirthdayTime, but they only fire after user interaction,
        // so assigning it last still works.
        tvBirthdayTime = (TextView) findViewById(R.id.dingpan_birthday);
    }
    private void initXj(){
        TextView tiaoguoTv=findViewById(R.id.tiaoguo);
        // With types "1" the caller is told about the skip through DingPan_ResultCodeTiaoGuo;
        // otherwise the screen just closes with no explicit result.
        if ("1".equals(types)){
            tiaoguoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    setResult(DingPan_ResultCodeTiaoGuo,intent);
                    finish();
                }
            });
        }else {
            tiaoguoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
    private String types;
    private void initData() {
        Intent intent = getIntent();
        types=intent.getStringExtra("types");
        mAccountID = intent.getStringExtra(ACCOUNT_ID);
        mGender = intent.getStringExtra(GENDER);
        mLunarbirthday = intent.getStringExtra(LUNARBIRTHDAY);
        mBirthday = intent.getStringExtra(BIRTHDAY);

        // A missing account ID or gender switches to self-test mode, where the user must pick a
        // birthday; otherwise the birthday row is hidden and the extras are used as given.
        if (mAccountID == null || mGender == null) {
            isDingPanTest = true;
            setDingPanTest();
        } else {
            isDingPanTest = false;
            findViewById(R.id.dingpan_birthday).setVisibility(View.INVISIBLE);
            findViewById(R.id.dingpan_birthday_tip).setVisibility(View.INVISIBLE);
        }
    }

    private boolean isDingPanTest = false;

    private void setDingPanTest() {
        findViewById(R.id.dingpan_birthday).setVisibility(View.VISIBLE);
        // Registering this id through setClick is what lets onClickInActivity open the picker when
        // the birthday row is tapped.
        setClick(R.id.dingpan_birthday);
        findViewById(R.id.dingpan_birthday_tip).setVisibility(View.VISIBLE);
        mAccountID = UserInfo.getInstance().getAcountId();
        // Gender is stored as one of two literal strings, chosen from UserInfo.isMale.
        mGender = UserInfo.getInstance().isMale ? "男" : "女";
        findViewById(R.id.temp_button).setVisibility(View.GONE);
    }

    private void initView() {

        vDingPanIntrude = findViewById(R.id.dingpan_intrude);
        vQuestions = findViewById(R.id.dingpan_question);
        vDingPanResult = findViewById(R.id.dingpan_result);

        vQuestions.setVisibility(View.GONE);
        vDingPanIntrude.setVisibility(View.VISIBLE);
        vDingPanResult.setVisibility(View.GONE);

        dingPanQuestionView = new DingPanQuestionView(this, findViewById(R.id.dingpan_question));
        findViewById(R.id.dingpan_result_retest).setOnClickListener(onClickListener);
        findViewById(R.id.dingpan_result_sure).setOnClickListener(onClickListener);
    }

    @Override
    protected void onClickInActivity(int id) {
        // pvCustomLunar is built in initLunarPicker during onCreate; the null check only guards a
        // click arriving before that.
        if (id == R.id.dingpan_birthday) {
            if(pvCustomLunar!=null){
                pvCustomLunar.show();
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dingpan_test_begin:
                    // In self-test mode the questions cannot start until the picker has set either
                    // birthday string.
                    if (isDingPanTest && mLunarbirthday == null && mBirthday == null) {
                        UITools.showToast("请输入出生日期");
                        return;
                    }
                    vQuestions.setVisibility(View.VISIBLE);
                    vDingPanIntrude.setVisibility(View.GONE);
                    // Moving from intro to questions changes the background colour; the retest
                    // case sets it back to white.
                    contentRl.setBackgroundColor(getResources().getColor(R.color.bgColor));
                    break;

                case R.id.dingpan_result_retest:

                    vDingPanIntrude.setVisibility(View.VISIBLE);
                    vQuestions.setVisibility(View.GONE);
                    vDingPanResult.setVisibility(View.GONE);
                    // Besides showing the intro again, retest makes the question view clear its
                    // state, so the back button and the retest events also reset the answers.
                    dingPanQuestionView.reTest();
                    contentRl.setBackgroundColor(getResources().getColor(R.color.white));
                    break;

                case R.id.dingpan_result_sure:
                    Intent intent=new Intent();
                    String time = "";
                    Log.i("dingpan_result_sure",mDingPanDetail.getBirthday());
                    if (mLunarbirthday != null) {
                        // Builds the returned TIME from the result view's birthday and the first
                        // two characters of its time, so getTime must return at least two
                        // characters or substring throws. For example, "农历1990年5月3日" with a time
                        // starting "ab" becomes "1990-5月-3-ab" here, because this branch keeps the
                        // month character.
                        time = (mDingPanDetail.getBirthday() + "-" + mDingPanDetail.getTime().substring(0, 2))
                                .replace("公历", "")
                                .replace("农历", "")
                                .replace("公曆", "")
                                .replace("農曆", "")
                                .replace("年", "-")
                                .replace("月", "月-")
                                .replace("日", "");
                    } else {
                        // Solar branch: "公历1990年5月3日" with time "ab…" becomes "1990-5-3-ab", since
                        // the year and month characters both turn into dashes and the day
                        // character is dropped.
                        time = (mDingPanDetail.getBirthday() + "-" + mDingPanDetail.getTime().substring(0, 2))
                                .replace("公历", "")
                                .replace("农历", "")
                                .replace("公曆", "")
                                .replace("農历", "")
                                .replace("年", "-")
                                .replace("月", "-")
                                .replace("日", "");
                    }
                    Log.i("dingpan_result_sure",time);
                    intent.putExtra("TIME",time);
                    // The caller receives DingPan_ResultCode with the formatted string under the
                    // "TIME" key.
                    setResult(DingPan_ResultCode, intent);
                    finish();
                    break;
            }
        }
    };
    private void selectDate() {
        DingPanDateSelect mDateSelect = new DingPanDateSelect(this, R.layout.dingpan_userinfo_date);
        mDateSelect.setUnknowTime(dingPanListener);
        mDateSelect.showSelectDialog();
    }
    private TimePickerViewsSSDingPan pvCustomLunar;
    //"yang"阳历，"yin"农历
    private String rili="yang";
    private DingPanDateSelect.DingPanListener dingPanListener = new DingPanDateSelect.DingPanListener(){

        @Override
        public void setDingPanTime(int select,String year, String month, String day) {
            // select 2 stores a lunar date and select 1 a solar one, both as year-month-day joined
            // by dashes; any other value changes nothing.
            if (select==2){
                mLunarbirthday=year+ "-"+month+"-"+day;
                tvBirthdayTime.setText("农历："+mLunarbirthday);
            }else if (select==1){
                mBirthday=year+ "-"+month+"-"+day;
                tvBirthdayTime.setText("阳历："+mBirthday);
            }
        }
    };

    /**
     * Highlights manTv and dims womanTv when man is true, and the reverse when false; the picker
     * uses it as a two-way toggle.
     */
    private void  manSelect(TextView manTv,TextView womanTv,boolean man ){
        if (man){
            manTv.setTextColor(getResources().getColor(R.color.white));
            manTv.setBackgroundResource(R.drawable.aman_select);
            womanTv.setTextColor(getResources().getColor(R.color.text_red_color));
            womanTv.setBackgroundResource(R.drawable.awoman_unselect);
        }else {
            manTv.setTextColor(getResources().getColor(R.color.text_red_color));
            manTv.setBackgroundResource(R.drawable.aman_unselect);
            womanTv.setTextColor(getResources().getColor(R.color.white));
            womanTv.setBackgroundResource(R.drawable.awoman_select);
        }
    }
    private TextView tvBirthdayTime;
    private void initLunarPicker() {

        // The picker opens on today's date, limited to the startDate..endDate range set just
        // below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1925, 12, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2024, 11, 31);
        pvCustomLunar = new TimePickerBuilderDingPan(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v, String timeType) {
                try {
                    // getTime gives "yyyy-MM-dd", e.g. "1990-05-03". In lunar mode this is split,
                    // the month is reduced to Calendar's 0-based 4, and the date is handed to
                    // LunarCalendar for conversion.
                    String time = getTime(date);
                    if("yin".equals(rili)){
                        if (!TextUtils.isEmpty(time) && time.contains("-")) {
                            Calendar calendar = Calendar.getInstance();
                            String[] timeArray = time.split("-");
                            calendar.set(Calendar.YEAR, Integer.valueOf(timeArray[0]));
                            calendar.set(Calendar.MONTH, Integer.valueOf(timeArray[1]) - 1);
                            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(timeArray[2]));
                            LunarCalendar lunarCalendar = new LunarCalendar(calendar);
                            mLunarbirthday = lunarCalendar.toStringnew();
                            // Clearing the other birthday keeps only one form set, which the
                            // confirm branch relies on to pick its formatting.
                            mBirthday = null;
                            tvBirthdayTime.setText("农历："+mLunarbirthday);
                        }
                    }else {
                        mBirthday=time;
                        mLunarbirthday=null;
                        tvBirthdayTime.setText("阳历："+mBirthday);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_dingpan, new CustomListeners() {

                    @Override
                    public void customLayout(View v) {
                        // The three wheels get the same visible item count, height and highlight
                        // colour; year is aligned right and day left so they sit close to the
                        // month wheel.
                        WheelViews year = v.findViewById(R.id.year);
                        WheelViews month = v.findViewById(R.id.month);
                        WheelViews day = v.findViewById(R.id.day);
                        View viewBlack=v.findViewById(R.id.viewBlack);
                        year.setItemsVisible(5);
                        month.setItemsVisible(5);
                        day.setItemsVisible(5);
                        year.setItemHeights(65);
                        month.setItemHeights(65);
                        day.setItemHeights(65);
                        year.setSelectColor("#F45267");
                        month.setSelectColor("#F45267");
                        day.setSelectColor("#F45267");
                        year.setGravity(Gravity.RIGHT);
                        day.setGravity(Gravity.LEFT);
                        // The extra view is shown only on devices with a navigation bar,
                        // presumably so the bottom of the picker is not covered by it.
                        if (DensityUtil.checkDeviceHasNavigationBar(DingPanActivity.this)) {
                            viewBlack .setVisibility(View.VISIBLE);
                        }
                        RelativeLayout tvSubmit = (RelativeLayout)v.findViewById(R.id.tvSubmit);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the current wheel selection to the
                                // OnTimeSelectListener above, and then the picker closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        final TextView manTv = (TextView) v.findViewById(R.id.manTv);
                        final TextView womanTv = (TextView) v.findViewById(R.id.womanTv);
                        // The first toggle starts out highlighted, matching the default rili
                        // "yang", so the highlight, rili and the picker's lunar flag begin in
                        // step.
                        manSelect(manTv,womanTv,true);
                        manTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each toggle updates rili, the highlight and the picker's lunar
                                // mode together, so onTimeSelect reads the same calendar type the
                                // wheels show.
                                rili="yang";
                                manSelect(manTv,womanTv,true);
                                pvCustomLunar.setLunarCalendar(false);
                            }
                        });
                        womanTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                rili="yin";
                                manSelect(manTv,womanTv,false);
                                pvCustomLunar.setLunarCalendar(true);
                            }
                        });
                    }
                    private void setTimePickerChildWeight(View v, float year, float month){

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void getQuestions() {
        // The reply is posted to handler under HANDLER_CODE_Questions and reaches setQuestion
        // through setMessage.
        HttpHandler.httpPost("https://nginx.dingpan-service.example/user/getDingPanQuestions",
                HttpHandler.getDefultParams(), handler, HANDLER_CODE_Questions);
    }

    private void setQuestion(String json) {
        HttpResultArray header = new HttpResultArray(json);
        // A reply that is not OK is ignored, and the question view stays empty.
        if (header.isOK) {
            dingPanQuestionView.setDingPanQuestion(header.JsonBody);
        }
    }

    /**
     * Package-private so other classes in this package can call it. It opens the result screen
     * with the answers string, both birthday forms and types, without finishing this activity, so
     * events from that screen still reach it.
     */
    void uploadDingPan(String array) {
        Intent intent=new Intent(this, DingPanResultActivity.class);
        intent.putExtra(LUNARBIRTHDAY,mLunarbirthday);
        intent.putExtra(BIRTHDAY,mBirthday);
        intent.putExtra("string",array);
        intent.putExtra("types",types);
        startActivity(intent);
    }


    @Subscribe
    public void onDingPanEvent(DingPanEvent event) {
        switch (event.getIntoStr()){
            // Skip behaves the same as the tiaoguo button set up in initXj.
            case "tiaoguo":

                if ("1".equals(types)){
                    Intent intent=new Intent();
                    setResult(DingPan_ResultCodeTiaoGuo,intent);
                    finish();
                }else {
                    finish();
                }
                break;
            case "chongce":
                // Retest and back events only reset when the intro is hidden, the same rule
                // onBackPressed uses, so an event that arrives while the intro is showing does
                // nothing.
                if(vDingPanIntrude.getVisibility() == View.GONE || vDingPanIntrude.getVisibility() == View.INVISIBLE){
                    onClickListener.onClick(findViewById(R.id.dingpan_result_retest));
                }
                break;
            case "fanhui":
                //返回
                if(vDingPanIntrude.getVisibility() == View.GONE || vDingPanIntrude.getVisibility() == View.INVISIBLE){
                    onClickListener.onClick(findViewById(R.id.dingpan_result_retest));
                }

                break;
            case "sure":
                // Unlike the local confirm button, this passes the event's time through
                // unformatted.
                String time = event.getTime();
                Intent intent=new Intent();
                intent.putExtra(TIME,time);
                setResult(DingPan_ResultCode, intent);
                finish();


                break;
        }



    }

    private void setDingPinResult(String json) {
        HttpResultArray header = new HttpResultArray(json);
        // On an OK reply the tips dialog is shown, the result panel replaces the other two, and
        // the parsed body fills mDingPanDetail; a failed reply leaves the screen unchanged.
        if (header.isOK) {
            showResultDialog();
            vQuestions.setVisibility(View.GONE);
            vDingPanIntrude.setVisibility(View.GONE);
            vDingPanResult.setVisibility(View.VISIBLE);
            mDingPanDetail.setRestult(header.JsonBody);
        }
    }

    private void showResultDialog() {

        Dialog dialog = DialogViewDingPan.createSureDialog(this, getResources().getString(R.string.dingpan_result_tips));
        dialog.show();
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Questions:
                // msg.obj must be non-null, since toString is called on it.
                setQuestion(msg.obj.toString());
                break;
            case HANDLER_CODE_DingPan:
                setDingPinResult(msg.obj.toString());
                break;
        }
        // The base class still gets every message after the codes here are handled.
        super.setMessage(msg);
    }

    @Override
    public void onBackPressed() {
        // While the questions or the result are showing, back returns to the intro and resets the
        // answers; only from the intro does it close the activity.
        if(vDingPanIntrude.getVisibility() == View.GONE || vDingPanIntrude.getVisibility() == View.INVISIBLE){
            onClickListener.onClick(findViewById(R.id.dingpan_result_retest));
        }else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; EventBus otherwise keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);

    }
}
