/*
 * Loads a pairing report between the user and one contact from the server and fills a themed
 * detail screen with it: a head section with avatars, names, a score and a wave gauge, a set of
 * pair cards, and a question list. It also decides how the user reaches paid content. onCreate
 * builds the views, and the scroll view starts hidden. Each onResume posts two requests: whether
 * an unused package exists, and the report data. Both replies return through setMessage, keyed by
 * the handler codes. The report reply fills mHePanData and then the views. The package reply sets
 * hasUnusedPackage, which the click and dialog methods read. The colors chosen per type in
 * initView are reused by the fill methods and by the scroll listener.
 */
package cn.galvalix.ziwei.hepan;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.report.Question;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.report.ReportIntroduceActivity;
import cn.galvalix.ziwei.report.ReportTools;
import cn.galvalix.ziwei.ui.ObservableScrollView;
import cn.galvalix.ziwei.ui.WaveView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.yinyuan.YinYuanBookActivity;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.apmem.tools.layouts.FlowLayout;

public class HePanDetailActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData. Callers put the contact id as a String, the report type
     * as an int and the contact's sex as a boolean.
     */
    public static final String HePanContactId = "HePanContactId";
    public static final String HePanType = "HePanType";
    public static final String HePanContactSex = "HePanContactSex";

    /**
     * Values of Message.what that setMessage uses to send each HTTP reply to its parser.
     */
    private static final int HANDLER_CODE_HePan = 1;
    private static final int HANDLER_CODE_Package = 2;
    private static final int HANDLER_CODE_UsePackage = 3;

    /**
     * Sent as contactId in all three requests and passed on to answer pages and reports.
     */
    private String _ContactID;
    /**
     * Picks the boy or girl icon in the mate column of each pair card. When the extra is absent it
     * is false, so the girl icon is shown.
     */
    private boolean _isContactMale;
    /**
     * The title bar and its background drawable. The drawable is mutated before its alpha changes,
     * so other users of the same resource keep their own alpha.
     */
    private RelativeLayout relativeLayout;
    private Drawable drawable;
    private ObservableScrollView scrollView;
    /**
     * Theme colors and the card background chosen per type in initView. initHead, initPeiDui and
     * the scroll listener read them later.
     */
    private int color_bg;
    private int color_fenxi;
    private int color_score;
    private int bgId;
    /**
     * Null until the first successful report reply. Later replies replace it only when the result
     * is OK.
     */
    private HePanData mHePanData;
    HePanAdapter hePanAdapter;
    View line_vertical;
    /**
     * Refreshed by the package request on every resume. It stays false until a reply parses as OK
     * with the value "Y".
     */
    private boolean hasUnusedPackage = false;
    /**
     * initData overwrites this in onCreate with a default of 9, so the initializer only holds
     * before that. Types 9, 10 and 11 have their own branches; other values fall into default
     * branches.
     */
    private int _HePanType = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_hepan_layout);
        // Order matters here. initData must run before initView because initView switches on
        // _HePanType. initView creates hePanAdapter, which initListener then uses.
        initScrollView();
        initData();
        initView();
        initListener();
    }

    private void initListener() {
        hePanAdapter.setOnItemClickListener(new HePanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes into the adapter's current list, which initBottom replaces
                // with each report reply.
                Question question = hePanAdapter.getAllQuestions().get(position);
                // A viewed question opens its answer page. Any other question opens the diamond
                // dialog.
                if (question.viewed) {
                    //跳转到答案页面
                    Intent intent = new Intent(getActivity(), QuestionAnswerDetailActivity.class);
                    // Maps the type to a question type constant and a page title. Unknown types
                    // use the friend variant, as type 10 does.
                    switch (_HePanType) {
                        case 9:
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_YinYuan_ItemQuestion);
                            intent.putExtra("TITLE", "姻缘合盘的问题");
                            break;
                        case 10:
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_Friend_ItemQuestion);
                            intent.putExtra("TITLE", "好友合盘的问题");
                            break;
                        case 11:
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_BaoBao_ItemQuestion);
                            intent.putExtra("TITLE", "宝宝合盘的问题");
                            break;
                        default:
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_HePan_Friend_ItemQuestion);
                            intent.putExtra("TITLE", "好友合盘的问题");
                            break;
                    }
                    // The question id goes under the YinYuanCode key for every type, not only type
                    // 9.
                    intent.putExtra("ContactId", _ContactID);
                    intent.putExtra("YinYuanCode", question.getQuestionId());
                    startActivity(intent);
                } else {
                    // The dialog is created and initialised on the first locked tap, then reused.
                    if (dialog == null) {
                        dialog = new DiamondDialog(getActivity());
                        dialog.init();
                    }
                    dialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Both requests run again on every resume, so coming back from payment or report screens
        // refreshes the package flag and the viewed flags. The replies may arrive in either order.
        getUnUsePackage();
        getHePanData();
        super.onResume();
    }

    private void initData() {
        Intent intent = getIntent();
        _ContactID = intent.getStringExtra(HePanContactId);
        _HePanType = intent.getIntExtra(HePanType, 9);
        _isContactMale = intent.getBooleanExtra(HePanContactSex, false);
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title);
        View more = findViewById(R.id.more);
        Resources resources = getResources();
        View head = findViewById(R.id.hepan_info_contain);
        ImageView mKnotView = (ImageView) findViewById(R.id.hepan_info_line);
        line_vertical = findViewById(R.id.line_vertical);
        RecyclerView q_recycler_view = (RecyclerView) findViewById(R.id.rv_questions);
        // Nested scrolling is off, so scroll gestures go to the outer ObservableScrollView, whose
        // listener drives the title bar style.
        q_recycler_view.setNestedScrollingEnabled(false);
        q_recycler_view.setLayoutManager(new FullyLinearLayoutManager(this));
        hePanAdapter = new HePanAdapter(this);
        q_recycler_view.setAdapter(hePanAdapter);
        // Sets the title, the three colors, the card background and the knot image. Only type 9
        // keeps the "more" button and registers it for clicks. Type 10 and unknown types both get
        // the friend theme.
        switch (_HePanType) {
            case 9:
                title.setText("爱人合盘");
                color_bg = resources.getColor(R.color.hepan_airen_bg);
                color_fenxi = resources.getColor(R.color.hepan_airen_fenxi_bg);
                color_score = resources.getColor(R.color.hepan_airen_score);
                bgId = R.drawable.bg_hepain_peidui_airen_item_bg;
                mKnotView.setImageResource(R.drawable.hepan_airen_bolang);
                setClick(R.id.more);
                break;
            case 11:
                title.setText("宝宝合盘");
                more.setVisibility(View.GONE);
                color_bg = resources.getColor(R.color.hepan_baobao_bg);
                color_fenxi = resources.getColor(R.color.hepan_baobao_fenxi_bg);
                color_score = resources.getColor(R.color.hepan_baobao_score);
                bgId = R.drawable.bg_hepain_peidui_baobao_item_bg;
                mKnotView.setImageResource(R.drawable.hepan_baobao_bolang);
                break;
            case 10:
                title.setText("朋友合盘");
                more.setVisibility(View.GONE);
                color_bg = resources.getColor(R.color.hepan_friend_bg);
                color_fenxi = resources.getColor(R.color.hepan_friend_fenxi_bg);
                color_score = resources.getColor(R.color.hepan_friend_score);
                bgId = R.drawable.bg_hepain_peidui_friend_item_bg;
                mKnotView.setImageResource(R.drawable.hepan_friend_bolang);
                break;
            default:
                title.setText("朋友合盘");
                more.setVisibility(View.GONE);
                color_bg = resources.getColor(R.color.hepan_friend_bg);
                color_fenxi = resources.getColor(R.color.hepan_friend_fenxi_bg);
                color_score = resources.getColor(R.color.hepan_friend_score);
                bgId = R.drawable.bg_hepain_peidui_friend_item_bg;
                mKnotView.setImageResource(R.drawable.hepan_friend_bolang);
                break;
        }

        // The status bar is tinted only on Lollipop and later. Any exception is printed and setup
        // continues.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color_bg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        head.setBackgroundColor(color_bg);
        line_vertical.setBackgroundColor(color_score);
        // Registers the report image, so onClickInActivity can handle its id.
        setClick(R.id.hepan_image);
    }

    /**
     * Reads mHePanData. It is reached only through the "more" button, which exists only for type
     * 9.
     */
    private void clickToYinYuanBook() {
        Intent intent = new Intent(HePanDetailActivity.this, YinYuanBookActivity.class);
        intent.putExtra("CONTACT_ICON_URL", mHePanData.contactAvatar);
        intent.putExtra("CONTACT_NAME", mHePanData.contactName);
        startActivity(intent);
    }

    @Override
    protected void onClickInActivity(int id) {
        // The base class handler runs after this switch for every id, including ones not handled
        // here.
        switch (id) {
            case R.id.hepan_image:
                clickToHePanQuestionDetail();
                break;
            case R.id.more:
                clickToYinYuanBook();
                break;

            default:
                break;
        }
        super.onClickInActivity(id);
    }

    private void clickToHePanQuestionDetail() {
        // The checks run in this order. An unused package always shows the dialog, even when the
        // report is already viewed. Otherwise a viewed report, or a diamond VIP user, goes
        // straight to the report. Anyone else gets the pay dialog.
        if (hasUnusedPackage) {
            showUseTaoCanDialog();
        } else {
            if (mHePanData.viewed
                    || UserInfo.getInstance().isDiamondVIP()) {
                ReportTools.toHePanReport(getActivity(), _HePanType, true, true, _ContactID);
            } else {
                showPayDilog();
            }
        }

    }

    private void showPayDilog() {
        // Title, report name and price all depend on hasUnusedPackage at the moment the dialog
        // opens. The trailing strings are fixed.
        ReportCenterDialogView reportDialog = ReportCenterDialogView.createHePanDialog(getActivity(),
                getPayTitle(), getPayReportName(), getPayMoney(), "看以上报告所有问题可选择更超值套餐", "合盘套餐");
        reportDialog.show();
        // Listeners are attached after show(). They take effect when the user taps a button, not
        // when the dialog is created.
        reportDialog._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickTianBi() {
                // The primary button uses the package when one exists. Otherwise it opens the
                // report introduction page.
                if (hasUnusedPackage) {
                    useTaoCan();
                } else {
                    toReportIntrcude();
                }
            }

            @Override
            public void clickExples() {
                // The sample button and the first-pay button make the same call. Both use the
                // mapped report type and the loaded contact id turned into a String.
                ReportTools.toReport(getActivity(), "", getHePanReportType(), false, true, "" + mHePanData.contactId, -1, -1, "");
            }
        };
        reportDialog._FirstPayLisener = new ReportCenterDialogView.FirstPayLisener() {
            @Override
            public void pay() {
                ReportTools.toReport(getActivity(), "", getHePanReportType(), false, true, "" + mHePanData.contactId, -1, -1, "");
            }
        };
    }

    /**
     * Reuses the pay dialog. Because hasUnusedPackage is true on this path, the getters return
     * their package texts.
     */
    private void showUseTaoCanDialog() {
        showPayDilog();

    }

    private void toRecharge() {
        Intent intent = new Intent(getActivity(), ChargeActivity.class);
        // Opens the charge screen with charge type 4 and request code 10902.
        intent.putExtra("CHARGE_TYPE", 4);
        startActivityForResult(intent, 10902);
    }

    /**
     * Types 9, 10 and 11 map to themselves; any other value maps to 0.
     */
    private int getHePanReportType() {
        switch (_HePanType) {
            case 9:
                return 9;
            case 10:
                return 10;
            case 11:
                return 11;
            default:
                return 0;
        }
    }

    private SpannableStringBuilder getPayTitle() {
        // With a package, all types share one title. Without one, each of types 9, 10 and 11 has
        // its own title; any other type returns null.
        if (hasUnusedPackage) {
            return new SpannableStringBuilder("使用套餐开启问题答案（推荐）");
        } else {
            switch (_HePanType) {
                case 9:
                    return new SpannableStringBuilder("支付开启爱人合盘报告权限");
                case 10:
                    return new SpannableStringBuilder("支付开启好友合盘报告权限");
                case 11:
                    return new SpannableStringBuilder("支付开启宝宝合盘报告权限");
            }
            return null;
        }
    }

    private SpannableStringBuilder getPayReportName() {
        if (hasUnusedPackage) {
            return new SpannableStringBuilder("单人合盘套餐（已订阅）");
        } else {
            switch (_HePanType) {
                case 9:
                    return new SpannableStringBuilder("我们的爱情合盘报告");
                case 10:
                    return new SpannableStringBuilder("朋友合盘报告");
                case 11:
                    return new SpannableStringBuilder("宝宝合盘报告");
            }
            return null;
        }
    }

    private String getPayMoney() {
        // The price label is the same for every type when no package exists.
        if (hasUnusedPackage) {
            return "使用套餐";
        } else
            return "￥198.00";
    }

    private void toReportIntrcude() {
        Intent intent = new Intent(getActivity(), ReportIntroduceActivity.class);
        // Passes types 9 to 11 as ReportType. Other types start the page with no ReportType extra.
        switch (_HePanType) {
            case 9:
                intent.putExtra("ReportType", 9);
                break;
            case 10:
                intent.putExtra("ReportType", 10);
                break;
            case 11:
                intent.putExtra("ReportType", 11);
                break;
        }
        startActivity(intent);
    }

    private void initScrollView() {
        relativeLayout = (RelativeLayout) findViewById(R.id.title_contain);
        drawable = relativeLayout.getBackground();
        // Alpha 0 matches scroll position 0, which the listener also maps to a transparent bar.
        drawable.mutate().setAlpha(0);
        scrollView = (cn.galvalix.ziwei.ui.ObservableScrollView) findViewById(R.id.observable_scrollView);
        scrollView.setScrollListener(scrollViewListener);
        // Stays hidden until a report reply fills the views in setMessage.
        scrollView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollView != null) {
            scrollView = null;
        }
    }

    //HePan data
    private void getHePanData() {
        // Default params plus the contact id and two version fields. The reply comes back to
        // setMessage as HANDLER_CODE_HePan.
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", _ContactID));
        params.add(new BasicNameValuePair("newVersion", AppData.getVersion()));
        params.add(new BasicNameValuePair("version", "5.6.0"));
        HttpHandler.httpPostNoVersion("https://api.horoscope.example/hepan/getHePan", params, handler, HANDLER_CODE_HePan);
    }

    private void setHePanData(String jsonString) {
        HttpResult result = new HttpResult(jsonString);
        // If the reply is not OK, mHePanData is left as it was. Earlier data stays on screen, or
        // stays null if nothing has loaded yet.
        if (result.isOK) {
            mHePanData = new HePanData(result.JsonBody);
        }
    }

    private void useTaoCan() {
        // The progress dialog opens before the request is sent. The reply is handled by
        // setUseTaoCan.
        MainApplication.getInstance().showProgressDialog(this);
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", _ContactID));
        HttpHandler.httpPost("https://api.horoscope.example/hepan/usePackage", params, handler, HANDLER_CODE_UsePackage);
    }

    private void setUseTaoCan(String jsonString) {
        HttpResult result = new HttpResult(jsonString);
        // On success it opens the report directly. A failed reply does nothing here.
        if (result.isOK) {
            ReportTools.toHePanReport(getActivity(), _HePanType, true, true, _ContactID);
        }
    }

    private void getUnUsePackage() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", _ContactID));
        HttpHandler.httpPost("https://api.horoscope.example/hepan/hasUnusedPackage", params, handler, HANDLER_CODE_Package);
    }

    private void setUnUsePackage(String jsonString) {
        HttpResult result = new HttpResult(jsonString);
        if (result.isOK) {
            // A missing field becomes "", which compares false, so only an exact "Y" sets the
            // flag. A non-OK reply keeps the old value.
            hasUnusedPackage = result.JsonBody.optString("hasUnusedPackage", "").equals("Y");
        }
    }

    private void initViewData() {
        // init all views
        initHead();
        // Fills the head, the pair cards and the question list, in that order, from mHePanData.
        initPeiDui();
        initBottom();
    }

    private void initBottom() {
        // Replaces the whole question list and redraws, so viewed flags change after each reload.
        hePanAdapter.setAllQuestions(mHePanData.getAllQuestions());
        hePanAdapter.notifyDataSetChanged();
    }

    private void initHead() {
        ImageView imageMine = (ImageView) findViewById(R.id.head_mine);
        ImageView imageMate = (ImageView) findViewById(R.id.head_mate);
        TextView nameMine = (TextView) findViewById(R.id.name_mine);
        TextView nameMate = (TextView) findViewById(R.id.name_mate);
        TextView score = (TextView) findViewById(R.id.hepan_score);
        TextView peidui = (TextView) findViewById(R.id.hepan_peidui_title);

        AppData.displayDownloadImageRound(mHePanData.userAvatar, imageMine);
        AppData.displayDownloadImageRound(mHePanData.contactAvatar, imageMate);
        nameMine.setText(mHePanData.userName);
        nameMate.setText(mHePanData.contactName);

        // Only the score digits get the larger size. The span covers the builder's length before
        // "分" is appended, and the EXCLUSIVE_EXCLUSIVE flags keep the appended text from being
        // enlarged. For example, a score of 85 gives a large "85" followed by a normal-size "分".
        SpannableStringBuilder builder = new SpannableStringBuilder(mHePanData.yinYuanFen + "");
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.hepan_score_size));
        builder.setSpan(sizeSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("分");
        score.setText(builder);

        peidui.setText(mHePanData.getPeiDuiTitle());
        peidui.setTextColor(color_score);

        WaveView waveView = (WaveView) findViewById(R.id.waveview);
        waveView.setWaveColor(color_bg, color_bg);
        waveView.setBorder(20, Color.WHITE);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        // The float divisor sets the water level to score out of 100. For example, a score of 85
        // gives a ratio of 0.85.
        waveView.setMaxWaterLevelRatio(mHePanData.yinYuanFen / 100f);
        waveView.setShowWave(true);
        ImageView mImageView = (ImageView) findViewById(R.id.hepan_image);
        AppData.displayDownloadImageOriginal(mHePanData.baoGaoImg, mImageView);
        // The vertical line becomes visible only once the head section has data.
        line_vertical.setVisibility(View.VISIBLE);
    }

    private void initPeiDui() {
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.yinyuan_hepan_peidui);
        // Clears old cards first. Every resume triggers a new reply, and without this the cards
        // would be added twice.
        flowLayout.removeAllViews();
        int size = mHePanData.getAllPeiDuiItems().size();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < size; i++) {
            HePanData.PeiDuiItem item = mHePanData.getAllPeiDuiItems().get(i);
            View child = inflater.inflate(R.layout.hepan_peidui_item, null);
            child.findViewById(R.id.hepan_peidui_contain).setBackgroundResource(bgId);
            TextView titleName = (TextView) child.findViewById(R.id.peidui_title);
            titleName.setText(item.itemTitle);
            titleName.setBackgroundColor(color_bg);
            ((TextView) child.findViewById(R.id.peidui_name)).setText(item.peiDuiTitle);
            ((TextView) child.findViewById(R.id.peidui_name)).setTextColor(color_score);
            ((TextView) child.findViewById(R.id.peidui_content_title)).setText(item.peiDuiResult);
            ((TextView) child.findViewById(R.id.peidui_content_title)).setTextColor(color_score);
            ((TextView) child.findViewById(R.id.peidui_content)).setText(item.resultContent);
            TextView tvMine = (TextView) child.findViewById(R.id.peidui_info_mine);
            tvMine.setText(item.mineInfo);
            // The user's icon comes from UserInfo.isMale. The contact's icon in the next column
            // comes from the intent extra.
            tvMine.setCompoundDrawablesWithIntrinsicBounds(UserInfo.getInstance().isMale ? R.drawable.icon_boy : R.drawable.icon_girl, 0, 0, 0);
            TextView tvMate = (TextView) child.findViewById(R.id.peidui_info_mate);
            tvMate.setText(item.mateInfo);
            tvMate.setCompoundDrawablesWithIntrinsicBounds(_isContactMale ? R.drawable.icon_boy : R.drawable.icon_girl, 0, 0, 0);
            flowLayout.addView(child);
        }
    }

    DiamondDialog dialog;
    private ObservableScrollView.ScrollViewListener scrollViewListener = new ObservableScrollView.ScrollViewListener() {
        @Override
        public void onScrollChanged(int x, int y, int oldx, int oldy) {
            // title bar is opaque once scrolled, transparent at the top
            int alpha = y != 0 ? 255 : 0;
            // The alpha can only be 0 or 255, so each scroll event applies one of two fixed
            // styles.
            drawable.mutate().setAlpha(alpha);
            // The title bar views are looked up on every scroll event instead of being cached.
            TextView more = (TextView) findViewById(R.id.more);
            TextView back = (TextView) findViewById(R.id.back);
            TextView title = (TextView) findViewById(R.id.title);
            // When the bar is opaque, the text, the back arrow and the status bar switch to
            // dark-on-white. At the top, they switch back to white on the theme color chosen in
            // initView.
            if (alpha == 255) {
                int color = getResources().getColor(R.color.textcolor);
                more.setTextColor(color);
                back.setTextColor(color);
                title.setTextColor(color);
                back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_arrow_left), null, null, null);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(getResources().getColor(R.color.white));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (alpha == 0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(color_bg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                more.setTextColor(Color.WHITE);
                back.setTextColor(Color.WHITE);
                title.setTextColor(Color.WHITE);
                back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.com_white_back), null, null, null);
            }
        }
    };

    @Override
    protected void setMessage(Message msg) {
        // Routes each reply by its code. The base setMessage runs afterwards for every message.
        switch (msg.what) {
            case HANDLER_CODE_HePan:
                // The scroll view is hidden in initScrollView and is made visible only after the
                // first hepan response with data has been applied and drawn.
                setHePanData(msg.obj.toString());
                if (mHePanData != null) {
                    initViewData();
                    scrollView.setVisibility(View.VISIBLE);
                }
                break;
            case HANDLER_CODE_UsePackage:
                // Opens the report only if the package was used successfully.
                setUseTaoCan(msg.obj.toString());
                break;
            case HANDLER_CODE_Package:
                // Updates the flag only. The dialog texts pick it up the next time the dialog
                // opens.
                setUnUsePackage(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

}
