/*
 * Shows one category's monthly energy as an animated histogram inside the yearly pager.
 * createFragment builds the fragment with its title stored in the arguments. The pager calls
 * setData before the view exists. onCreateView inflates the layout and runs the BaseFragment hooks
 * in the order initData, initView, initBack. initView reads the ThisYearObject only once. For
 * diamond VIPs it turns each month status into five parallel lists for the histogram; for other
 * users it only wires the prompt's click listener.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.week.WeekLuckyObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

/**
 * 流年能量
 */
public class ThisYearPageFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores the page title.
     */
    public static final String ARGUMENT = "ARGUMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; mAllView must be set before initView runs, because initView
        // looks up every view through it.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();

        return mAllView;
    }

    public static ThisYearPageFragment createFragment(String argument) {
        Bundle arg = new Bundle();
        arg.putString(ARGUMENT, argument);
        ThisYearPageFragment fragment = new ThisYearPageFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private RelativeLayout zhurl;
    private View include_mark_view;
    private TextView zhuTv;
    private TimeHistogramViewNew timeHistogramView;
   private RelativeLayout rl_year_normal;



    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        zhurl = (RelativeLayout) mAllView.findViewById(R.id.zhurl);
        zhuTv = (TextView) mAllView.findViewById(R.id.zhuTv);
        HorizontalScrollView mScrollView = (HorizontalScrollView) mAllView.findViewById(R.id.rp_year_sv);
        include_mark_view = mAllView.findViewById(R.id.include_mark_view);
        timeHistogramView = (TimeHistogramViewNew) mAllView.findViewById(R.id.power_year_curve);
        
        timeHistogramView.textPos="能量值/月份";
        timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));

        timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);

        rl_year_normal = (RelativeLayout) mAllView.findViewById(R.id.rl_year_normal);

        // The tap always opens "HUIYUAN" with the argument "115". Unlike the container's
        // listeners, it does not check the pkId.
        rl_year_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("rl_des_normal", "rl_des_normal");
                HomeTools.toDiffActivity(getActivity(), "HUIYUAN",String.valueOf(115));
            }
        });


        // Non-VIPs skip this whole block, so their visibilities stay as inflated from the layout.
        if (UserInfo.getInstance().isDiamondVIP()) {

            mScrollView.setVisibility(View.VISIBLE);
            include_mark_view.setVisibility(View.VISIBLE);
            rl_year_normal.setVisibility(View.GONE);


            // With no data, the chart, its scroll view and the zhu views are hidden, and only the
            // prompt is shown.
            if (object != null) {
                ArrayList<Integer> barColors = new ArrayList<>();
                ArrayList<Integer> powers = new ArrayList<>();
                ArrayList<String> levels = new ArrayList<>();
                ArrayList<String> mTimeText = new ArrayList<>();
                ArrayList<Integer> mTextColor = new ArrayList<>();
                // Each month status adds exactly one entry to each of the five lists, so index i
                // describes the same month in all of them.
                for (int i = 0; i < object.getQuestionAnswer().getMonthStatus().size(); i++) {
                    WeekLuckyObject weekLuckyObject = object.getQuestionAnswer().getMonthStatus().get(i);
                    String month = weekLuckyObject.getMonth();
                    mTimeText.add(month);

                    // Color.parseColor throws IllegalArgumentException on a color string it cannot
                    // parse, which would abort view creation.
                    mTextColor.add(Color.parseColor(weekLuckyObject.getMonth2Color()));

                    int weekPower = weekLuckyObject.getEnergy();
                    powers.add(weekPower);
                    Log.i("powers-",weekPower+"  "+month);
                    // The level label has its line breaks and spaces removed so that it fits as a
                    // bar title.
                    levels.add(Tools.getPowerStrByLevel(weekPower).replace("\n", "").replace(" ", ""));
                    barColors.add(Color.parseColor(weekLuckyObject.getStatusForeColor()));
                }

                HisogramItemData data = new HisogramItemData();
                data.setTimeText(mTimeText);
                data.setTextColors(mTextColor);
                data.setPowers(powers);
                data.setColors(barColors);
                data.setTitles(levels);

                timeHistogramView.drawAnimation(data);
            } else {
                rl_year_normal.setVisibility(View.VISIBLE);
                include_mark_view.setVisibility(View.GONE);
                mScrollView.setVisibility(View.GONE);
                zhurl.setVisibility(View.GONE);
                zhuTv.setVisibility(View.GONE);
            }

        }


    }

    /**
     * The data must be set before onCreateView. Setting it later stores the object but does not
     * redraw the chart.
     */
    public void setData(ThisYearObject object) {
        this.object = object;
    }

    ThisYearObject object = null;

    @Override
    protected int getLayoutId() {
        return R.layout.home_this_year_enery_layout_fragment;
    }

    @Override
    protected void setMessage(Message msg) {

    }

    /**
     * Maps 1–4 to "#69ccb4", 5–8 to "#f8907f", and 9–12 to "#f65c67". Any other value, including 0
     * or negatives, also gets "#f65c67". For example, 6 gives "#f8907f".
     */
    public String getColor(int sum) {
        String str = "";

        switch (sum) {
            case 1:
            case 2:
            case 3:
            case 4:
                str = "#69ccb4";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                str = "#f8907f";
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                str = "#f65c67";
                break;
            default:
                str = "#f65c67";
                break;
        }
        return str;
    }

}
