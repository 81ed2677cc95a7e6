/*
 * Shows two ranking lists in a swipeable pager: page 0 holds online users and page 1 holds today's
 * sign-in ranking. Each page is a ListView backed by a WQOrderAdapter that keeps a reference to
 * one of the two activity lists. setLoginActive and setTodayActive refill those lists in place and
 * then notify the matching adapter. onResume requests each list from the server while it is still
 * empty, and responses come back through setMessage keyed by handler code. Tapping a subtitle or
 * swiping keeps the subtitle colours, the sliding underline and the current page in step.
 */
package cn.galvalix.ziwei.ranklist;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.base.adapter.PagerViewAdapter;
import cn.galvalix.ziwei.ui.IndexLineView;
import cn.galvalix.ziwei.ui.RankListItemView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.HttpResultArray;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 榜单
 */
public class RankListActivity extends BaseActivity {
    /**
     * Handler code for the online-user response, which fills page 0.
     */
    private static final int HANDLER_CODE_Login = 2;

    /**
     * Handler code for the sign-in ranking response, which fills page 1.
     */
    private static final int HANDLER_CODE_Today_Activity = 1;

    private ViewPager pager;
    private IndexLineView _LineIndex;
    /**
     * Backs page 1. The list object is only cleared and refilled, never replaced, because its
     * adapter holds this reference.
     */
    private ArrayList<RankUser> _SurpriseUsers = new ArrayList<RankUser>();
    /**
     * Backs page 0, kept in place for the same reason as _SurpriseUsers.
     */
    private ArrayList<RankUser> _UserList = new ArrayList<RankUser>();
    /**
     * Adapters in page order: index 0 wraps _UserList and index 1 wraps _SurpriseUsers. The
     * response handlers notify them by these indexes.
     */
    private ArrayList<BaseAdapter> _AdapterList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wq_order);
        initView();
    }

    private void initView() {
        pager = (ViewPager) findViewById(R.id.wq_order_pager);
        _AdapterList = new ArrayList<BaseAdapter>();
        _AdapterList.add(new WQOrderAdapter(_UserList));
        _AdapterList.add(new WQOrderAdapter(_SurpriseUsers));
        ArrayList<View> listview = new ArrayList<View>();
        // One ListView is inflated per adapter, so the pager's page count equals
        // _AdapterList.size().
        for (int i = 0; i < _AdapterList.size(); i++) {
            ListView _ListView = (ListView) LayoutInflater.from(this).inflate(R.layout.wq_order_list, null);
            _ListView.setAdapter(_AdapterList.get(i));
            listview.add(_ListView);
        }
        PagerViewAdapter mPagerViewAdapter = new PagerViewAdapter(listview);
        pager.setAdapter(mPagerViewAdapter);
        pager.addOnPageChangeListener(pageChangeListener);
        pager.setCurrentItem(0);
        // setIndex only recolours subtitles, so it can run before _LineIndex is assigned below.
        setIndex(0);
        _LineIndex = (IndexLineView) findViewById(R.id.wq_order_index_line);
        _LineIndex.setAllCount(_AdapterList.size());
        _LineIndex.setLineColor(getResources().getColor(R.color.text_red_color));
        _LineIndex.setLineWidth(getResources().getDimension(R.dimen.wq_order_line_width));
        _LineIndex.setIndex(0, 0);
        findViewById(R.id.wq_order_sub_title_1).setOnClickListener(clickListener);
        findViewById(R.id.wq_order_sub_title_3).setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        // Both lists are requested on every resume, but loadIndex returns early for a list that
        // already has entries. A list is fetched again only while it is still empty, for example
        // after a failed response.
        loadIndex(0);
        loadIndex(1);
        super.onResume();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wq_order_sub_title_1:
                    toPageCurrentItem(0);
                    break;
                case R.id.wq_order_sub_title_3:
                    toPageCurrentItem(1);
                    break;
            }
        }
    };

    /**
     * Moves the highlight and underline straight to the page with offset 0, then switches the
     * pager.
     */
    private void toPageCurrentItem(int page) {
        setIndex(page);
        _LineIndex.setIndex(page, 0);
        pager.setCurrentItem(page);
    }

    /**
     * Colours the TextView children of the subtitles group by child position: red for the child
     * whose index equals page, the normal text colour for the others. Non-TextView children still
     * count toward the index.
     */
    private void setIndex(int page) {
        ViewGroup group = (ViewGroup) findViewById(R.id.subtitles);
        final int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View item = group.getChildAt(i);
            if (item instanceof TextView) {
                if (i == page) {
                    ((TextView) item).setTextColor(getResources().getColor(R.color.text_red_color));
                } else {
                    ((TextView) item).setTextColor(getResources().getColor(R.color.textcolor));
                }
            }
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int index) {
            setIndex(index);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Passes the position and the fractional offset to the underline so it slides during a
            // swipe. Halfway from page 0 to page 1 gives (0, 0.5).
            _LineIndex.setIndex(position, positionOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Posts the request for the given page with a userId parameter, and only when that page's list
     * is empty. An index other than 0 or 1 sends nothing.
     */
    private void loadIndex(int index) {
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", UserInfo.getInstance().getPkId()));
        switch (index) {
            case 0:
                if (_UserList.size() > 0) {
                    return;
                } else {
                    HttpHandler.httpPost("https://nginx.app.example/weiquan/getOnlineUserList", params, handler, HANDLER_CODE_Login);
                }
                break;
            case 1:
                if (_SurpriseUsers.size() > 0) {
                    return;
                } else {
                    HttpHandler.httpPost("https://nginx.app.example/weiquan/getSignInRankList", params, handler, HANDLER_CODE_Today_Activity);
                }
                break;
        }
    }

    @Override
    protected void setMessage(android.os.Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_Today_Activity:
                setTodayActive(msg.obj.toString());
                break;
            case HANDLER_CODE_Login:
                setLoginActive(msg.obj.toString());
                break;
        }
    }

    /**
     * On success, replaces page 1's entries with one TodaySignInUser per array element. On failure
     * the old entries stay. The adapter is notified either way.
     */
    private void setTodayActive(String request) {
        HttpResultArray result = new HttpResultArray(request);
        if (result.isOK) {
            _SurpriseUsers.clear();
            int length = result.JsonBody.length();
            for (int i = 0; i < length; i++) {
                _SurpriseUsers.add(new TodaySignInUser(result.JsonBody.optJSONObject(i)));
            }
        }
        _AdapterList.get(1).notifyDataSetChanged();
    }

    /**
     * On success, the users array inside the response object becomes TodaySinaUser rows that
     * replace page 0's entries. The adapter is notified even when the response failed.
     */
    private void setLoginActive(String request) {
        HttpResult result = new HttpResult(request);
        if (result.isOK) {
            getBehild(result.JsonBody);
            _UserList.clear();
            JSONArray array = result.JsonBody.optJSONArray("users");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                TodaySinaUser user = new TodaySinaUser(array.optJSONObject(i));
                _UserList.add(user);
            }
        }
        _AdapterList.get(0).notifyDataSetChanged();
    }

    /**
     * Joins the sign-in count, award amount and online count into one text. With 12, 50 and 300 it
     * gives 12人签到赢取50天币,在线人数300人. Missing keys become empty strings.
     */
    private String getBehild(final JSONObject result) {
        String curOnlineUserNum = result.optString("curOnlineUserNum");
        String signInAwardTianBiNum = result.optString("signInAwardTianBiNum");
        String todaySignInNum = result.optString("todaySignInNum");
        return todaySignInNum + "人签到赢取" + signInAwardTianBiNum + "天币,在线人数" + curOnlineUserNum + "人";
    }

    /**
     * Renders one of the activity's RankUser lists. It reads the list live, so refills show up
     * after notifyDataSetChanged.
     */
    private class WQOrderAdapter extends BaseAdapter {
        private ArrayList<RankUser> onlineUsers;

        public WQOrderAdapter(ArrayList<RankUser> onlineUser) {
            onlineUsers = onlineUser;
        }

        @Override
        public int getCount() {
            return onlineUsers.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            // A recycled view is reused when given. The inflated layout's root must be a
            // RankListItemView for the cast, and that view binds the user at the position.
            if (convertView == null) {
                convertView = LayoutInflater.from(RankListActivity.this).inflate(R.layout.wq_order_list_item, null);
            }
            ((RankListItemView) convertView).setWQOnlineUser(onlineUsers.get(postion));
            return convertView;
        }
    }
}
