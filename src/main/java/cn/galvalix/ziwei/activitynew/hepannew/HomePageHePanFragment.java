/*
 * Builds the home tab of the hepan screen: one pager page per title, each an AllHePanFragment told
 * its index, with a tab strip bound to the pager. It also asks the server for the unread message
 * count and shows it as a badge when the reply reaches setMessage. showHomePageData takes a newly
 * chosen contact, stores it in AllHepanActivity's static fields, and rebuilds the pages once the
 * view exists.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.view.mogulayout.HePanMoguLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of AllHepanActivity: the pages about the user and the contact in
 * AllHepanActivity.otherUserId, one AllHePanFragment for each tab position.
 */
public class HomePageHePanFragment extends BaseFragment {
    private static final int HANDLER_CODE_MessageNum = 1;
    /**
     * The number of titles sets the number of pages. getPageTitle reads the title at the same
     * index as the page.
     */
    private final String[] titles = {"合盘", "关系", "今日", "明日", "本周"};
    private List<AllHePanFragment> fragmentHePanList = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hepan;
    }

    @Override
    protected void initView() {
        pager = (ViewPager) findViewById(R.id.hepan_pager);
        TabLayout tabs = (TabLayout) findViewById(R.id.hepan_tabs);
        initPages();
        tabs.setupWithViewPager(pager);
        getUserMessageNum();
    }

    private void initPages() {
        ((TextView) findViewById(R.id.title)).setText(TextUtils.isEmpty(AllHepanActivity.localNames) ? "" : AllHepanActivity.localNames);
        HePanMoguLayout mogu = (HePanMoguLayout) findViewById(R.id.hepan_mogu);
        // Old pages are dropped before new ones are made, so rebuilding for another contact never
        // adds pages beyond the five titles.
        fragmentHePanList.clear();
        for (int i = 0; i < titles.length; i++) {
            // Every page shares the one HePanMoguLayout found on this fragment's layout.
            AllHePanFragment fragment = new AllHePanFragment(mogu);
            Bundle args = new Bundle();
            // The page learns its index only through this argument.
            args.putInt("position", i);
            fragment.setArguments(args);
            fragmentHePanList.add(fragment);
        }
        // Child pages are kept in the child fragment manager, so they belong to this fragment and
        // not to the activity.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentHePanList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentHePanList.size();
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE marks every page as gone whenever the data changes, so
                // the pager never keeps a page made for an earlier contact.
                return POSITION_NONE;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }

    /**
     * 获取未读消息数量
     */
    public void getUserMessageNum() {
        // The reply is posted to the base class handler under HANDLER_CODE_MessageNum and handled
        // in setMessage.
        HttpHandler.httpPost("https://api.example/home2/getUserMessageNum", HttpHandler.getDefultParams(), handler, HANDLER_CODE_MessageNum);
    }

    /**
     * The contact chosen on the contact list (request 3 or 4 of AllHepanActivity): the pages are
     * built again for it.
     */
    public void showHomePageData(Intent data) {
        String otherUserId = data.getStringExtra("otherUserId");
        // A reply without a contact id changes nothing.
        if (TextUtils.isEmpty(otherUserId)) {
            return;
        }
        AllHepanActivity.otherUserId = otherUserId;
        AllHepanActivity.otherUserPic = data.getStringExtra("otherUserPic");
        // initPages looks up views, so it runs only once initView has built the pager. Before
        // that, only the static fields change, and initView later builds the pages after them.
        if (pager != null) {
            initPages();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_CODE_MessageNum) {
            HttpResult result = new HttpResult(msg.obj.toString());
            if (result.isOK) {
                // A missing "msgNum" reads as 0, which hides the badge. For example, 5 shows "5",
                // 150 shows "99+", and 0 hides the view.
                int count = result.JsonBody.optInt("msgNum");
                TextView textView = (TextView) findViewById(R.id.msg_count);
                textView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                textView.setText(count > 99 ? "99+" : count + "");
            }
        }
    }
}
