/*
 * Shows one month's energy chart in a fragment. A host passes a HomeWholeObject through setData,
 * and onCreateView then builds the layout; initView turns each group into one histogram bar with
 * its date label, value, level caption and colours, and fills the strong and weak summary cards
 * from the first two max/min texts. The data is read only during initView, so setData must run
 * before the view is created for the chart to appear; a later setData only refreshes the purchase
 * view's text with liuyue. Diamond VIP status decides whether the chart and detailed notes or the
 * upgrade prompt is visible.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.MaxAndMinObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.ui.MoreTextView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;

public class ThisMonthWholeEnergyFragment extends BaseFragment {

    /**
     * Bundle key under which createFragment stores its liuYue argument.
     */
    public static final String ARGUMENT = "ARGUMENT";

    //图表
    private TimeHistogramView timeHistogramView;
    /**
     * Text handed to HomeShowBuyContentView when the view is built and again on every later
     * setData.
     */
    public String liuyue = "";
    /**
     * Month data set by setData; it stays null until then, and initView then skips the chart and
     * the summary cards.
     */
    HomeWholeObject object = null;
    private HomeShowBuyContentView buyContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root layout params from the XML are not applied;
        // initData, initView and initBack then run in that order on every view creation.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /**
     * Builds a fragment with liuYue saved in its arguments under ARGUMENT; the liuyue field itself
     * is not set here.
     */
    public static ThisMonthWholeEnergyFragment createFragment(String liuYue) {
        Bundle args = new Bundle();
        args.putString(ARGUMENT, liuYue);
        ThisMonthWholeEnergyFragment fragment = new ThisMonthWholeEnergyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    @Override
    protected void initView() {
        final HorizontalScrollView rp_scrollView = (HorizontalScrollView) mAllView.findViewById(R.id.rp_lucky_sv);
        MoreTextView tv_red_desc = (MoreTextView) mAllView.findViewById(R.id.tv_red_desc);
        ImageView iv_red = (ImageView) mAllView.findViewById(R.id.iv_red);
        buyContentView = new HomeShowBuyContentView(getActivity(), mAllView.findViewById(R.id.rl_month_energy_no_vip), liuyue);
        RelativeLayout ll_red = (RelativeLayout) mAllView.findViewById(R.id.ll_red);
        MoreTextView tv_green_desc = (MoreTextView) mAllView.findViewById(R.id.tv_green_desc);
        ImageView iv_green = (ImageView) mAllView.findViewById(R.id.iv_green);
        RelativeLayout ll_green = (RelativeLayout) mAllView.findViewById(R.id.ll_green);
        LinearLayout ll_des_vip = (LinearLayout) mAllView.findViewById(R.id.ll_des_vip);


        timeHistogramView = (TimeHistogramView) mAllView.findViewById(R.id.power_lucky_curve);
        timeHistogramView.textPos = "能量值/日期";
        LinearLayout ll_des_novip = (LinearLayout) mAllView.findViewById(R.id.ll_des_normal);
        RelativeLayout rl_des_novip = (RelativeLayout) mAllView.findViewById(R.id.rl_des_normal);
        if (object != null) {
            // Five parallel lists, one entry per group in group order, which the chart pairs up by
            // index.
            final ArrayList<Integer> values = new ArrayList<>();
            final ArrayList<String> times = new ArrayList<>();
            final ArrayList<String> lineTexts = new ArrayList<>();
            final ArrayList<Integer> strColor = new ArrayList<>();
            final ArrayList<Integer> timeColor = new ArrayList<>();
            for (int i = 0; i < object.getGroups().size(); i++) {
                WholeGroupObject groupObject = object.getGroups().get(i);
                // Each group name must contain a line break; only the text before the first one,
                // trimmed, becomes the bar's date label, so a name like "12 \nfoo" yields "12".
                // Without a line break indexOf gives -1 and substring throws.
                times.add(groupObject.getName().substring(0, groupObject.getName().indexOf("\n")).trim());
                // Colour strings must be in a form Color.parseColor accepts, such as "#RRGGBB", or
                // it throws IllegalArgumentException.
                timeColor.add(Color.parseColor(groupObject.getForeColor()));
                // Only the first column of each group is charted, so every group needs at least
                // one column.
                WholeGroupObject.ColsObject colsObject = groupObject.getCols().get(0);
                int value = colsObject.value;
                values.add(value);
                // Bar caption is the level text for the value with all line breaks and spaces
                // removed, so it fits on one line.
                lineTexts.add(Tools.getPowerStrByLevel(value).replace("\n", "").replace(" ", ""));
                strColor.add(Color.parseColor(colsObject.color));
            }
            timeHistogramView.setHistogramLineColor(getActivity().getResources().getColor(R.color.histogram_line));
            timeHistogramView.setHistogramTextColor(MainApplication._BlankTextColor);
            //绘制图形
            if (object != null) {
                HisogramItemData itemData = new HisogramItemData();
                itemData.setTimeText(times);
                itemData.setTextColors(timeColor);
                itemData.setPowers(values);
                itemData.setColors(strColor);
                itemData.setTitles(lineTexts);
                timeHistogramView.drawAnimation(itemData);
            }
            // Needs at least two entries: index 0 fills the red card in the strong colour and
            // index 1 the green card in the weak colour; with fewer, both cards keep the
            // visibility set in the layout.
            if (object.getMaxAndMinTexts() != null && object.getMaxAndMinTexts().size() >= 2) {
                ll_red.setVisibility(View.VISIBLE);
                // Title and text are joined by a line break, and the spans below cover only the
                // title range from 0 to the title length, so only the title is bold, large and
                // coloured; for a three-character title that is characters 0 to 2.
                SpannableString builder2 = new SpannableString(object.getMaxAndMinTexts().get(0).getTitle() + "\n" + object.getMaxAndMinTexts().get(0).getText());
                StyleSpan span3 = new StyleSpan(Typeface.BOLD);
                AbsoluteSizeSpan span4 = new AbsoluteSizeSpan((int) (getActivity().getResources().getDimension(R.dimen.com_text_size_big)));
                builder2.setSpan(span4, 0, object.getMaxAndMinTexts().get(0).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder2.setSpan(span3, 0, object.getMaxAndMinTexts().get(0).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder2.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.power_color_strong)), 0, object.getMaxAndMinTexts().get(0).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_red_desc.setText(builder2);
                AppData.displayDownloadImageNoOptions(object.getMaxAndMinTexts().get(0).getImg(), iv_red);
                ll_green.setVisibility(View.VISIBLE);
                SpannableString builder3 = new SpannableString(object.getMaxAndMinTexts().get(1).getTitle() + "\n" + object.getMaxAndMinTexts().get(1).getText());
                AbsoluteSizeSpan span5 = new AbsoluteSizeSpan((int) (getActivity().getResources().getDimension(R.dimen.com_text_size_big)));
                builder3.setSpan(span5, 0, object.getMaxAndMinTexts().get(1).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder3.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.power_color_weak)), 0, object.getMaxAndMinTexts().get(1).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder3.setSpan(new StyleSpan(Typeface.BOLD), 0, object.getMaxAndMinTexts().get(1).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AppData.displayDownloadImageNoOptions(object.getMaxAndMinTexts().get(1).getImg(), iv_green);
                tv_green_desc.setText(builder3);
            }
        }
        // Visibility is chosen here whether or not any data was loaded.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rp_scrollView.setVisibility(View.VISIBLE);
            rl_des_novip.setVisibility(View.GONE);
            ll_des_vip.setVisibility(View.VISIBLE);
        } else {
            ll_des_vip.setVisibility(View.GONE);
            rp_scrollView.setVisibility(View.GONE);
            rl_des_novip.setVisibility(View.VISIBLE);
            ll_des_novip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opens the destination HomeTools maps to "HUIYUAN", passing the code 115.
                    HomeTools.toDiffActivity(getActivity(), "HUIYUAN", String.valueOf(115));
                }
            });
        }
    }

    /**
     * Picks a background by level: 0 and 2 to 4 get the weak drawable, 5 to 8 the medium one, 9 to
     * 12 the red one. Level 1, negatives and anything above 12 match no case and leave the
     * background as it was; for example, level 7 yields bg_energy_medium.
     */
    public void setLinearLayoutBackground(LinearLayout layout, int level) {
        switch (level) {
            case 0:
            case 2:
            case 3:
            case 4:
                layout.setBackgroundResource(R.drawable.bg_energy_weak);
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                layout.setBackgroundResource(R.drawable.bg_energy_medium);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                layout.setBackgroundResource(R.drawable.bg_red);
                break;
        }
    }

    /**
     * Only stores the data and refreshes the purchase view's text; it does not redraw, so data set
     * after the view exists shows up only when initView runs again.
     */
    public void setData(HomeWholeObject object) {
        this.object = object;
        // buyContentView is null until initView has run, so calls made before view creation skip
        // this step.
        if (buyContentView != null)
            buyContentView.setText(liuyue);
    }

    /**
     * No handler messages are acted on here.
     */
    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_this_month;
    }

}
