/*
 * Shows a horizontal strip of day cards and, for the selected card, an animated histogram of
 * energy values plus two highlight texts. setData parses a JSON array into HomeWholeObject
 * entries, hands them to the card adapter and draws entry 0 through initEnergy. A card click marks
 * that position in the adapter and redraws the chart for the same index; if the card is on screen,
 * it is also scrolled to the middle. Diamond VIP users see the scrollable chart. Other users get a
 * tappable panel in its place. The constructor wires all views, so the given root must contain
 * every id that initView looks up.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.NengLiangAdapter;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.ui.NoViewPager;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.DensityUtil;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MonthWholeDayEnergyView {
    private View mView;
    private Activity mActivity;
    private NengLiangAdapter aiLuckCardAdapter;
    private RecyclerView  card_recyclerView;
    LinearLayoutManager manager ;
    private RelativeLayout rl_des_normal, zhurl;
    private TextView zhuTv;
    private HorizontalScrollView rp_whole_sv;
    private TimeHistogramViewNew power_whole_curve;
    private TextView redTitle;
    private TextView redContent;
    private TextView greenTitle;
    private TextView greenContent;

    /**
     * Replaced rather than cleared by setData. The click listener indexes it by adapter position,
     * so it must stay in step with the list given to the adapter.
     */
    private List<HomeWholeObject> objects = new ArrayList<>();
    /**
     * Filled by the ThisMonthPageAdapter constructor, one fragment per title. getItem indexes this
     * list and objects by the same position.
     */
    private ArrayList<ThisMonthWholeEnergyFragment> alList = new ArrayList<>();

    public MonthWholeDayEnergyView(FragmentManager fManager, Activity activity, View view){
        this.mActivity = activity;
        this.mView = view;
        this.fManager = fManager;
        initView();
    }

    private void initView(){
        zhurl = (RelativeLayout)mView.findViewById(R.id.zhurl);
        zhuTv = (TextView)mView.findViewById(R.id.zhuTv);
        card_recyclerView = (RecyclerView)mView.findViewById(R.id.card_recyclerView);
        rl_des_normal = (RelativeLayout) mView.findViewById(R.id.rl_des_normal);
        rp_whole_sv = (HorizontalScrollView) mView.findViewById(R.id.rp_whole_sv);
        power_whole_curve = (TimeHistogramViewNew) mView.findViewById(R.id.power_whole_curve);
        power_whole_curve.textPos = "能量值/时辰";
        redTitle = (TextView) mView.findViewById(R.id.redTitle);
        redContent = (TextView) mView.findViewById(R.id.redContent);
        greenTitle = (TextView) mView.findViewById(R.id.greenTitle);
        greenContent = (TextView) mView.findViewById(R.id.greenContent);
        manager = new LinearLayoutManager(mActivity);
        card_recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        aiLuckCardAdapter= new NengLiangAdapter(mActivity);
        card_recyclerView.setAdapter(aiLuckCardAdapter);
        aiLuckCardAdapter.setCardListening(new NengLiangAdapter.CardListening(){


            @Override
            public void onClick(View view, int i, HomeWholeObject fortuneCardObject) {
                // Only on-screen cards are scrolled, because scrollToMiddleW finds the child view
                // by its offset from the first visible position.
                if (isVisible(i)) {
                    scrollToMiddleW(view,i);
                }
                aiLuckCardAdapter.setPo(i);
                // The bound check skips clicks beyond the parsed list. For example, with 3 objects
                // a click at position 3 only updates the adapter.
                if (objects.size() > 0 && objects.size() > i){
                    initEnergy(objects.get(i));
                }
            }
        });
    }

    /**
     * The visibility setup runs even when wholeData is null. An empty array leaves the previous
     * cards and chart in place.
     */
    public void setData(JSONArray wholeData){
        if (UserInfo.getInstance().isDiamondVIP()){
            // This branch does not touch zhurl or zhuTv, so they keep whatever visibility they
            // already had.
            rl_des_normal.setVisibility(View.GONE);
            rp_whole_sv.setVisibility(View.VISIBLE);
        }else {
            zhurl.setVisibility(View.GONE);
            zhuTv.setVisibility(View.GONE);
            rp_whole_sv.setVisibility(View.GONE);
            rl_des_normal.setVisibility(View.VISIBLE);
            rl_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the locked panel opens another screen through HomeTools with the key
                    // "HUIYUAN" and the value 115.
                    HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));

                }
            });
        }
        if (wholeData==null){
            return;
        }
        if (wholeData.length()>0){
            // A fresh list is built, so the adapter receives a new reference rather than a list
            // mutated under it.
            objects = new ArrayList<>();
            for (int i = 0, len = wholeData.length();i<len;i++){
                objects.add(new HomeWholeObject(wholeData.optJSONObject(i)));
            }
            // Position 0 is passed to the adapter alongside drawing entry 0, the same pairing the
            // click listener makes for any position.
            aiLuckCardAdapter.setPo(0);
            aiLuckCardAdapter.setLists(objects);
            initEnergy(objects.get(0));

        }

    }

    /**
     * Builds five parallel lists with one element per group, packs them into HisogramItemData and
     * animates the chart. It then fills the red and green texts from the first two max/min
     * entries. A null entry only resets the chart colors.
     */
    private void initEnergy(HomeWholeObject homeWholeObject){


        power_whole_curve.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));
        power_whole_curve.setHistogramTextColor(MainApplication._BlankTextColor);
        if (homeWholeObject != null){
            ArrayList<Integer> color = new ArrayList<>();
            ArrayList<Integer> power = new ArrayList<>();
            ArrayList<String> powerTv = new ArrayList<>();
            ArrayList<String> time = new ArrayList<>();
            ArrayList<Integer> leftColor = new ArrayList<>();
            // More than 50 groups widens the chart to 1910 dp, otherwise it is 980 dp. For
            // example, 51 groups gives 1910. The cast requires the chart's parent to be a
            // LinearLayout.
            if (homeWholeObject.getGroups().size()>50){
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) power_whole_curve.getLayoutParams();
                linearParams.width = DensityUtil.dip2px(mActivity,1910);
                power_whole_curve.setLayoutParams(linearParams);
            }else {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) power_whole_curve.getLayoutParams();
                linearParams.width = DensityUtil.dip2px(mActivity,980);
                power_whole_curve.setLayoutParams(linearParams);
            }
            for (int i = 0;i<homeWholeObject.getGroups().size();i++){
                WholeGroupObject wholeGroupObject = homeWholeObject.getGroups().get(i);
                // Each group name must contain a newline. The label is the trimmed text before the
                // first one, so "ab \ncd" gives "ab".
                time.add(wholeGroupObject.getName().substring(0,wholeGroupObject.getName().indexOf("\n")).trim());
                // Both foreColor and the column color must be strings that Color.parseColor
                // accepts, such as "#RRGGBB". This loop is outside the try block.
                leftColor.add(Color.parseColor(wholeGroupObject.getForeColor()));
                // Only the first column of each group feeds the bar height, its label and its
                // color.
                WholeGroupObject.ColsObject colsObject = wholeGroupObject.getCols().get(0);
                int value = colsObject.value;
                power.add(value);
                String name = Tools.getPowerStrByLevel(value).replace("\n", "").replace(" ", "");
                powerTv.add(name);
                color.add(Color.parseColor(colsObject.color));
            }
            HisogramItemData hisogramItemData = new HisogramItemData();
            hisogramItemData.setTimeText(time);
            hisogramItemData.setTextColors(leftColor);
            hisogramItemData.setPowers(power);
            hisogramItemData.setColors(color);
            hisogramItemData.setTitles(powerTv);
            power_whole_curve.drawAnimation(hisogramItemData);
            // The try block covers only the text section. An exception there is printed, and the
            // chart already started stays drawn.
            try {
                if (homeWholeObject.getMaxAndMinTexts() != null) {
                    // With fewer than two entries, the four text views keep the values from the
                    // previous call.
                    if (homeWholeObject.getMaxAndMinTexts().size() >= 2) {
                        redTitle.setText(homeWholeObject.getMaxAndMinTexts().get(0).getTitle());
                        greenTitle.setText(homeWholeObject.getMaxAndMinTexts().get(1).getTitle());

                        String red = homeWholeObject.getMaxAndMinTexts().get(0).getText();
                        String green = homeWholeObject.getMaxAndMinTexts().get(1).getText();
                        if (red.contains("：")) {
                            // The limit of -1 keeps a trailing empty part, so "A：" yields ["A",
                            // ""] and sps[1] exists. Text after a second full-width colon is
                            // dropped: "A：B：C" shows A and B.
                            String[] sps = red.split("：", -1);
                            redContent.setText(Html.fromHtml(showText(sps[0],sps[1])));
                        } else {
                            redContent.setText(red);
                        }
                        if (green.contains("：")) {
                            String[] sps = green.split("：", -1);
                            greenContent.setText(Html.fromHtml(showText(sps[0],sps[1])));
                        } else {
                            greenContent.setText(green);
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }
    /**最高最低文字
     *
     * @param a 小标题
     * @param b 正文
     */
    private String showText(String a, String b){
        // Wraps a bold #333333 label, followed by the full-width colon, and a #666666 body. The
        // inputs are inserted without escaping, so any tag characters in them are parsed as HTML
        // by Html.fromHtml.
        return "<strong><font color=\""+"#333333"+
                "\"  android:textStyle=\"bold\">"+a+
                "：</font></strong>"+"<font color=\""+"#666666"+"\">"+b+"</font>";
    }


    private FragmentManager fManager;

    private boolean isVisible(int position) {
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int lastItemPosition = manager.findLastVisibleItemPosition();
        // Inclusive on both ends. For example, with positions 2 through 5 visible, both 2 and 5
        // count as visible.
        return (position <= lastItemPosition) && (position >= firstItemPosition);
    }


    private MonthWholeDayEnergyView.ThisMonthPageAdapter hourPageAdapter;

    private NoViewPager viewPager;
    private TabPageIndicator mIndicator;
    public String liuyue;

    public static String[] titles;

    /**
     * The constructor reads the static titles, which must be set before it runs. getItem pushes
     * objects.get(i) and liuyue into the fragment on every call, so objects needs at least
     * titles.length entries.
     */
    private class ThisMonthPageAdapter extends FragmentStatePagerAdapter {
        public ThisMonthPageAdapter(FragmentManager fm){
            super(fm);

            for (int i = 0;i<titles.length;i++){
                alList.add(ThisMonthWholeEnergyFragment.createFragment(titles[i]));
            }
        }
        @Override
        public Fragment getItem(int i) {
            alList.get(i).setData(objects.get(i));
            alList.get(i).liuyue = liuyue;
            return alList.get(i);
        }



        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Scrolls so the clicked card is centered. For example, a visible width of 1080 and an item
     * width of 300 give offsetW 780. An item whose left edge is at 600 gets dx = 600 - 390 = 210,
     * which moves its left edge to 390 and its center to 540.
     */
    private void scrollToMiddleW(View view,int po) {
        int itemViewW = view.getWidth();
        Rect visibleRect = new Rect();
        card_recyclerView.getGlobalVisibleRect(visibleRect);
        int visibleRectWidth = visibleRect.right - visibleRect.left;
        int offsetW = visibleRectWidth - itemViewW;

        //当前itemView的Position
        int finalPosition = po; //这就是上面的参数position
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        //得到要移动的dx
        int dx = card_recyclerView.getChildAt(finalPosition - firstItemPosition).getLeft() - offsetW / 2;
        card_recyclerView.smoothScrollBy(dx, 0);
    }
}
