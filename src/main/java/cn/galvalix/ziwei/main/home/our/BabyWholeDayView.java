/*
 * Fills the two-person whole-day panel. The JSON is parsed into a HomeWholeObject, and each of its
 * groups becomes one histogram entry carrying a time label, a label colour, a power value, a power
 * title and a bar colour. These entries are passed to TimeHistogramView together. When at least
 * two max/min texts exist, the red and green description boxes are made visible and filled with a
 * bold title followed by body text. Both description views scroll their own text and hold back the
 * parent's touch interception while being dragged. setLinearLayoutBackground separately maps a
 * level from 1 to 12 onto one of three backgrounds.
 */
package cn.galvalix.ziwei.main.home.our;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 合盘-两人全天
 */
public class BabyWholeDayView {
    /**
     * Used to resolve the histogram line colour resource.
     */
    private Activity mActivity;

    private View mView;
    private TimeHistogramView timeHistogramView;

    public BabyWholeDayView(Activity mActivity, View view) {
        this.mActivity = mActivity;
        this.mView = view;
    }

    /**
     * @param jsonObject
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setData(JSONObject jsonObject) {
        // A null object returns before any view is touched.
        if (jsonObject == null) return;

        HomeWholeObject wholeObject = new HomeWholeObject(jsonObject);

        //red
        TextView tv_red_desc = (TextView) mView.findViewById(R.id.tv_red_desc);
        LinearLayout ll_red = (LinearLayout) mView.findViewById(R.id.ll_red);


        // Lets the text view scroll its own content when the text is taller than the view.
        tv_red_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // On down and move, the parent is asked not to intercept, so an enclosing scroll container
        // does not take over the drag. On up, that request is released. Returning false leaves the
        // event to the TextView's own scrolling.
        tv_red_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        //green
        TextView tv_green_desc = (TextView) mView.findViewById(R.id.tv_green_desc);
        LinearLayout ll_green = (LinearLayout) mView.findViewById(R.id.ll_green);

        // Same scroll and touch handling as the red description view.
        tv_green_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_green_desc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });


        // The bar line colour comes from a colour resource, while the label text colour comes from
        // a static value on MainApplication.
        int textColor = mActivity.getResources().getColor(R.color.histogram_line);
        TimeHistogramView timeHistogramView = (TimeHistogramView) mView.findViewById(R.id.power_whole_curve);
        timeHistogramView.setHistogramLineColor(textColor);
        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<Integer> powers = new ArrayList<Integer>();
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<String> mTimeText = new ArrayList<String>();
        ArrayList<Integer> mTextColors = new ArrayList<Integer>();
        // Each group appends to five parallel lists, so index i in every list refers to the same
        // group; three groups give five lists of length 3.
        for (int i = 0; i < wholeObject.getGroups().size(); i++) {
            WholeGroupObject wholeGroupObject = wholeObject.getGroups().get(i);
            mTimeText.add(wholeGroupObject.getName());
            // foreColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or
            // parsing throws IllegalArgumentException.
            mTextColors.add(Color.parseColor(wholeGroupObject.getForeColor()));
            //color
            WholeGroupObject.ColsObject colsObject0 = wholeGroupObject.getCols().get(0);

            int power = colsObject0.value;
            powers.add(power);
            // The level text from Tools has its line breaks and spaces removed so the bar title
            // fits on one line; for example "a b\nc" becomes "abc".
            String desc = Tools.getPowerStrByLevel(power);
            titles.add(desc.replace("\n", "").replace(" ", ""));
            colors.add(Color.parseColor(colsObject0.color));
        }

        HisogramItemData data = new HisogramItemData();
        data.setTimeText(mTimeText);
        data.setTextColors(mTextColors);
        data.setPowers(powers);
        data.setColors(colors);
        data.setTitles(titles);

        // Hands all five lists to the histogram view in a single data object.
        timeHistogramView.drawAnimation(data);


        List<MaxAndMinObject> maxAndMinTexts = wholeObject.getMaxAndMinTexts();
        // With fewer than two texts the method stops here, leaving both boxes' visibility and text
        // unchanged. Entry 0 fills the red box and entry 1 fills the green box.
        if (maxAndMinTexts==null||maxAndMinTexts.size()<2)return;

        ll_red.setVisibility(View.VISIBLE);
        // The text is the title, a blank line, then the body. The bold span covers characters 0 up
        // to the title length, so a title "Best" bolds characters 0 to 3. SPAN_EXCLUSIVE_EXCLUSIVE
        // keeps the span from growing when text is inserted at its edges.
        SpannableString spannableStringTitleRed = new SpannableString(maxAndMinTexts.get(0).getTitle() + "\n\n" + maxAndMinTexts.get(0).getText());
        //加粗
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableStringTitleRed.setSpan(span, 0, maxAndMinTexts.get(0).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_red_desc.setText(spannableStringTitleRed);

        ll_green.setVisibility(View.VISIBLE);
        SpannableString spannableStringTitleGreen = new SpannableString(maxAndMinTexts.get(1).getTitle() + "\n\n" + maxAndMinTexts.get(1).getText());
        //加粗
        StyleSpan spanGreen = new StyleSpan(Typeface.BOLD);
        spannableStringTitleGreen.setSpan(spanGreen, 0, maxAndMinTexts.get(1).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_green_desc.setText(spannableStringTitleGreen);

    }

    /**
     * Levels 1 to 4 select the weak background, 5 to 8 the medium one, and 9 to 12 the red one;
     * for example level 7 gets the medium background. Any other level leaves the background
     * unchanged. Despite the parameter name, any LinearLayout can be passed.
     */
    public void setLinearLayoutBackground(LinearLayout ll_red, int level) {
        switch (level) {
            case 1:
            case 2:
            case 3:
            case 4:
                ll_red.setBackgroundResource(R.drawable.bg_energy_weak);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                ll_red.setBackgroundResource(R.drawable.bg_energy_medium);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                ll_red.setBackgroundResource(R.drawable.bg_red);
                break;
            default:
                break;
        }
    }
}
