/*
 * Hosts the five tabs and keeps their looks in step. Every tab change goes through
 * onClickListener, which hides all fragments, resets every icon and then shows one tab; this holds
 * whether the change comes from a tap, the launch, a JieMingIntoEvent or an activity result.
 * onCreate starts two requests whose replies come back through setMessage: the bottom-button reply
 * may switch to server icons and reselect home, and the notification reply is passed to
 * MainNotify. The activity registers itself with EventBus and MainApplication in onCreate and
 * clears both registrations in onDestroy.
 */
package cn.galvalix.ziwei.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.event.JieMingIntoEvent;
import cn.galvalix.ziwei.event.ViewPagerSwitchEvent;
import cn.galvalix.ziwei.jieming.JieMingPageFragment;
import cn.galvalix.ziwei.main.home.HomePageFragment;
import cn.galvalix.ziwei.main.home.dateview.CalerderNewFragment;
import cn.galvalix.ziwei.mine.HomeMinePageFragment;
import cn.galvalix.ziwei.shop.shop.ShopListHomeFragment;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

/**
 * The main screen: five bottom tabs, home (fortune), jieming, calendar, shop and mine. Each tab's
 * fragment is inflated from its ViewStub on first use and afterwards only hidden or shown. The
 * server config may replace the tab icons (BottomButtonModel, read by position 0 to 4) and may send
 * one notification (MainNotify).
 */
public class MainActivity extends BaseFullActivity {

    /**
     * The what codes that tell the two replies apart in setMessage.
     */
    private static final int HANDLER_CODE_Bottom_button = 112;
    private static final int HANDLER_CODE_Notification = 113;

    /**
     * Today's energy level of the user, shown beside the user on other screens. The home page's
     * today page sets it from the server's reply.
     */
    public static int mTodayPowerLevel = 1;

    private LinearLayout llHome;
    private LinearLayout llJieMing;
    private LinearLayout llCalendar;
    private LinearLayout llShop;
    private LinearLayout llMine;

    private ImageView ivHome;
    private ImageView ivJieMing;
    private ImageView ivCalendar;
    private ImageView ivShop;
    private ImageView ivMine;

    private TextView tvHome;
    private TextView tvJieMing;
    private TextView tvCalendar;
    private TextView tvShop;
    private TextView tvMine;

    /**
     * Each fragment stays null until its tab is first opened, and is then kept and reused for the
     * activity's whole life.
     */
    private HomePageFragment fNewHome;
    private JieMingPageFragment mJieMingFragment;
    private CalerderNewFragment calendarFragment;
    private ShopListHomeFragment shopListFragment;
    private HomeMinePageFragment fMine;

    /**
     * False, with the local drawables, until a successful bottomButton reply says "Y".
     */
    private boolean useActivityBar = false;
    /**
     * Indexed by tab position 0 to 4; a null entry marks a button that is not in use, and that tab
     * then uses its local look.
     */
    private List<BottomButtonModel> buttonModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // MainApplication holds this activity until onDestroy sets the reference back to null.
        MainApplication.setMainActivity(this);
        EventBus.getDefault().register(this);
        initViews();
        // initViews has already shown the home tab with local icons, since useActivityBar starts
        // false; this reply may replace those icons later.
        bottomButton();
        getNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed activity, and clearing
        // MainApplication's reference drops it from there as well.
        EventBus.getDefault().unregister(this);
        MainApplication.setMainActivity(null);
    }

    /** The home grid's AI数据 and 传统典藏 and the micro palace open the jieming tab on their page. */
    @Subscribe
    public void onJieMingIntoEvent(JieMingIntoEvent event) {
        // Showing the tab first makes the jieming fragment exist, inflating its stub on first use,
        // before the page index is posted.
        onClickListener.onClick(llJieMing);
        EventBus.getDefault().post(new ViewPagerSwitchEvent(event.getPosition()));
    }

    private void initViews() {
        ivHome = (ImageView) findViewById(R.id.main_home);
        ivJieMing = (ImageView) findViewById(R.id.main_jieming);
        ivCalendar = (ImageView) findViewById(R.id.main_calendar);
        ivShop = (ImageView) findViewById(R.id.main_shop);
        ivMine = (ImageView) findViewById(R.id.main_mine);

        tvHome = (TextView) findViewById(R.id.tv_home);
        tvJieMing = (TextView) findViewById(R.id.tv_jieming);
        tvCalendar = (TextView) findViewById(R.id.tv_calendar);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        tvMine = (TextView) findViewById(R.id.tv_mine);

        llHome = (LinearLayout) findViewById(R.id.ll_home);
        llJieMing = (LinearLayout) findViewById(R.id.ll_jieming);
        llCalendar = (LinearLayout) findViewById(R.id.ll_calendar);
        llShop = (LinearLayout) findViewById(R.id.ll_shop);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);

        // Google Play builds have no shop.
        llShop.setVisibility(AppData.isGooglePlay() ? View.GONE : View.VISIBLE);

        llHome.setOnClickListener(onClickListener);
        llJieMing.setOnClickListener(onClickListener);
        llCalendar.setOnClickListener(onClickListener);
        llShop.setOnClickListener(onClickListener);
        llMine.setOnClickListener(onClickListener);

        // Opens the home tab on start through the same path as a user tap.
        onClickListener.onClick(llHome);
    }

    /**
     * Every tap hides all tab fragments and resets every tab to its unselected look before the
     * chosen one is shown.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideAllTabFragment();
            setUnActivity();
            // An unknown id falls to default, which leaves every tab hidden and unselected.
            switch (view.getId()) {
                case R.id.ll_home:
                    showHome();
                    break;
                case R.id.ll_jieming:
                    showJieMing();
                    break;
                case R.id.ll_calendar:
                    showCalendar();
                    break;
                case R.id.ll_shop:
                    showShop();
                    break;
                case R.id.ll_mine:
                    showMineFragment();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns the cached fragment if there is one; otherwise inflates the tab's stub once and
     * looks the fragment up by id.
     */
    private Fragment getFragment(int viewStubId, int fragmentId, Fragment fragment) {
        if (fragment != null) {
            return fragment;
        }
        // A ViewStub can inflate only once and is then removed from the hierarchy, so this path
        // must run at most once per tab. Callers store the result in their field, and the null
        // check above then returns it on every later call.
        ViewStub tab = (ViewStub) findViewById(viewStubId);
        tab.inflate();
        return getFragment(fragmentId);
    }

    private void showHome() {
        fNewHome = (HomePageFragment) getFragment(R.id.main_home_layout_id, R.id.main_home_fragment, fNewHome);
        showFragment(fNewHome);
        // Index 0 selects this tab's server button in selectTab; the drawable is the local icon
        // used when that button is absent.
        selectTab(0, tvHome, ivHome, R.drawable.icon_yunshi_click);
    }

    private void showJieMing() {
        mJieMingFragment = (JieMingPageFragment) getFragment(R.id.main_jieming_layout_id, R.id.main_jieming_fragment, mJieMingFragment);
        showFragment(mJieMingFragment);
        selectTab(1, tvJieMing, ivJieMing, R.drawable.icon_jieming_click);
    }

    private void showCalendar() {
        calendarFragment = (CalerderNewFragment) getFragment(R.id.main_calendar_layout_id, R.id.main_calendar_fragment, calendarFragment);
        showFragment(calendarFragment);
        // setActivity is called on every show of the calendar, not only the first one.
        calendarFragment.setActivity(this);
        selectTab(2, tvCalendar, ivCalendar, R.drawable.icon_calendar_click);
    }

    private void showShop() {
        shopListFragment = (ShopListHomeFragment) getFragment(R.id.main_shop_layout_id, R.id.main_shop_fragment, shopListFragment);
        showFragment(shopListFragment);
        selectTab(3, tvShop, ivShop, R.drawable.icon_sw_click);
    }

    /**
     * The user's icon and name are refreshed every time the mine tab is shown.
     */
    private void showMineFragment() {
        fMine = (HomeMinePageFragment) getFragment(R.id.main_mine_layout_id, R.id.main_mine_fragment, fMine);
        fMine.reSetUserIconAndName();
        showFragment(fMine);
        selectTab(4, tvMine, ivMine, R.drawable.icon_wo_click);
    }

    /**
     * With the activity bar the tab's icon comes from the server's button at its position; a
     * selected animation whose URL contains "gif" is shown instead of the selected image.
     */
    private void selectTab(int index, TextView tv, ImageView iv, int localIcon) {
        tv.setTextColor(getResources().getColor(R.color.text_red_color));
        // The size check and the null check fall back to the local icon. For example, three server
        // buttons leave the shop and mine tabs with their local icons.
        if (useActivityBar && buttonModels.size() > index && buttonModels.get(index) != null) {
            BottomButtonModel model = buttonModels.get(index);
            Glide.with(this).load(model.selectedAnimation.contains("gif") ? model.selectedAnimation : model.selectImg).into(iv);
        } else {
            Glide.with(this).load(localIcon).into(iv);
        }
    }

    private void setUnActivity() {
        // The arrays are in tab order 0 to 4, matching the indices used by selectTab and
        // buttonModels.
        TextView[] texts = {tvHome, tvJieMing, tvCalendar, tvShop, tvMine};
        ImageView[] icons = {ivHome, ivJieMing, ivCalendar, ivShop, ivMine};
        int[] localIcons = {R.drawable.icon_yunshi_normal, R.drawable.icon_jieming_normal,
                R.drawable.icon_calendar_normal, R.drawable.icon_sw_normal, R.drawable.icon_wo_normal};
        for (int i = 0; i < texts.length; i++) {
            // Every tab gets textcolor here; selectTab, which runs afterwards, gives only the
            // chosen tab text_red_color.
            texts[i].setTextColor(getResources().getColor(R.color.textcolor));
            if (useActivityBar && buttonModels.size() > i && buttonModels.get(i) != null) {
                Glide.with(this).load(buttonModels.get(i).unselectedImg).into(icons[i]);
            } else {
                Glide.with(this).load(localIcons[i]).into(icons[i]);
            }
        }
    }

    private void hideAllTabFragment() {
        hidFragment(fNewHome);
        hidFragment(mJieMingFragment);
        hidFragment(calendarFragment);
        hidFragment(shopListFragment);
        hidFragment(fMine);
    }

    public void hideNetError() {
        hideView(R.id.net_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the mine tab has been opened once; after that, its icon and name are
        // refreshed on every resume.
        if (fMine != null) {
            fMine.reSetUserIconAndName();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 102 from the message list (request 101) refreshes the home page's unread count.
        if (requestCode == HomePageFragment.RequestCode && resultCode == HomePageFragment.ResultCode && fNewHome != null) {
            fNewHome.getUserMessageNum();
        }
        // A person chosen in MineHePanActivity, opened from the home page, returns to the home tab.
        if (requestCode == HomePageFragment.HOME_REQUEST && resultCode == HomePageFragment.HOME_RESULT_CODE) {
            onClickListener.onClick(llHome);
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // Any reply dismisses the progress dialog first, whichever request it answers.
        MainApplication.getInstance().dissmissProgressDialog();
        switch (msg.what) {
            case HANDLER_CODE_Bottom_button:
                setBottomButton(msg.obj.toString());
                break;
            case HANDLER_CODE_Notification:
                HttpNewResult result = new HttpNewResult(msg.obj.toString());
                // A failed notification reply shows nothing.
                if (result.isOK) {
                    new MainNotify(this).setReuslt(result.JsonBody);
                }
                break;
            default:
                break;
        }
        super.setMessage(msg);
    }

    /**
     * The models are rebuilt only when the activity bar is enabled and the array is non-empty;
     * the tabs are then redrawn with the server's icons.
     */
    private void setBottomButton(String json) {
        HttpNewResult rst = new HttpNewResult(json);
        if (rst.isOK) {
            // The flag is set on every OK reply, before the array is checked. A "Y" reply with no
            // buttons leaves buttonModels as they were and redraws nothing.
            useActivityBar = rst.JsonBody.optString("useActivityBar").equals("Y");
            JSONArray buttons = rst.JsonBody.optJSONArray("bottomButton");
            if (useActivityBar && buttons != null && buttons.length() > 0) {
                // A fresh list replaces the old one instead of being appended to, so positions
                // start again at 0.
                buttonModels = new ArrayList<>();
                for (int i = 0; i < buttons.length(); i++) {
                    BottomButtonModel model = new BottomButtonModel(buttons.optJSONObject(i));
                    // A button not in use keeps its position and falls back to the local look.
                    buttonModels.add(model.using ? model : null);
                }
                TextView[] texts = {tvHome, tvJieMing, tvCalendar, tvShop, tvMine};
                // Both bounds apply: six buttons label only the five tabs, and two buttons label
                // only home and jieming.
                for (int i = 0; i < texts.length && i < buttonModels.size(); i++) {
                    if (buttonModels.get(i) != null) {
                        texts[i].setText(buttonModels.get(i).buttonName);
                    }
                }
                // Reselecting home redraws every icon with the new models and shows the home tab,
                // whichever tab was open before.
                onClickListener.onClick(llHome);
            }
        }
    }

    private void bottomButton() {
        // Only the default parameters are sent.
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        HttpHandler.httpPost("https://api.fortune.example/home2/bottomButton", args, handler,
                HANDLER_CODE_Bottom_button);
    }

    /**
     * The server's pending notification (new version, module guide, review, promotion), handed to
     * MainNotify.
     */
    private void getNotification() {
        List<BasicNameValuePair> args = HttpHandler.getDefultParams();
        // The notification request adds an app parameter to the defaults.
        args.add(new BasicNameValuePair("app", "app_ziweidashi"));
        HttpHandler.httpPost("https://server.example/comm/getNotification", args, handler,
                HANDLER_CODE_Notification);
    }
}
