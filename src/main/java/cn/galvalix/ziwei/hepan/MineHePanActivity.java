/*
 * Shows the signed-in user's own chart followed by saved contacts, filterable by a relation
 * category chosen in a drop-down grid and by a search keyword, and sends a tapped contact to a
 * destination picked by the "userTypes" intent extra. onCreate builds the views, the adapters and
 * the presenter and requests the categories; onResume asks the presenter to load the list with the
 * current typeId and searchContent. The presenter answers through showData and showRelation, which
 * refill lists that the adapters hold by reference. Deletions go out through HttpHandler, and
 * their reply comes back to setMessage with what 2, which triggers a reload. A second list path
 * (myContacts, then setMessage with what 1, then SetContactsData and initView) binds a sectioned
 * list whose taps return a result chosen by section label. EventBus is registered in onCreate and
 * unregistered in onDestroy.
 */
package cn.galvalix.ziwei.hepan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIBigDataInfoActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIGeomancyActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHRLzActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIHealthActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckAtlasActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataActivity;
import cn.galvalix.ziwei.activitynew.aidata.AILuckDataSmallActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageActivity;
import cn.galvalix.ziwei.activitynew.aidata.AIMarriageInfoActivity;
import cn.galvalix.ziwei.activitynew.hepannew.AddFilesActivity;
import cn.galvalix.ziwei.activitynew.hepannew.AllHepanActivity;
import cn.galvalix.ziwei.activitynew.mvp.presenter.MineHePanPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.MineHePanView;
import cn.galvalix.ziwei.activitynew.rxadapter.MinHePanAdapter;
import cn.galvalix.ziwei.activitynew.rxadapter.SortPopAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.bean.SortPopBean;
import cn.galvalix.ziwei.clifford.QifuHtmlActivity;
import cn.galvalix.ziwei.databinding.ClassifypopLayoutBinding;
import cn.galvalix.ziwei.event.AiBigDataInfoFinishEvent;
import cn.galvalix.ziwei.event.FinishUiEvent;
import cn.galvalix.ziwei.event.HuangLiEvent;
import cn.galvalix.ziwei.event.MingPanFinishEvent;
import cn.galvalix.ziwei.helpquestion.PinnedHeaderListView;
import cn.galvalix.ziwei.main.MainActivity;
import cn.galvalix.ziwei.micropalace.RouteSwitcher;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.network.dataCenter.contacts.MyContactsModel;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.paipan.famouse.FamouseSinglePeopleNewActivity;
import cn.galvalix.ziwei.pk.PKAiRenActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;
import cn.galvalix.ziwei.utils.LoadingDialog;
import cn.galvalix.ziwei.utils.PopWindow;
import cn.galvalix.ziwei.utils.RoundImageView16;
import cn.galvalix.ziwei.utils.XRecyclerView;
import cn.galvalix.ziwei.view.AutoSearchClearEditText;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the MineHePanView that the presenter drives through showData and showRelation, and as
 * the click listener for the back button, the category label, the search label and the banners.
 */
public class MineHePanActivity extends BaseActivity implements View.OnClickListener, MineHePanView {
    /**
     * Key carried by MessageEvent together with the chosen ContactInfoModel, posted whenever a
     * contact is picked so EventBus subscribers can show the current selection.
     */
    public static final String HePan_Selection = "HePan_Selection";
    //标题栏
    private TextView backTv;
    private TextView allRl;
    // 里边的Et
    private AutoSearchClearEditText searchEt;
    private TextView searchTv;
    private ClassifypopLayoutBinding classifypopLayoutBinding;
    private PopWindow popupWindow;
    private ListView listView;
    private ImageView hpbanner;//顶部广告

    private XRecyclerView myHpXRecycler;
    private MineHePanPresenter presenter;
    private MinHePanAdapter minHePanAdapter;

    /**
     * Stays empty until a category in the popup is tapped. Every loadMineHePan call passes it
     * together with searchContent, so the category filter and the keyword filter always apply
     * together.
     */
    private String typeId = "";// sortpop选择的id
    /**
     * Changes only on the keyboard search action, or is reset to empty when the field is cleared.
     * Typing alone does not change it, so a later category pick uses the last submitted keyword.
     */
    private String searchContent = "";// 搜索的词
    //列表显示的数据
    private List<ContactInfoModel> mineHpList = new ArrayList<>();
    /**
     * True from onCreate until the first showData, so only the first onResume load passes true as
     * the third argument of loadMineHePan.
     */
    private boolean isFirst = false;
    /**
     * Shared by reference with SortPopAdapter; showRelation replaces its contents in place for the
     * same reason as mineHpList.
     */
    private List<SortPopBean> sortBeanList = new ArrayList<>();
    private SortPopAdapter sortPopAdapter;
    /**
     * Chooses the branch taken when a row is tapped. If the caller sent no extra it is null, which
     * matches none of the string checks and falls through to the routing by contact type.
     */
    private String userTypes;

    //添加合盘的人
    private int _HePanType = -1;
    private PopupWindow _RankPopupWindow;

    private TextView add;
    /**
     * Contact id from the caller; the "parentReport" branch refuses a tapped contact with this
     * same id.
     */
    private String otherUserId;

    ImmersionBar mImmersionBar;
    LoadingDialog loading;

    /**
     * Relation code from the caller; in the "parentReport" branch "13" and "14" decide which
     * contact type the tap must have.
     */
    private String typeNew;
    //是否是名盘
    public static final String IS_FAMOUSE = "isFamouse";
    /**
     * Extra key that every chart-opening branch sets to true on the Intent it sends.
     */
    public static final String FAMOUS_OlD_PEOPLE = "oldPeople";

    private View bottomV;
    //查看的联系人信息
    public static final String FAMOUS_SEX = "sex";
    public static final String FAMOUS_LUNAR = "lunar";
    public static final String FAMOUS_NAME = "name";
    public static final String FAMOUS_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the adapter is built before the presenter so showData can notify it, and
        // initPop creates sortPopAdapter before loadRelationShip asks for categories.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_he_pan);
        // Sets a white status bar with dark icons and fits content to the system windows; the bar
        // is released in onDestroy.
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f).init();
        userTypes = getIntent().getStringExtra("userTypes");
        otherUserId = getIntent().getStringExtra("otherUserId");
        typeNew = getIntent().getStringExtra("typeNew");
        // The dialog text is set once here and the dialog is shown only by deleteContacts, so it
        // always reads as a delete progress message.
        loading = new LoadingDialog(MineHePanActivity.this);
        loading.setContent("正在删除...");
        hpbanner = findViewById(R.id.hpbanner);
        hpbanner.setOnClickListener(this);
        // 第一次加载不显示label
        isFirst = true;
        // Setup errors in the list are caught and printed, so the rest of onCreate still runs.
        try {
            initRecyclerView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter = new MineHePanPresenter(this, MineHePanActivity.this);
        searchEt = findViewById(R.id.searchEt);
        // Hint sized at 15 dp: the second AbsoluteSizeSpan argument true means dip units, and the
        // span covers the whole hint text.
        SpannableString ss = new SpannableString("输入关键字");
        ss.setSpan(new AbsoluteSizeSpan(15, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchEt.setHint(new SpannedString(ss));
        // Registered here and unregistered in onDestroy; while registered, onEvent and
        // onFinishUiEvent receive posts.
        EventBus.getDefault().register(this);
        initSearch();
        initPop();
        presenter.loadRelationShip();
        bottomV = findViewById(R.id.bottomV);
        add = findViewById(R.id.hePan_home_add);
        backTv = (TextView) findViewById(R.id.backTv);
        backTv.setOnClickListener(this);
        allRl = (TextView) findViewById(R.id.allRl);
        allRl.setOnClickListener(this);
        // Add-contact button opens AddFilesActivity. Because onResume reloads the list, contacts
        // added there show up on return.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineHePanActivity.this, AddFilesActivity.class));
            }
        });
        // For one fixed pk id the add button is hidden; the long-click handler checks the same id
        // to block deletion.
        if ("339344".equals(UserInfo.getInstance().getPkId())) {
            add.setVisibility(View.GONE);
        } else {
            add.setVisibility(View.VISIBLE);
        }
        // Two image banners load local mipmaps and share onClick: pk_love opens the web page and
        // any_hepan opens AnyHepanActivity.
        RoundImageView16 pkLove = findViewById(R.id.pk_love);
        ImageLoad.loadImage(this, R.mipmap.pk_love, pkLove);
        RoundImageView16 anyHepan = findViewById(R.id.any_hepan);
        ImageLoad.loadImage(this, R.mipmap.any_hepan, anyHepan);
        pkLove.setOnClickListener(this);
        anyHepan.setOnClickListener(this);
    }

    /**
     * Binds mineHpList to MinHePanAdapter with a vertical LinearLayoutManager, registers the
     * "place" TextView as the list's empty view, and installs the tap and delete callbacks.
     */
    private void initRecyclerView() {
        myHpXRecycler = findViewById(R.id.myHpXRecycler);
        TextView view = findViewById(R.id.place);
        myHpXRecycler.setEmptyView(view);
        myHpXRecycler.setLayoutManager(new LinearLayoutManager(this));
        minHePanAdapter = new MinHePanAdapter(this, mineHpList, this);
        myHpXRecycler.setAdapter(minHePanAdapter);

        // Tap routing: each userTypes value gives one behaviour, either opening a page, returning
        // a result, or posting an event. Most branches then call finish so this picker leaves the
        // back stack.
        minHePanAdapter.setMineHePanListening(new MinHePanAdapter.MineHePanListening() {
            @Override
            public void onClick(ContactInfoModel model, int pos) {
                // Contacts without an ancient birthday open the computed chart in MingPanActivity
                // and close this page; contacts with one open FamouseSinglePeopleNewActivity and
                // leave this page open.
                if ("mingpan".equals(userTypes)) {
                    if (TextUtils.isEmpty(model.getAncientBirthday())) {
                        EventBus.getDefault().post(new MingPanFinishEvent("mingpan"));
                        Intent intent = new Intent(MineHePanActivity.this, MingPanActivity.class);
                        String sex = "";
                        if ("M".equals(model.getLocalGender())) {
                            sex = "男";
                        } else {
                            sex = "女";
                        }
                        // Builds a script call string of the form
                        // saveUserBasicInfo("language,XXX,sex,lunar,true"). The lunar part is
                        // OldtoNewZao's text passed through transLunarZiWeiData, then the
                        // traditional leap character 閏 is swapped for 闰.
                        String data = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + sex + "," + UserInfo.getInstance().transLunarZiWeiData(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "")).replace("閏", "闰") + ",true\")";
                        intent.putExtra(FAMOUS_LUNAR, OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", ""));
                        intent.putExtra(FAMOUS_SEX, sex);
                        intent.putExtra(FAMOUS_TYPE, 99);
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSBirthday", data);
                        intent.putExtra("PaiPanJSJianBirthday", data);
                        intent.putExtra(FAMOUS_NAME, model.getLocalName());
                        intent.putExtra(FAMOUS_OlD_PEOPLE, true);
                        // Forwards the caller's "positions" extra, or 0 if the caller sent none.
                        intent.putExtra("positions", getIntent().getIntExtra("positions", 0));
                        // A contact id of "0" is never sent as PaiPanContactID, so the chart page
                        // receives a contact id only for a real saved contact.
                        if (!"0".equals(model.getContactId())) {
                            intent.putExtra("PaiPanContactID", model.getContactId());
                        }
                        AppData.setFamouseLunar(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "").replace("閏", "闰"));
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getActivity(), FamouseSinglePeopleNewActivity.class);
                        String sex = "";
                        if ("M".equals(model.getLocalGender())) {
                            sex = "男";
                        } else {
                            sex = "女";
                        }
                        // Unlike the other branch, this string carries an extra ",1" argument
                        // after the quoted field list, and the chart text goes to
                        // FamouseSinglePeopleNewActivity.
                        String data = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + sex + "," + UserInfo.getInstance().transLunarZiWeiData(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "")).replace("閏", "闰") + ",true\",1)";
                        intent.putExtra(FAMOUS_LUNAR, OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", ""));
                        intent.putExtra(FAMOUS_SEX, sex);
                        intent.putExtra(FAMOUS_TYPE, 99);
                        intent.putExtra("PaiPanIsMine", false);
                        intent.putExtra("PaiPanJSBirthday", data);
                        intent.putExtra("PaiPanJSJianBirthday", data);
                        intent.putExtra(FAMOUS_NAME, model.getLocalName());
                        intent.putExtra(FAMOUS_OlD_PEOPLE, true);
                        if (!"0".equals(model.getContactId())) {
                            intent.putExtra("PaiPanContactID", model.getContactId());
                        }
                        AppData.setFamouseLunar(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "").replace("閏", "闰"));
                        startActivity(intent);
                    }
                } else if ("minggong".equals(userTypes)) {
                    // Packs contactId, name, gender, birthday and the last two characters of the
                    // lunar front text into one string with "_ _" between the fields. The front
                    // text must have at least two characters, or substring throws. For example, a
                    // front of length 10 yields the characters at indexes 8 and 9.
                    StringBuffer sb = new StringBuffer();
                    sb.append(model.getContactId());
                    sb.append("_ _");
                    sb.append(model.getLocalName());
                    sb.append("_ _");
                    sb.append(model.getLocalGender());
                    sb.append("_ _");
                    sb.append(model.getLocalBirthday());
                    sb.append("_ _");
                    sb.append(model.getLocalLunarBirthdayFront().substring(model.getLocalLunarBirthdayFront().length() - 2));
                    RouteSwitcher.goFriendResult(sb.toString());
                    finish();
                }
                else if ("luckmap".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("luckmap"));
                    Intent intent = new Intent(MineHePanActivity.this, AILuckDataActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("luckmapsmall".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("luckmapsmall"));
                    Intent intent = new Intent(MineHePanActivity.this, AILuckDataSmallActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("aIGeomancyActivity".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("luckmapsmall"));
                    Intent intent = new Intent(MineHePanActivity.this, AIGeomancyActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("luckatlas".equals(userTypes)) {
                    EventBus.getDefault().post(new AiBigDataInfoFinishEvent());
                    Intent intent = new Intent(MineHePanActivity.this, AILuckAtlasActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("bigdata".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("bigdata"));
                    Intent intent = new Intent(MineHePanActivity.this, AIBigDataActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("bigdatainfo".equals(userTypes)) {
                    EventBus.getDefault().post(new AiBigDataInfoFinishEvent());
                    Intent intent = new Intent(MineHePanActivity.this, AIBigDataInfoActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    intent.putExtra("itemId", getIntent().getStringExtra("itemId"));
                    startActivity(intent);
                    finish();
                } else if ("yinyuaninfo".equals(userTypes)) {
                    EventBus.getDefault().post(new AiBigDataInfoFinishEvent());
                    Intent intent = new Intent(MineHePanActivity.this, AIMarriageInfoActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    intent.putExtra("itemId", getIntent().getStringExtra("itemId"));
                    startActivity(intent);
                    finish();
                } else if ("yinyuan".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("yinyuan"));
                    Intent intent = new Intent(MineHePanActivity.this, AIMarriageActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("health".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("health"));
                    Intent intent = new Intent(MineHePanActivity.this, AIHealthActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("hr".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("hr"));
                    Intent intent = new Intent(MineHePanActivity.this, AIHRActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    startActivity(intent);
                    finish();
                } else if ("hrlz".equals(userTypes)) {
                    EventBus.getDefault().post(new MingPanFinishEvent("hrlz"));
                    Intent intent = new Intent(MineHePanActivity.this, AIHRLzActivity.class);
                    intent.putExtra("contactId", model.getContactId());
                    intent.putExtra("itemId", getIntent().getStringExtra("itemId"));
                    startActivity(intent);
                    finish();
                } else if ("huangli".equals(userTypes)) {
                    String sex = "";
                    if ("M".equals(model.getLocalGender())) {
                        sex = "男";
                    } else {
                        sex = "女";
                    }
                    String data = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + sex + "," + UserInfo.getInstance().transLunarZiWeiData(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "")).replace("閏", "闰") + ",true\")";
                    EventBus.getDefault().post(new HuangLiEvent("user", model, data));
                    finish();
                } else if ("personLeft".equals(userTypes)) {
                    String idLeft = getIntent().getStringExtra("contactIdRight");
                    if (!TextUtils.isEmpty(idLeft) && idLeft.equals(model.getContactId())) {
                        ToastUtils.showMsg(MineHePanActivity.this, "不能选择同一联系人");
                    } else {
                        Intent intent_main = new Intent();
                        intent_main.putExtra("contactId", model.getContactId());
                        intent_main.putExtra("name", model.getLocalName());
                        intent_main.putExtra("avatar", model.getLocalAvatar());
                        setResult(3, intent_main);
                        finish();
                    }
                } else if ("personRight".equals(userTypes)) {
                    String idLeft = getIntent().getStringExtra("contactIdLeft");
                    if (!TextUtils.isEmpty(idLeft) && idLeft.equals(model.getContactId())) {
                        ToastUtils.showMsg(MineHePanActivity.this, "不能选择同一联系人");
                    } else {
                        Intent intent_main = new Intent();
                        // Tapping an entry whose contact id is "0" in the right slot does nothing:
                        // no result is set and the page stays open.
                        if ("0".equals(model.getContactId())) {
                        } else {
                            intent_main.putExtra("contactId", model.getContactId());
                            intent_main.putExtra("name", model.getLocalName());
                            intent_main.putExtra("avatar", model.getLocalAvatar());
                            setResult(3, intent_main);
                            finish();
                        }
                    }
                } else if ("fengshui".equals(userTypes)) {
                    Intent intent_main = new Intent();
                    if ("0".equals(model.getContactId())) {
                        intent_main.putExtra("contactId", "");
                        intent_main.putExtra("avatar", model.getLocalAvatar());
                        setResult(3, intent_main);
                        finish();
                    } else {
                        intent_main.putExtra("contactId", model.getContactId());
                        intent_main.putExtra("avatar", model.getLocalAvatar());
                        setResult(3, intent_main);
                        finish();
                    }
                } else if ("parentReport".equals(userTypes)) {
                    if (!TextUtils.isEmpty(otherUserId) && otherUserId.equals(model.getContactId())) {
                        ToastUtils.showMsg(MineHePanActivity.this, "不能选择同一联系人");
                    } else {
                        if ("0".equals(model.getContactId())) {
                            ToastUtils.showMsg(MineHePanActivity.this, "必须选择父亲或母亲");
                        } else {
                            if ("13".equals(typeNew)) {//选的是父亲
                                // getType() returns a number, so it is turned into a string with
                                // "" + before it is compared with the code text.
                                if ("14".equals("" + model.getType())) {
                                    Intent intent_main = new Intent();
                                    intent_main.putExtra("contactId", model.getContactId());
                                    intent_main.putExtra("name", model.getLocalName());
                                    intent_main.putExtra("avatar", model.getLocalAvatar());
                                    setResult(4, intent_main);
                                    finish();
                                } else {
                                    ToastUtils.showMsg(MineHePanActivity.this, "必须选择母亲");
                                }
                            } else if ("14".equals(typeNew)) {//选的是母亲
                                if ("13".equals("" + model.getType())) {
                                    Intent intent_main = new Intent();
                                    intent_main.putExtra("contactId", model.getContactId());
                                    intent_main.putExtra("name", model.getLocalName());
                                    intent_main.putExtra("avatar", model.getLocalAvatar());
                                    setResult(4, intent_main);
                                    finish();
                                } else {
                                    ToastUtils.showMsg(MineHePanActivity.this, "必须选择父亲");
                                }
                            } else {
                                ToastUtils.showMsg(MineHePanActivity.this, "必须选择父亲或母亲");
                            }
                        }
                    }
                } else if ("shunwu".equals(userTypes)) {
                    if (model.getType() != 0) {
                        EventBus.getDefault().post(new MessageEvent(HePan_Selection, model));
                        finish();
                    }
                }
                else {
                    // With no matching userTypes, routing goes by contact type: 0 closes the page,
                    // 24 and 25 open a chart page the same way as the mingpan branch but without
                    // closing, and every other type opens AllHepanActivity.
                    switch (model.getType()) {
                        case 0://我
                            finish();
                            break;
                        case 24:
                        case 25:
                            if (TextUtils.isEmpty(model.getAncientBirthday())) {
                                Intent intent = new Intent(MineHePanActivity.this, MingPanActivity.class);
                                String sex = "";
                                if ("M".equals(model.getLocalGender())) {
                                    sex = "男";
                                } else {
                                    sex = "女";
                                }
                                String data = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + sex + "," + UserInfo.getInstance().transLunarZiWeiData(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "")).replace("閏", "闰") + ",true\")";
                                intent.putExtra(FAMOUS_LUNAR, OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", ""));
                                intent.putExtra(FAMOUS_SEX, sex);
                                intent.putExtra(FAMOUS_TYPE, 99);
                                intent.putExtra("PaiPanIsMine", false);
                                intent.putExtra("PaiPanJSJianBirthday", data);
                                intent.putExtra("PaiPanJSBirthday", data);
                                intent.putExtra(FAMOUS_NAME, model.getLocalName());
                                intent.putExtra(FAMOUS_OlD_PEOPLE, true);
                                if (!"0".equals(model.getContactId())) {
                                    intent.putExtra("PaiPanContactID", model.getContactId());
                                }
                                intent.putExtra("positions", getIntent().getIntExtra("positions", 0));
                                AppData.setFamouseLunar(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", ""));
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getActivity(), FamouseSinglePeopleNewActivity.class);
                                String sex = "";
                                if ("M".equals(model.getLocalGender())) {
                                    sex = "男";
                                } else {
                                    sex = "女";
                                }
                                String data = "saveUserBasicInfo(\"" + AppData.getPPS_Text() + ",XXX," + sex + "," + UserInfo.getInstance().transLunarZiWeiData(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()).replace("年", "")).replace("閏", "闰") + ",true\",1)";
                                // OldtoNewZao already strips 年 and converts 閏 before it returns,
                                // so this value matches the replaced form used in the other
                                // branch.
                                intent.putExtra(FAMOUS_LUNAR, OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()));
                                intent.putExtra(FAMOUS_SEX, sex);
                                intent.putExtra(FAMOUS_TYPE, 99);
                                intent.putExtra("PaiPanIsMine", false);
                                intent.putExtra("PaiPanJSBirthday", data);
                                intent.putExtra("PaiPanJSJianBirthday", data);
                                intent.putExtra(FAMOUS_NAME, model.getLocalName());
                                intent.putExtra(FAMOUS_OlD_PEOPLE, true);
                                if (!"0".equals(model.getContactId())) {
                                    intent.putExtra("PaiPanContactID", model.getContactId());
                                }
                                AppData.setFamouseLunar(OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront()));
                                startActivity(intent);
                            }
                            break;
                        default:
                            Intent intentPK = new Intent(getActivity(), AllHepanActivity.class);
                            // Stores the tapped contactId in the app's shared preferences as well
                            // as in the Intent. apply writes in the background, so the new value
                            // is already visible in memory when the next page starts.
                            SharedPreferences sharedPreferences = AppData.getSharedPreferences();
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("contactId", model.getContactId());
                            editor.apply();

                            intentPK.putExtra("contactId", model.getContactId());
                            intentPK.putExtra("otherUserPic", model.getLocalAvatar());
                            intentPK.putExtra("localNames", model.getLocalName());
                            intentPK.putExtra("localGenders", model.getLocalGender());
                            // 农历出生日期
                            String oldBir = OldtoNewZao(model.getLocalLunarBirthday(), model.getWanziFlag(), model.getLocalLunarBirthdayFront());
                            intentPK.putExtra("localLunarBirthdays", oldBir);
                            intentPK.putExtra("typeNew", model.getType() + "");
                            // Posts the selection event before the new page starts, so subscribers
                            // already know the contact when AllHepanActivity opens.
                            EventBus.getDefault().post(new MessageEvent(HePan_Selection, model));
                            startActivity(intentPK);
                            break;
                    }
                }
            }

            @Override
            public void onDeleteClick(ContactInfoModel model, int pos) {
                // The adapter's delete action goes straight to the server call with no
                // confirmation here; the reply reloads the list through setMessage.
                deleteContacts(model.getContactId());
            }
        });
    }

    /**
     * Builds the lunar birth text that callers send on. wanziFlag "1" forces the 晚子 marker and "2"
     * the 早子 marker into the front text, and any other flag uses the stored lunar birthday as is.
     * The flag must not be null, because a switch on a null String throws NullPointerException.
     * The final return always strips 年 and converts 閏 to 闰, so extra replace calls by callers
     * leave the result unchanged.
     */
    private String OldtoNewZao(String oldWanzi, String newZao, String front) {
        String result;
        switch (newZao) {
            case "1":
                if (front.contains("晚子")) {
                    result = front.replace("年", "").replace("閏", "闰");
                } else {
                    // String.replace swaps every 子 in the text. For example, with flag "1",
                    // "三月初五子时" becomes "三月初五晚子时"; a front without 子 is returned only with the
                    // final cleanup applied.
                    if (front.contains("子")) {
                        result = (front.replace("子", "晚子")).replace("年", "").replace("閏", "闰");
                    } else {
                        result = front;
                    }
                }
                break;
            case "2":
                if (front.contains("早子")) {
                    result = front.replace("年", "").replace("閏", "闰");
                } else {
                    if (front.contains("子")) {
                        result = (front.replace("子", "早子")).replace("年", "").replace("閏", "闰");
                    } else {
                        result = front;
                    }
                }
                break;
            default:
                result = oldWanzi;
        }
        return result.replace("年", "").replace("閏", "闰");
    }

    @Override
    public void showData(MineHePanBean body) {
        isFirst = false;
        // The list is cleared before the null check, so a null body leaves it empty.
        mineHpList.clear();
        if (body != null) {
            List<ContactInfoModel> list = body.getContacts();
            // 第一个是我，单独添加，通过getType区分
            if (body.getMySelf() != null) {
                mineHpList.add(body.getMySelf());
            }
            // 其它联系人
            if (list != null && list.size() > 0) {
                mineHpList.addAll(list);
            }
            minHePanAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRelation(List<SortPopBean> list) {
        // sort的数据
        if (list != null && list.size() > 0) {
            sortBeanList.clear();
            sortBeanList.addAll(list);
            // sortPopAdapter is built in initPop; the null check covers a reply that arrives
            // before then.
            if (sortPopAdapter != null) {
                sortPopAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Wires the search box. Clearing the text resets searchContent without reloading; a tap on the
     * box closes the category popup; the keyboard search action runs the filtered load.
     */
    private void initSearch() {
        searchTv = (TextView) findViewById(R.id.searchTv);
        searchTv.setOnClickListener(this);
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchContent = "";
                }
            }
        });
        searchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the EditText still handles the touch itself, for focus, cursor
                // and keyboard, after the popup is closed.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 隐藏sortpop
                    popdismiss();
                }
                return false;
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the IME search action is handled: the keyboard hides, the trimmed text
                // becomes searchContent, and the list reloads with the current typeId. Returning
                // true consumes the action; any other action is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        // 隐藏键盘
                        hideKeyboard();
                        String s1 = searchEt.getText().toString().trim();
                        if (s1.length() == 0) {
                            s1 = "";
                        }
                        searchContent = s1;
                        presenter.loadMineHePan(typeId, searchContent, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A single handler serves every view whose listener is this activity, and it branches on
        // view id.
        switch (v.getId()) {
            case R.id.backTv:// 返回
                hideKeyboard();
                finish();
                break;
            // Toggles the category popup. When it is showing, the content slides up by its own
            // height over 400 ms and the popup is dismissed only when the animation ends, so the
            // slide is visible before the window goes away.
            case R.id.allRl: {
                hideKeyboard();
                // 点击type Tv，显示全部，归属等item
                if (popupWindow != null && popupWindow.isShowing()) {
                    // 从下到上收起 Y 由 0 到 -1
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                            0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
                    animation.setDuration(400);
                    classifypopLayoutBinding.contentLl.setAnimation(animation);
                    classifypopLayoutBinding.contentLl.setVisibility(View.GONE);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            popdismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                } else {
                    // 显示popupwindow
                    classifyPop();
                }
                break;
            }
            // Swaps the search label for the edit box and closes the popup so it does not cover
            // the field.
            case R.id.searchTv: {
                popdismiss();
                searchTv.setVisibility(View.GONE);
                searchEt.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.any_hepan://任选合盘
                startActivity(new Intent(this, AnyHepanActivity.class));
                break;
            // The top banner and the couple-compare banner share this case. Both open the web page
            // with the user's pk id, the app version, the language text, client "A" and the time
            // zone offset as query parameters.
            case R.id.hpbanner:
            case R.id.pk_love://比对情侣
                Intent intent = new Intent(this, QifuHtmlActivity.class);
                intent.putExtra("webType", "loverpk");
                intent.putExtra("url", "https://nginx.service.example/suitable_marriage/marriagePk.html"
                        + "?userId=" + UserInfo.getInstance().getPkId()
                        + "&version=" + AppData.getVersion()
                        + "&language=" + AppData.getPPS_Text()
                        + "&client=A&timeZoneOffSet=" + Tools.getTimeArea());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the category popup below bottomV, unless the activity is finishing. A tap on the outer
     * content area closes it, and the inner panel slides down from one height above to its place
     * over 400 ms.
     */
    private void classifyPop() {
        if (!getActivity().isFinishing()) {
            popupWindow.showAsDropDown(bottomV);
        }
        classifypopLayoutBinding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popdismiss();
            }
        });
        //从上到下完全显示 Y 由 -1 到 0
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        classifypopLayoutBinding.contentLl.setAnimation(animation);
        classifypopLayoutBinding.contentLl.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the popup layout and creates the full-screen PopWindow only once. It is neither
     * focusable nor dismissed by outside touches, so the search box keeps keyboard focus and every
     * close goes through popdismiss.
     */
    private void initPop() {
        if (classifypopLayoutBinding == null) {
            classifypopLayoutBinding = DataBindingUtil.inflate(getLayoutInflater(),
                    R.layout.classifypop_layout, null, false);
        }
        if (popupWindow == null) {
            popupWindow = new PopWindow(classifypopLayoutBinding.getRoot(),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        sortList();

    }

    @Override
    protected void onResume() {
        // Reloads on every resume with the current filters, so the list reflects changes made on
        // pages opened from here, such as added contacts.
        super.onResume();
        if (presenter != null) {
            presenter.loadMineHePan(typeId, searchContent, isFirst);
        }
    }

    /**
     * Sets up the category grid with four columns. Vertical scrolling is turned off, so the grid
     * sits inside the popup and does not scroll on its own.
     */
    private void sortList() {
        // 每行显示4个
        GridLayoutManager manager = new GridLayoutManager(this, 4) {

            // 禁用条目滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }

        };
        classifypopLayoutBinding.recyclerViewSort.setLayoutManager(manager);
        sortPopAdapter = new SortPopAdapter(this, sortBeanList);
        classifypopLayoutBinding.recyclerViewSort.setAdapter(sortPopAdapter);
        sortPopAdapter.notifyDataSetChanged();
        sortPopAdapter.setSortClick(new SortPopAdapter.SortClick() {

            // Picking a category stores its id, reloads with the current keyword, shows its name
            // on the label, marks it as selected in the adapter, and closes the popup.
            @Override
            public void onClick(SortPopBean bean, int pos) {
                typeId = bean.getId();
                presenter.loadMineHePan(typeId, searchContent, false);
                allRl.setText(bean.getName());
                sortPopAdapter.setNames(bean.getName());
                // 刷新选中
                sortPopAdapter.notifyDataSetChanged();
                popdismiss();
            }
        });
    }


    @Subscribe
    public void onEvent(MessageEvent event) {
        // Only logs the message of each MessageEvent, including the selection events this activity
        // posts itself.
        Log.i("Main", "Main - onEvent: " + event.getMessage());
    }

    /**
     * Any FinishUiEvent posted while this activity is registered closes it.
     */
    @Subscribe
    public void onFinishUiEvent(FinishUiEvent event) {
        finish();
        Log.e("Mainjson", "Main - onEvent: ");
    }

    /**
     * Shows a small add menu below v with four choices sized from dimension resources. Focusable
     * and outside-touchable, with a background drawable, the menu closes on an outside tap or on
     * back. The window is dimmed to 50% while it shows and restored to full opacity by the dismiss
     * listener.
     */
    private void addHePanPerson(View v) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popV = inflater.inflate(R.layout.hepan_add, null);
        popV.findViewById(R.id.hepan_add_airen).setOnClickListener(addClickLisener);
        popV.findViewById(R.id.hepan_add_friend).setOnClickListener(addClickLisener);
        popV.findViewById(R.id.hepan_add_baobao).setOnClickListener(addClickLisener);
        popV.findViewById(R.id.hepan_add_pk).setOnClickListener(addClickLisener);

        int popH = getResources().getDimensionPixelOffset(R.dimen.hepan_add_pow_height);
        int popW = getResources().getDimensionPixelSize(R.dimen.hepan_add_pow_width);
        _RankPopupWindow = new PopupWindow(popV, popW, popH);
        _RankPopupWindow.setFocusable(true);
        _RankPopupWindow.setOutsideTouchable(true);
        _RankPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        _RankPopupWindow.update();
        int[] arr = new int[2];
        v.getLocationOnScreen(arr);
        backgroundAlpha(0.5f);//透明度
        _RankPopupWindow.showAsDropDown(v, 0, 0);
        _RankPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


    }

    /**
     * Changing the window's alpha fades the whole activity window, not only the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Every choice sets _HePanType before acting, and the menu is closed after the switch for
     * every click, including unknown ids.
     */
    private View.OnClickListener addClickLisener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hepan_add_friend:
                    // 添加朋友
                    _HePanType = 1;
                    addHePanPerson();
                    break;
                case R.id.hepan_add_baobao:
                    // 添加宝宝
                    _HePanType = 2;
                    addHePanPerson();
                    break;
                case R.id.hepan_add_airen:
                    // 添加爱人
                    _HePanType = 3;
                    addHePanPerson();
                    break;
                case R.id.hepan_add_pk:
                    // 爱人PK或添加爱人
                    _HePanType = 3;
                    toAiRenPkOrAddAiRen();
                    break;
                default:
                    break;
            }
            dismissPopup();
        }

    };

    private void dismissPopup() {
        if (_RankPopupWindow != null)
            _RankPopupWindow.dismiss();
    }

    /**
     * Opens the add dialog page with the type set by the last menu choice; -1 means no choice was
     * made yet.
     */
    private void addHePanPerson() {
        Intent intent = new Intent(getActivity(), HePanAddDialogActivity.class);
        intent.putExtra("HePan", _HePanType);
        startActivity(intent);
    }

    /**
     * Needs model to be loaded by SetContactsData first. With more than one spouse entry it opens
     * the PK page; otherwise it opens the add page with type 3.
     */
    private void toAiRenPkOrAddAiRen() {
        if (model.getWife() != null && model.getWife().size() > 1) {
            // 爱人大于1个时，跳PK
            toAiRenPK();
        } else {
            // 添加爱人
            addHePanPerson();
        }
    }

    private void toAiRenPK() {
        Intent intent = new Intent(getActivity(), PKAiRenActivity.class);
        startActivity(intent);
    }

    /**
     * Set by SetContactsData from the contacts reply, and read by the sectioned list adapter and
     * toAiRenPkOrAddAiRen.
     */
    MyContactsModel model;
    MineHePanAdapter adapter;
    /**
     * Holds the id of the pending delete so setContacts can post it in the delete event; it is
     * reset to empty afterwards.
     */
    private String deleteId = "";

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case 1:
                SetContactsData(msg.obj.toString());
                break;
            case 2:
                // The loading dialog is closed on the UI thread, and the list is reloaded with the
                // current filters whatever the delete outcome was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loading.dismiss();
                    }
                });
                presenter.loadMineHePan(typeId, searchContent, false);
                break;
        }
    }

    /**
     * When the reply is OK, it posts HePan_DELETE with the deleted id, asks for the contact list
     * again (its reply comes back as what 1), and clears deleteId.
     */
    private void setContacts(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            EventBus.getDefault().post(new MessageEvent(HePan_DELETE, deleteId));
            myContacts();
            deleteId = "";
        }
    }

    /**
     * Non-OK replies are ignored and the current list stays. An OK reply builds a fresh
     * MyContactsModel and rebinds the sectioned list.
     */
    private void SetContactsData(String json) {
        HttpResult result = new HttpResult(json);
        if (result.isOK) {
            model = new MyContactsModel(result.JsonBody);
            initView();
        }
    }

    /**
     * Builds a new adapter on each call and attaches the tap and long-press listeners, whose
     * positions index into the sections of this adapter.
     */
    private void initView() {
        listView = (PinnedHeaderListView) findViewById(R.id.hePan_home_list);
        adapter = new MineHePanAdapter(this);
        adapter.setContactsModel(model);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(longClickListener);
    }


    /**
     * Requests the contact list with the default parameters plus type "f"; the reply comes back to
     * setMessage as what 1.
     */
    private void myContacts() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("type", "f"));
        HttpHandler.httpPost("https://nginx.service.example/hepan/myContacts", params, handler, 1);
    }

    /**
     * Shows the loading dialog, records the id, and posts the delete; the reply comes back as what
     * 2, which closes the dialog and reloads.
     */
    private void deleteContacts(String id) {
        loading.show();
        deleteId = id;
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("contactId", id));
        HttpHandler.httpPost("https://nginx.service.example//contact/deleteContact", params, handler, 2);

    }

    /**
     * Key of the MessageEvent posted after a successful delete, carrying the removed contact id.
     */
    public static final String HePan_DELETE = "HePan_Delete";
    private PinnedHeaderListView.OnItemClickListener itemClickListener = new PinnedHeaderListView.OnItemClickListener() {
        @Override
        public void onSectionClick(AdapterView<?> adapterView, View view, int groupPos, long id) {
        }

        @SuppressLint("NewApi")
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int groupPos, int itemPos, long id) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("type", adapter.getStrings().get(groupPos));
            switch (adapter.getStrings().get(groupPos)) {
                case "我":// 我
                    setResult(1, intent);
                    intent.putExtra("otherUserId", "-1");
                    finish();
                    break;
                case "爱人":// 爱人
                    ContactInfoModel infoModel1 = adapter.getContactsModel().getWife().get(itemPos);
                    String id1 = infoModel1.getContactId();
                    // 创建一个消息，以便其他地方搜展示当前选中
                    EventBus.getDefault().post(new MessageEvent(HePan_Selection, infoModel1));
                    intent.putExtra("ContactInfoModel", infoModel1);
                    intent.putExtra("otherUserId", id1);
                    intent.putExtra("otherUserPic", infoModel1.getLocalAvatar());
                    setResult(1, intent);
                    finish();
                    break;
                case "朋友":// 朋友
                    ContactInfoModel infoModel2 = adapter.getContactsModel().getFriend().get(itemPos);
                    String id2 = infoModel2.getContactId();
                    EventBus.getDefault().post(new MessageEvent(HePan_Selection, infoModel2));
                    intent.putExtra("ContactInfoModel", infoModel2);
                    intent.putExtra("otherUserId", id2);
                    intent.putExtra("otherUserPic", infoModel2.getLocalAvatar());
                    setResult(1, intent);
                    finish();
                    break;
                case "宝宝": // 宝宝
                    ContactInfoModel infoModel3 = adapter.getContactsModel().getChild().get(itemPos);
                    EventBus.getDefault().post(new MessageEvent(HePan_Selection, infoModel3));
                    String id3 = infoModel3.getContactId();
                    intent.putExtra("ContactInfoModel", infoModel3);
                    intent.putExtra("otherUserId", id3);
                    intent.putExtra("otherUserPic", infoModel3.getLocalAvatar());
                    setResult(1, intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    private PinnedHeaderListView.OnItemLongClickListener longClickListener = new PinnedHeaderListView.OnItemLongClickListener() {
        @Override
        public void onSectionLongClick(AdapterView<?> adapterView, View view, int groupPos, long id) {

        }

        @Override
        public void onItemLongClick(AdapterView<?> adapterView, final View view, int groupPos, int itemPos, long id) {

            // The same fixed pk id that hides the add button is refused deletion here with a
            // toast.
            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                UITools.showToast("示例用户没有权限删除");
                return;
            }

            String msg = "";
            String contactId = "";
            // Builds the confirmation text from the section's prefix resource, the contact name, a
            // question mark and newline, and a tips resource. The self section leaves the message
            // empty, so no dialog appears for it.
            switch (adapter.getStrings().get(groupPos)) {
                case "爱人":// 爱人
                    msg = getResources().getString(R.string.he_pan_delete_airen) +
                            adapter.getContactsModel().getWife().get(itemPos).getLocalName() +
                            "?\n" +
                            getResources().getString(R.string.he_pan_delete_tips);
                    contactId = adapter.getContactsModel().getWife().get(itemPos).getContactId();
                    break;
                case "朋友":// 朋友
                    msg = getResources().getString(R.string.he_pan_delete_friend) +
                            adapter.getContactsModel().getFriend().get(itemPos).getLocalName() +
                            "?\n" +
                            getResources().getString(R.string.he_pan_delete_tips);
                    contactId = adapter.getContactsModel().getFriend().get(itemPos).getContactId();
                    break;
                case "宝宝": // 宝宝
                    msg = getResources().getString(R.string.he_pan_delete_baby) +
                            adapter.getContactsModel().getChild().get(itemPos).getLocalName() +
                            "?\n" +
                            getResources().getString(R.string.he_pan_delete_tips);
                    contactId = adapter.getContactsModel().getChild().get(itemPos).getContactId();
                    break;
                case "我":
                    break;
            }
            if (msg.length() > 0) {
                DialogView dialog = DialogView.createSureAndCancelDialog(getActivity(), msg);
                // The id is copied into a final local so the dialog's listener can use it; the
                // deletion starts only when the user confirms.
                final String finalId = contactId;
                dialog.setSureListener(new DialogView.SureListener() {
                    @Override
                    public void sureClick() {
                        deleteContacts(finalId);
                    }
                });
                dialog.show();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus only if registered, closes the category popup so its window
        // does not outlive the activity, and releases the status bar helper.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        popdismiss();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    /**
     * 隐藏popwindow
     */
    private void popdismiss() {
        // Does nothing when the popup was never created or is already closed, so every handler can
        // call it freely.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        try {
            // Hides the keyboard using the token of the currently focused view. It does nothing
            // when the input method is inactive or nothing has focus, and any exception is printed
            // and swallowed.
            InputMethodManager imm = (InputMethodManager) searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                if (getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
