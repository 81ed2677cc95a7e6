/*
 * Binds a card inside the given view. setData fills a participant-count line, up to five avatars
 * and a price line chosen by diamond VIP status, and attaches two click handlers: one opens a list
 * screen, the other a web page through QifuHtmlActivity. Widgets are looked up only inside
 * setData, so drawing and clicks work only after setData has been called with non-null JSON. In
 * both handlers, one fixed account id is routed to HomeTools.toDiffActivity with "DLTC" instead of
 * the usual target.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.weigong.activity.WGZiYaoYinYuanActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeZiYaoView {

    private Activity mActivity;
    private View mView;

    private TextView tv_look;   //查看按钮
    private TextView et_go_yao;
    ImageView iv_yao1, iv_yao2, iv_yao3, iv_yao4, iv_yao5;
    /**
     * The initializer copies the iv_yao fields while they are still null. initView later writes
     * the found views into the array slots directly and never assigns the iv_yao fields, so only
     * the array holds the avatar views.
     */
    private ImageView[] imageViews = new ImageView[]{iv_yao1, iv_yao2, iv_yao3, iv_yao4, iv_yao5};
    private TextView tv_yao_num;  // xxx人正在遥，您也快去试一试。
    private TextView tv_tianbi;   //去遥一下扣xx田币

    /**
     * Kept as the raw string from the JSON and placed into the count text exactly as received.
     */
    private String size;//遥的总人数
    private List<UserInfoObject> userInfoObjects = new ArrayList<>();

    /**
     * Widget lookup is deferred to setData, so every widget field is null until setData runs.
     */
    public HomeZiYaoView(Activity activity,View view) {
        this.mActivity = activity;
        this.mView = view;
    }

    private void initView() {
        imageViews[0] = (ImageView) mView.findViewById(R.id.iv_yao1);
        imageViews[1] = (ImageView) mView.findViewById(R.id.iv_yao2);
        imageViews[2] = (ImageView) mView.findViewById(R.id.iv_yao3);
        imageViews[3] = (ImageView) mView.findViewById(R.id.iv_yao4);
        imageViews[4] = (ImageView) mView.findViewById(R.id.iv_yao5);
        tv_look = (TextView) mView.findViewById(R.id.tv_look);
        et_go_yao = (TextView) mView.findViewById(R.id.et_go_yao);
        tv_yao_num = (TextView) mView.findViewById(R.id.tv_yao_num);
        tv_tianbi = (TextView) mView.findViewById(R.id.tv_tianbi);

        // Runs on every setData call; setOnClickListener replaces any earlier listener, so
        // handlers do not pile up.
        initListener();
    }

    private void initListener() {
        tv_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToYaoList();
            }
        });

        et_go_yao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToYao();
            }
        });
    }

    /**
     * 遥列表
     */
    private void goToYaoList() {
        // Calling equals on the literal means a null pkId simply takes the else branch.
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            HomeTools.toDiffActivity(mActivity, "DLTC", null);
        } else {
            // TYPE_ZiYao is passed under the key "WGZiYaoYinYuanActivity" so the opened screen
            // knows which list type to show.
            Intent intent = new Intent(mActivity, WGZiYaoYinYuanActivity.class);
            // The extra key is the activity's own class name, and the value is read by that
            // activity.
            intent.putExtra("WGZiYaoYinYuanActivity", WGZiYaoYinYuanActivity.TYPE_ZiYao);
            mActivity.startActivity(intent);
        }
    }

    /**
     * 去遥
     */
    private void goToYao() {
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            HomeTools.toDiffActivity(mActivity, "DLTC", null);
        } else {
            QifuHtmlActivity.toWebView(mActivity, "web-qifu/subPage/dailyYao.html?intoType=webIndex");
        }
    }

    @SuppressLint("SetTextI18n")
    public void setData(JSONObject yaoJs) {
        // A null payload leaves the card exactly as it was, with no lookups, text or listeners
        // applied.
        if (yaoJs != null) {
            size = yaoJs.optString("size");   // xxx人正在遥，您也快去试一试。
            JSONArray usersArray = yaoJs.optJSONArray("users");//头像集合
            // The payload must contain a "users" array; optJSONArray returns null otherwise, and
            // length would throw.
            int length = usersArray.length();
            userInfoObjects.clear();
            for (int i = 0; i < length; i++) {
                userInfoObjects.add(new UserInfoObject(usersArray.optJSONObject(i)));
            }
            initView();
            // Example: size "12" gives the prefix string, then "12", then the suffix string. A
            // missing "size" key gives an empty string, so only the prefix and suffix are joined.
            tv_yao_num.setText(mActivity.getResources().getString(R.string.home_yao_people_number_prefix) + size + mActivity.getResources().getString(R.string.home_yao_people_number_suffix));

            // The i < 5 bound matches the five-slot array, so a longer user list cannot index past
            // it. Slots past the user count keep their earlier state.
            for (int i = 0; i < userInfoObjects.size() && i < 5; i++) {
                imageViews[i].setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), imageViews[i]);
            }

            // Diamond VIP users see the free text; all other users see the cost text.
            if (UserInfo.getInstance().isDiamondVIP()) {
                tv_tianbi.setText(mActivity.getResources().getString(R.string.home_yao_free));
            } else {
                tv_tianbi.setText(mActivity.getResources().getString(R.string.home_yao_ten_money));
            }
        }
    }
}
