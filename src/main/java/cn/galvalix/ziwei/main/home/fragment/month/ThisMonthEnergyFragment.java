/*
 * Shows one page of month energy data: a bar histogram built from a HomeWholeObject plus two
 * bold-titled text panels, or, for users who are not diamond VIPs, a prompt that opens another
 * screen in place of the chart. The data object must be supplied through setData before the view
 * is created, because onCreateView runs initView once and initView reads object only then; a later
 * setData does not redraw. initView turns each group of the object into matching entries of
 * parallel lists (label, label color, level, bar color, level text) that are handed together to
 * TimeHistogramView.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class ThisMonthEnergyFragment extends BaseFragment {

    private TimeHistogramView timeHistogramView;
    /**
     * Stays null until setData; if it is still null when initView runs, the chart and text panels
     * keep their layout defaults and only the VIP branch runs.
     */
    HomeWholeObject object = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is stored in mAllView before initView, which looks up every child view
        // through it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /**
     * Bundle key under which createFragment stores the page title.
     */
    public static final String ARGUMENT = "ARGUMENT";

    public static ThisMonthEnergyFragment createFragment(String s) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, s);

        ThisMonthEnergyFragment fragment = new ThisMonthEnergyFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        HorizontalScrollView luckyScrollView = mAllView.findViewById(R.id.rp_lucky_sv);
        TextView tv_desc_upper = mAllView.findViewById(R.id.tv_red_desc);
        LinearLayout ll_upper = mAllView.findViewById(R.id.ll_red);
        TextView tv_desc_lower = mAllView.findViewById(R.id.tv_green_desc);
        LinearLayout ll_lower = mAllView.findViewById(R.id.ll_green);
        timeHistogramView = mAllView.findViewById(R.id.power_lucky_curve);
        timeHistogramView.textPos = "能量值/日期";
        LinearLayout ll_des_normal = mAllView.findViewById(R.id.ll_des_normal);
        RelativeLayout ll_des_normal2 = mAllView.findViewById(R.id.rl_des_normal);

        if (object != null) {
            ArrayList<Integer> timeLevels = new ArrayList<>();
            ArrayList<Integer> timeLevelImageIds = new ArrayList<>();
            ArrayList<String> timeNames = new ArrayList<>();
            ArrayList<String> xValues = new ArrayList<>();
            ArrayList<Integer> colors = new ArrayList<>();
            // Each group adds exactly one entry to every list, so index i in xValues, colors,
            // timeLevels, timeNames and timeLevelImageIds all describe group i, and the histogram
            // relies on the lists lining up.
            for (int i = 0; i < object.getGroups().size(); i++) {
                // The x label is the group name up to its first line break, trimmed, so "12\nabc"
                // gives "12". A name with no line break makes indexOf return -1, and substring
                // then throws.
                WholeGroupObject groupObject = object.getGroups().get(i);
                //------Add colors------------------------------
                xValues.add(groupObject.getName().substring(0, groupObject.getName().indexOf("\n")).trim());
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so foreColor and each column color must be valid color strings such as
                // "#RRGGBB".
                colors.add(Color.parseColor(groupObject.getForeColor()));
                // Only the first column of each group is read, so getCols must hold at least one
                // entry.
                for (int j = 0; j < 1; j++) {
                    WholeGroupObject.ColsObject colsObject = groupObject.getCols().get(j);
                    //---------Add levels-----------------------
                    timeLevels.add(colsObject.value);
                    // The level's display text has its line breaks and spaces removed so it reads
                    // as a single-line bar title.
                    timeNames.add(Tools.getPowerStrByLevel(colsObject.value).replace("\n", "").replace(" ", ""));
                    //----------Add bar colors---------------------
                    timeLevelImageIds.add(Color.parseColor(colsObject.color));

                }

            }
            timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
            timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);
            if (object != null) {
                HisogramItemData itemData = new HisogramItemData();
                itemData.setTimeText(xValues);
                itemData.setTextColors(colors);
                itemData.setPowers(timeLevels);
                itemData.setColors(timeLevelImageIds);
                itemData.setTitles(timeNames);
                timeHistogramView.drawAnimation(itemData);
            }
            tv_desc_upper.setMovementMethod(ScrollingMovementMethod.getInstance());
            // While a finger is down or moving on the text, the parent is told not to intercept,
            // so the text scrolls through ScrollingMovementMethod instead of the enclosing scroll
            // view taking the gesture; on lift the parent regains control. Returning false leaves
            // the event to the TextView's own handling, which performs the scroll.
            tv_desc_upper.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //通知 父容器，自己要处理该事件
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        //通知 父容器，自己要处理该事件
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //通知 父容器，你不必处理该事件了
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
            tv_desc_lower.setMovementMethod(ScrollingMovementMethod.getInstance());
            tv_desc_lower.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        //通知 父容器，自己要处理该事件
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                        //通知 父容器，自己要处理该事件
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        //通知 父容器，你不必处理该事件了
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });
            // Entry 0 fills the upper (red) panel and entry 1 the lower (green) one. With fewer
            // than two entries, both panels keep their layout visibility and text.
            if (object.getMaxAndMinTexts() != null && object.getMaxAndMinTexts().size() >= 2) {
                ll_upper.setVisibility(View.VISIBLE);
                SpannableString titleStrupper = new SpannableString(object.getMaxAndMinTexts().get(0).getTitle() + "\n\n" + object.getMaxAndMinTexts().get(0).getText());
                // Only the title is bold. For title "Peak" the string is "Peak\n\n" followed by
                // the text, and the span covers indexes 0 to 4.
                titleStrupper.setSpan(new StyleSpan(Typeface.BOLD), 0, object.getMaxAndMinTexts().get(0).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_desc_upper.setText(titleStrupper);

                ll_lower.setVisibility(View.VISIBLE);
                SpannableString titleStrlower = new SpannableString(object.getMaxAndMinTexts().get(1).getTitle() + "\n\n" + object.getMaxAndMinTexts().get(1).getText());
                titleStrlower.setSpan(new StyleSpan(Typeface.BOLD), 0, object.getMaxAndMinTexts().get(1).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_desc_lower.setText(titleStrlower);
            }
        }
        // The VIP check runs whether or not object is set. VIP users see the chart's scroll view;
        // others see a prompt whose tap opens a screen through HomeTools.toDiffActivity.
        if (UserInfo.getInstance().isDiamondVIP()) {
            luckyScrollView.setVisibility(View.VISIBLE);
            ll_des_normal2.setVisibility(View.GONE);
        } else {
            luckyScrollView.setVisibility(View.GONE);
            ll_des_normal2.setVisibility(View.VISIBLE);
            ll_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomeTools.toDiffActivity(getActivity(), "HUIYUAN", String.valueOf(115));
                }
            });
        }

    }

    @Override
    protected void setMessage(Message msg) {

    }

    /**
     * Maps a day level to a background: 0 and 2 to 4 weak, 5 to 8 medium, 9 to 12 red. Any other
     * value leaves the layout's current background in place.
     */
    public void setLinearLayoutBackground(LinearLayout linearLayout, int daylevel) {
        switch (daylevel) {
            case 0:
            case 2:
            case 3:
            case 4:
                linearLayout.setBackgroundResource(R.drawable.bg_energy_weak);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                linearLayout.setBackgroundResource(R.drawable.bg_energy_medium);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                linearLayout.setBackgroundResource(R.drawable.bg_red);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_this_month;
    }

    /**
     * Only stores the object; the chart is built from it when the view is created, so this must be
     * called before onCreateView.
     */
    public void setData(HomeWholeObject p) {
        object = p;
    }
}
