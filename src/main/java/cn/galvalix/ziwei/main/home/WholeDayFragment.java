/*
 * Fragment that plots a day's per-period energy as an animated histogram and fills two highlight
 * cards from a HomeWholeObject. The object has to be handed in with setData before the view is
 * created, because initView reads it only once, during onCreateView. initView flattens each group
 * into parallel lists of period labels, label colours, values, titles and bar colours, then passes
 * them to TimeHistogramView.drawAnimation. The first two max/min texts fill the red and green
 * title and content views.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.ui.MoreTextNewView;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

public class WholeDayFragment extends BaseFragment {
    public static final String ARGUMENT = "ARGUMENT";
    HomeWholeObject object = null;
    private TimeHistogramView timeHistogramView;

    public WholeDayFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView is assigned before initView, which finds every widget in it; the layout is
        // inflated without a parent.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /**
     * Stores content as a String argument under ARGUMENT; initView itself draws from the object
     * field set by setData.
     */
    public static WholeDayFragment createFragment(String content) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, content);
        WholeDayFragment nengLiFragment = new WholeDayFragment();
        nengLiFragment.setArguments(bundle);
        return nengLiFragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        MoreTextNewView mDoubleTextView = (MoreTextNewView) mAllView.findViewById(R.id.tv_red_desc);
        RelativeLayout ll_red = (RelativeLayout) mAllView.findViewById(R.id.ll_red);
        ImageView ivRed = (ImageView) mAllView.findViewById(R.id.iv_red);

        MoreTextNewView mDoubleTextViewGreen = (MoreTextNewView) mAllView.findViewById(R.id.tv_green_desc);
        ImageView ivGreen = (ImageView) mAllView.findViewById(R.id.iv_green);
        RelativeLayout ll_green = (RelativeLayout) mAllView.findViewById(R.id.ll_green);

        TextView redTitle = mAllView.findViewById(R.id.redTitle);
        TextView redContent = mAllView.findViewById(R.id.redContent);

        TextView greenTitle = mAllView.findViewById(R.id.greenTitle);
        TextView greenContent = mAllView.findViewById(R.id.greenContent);

        timeHistogramView = (TimeHistogramView) mAllView.findViewById(R.id.power_whole_curve);
        timeHistogramView.textPos = "能量值/时辰";
        timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);

        // Without setData the histogram is configured but never drawn, and the cards keep their
        // layout text.
        if (object != null) {
            int size = object.getGroups().size();
            ArrayList<Integer> currentColors = new ArrayList<Integer>();
            ArrayList<Integer> currentPowers = new ArrayList<Integer>();
            ArrayList<String> currentTitles = new ArrayList<String>();

            ArrayList<String> currentTimeText = new ArrayList<String>();
            ArrayList<Integer> currentTextColors = new ArrayList<Integer>();

            // Index i of each of the five lists describes the same group, so all five end up with
            // the same length as getGroups().
            for (int i = 0; i < size; i++) {
                WholeGroupObject groupObject = object.getGroups().get(i);
                currentTimeText.add(groupObject.getName());
                // A malformed colour string in a group makes Color.parseColor throw; this loop
                // does not catch it.
                int foreColor = Color.parseColor(groupObject.getForeColor());
                currentTextColors.add(foreColor);

                // Only the first column of each group is plotted; a group with no columns makes
                // get(0) throw.
                WholeGroupObject.ColsObject colsObject = groupObject.getCols().get(0);
                int value = colsObject.value;
                currentPowers.add(value);
                // The level text from Tools.getPowerStrByLevel is squeezed onto one line by
                // removing newlines and spaces before it becomes the bar title.
                String powerStr = Tools.getPowerStrByLevel(value).replace("\n", "").replace(" ", "");
                currentTitles.add(powerStr);
                currentColors.add(Color.parseColor(colsObject.color));

            }
            HisogramItemData data = new HisogramItemData();
            data.setTimeText(currentTimeText);
            data.setTextColors(currentTextColors);
            data.setPowers(currentPowers);
            data.setColors(currentColors);
            data.setTitles(currentTitles);

            timeHistogramView.drawAnimation(data);
            // Failures while reading the max/min texts are printed rather than crashing, after the
            // histogram animation has already started.
            try {
                // Entry 0 fills the red card and entry 1 the green card; with fewer than two
                // entries both cards keep their layout text.
                if (object.getMaxAndMinTexts() != null && object.getMaxAndMinTexts().size() >= 2) {
                    redTitle.setText(object.getMaxAndMinTexts().get(0).getTitle());
                    redContent.setText(object.getMaxAndMinTexts().get(0).getText());
                    greenTitle.setText(object.getMaxAndMinTexts().get(1).getTitle());
                    greenContent.setText(object.getMaxAndMinTexts().get(1).getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*************
     * 根据能量值 设置不同颜色的drawable
     ******************/
    public void setLinearLayoutBackground(LinearLayout linearLayout, int power) {
        // Maps power 1–4 to the weak background, 5–8 to the medium one and 9–12 to the strong one;
        // 0, negative values and values above 12 leave the background unchanged. Example: 7 gives
        // bg_energy_medium, and 13 changes nothing.
        switch (power) {
            case 1:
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
                linearLayout.setBackgroundResource(R.drawable.bg_energy_strong);
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.whole_enery_layout_fragment;
    }

    @Override
    protected void setMessage(Message msg) {

    }

    /**
     * Takes effect only when initView next runs, so it must come before the view is created to
     * affect the first display.
     */
    public void setData(HomeWholeObject object) {
        this.object = object;
    }


}
