/*
 * Drives the master-message entry card on the home screen. initData parses a JSON array into
 * DaShiJiXu entries and hides the card when there is nothing to show. Otherwise it fills the
 * avatar, name and content from the first entry. Tapping the card opens DaShiJiYuActivity with no
 * extras.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大师寄语入口，展示第一位大师的信息，点击进入大师寄语页面
 */
public class DaShiJiYuView {
    /**
     * Static and public, so its contents are shared by every instance and remain after this view
     * is gone. initData clears it before refilling.
     */
    public  static ArrayList<DaShiJiXu> daShiJiXus = new ArrayList<DaShiJiXu>();
    private Activity mActivity;
    private View mView;
    private static class DaShiJiXu {
        /**
         * 大师头像
         */
        public String avatar;
        /**
         * 大师昵称
         */
        public String name;
        /**
         * 大师简介title
         */
        public String title;
        /**
         * 大师详情title
         */
        public String subtitle;
        /**
         * 大师简介
         */
        public String content;

        /**
         * optString yields an empty string for a missing key, so absent fields become empty rather
         * than null.
         */
        private DaShiJiXu(JSONObject json) {
            avatar = json.optString("avatar");
            name = json.optString("name");
            title = json.optString("title");
            subtitle = json.optString("subtitle");
            content = json.optString("content");
        }
    }
    public DaShiJiYuView(Activity activity, View view) {
        mActivity = activity;
        mView = view;
        mView.setOnClickListener(onClickListener);
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mActivity, DaShiJiYuActivity.class);
            mActivity.startActivity(intent);
        }
    };
    public void initData(JSONArray datas) {
        if (datas == null) {
            mView.setVisibility(View.GONE);
            return;
        }
        // Null and empty input both hide the card and return before the list is cleared, so
        // entries from an earlier call stay in the static list.
        if (datas.length() == 0) {
            mView.setVisibility(View.GONE);
            return;
        }
        mView.setVisibility(View.VISIBLE);
        daShiJiXus.clear();
        for (int i = 0, size = datas.length(); i < size; i++) {
            daShiJiXus.add(new DaShiJiXu(datas.optJSONObject(i)));
        }
        initViewData();
    }
    private void initViewData() {
        ImageView headIv = (ImageView) mView.findViewById(R.id.dashi_icon);
        TextView titleTv = (TextView) mView.findViewById(R.id.dashi_title);
        TextView textTV = (TextView) mView.findViewById(R.id.dashi_text);
        // Only index 0 is displayed. initData guarantees at least one entry before calling this.
        DaShiJiXu daShiJiXu = daShiJiXus.get(0);
        AppData.displayDownloadImageRound(daShiJiXu.avatar, headIv);
        titleTv.setText(daShiJiXu.name);
        textTV.setText(daShiJiXu.content);
    }

}
