/*
 * Fragment variant that plots only the energy histogram, with the red and green highlight cards
 * hidden. Unlike WholeDayFragment, it reads its HomeWholeObject from the fragment arguments, as a
 * Serializable under WholeDayFragment.ARGUMENT, during initView; setData stores nothing. Each
 * group contributes its name, label colour, and first column's value, level title and bar colour
 * to parallel lists. These lists are handed to TimeHistogramView.drawAnimation.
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
import android.widget.RelativeLayout;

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

public class WholeDayNengLiFragment extends BaseFragment {
    private TimeHistogramView timeHistogramView;

    public WholeDayNengLiFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mAllView must exist before initView, which finds the histogram and cards in it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // getArguments must be non-null, and the stored value must be a HomeWholeObject or absent;
        // a value of any other type makes the cast throw.
        HomeWholeObject object = (HomeWholeObject) getArguments().getSerializable(WholeDayFragment.ARGUMENT);
        MoreTextNewView mDoubleTextView = (MoreTextNewView) mAllView.findViewById(R.id.tv_red_desc);
        RelativeLayout ll_red = (RelativeLayout) mAllView.findViewById(R.id.ll_red);
        // Both highlight cards are hidden, leaving only the histogram visible.
        ll_red.setVisibility(View.GONE);
        ImageView ivRed = (ImageView) mAllView.findViewById(R.id.iv_red);

        MoreTextNewView mDoubleTextViewGreen = (MoreTextNewView) mAllView.findViewById(R.id.tv_green_desc);
        ImageView ivGreen = (ImageView) mAllView.findViewById(R.id.iv_green);
        RelativeLayout ll_green = (RelativeLayout) mAllView.findViewById(R.id.ll_green);
        ll_green.setVisibility(View.GONE);

        timeHistogramView = (TimeHistogramView) mAllView.findViewById(R.id.power_whole_curve);
        timeHistogramView.textPos = "能量值/时辰";
        timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);

        // With no argument object the histogram is configured but nothing is drawn.
        if (object != null) {
            int size = object.getGroups().size();
            ArrayList<Integer> currentColors = new ArrayList<Integer>();
            ArrayList<Integer> currentPowers = new ArrayList<Integer>();
            ArrayList<String> currentTitles = new ArrayList<String>();

            ArrayList<String> currentTimeText = new ArrayList<String>();
            ArrayList<Integer> currentTextColors = new ArrayList<Integer>();

            // The five lists are filled in step, so index i in each describes group i.
            for (int i = 0; i < size; i++) {
                WholeGroupObject groupObject = object.getGroups().get(i);
                currentTimeText.add(groupObject.getName());
                // A malformed colour string makes Color.parseColor throw, which is not caught
                // here.
                int foreColor = Color.parseColor(groupObject.getForeColor());
                currentTextColors.add(foreColor);

                // Only the first column is plotted; a group without columns makes get(0) throw.
                WholeGroupObject.ColsObject colsObject = groupObject.getCols().get(0);
                int value = colsObject.value;
                currentPowers.add(value);
                // The level text is stripped of newlines and spaces so each bar title sits on one
                // line.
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
     * Ignores its argument; data reaches this fragment only through its arguments bundle.
     */
    public void setData(HomeWholeObject object) {
    }
}
