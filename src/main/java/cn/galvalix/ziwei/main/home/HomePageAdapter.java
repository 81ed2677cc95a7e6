/*
 * Feeds the home screen's scrolling list: it maps each row position to a section type, inflates
 * that section's layout, and fills it from data the host pushes in through setters. The host
 * stores JSON arrays, beans and lists through the setters and a key map through setHashMap, and
 * those keys decide which sections are shown. Then the RecyclerView calls getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder in turn. The holder's constructor reads
 * itemType and isNew to pick titles, so both must be set before holders are created. Clicks in
 * some sections go back to the host through OnItemClickListener.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.app.data.Constants;
import cn.galvalix.ziwei.bean.LuckDayBean;
import cn.galvalix.ziwei.main.home.dateview.PermanentCalendarNewActivity;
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
import cn.galvalix.ziwei.main.home.page.JiEnergyView1;
import cn.galvalix.ziwei.main.home.page.LiuFenYunshiView;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.yunshi.dashi.DaShiJiYuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts it to
 * HomePageViewHolder; every holder comes from onCreateViewHolder below, so the cast holds.
 */
public class HomePageAdapter extends RecyclerView.Adapter {
    private List<AllGongWei> allGongWeis = new ArrayList<>();
    private List<DailyLuckModel> dailyLuckModels = new ArrayList<>();
    private List<HomeDailyObject> dailyObjects = new ArrayList<>();
    private List<HomeMasterObject> masterObjects = new ArrayList<>();
    private FragmentManager fragmentManager;
    private final LayoutInflater inflater;
    public int itemCount = 2;
    /**
     * Day variant read when holders are built and passed to several section views. In the shown
     * code, 1 and 2 give tomorrow and yesterday titles when isNew is false, 3 gives a tomorrow
     * title when isNew is true, and any other value gives the today titles. In the short list, 1
     * and 2 also cut the row count to 3.
     */
    public int itemType = 0;
    /**
     * When true, titles get a "TA" prefix and the daily section's more link is hidden; it is read
     * only while a holder is being built.
     */
    private boolean isNew = false;
    private List<String> huangLiYiTextList = new ArrayList<>();
    private List<String> huangLiJiTextList = new ArrayList<>();
    /**
     * Passed to the dream view at bind time. setTodayEneregyJson resets it to 0 and
     * setOliveDreamArray sets it to 1, so whichever of those two setters runs last decides the
     * value.
     */
    private int firstMeng = 0;

    /**
     * Affects only holders created after this call, because isNew is read in the holder
     * constructor and not at bind time.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    /**
     * Picks one layout per view type. The first nine inflate with a null root, so their root
     * layout_ attributes are not applied and RecyclerView supplies default params. The others
     * inflate against the parent without attaching it, which keeps the XML params.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_energy, null);
        } else if (viewType == LuckDay) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.luckday_layout, null);
        } else if (viewType == HOME_TODAY_LUCKY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_today_lucky, null);
        } else if (viewType == HOME_WHOLE_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy, null);
        } else if (viewType == HOME_TODAY_DAILY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily, null);
        } else if (viewType == HOME_MUST_KNOW) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_layout_must_konw, null);
        } else if (viewType == HOME_MASTER_NOTE) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_master_note, null);
        } else if (viewType == HOME_CONSTELLATION) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_constellation, null);
        } else if (viewType == HOME_OLIVE_DREAM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_olive_dream, null);
        } else if (viewType == HOME_HOUR_ENERGY) {
            // From here on the inflate call passes the parent, so these rows keep the width and
            // height declared in their layout files.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hour_energy, parent, false);
        } else if (viewType == HOME_LIUFEN_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_liufen_energy, parent, false);
        } else if (viewType == HOME_YIJI) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        } else if (viewType == HOME_MUST_STRONG) {
            // The strongest-section row reuses the yiji layout, so its holder looks up the same
            // view ids as the yiji row.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        } else if (viewType == FootLayout) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.itme_foot_layout, parent, false);
        }
        // The view type goes to the holder so the constructor knows which child views to look up;
        // it leaves fields for other sections null.
        return new HomePageViewHolder(view, viewType);
    }

    /**
     * Fills one section per call by switching on the view type. Most sections first check that
     * their key is in hashMap or that their data is non-empty, then show or collapse their
     * container through setVisibility. Listeners are reattached on every bind, and each set call
     * replaces the previous listener on that view.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder homePageViewHolder = (HomePageViewHolder) holder;
        // Uses the view type and not the position, so both the short and the full list take the
        // same cases.
        final int type = getItemViewType(position);
        switch (type) {
            case HOME_TODAY_ENERGY:
                //今日能量
                homePageViewHolder.moreTv.setText("能量详情");
                homePageViewHolder.todayEnergyView.setData(todayEneregyJson);
                // Below API 24 the shadow container gets a drawable background. On API 21 to 23 it
                // also gets an elevation of 8 px, since setElevation exists only from API 21.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    homePageViewHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinyinghome_bg);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        homePageViewHolder.shadowRl.setElevation(8);
                    }
                }
                break;
            case LuckDay:
                // The luck-day block appears only when the host's key map contains "luckDay"; the
                // map's value for that key is never read.
                if (hashMap.containsKey("luckDay")) {
                    try {
                        // Any failure in this block, such as a background that is not a
                        // GradientDrawable, is caught below and logged, leaving the row in
                        // whatever state it reached.
                        GradientDrawable yjFlDrawable = (GradientDrawable) homePageViewHolder.yjFl.getBackground();
                        homePageViewHolder.yjTv.setText("宜");
                        GradientDrawable yjFlDrawable1 = (GradientDrawable) homePageViewHolder.yjFl1.getBackground();
                        homePageViewHolder.yjTv1.setText("忌");

                        setVisibility(true, homePageViewHolder.luckLl);
                        // If the bean is null but the key is present, the container is shown with
                        // whatever the holder's views already held.
                        if (luckDayBean != null) {
                            // Opens the perpetual calendar on the bean's day; the bean field is
                            // read when the tap happens, so a later setLuckDayBean changes the day
                            // that opens.
                            homePageViewHolder.moreLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mActivity, PermanentCalendarNewActivity.class);
                                    intent.putExtra("day", luckDayBean.getDay());
                                    mActivity.startActivity(intent);
                                }
                            });
                            // The "yi" label row is hidden when the bean has no yi entries. The
                            // tags below are rebuilt from the same list.
                            if (luckDayBean.getYiText().size() == 0) {
                                homePageViewHolder.text.setVisibility(View.GONE);
                            } else {
                                homePageViewHolder.text.setVisibility(View.VISIBLE);
                            }
                            List<String> yiText = luckDayBean.getYiText();
                            // Old tags are cleared first because a recycled holder may still hold
                            // tags from an earlier bind; without this they would pile up.
                            homePageViewHolder.flowYi.removeAllViews();
                            if (yiText != null && yiText.size() > 0) {
                                for (int i = 0; i < yiText.size(); i++) {
                                    View inflate = inflater.inflate(R.layout.home_tab_layout_new, null);
                                    TextView textView = (TextView) inflate.findViewById(R.id.name);
                                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.nameRl);
                                    textView.setText(yiText.get(i));

                                    // Each tag's background drawable is recoloured in place, so yi
                                    // tags get one background and text colour pair and ji tags
                                    // another.
                                    GradientDrawable background = (GradientDrawable) relativeLayout.getBackground();
                                    background.setColor(Color.parseColor("#FFF4F5"));
                                    textView.setTextColor(Color.parseColor("#F45267"));
                                    homePageViewHolder.flowYi.addView(inflate);
                                }
                            }
                            if (luckDayBean.getJiText().size() == 0) {
                                homePageViewHolder.text1.setVisibility(View.GONE);
                            } else {
                                homePageViewHolder.text1.setVisibility(View.VISIBLE);
                            }
                            String huangLiYiText = luckDayBean.getHuangLiYiText();
                            String huangLiJiText = luckDayBean.getHuangLiJiText();
                            List<String> jiText = luckDayBean.getJiText();

                            // Same clear-and-rebuild as the yi tags, using the ji list and its own
                            // colour pair.
                            homePageViewHolder.flowJi.removeAllViews();
                            if (jiText != null && jiText.size() > 0) {
                                for (int i = 0; i < jiText.size(); i++) {
                                    View inflate = inflater.inflate(R.layout.home_tab_layout_new, null);
                                    TextView textView = (TextView) inflate.findViewById(R.id.name);
                                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.nameRl);
                                    textView.setText(jiText.get(i));
                                    GradientDrawable background = (GradientDrawable) relativeLayout.getBackground();
                                    background.setColor(Color.parseColor("#EFFFFB"));
                                    textView.setTextColor(Color.parseColor("#69CBB4"));
                                    homePageViewHolder.flowJi.addView(inflate);
                                }
                            }

                            // Each almanac text line, yi and ji, is shown on its own when
                            // non-empty; an empty or null string hides its container.
                            if (!TextUtils.isEmpty(huangLiYiText)) {
                                homePageViewHolder.ll.setVisibility(View.VISIBLE);
                                homePageViewHolder.flowTv.setText(huangLiYiText);
                            } else {
                                homePageViewHolder.ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(huangLiJiText)) {
                                homePageViewHolder.ll1.setVisibility(View.VISIBLE);
                                homePageViewHolder.flow1Tv.setText(huangLiJiText);
                            } else {
                                homePageViewHolder.ll1.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, homePageViewHolder.luckLl);
                }
                break;
            case HOME_TODAY_LUCKY:
                //今日幸运
                if (allGongWeis != null) {
                    setVisibility(true, homePageViewHolder.jinkaiRl);
                    homePageViewHolder.gongAdapter.setAllGongWeis(allGongWeis);
                    homePageViewHolder.gongAdapter.notifyDataSetChanged();

                    // Both inner adapters get the adapter's current list references and a full
                    // refresh, so any change to those lists shows on the next bind.
                    homePageViewHolder.luckyAdapter.setDailyLuckModels(dailyLuckModels);
                    homePageViewHolder.luckyAdapter.notifyDataSetChanged();
                } else {
                    setVisibility(false, homePageViewHolder.jinkaiRl);

                }
                break;

            case HOME_TODAY_DAILY:
                //今日日运
                homePageViewHolder.moreTv.setText("更多日常");
                // Shown only when there is at least one daily object; a null or empty list
                // collapses the container.
                if (dailyObjects != null && dailyObjects.size() > 0) {
                    setVisibility(true, homePageViewHolder.mokui1);
                    homePageViewHolder.dailyAdapter.setDailyObjects(dailyObjects);
                    homePageViewHolder.dailyAdapter.notifyDataSetChanged();
                    // Clicks inside the inner list go to the host with the inner list's position
                    // and the inner adapter, so the host can update that adapter directly.
                    homePageViewHolder.dailyAdapter.setClickListener(new HomeDayDailyAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, int position) {
                            if (clickListener != null) {
                                clickListener.onDailyItemClick(itemView, position, homePageViewHolder.dailyAdapter);
                            }
                        }
                    });
                    // For one fixed user id the more link goes through HomeTools.toDiffActivity
                    // with "DLTC"; for every other user it opens DayDailyActivity with the current
                    // itemType as "dayType".
                    homePageViewHolder.todayDailyTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                            } else {
                                Intent intent = new Intent(mActivity, DayDailyActivity.class);
                                intent.putExtra("dayType", itemType);
                                mActivity.startActivity(intent);
                            }
                        }
                    });

                } else {
                    setVisibility(false, homePageViewHolder.mokui1);
                }
                break;
            case HOME_MUST_KNOW:
                //必铭记
                try {
                    // Visibility follows the list parsed in setMustKnowJsonArray, while the view
                    // below gets the raw JSON array; both come from the same setter call.
                    if (objects != null && objects.size() > 0) {
                        setVisibility(true, homePageViewHolder.mokui2);
                        homePageViewHolder.mustKnowView.setData(mustKnowJsonArray);
                    } else {
                        setVisibility(false, homePageViewHolder.mokui2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HOME_MASTER_NOTE:
                homePageViewHolder.moreTv.setText("更多寄语");
                // 大师寄语
                if (masterObjects != null && masterObjects.size() > 0) {
                    setVisibility(true, homePageViewHolder.mokui3);
                    // Same fixed-user-id branch as the daily section: that one id goes to the
                    // "DLTC" screen and every other user opens DaShiJiYuActivity.
                    homePageViewHolder.tv_master_text.setText(masterObjects.get(0).getContent());
                    AppData.displayDownloadImageRound(masterObjects.get(0).getAvatar(), homePageViewHolder.iv_master_head);

                    homePageViewHolder.masterNoteTitle.ll_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if ("339344".equals(UserInfo.getInstance().getPkId())) {
                                HomeTools.toDiffActivity(mActivity, "DLTC", null);
                            } else {
                                Intent intent = new Intent(mActivity, DaShiJiYuActivity.class);
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                } else {
                    setVisibility(false, homePageViewHolder.mokui3);
                }
                break;
            case HOME_CONSTELLATION:
                try {
                    // Driven by the "consFate" key; the constellation JSON string is passed as
                    // stored and is not checked for null.
                    if (hashMap.containsKey("consFate")) {
                        // 今日星座运势
                        setVisibility(true, homePageViewHolder.mokui4);
                        if (homePageViewHolder.constellationView != null) {
                            homePageViewHolder.constellationView.setData(constellationJsonStr);
                            if (homePageViewHolder.constellationView != null && homePageViewHolder.constellationView.rl_xingzuo_change != null) {
                                // Reports the tap together with this row's outer adapter position,
                                // captured when the row was bound.
                                homePageViewHolder.constellationView.rl_xingzuo_change.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (clickListener != null) {
                                            clickListener.onConstellationItemClick(view, position);
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        setVisibility(false, homePageViewHolder.mokui4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case HOME_OLIVE_DREAM:
                //周公解梦
                if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
                    setVisibility(false, homePageViewHolder.mokui5);
                } else {
                    if (hashMap.containsKey("explainDream")) {
                        setVisibility(true, homePageViewHolder.mokui5);
                        homePageViewHolder.oliveDreamView.setFirstMeng(firstMeng);
                        homePageViewHolder.oliveDreamView.setData(oliveDreamArray);
                        // The search action hides the soft keyboard using the focused view's
                        // window token, then passes the typed text to the host. It returns true
                        // for the search action even when no listener is set, so the IME does not
                        // handle it further.
                        homePageViewHolder.oliveDreamView.et_dream.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                            @Override
                            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                    if (clickListener != null) {
                                        //隐藏键盘
                                        ((InputMethodManager) homePageViewHolder.oliveDreamView.et_dream.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                                                .hideSoftInputFromWindow(mActivity.getCurrentFocus()
                                                                .getWindowToken(),
                                                        InputMethodManager.HIDE_NOT_ALWAYS);
                                        clickListener.onOliveDreamItemClick(view, homePageViewHolder.oliveDreamView.et_dream.getText().toString());
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                    } else {
                        setVisibility(false, homePageViewHolder.mokui5);
                    }
                }
                // falls through into the hour-energy handling
            case HOME_HOUR_ENERGY:
                // The shown code never sets this section's views for a dream-type holder, so for
                // those rows they stay null here.
                if (hashMap.containsKey("timeEnergy")) {
                    try {
                        setVisibility(true, homePageViewHolder.mokui6);
                        homePageViewHolder.hourYunshiView.setData(hourEnergyArray);
                        // The pager's id is set to the view type, 8 here and 9 for the six-minute
                        // section, so the two pagers on screen have different ids.
                        homePageViewHolder.hourYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, homePageViewHolder.mokui6);
                }
                break;
            case HOME_LIUFEN_ENERGY:
                if (hashMap.containsKey("liuFenEnergy")) {
                    try {
                        setVisibility(true, homePageViewHolder.mokui7);
                        homePageViewHolder.liuFenYunshiView.setData(liufenEnergyArray);
                        homePageViewHolder.liuFenYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, homePageViewHolder.mokui7);
                }
                break;
            case HOME_YIJI:
                // A null yiji object is passed as is; any exception from setData is caught and
                // logged with the section still shown.
                if (hashMap.containsKey("jinRiYiJi")) {
                    try {
                        setVisibility(true, homePageViewHolder.mokui8);
                        homePageViewHolder.jiEnergyView.setData(yijiTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, homePageViewHolder.mokui8);
                }
                break;
            case HOME_MUST_STRONG:
                if (hashMap.containsKey("jinRiZuiQiang")) {
                    try {
                        setVisibility(true, homePageViewHolder.mokui9);
                        homePageViewHolder.strongView.setData(strongTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the other sections, the strongest view is given its data even when
                    // its key is missing and the container is collapsed.
                    setVisibility(false, homePageViewHolder.mokui9);
                    homePageViewHolder.strongView.setData(strongTextObject);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Collapses or restores a section container. Hiding sets GONE and also 0x0 params, so the row
     * takes no space in the list. A null view is ignored, which lets binds run on holders whose
     * view lookups found nothing.
     */
    public void setVisibility(boolean isVisible, View view) {
        if (view == null) {
            return;
        }
        try {
            // The view's params are replaced, not edited, so any other values the layout had set
            // on them are not kept.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            if (isVisible) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                layoutParams.height = 0;
                layoutParams.width = 0;
                view.setVisibility(View.GONE);
            }
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the almanac yi text into the shared list and returns that same list object, which is
     * cleared on every call. Space takes precedence: "a b|c" gives ["a", "b|c"], "x|y" gives ["x",
     * "y"], and text with neither separator gives an empty list. The argument must be non-null
     * because contains is called on it directly.
     */
    public List<String> setHuangLiYiText(String huangLiText) {
        huangLiYiTextList.clear();
        // String.split drops trailing empty pieces but keeps inner ones, so "a b " gives ["a",
        // "b"] while "a  b" gives ["a", "", "b"].
        if (huangLiText.contains(" ")) {
            String[] split = huangLiText.split(" ");
            for (int i = 0; i < split.length; i++) {
                huangLiYiTextList.add(split[i]);
            }
        } else if (huangLiText.contains("|")) {
            String[] split = huangLiText.split("\\|");
            for (int i = 0; i < split.length; i++) {
                huangLiYiTextList.add(split[i]);
            }
        }
        return huangLiYiTextList;
    }

    /**
     * Same splitting rules as the yi version, but it fills and returns the separate ji list, so
     * the two results never share storage.
     */
    public List<String> setHuangLiJiText(String huangLiText) {
        huangLiJiTextList.clear();
        if (huangLiText.contains(" ")) {
            String[] split = huangLiText.split(" ");
            for (int i = 0; i < split.length; i++) {
                huangLiJiTextList.add(split[i]);
            }
        } else if (huangLiText.contains("|")) {
            String[] split = huangLiText.split("\\|");
            for (int i = 0; i < split.length; i++) {
                huangLiJiTextList.add(split[i]);
            }
        }
        return huangLiJiTextList;
    }

    @Override
    public int getItemCount() {
        // Counts must match getItemViewType. The short list has 3 rows for itemType 1 or 2, which
        // drops master note, constellation and dream, and 6 rows otherwise. The full list
        // always has 14 rows, positions 0 to 13.
        if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
            if (itemType == 0) {
                return 6;
            } else if (itemType == 1 || itemType == 2) {
                return 3;
            } else {

                return 6;
            }
        } else {
            return 14;
        }

    }

    /**
     * Maps a position to a section type; in both branches, positions outside the listed cases give
     * -1, a value that matches none of the constants.
     */
    @Override
    public int getItemViewType(int position) {
        if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
            // Short list: up to six positions, and with 3 rows only today energy, whole-day energy
            // and luck day appear.
            switch (position) {
                case 0:
                    return HOME_TODAY_ENERGY;
                case 1:
                    return HOME_WHOLE_ENERGY;
                case 2:
                    return LuckDay;
                case 3:
                    return HOME_MASTER_NOTE;
                case 4:
                    return HOME_CONSTELLATION;
                case 5:
                    return HOME_OLIVE_DREAM;
                default:
                    return -1;
            }
        } else {
            // Full list order differs from the constants' values; for example position 3 is
            // HOME_TODAY_LUCKY, whose value is 1, and position 2 is LuckDay, whose value is 12.
            switch (position) {
                case 0:
                    return HOME_TODAY_ENERGY;
                case 1:
                    return HOME_WHOLE_ENERGY;
                case 2:
                    return LuckDay;
                case 3:
                    return HOME_TODAY_LUCKY;
                case 4:
                    return HOME_TODAY_DAILY;
                case 5:
                    return HOME_MUST_KNOW;
                case 6:
                    return HOME_MASTER_NOTE;
                case 7:
                    return HOME_CONSTELLATION;
                case 8:
                    return HOME_OLIVE_DREAM;
                case 9:
                    return HOME_HOUR_ENERGY;
                case 10:
                    return HOME_LIUFEN_ENERGY;
                case 11:
                    return HOME_YIJI;
                case 12:
                    return HOME_MUST_STRONG;
                case 13:
                    return FootLayout;
                default:
                    return -1;
            }
        }
    }

    /**
     * Presence flags from the host: only containsKey is used, on "luckDay", "consFate",
     * "explainDream", "timeEnergy", "liuFenEnergy", "jinRiYiJi" and "jinRiZuiQiang", so the values
     * are ignored.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    /**
     * View type ids 0 to 13. They are returned by getItemViewType and matched in
     * onCreateViewHolder, onBindViewHolder and the holder constructor, so a new section needs a
     * distinct value in all four places.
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
    public static final int LuckDay = 12;
    public static final int FootLayout = 13;
    private Activity mActivity;
    /**
     * Parsed copy of the must-know array, rebuilt by setMustKnowJsonArray and used only to decide
     * whether that section is shown.
     */
    private List<HomeMustKnowObject> objects = new ArrayList<>();

    /**
     * Inner class, so it reads the adapter's mActivity, fragmentManager, itemType and isNew at
     * construction time. Titles and section views built here keep the values they saw, even after
     * those fields change.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        WholeDayView wholeDayView;
        HomeTitleView wholeDayTitle;
        RecyclerView rv_daily;
        ConstellationView constellationView;
        RelativeLayout mokui4;
        HomeTitleView constellationTitle;
        GongAdapter gongAdapter;
        HomeLuckyAdapter luckyAdapter;
        HomeTitleView todayEnergyTitle;
        OliveDreamView oliveDreamView;
        HomeTitleView oliveDreamTitle;
        HomeMustKnowView mustKnowView;
        HomeTodayEnergyView todayEnergyView;
        RecyclerView rv_gong;
        RecyclerView rv_home_daily;
        HomeTitleView todayDailyTitle;
        HomeDayDailyAdapter dailyAdapter;
        HomeTitleView mustKnowTitle;
        HomeTitleView masterNoteTitle;
        TextView tv_master_text;
        ImageView iv_master_head;
        RelativeLayout mokui1;
        RelativeLayout mokui2;
        RelativeLayout mokui3;
        RelativeLayout mokui5;
        RelativeLayout jinkaiRl;
        LinearLayout luckLl;
        RecyclerView tabRecyclerYi;
        TextView moreTv;
        RecyclerView tabRecyclerJi;
        FlowLayout flow;
        FlowLayout flow1;
        FlowLayout flowJi;
        FlowLayout flowYi;
        TextView flowTv;
        TextView flow1Tv;
        FrameLayout yjFl;
        FrameLayout yjFl1;
        TextView yjTv;
        TextView yjTv1;
        RelativeLayout moreLl;
        LinearLayout ll;
        LinearLayout ll1;
        TextView text;
        TextView text1;
        RelativeLayout shadowRl;
        LinearLayout mokui6;
        HourYunshiView hourYunshiView;
        LinearLayout mokui7;
        LiuFenYunshiView liuFenYunshiView;
        LinearLayout mokui8;
        JiEnergyView jiEnergyView;
        LinearLayout mokui9;
        JiEnergyView1 strongView;

        public HomePageViewHolder(View itemView, int viewType) {
            super(itemView);
            // Short-list holders set fields only for the six section types that list can show.
            if (AppData.isHuaWeiPlay() && !Constants.IfHOMEPAGE) {
                if (viewType == HOME_TODAY_ENERGY) {
                    // 今日能量
                    todayEnergyView = new HomeTodayEnergyView(mActivity,
                            itemView.findViewById(R.id.today_energy_content), itemType, isNew);
                    moreTv = (TextView) itemView.findViewById(R.id.moreTv);
                    shadowRl = (RelativeLayout) itemView.findViewById(R.id.shadowRl);

                } else if (viewType == LuckDay) {
//                    宜忌
                    luckLl = (LinearLayout) itemView.findViewById(R.id.luckLl);
                    ll = (LinearLayout) itemView.findViewById(R.id.ll);
                    ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
                    tabRecyclerYi = (RecyclerView) itemView.findViewById(R.id.tabRecycler);
                    tabRecyclerJi = (RecyclerView) itemView.findViewById(R.id.tabRecycler1);
                    flow = (FlowLayout) itemView.findViewById(R.id.flow);
                    flow1 = (FlowLayout) itemView.findViewById(R.id.flow1);
                    flowJi = (FlowLayout) itemView.findViewById(R.id.flowJi);
                    flowYi = (FlowLayout) itemView.findViewById(R.id.flowYi);

                    yjFl = (FrameLayout) itemView.findViewById(R.id.yjFl);
                    yjFl1 = (FrameLayout) itemView.findViewById(R.id.yjFl1);

                    yjTv = (TextView) itemView.findViewById(R.id.yjTv);
                    yjTv1 = (TextView) itemView.findViewById(R.id.yjTv1);
                    moreLl = (RelativeLayout) itemView.findViewById(R.id.moreLl);
                    text = (TextView) itemView.findViewById(R.id.text);
                    text1 = (TextView) itemView.findViewById(R.id.text1);
                    flowTv = (TextView) itemView.findViewById(R.id.flowTv);
                    flow1Tv = (TextView) itemView.findViewById(R.id.flow1Tv);
                } else if (viewType == HOME_WHOLE_ENERGY) {
                    // isNew only adds the "TA" prefix to the whole-day title; the view itself is
                    // built the same way in both cases.
                    if (isNew) {
                        wholeDayTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                    } else {
                        wholeDayTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                    }
                    wholeDayView = new WholeDayView(fragmentManager, mActivity, itemView);
                } else if (viewType == HOME_MASTER_NOTE) {
                    // 大师寄语
                    moreTv = (TextView) itemView.findViewById(R.id.moreTv);
                    mokui3 = (RelativeLayout) itemView.findViewById(R.id.mokui3);
                    masterNoteTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_master_title_text));
                    iv_master_head = (ImageView) itemView.findViewById(R.id.iv_master_head);
                    tv_master_text = (TextView) itemView.findViewById(R.id.tv_master_text);

                } else if (viewType == HOME_CONSTELLATION) {
                    // 今日星座运势
                    mokui4 = (RelativeLayout) itemView.findViewById(R.id.mokui4);
                    constellationTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_constellation_title_text));
                    constellationView = new ConstellationView(fragmentManager, mActivity, itemView.findViewById(R.id.home_constellation_content));
                } else if (viewType == HOME_OLIVE_DREAM) {
                    //周公解梦
                    mokui5 = (RelativeLayout) itemView.findViewById(R.id.mokui5);
                    oliveDreamTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_olive_dream_title_text));
                    oliveDreamView = new OliveDreamView(mActivity, itemView);
                }
            } else {
                // Full-list holders set fields for every section type except the footer, which is
                // inflated and bound without any child lookups.
                if (viewType == HOME_TODAY_ENERGY) {
                    // 今日能量
                    todayEnergyView = new HomeTodayEnergyView(mActivity,
                            itemView.findViewById(R.id.today_energy_content), itemType, isNew);
                    moreTv = (TextView) itemView.findViewById(R.id.moreTv);
                    shadowRl = (RelativeLayout) itemView.findViewById(R.id.shadowRl);

                } else if (viewType == LuckDay) {
//                    宜忌
                    luckLl = (LinearLayout) itemView.findViewById(R.id.luckLl);
                    ll = (LinearLayout) itemView.findViewById(R.id.ll);
                    ll1 = (LinearLayout) itemView.findViewById(R.id.ll1);
                    tabRecyclerYi = (RecyclerView) itemView.findViewById(R.id.tabRecycler);
                    tabRecyclerJi = (RecyclerView) itemView.findViewById(R.id.tabRecycler1);
                    flow = (FlowLayout) itemView.findViewById(R.id.flow);
                    flow1 = (FlowLayout) itemView.findViewById(R.id.flow1);
                    flowJi = (FlowLayout) itemView.findViewById(R.id.flowJi);
                    flowYi = (FlowLayout) itemView.findViewById(R.id.flowYi);

                    yjFl = (FrameLayout) itemView.findViewById(R.id.yjFl);
                    yjFl1 = (FrameLayout) itemView.findViewById(R.id.yjFl1);

                    yjTv = (TextView) itemView.findViewById(R.id.yjTv);
                    yjTv1 = (TextView) itemView.findViewById(R.id.yjTv1);
                    moreLl = (RelativeLayout) itemView.findViewById(R.id.moreLl);
                    text = (TextView) itemView.findViewById(R.id.text);
                    text1 = (TextView) itemView.findViewById(R.id.text1);
                    flowTv = (TextView) itemView.findViewById(R.id.flowTv);
                    flow1Tv = (TextView) itemView.findViewById(R.id.flow1Tv);
                } else if (viewType == HOME_TODAY_LUCKY) {
                    // 今天提示
                    if (isNew) {
                        switch (itemType) {
                            case 3:
                                todayEnergyTitle = new HomeTitleView(itemView, "TA" +
                                        mActivity.getResources().getString(R.string.home_my_tomorrow) +
                                        mActivity.getResources().getString(R.string.open_lucky));
                                break;
                            default:
                                todayEnergyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_lucky_title_text));

                                break;
                        }
                    } else {
                        switch (itemType) {
                            case 1:
                                todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) +
                                        mActivity.getResources().getString(R.string.open_lucky));
                                break;
                            case 2:
                                todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday) +
                                        mActivity.getResources().getString(R.string.open_lucky));
                                break;
                            default:
                                todayEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_lucky_title_text));
                                break;
                        }
                    }
                    // The palace list runs vertically and the lucky list horizontally. Each gets
                    // its own adapter here, and onBindViewHolder later feeds them data.
                    jinkaiRl = (RelativeLayout) itemView.findViewById(R.id.jinkaiRl);
                    rv_gong = (RecyclerView) itemView.findViewById(R.id.rv_gong);
                    rv_gong.setLayoutManager(new LinearLayoutManager(mActivity));
                    gongAdapter = new GongAdapter(mActivity);
                    rv_gong.setAdapter(gongAdapter);
                    rv_daily = (RecyclerView) itemView.findViewById(R.id.rv_daily);
                    // The animator with one-second add and remove durations is set only on the
                    // palace list; the lucky list keeps RecyclerView's default.
                    DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
                    defaultItemAnimator.setAddDuration(1000);
                    defaultItemAnimator.setRemoveDuration(1000);
                    rv_gong.setItemAnimator(defaultItemAnimator);

                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_daily.setLayoutManager(linearLayoutManager);
                    luckyAdapter = new HomeLuckyAdapter(mActivity);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        rv_daily.setNestedScrollingEnabled(false);
                    }
                    rv_daily.setAdapter(luckyAdapter);
                } else if (viewType == HOME_WHOLE_ENERGY) {
                    if (isNew) {
                        wholeDayTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                    } else {
                        wholeDayTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_whole_energy_title_text));
                    }
                    wholeDayView = new WholeDayView(fragmentManager, mActivity, itemView);
                } else if (viewType == HOME_TODAY_DAILY) {
                    //今日日运
                    moreTv = (TextView) itemView.findViewById(R.id.moreTv);
                    // Every title variant here hides the more link except the non-new default, so
                    // the link bound in onBindViewHolder is visible only for that variant.
                    if (isNew) {
                        switch (itemType) {
                            case 3:
                                todayDailyTitle = new HomeTitleView(itemView, "TA" +
                                        mActivity.getResources().getString(R.string.home_my_tomorrow) +
                                        mActivity.getResources().getString(R.string.daily_text));
                                todayDailyTitle.ll_more.setVisibility(View.GONE);

                                break;
                            default:
                                todayDailyTitle = new HomeTitleView(itemView, "TA" + mActivity.getResources().getString(R.string.today_daily_title_text));
                                todayDailyTitle.ll_more.setVisibility(View.GONE);

                                break;
                        }
                    } else {
                        switch (itemType) {
                            case 1:
                                todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_tomorrow) + mActivity.getResources().getString(R.string.daily_text));
                                todayDailyTitle.ll_more.setVisibility(View.GONE);

                                break;
                            case 2:
                                todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.home_my_yesterday) + mActivity.getResources().getString(R.string.daily_text));
                                todayDailyTitle.ll_more.setVisibility(View.GONE);

                                break;
                            default:
                                todayDailyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_daily_title_text));

                                break;
                        }
                    }
                    rv_home_daily = (RecyclerView) itemView.findViewById(R.id.rv_home_daily);
                    mokui1 = (RelativeLayout) itemView.findViewById(R.id.mokui1);
                    // The inner daily adapter gets itemType once, here, so a recycled holder keeps
                    // the day variant it was built with.
                    dailyAdapter = new HomeDayDailyAdapter(mActivity, itemType);
                    rv_home_daily.setLayoutManager(new FullyLinearLayoutManager(mActivity));
                    rv_home_daily.setAdapter(dailyAdapter);
                } else if (viewType == HOME_MUST_KNOW) {
                    //必铭记
                    mokui2 = (RelativeLayout) itemView.findViewById(R.id.mokui2);
                    mustKnowTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_must_know_title_text));
                    mustKnowView = new HomeMustKnowView(fragmentManager, mActivity, itemView.findViewById(R.id.home_must_know_layout));
                } else if (viewType == HOME_MASTER_NOTE) {
                    // 大师寄语
                    moreTv = (TextView) itemView.findViewById(R.id.moreTv);
                    mokui3 = (RelativeLayout) itemView.findViewById(R.id.mokui3);
                    masterNoteTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_master_title_text));


                    iv_master_head = (ImageView) itemView.findViewById(R.id.iv_master_head);
                    tv_master_text = (TextView) itemView.findViewById(R.id.tv_master_text);

                } else if (viewType == HOME_CONSTELLATION) {
                    // 今日星座运势
                    mokui4 = (RelativeLayout) itemView.findViewById(R.id.mokui4);
                    constellationTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_constellation_title_text));
                    constellationView = new ConstellationView(fragmentManager, mActivity, itemView.findViewById(R.id.home_constellation_content));
                } else if (viewType == HOME_OLIVE_DREAM) {
                    //周公解梦
                    mokui5 = (RelativeLayout) itemView.findViewById(R.id.mokui5);
                    oliveDreamTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.today_olive_dream_title_text));
                    oliveDreamView = new OliveDreamView(mActivity, itemView);
                } else if (viewType == HOME_HOUR_ENERGY) {
                    mokui6 = (LinearLayout) itemView.findViewById(R.id.mokui6);
                    // The hour and six-minute views take itemType in their constructors, like the
                    // daily adapter, and so are fixed to the variant current when the holder was
                    // made.
                    hourYunshiView = new HourYunshiView(fragmentManager, mActivity, itemView, itemType);
                } else if (viewType == HOME_LIUFEN_ENERGY) {
                    mokui7 = (LinearLayout) itemView.findViewById(R.id.mokui7);

                    liuFenYunshiView = new LiuFenYunshiView(fragmentManager, mActivity, itemView, itemType);
                } else if (viewType == HOME_YIJI) {
                    mokui8 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                    jiEnergyView = new JiEnergyView(mActivity, itemView, itemType);
                } else if (viewType == HOME_MUST_STRONG) {
                    // The strongest section's container is looked up with the yiji container's id,
                    // since both rows use the same layout.
                    mokui9 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                    strongView = new JiEnergyView1(mActivity, itemView, itemType);

                }
            }
        }
    }

    /**
     * Host callbacks for the constellation switch, dream search and daily item taps; all three are
     * skipped when no listener is set.
     */
    public interface OnItemClickListener {
        void onConstellationItemClick(View v, int position);

        void onOliveDreamItemClick(View v, String text);

        void onDailyItemClick(View v, int position, HomeDayDailyAdapter adapter);

    }

    private HomePageAdapter.OnItemClickListener clickListener;

    /**
     * Keeps the activity for inflating, starting screens and resources, and the fragment manager
     * for the section views that take one.
     */
    public HomePageAdapter(Activity activity, FragmentManager fragmentManager) {
        this.mActivity = activity;
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(mActivity);
    }

    public HomePageAdapter.OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(HomePageAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Like every setter here, this only stores the value; the host must notify the adapter for
     * bound rows to show it.
     */
    public void setLuckDayBean(LuckDayBean luckDayBean) {
        this.luckDayBean = luckDayBean;
    }

    private LuckDayBean luckDayBean;
    private String constellationJsonStr;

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
     * Stores the caller's list reference, so later changes to that list show on the next bind
     * without calling this again.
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

    public void setDailyObjects(List<HomeDailyObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public JSONArray getMustKnowJsonArray() {
        return mustKnowJsonArray;
    }

    /**
     * Parses the array into a fresh list before storing it. A null or empty array leaves the list
     * empty, which collapses the must-know section.
     */
    public void setMustKnowJsonArray(JSONArray mustKnowJsonArray) {
        try {
            objects = new ArrayList<HomeMustKnowObject>();
            if (mustKnowJsonArray != null && mustKnowJsonArray.length() > 0) {
                int len = mustKnowJsonArray.length();
                for (int i = 0; i < len; i++) {
                    // optJSONObject returns null for elements that are not JSON objects, so such
                    // elements reach HomeMustKnowObject as null.
                    objects.add(new HomeMustKnowObject(mustKnowJsonArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw array is stored even if parsing threw partway, so the view can receive an array
        // whose parsed list is shorter.
        this.mustKnowJsonArray = mustKnowJsonArray;
    }

    public void setMasterObjects(List<HomeMasterObject> masterObjects) {
        this.masterObjects = masterObjects;
    }

    /**
     * Also resets firstMeng to 0, so calling this after setOliveDreamArray undoes the 1 that
     * setter stored.
     */
    public void setTodayEneregyJson(JSONObject todayEneregyJson) {
        this.todayEneregyJson = todayEneregyJson;
        firstMeng = 0;
    }

    public void setWholeDayArray(JSONArray wholeDayArray) {
        this.wholeDayArray = wholeDayArray;
    }

    /**
     * Sets firstMeng to 1 for the next dream bind, unless setTodayEneregyJson is called after it.
     */
    public void setOliveDreamArray(JSONArray oliveDreamArray) {
        this.oliveDreamArray = oliveDreamArray;
        firstMeng = 1;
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

    private JSONArray mustKnowJsonArray;
    private JSONObject todayEneregyJson;
    private JSONArray wholeDayArray;
    private JSONArray oliveDreamArray;
    private JSONArray hourEnergyArray;
    private JSONArray liufenEnergyArray;
    private TodayPowerYijiObject yijiTextObject;
    private TodayPowerYijiObject strongTextObject;

    /**
     * Stores the caller's map itself, so keys it adds or removes later affect the next bind.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }
}
