/*
 * Binds a sign-in card inside the given view. setData reads the signed flag, the day limit, the
 * streak and a list of user avatars from JSON, then calls updateSignData to draw the progress bar,
 * the day counter and the button state, and fills up to five avatar slots. isSign and continuedays
 * are public, so other code can change them and call updateSignData to redraw without new JSON.
 * Widget lookups run in the constructor and again in each setData call.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeSignView {
    private Activity mActivity;
    private View mView;
    /**
     * Set to true only when the JSON "signed" value is exactly "Y"; any other value, including a
     * missing key, leaves it false.
     */
    public boolean isSign = false;

    private ProgressBar pb_sign;
    private TextView tv_sign;   //加持按钮
    ImageView iv_sign1, iv_sign2, iv_sign3, iv_sign4, iv_sign5;
    TextView tv_sign_number;

    public int continuedays;        //已加持天数
    /**
     * Also used as the progress bar maximum in updateSignData.
     */
    int dayNums;                    //签到天数上限

    private List<UserInfoObject> userInfoObjects = new ArrayList<>();

    /**
     * The view passed in must already contain the pb_sign, tv_sign, iv_sign1 to iv_sign5 and
     * tv_sign_number ids, because initView looks them up here.
     */
    public HomeSignView(Activity activity, View view) {
        mActivity = activity;
        mView = view;
        initView();
    }

    private void initView() {
        pb_sign = (ProgressBar) mView.findViewById(R.id.pb_sign);
        tv_sign = (TextView) mView.findViewById(R.id.tv_sign);
        iv_sign1 = (ImageView) mView.findViewById(R.id.iv_sign1);
        iv_sign2 = (ImageView) mView.findViewById(R.id.iv_sign2);
        iv_sign3 = (ImageView) mView.findViewById(R.id.iv_sign3);
        iv_sign4 = (ImageView) mView.findViewById(R.id.iv_sign4);
        iv_sign5 = (ImageView) mView.findViewById(R.id.iv_sign5);
        tv_sign_number = (TextView) mView.findViewById(R.id.tv_sign_number);
    }

    public void setData(JSONObject jsonObject) {
        // optString returns an empty string for a missing key, so the later equals call is never
        // made on null.
        String signed = jsonObject.optString("signed");  //	是否已签到(Y-已签到)
        dayNums = jsonObject.optInt("dayNums");       //	签到天数上限
        continuedays = jsonObject.optInt("continuedays");    //已签到天数
        // The payload must carry a "users" array; optJSONArray returns null otherwise, and the
        // length call on the next line would then throw.
        JSONArray usersArray = jsonObject.optJSONArray("users");//头像集合
        int size = usersArray.length();
        userInfoObjects.clear();
        for (int i = 0; i < size; i++) {
            // The list is cleared first, so calling this again replaces the earlier users with the
            // new ones.
            userInfoObjects.add(new UserInfoObject(usersArray.optJSONObject(i)));
        }

        initView();
        if (signed.equals("Y")) {
            isSign = true;
        } else {
            isSign = false;
        }

        // Runs after isSign is set, so the button style and text match the status just read.
        updateSignData();

        // Only indexes 0 to 4 match a branch, so users after the fifth are ignored. Slots beyond
        // the current user count are not touched and keep the visibility and image they had
        // before.
        for (int i = 0; i < userInfoObjects.size(); i++) {
            if (i == 0) {
                iv_sign1.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), iv_sign1);
            }
            if (i == 1) {
                iv_sign2.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), iv_sign2);
            }
            if (i == 2) {
                iv_sign3.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), iv_sign3);
            }
            if (i == 3) {
                iv_sign4.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), iv_sign4);
            }
            if (i == 4) {
                iv_sign5.setVisibility(View.VISIBLE);
                AppData.displayDownloadImageRound(userInfoObjects.get(i).getAvatar(), iv_sign5);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateSignData() {
        // Example: dayNums 7 and continuedays 3 give a bar at 3 of 7 and the text "第3/7天".
        // ProgressBar clamps progress to its max, so continuedays 9 with dayNums 7 fills the bar
        // while the text still shows the raw "第9/7天".
        pb_sign.setMax(dayNums);
        pb_sign.setProgress(continuedays);
        tv_sign_number.setText("第" + continuedays + "/" + dayNums+"天");
        if (isSign) {
            tv_sign.setBackgroundResource(R.drawable.bg_energy_medium);
            tv_sign.setText("已加持");

        } else {
            tv_sign.setBackgroundResource(R.drawable.bg_energy_weak);
            tv_sign.setText("点击加持");

        }
    }
}
