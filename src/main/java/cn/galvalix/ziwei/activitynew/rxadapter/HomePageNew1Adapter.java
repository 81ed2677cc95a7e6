/*
 * Builds a home screen of thirteen fixed sections in a RecyclerView, and getItemViewType maps each
 * position to one section type. The host screen passes data in through the setters (JSON arrays,
 * model lists and a key map of enabled sections), then refreshes. onBindViewHolder reads those
 * fields and shows or collapses each section. HomePageViewHolder builds each section's helper
 * views once per holder and reads itemType and isNew as they are at that moment, so both must be
 * set before the list is first laid out. Taps on daily questions either go to an
 * OnItemClickListener or, when isNew is set, open the answer screen or a coin-payment dialog flow.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.hepannew.JieHuoAnswerNewActivity;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.event.TaDayorTomorrowEvent;
import cn.galvalix.ziwei.main.home.DailyLuckModel;
import cn.galvalix.ziwei.main.home.DayDailyActivity;
import cn.galvalix.ziwei.main.home.GongAdapter;
import cn.galvalix.ziwei.main.home.HomeDayDailyAdapter;
import cn.galvalix.ziwei.main.home.HomeLuckyAdapter;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.home.HomeTodayEnergyView;
import cn.galvalix.ziwei.main.home.WholeDayView;
import cn.galvalix.ziwei.main.home.fragment.HomeMustKnowView;
import cn.galvalix.ziwei.main.home.fragment.OliveDreamView;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;
import cn.galvalix.ziwei.main.home.fragment.today.ConstellationView;
import cn.galvalix.ziwei.main.home.fragment.today.HomeDailyObject;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMasterObject;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMustKnowObject;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.home.page.HourYunshiView;
import cn.galvalix.ziwei.main.home.page.JiEnergyView;
import cn.galvalix.ziwei.main.home.page.LiuFenYunshiView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;
import cn.galvalix.ziwei.recharge.ChargeActivity;
import cn.galvalix.ziwei.recharge.ReportCenterDialogView;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.eventBus.MessageEvent;
import cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder casts every holder to
 * HomePageViewHolder; every holder comes from onCreateViewHolder, so the cast holds.
 */
public class HomePageNew1Adapter extends RecyclerView.Adapter {
     /**
      * Inner adapter of the daily-question section. A HomePageViewHolder of type HOME_TODAY_DAILY
      * assigns it when it is built, and onBindViewHolder and setAdapterNotify use it afterwards.
      * It stays null until that holder exists, and each new daily holder replaces it.
      */
     HomeDayDailyAdapter dailyAdapter;
    private HomeDayDailyAdapter adapters;
    private Activity mActivity;
    private FragmentManager fragmentManager;
    private OnItemClickListener clickListener;
    private String constellationJsonStr;
    /**
     * Empty lists by default, so a bind that runs before any setter call shows collapsed or empty
     * sections instead of failing on null.
     */
    private List<AllGongWei> allGongWeis = new ArrayList<>();
    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private List<HomeDailyObject> dailyObjects = new ArrayList<>();
    private List<HomeMasterObject> masterObjects = new ArrayList<>();
    /**
     * These stay null until their setters run; only oliveDreamArray is null-checked before use in
     * onBindViewHolder.
     */
    private JSONArray mustKnowJsonArray, wholeDayArray, oliveDreamArray, hourEnergyArray, liufenEnergyArray;
    private JSONObject todayEneregyJson;
    //是否是今日之尊    昨日这种样式
    public int itemCount = 2, itemType = 0;
    /**
     * When true, titles get a "TA" prefix and daily-question taps are handled inside this adapter
     * instead of going to clickListener.
     */
    private boolean isNew = false;
    /**
     * View type ids 0 to 12, one per section; getItemViewType gives each position one of them.
     */
    public static final int HOME_TODAY_ENERGY = 0;
    public static final int HOME_TODAY_LUCKY = 1;
    public static final int HOME_WHOLE_ENERGY = 2;
    public static final int HOME_TODAY_DAILY = 3;
    public static final int HOME_MUST_KNOW = 4;
    public static final int HOME_MASTER_NOTE = 5;
    public static final int HOME_CONSTELLATION = 6;
    public static final int HOME_OLIVE_DREAM = 7;
    public static final int HOME_HOUR_ENERGY = 8;
    public static final int HOME_LIUFEN_ENERGY = 9;
    public static final int HOME_YIJI = 10;
    public static final int HOME_MUST_STRONG = 11;
    public static final int HPAN_EMPTY = 12;
    /**
     * Only stores the references; all data arrives later through setters.
     */
    public HomePageNew1Adapter(Activity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * The holder constructor reads this flag, so set it before holders are created. The click
     * listener in onBindViewHolder reads it again on each tap.
     */
    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Marks the question at this index of dailyObjects as viewed with cost 0, then redraws the
     * inner list. The index must be valid for dailyObjects, and the daily holder must already
     * exist so that dailyAdapter is set.
     */
    public void setAdapterNotify(int position) {
        HomeDailyObject o = dailyObjects.get(position);
        o.getQuestion().setViewed("Y");
        o.getQuestion().setCost(0);
        dailyAdapter.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if(viewType == HOME_TODAY_ENERGY){
            // Inflated with no parent, so the root's XML layout params are not applied; for
            // sections it toggles, setVisibility later installs RecyclerView.LayoutParams.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_energy, null);
        }else if(viewType == HOME_TODAY_LUCKY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_lucky, null);
        }else if(viewType == HOME_WHOLE_ENERGY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy, null);
        }else if(viewType == HOME_TODAY_DAILY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily, null);
        }else if(viewType == HOME_MUST_KNOW){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_layout_must_konw, null);
        }else if(viewType == HOME_MASTER_NOTE){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_master_note, null);
        }else if(viewType == HOME_CONSTELLATION){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_constellation, null);
        }else if(viewType == HOME_OLIVE_DREAM){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_olive_dream, null);
        }else if(viewType == HOME_HOUR_ENERGY){
            // These layouts are inflated against the parent without attaching, so their XML width
            // and height are kept.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hour_energy, parent, false);
        }else if(viewType == HOME_LIUFEN_ENERGY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_liufen_energy, parent, false);
        }else if(viewType == HOME_YIJI){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        }else if(viewType == HOME_MUST_STRONG){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);//宜忌与最强同一个布局
        }else if(viewType == HPAN_EMPTY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.hepan_empty_layout, null);
        }
        return new HomePageViewHolder(view, viewType);
    }

    /**
     * Shows or collapses one section root. Hiding needs both GONE and zero size, so the row takes
     * no space in the list. Showing resets it to full width and content height. A null view is
     * ignored, and any exception is printed, not thrown.
     */
    public void setVisibility(boolean iscan, View view) {
        if(view!=null) {
            try {
                // A new params object replaces the view's old one, so any margins set in XML on
                // that root are dropped each time this runs.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (iscan) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    view.setVisibility(View.VISIBLE);
                } else {
                    lp.height = 0;
                    lp.width = 0;
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    HomeDailyObject dialogObjects;
    int positions = 0;

    /**
     * Builds the coin-payment dialog for one question, showing its text and cost followed by the
     * coin label. The list position is kept in positions for the confirm callback. adapter is the
     * list that gets redrawn after purchase.
     */
    private void showPayDailog(final HomeDayDailyAdapter adapter, final HomeDailyObject dialogObject, final int position) {
        this.positions = position;
        ReportCenterDialogView dialogView = ReportCenterDialogView.create(
                mActivity,
                ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
                dialogObject.getQuestion().getQuestion(),
                dialogObject.getQuestion().getCost() + mActivity.getResources().getString(R.string.mine_tianbi),
                null, null, null, null);
        // Only the coin option does anything; clickExples is left empty.
        dialogView._ShowResultListener = new ReportCenterDialogView.ShowResultListener() {
            @Override
            public void clickExples() {
            }

            @Override
            public void clickTianBi() {
                //用户点击了支付栏目的天币支付
                if (UserInfo.getInstance().getTianGongGongBi() >= Integer.parseInt(dialogObject.getQuestion().getCost())) {
                    //天币足够的情况下，校验，是否需要购买
                    DialogView sureDialog = DialogView.createSureAndCancelDialog(
                            mActivity,
                            mActivity.getResources().getString(R.string.buytips),
                            mActivity.getResources().getString(R.string.content_buy_tips),
                            mActivity.getResources().getString(R.string.cancel),
                            mActivity.getResources().getString(R.string.sure)
                    );
                    sureDialog.setSureListener(new DialogView.SureListener() {
                        @Override
                        public void sureClick() {
                            // Posts the stored position, not the local one. positions is
                            // overwritten by every showPayDailog call, so it holds the most recent
                            // one.
                            EventBus.getDefault().post(new TaDayorTomorrowEvent(1, positions));
                            //标记为已查看，花费清零
                            dialogObject.getQuestion().setViewed("Y");
                            dialogObject.getQuestion().setCost(0);
                            // Tells other subscribers that this question id was bought, before the
                            // list is redrawn and the answer screen opened.
                            EventBus.getDefault().post(new MessageEvent("categoryId", dialogObject.getQuestion().getQuestionId()));
                            adapter.notifyDataSetChanged();
                            gojieHuoActivity(dialogObject);
                        }
                    });
                    sureDialog.show();
                } else {
                    //天币不足,提示充值，并去投币页面--现充现买
                    toVip();
                }
            }
        };
    }

    /**
     * Asks whether to recharge; only confirming starts ChargeActivity, and cancelling just closes
     * the dialog.
     */
    private void toVip() {
        DialogView dv = DialogView.createSureAndCancelDialog(mActivity, mActivity.getResources().getString(R.string.tips),
                mActivity.getResources().getString(R.string.tianbi_un_enough_buy),
                mActivity.getResources().getString(R.string.cancel),
                mActivity.getResources().getString(R.string.sure));
        dv.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent i = new Intent(mActivity, ChargeActivity.class);
                mActivity.startActivity(i);
            }
        });
        dv.show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        final HomePageViewHolder mHolder = (HomePageViewHolder) holder;
        final int type = getItemViewType(i);
        switch (type) {
            case HOME_TODAY_ENERGY:
                mHolder.todayEnergyView.setData(todayEneregyJson);
                // Below Android N the card gets a drawable background instead. From Lollipop it
                // also gets an elevation of 8 px, since setElevation takes pixels.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    mHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinyinghome_bg);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mHolder.shadowRl.setElevation(8);
                    }
                }
                break;
            case HOME_TODAY_LUCKY:
                mHolder.gongAdapter.setAllGongWeis(allGongWeis);
                mHolder.gongAdapter.notifyDataSetChanged();
                mHolder.luckyAdapter.setDailyLuckModels(dailyLuckModels);
                mHolder.luckyAdapter.notifyDataSetChanged();
                break;
            case HOME_WHOLE_ENERGY:
                mHolder.wholeDayView.setData(wholeDayArray);
                break;
            case HOME_TODAY_DAILY:
                // An empty or null list collapses the whole section; listeners are attached only
                // when there is data.
                if (dailyObjects == null || dailyObjects.size() <= 0) {
                    setVisibility(false, mHolder.mokui1);
                } else {
                    setVisibility(true, mHolder.mokui1);
                    dailyAdapter.setDailyObjects(dailyObjects);
                    dailyAdapter.notifyDataSetChanged();
                    // The listener is replaced on each bind, so a tap always uses the current
                    // isNew and dailyObjects.
                    dailyAdapter.setClickListener(new HomeDayDailyAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (isNew) {
                                final HomeDailyObject o = dailyObjects.get(position);
                                // For the one user id equal to this fixed value, taps open
                                // HomeTools.toDiffActivity with "DLTC" instead of the question
                                // flow. The same check appears on the more buttons below.
                                if(("339344").equals(UserInfo.getInstance().getPkId())){
                                    HomeTools.toDiffActivity(mActivity,"DLTC",null);
                                }else{
                                    // A question already marked "Y" opens the answer screen
                                    // directly; any other value starts the payment flow.
                                    if (o.getQuestion().getViewed().equals("Y")) {
                                        gojieHuoActivity(o);
                                    } else {
                                        showPayDailog(dailyAdapter, o, position);
                                    }
                                }
                            } else {
                                // Outside isNew mode the host handles the tap; it receives the
                                // inner adapter so it can redraw after changing the item.
                                if (clickListener != null)
                                    clickListener.onDailyItemClick(view, position, dailyAdapter);
                            }
                        }
                    });
                    mHolder.todayDailyTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(("339344").equals(UserInfo.getInstance().getPkId())){
                                HomeTools.toDiffActivity(mActivity,"DLTC",null);
                            }else{
                                Intent intent = new Intent(mActivity, DayDailyActivity.class);
                                // The list screen gets itemType as "dayType", so it can match this
                                // page's day.
                                intent.putExtra("dayType",itemType);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case HOME_MUST_KNOW:
                try {
                    // Visibility uses objects, the list parsed in setMustKnowJsonArray, not the
                    // raw array. An array with no entries therefore hides the section.
                    if (objects == null || objects.size() <= 0) {
                        setVisibility(false, mHolder.mokui2);
                    } else {
                        setVisibility(true, mHolder.mokui2);
                        mHolder.mustKnowView.setData(mustKnowJsonArray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HOME_MASTER_NOTE:
                // Only the first master entry is shown; any others in the list are ignored.
                if (masterObjects == null || masterObjects.size() <= 0) {
                    setVisibility(false, mHolder.mokui3);
                } else {
                    setVisibility(true, mHolder.mokui3);
                    mHolder.tv_master_text.setText(masterObjects.get(0).getContent());
                    AppData.displayDownloadImageRound(masterObjects.get(0).getAvatar(), mHolder.iv_master_head);
                    mHolder.masterNoteTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(("339344").equals(UserInfo.getInstance().getPkId())){
                                HomeTools.toDiffActivity(mActivity,"DLTC",null);
                            }else{
                                Intent intent = new Intent(mActivity, DaShiJiYuActivity.class);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }
                break;
            case HOME_CONSTELLATION:
                // The hashMap key decides visibility; constellationJsonStr is passed as it is,
                // even if null.
                if (hashMap.containsKey("consFate")) {
                    setVisibility(true, mHolder.mokui4);
                    mHolder.constellationView.setData(constellationJsonStr);
                    mHolder.constellationView.rl_xingzuo_change.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Gives the host the adapter position captured at bind time, which is
                            // 6 for this fixed layout.
                            if (clickListener != null)
                                clickListener.onConstellationItemClick(view, i);
                        }
                    });
                } else {
                    setVisibility(false, mHolder.mokui4);
                }
                break;
            case HOME_OLIVE_DREAM:
                if (hashMap.containsKey("explainDream")) {
                    setVisibility(true, mHolder.mokui5);

                    // A null array leaves the dream view with whatever data it had before.
                    if(oliveDreamArray!=null)
                        mHolder.oliveDreamView.setData(oliveDreamArray);

                    mHolder.oliveDreamView.et_dream.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                            // Only the keyboard search action is handled. The keyboard is hidden
                            // before the typed text goes to the host, and returning true consumes
                            // the action. Other actions return false and keep their default
                            // handling.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (clickListener != null) {
                                    InputMethodManager imm = (InputMethodManager) mHolder.oliveDreamView
                                            .et_dream.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    clickListener.onOliveDreamItemClick(view,
                                            mHolder.oliveDreamView.et_dream.getText().toString());
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                } else {
                    setVisibility(false, mHolder.mokui5);
                }
                break;
            case HOME_HOUR_ENERGY:
                if (hashMap.containsKey("timeEnergy")) {
                    try {
                        setVisibility(true, mHolder.mokui6);
                        mHolder.hourYunshiView.setData(hourEnergyArray);
                        // The pager's id is set to the view type (8 here, 9 for the six-part
                        // section), so the two pagers get different, non-zero ids.
                        mHolder.hourYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, mHolder.mokui6);
                }
                break;
            case HOME_LIUFEN_ENERGY:
                if (hashMap.containsKey("liuFenEnergy")) {
                    try {
                        setVisibility(true, mHolder.mokui7);
                        mHolder.liuFenYunshiView.setData(liufenEnergyArray);
                        mHolder.liuFenYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, mHolder.mokui7);
                }
                break;
            case HOME_YIJI:
                if (hashMap.containsKey("jinRiYiJi")) {
                    try {
                        setVisibility(true, mHolder.mokui8);
                        // Both this section and the strongest section use JiEnergyView, each with
                        // its own TodayPowerYijiObject.
                        mHolder.jiEnergyView.setData(yijiTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, mHolder.mokui8);
                }
                break;
            case HOME_MUST_STRONG:
                if (hashMap.containsKey("jinRiZuiQiang")) {
                    try {
                        setVisibility(true, mHolder.mokui9);
                        mHolder.strongView.setData(strongTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, mHolder.mokui9);
                    mHolder.strongView.setData(strongTextObject);
                }
                break;
        }

    }

    /**
     * Opens the answer screen for one question. It always sends categoryId, contentId, module, the
     * question id as a string and the answer-type constant. typeDay is "tomorrow" only when
     * itemType is 3, and "today" otherwise.
     */
    private void gojieHuoActivity(HomeDailyObject o) {
        Intent resultIntent = new Intent(mActivity, JieHuoAnswerNewActivity.class);
        resultIntent.putExtra("categoryId", o.getCategoryId());
        if (itemType != 3) {
            resultIntent.putExtra("typeDay","today");
        } else {
            resultIntent.putExtra("typeDay","tomorrow");
        }
        resultIntent.putExtra("contentId", o.getContentId());
        SharedPreferences sp = AppData.getSharedPreferences();
        // The contact id is read from shared preferences at each call.
        String string = sp.getString("contactId", "");
        // An empty, blank or "-1" value sends no CONTACT_ID extra; a value such as "57" is sent as
        // is.
        if (string != null && string.trim().length() > 0 && !string.equals("-1")) {
            resultIntent.putExtra("CONTACT_ID", string);
        }
        resultIntent.putExtra("module", o.getModule());
        resultIntent.putExtra("QuestionID", "" + o.getQuestion().getQuestionId());
        resultIntent.putExtra("JieHuoQuestionType", JieHuoAnswerNewActivity.JieHuoQuestionType_Mine_JieHuo);
        mActivity.startActivity(resultIntent);
    }

    /**
     * Host callbacks used when isNew is false (daily taps) and always for constellation and dream
     * search.
     */
    public interface OnItemClickListener {
        /**
         * Also gets the inner daily adapter, so the host can redraw it after marking an item.
         */
        void onDailyItemClick(View view, int position, HomeDayDailyAdapter dailyAdapter);

        void onConstellationItemClick(View view, int position);

        /**
         * s is the raw text from the dream input box, which may be empty.
         */
        void onOliveDreamItemClick(View v, String s);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public String getConstellationJsonStr() {
        return constellationJsonStr;
    }

    public void setConstellationJsonStr(String constellationJsonStr) {
        this.constellationJsonStr = constellationJsonStr;
    }

    public List<AllGongWei> getAllGongWeis() {
        return allGongWeis;
    }

    /**
     * Stores the caller's list itself; the lucky section reads it on the next bind.
     */
    public void setAllGongWeis(List<AllGongWei> allGongWeis) {
        this.allGongWeis = allGongWeis;
    }

    public List<DailyLuckModel> getDailyLuckModels() {
        return dailyLuckModels;
    }

    public void setDailyLuckModels(List<DailyLuckModel> dailyLuckModels) {
        this.dailyLuckModels = dailyLuckModels;
    }

    public List<HomeDailyObject> getDailyObjects() {
        return dailyObjects;
    }

    /**
     * Swaps the list that the daily section and setAdapterNotify index into, so positions from old
     * data may no longer match.
     */
    public void setDailyObjects(List<HomeDailyObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public JSONArray getMustKnowJsonArray() {
        return mustKnowJsonArray;
    }
    /**
     * Data for the two sections that share the yiji layout; both stay null until set.
     */
    private TodayPowerYijiObject yijiTextObject, strongTextObject;
    /**
     * Only the keys are read, and each gates one section: consFate, explainDream, timeEnergy,
     * liuFenEnergy, jinRiYiJi, jinRiZuiQiang.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Rebuilds objects from scratch on every call, one HomeMustKnowObject per array entry. A null
     * or empty array leaves objects empty, which hides the section. optJSONObject gives null for
     * entries that are not objects, and that null is passed into the model's constructor.
     */
    public void setMustKnowJsonArray(JSONArray mustKnowJsonArray) {
        try {
            objects = new ArrayList<>();
            if (mustKnowJsonArray != null && mustKnowJsonArray.length() > 0) {
                int length = mustKnowJsonArray.length();
                for (int i = 0; i < length; i++) {
                    objects.add(new HomeMustKnowObject(mustKnowJsonArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw array is kept even if parsing failed partway; the view uses this array and the
        // visibility check uses objects.
        this.mustKnowJsonArray = mustKnowJsonArray;
    }

    public void setMasterObjects(List<HomeMasterObject> masterObjects) {
        this.masterObjects = masterObjects;
    }

    public void setTodayEneregyJson(JSONObject todayEneregyJson) {
        this.todayEneregyJson = todayEneregyJson;
    }

    public void setWholeDayArray(JSONArray wholeDayArray) {
        this.wholeDayArray = wholeDayArray;
    }

    public void setOliveDreamArray(JSONArray oliveDreamArray) {
        this.oliveDreamArray = oliveDreamArray;
    }

    public void setHourEnergyArray(JSONArray hourEnergyArray) {
        this.hourEnergyArray = hourEnergyArray;
    }

    public void setLiufenEnergyArray(JSONArray liufenEnergyArray) {
        this.liufenEnergyArray = liufenEnergyArray;
    }

    public void setYijiTextObject(TodayPowerYijiObject yijiTextObject) {
        this.yijiTextObject = yijiTextObject;
    }

    public void setStrongTextObject(TodayPowerYijiObject strongTextObject) {
        this.strongTextObject = strongTextObject;
    }

    /**
     * Replaces the map that gates the optional sections; it is read on the next bind.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public int getItemCount() {
        return 13;
    }


    /**
     * Parsed must-know entries, used only to decide that section's visibility.
     */
    private List<HomeMustKnowObject> objects = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        //第二、三位的类型互换
        switch (position) {
            case 0:
                return HOME_TODAY_ENERGY;
            case 1:
                return HOME_WHOLE_ENERGY;
            case 2:
                return HOME_TODAY_LUCKY;
            case 3:
                return HOME_TODAY_DAILY;
            case 4:
                return HOME_MUST_KNOW;
            case 5:
                return HOME_MASTER_NOTE;
            case 6:
                return HOME_CONSTELLATION;
            case 7:
                return HOME_OLIVE_DREAM;
            case 8:
                return HOME_HOUR_ENERGY;
            case 9:
                return HOME_LIUFEN_ENERGY;
            case 10:
                return HOME_YIJI;
            case 11:
                return HOME_MUST_STRONG;
            case 12:
                return HPAN_EMPTY;
            default:
                break;
        }
        return -1;
    }

    /**
     * Holds only the views of its own section type; fields for other types stay null.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        HomeTodayEnergyView todayEnergyView;
        HomeTitleView todayEnergyTitle;
        RecyclerView rv_gong;
        GongAdapter gongAdapter;
        RecyclerView rv_daily;
        HomeLuckyAdapter luckyAdapter;
        HomeTitleView wholeDayTitle;
        WholeDayView wholeDayView;
        HomeTitleView todayDailyTitle;
        RecyclerView rv_home_daily;
        HomeTitleView mustKnowTitle;
        HomeMustKnowView mustKnowView;
        RelativeLayout shadowRl, mokui1, mokui2, mokui3, mokui4, mokui5;
        LinearLayout mokui6, mokui7, mokui8, mokui9;
        HomeTitleView masterNoteTitle;
        ImageView iv_master_head;
        TextView tv_master_text;
        HomeTitleView constellationTitle;
        ConstellationView constellationView;
        HomeTitleView oliveDreamTitle;
        OliveDreamView oliveDreamView;
        HourYunshiView hourYunshiView;
        LiuFenYunshiView liuFenYunshiView;
        JiEnergyView jiEnergyView,strongView;

        /**
         * Titles and section helpers are built here from itemType and isNew at creation time.
         * Changing either later does not update holders that already exist.
         */
        public HomePageViewHolder(View itemView,int type) {
            super(itemView);
            if(type == HOME_TODAY_ENERGY){
                todayEnergyView = new HomeTodayEnergyView(mActivity, itemView.findViewById(R.id.today_energy_content),itemType,isNew);
                shadowRl = (RelativeLayout) itemView.findViewById(R.id.shadowRl);
            }else if(type == HOME_TODAY_LUCKY){
                if(!isNew){
                    // Any itemType other than 1 or 2 falls through to the today title, because the
                    // default label sits above case 0.
                    switch (itemType) {
                        default:
                        case 0:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_lucky_title_text));
                            break;
                        case 1:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.open_lucky));
                            break;
                        case 2:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday) + mActivity.getResources().getString(R.string.open_lucky));
                            break;

                    }
                }else{
                    // In isNew mode only itemType 3 gives the tomorrow title; every other value
                    // gives today.
                    if(itemType != 3){
                        todayEnergyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_lucky_title_text));
                    }else{
                        todayEnergyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.open_lucky));
                    }
                }
                rv_gong = (RecyclerView) itemView.findViewById(R.id.rv_gong);
                rv_gong.setLayoutManager(new FullyLinearLayoutManager(mActivity));
                gongAdapter = new GongAdapter(mActivity);
                rv_gong.setAdapter(gongAdapter);
                rv_daily = (RecyclerView) itemView.findViewById(R.id.rv_daily);

                // Sets 1000 ms add and remove animations, and only on the gong list; the
                // horizontal lucky list keeps the default animator.
                DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
                itemAnimator.setAddDuration(1000);
                itemAnimator.setRemoveDuration(1000);
                rv_gong.setItemAnimator(itemAnimator);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_daily.setLayoutManager(layoutManager);
                luckyAdapter = new HomeLuckyAdapter(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //设置recyclerview内部嵌套时的滑动引起的卡顿
                    rv_daily.setNestedScrollingEnabled(false);
                }
                //这个是不需要可见判断，防止出现跳跃问题
                rv_daily.setHasFixedSize(true);
                rv_daily.setAdapter(luckyAdapter);

            }else if(type == HOME_WHOLE_ENERGY){
                if(isNew){
                    wholeDayTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                }else{
                    wholeDayTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                }
                wholeDayView = new WholeDayView(fragmentManager,mActivity,itemView);
            }else if(type ==HOME_TODAY_DAILY){
                if(!isNew){
                    switch (itemType) {
                        default:
                        case 0:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_daily_title_text));
                            break;
                        case 1:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.daily_text));
                            // The "more" button is hidden for tomorrow and yesterday and for all
                            // isNew titles; only the non-new today title keeps it.
                            // onBindViewHolder still attaches its click listener in every case.
                            todayDailyTitle.ll_more.setVisibility(View.GONE);
                            break;
                        case 2:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday) + mActivity.getResources().getString(R.string.daily_text));
                            todayDailyTitle.ll_more.setVisibility(View.GONE);
                            break;
                    }
                }else{
                    if(itemType != 3){
                        todayDailyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_daily_title_text));
                        todayDailyTitle.ll_more.setVisibility(View.GONE);
                    }else{
                        todayDailyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.daily_text));
                        todayDailyTitle.ll_more.setVisibility(View.GONE);
                    }
                }
                rv_home_daily = (RecyclerView) itemView.findViewById(R.id.rv_home_daily);
                mokui1 = (RelativeLayout) itemView.findViewById(R.id.mokui1);
                // Sets the adapter-wide dailyAdapter field, so the newest daily holder's inner
                // adapter is the one onBindViewHolder and setAdapterNotify use.
                dailyAdapter = new HomeDayDailyAdapter(mActivity,itemType);
                rv_home_daily.setLayoutManager(new FullyLinearLayoutManager(mActivity));
                rv_home_daily.setAdapter(dailyAdapter);
            }else if(type == HOME_MUST_KNOW){
                mokui2 = (RelativeLayout) itemView.findViewById(R.id.mokui2);
                mustKnowTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_must_know_title_text));
                // The must-know view is given only its content sub-layout, not the whole row.
                mustKnowView = new HomeMustKnowView(fragmentManager,mActivity,itemView.findViewById(R.id.home_must_know_layout));
            }else if(type == HOME_MASTER_NOTE){
                mokui3 = (RelativeLayout) itemView.findViewById(R.id.mokui3);
                masterNoteTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_master_title_text));
                iv_master_head = (ImageView) itemView.findViewById(R.id.iv_master_head);
                tv_master_text = (TextView) itemView.findViewById(R.id.tv_master_text);
            }else if(type == HOME_CONSTELLATION){
                mokui4 = (RelativeLayout) itemView.findViewById(R.id.mokui4);
                constellationTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_constellation_title_text));
                constellationView = new ConstellationView(fragmentManager,mActivity, itemView.findViewById(R.id.home_constellation_content));
            }else if(type == HOME_OLIVE_DREAM){
                mokui5 = (RelativeLayout) itemView.findViewById(R.id.mokui5);
                oliveDreamTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_olive_dream_title_text));
                oliveDreamView = new OliveDreamView(mActivity,itemView);
            }else if(type == HOME_HOUR_ENERGY){
                mokui6 = (LinearLayout) itemView.findViewById(R.id.mokui6);
                // itemType is passed into the pager views, so they can pick their day as well.
                hourYunshiView = new HourYunshiView(fragmentManager,mActivity,itemView,itemType);
            }else if(type == HOME_LIUFEN_ENERGY){
                mokui7 = (LinearLayout) itemView.findViewById(R.id.mokui7);
                liuFenYunshiView = new LiuFenYunshiView(fragmentManager,mActivity,itemView,itemType);
            }else if(type == HOME_YIJI){
                mokui8 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                jiEnergyView = new JiEnergyView(mActivity,itemView,itemType);
            }else if(type == HOME_MUST_STRONG){
                // The strongest section shares the yiji layout, so it gets its own JiEnergyView on
                // the same row.
                mokui9 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                strongView = new JiEnergyView(mActivity,itemView,itemType);
            }
        }
    }

}
