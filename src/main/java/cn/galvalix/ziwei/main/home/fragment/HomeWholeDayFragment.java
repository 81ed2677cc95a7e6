/*
 * Draws one tab page of whole-day energy data: a histogram of groups and two scrollable panels of
 * high and low descriptions. Data must arrive through setData before the view is created, since
 * initView reads it once. Each group contributes a name, a label colour, its first column's value
 * and colour, and a power label to parallel lists. These lists feed an animated TimeHistogramView.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

public class HomeWholeDayFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores the tab title.
     */
    public static final String ARGUMENT = "ARGUMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads object, so setData must run before the view is created, or the page shows
        // no data.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /**
     * Stores the title in the arguments; the data itself is supplied separately through setData.
     */
    public static HomeWholeDayFragment createFragment(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, text);

        HomeWholeDayFragment fragment = new HomeWholeDayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private TimeHistogramView timeHistogramView;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        TextView tv_red_desc = (TextView) mAllView.findViewById(R.id.tv_red_desc);
        LinearLayout ll_red = (LinearLayout) mAllView.findViewById(R.id.ll_red);
        TextView tv_green_desc = (TextView) mAllView.findViewById(R.id.tv_green_desc);
        LinearLayout ll_green = (LinearLayout) mAllView.findViewById(R.id.ll_green);

        timeHistogramView = (TimeHistogramView) mAllView.findViewById(R.id.power_whole_curve);
        timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);


        // With no data, the histogram is only styled and both description panels are left as laid
        // out.
        if (object != null) {
            ArrayList<Integer> powers = new ArrayList<>();
            ArrayList<Integer> powerResults = new ArrayList<>();
            ArrayList<String> powerTexts = new ArrayList<>();
            ArrayList<String> timeText = new ArrayList<>();
            ArrayList<Integer> textColor = new ArrayList<>();

            // Index i of every list describes group i, so the lists must stay the same length and
            // order.
            for (int i = 0; i < object.getGroups().size(); i++) {
                WholeGroupObject powerData = object.getGroups().get(i);
                timeText.add(powerData.getName());
                // Color.parseColor throws IllegalArgumentException on an unrecognised string such
                // as a missing "#".
                textColor.add(Color.parseColor(powerData.getForeColor()));
                // Only the first column of each group is drawn, so each group needs at least one
                // column.
                WholeGroupObject.ColsObject colsObject = powerData.getCols().get(0);
                int value = colsObject.value;
                powerResults.add(value);
                String powerString = Tools.getPowerStrByLevel(value);
                // Line breaks and spaces are removed from the power label so it fits on a single
                // line under its bar.
                powerTexts.add(powerString.replace("\n", "").replace(" ", ""));
                powers.add(Color.parseColor(colsObject.color));
            }

            HisogramItemData data = new HisogramItemData();
            data.setTimeText(timeText);
            data.setTextColors(textColor);
            data.setPowers(powerResults);
            data.setColors(powers);
            data.setTitles(powerTexts);

            timeHistogramView.drawAnimation(data);

            // Lets a long description scroll inside its fixed-height box.
            tv_red_desc.setMovementMethod(ScrollingMovementMethod.getInstance());

            // While the finger is down or moving, the parent may not intercept, so a drag scrolls
            // the text rather than the page. On release the parent is allowed again. Returning
            // false leaves the event to the TextView's own scrolling.
            tv_red_desc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //说明按下了，这时候要禁止父控件响应滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        //说明按住，这时候要禁止父控件响应滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //说明离开，这里恢复初始状态
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

            tv_green_desc.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Same touch handling as the red panel, so the green description scrolls on its own as
            // well.
            tv_green_desc.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //说明按下了，这时候要禁止父控件响应滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        //说明按住，这时候要禁止父控件响应滑动事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        //说明离开，这里恢复初始状态
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

            // Both panels are filled only when at least two texts exist: the first goes to red and
            // the second to green.
            if (object.getMaxAndMinTexts() != null && object.getMaxAndMinTexts().size() >= 2) {
                ll_red.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(object.getMaxAndMinTexts().get(0).getTitle() + "\n\n" + object.getMaxAndMinTexts().get(0).getText());
                // Only the title is bold. Example: a 4-character title bolds characters 0 to 3,
                // while the blank line and body text stay normal.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, object.getMaxAndMinTexts().get(0).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_red_desc.setText(spannableString);

                ll_green.setVisibility(View.VISIBLE);
                SpannableString spannableString2 = new SpannableString(object.getMaxAndMinTexts().get(1).getTitle() + "\n\n" + object.getMaxAndMinTexts().get(1).getText());
                spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, object.getMaxAndMinTexts().get(1).getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_green_desc.setText(spannableString2);
            }
        }
    }

    /**
     * Levels 1 to 4 use the weak background, 5 to 8 medium, and 9 to 12 strong. Example: 7 gives
     * medium. Any other value leaves the background unchanged.
     */
    public void setLinearLayoutBackground(LinearLayout ll, int powerMaxAndMin) {
        switch (powerMaxAndMin) {
            case 1:
            case 2:
            case 3:
            case 4:
                ll.setBackgroundResource(R.drawable.bg_energy_weak);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                ll.setBackgroundResource(R.drawable.bg_energy_medium);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                ll.setBackgroundResource(R.drawable.bg_energy_strong);
                break;
        }
    }

    @Override
    protected void setMessage(Message message) {

    }

    HomeWholeObject object = null;

    /**
     * The data is only stored; it is drawn by the next initView, which runs when the view is
     * created.
     */
    public void setData(HomeWholeObject homeWholeObject) {
        object = homeWholeObject;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_whole_enery_layout_fragment;
    }
}
