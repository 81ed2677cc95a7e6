/*
 * Shows a monthly sign-in calendar, lets the user sign in for the day, and lists other users'
 * sign-in share cards with paged loading. The Intent supplies the first signed flag and streak,
 * and then two posts go out: month info and a promotion QR code. All server replies come back
 * through setMessage, keyed by the handler codes. A month reply rebuilds signDays for the GridView
 * and the user list for the RecyclerView. A sign-in reply plays a flake animation and then chains
 * a month reload, a header refresh and a share request. The share and QR replies both feed one
 * lazily created ShareSignDialogNew.
 */
package cn.galvalix.ziwei.main.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.dialog.ShareSignDialogNew;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lengyue.apkdv.golddemo.flake.FlakeView;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class DayLoginActivity extends BaseActivity {
    /**
     * Intent extra keys read by initData: the first is a boolean for whether the user has already
     * signed today, the second the streak length in days.
     */
    public final static String DayLogin_Is_Sign = "DayLogin_Is_Sign";
    public final static String DayLogin_Sign_Days = "DayLogin_Sign_Days";
    /**
     * Handler what codes; setMessage uses them to route each HTTP reply to its parser.
     */
    private static final int HANDLER_CODE_ALL_SignInfo = 1;
    private static final int HANDLER_CODE_GET_SHARE = 3;
    private static final int HANDLER_CODE_Login = 2;
    private static final int HANDLER_QRODE = 4;
    /**
     * Static final, so it is computed once when the class is initialized and is then passed to
     * every day cell's getBgDrawable.
     */
    private final static int _TodayIndex = Tools.getDayIndex(new Date());
    private BaseAdapter adapter;
    private ScrollView sign_scrollView;
    private LinearLayout ll_sign_bottom;
    private SignAdapter signAdapter;
    private RecyclerView rv_sign;
    private boolean signed = false;// 当前用户今日是否签到
    private int continuedDays = 0;// 连续签到天数
    private int year, month, day;
    /**
     * Grid contents in order: seven weekday headers, then blank padding cells, then one entry per
     * day of the month as sent by the server.
     */
    private ArrayList<SignDay> signDays;
    SignShareInfoDObject object;
    // 分享签到
    ShareSignDialogNew shareSignDialog;
    /**
     * Set only from a QR reply whose cleaned text contains "http".
     */
    private String qrcode;

    /**
     * 1-based page of the other-user list; page 1 replaces the list and later pages append to it.
     */
    int pageIndex = 1;
    /**
     * Gate for the bottom-of-scroll trigger; it is cleared before each request so repeated move
     * events cannot send the same page twice.
     */
    boolean isLoadMore = false;
    private List<OtherUserInfoObject> infoObjects = new ArrayList<OtherUserInfoObject>();

    /**
     * signDays must exist before the adapter is used, because getCount and getView read it
     * directly.
     */
    public DayLoginActivity() {
        signDays = new ArrayList<SignDay>();
        adapter = new DayGridAdapter();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sign);
        // Intent values are read first, so any state set before the month reply arrives reflects
        // the caller's flag.
        initData();
        getMonthSignInfo();
        generatPromotionQrCode();
        initView();
        initListener();
    }

    private void initData() {
        signed = getIntent().getBooleanExtra(DayLogin_Is_Sign, false);
        continuedDays = getIntent().getIntExtra(
                DayLogin_Sign_Days, 0);
    }

    private void initView() {
        sign_scrollView = (ScrollView) findViewById(R.id.sign_scrollView);
        ll_sign_bottom = (LinearLayout) findViewById(R.id.ll_sign_bottom);
        GridView grid = (GridView) findViewById(R.id.grid);
        grid.setAdapter(adapter);
        setClick(R.id.mine_task);
        setClick(R.id.sign_rule);
        setClick(R.id.sign_rank);
        setClick(R.id.sign);
        // The whole content stays hidden until a successful month reply shows it in setSignInfo.
        hideView(R.id.allview);

        rv_sign = (RecyclerView) findViewById(R.id.rv_sign);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(
                this);
        // Nested scrolling is off so the outer ScrollView owns the scroll; the bottom detection in
        // initListener relies on its scrollY.
        rv_sign.setNestedScrollingEnabled(false);
        rv_sign.setLayoutManager(linearLayoutManager);
        signAdapter = new SignAdapter(this);
        rv_sign.setAdapter(signAdapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        signAdapter
                .setOnItemClickListener(new SignAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The dialog is shared with the QR and share replies, so whichever path
                        // runs first creates and initializes it.
                        if (shareSignDialog == null) {
                            shareSignDialog = new ShareSignDialogNew(
                                    getActivity());
                            shareSignDialog.init();
                        }
                        OtherUserInfoObject otherUserInfoObject = signAdapter
                                .getInfoObjects().get(position);
                        // Rows whose user has no share info are ignored.
                        if (otherUserInfoObject.getSignShareInfoDO() == null) {
                            return;
                        }
                        shareSignDialog.setData(otherUserInfoObject
                                .getSignShareInfoDO());
                    }
                });

        sign_scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (sign_scrollView.getScrollY() <= 0) {
                            System.out.println("已经滑动到屏幕顶部");
                        }
                        // The bottom is reached when the content height is no more than scrollY
                        // plus the viewport height; for example, 2000 <= 1200 + 800, so the next
                        // page is requested.
                        if (sign_scrollView.getChildAt(0).getMeasuredHeight() <= sign_scrollView
                                .getScrollY() + sign_scrollView.getHeight()) {
                            if (isLoadMore) {
                                isLoadMore = false;
                                pageIndex += 1;
                                getMonthSignInfo();
                            }
                        }
                        break;
                }

                // Returning false leaves the event to the ScrollView, so normal scrolling
                // continues.
                return false;
            }
        });
    }

    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.sign:
                // An already signed user gets the share dialog, loaded behind a progress dialog;
                // otherwise a sign-in request is posted.
                if (signed) {
                    MainApplication.getInstance().showProgressDialog(getActivity());
                    getUserSignShare();
                } else {
                    sign();
                }
                break;
            case R.id.sign_rule:
                showRuleDialog();
                break;
            case R.id.sign_rank:
                HomeTools.toDiffActivity(getActivity(), "QDB", null);
                break;
            case R.id.mine_task:
                HomeTools.toDiffActivity(getActivity(), "WDRW", null);
                break;
        }
        super.onClickInActivity(id);
    }

    private void showRuleDialog() {
        DialogView.createSignRuleDialog(getActivity(),
                getResources().getString(R.string.sign_rule_title),
                getString(R.string.sign_rule)).show();
    }

    /**
     * Clearing isLoadMore here means no further page can be requested until the reply sets it
     * again in addOtherUserInfo.
     */
    private void getMonthSignInfo() {
        isLoadMore = false;
        List<BasicNameValuePair> paraNew = HttpHandler.getDefultParams();
        paraNew.add(new BasicNameValuePair("pageIndex", String.valueOf(pageIndex)));
        HttpHandler.httpPost("https://api.fortune-app.example/user/getMonThSignInUser", paraNew, handler,
                HANDLER_CODE_ALL_SignInfo);
    }

    /**
     * On a failed reply nothing changes, and the content stays hidden if this was the first load.
     */
    private void setSignInfo(String str) {
        HttpResult result = new HttpResult(str);
        if (result.isOK) {
            showView(R.id.allview);
            // Replaces the Intent flag: only "Y" means signed, and a missing or other value means
            // not signed.
            signed = result.JsonBody.optString("signed", "").equals("Y");
            month = result.JsonBody.optInt("month");
            year = result.JsonBody.optInt("year");
            day = result.JsonBody.optInt("day");
            // year and month are set just above, because addAllSignDays uses them for the padding
            // count; the grid is rebuilt in full on every page reply.
            addAllSignDays(result.JsonBody.optJSONArray("monthData"));
            addOtherUserInfo(result.JsonBody.optJSONArray("signInUserInfo"));
        }
    }

    /**
     * Whether more pages are loaded depends on the total accumulated size, not the last page's
     * size; a first page of 20 entries enables loading more.
     */
    private void addOtherUserInfo(JSONArray monthData) {
        int count = monthData.length();
        if (pageIndex == 1) {
            infoObjects = new ArrayList<>();
        }
        for (int i = 0; i < count; i++) {
            infoObjects.add(new OtherUserInfoObject(monthData.optJSONObject(i)));
        }
        if (infoObjects != null && infoObjects.size() > 0) {
            ll_sign_bottom.setVisibility(View.VISIBLE);
            signAdapter.setInfoObjects(infoObjects);
            signAdapter.notifyDataSetChanged();
            if (infoObjects.size() >= 20) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
        } else {
            isLoadMore = false;
            // When the list is empty, the bottom section is hidden only on page 1, so later empty
            // pages keep what is already shown.
            if (pageIndex == 1) {
                ll_sign_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Headers and padding must be written before the day entries so each day lands in the right
     * weekday column.
     */
    private void addAllSignDays(JSONArray monthData) {
        setAllViewDays();
        setSignDays(monthData);
    }

    private void setSignDays(JSONArray monthData) {
        int monthDaysCount = monthData.length();
        for (int i = 0; i < monthDaysCount; i++) {
            signDays.add(new SignDay(monthData.optJSONObject(i)));
        }
    }

    /**
     * Clears the previous grid, then adds the Sunday-to-Saturday header labels.
     */
    private void setAllViewDays() {
        signDays.clear();
        String[] weeks = new String[]{"日", "一", "二", "三", "四", "五", "六"};
        for (int i = 0; i < weeks.length; i++) {
            signDays.add(new SignDay(weeks[i]));
        }
        // The blank count is getDayofweek minus one; a value of 4 gives three blank cells before
        // the first day.
        int firstDayOfWeek = Tools.getDayofweek(year, month - 1, 1);
        for (int i = 0; i < firstDayOfWeek - 1; i++) {
            signDays.add(new SignDay(""));
        }
    }

    /**
     * Builds the header as year, year text, month and month text, then sets the sign image and the
     * streak or prompt text from signed.
     */
    private void setViewInfo() {
        setStringToView(year
                        + getResources().getString(R.string.year_text) + month
                        + getResources().getString(R.string.month_text), R.id.month
        );
        ImageView sigin = (ImageView) findViewById(R.id.sign);
        if (signed) {
            findViewById(R.id.sign_days).setVisibility(View.GONE);
            setStringToView(getResources().getString(R.string.continued_days_text) + continuedDays + getResources().getString(R.string.day_text), R.id.sign_days);
            sigin.setImageResource(R.drawable.sign);
        } else {
            findViewById(R.id.sign_days).setVisibility(View.VISIBLE);
            setStringToView(getResources().getString(R.string.sign_click_action), R.id.sign_days);
            sigin.setImageResource(R.drawable.sign_un);
        }
    }

    /**
     * The reply arrives under HANDLER_CODE_Login and is parsed by the String overload of
     * setSignDays.
     */
    private void sign() {
        HttpHandler.httpPost("https://api.fortune-app.example/comm/signin.action", HttpHandler.getDefultParams(),
                handler, HANDLER_CODE_Login
        );
    }

    /**
     * Takes only the new streak from "continueDays"; signed is refreshed later by the month reload
     * the animation schedules.
     */
    private void setSignDays(String str) {
        HttpResult result = new HttpResult(str);
        if (result.isOK) {
            continuedDays = result.JsonBody.optInt("continueDays");
            showLoginTianBi();
        }
    }

    /**
     * The isShow flag comes from the SIGN_STATUS preference, which defaults to "Y" when it was
     * never stored; the city name is sent too.
     */
    public void getUserSignShare() {
        List<BasicNameValuePair> paraNew = HttpHandler.getDefultParams();
        if (AppData.getSharedPreferences().getBoolean(
                "SIGN_STATUS", true)) {
            paraNew.add(new BasicNameValuePair("isShow", "Y"));
        } else {
            paraNew.add(new BasicNameValuePair("isShow", "N"));
        }
        paraNew.add(new BasicNameValuePair("city", AppData.getCityName()));
        paraNew.add(new BasicNameValuePair("isShow", String.valueOf(pageIndex)));
        HttpHandler.httpPost("https://api.fortune-app.example/user/getUserSignShare", paraNew, handler,
                HANDLER_CODE_GET_SHARE);
    }

    /**
     * Lays a FlakeView with 8 flakes over the whole window through the decor view and renders it
     * on a software layer.
     */
    private void showLoginTianBi() {
        final FlakeView flakeView = new FlakeView(getActivity());
        final ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView();
        mViewGroup.addView(flakeView);
        flakeView.addFlakes(8);
        flakeView.setLayerType(FlakeView.LAYER_SOFTWARE, null);
        // After 4000 ms the overlay is removed, then the month is reloaded, the header redrawn and
        // the share data requested.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(flakeView);
                getMonthSignInfo();
                setViewInfo();
                DayLoginActivity.this.getUserSignShare();
            }
        }, 4000);
    }

    private void generatPromotionQrCode() {
        List<BasicNameValuePair> paraNew = HttpHandler.getDefultParams();
        paraNew.add(new BasicNameValuePair("qrCodeType", "APPDownLoad"));
        HttpHandler.httpPost("https://api.fortune-app.example/promotion/generatPromotionQrCode", paraNew,
                handler, HANDLER_QRODE);
    }

    /**
     * Each reply is a String in msg.obj; the superclass handler runs after the dispatch for every
     * message.
     */
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_ALL_SignInfo:
                setSignInfo(msg.obj.toString());
                // The grid is notified only after setSignInfo has rebuilt signDays, and
                // setViewInfo then shows the refreshed year, month and signed state.
                adapter.notifyDataSetChanged();
                setViewInfo();
                break;
            case HANDLER_CODE_Login:
                setSignDays(msg.obj.toString());
                break;
            case HANDLER_CODE_GET_SHARE:
                setShareData(msg.obj.toString());
                break;
            case HANDLER_QRODE:
                setCodeData(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    private void setCodeData(String str) {
        HttpNewResult result = new HttpNewResult(str);
        if (result.isOK) {
            String code = result.JsonBody.optString("qrcode").replace("\\", "");
            if (code != null && code.contains("http")) {
                qrcode = code;
                Log.i("qrcode-->", qrcode);
                if (shareSignDialog == null) {
                    shareSignDialog = new ShareSignDialogNew(getActivity());
                    shareSignDialog.init();
                }
                shareSignDialog.setShareCode(code);
            }
        }
    }

    /**
     * Unlike a row click, this path both loads the data into the dialog and shows it.
     */
    private void setShareData(String str) {
        HttpResult result = new HttpResult(str);
        if (result.isOK) {
            object = new SignShareInfoDObject(result.JsonBody);
            if (shareSignDialog == null) {
                shareSignDialog = new ShareSignDialogNew(getActivity());
                shareSignDialog.init();
            }
            shareSignDialog.setData(object);
            shareSignDialog.show();
        }
    }

    /**
     * Two cell layouts keyed by each SignDay's ViewType: 0 uses sign_days_title for headers and
     * blanks, 1 uses sign_days for day cells.
     */
    private class DayGridAdapter extends BaseAdapter {
        public int getViewTypeCount() {
            return 2;
        }

        public int getItemViewType(int position) {
            return signDays.get(position).ViewType;
        }

        public int getCount() {
            return signDays.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            SignDay day = DayLoginActivity.this.signDays.get(position);
            // Because getItemViewType reports ViewType, a recycled convertView always matches the
            // layout the cell needs, so it is inflated only when none is given.
            if (convertView == null) {
                switch (day.ViewType) {
                    case 0:
                        convertView = View.inflate(getActivity(),
                                R.layout.sign_days_title, null
                        );
                        break;
                    case 1:
                        convertView = View.inflate(getActivity(),
                                R.layout.sign_days, null
                        );
                        break;
                }
            }
            switch (day.ViewType) {
                case 0: {
                    ((TextView) convertView.findViewById(R.id.text)).setText(day.days);
                }
                break;
                case 1: {
                    TextView dayView = ((TextView) convertView.findViewById(R.id.day_index));
                    dayView.setText(day.days);
                    // Day cells take their text color, background and king-icon visibility from
                    // SignDay, and the background depends on today's index.
                    if (day.signed) {
                        dayView.setTextColor(Color.WHITE);
                    }
                    TextView sign = ((TextView) convertView.findViewById(R.id.sign));
                    sign.setText(day.getSignTianBiOrOther(DayLoginActivity.this.getActivity()));
                    sign.setTextColor(day.getSubTextColor());
                    convertView.setBackgroundResource(day.getBgDrawable(_TodayIndex));
                    convertView.findViewById(R.id.king_icon).setVisibility(day.kingIconVis());
                }
                break;
            }
            convertView.setTag(day);
            return convertView;
        }
    }
}
