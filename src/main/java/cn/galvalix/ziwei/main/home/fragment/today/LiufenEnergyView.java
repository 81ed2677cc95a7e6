/*
 * Shows a tabbed pager of time-slot entries built from a JSON array, with one page per entry and
 * the tab of the entry flagged as current selected. The constructor only stores the fragment
 * manager and root view. setData parses the array into LiufenObject items and derives tab titles
 * and subtitles, then calls initView, which builds the adapter and binds the tab indicator. The
 * inner adapter reads the shared titles, subTitles, objects and alList fields, so those must be
 * filled before initView runs.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.ui.NoViewPager;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class LiufenEnergyView {



    private Activity mActivity;
    private View mView;
    private NoViewPager viewPager;
    private LiufenAdapter hourPageAdapter;
    private TabPageIndicator mIndicator;
    List<LiufenObject> objects = new ArrayList<>();
    private int position = 0;
    private ArrayList<LiufenEnergyFragment> alList = new ArrayList<>();
    private List<String> titles;
    private List<String> subTitles;
    private FragmentManager fManager ;

    public LiufenEnergyView(FragmentManager fManager,FragmentActivity mActivity, View mView) {

        this.mActivity = mActivity;
        this.mView = mView;
        this.fManager = fManager;
    }

    private void initView() {
        viewPager = (NoViewPager) mView.findViewById(R.id.liufen_pager);
        hourPageAdapter = new LiufenAdapter(fManager);
        viewPager.setAdapter(hourPageAdapter);

        mIndicator = (TabPageIndicator) mView.findViewById(R.id.liufen_title);
        mIndicator.setBackgroundColor(mView.getResources().getColor(R.color.white));
        mIndicator.setViewPager(viewPager);
        mIndicator.setVisibility(View.VISIBLE);
        // The limit equals the number of tabs, so every page stays alive off screen.
        viewPager.setOffscreenPageLimit(titles.size());

    }

    /**
     * A null or empty array does nothing, leaving any earlier pages in place.
     */
    public void setData(JSONArray array) {
        if (array != null && array.length() > 0) {


            int len = array.length();
            // Fresh lists are built on each call, so the adapter created below sees only this
            // array's entries.
            alList = new ArrayList<>();
            objects = new ArrayList<>();
            titles = new ArrayList<>();
            subTitles = new ArrayList<>();

            for (int i = 0; i < len; i++) {
                objects.add(new LiufenObject(array.optJSONObject(i)));
            }
            for (int i = 0; i < objects.size(); i++) {
                Log.i("liufenTitles-->", objects.get(i).getTianGan() + "    <->    " + objects.get(i).getTime());
                titles.add(objects.get(i).getTianGan());
                subTitles.add(objects.get(i).getTime());
                // When several entries have isNow "Y", the last one wins because the loop keeps
                // overwriting position.
                if (objects.get(i).getIsNow().equals("Y")) {
                    Log.i("liufenSelect-->", objects.get(i).getTianGan() + "  <<--->>  " + objects.get(i).getTime());
                    position =i;
                }
            }
            // initView must follow the loop, because the adapter constructor reads titles to
            // create one fragment per entry.
            initView();
            // The indicator and the pager get the same index, so the highlighted tab matches the
            // shown page.
            mIndicator.setCurrentItem(position);
            viewPager.setCurrentItem(position);
        }

    }


    private class LiufenAdapter extends FragmentStatePagerAdapter {
        public LiufenAdapter(FragmentManager fm) {
            super(fm);
            // Fragments are created eagerly, one per title and in the same order as objects.
            for (int i = 0; i < titles.size(); i++) {
                alList.add(LiufenEnergyFragment.createFragment(titles.get(i)));
            }
        }

        @Override
        public Fragment getItem(int arg0) {
            // Each time the pager asks for a page, the cached fragment is handed its matching
            // item, so index i always pairs alList[i] with objects[i].
            alList.get(arg0).setData(objects.get(arg0));
            return alList.get(arg0);
        }

        @Override
        public int getCount() {
            return titles.size();
        }



        @Override
        public CharSequence getPageTitle(int position) {
            // Builds a two-line tab label, e.g. title "A" and subtitle "09:00" give "A\n09:00".
            return titles.get(position) + "\n" + subTitles.get(position);
        }


        @Override
        public int getItemPosition(Object object) {
            //这是ViewPager适配器的特点,有两个值 POSITION_None POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            // 表示数据没变化不用更新.notifyDatachange的时候重新调用getItem
            return POSITION_NONE;
        }


    }

}
