/*
 * An AlertDialog holding a date picker and an optional 24-hour time picker, inflated from a layout
 * and resized to fit the screen width. The constructor builds the view, sizes both pickers and
 * wires the OK and cancel buttons; OK reports the picked date and time to OnDateSetListener, and
 * cancel cancels the dialog. The inflated view becomes the dialog content only in myShow, after
 * show, so callers must open it through myShow.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.view.refreshview.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MDatePickerDialog extends AlertDialog implements DatePicker.OnDateChangedListener {
    private View view;
    private final DatePicker mDatePicker;
    private final OnDateSetListener mDateSetListener;
    private final Calendar mCalendar;
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";
    private TextView tvTitle;
    private boolean isShowTime = true;
    TimePicker time;
    /**
     * Time reported on OK; it starts at the current clock time, not at the hour and minute
     * arguments, and then follows the time picker's change events.
     */
    private int hour1;
    private int minute1;
    public MDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,int hour,int minute) {
        this(context, R.style.MainJieHuoIndicators, callBack, year, monthOfYear, dayOfMonth,hour,minute);
    }

    /**
     * Passes 0 and 0 for the time, so dialogs built this way hide the time picker.
     */
    public MDatePickerDialog(Context context, int year, int monthOfYear, int dayOfMonth, OnDateSetListener callBack) {
        this(context, R.style.MainJieHuoIndicators, callBack, year, monthOfYear, dayOfMonth,0,0);
    }

    public MDatePickerDialog(Context context, int themeResId, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,int hour,int minute) {
        super(context, themeResId);
        mDateSetListener = callBack;
        mCalendar = Calendar.getInstance();
        final int hour2 = mCalendar.get(Calendar.HOUR_OF_DAY);
        final int minute2 = mCalendar.get(Calendar.MINUTE);
        view=LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
        view.setBackgroundColor(Color.WHITE);
        mDatePicker = (DatePicker)view.findViewById(R.id.datePicker);
        tvTitle= (TextView) view.findViewById(R.id.tv_title);
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        time = (TimePicker) view.findViewById(R.id.timePicker);
        resizePikcer(mDatePicker);
        resizePikcer(time);
        // Both values 0 hide the time picker; apart from this test the hour and minute arguments
        // are not used.
        if (hour==00&&minute==00){
            time.setVisibility(View.GONE);
        }else {
            time.setVisibility(View.VISIBLE);
        }
        hour1=hour2;
        minute1=minute2;
        time.setIs24HourView(true);
        time.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                hour1=hourOfDay;
                minute1=minute;
            }
        });

        setButton();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        tvTitle.setText(title);
    }

    private void setButton() {
        view.findViewById(R.id.date_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK only reports and does not dismiss the dialog, and with no listener it does
                // nothing. Focus is cleared first so a value being typed into a picker field is
                // committed before it is read.
                if (mDateSetListener != null) {
                    mDatePicker.clearFocus();
                    time.clearFocus();
                    mDateSetListener.onDateSet(mDatePicker, mDatePicker.getYear(),
                            mDatePicker.getMonth(), mDatePicker .getDayOfMonth(),hour1,minute1);
                }
            }
        });
        view.findViewById(R.id.date_picker_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDatePickerDialog.this.cancel();
            }
        });
    }
    public void myDismiss(){
        if (isShowing()){
            dismiss();
        }
    }
    /**
     * setContentView comes after show, replacing the AlertDialog's own content with the inflated
     * view; a plain show never installs that view.
     */
    public void myShow(){
        show();
        setContentView(view);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        mDatePicker.init(year, month, day, this);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth,int hour,int minute);
    }

    /**
     * Width fractions fit three pickers (date: 0.25, 0.2, 0.2) or two (time: 0.175 each), applied
     * in the order the search finds them; with no pickers found the loop does nothing.
     */
    private void resizePikcer(FrameLayout tp){
        List<NumberPicker> npList = findNumberPicker(tp);
        float[] array=null;
        if (npList.size()==3){
            array=new float[]{0.25f,0.2f,0.2f};
        }else if (npList.size()==2){
            array=new float[]{0.175f,0.175f};
        }
        for(int i=0;i<npList.size();i++){
            NumberPicker np=npList.get(i);
            resizeNumberPicker(np,array[i]);
        }
    }

    /**
     * 得到numberpicker
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        // Depth-first search that collects NumberPicker children of a group and descends only into
        // LinearLayout children, returning the first non-empty nested result at once, so only the
        // first group holding pickers is returned.
        List npList=new ArrayList();
        if(null!=viewGroup){
            for(int i=0;i<viewGroup.getChildCount();i++){
                View child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                }else if(child instanceof LinearLayout){
                    List result=findNumberPicker((ViewGroup)child);
                    if(result.size()>0){
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 调整numberpicker大小
     */
    private void resizeNumberPicker(NumberPicker np,float parSizeWidth){
        // Width is (screen width minus the 32 dp value minus ten 5 dp spacings) times the
        // fraction, with a 5 dp margin on each side. If dip2px returns 15 and 96 and the screen is
        // 1080 px wide, 0.25 gives (1080 − 96 − 150) × 0.25 = 208 px.
        int startSpacing= DensityUtil.dip2px(np.getContext(),5f);
        int otherSpacing= DensityUtil.dip2px(np.getContext(),32f);
        int width=(int) ((Utils.getScreenWidth(np.getContext())-otherSpacing-startSpacing*10)*parSizeWidth);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(startSpacing, 0, startSpacing, 0);
        np.setLayoutParams(params1);
    }
}
