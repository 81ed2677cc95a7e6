/*
 * Draws an hourly energy histogram into a supplied layout and, on one path, fills a red and a
 * green highlight text. The constructor looks up every view first, so either entry point can run
 * right after construction. setData wraps one JSON object as a HomeWholeObject and hands it to
 * initEnergy, which draws the chart and fills the texts; setData1 turns a JSON array into
 * WholeGroupObjects for initEnergy1, which draws only the chart. Both build index-aligned lists,
 * one entry per group, into a HisogramItemData for drawAnimation. The static titles array and the
 * objects list feed WholePageAdapter, which pages fragments over them.
 */
package cn.galvalix.ziwei.activitynew.view;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.WholeDayFragment;
import cn.galvalix.ziwei.main.home.fragment.today.HomeWholeObject;
import cn.galvalix.ziwei.main.home.fragment.today.WholeGroupObject;
import cn.galvalix.ziwei.main.ui.TimeHistogramViewNew;
import cn.galvalix.ziwei.report.kingreport.HisogramItemData;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全天
 */

public class WholeDayNew30View {

    private TimeHistogramViewNew power_whole_curve;
    private Activity mActivity;

    private List<HomeWholeObject> objects = new ArrayList<>();
    private List<WholeGroupObject> groups = new ArrayList<>();

    private TextView redTitle;
    private TextView redContent;

    private TextView greenTitle;

    private TextView greenContent;


    /**
     * Static, so it is shared by every instance of this class; setData replaces it with a one-slot
     * array whose only entry is null. The adapter sizes its pages from it, so its length must not
     * exceed objects.size().
     */
    public static String[] titles;
    private TabPageIndicator mIndicator;
    private WholePageAdapter hourPageAdapter;
    private NoViewPager viewPager;
    /**
     * Fragments made by the adapter constructor, one per title, matched by index with objects.
     */
    private List<WholeDayFragment> alList = new ArrayList<>();
    private FragmentManager fManager;

    private View mView;

    public WholeDayNew30View(FragmentManager fragmentManager, Activity activity, View view) {

        mActivity = activity;
        mView = view;
        fManager = fragmentManager;
        initView();
    }

    private void initView() {
        RelativeLayout layout = mView.findViewById(R.id.cardRecyclerViewRl);
        // Hides the card container, leaving only the histogram and the two highlight texts
        // visible.
        layout.setVisibility(View.GONE);

        power_whole_curve = (TimeHistogramViewNew) mView.findViewById(R.id.power_whole_curve);
        power_whole_curve.textPos = "能量值/时辰";

        redTitle = (TextView) mView.findViewById(R.id.redTitle);
        redContent = (TextView) mView.findViewById(R.id.redContent);

        greenTitle = (TextView) mView.findViewById(R.id.greenTitle);
        greenContent = (TextView) mView.findViewById(R.id.greenContent);
    }

    public void setData(JSONObject jsonObject) {

        // A null or empty object returns early, so the chart and texts keep whatever they showed
        // before.
        if(jsonObject==null || jsonObject.length()<=0){
            return;
        }
        // A fresh list rather than clear(), so index 0 is always the object just passed in, which
        // initEnergy and getItem(0) both read.
        objects = new ArrayList<>();

        objects.add(new HomeWholeObject(jsonObject));
        titles = new String[1];

        initEnergy(objects.get(0));

    }

    public void setData1(JSONArray jsonArray) {

        if(jsonArray==null || jsonArray.length()<=0){
            return;
        }
        // Cleared so repeated calls redraw with only the new groups instead of adding bars to the
        // old ones.
        groups.clear();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                WholeGroupObject object = new WholeGroupObject(jsonArray.optJSONObject(i));
                groups.add(object);
            }

            initEnergy1(groups);

        }

    }


    /**
     * One bar per group, with the five lists filled in the same order so index i of each describes
     * the same bar; 12 groups give 12 entries in every list. There is no try here, so a color
     * string Color.parseColor rejects, or a group with no cols, throws out of this method and
     * setData1.
     */
    private void initEnergy1(List<WholeGroupObject> list) {

        power_whole_curve.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));

        power_whole_curve.setHistogramTextColor(MainApplication._BlankTextColor);

        ArrayList<Integer> colors;
        ArrayList<Integer> values;
        // These locals shadow the static titles field; they hold the per-bar level texts and leave
        // the static array untouched.
        ArrayList<String> titles;
        ArrayList<String> timeStrs;
        ArrayList<Integer> textColors;

        if (list != null) {

            colors = new ArrayList<Integer>();
            values = new ArrayList<Integer>();
            titles = new ArrayList<String>();

            timeStrs = new ArrayList<String>();
            textColors = new ArrayList<Integer>();

            for (int i = 0; i < list.size(); i++) {
                WholeGroupObject object = list.get(i);

                timeStrs.add(object.getName());

                textColors.add(Color.parseColor(object.getForeColor()));

                // Only the first column of each group supplies the bar's value and color.
                WholeGroupObject.ColsObject obj = object.getCols().get(0);

                int value = obj.value;

                values.add(value);

                // Every newline and space is stripped from the level text, so a text spread over
                // several lines becomes one unbroken label.
                String str = cn.galvalix.ziwei.util.Tools.getPowerStrByLevel(value).replace("\n", "").replace(" ", "");
                titles.add(str);
                colors.add(Color.parseColor(obj.color));
            }
            HisogramItemData data = new HisogramItemData();
            data.setTimeText(timeStrs);
            data.setTextColors(textColors);

            data.setPowers(values);
            data.setColors(colors);
            data.setTitles(titles);

            power_whole_curve.drawAnimation(data);
        }

    }

    /**
     * Draws the same chart as initEnergy1 from object.getGroups(), then uses the first two entries
     * of getMaxAndMinTexts: entry 0 fills the red title and content, entry 1 the green ones. With
     * fewer than two entries the texts keep their previous values.
     */
    private void initEnergy(HomeWholeObject object) {
        power_whole_curve.setHistogramLineColor(mActivity.getResources().getColor(R.color.histogram_line));

        power_whole_curve.setHistogramTextColor(MainApplication._BlankTextColor);

        ArrayList<Integer> colors;
        ArrayList<Integer> values;
        ArrayList<String> titles;
        ArrayList<String> timeStrs;
        ArrayList<Integer> textColors;

        if (object != null) {

            colors = new ArrayList<Integer>();
            values = new ArrayList<Integer>();
            titles = new ArrayList<String>();

            timeStrs = new ArrayList<String>();
            textColors = new ArrayList<Integer>();

            for (int i = 0; i < object.getGroups().size(); i++) {
                WholeGroupObject groupObject = object.getGroups().get(i);

                timeStrs.add(groupObject.getName());

                textColors.add(Color.parseColor(groupObject.getForeColor()));

                WholeGroupObject.ColsObject obj = groupObject.getCols().get(0);

                int value = obj.value;

                values.add(value);

                String str = cn.galvalix.ziwei.util.Tools.getPowerStrByLevel(value).replace("\n", "").replace(" ", "");
                titles.add(str);
                colors.add(Color.parseColor(obj.color));
            }
            HisogramItemData data = new HisogramItemData();
            data.setTimeText(timeStrs);
            data.setTextColors(textColors);

            data.setPowers(values);
            data.setColors(colors);
            data.setTitles(titles);

            power_whole_curve.drawAnimation(data);

            // The chart is already drawn before this block, so an exception while filling the
            // texts is printed and the chart stays on screen.
            try {
                if (object.getMaxAndMinTexts() != null && object.getMaxAndMinTexts().size() >= 2) {
                    redTitle.setText(object.getMaxAndMinTexts().get(0).getTitle());
                    greenTitle.setText(object.getMaxAndMinTexts().get(1).getTitle());

                    String text1 = object.getMaxAndMinTexts().get(0).getText();
                    String text2 = object.getMaxAndMinTexts().get(1).getText();
                    // texts look like "title：content"
                    if (text1.contains("：")) {
                        // The -1 limit keeps trailing empty strings, so textArr[1] exists even
                        // when the text ends in the colon: "标题：" gives ["标题", ""]. Only the first
                        // two parts are shown, so "a：b：c" displays as "a：b".
                        String[] textArr = text1.split("：", -1);
                        String showText = showText(textArr[0], textArr[1]);
                        redContent.setText(Html.fromHtml(showText));
                    } else {
                        redContent.setText(text1);
                    }

                    if (text2.contains("：")) {
                        String[] textArr = text2.split("：", -1);
                        String showText = showText(textArr[0], textArr[1]);
                        greenContent.setText(Html.fromHtml(showText));
                    } else {
                        greenContent.setText(text2);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns HTML for Html.fromHtml: the head, with the full-width colon put back, in dark gray
     * #333333 inside <strong>, then the tail in lighter gray #666666.
     */
    private String showText(String textArr0, String text1) {
        return "<strong><font color=\"#333333\"  android:textStyle=\"bold\">" + textArr0 + "：" + "</font></strong><font color=\"#666666\">" + text1 + "</font>";
    }

    private class WholePageAdapter extends FragmentPagerAdapter {
        public WholePageAdapter(FragmentManager fm) {
            super(fm);
            // Creates one fragment per entry of the static titles, appended to alList so that
            // fragment i pairs with objects.get(i).
            for (int i = 0; i < titles.length; i++) {
                alList.add(WholeDayFragment.createFragment(titles[i]));
            }
        }

        @Override
        public int getCount() {
            return titles.length;    //返回频道数量
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];    //返回进频道名称，给对应频道设置文字。
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Pushes the matching HomeWholeObject into the fragment before returning it; position
            // must be below objects.size(), which setData guarantees only for position 0.
            alList.get(position).setData(objects.get(position));
            return alList.get(position);
        }

    }
}
