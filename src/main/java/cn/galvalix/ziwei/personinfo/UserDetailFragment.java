/*
 * Shows one person's profile and routes taps on its rows to other screens. Data arrives either by
 * `setInfo(UserInfoData)` or by `getInfo`, which posts a request whose reply comes back through
 * the handler into `setMessage`, then `setUserInf`, then `setInfo()`. `setInfo()` first maps the
 * relation string to `_UserType`, and every later fill step and the click handling branch on that
 * type and on the shared `data`. Index stars come from `data`, or from a JavaScript call whose
 * callback feeds `setZhiShu(String)`. Deleting a local contact goes from a confirm dialog to a
 * POST, and its reply returns through the same handler.
 */
package cn.galvalix.ziwei.personinfo;

import android.content.Intent;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.chat.ChatActivity;
import cn.galvalix.ziwei.hepan.HePanDetailActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.js.JSCallBackCode;
import cn.galvalix.ziwei.js.JSInterface;
import cn.galvalix.ziwei.mine.hisFate.HisFateActivity;
import cn.galvalix.ziwei.name.NameActivity;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.personinfo.edit.UserInfoEditActivity;
import cn.galvalix.ziwei.personinfo.powercalendar.UserPowerActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.ui.ExpandRelative;
import cn.galvalix.ziwei.ui.ObservableScrollView;
import cn.galvalix.ziwei.util.CPResourceUtil;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.PhotoImageDialog;
import cn.galvalix.ziwei.yinyuan.YinYuanQianActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailFragment extends BaseFragment {
    /**
     * Message codes passed with each POST so that `setMessage` can tell a profile reply from a
     * delete reply.
     */
    private static final int HANDLER_CODE_Info = 1;

    private static final int HANDLER_CODE_Delete = 2;

    /**
     * Relation types set by `setType`; 3, 4 and 5 are contacts stored locally, and no type uses
     * the value 7.
     */
    public static final int UserType_Mine = 1;
    public static final int UserType_Friend = 2;

    public static final int UserType_Location_Love = 3;

    public static final int UserType_Location_Child = 4;
    public static final int UserType_Location_Friend = 5;

    public static final int UserType_App = 6;

    public static final int UserType_Lover = 8;
    /**
     * Null until a reply has been parsed or `setInfo(UserInfoData)` is called; the click handler
     * and every fill step read it.
     */
    public UserInfoData data = null;

    /**
     * Stays `UserType_Mine` until `setType` sees a known relation code, and an unknown code keeps
     * the previous value.
     */
    private int _UserType = UserType_Mine;

    /**
     * Set by the host; `onClickInFragment` calls it without a null check when "more" is tapped on
     * a type that is not local.
     */
    public UserDetailFragmentListener _UserDetailListener;

    /**
     * Expandable rows looked up once in `initExpandRelative`; each `set...ZiWeiInfo` method fills
     * only the rows its type uses.
     */
    private ExpandRelative erWeiHao;
    private ExpandRelative erRongYu;
    private ExpandRelative erTianBi;
    private ExpandRelative erYunShi;
    private ExpandRelative erBaZiJiePan;
    private ExpandRelative erGeJuZhuXing;
    private ExpandRelative erPostivePower;
    private ExpandRelative erMingPan;
    private ExpandRelative erZiWeiRelation;
    private ExpandRelative erNengLiangRiLi;
    private ExpandRelative erYinYuanQian;
    private ExpandRelative erBirthday;
    private ExpandRelative erBaoBaoName;

    /**
     * Returns the current profile, which is null before any data has been applied.
     */
    public UserInfoData getUserInfoData() {
        return data;
    }

    /**
     * The scroll view is wired before the rows; neither step reads `data`, so this can run before
     * any reply arrives.
     */
    @Override
    protected void initView() {
        initScrollView();
        initExpandRelative();
    }

    /**
     * Row fields are looked up here, while the `setClick` calls below register taps that are
     * handled by id in `onClickInFragment`.
     */
    private void initExpandRelative() {
        erWeiHao = (ExpandRelative) mAllView.findViewById(R.id.expand_weihao);
        erRongYu = (ExpandRelative) mAllView.findViewById(R.id.expand_2);
        erBirthday = (ExpandRelative) mAllView.findViewById(R.id.expand_birthday);
        erTianBi = (ExpandRelative) mAllView.findViewById(R.id.expand_3);
        erYunShi = (ExpandRelative) mAllView.findViewById(R.id.expand_ta_yunshi);
        erBaZiJiePan = (ExpandRelative) mAllView.findViewById(R.id.expand_jiepan);
        erGeJuZhuXing = (ExpandRelative) mAllView.findViewById(R.id.expand_6);
        erPostivePower = (ExpandRelative) mAllView.findViewById(R.id.expand_power);
        erMingPan = (ExpandRelative) mAllView.findViewById(R.id.expand_mingpan);
        erZiWeiRelation = (ExpandRelative) mAllView.findViewById(R.id.expand_8);

        erNengLiangRiLi = (ExpandRelative) mAllView.findViewById(R.id.expand_power_cal);
        erYinYuanQian = (ExpandRelative) mAllView.findViewById(R.id.expand_yinyuanqian);
        erBaoBaoName = (ExpandRelative) mAllView.findViewById(R.id.expand_baobao_name);
        // `mate_hepan`, `userinfo_add_friend`, `user_head` and `more` are registered for clicks
        // but are not kept as row fields.
        setClick(R.id.expand_birthday);
        setClick(R.id.mate_hepan);
        setClick(R.id.expand_weihao);
        setClick(R.id.expand_ta_yunshi);
        setClick(R.id.expand_jiepan);
        setClick(R.id.expand_mingpan);
        setClick(R.id.expand_power_cal);
        setClick(R.id.expand_yinyuanqian);
        setClick(R.id.userinfo_add_friend);
        setClick(R.id.user_head);
        setClick(R.id.more);
        setClick(R.id.expand_baobao_name);
    }

    /**
     * Builds at most one Intent per tap and starts it after the switch, so cases that start their
     * own screen leave `intent` null.
     */
    @Override
    protected void onClickInFragment(int id) {
        // data stays null until a reply has been applied; every row but the baby-name one reads it.
        if (data == null && id != R.id.expand_baobao_name) {
            return;
        }
        Intent intent = null;
        switch (id) {
            case R.id.userinfo_add_friend: {
                toChatView();
            }
            break;
            // For a remote contact this case builds nothing, so the tap does nothing even though
            // the row is shown.
            case R.id.expand_birthday: {
                // only locally stored contacts can be edited
                if (data.isLocal()) {
                    intent = new Intent(getActivity(), UserInfoEditActivity.class);
                    intent.putExtra("UserInfoEditActivity", data);
                }
            }
            break;
            // Local contacts get a delete confirmation, while other types hand `data` to the host
            // listener; this matches the "删除"/"设置" label chosen in `setBaseInfo`.
            case R.id.more: {

                if (_UserType == UserDetailFragment.UserType_Location_Child || _UserType == UserDetailFragment.UserType_Location_Love || _UserType == UserDetailFragment.UserType_Location_Friend) {
                    showDeleteDialog();
                } else {
                    _UserDetailListener.toSetting(data);
                }
            }
            break;
            case R.id.user_head: {
                showHeadView();
            }
            break;
            // `getHePanType` turns the current `_UserType` into the numeric type that is passed
            // on, for example 11 for a local child.
            case R.id.mate_hepan: {
                intent = new Intent(getActivity(), HePanDetailActivity.class);
                intent.putExtra("HePanContactId", data.getOriginalContactID());
                intent.putExtra("HePanType", getHePanType());
                intent.putExtra("HePanContactSex", data.isMale());
            }
            break;
            case R.id.expand_ta_yunshi: {
                intent = new Intent(getActivity(), HisFateActivity.class);
                intent.putExtra("ContactId", data.getOriginalContactID());
                intent.putExtra("ContactAvatr", data.getAvatar());
                intent.putExtra("ContactName", data.getName());
            }
            break;
            case R.id.expand_jiepan: {
                toJieHuo();
            }
            break;
            // The same `getJSForZiWei()` string is sent under both birthday keys.
            case R.id.expand_mingpan: {
                intent = new Intent(getActivity(), MingPanActivity.class);
                intent.putExtra("PaiPanContactID", data.getOriginalContactID());
                intent.putExtra("PaiPanIsMine", false);
                intent.putExtra("PaiPanJSBirthday", data.getJSForZiWei());
                intent.putExtra("PaiPanContactName", data.getName());
                intent.putExtra("PaiPanJSJianBirthday", data.getJSForZiWei());
                intent.putExtra("PaiPanTitle", data.getName() + "的命盘");
            }
            break;
            case R.id.expand_power_cal: {
                intent = new Intent(getActivity(), UserPowerActivity.class);
                // A lover is keyed by user id as a decimal string with type 1, while every other
                // type is keyed by the converted contact id with type 2.
                if (_UserType == UserType_Lover) {
                    intent.putExtra("UserPowerType", 1);
                    intent.putExtra("UserPowerType_Id", "" + data.getUserId());
                } else {
                    intent.putExtra("UserPowerType", 2);
                    intent.putExtra("UserPowerType_Id", data.getConvertedContactId());
                }
            }
            break;
            case R.id.expand_yinyuanqian: {
                intent = new Intent(getActivity(), YinYuanQianActivity.class);
                intent.putExtra("YinYuanContactId", data.getOriginalContactID());
            }
            break;
            case R.id.expand_baobao_name: {
                intent = new Intent(getActivity(), NameActivity.class);
            }
            break;
        }
        // Cases that only show a dialog or start their own activity leave `intent` null and skip
        // this.
        if (intent != null) {
            this.startActivity(intent);
        }
        // The base class is notified after this class has handled the tap, including the
        // null-`data` early return above.
        super.onClickInFragment(id);
    }

    /**
     * Only the confirm button triggers the delete, and cancelling leaves the contact untouched.
     */
    private void showDeleteDialog() {
        DialogView dialog = DialogView.createSureAndCancelDialog(getActivity(), getActivity().getResources().getString(R.string.tips), getActivity().getResources().getString(R.string.userinfo_delete_friend_tip), getActivity().getResources().getString(R.string.cancel), getActivity().getResources().getString(R.string.sure));
        dialog.show();
        // The listener is attached after `show()`, so it is in place only once the dialog is
        // already on screen.
        dialog.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                deleteFriend();
            }
        });
    }

    /**
     * Shows the global progress dialog, and the reply comes back with `HANDLER_CODE_Delete` to
     * `setMessage`, which closes its wait dialog first.
     */
    private void deleteFriend() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", data.getOriginalContactID() + ""));

        HttpHandler.httpPost("https://api.server.example//contact/deleteContact", params, handler, HANDLER_CODE_Delete);

    }

    /**
     * On success the shared `data` is flagged as deleted before the back press, so whoever still
     * holds this object can see the deletion.
     */
    private void setDeleteFriend(String result) {
        HttpResult re = new HttpResult(result);
        if (re.isOK) {
            data.setDelete(true);
            onFragmentBackPress();
            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), "删除失败，已经删除了", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The wait dialog is dismissed for every message before dispatch, and codes other than the two
     * known ones are then ignored.
     */
    @Override
    protected void setMessage(Message msg) {
        dismissWaitDialog();
        switch (msg.what) {
            case HANDLER_CODE_Info:
                setUserInf(msg.obj.toString());
                break;
            case HANDLER_CODE_Delete:
                setDeleteFriend(msg.obj.toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_detail_layout;
    }

    /**
     * The title starts fully transparent so that it matches scroll position 0 before the first
     * scroll event.
     */
    private void initScrollView() {
        RelativeLayout tTitle = (RelativeLayout) findViewById(R.id.title);
        tTitle.getBackground().setAlpha(0);
        ObservableScrollView tScrollView = (ObservableScrollView) findViewById(R.id.user_detail_scrollview);
        tScrollView.setScrollListener(scrollViewListener);
    }

    /**
     * The switch is binary rather than gradual: scrolling 1 pixel already gives alpha 255, red
     * text and the dark arrow, and only `t == 0` restores white.
     */
    private ObservableScrollView.ScrollViewListener scrollViewListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // title bar is transparent at the top and opaque once scrolled
            int value = 0;
            if (t != 0) {
                value = 255;
            }

            RelativeLayout tTitle = (RelativeLayout) findViewById(R.id.title);
            tTitle.getBackground().setAlpha(value);
            TextView more = (TextView) mAllView.findViewById(R.id.more);
            TextView back = (TextView) mAllView.findViewById(R.id.back);
            if (value == 255) {
                int color = getResources().getColor(R.color.text_red_color);
                more.setTextColor(color);
                back.setTextColor(color);
                back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_arrow_left), null, null, null);
            } else if (value == 0) {
                more.setTextColor(getResources().getColor(android.R.color.white));
                back.setTextColor(getResources().getColor(android.R.color.white));
                back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.com_white_back), null, null, null);
            }

        }
    };


    /**
     * `userRelation` must be non-null because `equals` is called on it; "se" maps to Mine, "s" to
     * App, "f" to Friend, "m" to Lover, and "lm"/"lc"/"lf" to the local types.
     */
    private void setType(String userRelation) {
        if (userRelation.equals("se")) {
            _UserType = UserType_Mine;
        } else if (userRelation.equals("lm")) {
            _UserType = UserType_Location_Love;
        } else if (userRelation.equals("lc")) {
            _UserType = UserType_Location_Child;
        } else if (userRelation.equals("lf")) {
            _UserType = UserType_Location_Friend;
        } else if (userRelation.equals("s")) {
            _UserType = UserType_App;
        } else if (userRelation.equals("f")) {
            _UserType = UserType_Friend;
        } else if (userRelation.equals("m")) {
            _UserType = UserType_Lover;
        }
    }

    /**
     * The static `UserDetalInfoActivity.isHePan` flag chooses the endpoint; both requests answer
     * with `HANDLER_CODE_Info`, so the reply is handled the same way.
     */
    public void getInfo(String official_id, String identifier, String contact_id) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        if (UserDetalInfoActivity.isHePan) {
            getHePanInfo(official_id, contact_id);
        } else {
            getPersonalInfo(official_id, identifier, contact_id);
        }
    }

    /**
     * `official_id` is not sent, because this request is keyed only by the contact id.
     */
    private void getHePanInfo(String official_id, String contact_id) {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", contact_id));
        HttpHandler.httpPost("https://api.server.example/hepan/getContactInfo", params, handler, HANDLER_CODE_Info);
    }

    /**
     * Parameters map as `userId`=`official_id`, `type`=`identifier` and `identifier`=`contact_id`.
     */
    private void getPersonalInfo(String official_id, String identifier, String contact_id) {
        showWaitDialog();
        // Starts from an empty list rather than `HttpHandler.getDefultParams()`, so none of the
        // default parameters used by the other requests are sent.
        List<BasicNameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("userId", official_id));
        params.add(new BasicNameValuePair("type", identifier));
        params.add(new BasicNameValuePair("identifier", contact_id));
        HttpHandler.httpPost("https://api.server.example/user/getPersonalInfo", params, handler, HANDLER_CODE_Info);
    }

    /**
     * On a failed result nothing changes, so `data` may stay null, clicks stay ignored and the
     * root view is not made visible by this path.
     */
    private void setUserInf(String str) {
        HttpResult basicInfo = new HttpResult(str);
        if (basicInfo.isOK) {
            data = new UserInfoData(basicInfo.JsonBody);
            setInfo();
        }

    }

    /**
     * Lets the host supply data without a request; it goes through the same fill path as a network
     * reply.
     */
    public void setInfo(UserInfoData data) {
        this.data = data;
        setInfo();
    }

    /**
     * `setType` must come first because every later step branches on `_UserType`, and the root is
     * shown only after all views are filled.
     */
    private void setInfo() {
        setType(data.getUserRelation());
        setBaseInfo();
        setExpandInfo();
        setPowerBG();
        showChatButton(!data.isLocal() && _UserType != UserType_Mine);
        setRongYu();
        setBottomHePan();
        mAllView.setVisibility(View.VISIBLE);
    }

    /**
     * Friend and App can fall back to the JavaScript index; the local types and Lover use only the
     * lists stored in `data`, and Mine shows no index stars.
     */
    private void setExpandInfo() {
        switch (_UserType) {
            case UserType_Mine:
                setMineZiWeiInfo();
                break;
            case UserType_Friend:
                setFriendZiWeiInfo();
                setZhiShu();
                // A friend whose reply carried no index names gets them computed through
                // JavaScript, and the callback fills the same indicator views.
                if (data.getZhiShuNames().size() == 0) {
                    loadZhiShu();
                }

                break;
            case UserType_Location_Love:
            case UserType_Lover:
                setMateZiWeiInfo();
                setZhiShu();
                break;
            case UserType_Location_Child:
                setChildZiWeiInfo();
                setZhiShu();
                break;
            case UserType_Location_Friend:
                setLocalFriendZiWeiInfo();
                setZhiShu();
                break;
            // App contacts always compute indexes through JavaScript, and that callback also fills
            // the "紫微关系" row.
            case UserType_App:
                setAppContactZiWeiInfo();
                loadZhiShu();
                break;
        }
    }

    /**
     * Safe to call before data arrives because it returns early; the result arrives later through
     * `jsInterface`.
     */
    public void loadZhiShu() {
        if (data == null) {
            return;
        }
        // For example, `getZiWeiForJS()` returning `abc` gives `PersonalInfoPage.getData("abc")`;
        // the value is inserted as is inside the quotes.
        String js = "PersonalInfoPage.getData(\"" + data.getZiWeiForJS() + "\")";
        MainApplication.getInstance().runJsFunction(JSCallBackCode.JS_CODE_Mine_ZhiShu, js, jsInterface);
    }

    /**
     * Routes the JavaScript result into `setZhiShu(String)` without checking the callback
     * identifier.
     */
    private JSInterface jsInterface = new JSInterface() {
        @Override
        public void callback(int identifier, String jsResult) {
            setZhiShu(jsResult);
        }
    };

    /**
     * Only the JSONObject constructor can throw here, because the `opt*` methods return defaults,
     * so malformed input leaves every view unchanged.
     */
    private void setZhiShu(String js) {
        try {
            JSONObject o = new JSONObject(js);
            JSONArray array = o.optJSONArray("indexes");
            // A reply without an "indexes" array also skips the "ziWeiRelation" row.
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String name = item.optString("name");
                    int value = item.optInt("index");
                    // This relies on indicator view ids and star drawable ids being consecutive:
                    // item 2 with index 3 uses view `indicator + 2` and drawable `indicator_full +
                    // 3`, and a missing "index" gives 0, which is `indicator_full` itself.
                    ExpandRelative er = (ExpandRelative) mAllView.findViewById(R.id.indicator + i);
                    er.setZhiShu(name, R.drawable.indicator_full + value);
                }
            }
            // The relation text is read for every type but is shown only for App contacts, whose
            // row was not filled elsewhere.
            String relation = o.optString("ziWeiRelation");
            if (_UserType == UserType_App) {
                erZiWeiRelation.setTitleAndString(new SpannableStringBuilder("紫微关系"), new SpannableStringBuilder(relation));
                erZiWeiRelation.setHasNext(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header from `data`, then picks the "more" label from the type already set by
     * `setType`.
     */
    private void setBaseInfo() {
        ImageView head = (ImageView) mAllView.findViewById(R.id.user_head);
        ImageLoader.getInstance().displayImage(data.getCavatar(), head, MainApplication.getInstance().optionsRoundPic);
        ImageView userPower = (ImageView) mAllView.findViewById(R.id.user_power);
        userPower.setImageResource(data.getEnergyDrawable());
        TextView userNameView = (TextView) mAllView.findViewById(R.id.user_name);
        userNameView.setText(data.getName());
        TextView powerView = (TextView) mAllView.findViewById(R.id.user_power_str);
        powerView.setText(data.getPowerAllTime());
        TextView ageView = (TextView) mAllView.findViewById(R.id.user_age);
        TextView cityView = (TextView) mAllView.findViewById(R.id.user_city);

        ageView.setText(data.getSexAndAge(getActivity()));
        cityView.setText(data.getDistanceAndLive());

        // Mine and App hide "more", so its click case is reachable only for the local types,
        // Friend and Lover.
        TextView moreView = (TextView) findViewById(R.id.more);
        if (_UserType == UserType_Location_Child || _UserType == UserType_Location_Friend || _UserType == UserType_Location_Love) {
            moreView.setText("删除");
        } else if (_UserType == UserType_Lover || _UserType == UserType_Friend) {
            moreView.setText("设置");
        } else {
            moreView.setVisibility(View.GONE);
        }

    }

    /**
     * Mine matches no case and keeps whatever image the layout defines, while App hides both the
     * image and the bottom strip.
     */
    private void setBottomHePan() {
        ImageView img = (ImageView) findViewById(R.id.mate_hepan);
        View view_bottom = findViewById(R.id.view_bottom);
        switch (_UserType) {
            case UserType_App:
                img.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                break;
            case UserType_Friend:
            case UserType_Location_Friend:
                img.setImageResource(R.drawable.hepan_friend);
                break;
            case UserType_Location_Child:
                img.setImageResource(R.drawable.hepan_baobao);
                break;
            case UserType_Location_Love:
            case UserType_Lover:
                img.setImageResource(R.drawable.hepan_airen);
                break;

        }
    }

    /**
     * The dialog receives both the `getCavatar()` image used in the header and the separate
     * `getAvatar()` value.
     */
    private void showHeadView() {
        new PhotoImageDialog().showImage(getActivity(), data.getCavatar(), data.getAvatar());
    }

    /**
     * The background is found by name, so energy 5 looks up drawable `p_5`, and it then fades in
     * from almost transparent to opaque over 2000 ms.
     */
    private void setPowerBG() {
        View power = mAllView.findViewById(R.id.user_power_bg);
        String drawableName = "p_" + data.getEnergy();
        int drawable = CPResourceUtil.getDrawableId(getActivity(), drawableName);
        power.setBackgroundResource(drawable);

        AlphaAnimation animation = new AlphaAnimation(0.01F, 1F);
        power.setVisibility(View.VISIBLE);
        animation.setDuration(2000);
        power.startAnimation(animation);
    }

    /**
     * A VIP icon of 0 or below leaves the layout's default image, while the second badge is always
     * set to the same fixed drawable.
     */
    private void setRongYu() {
        ImageView img = (ImageView) mAllView.findViewById(R.id.expand_2_vip);
        int viipIcon = data.getVipIcon();
        if (viipIcon > 0) {
            img.setImageResource(viipIcon);
        }
        ImageView img3 = (ImageView) mAllView.findViewById(R.id.expand_3_vip);
        img3.setImageResource(R.drawable.com_tiangonggongbi_small);
    }

    /**
     * Own profile: the "紫微格局" row is hidden entirely when `getGeJu()` returns null rather than
     * being shown empty.
     */
    private void setMineZiWeiInfo() {
        erWeiHao.setTitleAndString(new SpannableStringBuilder("微号"), data.getWeiId(getActivity()));
        erRongYu.setTitleAndString(new SpannableStringBuilder("荣誉"), data.getRongYu(getActivity()));

        erTianBi.setTitleAndString(new SpannableStringBuilder("天币"), data.getTianBi(getActivity()));
        erYunShi.setTitleAndString(new SpannableStringBuilder("命盘解盘"), data.getZhuXin());
        erBaZiJiePan.setTitleAndString(new SpannableStringBuilder("八字命盘"), data.getBaZi());
        erBirthday.setTitleAndString(new SpannableStringBuilder("同时出生"), new SpannableStringBuilder("同年同月同日同时小伙伴"));
        SpannableStringBuilder builder = data.getGeJu();
        if (builder == null) {
            erGeJuZhuXing.setVisibility(View.GONE);
        } else {
            erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder("紫微格局"), builder);
        }
        // `setPostiveEnegry` is the row's own method for the energy display and is used instead of
        // `setTitleAndString` for this row in every type.
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
        erPostivePower.setDrawLine(4);
    }

    /**
     * A remote partner shows the id and honor rows, while a local one shows the lunar birthday
     * with a next arrow, which the birthday click case opens for editing.
     */
    private void setMateZiWeiInfo() {
        if (!data.isLocal()) {
            erWeiHao.setTitleAndString(new SpannableStringBuilder("微号"), data.getWeiId(getActivity()));
            erRongYu.setTitleAndString(new SpannableStringBuilder("荣誉"), data.getRongYu(getActivity()));
        } else {
            erBirthday.setTitleAndString(new SpannableStringBuilder("出生时间"), new SpannableStringBuilder(data.getLunarBirthday()));
            erBirthday.setHasNext(true);
        }
        // The pronoun follows `isMale()`, so a female profile reads "她的运势".
        erYunShi.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的运势"), addPaiPanIcon("免费查看"));
        erBaZiJiePan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的解盘"), addPaiPanIcon("200+问题解密未来人生"));
        erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的主星"), data.getZhuXin());
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
        erMingPan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的命盘"), addPaiPanIcon("销冠APP权威排盘"));
        erMingPan.setHasNext(true);
        erNengLiangRiLi.setTitleAndString(new SpannableStringBuilder("能量日历"), new SpannableStringBuilder("每日合盘预测恩爱幸福管家"));
        erYinYuanQian.setTitleAndString(new SpannableStringBuilder("姻缘签"), new SpannableStringBuilder("姻缘合不合一签即知"));
    }

    /**
     * Prefixes the text with one placeholder character so that the icon span has a character to
     * replace; "免费查看" becomes "*免费查看" with the star drawn as the hepan icon.
     */
    private SpannableStringBuilder addPaiPanIcon(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder("*" + str);
        ImageSpan span = new ImageSpan(getActivity(), R.drawable.com_hepan_icon);

        // the leading "*" is replaced by the icon
        builder.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Names and values are read by the same index, so the values list must be at least as long as
     * the names list.
     */
    private void setZhiShu() {
        for (int i = 0; i < data.getZhiShuNames().size(); i++) {
            setZhiShuItem(data.getZhiShuNames().get(i), data.getZhiShuValues().get(i), i);
        }
    }

    /**
     * Local child: same rows as a local friend plus the energy calendar and the baby-name row, the
     * only click case that does not need `data`.
     */
    private void setChildZiWeiInfo() {
        erBirthday.setTitleAndString(new SpannableStringBuilder("出生时间"), new SpannableStringBuilder(data.getLunarBirthday()));
        erBirthday.setHasNext(true);
        erYunShi.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的运势"), addPaiPanIcon("免费查看"));
        erBaZiJiePan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的解盘"), addPaiPanIcon("200+问题解密未来人生"));
        erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的主星"), data.getZhuXin());
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
        erMingPan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的命盘"), addPaiPanIcon("销冠APP权威排盘"));
        erMingPan.setHasNext(true);
        erNengLiangRiLi.setTitleAndString(new SpannableStringBuilder("能量日历"), new SpannableStringBuilder("每天宝宝成长预测能量管家"));
        erBaoBaoName.setTitleAndString(new SpannableStringBuilder("宝宝起名"), new SpannableStringBuilder("专为宝宝定制好名字带来福气"));
    }

    /**
     * Local friend: birthday, fortune, reading, main star, energy and chart rows, with no energy
     * calendar or marriage rows.
     */
    private void setLocalFriendZiWeiInfo() {
        erBirthday.setTitleAndString(new SpannableStringBuilder("出生时间"), new SpannableStringBuilder(data.getLunarBirthday()));
        erBirthday.setHasNext(true);
        erYunShi.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的运势"), addPaiPanIcon("免费查看"));
        erBaZiJiePan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的解盘"), addPaiPanIcon("200+问题解密未来人生"));
        erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的主星"), data.getZhuXin());
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
        erMingPan.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的命盘"), addPaiPanIcon("销冠APP权威排盘"));
        erMingPan.setHasNext(true);
    }

    /**
     * Remote friend: no birthday row is filled here, so the birthday click case also does nothing,
     * because the contact is not local.
     */
    private void setFriendZiWeiInfo() {
        erWeiHao.setTitleAndString(new SpannableStringBuilder("微号"), data.getWeiId(getActivity()));
        erRongYu.setTitleAndString(new SpannableStringBuilder("荣誉"), data.getRongYu(getActivity()));
        erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder((data.isMale() ? "他" : "她") + "的主星"), data.getZhuXin());
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
    }

    /**
     * App contact: the chart row is reused to show the five-elements relation, and the Zi Wei
     * relation row is filled later by the JavaScript callback.
     */
    private void setAppContactZiWeiInfo() {
        erWeiHao.setTitleAndString(new SpannableStringBuilder("微号"), data.getWeiId(getActivity()));
        erRongYu.setTitleAndString(new SpannableStringBuilder("荣誉"), data.getRongYu(getActivity()));
        SpannableStringBuilder builder = data.getGeJu();
        if (builder == null) {
            erGeJuZhuXing.setVisibility(View.GONE);
        } else {
            erGeJuZhuXing.setTitleAndString(new SpannableStringBuilder("紫微格局"), builder);
        }
        erPostivePower.setPostiveEnegry(new SpannableStringBuilder("正能量"), data.getPostivePower());
        // The row `erMingPan` keeps its `expand_mingpan` id, so tapping it still opens the chart
        // screen.
        erMingPan.setTitleAndString(new SpannableStringBuilder("五行关系"), data.getWuXing());
    }

    /**
     * Index 0 with 4 stars targets view `indicator + 0` and drawable `indicator_full + 4`; indexes
     * with no matching view are skipped.
     */
    private void setZhiShuItem(String title, int stars, int index) {
        ExpandRelative r = (ExpandRelative) mAllView.findViewById(R.id.indicator + index);
        if (r != null) {
            r.setZhiShu(title, stars + R.drawable.indicator_full);
        }
    }

    /**
     * `setInfo` passes true only for contacts that are not local and not Mine.
     */
    private void showChatButton(boolean isShow) {
        TextView btn = (TextView) mAllView.findViewById(R.id.userinfo_add_friend);
        btn.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts its own activity, which is why its click case leaves `intent` null.
     */
    private void toJieHuo() {
        Intent intent = new Intent(getActivity(), JieHuoActivity.class);
        intent.putExtra("JieHuoUserID", data.getOriginalContactID());
        this.startActivity(intent);
    }

    /**
     * The chat screen is keyed by the numeric user id converted to a decimal string, for example
     * 42 becomes "42".
     */
    private void toChatView() {
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra(
                "ChatFrom", ChatActivity.ChatFrom_UserInfo);
        intent.putExtra("Identifier", Long.toString(data.getUserId()));
        startActivity(intent);
    }

    /**
     * Friend and local friend give 10, local child gives 11, and every other type, including Mine
     * and App, gives 9.
     */
    private int getHePanType() {
        if (_UserType == UserType_Friend || _UserType == UserType_Location_Friend) {
            return 10;
        } else if (_UserType == UserType_Location_Child) {
            return 11;
        } else if (_UserType == UserType_Location_Love || _UserType == UserType_Lover) {
            return 9;
        } else {
            return 9;
        }
    }

    /**
     * Implemented by the host to open settings for a profile that is not local; it receives the
     * current `data`.
     */
    public interface UserDetailFragmentListener {
        void toSetting(UserInfoData data);
    }
}
