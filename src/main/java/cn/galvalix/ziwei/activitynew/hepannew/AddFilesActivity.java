/*
 * Collects a name, a gender and a birth date for a new local contact record, or shows an existing
 * record passed in as the "bean" intent extra, and sends the result through
 * SaveLocalContactPresenter. NameEditActivity returns the name and a type code. The type code
 * decides which date picker opens, UserDateSelect1 or UserDateSelectNew. The picker calls back
 * into one of four listener fields. Each callback fills the shared fields solarStr, lunarStr,
 * solarLong, guLong, wanziFlag and unKnowHour, then shows a confirmation popup. On success, an
 * AddFileEvent is posted and the screen closes.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.SaveLocalContactPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.SaveLocalContactView;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.databinding.ActivityAddFilesBinding;
import cn.galvalix.ziwei.databinding.DeletePersonLayoutBinding;
import cn.galvalix.ziwei.event.AddFileEvent;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelect1;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelectNew;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.PopWindow;

import com.bigkoo.pickerviews.utils.LunarCalendars;
import com.necer.entity.Lunar;
import com.necer.utils.LunarUtil;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class AddFilesActivity extends BaseActivity implements View.OnClickListener, SaveLocalContactView {

    /**
     * Main layout binding, assigned in onCreate; every listener below reads it, so picker
     * callbacks must only arrive after onCreate.
     */
    private ActivityAddFilesBinding binding;
    /**
     * "M" or "F"; defaults to "M" to match the male selection drawn in onCreate, and is sent to
     * the presenter for new records only.
     */
    private String gender = "M";
    /**
     * Category code from NameEditActivity's "types" extra; it is empty until that screen returns,
     * "24" or "25" selects UserDateSelectNew, and some codes fix the gender in onActivityResult.
     */
    private String types = "";
    /**
     * 0 until a time is picked; setWanziFlag sets 1 for the 晚子 label and 2 for 早子, other labels
     * leave the previous value, and the unknown-hour listeners force 2.
     */
    private int wanziFlag = 0;
    /**
     * Human-readable solar and lunar texts shown side by side in the confirmation popup.
     */
    private String solarStr = "";
    private String lunarStr = "";
    /**
     * Compact solar form sent to the presenter: the year, then two-digit month and day, then the
     * hour, e.g. 1990, 3, 5 at "08" gives "1990030508"; each date callback clears whichever of
     * solarLong and guLong it does not use.
     */
    private String solarLong = "";
    /**
     * Dash-joined form "year-month-day-time" built from the raw picker strings, filled only by
     * setGuLunarDate and by unknown-hour flag 3.
     */
    private String guLong = "";

    /**
     * Callbacks from UserDateSelectNew, used only for type codes "24" and "25"; it adds
     * setGuLunarDate, which the UserDateSelect1 listener does not have.
     */
    private UserDateSelectNew.HePanClickListener hepanListener = new UserDateSelectNew.HePanClickListener() {
        @Override
        public void setLunarDate(String yearStr, String monthStr, String dayStr, String time, String time_Z, String SDSJ) {
            // The hour defaults to "00"; an SDSJ such as "08:30" yields "08" from the part before
            // the colon. SDSJ must be non-null for contains to run.
            String hour = "00";
            if (SDSJ.contains(":")) {
                String[] split = SDSJ.split(":");
                hour = split[0];
            }

            // Lunar parts are joined with no separators, unlike the solar callback, which inserts
            // 年, 月 and 日 itself.
            binding.birthday.setText(yearStr + monthStr + dayStr + " " + time);
            LunarCalendar lunarCalendar = new LunarCalendar(yearStr, monthStr, dayStr);
            Calendar solarCalendar = lunarCalendar.toSolar();
            int year_sl = solarCalendar.get(Calendar.YEAR);
            int month_sl = solarCalendar.get(Calendar.MONTH);
            int day_sl = solarCalendar.get(Calendar.DAY_OF_MONTH);
            // lunarStr is read back from the label just set, so the popup shows exactly what the
            // user sees.
            lunarStr = binding.birthday.getText().toString().trim();

            //农历转公历
            int year = lunarCalendar.getYear();
            int month = lunarCalendar.getMonth();
            int day = lunarCalendar.getDay();
            int[] nld;
            // A zero from leapMonth means the year has no leap month, so the leap flag is false.
            // Otherwise the flag follows lunarCalendar.isLeap(). nld then holds solar year, month
            // and day in slots 0 to 2.
            int leapMonth = LunarCalendars.leapMonth(year);
            if (leapMonth == 0) {
                //当年没有闰月
                nld = LunarCalendars.lunarToSolar(year, month, day, false);
            } else {
                //当年有闰月
                if (lunarCalendar.isLeap()) {
                    nld = LunarCalendars.lunarToSolar(year, month, day, true);
                } else {
                    nld = LunarCalendars.lunarToSolar(year, month, day, false);
                }
            }
            solarStr = nld[0] + "年" + nld[1] + "月" + nld[2] + "日 " + time;
            // For example, nld = {1990, 3, 5} with hour "08" becomes "1990" + "03" + "05" + "08" =
            // "1990030508".
            solarLong = nld[0] +toDouTime(nld[1] + "") + toDouTime(nld[2] + "")  + hour;
            // Clearing guLong means the presenter receives only the solar form for this pick.
            guLong = "";
            // Confirm is enabled here only when a name already exists; otherwise onActivityResult
            // enables it once the name arrives and the birthday label is non-empty.
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }

            // false asks for the two-line popup, built from solarStr and lunarStr set above.
            initDialog(false);
            setWanziFlag(time);
            // An explicit hour was chosen, so the record is not marked as having an unknown hour.
            unKnowHour = "N";
        }

        @Override
        public void setGuLunarDate(String yearStr, String monthStr, String dayStr, String time, String time_Z, String sdsj) {
            binding.birthday.setText(yearStr + monthStr + dayStr + " " + time);
            guLong = yearStr + "-" + monthStr + "-" + dayStr + "-" + time;
            solarLong = "";
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }
            initDialog(true);
            setWanziFlag(time);
            unKnowHour = "N";
        }

        // Solar input: the label uses 年/月/日 separators, and the lunar text comes from
        // LunarUtil.getLunar on the same numeric year, month and day.
        @Override
        public void setSolarDate(String yearStr, String monthStr, String dayStr, String time, String time_Z, String SDSJ) {
            String hour = "00";
            if (SDSJ.contains(":")) {
                String[] split = SDSJ.split(":");
                hour = split[0];
            }
            binding.birthday.setText(yearStr + "年" + monthStr + "月" + dayStr + "日 " + time);

            //转农历
            Calendar calendar = Calendar.getInstance();
            // Integer.valueOf throws NumberFormatException if the picker supplies non-numeric
            // year, month or day strings; Calendar months are zero-based, hence the minus one.
            calendar.set(Calendar.YEAR, Integer.valueOf(yearStr));
            calendar.set(Calendar.MONTH, Integer.valueOf(monthStr) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayStr));
            LunarCalendar lunarCalendar = new LunarCalendar(calendar);

            Lunar lunar = LunarUtil.getLunar(Integer.valueOf(yearStr), Integer.valueOf(monthStr), Integer.valueOf(dayStr));
            lunarStr = lunar.lunarYear + "年" + lunar.lunarMonthStr + lunar.lunarDayStr + " " + time;

            solarStr = binding.birthday.getText().toString().trim();
            // Month and day are padded to two digits, so "1990", "3", "5" with hour "08" gives
            // "1990030508".
            solarLong = yearStr + toDouTime(monthStr + "") + toDouTime(dayStr + "") + hour;
            guLong = "";
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }
            initDialog(false);
            setWanziFlag(time);
            unKnowHour = "N";
        }
    };
    /**
     * Unknown-hour callback from UserDateSelectNew. The flag tells the input kind: 2 is a lunar
     * date, 1 is a solar date, 3 is the raw form stored in guLong. The hour part is fixed to "00",
     * or to 早子 for flag 3.
     */
    private UserDateSelectNew.DingPanListener dingPanListenerNew = new UserDateSelectNew.DingPanListener() {
        @Override
        public void setDingPanTime(int dingPanFlag, String yearStr, String monthStr, String dayStr) {

            // The early-zi flag and unKnowHour "Y" are set before branching, so they apply
            // whatever the flag value is.
            wanziFlag = 2;
            guLong = "";
            unKnowHour = "Y";
            if (dingPanFlag == 2) {
                binding.birthday.setText(yearStr + "年" + monthStr + dayStr + " 不确定");
                LunarCalendar lunarCalendar = new LunarCalendar(yearStr, monthStr, dayStr);
                Calendar solarCalendar = lunarCalendar.toSolar();
                int year_sl = solarCalendar.get(Calendar.YEAR);
                int month_sl = solarCalendar.get(Calendar.MONTH);
                int day_sl = solarCalendar.get(Calendar.DAY_OF_MONTH);
                lunarStr =  binding.birthday.getText().toString().trim() ;

                int year = lunarCalendar.getYear();
                int month = lunarCalendar.getMonth();
                int day = lunarCalendar.getDay();

                //农历转公历
                int[] nld;
                int leapMonth = LunarCalendars.leapMonth(year);
                if (leapMonth == 0) {
                    //当年没有闰月
                    nld = LunarCalendars.lunarToSolar(year, month, day, false);
                } else {
                    //当年有闰月
                    if (lunarCalendar.isLeap()) {
                        nld = LunarCalendars.lunarToSolar(year, month, day, true);
                    } else {
                        nld = LunarCalendars.lunarToSolar(year, month, day, false);
                    }
                }
                solarStr = nld[0] + "年" + nld[1] + "月" + nld[2] + "日 不确定";
                // Same layout as solarLong for known hours, with "00" as the hour, e.g. {1990, 3,
                // 5} gives "1990030500".
                solarLong = nld[0] + toDouTime(nld[1] + "") + toDouTime(nld[2] + "") + "00";

                initDialog(false);
            } else if (dingPanFlag == 1) {
                binding.birthday.setText(yearStr + "年" + monthStr + "月" + dayStr + "日 不确定");
                // The solar fields come straight from the picker strings; only the lunar text
                // needs conversion below.
                solarLong =  yearStr + toDouTime(monthStr + "") + toDouTime(dayStr + "") + "00";
                solarStr = yearStr + "年" + monthStr + "月" + dayStr + "日 不确定";
                //转农历
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.valueOf(yearStr));
                calendar.set(Calendar.MONTH, Integer.valueOf(monthStr) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayStr));
                LunarCalendar lunarCalendar = new LunarCalendar(calendar);

                Lunar lunar = LunarUtil.getLunar(Integer.valueOf(yearStr), Integer.valueOf(monthStr), Integer.valueOf(dayStr));
                lunarStr = lunar.lunarYear + "年" + lunar.lunarMonthStr + lunar.lunarDayStr + " " + "不确定";

                initDialog(false);
            } else if (dingPanFlag == 3) {
                binding.birthday.setText(yearStr + monthStr + dayStr + " 不确定");
                // With no hour known, the time slot of the raw form is filled with the 早子 label.
                guLong = yearStr + "-" + monthStr + "-" + dayStr + "-" + "早子";
                solarLong = "";
                initDialog(true);
            }

            // Same enabling rule as the known-hour callbacks: the confirm button goes live only
            // when a name is present.
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }
            Log.e("zhejson", guLong);

        }
    };
    /**
     * Callbacks from UserDateSelect1, used for an empty type code or any code other than "24" and
     * "25". The lunar and solar handling matches hepanListener step for step.
     */
    private UserDateSelect1.HePanClickListener mClickListener = new UserDateSelect1.HePanClickListener() {
        @Override
        public void setLunarDate(String yearStr, String monthStr, String dayStr, String time, String time_Z, String SDSJ) {
            String hour = "00";
            if (SDSJ.contains(":")) {
                String[] split = SDSJ.split(":");
                hour = split[0];
            }

            // The lunar pick is shown as the raw joined picker strings, and that text also becomes
            // lunarStr below.
            binding.birthday.setText(yearStr + monthStr + dayStr + " " + time);
            LunarCalendar lunarCalendar = new LunarCalendar(yearStr, monthStr, dayStr);
            Calendar solarCalendar = lunarCalendar.toSolar();

            int year_sl = solarCalendar.get(Calendar.YEAR);
            int month_sl = solarCalendar.get(Calendar.MONTH);
            int day_sl = solarCalendar.get(Calendar.DAY_OF_MONTH);
            lunarStr = binding.birthday.getText().toString().trim();

            //农历转公历
            int year = lunarCalendar.getYear();
            int month = lunarCalendar.getMonth();
            int day = lunarCalendar.getDay();
            int[] nld;
            // The same leap-month choice as hepanListener: the leap flag passed to lunarToSolar is
            // true only when the year has a leap month and the picked date is in it.
            int leapMonth = LunarCalendars.leapMonth(year);
            if (leapMonth == 0) {
                //当年没有闰月
                nld = LunarCalendars.lunarToSolar(year, month, day, false);
            } else {
                //当年有闰月
                if (lunarCalendar.isLeap()) {
                    nld = LunarCalendars.lunarToSolar(year, month, day, true);
                } else {
                    nld = LunarCalendars.lunarToSolar(year, month, day, false);
                }
            }
            solarStr = nld[0] + "年" + nld[1] + "月" + nld[2] + "日 " + time;
            // For example, nld {1990, 3, 5} with hour "08" gives "1990030508", and guLong is
            // cleared next.
            solarLong = nld[0] +toDouTime(nld[1] + "") + toDouTime(nld[2] + "")  + hour;
            guLong = "";
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }

            initDialog(false);
            setWanziFlag(time);
            unKnowHour = "N";
        }

        @Override
        public void setSolarDate(String yearStr, String monthStr, String dayStr, String time, String time_Z, String SDSJ) {
            String hour = "00";
            if (SDSJ.contains(":")) {
                String[] split = SDSJ.split(":");
                hour = split[0];
            }
            binding.birthday.setText(yearStr + "年" + monthStr + "月" + dayStr + "日 " + time);

            //转农历
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, Integer.valueOf(yearStr));
            calendar.set(Calendar.MONTH, Integer.valueOf(monthStr) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayStr));
            LunarCalendar lunarCalendar = new LunarCalendar(calendar);
            // The lunar text for the popup is built from LunarUtil's year, month string and day
            // string plus the picked time label.
            Lunar lunar = LunarUtil.getLunar(Integer.valueOf(yearStr), Integer.valueOf(monthStr), Integer.valueOf(dayStr));
            Log.e("lunarjson1", lunar.lunarYear + lunar.lunarMonthStr + lunar.lunarDay);
            Log.e("lunarjson2", lunar.lunarYear + "年" + lunar.lunarMonthStr + lunar.lunarDayStr + " " + time);
            lunarStr = lunar.lunarYear+ "年" + lunar.lunarMonthStr + lunar.lunarDayStr + " " + time;

            solarStr = binding.birthday.getText().toString().trim();
            // Month and day are zero-padded, so "3" and "5" become "03" and "05".
            solarLong =  yearStr + toDouTime(monthStr + "") + toDouTime(dayStr + "") + hour;
            guLong = "";
            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }
            initDialog(false);
            setWanziFlag(time);
            unKnowHour = "N";
        }
    };
    /**
     * "Y" when the birth hour is unknown, "N" otherwise; it is passed to the presenter with the
     * date fields.
     */
    private String unKnowHour = "N";
    /**
     * Unknown-hour callback from UserDateSelect1. It handles only flags 2 and 1 and shows the
     * popup once after the branches. For any other flag, the popup shows whatever solarStr and
     * lunarStr held before.
     */
    private UserDateSelect1.DingPanListener dingPanListener = new UserDateSelect1.DingPanListener() {
        @Override
        public void setDingPanTime(int dingPanFlag, String yearStr, String monthStr, String dayStr) {

            wanziFlag = 2;
            guLong = "";
            unKnowHour = "Y";
            // Flag 2 is a lunar date, converted to solar with the same leap-month rule as the
            // known-hour lunar callbacks.
            if (dingPanFlag == 2) {
                binding.birthday.setText(yearStr + "年" + monthStr + dayStr + " 不确定");
                LunarCalendar lunarCalendar = new LunarCalendar(yearStr, monthStr, dayStr);
                Calendar solarCalendar = lunarCalendar.toSolar();
                int year_sl = solarCalendar.get(Calendar.YEAR);
                int month_sl = solarCalendar.get(Calendar.MONTH);
                int day_sl = solarCalendar.get(Calendar.DAY_OF_MONTH);
                lunarStr = binding.birthday.getText().toString().trim();

                int year = lunarCalendar.getYear();
                int month = lunarCalendar.getMonth();
                int day = lunarCalendar.getDay();

                //农历转公历
                int[] nld;
                int leapMonth = LunarCalendars.leapMonth(year);
                if (leapMonth == 0) {
                    //当年没有闰月
                    nld = LunarCalendars.lunarToSolar(year, month, day, false);
                } else {
                    //当年有闰月
                    if (lunarCalendar.isLeap()) {
                        nld = LunarCalendars.lunarToSolar(year, month, day, true);
                    } else {
                        nld = LunarCalendars.lunarToSolar(year, month, day, false);
                    }
                }
                solarStr = nld[0] + "年" + nld[1] + "月" + nld[2] + "日 不确定";
                // The hour is fixed at "00", e.g. {1990, 3, 5} gives "1990030500".
                solarLong =  nld[0] + toDouTime(nld[1] + "") +toDouTime(nld[2] + "") +  "00";

            } else if (dingPanFlag == 1) {
                binding.birthday.setText(yearStr + "年" + monthStr + "月" + dayStr + "日 不确定");
                solarLong = yearStr + toDouTime(monthStr + "") + toDouTime(dayStr + "") + "00";
                solarStr = yearStr + "年" + monthStr + "月" + dayStr + "日 不确定";
                //转农历
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, Integer.valueOf(yearStr));
                calendar.set(Calendar.MONTH, Integer.valueOf(monthStr) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dayStr));
                LunarCalendar lunarCalendar = new LunarCalendar(calendar);
                Lunar lunar = LunarUtil.getLunar(Integer.valueOf(yearStr), Integer.valueOf(monthStr), Integer.valueOf(dayStr));
                lunarStr = lunar.lunarYear+ "年" + lunar.lunarMonthStr + lunar.lunarDayStr + " " + "不确定";
            }

            if (!TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(AddFilesActivity.this);
            }
            initDialog(false);
            Log.e("zhejson", solarStr);
        }
    };
    /**
     * Rebuilt on every initDialog call; its button handlers dismiss the most recently created
     * window.
     */
    private PopWindow popupWindow;
    private SaveLocalContactPresenter presenter;
    /**
     * The existing contact from the intent. When non-null, the screen is in edit mode: only the
     * name can change, and confirm sends a name update instead of a new record.
     */
    private ContactInfoModel bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_files);
        // The initial male appearance matches the default gender "M".
        manSelect(binding.manTv, binding.womanTv, true);
        binding.nameLl.setOnClickListener(this);
        binding.birthdayLl.setOnClickListener(this);
        presenter = new SaveLocalContactPresenter(this, this);
        binding.manTv.setOnClickListener(this);
        binding.womanTv.setOnClickListener(this);
        bean = (ContactInfoModel) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            binding.name.setText(bean.getLocalName());
            // Any gender other than "M", null included, is drawn as female. The gender field
            // itself stays "M", but edit mode never sends it.
            if ("M".equals(bean.getLocalGender())) {
                manSelect(binding.manTv, binding.womanTv, true);
            } else {
                manSelect(binding.manTv, binding.womanTv, false);
            }
            // Types 24 and 25 prefer the ancient birthday text when it is non-empty and fall back
            // to the regular display birthday.
            if (bean.getType() == 24 ||bean.getType() == 25) {
                if (!TextUtils.isEmpty(bean.getAncientBirthday())) {
                    binding.birthday.setText(bean.getAncientBirthday());
                } else {
                    binding.birthday.setText(bean.getShowLocalBirthday());
                }
            }else {
                binding.birthday.setText(bean.getShowLocalBirthday());
            }
            // In edit mode, confirm is live at once because only the name can be submitted.
            binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
            binding.confirmTv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nameLl:
                //姓名类别输入界面
                Intent intent = new Intent(this, NameEditActivity.class);
                if (bean != null) {
                    intent.putExtra("bean", bean);
                }
                // Request code 1 is the one onActivityResult checks for name and type results.
                startActivityForResult(intent, 1);
                break;
            case R.id.manTv:
                if (bean != null) {
                    // In edit mode, gender and birthday taps return early with a toast, leaving
                    // all fields unchanged.
                    UITools.showToast("不可修改");
                    return;
                }
                gender = "M";
                manSelect(binding.manTv, binding.womanTv, true);
                break;
            case R.id.womanTv:
                if (bean != null) {
                    UITools.showToast("不可修改");
                    return;
                }
                gender = "F";
                manSelect(binding.manTv, binding.womanTv, false);
                break;
            case R.id.birthdayLl:
                if (bean != null) {
                    UITools.showToast("不可修改");
                    return;
                }
                //生日填写
                if (!TextUtils.isEmpty(types)) {
                    if ("24".equals(types) || "25".equals(types)) {
                        UserDateSelectNew userDateSelectNew=  new UserDateSelectNew(this,R.layout.userinfonew_date);
                        userDateSelectNew.showSelectDialog();
                        userDateSelectNew.setUnknowTime(dingPanListenerNew);
                        userDateSelectNew.setHePanClickListener(hepanListener);
                    } else {
                        UserDateSelect1 userDateSelect = new UserDateSelect1(this, R.layout.userinfo_date);
                        userDateSelect.showSelectDialog();
                        userDateSelect.setUnknowTime(dingPanListener);
                        userDateSelect.setHePanClickListener(mClickListener);
                    }
                }else {
                    UserDateSelect1 userDateSelect =  new UserDateSelect1(this,R.layout.userinfo_date);
                    userDateSelect.showSelectDialog();
                    userDateSelect.setUnknowTime(dingPanListener);
                    userDateSelect.setHePanClickListener(mClickListener);
                }

                break;
            case R.id.confirmTv:
                //确认添加本地档
                if (bean != null) {
                    if (TextUtils.isEmpty(binding.name.getText().toString().trim())) {
                        UITools.showToast("姓名不能为空");
                        return;
                    }
                    presenter.updateLocalContact(binding.name.getText().toString().trim(), bean.getContactId());
                    return;
                }


                // New-record mode. Confirm only becomes clickable through a date callback (when a
                // name exists) or through onActivityResult (when a birthday label exists). Exactly
                // one of solarLong and guLong is normally non-empty here.
                presenter.loadSaveLocal(types, binding.name.getText().toString().trim(), gender, solarLong, guLong, wanziFlag, unKnowHour);
                break;
            default:
                break;
        }
    }

    @Override
    public void showSucceed() {
        // The event is posted before finish, so subscribers can refresh their lists as this screen
        // closes.
        EventBus.getDefault().post(new AddFileEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //填写姓名和类别
        if (requestCode == 1 && resultCode == 1) {
            binding.name.setText(data.getStringExtra("typeName"));
            types = data.getStringExtra("types");

            // If a birthday was picked before the name, this is where the confirm button becomes
            // live.
            if (!TextUtils.isEmpty(binding.birthday.getText().toString().trim())) {
                binding.confirmTv.setBackgroundResource(R.drawable.aconfirm_bg);
                binding.confirmTv.setOnClickListener(this);
            }
            // A switch on a String needs types to be non-null, so the "types" extra must be
            // present with result code 1.
            switch (types) {
                // These codes fix the gender to male and detach both gender taps so it cannot be
                // changed.
                case "13":
                case "28":
                case "26":
                    gender = "M";
                    manSelect(binding.manTv, binding.womanTv, true);
                    binding.manTv.setOnClickListener(null);
                    binding.womanTv.setOnClickListener(null);
                    break;
                // These codes fix the gender to female and detach the gender taps.
                case "29":
                case "14":
                case "27":
                    gender = "F";
                    manSelect(binding.manTv, binding.womanTv, false);
                    binding.manTv.setOnClickListener(null);
                    binding.womanTv.setOnClickListener(null);
                    break;
                // Codes "2" and "12" pick the opposite of the signed-in user's sex (男 gives
                // female), and the gender taps keep whatever listeners they already had.
                case "2":
                    if ("男".equals(UserInfo.getInstance().getmSex())) {
                        gender = "F";
                        manSelect(binding.manTv, binding.womanTv, false);
                    } else {
                        gender = "M";
                        manSelect(binding.manTv, binding.womanTv, true);
                    }
                    break;
                case "12":
                    if ("男".equals(UserInfo.getInstance().getmSex())) {
                        gender = "F";
                        manSelect(binding.manTv, binding.womanTv, false);
                    } else {
                        gender = "M";
                        manSelect(binding.manTv, binding.womanTv, true);
                    }
                    break;
                default:
                    // Any other code re-attaches the gender taps, undoing a lock left by an
                    // earlier result.
                    binding.manTv.setOnClickListener(this);
                    binding.womanTv.setOnClickListener(this);
                    break;
            }
        }
    }

    /**
     * Builds "year年-[闰]month月-day" with Chinese month and day names. The 闰 prefix appears whenever
     * the year has any leap month, whatever the month given. month must be 1 to 12 to index
     * monthNumber2.
     */
    public String toStringnew(int year, int month, int day) {
        StringBuilder sb = new StringBuilder();
        sb.append(year).append("年-").append(
                LunarCalendar.leapMonth(year) == 0 ? "" : "闰").append(
                LunarCalendar.monthNumber2[month - 1]).append("月-").append(
                LunarCalendar.getChinaDayString(day));
        return sb.toString();
    }

    /**
     * Maps the picked time label to the zi flag: 晚子 gives 1, 早子 gives 2, and any other label keeps
     * the current value.
     */
    private void setWanziFlag(String time) {
        if ("晚子".equals(time)) {
            wanziFlag = 1;
        } else if ("早子".equals(time)) {
            wanziFlag = 2;
        }
    }

    /**
     * Shows a full-screen popup for checking the picked date. isGu true gives one line, taken from
     * the main birthday label. false gives the solar line from solarStr and the lunar line from
     * lunarStr.
     */
    private void initDialog(boolean isGu) {
        // This local binding shadows the activity field, so this.binding is used below wherever
        // the main layout is meant.
        DeletePersonLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.delete_person_layout, null, false);
        // -1 for width and height is MATCH_PARENT, so the popup covers the whole screen.
        popupWindow = new PopWindow(binding.getRoot(), -1, -1);
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        binding.contentRl.setClickable(false);
        // The popup is only shown while the activity is not finishing; it is still configured
        // either way.
        if (!isFinishing()) {
            popupWindow.showAtLocation(this.binding.getRoot(), Gravity.CENTER, 0, 0);
        }
        // The delete-person layout is reused here: its message is hidden, its date section is
        // shown, and its title and buttons are relabelled.
        binding.content.setVisibility(View.GONE);
        binding.birthdayLl.setVisibility(View.VISIBLE);
        binding.title.setText("确认时间");
        binding.cancelTv.setText("返回修改");
        binding.confirmTv.setText("确认正确");

        if (isGu) {
            String format1 = "<font color=\"#333333\">农(阴)历:   </font>" + "<font color=\"#f65c67\">" + this.binding.birthday.getText().toString() + "</font>";
            binding.yinl.setVisibility(View.GONE);
            binding.yangl.setText(Html.fromHtml(format1));
        } else {
            String format1 = "<font color=\"#333333\">公(阳)历:   </font>" + "<font color=\"#f65c67\">" + solarStr + "</font>";
            String format2 = "<font color=\"#333333\">农(阴)历:   </font>" + "<font color=\"#f65c67\">" + lunarStr + "</font>";
            binding.yangl.setText(Html.fromHtml(format1));
            binding.yinl.setText(Html.fromHtml(format2));
        }
        // Both buttons only dismiss the popup. Saving happens solely through the main confirm
        // button, and "return to edit" leaves every stored date field as it was.
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Draws one of the two gender buttons as selected (white text, select drawable) and the other
     * as unselected (red text); the gender field is not changed here.
     */
    private void manSelect(TextView manTv, TextView womanTv, boolean isMan) {
        if (isMan) {
            manTv.setTextColor(getResources().getColor(R.color.white));
            manTv.setBackgroundResource(R.drawable.aman_select);
            womanTv.setTextColor(getResources().getColor(R.color.text_red_color));
            womanTv.setBackgroundResource(R.drawable.awoman_unselect);
        } else {
            manTv.setTextColor(getResources().getColor(R.color.text_red_color));
            manTv.setBackgroundResource(R.drawable.aman_unselect);
            womanTv.setTextColor(getResources().getColor(R.color.white));
            womanTv.setBackgroundResource(R.drawable.awoman_select);
        }
    }
    /**
     * Pads a one-character string with a leading zero, e.g. "3" becomes "03"; two-character and
     * longer strings are returned unchanged.
     */
    private String toDouTime(String time){
        if(time.length()==1){
            return "0"+time;
        }else if(time.length()==2){
            return time;
        }
        return time;
    }

}
