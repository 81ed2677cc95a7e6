/*
 * Hosts the shop's four tabbed pages in a ViewPager tied to a TabPageIndicator, plus a search bar
 * that opens the search screen. initView builds the adapter. The adapter's constructor creates all
 * four page fragments at once and keeps them in this fragment's fields, and getItem hands back
 * those same instances by position. The tiles array sets both the tab titles and the page count.
 * wearingCategories builds the category list that the wearing page is created with.
 */
package cn.galvalix.ziwei.shop;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import cn.galvalix.ziwei.search.SearchActivity;
import cn.galvalix.ziwei.shop.shop.MyLuckyFragment;
import cn.galvalix.ziwei.shop.shop.SendLuckyFragment;

import com.viewpagerindicator.TabPageIndicator;

public class ShopListFragment extends BaseFragment {

    /**
     * Set in the ShopHomePageAdapter constructor; getItem returns these instances rather than
     * building new ones.
     */
    private MyLuckyFragment myLuckyFragment;
    private SendLuckyFragment sendLuckyFragment;
    private WearingLuckyFragment wearingLuckyFragment;
    private ShopOtherListFragment shopOtherListFragment;
    private FengLuckyFragment fengLuckyFragment;

    /**
     * Index order is page order: positions 0 to 3 are the my, send, wearing and feng-shui pages,
     * and the array length is the page count.
     */
    public static final String[] tiles = {"我的开运", "送好运礼", "穿用开运", "风水开运"};
    ViewPager mPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_list_layout;
    }

    @Override
    protected void initView() {

        initShopPageAdapter();
        RelativeLayout searchShop = (RelativeLayout) findViewById(R.id.rl_search);
        searchShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen from the host activity, with the shop search hint string
                // as its prompt.
                SearchActivity.toSearchContent(getActivity(), 4, getResources().getString(R.string.shop_search_hint));
            }
        });
    }

    private void initShopPageAdapter() {
        // Uses the child fragment manager, so the pages are attached to this fragment's own
        // manager.
        ShopHomePageAdapter shopHomePageAdapter = new ShopHomePageAdapter(getChildFragmentManager());
        mPager = (ViewPager) findViewById(R.id.shop_pager);
        // The adapter must be on the pager before setViewPager below, which reads the titles and
        // count through it.
        mPager.setAdapter(shopHomePageAdapter);

        TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.shop_titles);
        mIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mIndicator.setViewPager(mPager);
        mIndicator.setVisibility(View.VISIBLE);

        mIndicator.showLineEndText(MainApplication._RedTextColor, getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height), 2);
        // The indicator and the pager are both put on page 0 so they start in agreement.
        mIndicator.setCurrentItem(0);
        mPager.setCurrentItem(0);
    }

    @Override
    protected void setMessage(Message msg) {

    }


    /**
     * The wearing page's floor, with the same three product types (huajie, adjust, energy) as the
     * feng-shui page's tabs; a restored WearingLuckyFragment takes it too.
     */
    static List<ShopCategoryModel> wearingCategories() {
        // Builds the sub-type array in the order listed, so the wearing floor's product types keep
        // this order.
        JSONArray subTypes = new JSONArray();
        for (String type : new String[]{"huajiebixiongPType", "tiaozhenqujiPType", "nengliangkaiyunPType"}) {
            // Each entry is a one-key object of the form {"name": type}.
            subTypes.put(new JSONObject(Collections.singletonMap("name", type)));
        }
        Map<String, Object> floor = new HashMap<>();
        floor.put("name", "wearKYFloor");
        floor.put("subType", subTypes);
        // Collections.singletonList returns an immutable one-element list: a single floor named
        // wearKYFloor whose subType array holds the three entries.
        return Collections.singletonList(new ShopCategoryModel(new JSONObject(floor)));
    }

    private class ShopHomePageAdapter extends FragmentPagerAdapter {

        public ShopHomePageAdapter(FragmentManager fm) {
            super(fm);

            myLuckyFragment = MyLuckyFragment.createFragment(tiles[0]);
            sendLuckyFragment = SendLuckyFragment.createFragment(tiles[1]);
            // Unlike the other three pages, the wearing page is built from the category list and 0
            // rather than from a tab title.
            wearingLuckyFragment = new WearingLuckyFragment(wearingCategories(), 0);
            fengLuckyFragment = FengLuckyFragment.createFragment(tiles[3]);
        }

        private Fragment fragment;

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    fragment = myLuckyFragment;
                    break;
                case 1:
                    fragment = sendLuckyFragment;
                    break;
                case 2:
                    fragment = wearingLuckyFragment;
                    break;
                case 3:
                    fragment = fengLuckyFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Taken from tiles, so the count stays in step with getPageTitle.
            return tiles.length;
        }

        @Override
        public long getItemId(int position) {
            // The default ID is the position. FragmentPagerAdapter tags each page with it, and
            // when a page with that tag already exists in the child manager, that page is reused
            // and getItem is not called.
            return super.getItemId(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tiles[position];
        }

    }

}
