/*
 * Drives a fixed 13-row home page in a RecyclerView, with one row per daily section, each inflated
 * from its own layout and filled from data that callers push in through the setters before
 * refreshing. getItemViewType maps each position to a section type, onCreateViewHolder inflates
 * the layout, HomePageViewHolder builds that section's helper views, and onBindViewHolder hands
 * each helper its stored data. Several sections are shown or collapsed by setVisibility, depending
 * on whether their key is in the map given to setHashMap or whether their list is empty. isNew and
 * itemType are read when holders are built, so they must be set before the list first lays out. In
 * the daily-question row, tapping an item either opens the answer screen or runs a
 * pay-then-confirm dialog flow that marks the question as viewed and posts EventBus events.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 *
 * 首页的adapter
 *
 */

public class HomePageNewAdapter extends RecyclerView.Adapter {

    /**
     * View type for the last row (position 12); it inflates an empty layout and onBindViewHolder
     * has no case for it, so nothing is bound there.
     */
    public final static int HPAN_EMPTY      =12;       //局部的空AdapterType


    /**
     * Host activity, used for inflating, resources, starting activities and building every helper
     * view and dialog.
     */
    private Activity mActivity;
    /**
     * Each section constant equals the position that getItemViewType maps to it, except types 1
     * and 2, which swap positions.
     */
    public final static int HOME_TODAY_ENERGY = 0;
    private JSONObject todayEneregyJson;

    public final static int HOME_TODAY_LUCKY = 1;
    public final static int HOME_WHOLE_ENERGY = 2;

    // 每日一签
    public final static int HOME_TODAY_DAILY = 3;
    public final static int HOME_MUST_KNOW = 4;
    public final static int HOME_MASTER_NOTE = 5;
    public final static int HOME_CONSTELLATION = 6;
    public final static int HOME_OLIVE_DREAM = 7;
    //时辰
    public final static int HOME_HOUR_ENERGY = 8;
    //流分
    public final static int HOME_LIUFEN_ENERGY = 9;
    //今日宜忌
    public final static int HOME_YIJI = 10;
    //今日最强
    public final static int HOME_MUST_STRONG = 11;

    /**
     * JSON payloads handed unchanged to the matching helper view during binding; a null value is
     * passed through as is, except oliveDreamArray, which is skipped when null.
     */
    private JSONArray wholeDayArray ;
    private JSONArray oliveDreamArray;
    private JSONArray hourEnergyArray;
    private JSONArray liufenEnergyArray;
    private TodayPowerYijiObject yijiTextObject;
    private TodayPowerYijiObject strongTextObject;


    /**
     * Raw JSON text for the constellation row, forwarded to ConstellationView.setData.
     */
    private String constellationJsonStr;
    private OnItemClickListener clickListener;

    /**
     * Start as empty lists so the empty checks in onBindViewHolder hide their rows until real data
     * is set.
     */
    private List<AllGongWei> allGongWeis = new ArrayList<>();
    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private List<HomeDailyObject> dailyObjects = new ArrayList<>();
    private List<HomeMasterObject> masterObjects = new ArrayList<>();
    private JSONArray mustKnowJsonArray;
    public int itemCount=2;
    /**
     * Day selector read by the holder constructor for titles, by gojieHuoActivity (3 means
     * "tomorrow") and sent as the "dayType" extra; the shown code checks the values 1, 2 and 3,
     * and anything else falls through to the today titles.
     */
    public int itemType=0;
    /**
     * Switches titles to the "TA" prefixed form and routes daily-item taps through this adapter's
     * own pay flow instead of the external listener.
     */
    private boolean isNew=false;

    /**
     * Only affects holders created after the call, since the flag is read in the
     * HomePageViewHolder constructor.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * The fragment manager is not used here directly but is handed to the helper views for the
     * whole-day, must-know, constellation, hour and liufen sections.
     */
    public HomePageNewAdapter(Activity mActivity,FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager=fragmentManager;
    }

    private FragmentManager fragmentManager;

    /**
     * @see android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(android.view.ViewGroup, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown viewType leaves view null, and RecyclerView.ViewHolder rejects a null
        // itemView; getItemViewType only yields -1 outside positions 0 to 12, which getItemCount
        // never asks for.
        View view = null;
        // Inflating with a null root means the XML layout_width and layout_height of the row root
        // are not applied, so RecyclerView assigns its default item layout params.
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_energy, null);
        } else if(viewType == HOME_TODAY_LUCKY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_lucky, null);
        }else if (viewType == HOME_WHOLE_ENERGY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy, null);
        }else if (viewType == HOME_TODAY_DAILY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily, null);
        }else if (viewType == HOME_MUST_KNOW){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_layout_must_konw, null);
        }else if (viewType == HOME_MASTER_NOTE){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_master_note, null);
        }else if (viewType == HOME_CONSTELLATION){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_constellation, null);
        }else if (viewType == HOME_OLIVE_DREAM){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_olive_dream, null);
        }else if (viewType == HOME_HOUR_ENERGY){
            // These four types inflate against the parent with attachToRoot false, so their root
            // layout params from XML are kept.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hour_energy, parent, false);
        }else if (viewType == HOME_LIUFEN_ENERGY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_liufen_energy, parent, false);
        }else if (viewType == HOME_YIJI){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        }else if (viewType == HOME_MUST_STRONG){
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        }else  if(viewType==HPAN_EMPTY){
            view = LayoutInflater.from(mActivity).inflate(R.layout.hepan_empty_layout, null);
        }


        return new HomePageViewHolder(view,viewType);
    }
    /**
     * Shared between holder creation and binding: it is assigned only when a HOME_TODAY_DAILY
     * holder is constructed, and onBindViewHolder and setAdapterNotify both use it.
     */
    HomeDayDailyAdapter dailyAdapter;
    /**
     * Marks the daily item at position as viewed and free (cost 0) and redraws the inner list, the
     * same state change the confirm step in showPayDailog makes; position must be a valid index
     * into dailyObjects, and the daily row must already have a holder so that dailyAdapter is set.
     */
    public void setAdapterNotify(int position ){
        HomeDailyObject homeDailyObject = dailyObjects.get(position);
        homeDailyObject.getQuestion().setViewed("Y");
        homeDailyObject.getQuestion().setCost(0);
        dailyAdapter.notifyDataSetChanged();
    }

    /**
     * Position of the item whose pay dialog was opened last; the confirm callback reads this field
     * rather than a captured value, so it reports the most recent position.
     */
    int positions=0;
     /**
      * Opens the coin-payment dialog for one locked daily question, and on confirmation unlocks it
      * and opens the answer screen.
      */
     private void showPayDailog(final HomeDayDailyAdapter adapter,final HomeDailyObject object1,int position){
        positions=position;

        // Dialog text is the question and the cost followed by the currency label, e.g. cost "10"
        // shows "10" plus the mine_tianbi string; only clickTianBi reacts, clickExples does
        // nothing.
        ReportCenterDialogView.create(mActivity,ReportCenterDialogView.ReportCenterDialogType.ReportCenterDialogType_Pay_TianBi,
                object1.getQuestion().getQuestion(),object1.getQuestion().getCost()+mActivity.getResources().getString(R.string.mine_tianbi),null,null,null,null)._ShowResultListener= new ReportCenterDialogView.ShowResultListener() {
             @Override
             public void clickTianBi() {
                 // Compares the user's coin balance with the cost parsed as an int;
                 // Integer.parseInt throws NumberFormatException if getCost() is not a plain
                 // integer string. With a balance of 5 and a cost of 10 the user is sent to toVip
                 // instead.
                 if(UserInfo.getInstance().getTianGongGongBi()>=Integer.parseInt(object1.getQuestion().getCost())){
                     DialogView dialogView = DialogView.createSureAndCancelDialog(mActivity,
                             mActivity.getResources().getString(R.string.buytips),
                             mActivity.getResources().getString(R.string.content_buy_tips),
                             mActivity.getResources().getString(R.string.cancel),
                             mActivity.getResources().getString(R.string.sure));
                     // Nothing changes until the user confirms the second dialog; cancelling
                     // leaves the question locked.
                     dialogView.setSureListener(new DialogView.SureListener() {
                         @Override
                         public void sureClick() {
                             // Marks the question as unlocked locally so that the next tap on it
                             // takes the viewed "Y" branch and opens the answer screen directly.
                             object1.getQuestion().setViewed("Y");
                             object1.getQuestion().setCost(0);
                             // Announces the unlock by question id and by day 0 and list position,
                             // then refreshes the passed adapter so the row redraws as viewed.
                             EventBus.getDefault().post(new MessageEvent("categoryId",object1.getQuestion().getQuestionId()));
                             EventBus.getDefault().post(new TaDayorTomorrowEvent(0,positions));
                             adapter.notifyDataSetChanged();

                             gojieHuoActivity(object1);
                         }
                     });
                     dialogView.show();
                 }
                 else {
                     toVip();
                 }
             }

             @Override
             public void clickExples() {
             }


         };

    }

    /**
     * Shown when the balance is too low; confirming opens ChargeActivity and cancelling does
     * nothing.
     */
    private void toVip(){
        DialogView dialogView = DialogView.createSureAndCancelDialog(mActivity,
                mActivity.getResources().getString(R.string.tips),
                mActivity.getResources().getString(R.string.tianbi_un_enough_buy),
                mActivity.getResources().getString(R.string.cancel),
                mActivity.getResources().getString(R.string.sure));
        dialogView.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {
                Intent intent=new Intent(mActivity, ChargeActivity.class);
                mActivity.startActivity(intent);
            }
        });
        dialogView.show();
    }


    /**
     * Binds each section by its view type; most sections with optional content first decide
     * visibility and then set data, and listeners are reattached on every bind, so they capture
     * the current fields.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        HomePageViewHolder holderposition = (HomePageViewHolder) holder;
        // Type comes from getItemViewType, so positions 1 and 2 bind the whole-energy and lucky
        // sections respectively.
        final int viewType = getItemViewType(position);
        switch (viewType){
            case HOME_TODAY_ENERGY:
                holderposition.todayEnergyView.setData(todayEneregyJson);
                // Below Android 7.0 the shadow is drawn by a background drawable; on 5.0 to 6.x an
                // elevation of 8 px is added as well, since setElevation exists only from API 21.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    holderposition.shadowRl.setBackgroundResource(R.drawable.a_ayinyinghome_bg);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holderposition.shadowRl.setElevation(8);
                    }
                }
                break;

            case HOME_TODAY_LUCKY:
                // Both inner adapters get the current list references and are fully redrawn on
                // every bind.
                holderposition.gongAdapter.setAllGongWeis(allGongWeis);
                holderposition.gongAdapter.notifyDataSetChanged();
                holderposition.luckyAdapter.setDailyLuckModels(dailyLuckModels);
                holderposition.luckyAdapter.notifyDataSetChanged();
                break;

            case HOME_WHOLE_ENERGY:
                holderposition.wholeDayView.setData(wholeDayArray);
                break;

            case HOME_TODAY_DAILY:

                // An empty daily list collapses the row and skips setting listeners, so a stale
                // holder keeps its previous listeners until the list is non-empty again.
                if(null==dailyObjects||dailyObjects.size()<=0){
                    setVisibility(false,holderposition.mokui1);
                }
                else{
                    setVisibility(true,holderposition.mokui1);
                    dailyAdapter.setDailyObjects(dailyObjects);
                    dailyAdapter.notifyDataSetChanged();
                    //点击监听
                    dailyAdapter.setClickListener(new HomeDayDailyAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // In isNew mode the tap is handled here; otherwise it is passed to
                            // clickListener with the inner adapter so the caller can refresh it,
                            // and it is dropped if no listener is set.
                            if(isNew){
                                HomeDailyObject object=dailyObjects.get(position);
                                // For one hard-coded user id, every tap goes to
                                // HomeTools.toDiffActivity with "DLTC" instead of the question
                                // flow; the same check guards both "more" buttons below.
                                if("339344".equals(UserInfo.getInstance().getPkId())){
                                    HomeTools.toDiffActivity(mActivity,"DLTC",null);
                                }else {
                                    // Already unlocked questions open straight away; any other
                                    // value of viewed shows the pay dialog with this item's
                                    // position.
                                    if(object.getQuestion().getViewed().equals("Y")){
                                        gojieHuoActivity(object);
                                    }else {
                                        showPayDailog(dailyAdapter,object,position);
                                    }
                                }

                            }else {
                                if (clickListener != null) {
                                    clickListener.onDailyItemClick(view, position,dailyAdapter);
                                }
                            }

                        }
                    });
                    // The "more" link only shows for the non-new today title, because the holder
                    // hides it for isNew and for itemType 1 or 2.
                    holderposition.todayDailyTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if("339344".equals(UserInfo.getInstance().getPkId())){
                                HomeTools.toDiffActivity(mActivity,"DLTC",null);
                            }else {
                                Intent intent=new Intent(mActivity,DayDailyActivity.class);
                                // Passes itemType through as the day type of the full daily list
                                // screen.
                                intent.putExtra("dayType",itemType);
                                mActivity.startActivity(intent);
                            }

                        }
                    });
                }
                break;
            case HOME_MUST_KNOW:
                try {
                    // Visibility depends on the parsed list built in setMustKnowJsonArray, while
                    // the view itself receives the raw JSON array.
                    if(null==objects||objects.size()<=0){
                        setVisibility(false,holderposition.mokui2);
                    }else {

                        setVisibility(true,holderposition.mokui2);
                        holderposition.mustKnowView.setData(mustKnowJsonArray);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }


                break;
            case HOME_MASTER_NOTE:
                // Only the first master note is shown: its text and its avatar, loaded as a round
                // image.
                if(null==masterObjects||masterObjects.size()<=0){
                    setVisibility(false,holderposition.mokui3);
                }else{
                    setVisibility(true,holderposition.mokui3);
                    holderposition.tv_master_text.setText(masterObjects.get(0).getContent());
                    AppData.displayDownloadImageRound(masterObjects.get(0).getAvatar(),holderposition.iv_master_head);
                    holderposition.masterNoteTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if("339344".equals(UserInfo.getInstance().getPkId())){
                                HomeTools.toDiffActivity(mActivity,"DLTC",null);
                            }else {
                                Intent intent=new Intent(mActivity,DaShiJiYuActivity.class);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }

                break;
            case HOME_CONSTELLATION:

               try {
                   // Each key-gated section below checks only whether its key is present in
                   // hashMap; the stored value is ignored, and a missing key collapses the row.
                   if(hashMap.containsKey("consFate")){
                       setVisibility(true,holderposition.mokui4);
                       holderposition.constellationView.setData(constellationJsonStr);
                       // The change button forwards the bound adapter position to the external
                       // listener.
                       if(holderposition.constellationView!=null&&holderposition.constellationView.rl_xingzuo_change!=null){
                           holderposition.constellationView.rl_xingzuo_change.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   if (clickListener != null) {
                                       clickListener.onConstellationItemClick(view, position);
                                   }
                               }
                           });
                       }
                   }else {
                       setVisibility(false,holderposition.mokui4);
                   }

               }catch (Exception e){
                   e.printStackTrace();
               }

                break;
            case HOME_OLIVE_DREAM:

                if(hashMap.containsKey("explainDream")){
                    setVisibility(true,holderposition.mokui5);
                    // With the key present but no array, the row is shown without new dream data.
                    if (oliveDreamArray != null) {
                        holderposition.oliveDreamView.setData(oliveDreamArray);
                    }

                    // The search key on the keyboard hides the soft input and sends the typed
                    // dream text to the listener; it returns true to consume the search action
                    // even when no listener is set, and other actions return false so the default
                    // handling runs.
                    holderposition.oliveDreamView.et_dream.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (clickListener != null) {
                                    InputMethodManager imm = (InputMethodManager) holderposition.oliveDreamView.et_dream.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    // Uses the focused view's window token, so this depends on
                                    // mActivity having a focused view at the time of the search.
                                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    clickListener.onOliveDreamItemClick(v, holderposition.oliveDreamView.et_dream.getText().toString());
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
                else {
                    setVisibility(false,holderposition.mokui5);
                }
                break;
            case HOME_HOUR_ENERGY:
                if (hashMap.containsKey("timeEnergy")) {
                    try {
                        setVisibility(true,holderposition.mokui6);
                        holderposition.hourYunshiView.setData(hourEnergyArray);
                        // Sets the pager's view id to the view type (8 here, 9 for the liufen
                        // row), so the two pagers in the list carry different ids.
                        holderposition.hourYunshiView.viewPager.setId(viewType);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    setVisibility(false,holderposition.mokui6);
                }



                break;
            case HOME_LIUFEN_ENERGY:
                if(hashMap.containsKey("liuFenEnergy")){
                    try{
                        setVisibility(true,holderposition.mokui7);
                        holderposition.liuFenYunshiView.setData(liufenEnergyArray);
                        holderposition.liuFenYunshiView.viewPager.setId(viewType);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    setVisibility(false,holderposition.mokui7);
                }
                break;
            case HOME_YIJI:
                // Failures while binding these sections are printed and swallowed, leaving the row
                // visible with whatever it showed before.
                if(hashMap.containsKey("jinRiYiJi")){
                    try {
                        setVisibility(true,holderposition.mokui8);
                        holderposition.jiEnergyView.setData(yijiTextObject);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    setVisibility(false,holderposition.mokui8);
                }

                break;
            case HOME_MUST_STRONG:
                // Unlike the other key-gated sections, this one also passes strongTextObject to
                // the view when the key is missing.
                if(hashMap.containsKey("jinRiZuiQiang")){
                    try {
                        setVisibility(true,holderposition.mokui9);
                        holderposition.strongView.setData(strongTextObject);

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    setVisibility(false,holderposition.mokui9);
                    holderposition.strongView.setData(strongTextObject);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the answer screen intent from the item: "typeDay" is "tomorrow" only when itemType is
     * 3 and "today" for every other value, e.g. 0, 1 or 2.
     */
    private void gojieHuoActivity(HomeDailyObject object){
        Intent intent = new Intent(mActivity, JieHuoAnswerNewActivity.class);
        intent.putExtra("categoryId", object.getCategoryId());
        if (itemType != 3) {
            intent.putExtra("typeDay", "today");
        } else {
            intent.putExtra("typeDay", "tomorrow");
        }
        intent.putExtra("contentId", object.getContentId());

        // The stored contact id is attached only when it is non-blank after trimming and not "-1";
        // the default "" leaves CONTACT_ID out.
        String contactId = AppData.getSharedPreferences().getString("contactId", "");
        if (contactId != null && contactId.trim().length() > 0 && !contactId.equals("-1")) {
            intent.putExtra("CONTACT_ID", contactId);
        }
        intent.putExtra("module", object.getModule());
        // The question id is sent as a String by concatenating it with an empty string.
        intent.putExtra("QuestionID", "" + object.getQuestion().getQuestionId());
        intent.putExtra("JieHuoQuestionType", JieHuoAnswerNewActivity.JieHuoQuestionType_Mine_JieHuo);
        mActivity.startActivity(intent);
    }

    /**
     * Collapses or restores a row by replacing its layout params, so a hidden section takes no
     * space in the list; a null view is ignored and any exception is printed.
     */
    public void setVisibility(boolean show,View view){
        if(null!=view){
            try {
                // New RecyclerView.LayoutParams replace whatever params the view had, including
                // margins from XML.
                RecyclerView.LayoutParams linearParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                if(show){
                    linearParams.height=RecyclerView.LayoutParams.WRAP_CONTENT;
                    linearParams.width=RecyclerView.LayoutParams.MATCH_PARENT;
                    view.setVisibility(View.VISIBLE);
                }else{
                    // Zero size plus GONE, so the row gets no height and no width.
                    linearParams.height=0;
                    linearParams.width=0;
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(linearParams);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

    }

    /**
     * @see android.support.v7.widget.RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        // The row count is fixed at 13, one per section type 0 to 11 plus the empty row; sections
        // without data are collapsed rather than removed.
        return 13;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions map one to one onto type constants, except positions 1 and 2, which are
        // swapped: position 1 returns type 1 and position 2 returns type 2, since the cases are
        // labelled with the opposite constants.
        switch (position) {
            case HOME_TODAY_ENERGY://今日能量指数
                return HOME_TODAY_ENERGY;
            case HOME_WHOLE_ENERGY://今日人生阶段
                return HOME_TODAY_LUCKY;
            case HOME_TODAY_LUCKY://全天精力分布
                return HOME_WHOLE_ENERGY;
            case 3:  //每日一签
                return HOME_TODAY_DAILY;
            case 4://必知
                return HOME_MUST_KNOW;
            case 5://高僧寄语
                return HOME_MASTER_NOTE;
            case 6://星座运程
                return HOME_CONSTELLATION;
            case 7:
                return HOME_OLIVE_DREAM;//周公解梦
            case 8://时辰指数
                return HOME_HOUR_ENERGY;
            case 9:
                return HOME_LIUFEN_ENERGY;//流分指数
            case 10://今日宜忌
                return HOME_YIJI;
            case 11://今日最强
                return HOME_MUST_STRONG;
            // The last position shows the empty placeholder row.
            case 12:
                return HPAN_EMPTY;
            default:
                // Positions outside 0 to 12 return -1, which onCreateViewHolder has no layout for.
                return -1;
        }
    }

    /**
     * Callbacks for the taps and searches that this adapter does not handle itself: the
     * constellation change button, daily items when isNew is false, and dream searches.
     */
    public interface OnItemClickListener {
        void onConstellationItemClick(View view, int position);

        void onDailyItemClick(View view, int position, HomeDayDailyAdapter adapter);

        void onOliveDreamItemClick(View view, String dreamText);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    /**
     * May stay null; every call site checks for null before calling it.
     */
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
     * The list reference is kept as is, and the daily row reads it again on each bind.
     */
    public void setDailyObjects(List<HomeDailyObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public JSONArray getMustKnowJsonArray() {
        return mustKnowJsonArray;
    }

    private List<HomeMustKnowObject> objects=new ArrayList<>();
    /**
     * Rebuilds the parsed must-know list from scratch on every call, so a null or empty array
     * leaves it empty and the must-know row collapses on the next bind.
     */
    public void setMustKnowJsonArray(JSONArray mustKnowJsonArray) {
        try{
            objects=new ArrayList<>();
            if(null!=mustKnowJsonArray){
                if(mustKnowJsonArray.length()>0){
                    int length=mustKnowJsonArray.length();
                    for (int i=0;i<length;i++){
                        // optJSONObject returns null for an element that is not a JSON object, and
                        // that null is passed straight to the HomeMustKnowObject constructor.
                        JSONObject jsonObject=mustKnowJsonArray.optJSONObject(i);
                        HomeMustKnowObject homeMustKnowObject=new HomeMustKnowObject(jsonObject);
                        objects.add(homeMustKnowObject);
                    }
                }
            }
        }catch (Exception e){
            // On a parse failure the items parsed so far are kept, so the row can still show if at
            // least one element was added.
            e.printStackTrace();
        }

        // The raw array is stored even if parsing failed, since binding passes this array to the
        // view.
        this.mustKnowJsonArray = mustKnowJsonArray;
    }

    /**
     * Only the first element is read during binding.
     */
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
     * Keys here gate the constellation, dream, hour, liufen, yiji and strongest sections; it must
     * not be set to null, because binding calls containsKey on it.
     */
    private HashMap<String,String> hashMap=new HashMap<>();
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Holds the views for one section; only the fields for the holder's own view type are
     * assigned, and the rest stay null, so binding must only touch fields matching its type.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        HomeTodayEnergyView todayEnergyView;
        HomeTitleView todayEnergyTitle;
        RelativeLayout shadowRl;

        RecyclerView rv_gong;
        GongAdapter gongAdapter;
        RecyclerView rv_daily;
        HomeLuckyAdapter luckyAdapter;


        HomeTitleView wholeDayTitle;
        WholeDayView wholeDayView;


        HomeTitleView todayDailyTitle;
        RecyclerView rv_home_daily;
        RelativeLayout mokui1;


        HomeTitleView mustKnowTitle;
        HomeMustKnowView mustKnowView;
        RelativeLayout mokui2;

        HomeTitleView masterNoteTitle;
        RelativeLayout mokui3;
        ImageView iv_master_head;
        TextView tv_master_text;


        HomeTitleView constellationTitle;
        ConstellationView constellationView;
        RelativeLayout mokui4;


        HomeTitleView oliveDreamTitle;
        OliveDreamView oliveDreamView;
        RelativeLayout mokui5;

        //时辰指数
        HourYunshiView hourYunshiView;
        LinearLayout mokui6;
        //流分指数
        LiuFenYunshiView liuFenYunshiView;
        LinearLayout mokui7;

        //今日宜忌
        JiEnergyView jiEnergyView;
        LinearLayout mokui8;
        //今日最强
        JiEnergyView strongView;
        LinearLayout mokui9;

        /**
         * Chooses the section's helper views by viewType and reads isNew and itemType at this
         * moment, so later changes to either do not affect holders that already exist.
         */
        public HomePageViewHolder(View itemView, int viewType) {
            super(itemView);

            if (viewType == HOME_TODAY_ENERGY) {
                todayEnergyView = new HomeTodayEnergyView(mActivity, itemView.findViewById(R.id.today_energy_content),itemType,isNew);
                shadowRl = itemView.findViewById(R.id.shadowRl);

            } else if(viewType == HOME_TODAY_LUCKY) {
                // In isNew mode the title gets a "TA" prefix and shows tomorrow only when itemType
                // is 3; otherwise itemType 1 shows tomorrow, 2 shows yesterday, and any other
                // value shows today.
                if(isNew){
                    if(itemType!=3){
                        todayEnergyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_lucky_title_text));
                    }else {
                        todayEnergyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.open_lucky));
                    }
                }else {
                    switch (itemType){
                        case 1:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.open_lucky));
                            break;
                        case 2:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday) + mActivity.getResources().getString(R.string.open_lucky));
                            break;
                        default:
                            todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_lucky_title_text));
                            break;
                    }
                }



                //宫位
                rv_gong = itemView.findViewById(R.id.rv_gong);
                // The gong list uses FullyLinearLayoutManager and GongAdapter and is filled on
                // each bind.
                FullyLinearLayoutManager layoutManager=new FullyLinearLayoutManager(mActivity);
                rv_gong.setLayoutManager(layoutManager);
                gongAdapter = new GongAdapter(mActivity);
                rv_gong.setAdapter(gongAdapter);
                //每日
                rv_daily = itemView.findViewById(R.id.rv_daily);
                // The 1000 ms add and remove animations are attached to rv_gong, not to rv_daily.
                DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
                defaultItemAnimator.setAddDuration(1000);
                defaultItemAnimator.setRemoveDuration(1000);
                rv_gong.setItemAnimator(defaultItemAnimator);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                // rv_daily scrolls horizontally inside the vertical home list.
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_daily.setLayoutManager(linearLayoutManager);

                luckyAdapter = new HomeLuckyAdapter(mActivity);
                // Turns off nested scrolling for the inner horizontal list from API 21, where the
                // call exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rv_daily.setNestedScrollingEnabled(false);
                }
                // Tells RecyclerView that the inner list's size does not change when its adapter
                // contents change, so adapter updates do not trigger a new layout of its size.
                rv_daily.setHasFixedSize(true);
                rv_daily.setAdapter(luckyAdapter);

            } else if(viewType == HOME_WHOLE_ENERGY){
                if(isNew){
                    wholeDayTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                }
                else {
                    wholeDayTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                }

                // Whole-day data is bound later through wholeDayView.setData.
                wholeDayView = new WholeDayView(fragmentManager, mActivity, itemView);
            }else if (viewType == HOME_TODAY_DAILY){
                if(isNew){
                    if(itemType!=3){
                        todayDailyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_daily_title_text));
                        // The "more" link is hidden for every isNew title and for itemType 1 and
                        // 2, leaving it only on the non-new today title.
                        todayDailyTitle.ll_more.setVisibility(View.GONE);
                    }else {
                        todayDailyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.daily_text));
                        todayDailyTitle.ll_more.setVisibility(View.GONE);
                    }
                }else {
                    switch (itemType){
                        case 1:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.daily_text));
                            todayDailyTitle.ll_more.setVisibility(View.GONE);
                            break;
                        case 2:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday)+mActivity.getResources().getString(R.string.daily_text));
                            todayDailyTitle.ll_more.setVisibility(View.GONE);
                            break;
                        default:
                            todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_daily_title_text));

                            break;
                    }
                }

                rv_home_daily=itemView.findViewById(R.id.rv_home_daily);
                mokui1=itemView.findViewById(R.id.mokui1);
                //每日
                dailyAdapter=new HomeDayDailyAdapter(mActivity,itemType);
                FullyLinearLayoutManager layoutManager1=new FullyLinearLayoutManager(mActivity);
                rv_home_daily.setLayoutManager(layoutManager1);
                rv_home_daily.setAdapter(dailyAdapter);
            }else if (viewType == HOME_MUST_KNOW){
                mokui2=itemView.findViewById(R.id.mokui2);
                mustKnowTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_must_know_title_text));
                mustKnowView = new HomeMustKnowView(fragmentManager, mActivity, itemView.findViewById(R.id.home_must_know_layout));
            }else if (viewType == HOME_MASTER_NOTE){

                mokui3=itemView.findViewById(R.id.mokui3);
                masterNoteTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_master_title_text));
                iv_master_head = itemView.findViewById(R.id.iv_master_head);
                tv_master_text = itemView.findViewById(R.id.tv_master_text);

            }else if (viewType == HOME_CONSTELLATION){
                mokui4=itemView.findViewById(R.id.mokui4);
                constellationTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_constellation_title_text));
                constellationView = new ConstellationView(fragmentManager, mActivity, itemView.findViewById(R.id.home_constellation_content));

            }else if (viewType == HOME_OLIVE_DREAM){
                mokui5=itemView.findViewById(R.id.mokui5);
                oliveDreamTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_olive_dream_title_text));
                oliveDreamView = new OliveDreamView(mActivity, itemView);
            }else if (viewType == HOME_HOUR_ENERGY) {
                mokui6=itemView.findViewById(R.id.mokui6);
                // The hour and liufen views receive itemType at construction, so they cannot pick
                // up a later change of the day.
                hourYunshiView = new HourYunshiView(fragmentManager, mActivity, itemView,itemType);
            }else if (viewType == HOME_LIUFEN_ENERGY) {
                mokui7=itemView.findViewById(R.id.mokui7);
                liuFenYunshiView = new LiuFenYunshiView(fragmentManager, mActivity, itemView,itemType);
            }else if (viewType == HOME_YIJI) {
                mokui8=itemView.findViewById(R.id.mokui8);
                jiEnergyView=new JiEnergyView(mActivity, itemView,itemType);
            }else if (viewType == HOME_MUST_STRONG) {
                mokui9=itemView.findViewById(R.id.mokui8);
                strongView=new JiEnergyView(mActivity, itemView,itemType);
            }

        }
    }
}
