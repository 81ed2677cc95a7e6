/*
 * Shows another user's profile loaded from the server. onCreate reads the type and identifier
 * extras and posts one request: to the contact-info endpoint when showContact is set, otherwise to
 * the personal-info endpoint. The reply returns through setMessage and is stored in the data
 * field. setInfo then fills the header and power panel and asks the app's JS layer for index
 * values, whose reply reaches setZhiShu through jsInterface to fill the index and relation rows.
 * The settings and chat buttons do nothing until data holds a successful reply, and the header and
 * status-bar colour follows the user's energy level.
 */
package cn.galvalix.ziwei.personinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.ui.ExpandRelative;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherUserDetailActivity extends BaseFullActivity {


    /**
     * Values for the TYPE extra, which is sent on to the server as the type parameter; toUserInfo
     * uses USER_TYPE_INAPP.
     */
    public static final String USER_TYPE_LOCAL = "LOCAL";
    public static final String USER_TYPE_INAPP = "INAPP";
    public static final String USER_TYPE_HePan = "HePan";
    /**
     * Intent extra keys; IDENTIFIER is also the key under which toChatView hands the user id to
     * ChatActivity.
     */
    public static final String TYPE = "type";
    public static final String IDENTIFIER = "Identifier";
    public static final String IS_TO_PAIPANG = "PaiPan";

    /**
     * One what-code serves both requests, so setMessage handles a contact-info reply and a
     * personal-info reply the same way.
     */
    private static final int HANDLER_CODE_Info = 1;
    /**
     * Both defaults are replaced in getIntentData by the extras, which come back null when the
     * starting intent lacks them.
     */
    private String mType = USER_TYPE_INAPP;
    private String mIdentifier = "873628";
    private boolean showContact = false;
    /**
     * Null until a reply with isOK arrives; setInfo and everything it calls read it without null
     * checks, so they run only after setOtherUserInfo assigns it.
     */
    public UserInfoData data = null;
    /**
     * Ignores the callback code and forwards the JS result text to setZhiShu.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int arg1, String result) {
            setZhiShu(result);
        }
    };
    private ExpandRelative erPostivePower;
    /**
     * Created in setBaseInfo and released in onDestroy.
     */
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_detail);
        // Only starts the request; setBaseInfo later tints iv_mine_top, so initViewX must have run
        // before the reply is handled.
        getIntentData();
        setClick(R.id.setting);
        setClick(R.id.userinfo_add_friend);
        initViewX();
    }

    private int titleBarColor;
    ImageView iv_mine_top;

    private void initViewX(){
        titleBarColor = getActivity().getResources().getColor(R.color.power_color_strong);
        iv_mine_top = (ImageView) findViewById(R.id.iv_mine_top);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra(TYPE);
        mIdentifier = intent.getStringExtra(IDENTIFIER);
        showContact = intent.getBooleanExtra("showContact", false);
        // With showContact the identifier is sent as contactId to the contact endpoint; otherwise
        // it is sent with the type to the personal-info endpoint. Both requests carry the
        // signed-in user's pk id as userId.
        if(showContact)
            getContactInfo(UserInfo.getInstance().getPkId(), mType,mIdentifier);
        else
            getPersonalInfo(UserInfo.getInstance().getPkId(), mType, mIdentifier);
    }

    @Override
    protected void onClickInActivity(int id) {
        super.onClickInActivity(id);
        switch (id) {
            case R.id.setting:
                toSettingView();
                break;
            case R.id.userinfo_add_friend:
                toChatView();
                break;
            default:
                break;
        }
    }

    private void toSettingView() {
        if (data == null)
            return;
        Bundle args = new Bundle();
        // The loaded profile is passed whole as a Serializable extra, and PersonSettingActivity
        // reads it back under the same USER_INFO key.
        args.putSerializable(PersonSettingActivity.USER_INFO, data);
        mkStartActivity(PersonSettingActivity.class, false, args);
    }

    /**
     * Uses data loaded from the server; a tap before the response arrives, or after one that is not
     * OK, finds data still null and is ignored, as is the same tap on setting.
     */
    private void toChatView() {
        if (data == null)
            return;
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("ChatFrom", ChatActivity.ChatFrom_UserInfo);
        // Sends the numeric user id from the reply as decimal text, not the identifier this screen
        // was opened with.
        intent.putExtra(IDENTIFIER, Long.toString(data.getUserId()));
        startActivity(intent);
    }

    private void getPersonalInfo(String userId, String type, String identifier) {
        showWaitDialog();
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair(TYPE, type));
        params.add(new BasicNameValuePair("identifier", identifier));
        HttpHandler.httpPost("https://nginx.astro.example/user/getPersonalInfo", params, handler, HANDLER_CODE_Info);
    }

    private void getContactInfo(String userId, String type, String contactId) {
        showWaitDialog();
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("contactId", contactId));
        HttpHandler.httpPost("https://nginx.astro.example/hepan/getContactInfo", params, handler, HANDLER_CODE_Info);
    }

    @Override
    protected void setMessage(Message msg) {
        // The wait dialog opened by either request is closed for every message, before the
        // what-code is checked.
        dismissWaitDialog();
        switch (msg.what) {
            case HANDLER_CODE_Info:
                setOtherUserInfo(msg.obj.toString());
                break;
            default:
                break;
        }
    }

    private void setOtherUserInfo(String httpResult) {
        HttpResult rollBack = new HttpResult(httpResult);
        // A reply that is not OK leaves data and every view unchanged.
        if (rollBack.isOK) {
            data = new UserInfoData(rollBack.JsonBody);
            setInfo();
        }
    }

    private void setInfo() {
        // Base fields and the power panel come straight from data; loadZhiShu is asynchronous and
        // fills the remaining rows later through jsInterface.
        setBaseInfo();
        setExpandInfo();
        loadZhiShu();
    }

    private void setExpandInfo() {
        erPostivePower = (ExpandRelative) findViewById(R.id.expand_power);
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder(), data.getPostivePower());
    }

    public void loadZhiShu() {
        // data.getZiWeiForJS() is placed inside a quoted JS string argument, so its value must not
        // break that quoting. The ziwei relation compares with the user's birth, which the page must hold first.
        MainApplication.getInstance().saveInfoToJS();
        // The JS result is returned to jsInterface, whose callback passes it to setZhiShu.
        MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Mine_ZhiShu, "PersonalInfoPage.getData(\"" + data.getZiWeiForJS() + "\")", jsInterface);
    }
    private void setZhiShu(String result) {
        try {
            JSONObject allJson = new JSONObject(result);
            // The result is read as an object holding an indexes array of name and index pairs
            // plus a ziWeiRelation string; without indexes the method returns before the relation
            // rows are set.
            JSONArray indexs = allJson.optJSONArray("indexes");
            if (indexs == null)
                return;
            for (int i = 0; i < indexs.length(); i++) {
                JSONObject json = indexs.optJSONObject(i);
                // A non-object entry is skipped, but i still advances, so that row keeps its
                // layout content and later entries stay on their own rows.
                if (json == null)
                    continue;
                String name = json.optString("name");
                int index = json.optInt("index");
                // index rows and index icons are consecutive resource ids
                ExpandRelative erZhiShu = (ExpandRelative) findViewById(R.id.py1 + i);
                // index picks a drawable by offset from ic_negative_num: index 0 shows
                // ic_negative_num itself and index 3 shows the id three after it. A missing index
                // reads as 0.
                erZhiShu.setZhiShu(name + ":  ", index + R.drawable.ic_negative_num);
            }

            ExpandRelative erZiWei = (ExpandRelative) findViewById(R.id.expand_ziwei);
            // optString gives an empty string instead of throwing when the key is absent, so the
            // row then shows only its title.
            String ziWeiRelation = allJson.optString("ziWeiRelation");
            erZiWei.setTitleAndString(new SpannableStringBuilder("紫微关系:  "), new SpannableStringBuilder(ziWeiRelation));
            erZiWei.setHasNext(false);
            ExpandRelative erWuXing = (ExpandRelative) findViewById(R.id.expand_wuxing);
            // Unlike the ziwei row, the wuxing text comes from the server reply held in data, not
            // from the JS result.
            String wuXingRelation = data.getWuXingRelation();
            erWuXing.setTitleAndString(new SpannableStringBuilder("五行关系:  "), new SpannableStringBuilder(wuXingRelation));
            erWuXing.setHasNext(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setBaseInfo() {
        ImageView iv = (ImageView) findViewById(R.id.user_icon);
        ImageView iconSex = (ImageView) findViewById(R.id.icon);
        ImageLoader.getInstance().displayImage(data.getCavatar(), iv, MainApplication.getInstance().optionsRoundPic);
        TextView tvPower = (TextView) findViewById(R.id.user_power);
        tvPower.setText("今日: " + Tools.getPowerStrByLevelNoNewLine(data.getEnergy()));
        TextView mineTitle = (TextView) findViewById(R.id.tv_mine_title);
        mineTitle.setText(data.getName());

        TextView tvName = (TextView) findViewById(R.id.user_name);
        tvName.setText(data.getName());
        if (data.isMale) {
            iconSex.setBackgroundResource(R.drawable.icon_boy);
        } else {
            iconSex.setBackgroundResource(R.drawable.icon_girl);
        }
        TextView tvZhuXing = (TextView) findViewById(R.id.tv_zhuxing);
        tvZhuXing.setText(data.getZhuXing());
        TextView tv_wei_id = (TextView) findViewById(R.id.tv_wei_id);
        tv_wei_id.setText(data.getWeiId(this));

        TextView mineXingzuo = (TextView) findViewById(R.id.tv_mine_xingzuo);
        mineXingzuo.setText(data.getHoroscope());


        TextView mineAge = (TextView) findViewById(R.id.tv_mine_age);
        // Concatenation turns the value into text, so setText does not treat an int as a string
        // resource id.
        mineAge.setText(data.getAge() + "");
        // Energy picks one colour resource for both the header tint and the status bar. 9 or more
        // is strong, 5 to 8 is medium, and anything lower, including negatives, is weak; for
        // example, energy 7 gives power_color_medium.
        int powerLevel = data.getEnergy();
        if (powerLevel >= 9) {
            iv_mine_top.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.power_color_strong), PorterDuff.Mode.XOR);
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.power_color_strong)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else if (powerLevel >= 5 && powerLevel < 9) {
            iv_mine_top.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.power_color_medium), PorterDuff.Mode.XOR);
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.power_color_medium)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        } else {
            iv_mine_top.getBackground().setColorFilter(getActivity().getResources().getColor(R.color.power_color_weak), PorterDuff.Mode.XOR);
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.fitsSystemWindows(true)
                    .statusBarColor(R.color.power_color_weak)
                    .statusBarDarkFont(true, 0.2f)
                    .init();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no reply was ever displayed, since only setBaseInfo creates the bar.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 查看他人信息
     */
    public static void toUserInfo(Activity activity, String identifier ) {
        // Starts this screen for an in-app user; showContact is not set, so the personal-info
        // request is used.
        Intent intent = new Intent(activity, OtherUserDetailActivity.class);
        intent.putExtra(TYPE, USER_TYPE_INAPP);
        intent.putExtra(IDENTIFIER, identifier);
        activity.startActivity(intent);
    }

}
