/*
 * Shows a paired-chart screen as a fixed list of six rows, where each row's position is also its
 * view type. The caller stores data through the setters (warning, energy list, yi/ji texts,
 * whole-day JSON, 30-day JSON and a key map that turns rows on or off) and then refreshes the
 * list. getItemCount returns rows only after a non-empty energy list has been set, so that setter
 * gates the whole list. onCreateViewHolder inflates one layout per type, HomePageViewHolder looks
 * up only that type's views, and onBindViewHolder fills them from the stored fields. mPosition
 * switches titles between today and tomorrow, and for the yi/ji row it also switches to a delayed
 * fill.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.view.WholeDayNew30View;
import cn.galvalix.ziwei.activitynew.view.WholeDayNewView;
import cn.galvalix.ziwei.bean.AllHePanBean;
import cn.galvalix.ziwei.main.home.HomeTitleView;
import cn.galvalix.ziwei.main.home.our.BabyHepanYijiView;
import cn.galvalix.ziwei.main.ui.PowerCircleView;
import cn.galvalix.ziwei.main.ui.TimeHistogramView;
import cn.galvalix.ziwei.utils.DensityUtil;
import cn.galvalix.ziwei.utils.UtilApp;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RxAllHePanAdapter extends RecyclerView.Adapter {
    /**
     * getItemViewType maps position n to type n, so these values are both row indices and view
     * types: changing a value moves its row.
     */
    public static final int HOME_TODAY_ENERGY = 0;
    public static final int TODAY_HEPAN_ENERGY = 1; //合盘能量
    public static final int HOME_WHOLE_ENERGY = 2;  //合盘宜忌
    public static final int HPAN_ALLDAY = 3;  //全天合盘评级
    public static final int DAY_30 = 4;  //30天内合盘能量
    public static final int HPAN_EMPTY = 5;
    /**
     * A value of 1 selects the tomorrow titles and any other value selects today. It is read both
     * when binding and when the all-day holder is built.
     */
    private int mPosition;
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    /**
     * Screen width in dp, measured once in the constructor. It sets the track length used to place
     * the day label in the warning row.
     */
    private final int displayWidth;
    /**
     * Kept across binds of the yi/ji row so the same LinearLayoutManager can be reused while it is
     * still attached to that row's list.
     */
    private LinearLayoutManager manager;
    private HepanYijiNewAadpter yijiAadpter;
    private List<AllHePanBean.HePanEnergy> hePanEnergy;
    private AllHePanBean.HepanWarm hepanWarm;
    private AllHePanBean.HePanYiJi hePanYiJi;
    private JSONObject wholeDayArray;//合盘全天能量评级
    private JSONArray yijiObject;
    private AllHePanBean.HePanWholeDayEnergy hePanWholeDayEnergy;
    private Activity mActivity;
    private JSONArray hePan30DayEnergy;
    private FragmentManager fragmentManager;
    /**
     * Only the presence of a key matters here, not its value. The binder checks for "hepanWarn"
     * and "hePanYiJi". Both rows stay hidden until a map holding those keys is set.
     */
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Reads the default display's metrics and converts the pixel width to dp for the row layout
     * math.
     */
    public RxAllHePanAdapter(Activity mActivity, FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager = fragmentManager;
        WindowManager wmt = mActivity.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wmt.getDefaultDisplay().getMetrics(dm);
        displayWidth = DensityUtil.px2dip(mActivity, dm.widthPixels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.allhepan_huaji_layout, null);
        } else if (viewType == TODAY_HEPAN_ENERGY) {//合盘能量
            view = LayoutInflater.from(mActivity).inflate(R.layout.allhepan_energy_layout, null);
        } else if (viewType == HOME_WHOLE_ENERGY) {//合盘宜忌
            view = LayoutInflater.from(mActivity).inflate(R.layout.allhepan_yiji_layout, null);
        } else if (viewType == HPAN_ALLDAY) {//全天合盘评级
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy, null);
        } else if (viewType == DAY_30) {//30天内合盘能量
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_whole_energy30, null);
        } else if (viewType == HPAN_EMPTY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.hepan_empty_layout, null);
        }
        return new HomePageViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderP, int position) {
        HomePageViewHolder holder = (HomePageViewHolder) holderP;
        switch (getItemViewType(position)) {
            case HOME_TODAY_ENERGY:
                // When the key is missing, setVisibility collapses the container to 0×0 and GONE
                // so the row takes no space.
                if (hashMap.containsKey("hepanWarn")) {
                    setVisibility(true, holder.hepan0);
                    if (hepanWarm != null) {
                        // Example: displayWidth 360 gives a 256 dp track. With continueDay 15,
                        // 15/30f*256 = 128, so the label gets a 138 dp left margin. Dividing by
                        // 30f avoids integer division, which would turn 15/30 into 0.
                        int trackWidth = displayWidth - 104;
                        int width = (int) (hepanWarm.continueDay / 30f * trackWidth);
                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.setMargins(UtilApp.dip2px(mActivity, width + 10), 0, 0, 0);
                        holder.tvDay.setLayoutParams(param);
                        holder.tv_home_title.setText("合盘化忌提示");
                        // The bar is display-only. Disabling it stops drags, and the progress is
                        // the same ratio scaled to 100 (15 days → 50).
                        holder.seekBarHePan.setEnabled(false);
                        holder.seekBarHePan.setProgress((int) (hepanWarm.continueDay / 30f * 100));
                        holder.tv_home_title.setText("合盘化忌提示");
                        holder.tvDay.setText("第" + hepanWarm.continueDay + "天");
                        holder.tv_leftDay.setText("还剩余" + hepanWarm.leftDay + "天");
                        holder.tv_title.setText(hepanWarm.title);
                        holder.tv_content.setText(hepanWarm.content);
                    }
                } else {
                    setVisibility(false, holder.hepan0);
                }
                break;
            case TODAY_HEPAN_ENERGY:
                // Binds only when there are exactly three entries: left, center and right. Any
                // other size leaves the views unbound even though the row is still counted.
                if (hePanEnergy != null && hePanEnergy.size() == 3) {
                    holder.hepan1.setVisibility(View.VISIBLE);
                    if (mPosition == 1){
                        holder.tv_home_title.setText("明日合盘能量");
                    }else {
                        holder.tv_home_title.setText("今日合盘能量");
                    }
                    AllHePanBean.HePanEnergy hePanEnergy1 = hePanEnergy.get(0);
                    holder.power_left_image.setPowerLevel(hePanEnergy1.getEnergy());
                    // Each space in the energy text becomes a line break, so every word-part sits
                    // on its own line under the circle.
                    holder.power_left_text.setText(hePanEnergy1.getEnergyText().replace(" ", "\n"));
                    AllHePanBean.HePanEnergy hePanEnergy2 = hePanEnergy.get(1);
                    holder.power_center_image.setPowerLevel(hePanEnergy2.getEnergy());
                    holder.power_center_text.setText(hePanEnergy2.getEnergyText().replace(" ", "\n"));
                    // Only the center entry has a result box. A null or empty result hides it with
                    // GONE.
                    if (hePanEnergy2.getResult() != null && hePanEnergy2.getResult().length() > 0) {
                        holder.rl_center_result.setVisibility(View.VISIBLE);
                        holder.tv_center_result.setText(hePanEnergy2.getResult());
                    } else {
                        holder.rl_center_result.setVisibility(View.GONE);
                    }
                    AllHePanBean.HePanEnergy hePanEnergy3 = hePanEnergy.get(2);
                    holder.power_right_image.setPowerLevel(hePanEnergy3.getEnergy());
                    holder.power_right_text.setText(hePanEnergy3.getEnergyText().replace(" ", "\n"));
                    // Below API 24 (N), the three containers get the shadow drawable as their
                    // background.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        holder.centerRl.setBackgroundResource(R.drawable.a_ayinying8_bg);
                        holder.shadowRl1.setBackgroundResource(R.drawable.a_ayinying8_bg);
                        holder.shadowRl2.setBackgroundResource(R.drawable.a_ayinying8_bg);
                    }
                }
                break;
            case HOME_WHOLE_ENERGY:
                if (hashMap.containsKey("hePanYiJi")) {
                    setVisibility(true, holder.hepan2);
                    if (mPosition == 1){
                        holder.tv_home_title.setText("明日合盘宜忌");
                        // In the tomorrow case a worker thread sleeps 1500 ms and then posts the
                        // fill to the UI thread, because views may only be changed on the main
                        // thread. If the sleep is interrupted, the trace is printed and no fill
                        // happens.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟后再在主线程填充列表
                                try {
                                    Thread.sleep(1500);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 刷新数据
                                            if (hePanYiJi != null) {
                                                // The cached layout manager is reused only when
                                                // this row's list already has it; otherwise a new one is made.
                                                if (manager == null || manager != holder.rv_today_lucky.getLayoutManager()) {
                                                    manager = new LinearLayoutManager(mActivity);
                                                }
                                                holder.rv_today_lucky.setLayoutManager(manager);
                                                yijiAadpter = new HepanYijiNewAadpter(mActivity);
                                                holder.rv_today_lucky.setAdapter(yijiAadpter);
                                                List<AllHePanBean.Texts> texts = hePanYiJi.getTexts();
                                                if (texts != null && texts.size() > 0) {
                                                    yijiAadpter.setYijiObjects(texts);
                                                    yijiAadpter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    });
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }else {
                        holder.tv_home_title.setText("今日合盘宜忌");
                        if (hePanYiJi != null) {
                            // A LayoutManager can belong to only one RecyclerView at a time. The
                            // cached one is kept only if it is already this list's manager, and
                            // otherwise a new one replaces the cache.
                            if (manager == null || manager != holder.rv_today_lucky.getLayoutManager()) {
                                manager = new LinearLayoutManager(mActivity);
                            }
                            holder.rv_today_lucky.setLayoutManager(manager);
                            // Each bind creates a new adapter. Texts are handed over only when
                            // non-empty, so a null or empty list leaves the inner list with
                            // nothing to show.
                            yijiAadpter = new HepanYijiNewAadpter(mActivity);
                            holder.rv_today_lucky.setAdapter(yijiAadpter);
                            List<AllHePanBean.Texts> texts = hePanYiJi.getTexts();
                            if (texts != null && texts.size() > 0) {
                                yijiAadpter.setYijiObjects(texts);
                                yijiAadpter.notifyDataSetChanged();
                            }
                        }
                    }


                } else {
                    setVisibility(false, holder.hepan2);
                }
                break;
            case HPAN_ALLDAY:
                // This row is always made visible, and the whole-day JSON is passed to the view
                // unchanged.
                holder.hepan3.setVisibility(View.VISIBLE);
                holder.wholeDayView.setData(wholeDayArray);
                break;
            case DAY_30:
                holder.tv_home_title.setText("30日内合盘能量");
                // The 30-day JSON array goes straight to the 30-day view, which does its own
                // drawing.
                holder.wholeDayView30.setData1(hePan30DayEnergy);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Returns either all six rows or none, depending only on whether the energy list is
        // non-empty.
        if (hePanEnergy != null && hePanEnergy.size() > 0) {
            return 6;
        }
        return 0;
    }

    /**
     * The constructor looks up views only for the given type, so every other field stays null for
     * that holder.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        LinearLayout hepan0;
        LinearLayout hepan1;
        RelativeLayout centerRl, shadowRl1, shadowRl2;
        LinearLayout hepan2;
        RelativeLayout hepan3;
        WholeDayNewView wholeDayView;
        WholeDayNew30View wholeDayView30;
        HomeTitleView wholeDayTitle;
        SeekBar seekBarHePan;
        TextView tvDay, tv_leftDay, tv_title, tv_content;
        private PowerCircleView power_center_image;
        private PowerCircleView power_right_image;
        private PowerCircleView power_left_image;
        private TextView power_center_text;
        private TextView power_right_text;
        private TextView power_left_text;
        private TextView tv_center_result;
        private TextView title_center_text;
        private TextView title_right_text;
        private TextView title_left_text;
        private RelativeLayout rl_center_result;
        private LinearLayout yijiRl;
        private TextView tv_home_title;
        private RecyclerView rv_today_lucky;
        BabyHepanYijiView yijiView;
        TimeHistogramView timeHistogramView;
        LinearLayout ll_green, ll_red;
        TextView greenDesc, redDesc;

        public HomePageViewHolder(View itemView, int type) {
            super(itemView);
            if (type == HOME_TODAY_ENERGY) {
                tv_home_title = itemView.findViewById(R.id.tv_home_title);
                tvDay = itemView.findViewById(R.id.tvDay);
                hepan0 = itemView.findViewById(R.id.hepan0);
                tv_leftDay = itemView.findViewById(R.id.tv_leftDay);
                tv_leftDay = itemView.findViewById(R.id.tv_leftDay);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_content = itemView.findViewById(R.id.tv_content);
                yijiRl = itemView.findViewById(R.id.yijiRl);
                seekBarHePan = itemView.findViewById(R.id.seekBarHePan);
            } else if (type == TODAY_HEPAN_ENERGY) {
                hepan1 = itemView.findViewById(R.id.hepan1);
                power_center_image = itemView
                        .findViewById(R.id.power_center_image);
                power_right_image = itemView
                        .findViewById(R.id.power_right_image);
                power_left_image = itemView.findViewById(R.id.power_left_image);
                power_center_text = itemView.findViewById(R.id.power_center_text);
                power_right_text = itemView.findViewById(R.id.power_right_text);
                power_left_text = itemView.findViewById(R.id.power_left_text);
                tv_center_result = itemView.findViewById(R.id.tv_center_result);
                title_center_text = itemView.findViewById(R.id.title_center_text);
                title_right_text = itemView.findViewById(R.id.title_right_text);
                title_left_text = itemView.findViewById(R.id.title_left_text);
                rl_center_result = itemView.findViewById(R.id.rl_center_result);
                tv_home_title = itemView.findViewById(R.id.tv_home_title);
                centerRl = itemView.findViewById(R.id.centerRl);
                shadowRl1 = itemView.findViewById(R.id.shadowRl1);
                shadowRl2 = itemView.findViewById(R.id.shadowRl2);
                // The center circle's radius comes from the six_padding dimension and both side
                // circles use five_padding, read through the application's resources.
                power_center_image
                        .setR(MainApplication.getInstance().getResources()
                                .getDimension(R.dimen.six_padding));
                power_right_image
                        .setR(MainApplication.getInstance().getResources()
                                .getDimension(R.dimen.five_padding));
                power_left_image
                        .setR(MainApplication.getInstance().getResources()
                                .getDimension(R.dimen.five_padding));
            } else if (type == HOME_WHOLE_ENERGY) {
                hepan2 = itemView.findViewById(R.id.hepan2);
                rv_today_lucky = itemView.findViewById(R.id.rv_today_lucky);
                tv_home_title = itemView.findViewById(R.id.tv_home_title);
            } else if (type == HPAN_ALLDAY) {
                hepan3 = itemView.findViewById(R.id.hepan3);
                // The all-day title is fixed when the holder is created. Changing mPosition later
                // does not update a holder that already exists.
                if (mPosition == 1) {
                    wholeDayTitle = new HomeTitleView(itemView, "明日合盘全天");
                } else {
                    wholeDayTitle = new HomeTitleView(itemView, "今日合盘全天");
                }
                wholeDayView = new WholeDayNewView(fragmentManager, mActivity, itemView);
            } else if (type == DAY_30) {
                tv_home_title = itemView.findViewById(R.id.tv_home_title);
                wholeDayView30 = new WholeDayNew30View(fragmentManager, mActivity, itemView);
            }

        }
    }


    public JSONArray getYijiObject() {
        return yijiObject;
    }

    public void setYijiObject(JSONArray yijiObject) {
        this.yijiObject = yijiObject;
    }

    public void setHePanWholeDayEnergy(AllHePanBean.HePanWholeDayEnergy hePanWholeDayEnergy) {
        this.hePanWholeDayEnergy = hePanWholeDayEnergy;
    }

    public void setHePanYiJi(AllHePanBean.HePanYiJi hePanYiJi) {
        this.hePanYiJi = hePanYiJi;
    }

    public AllHePanBean.HepanWarm getHepanWarm() {
        return hepanWarm;
    }

    public void setHepanWarm(AllHePanBean.HepanWarm hepanWarm) {
        this.hepanWarm = hepanWarm;
    }

    /**
     * Also decides whether any rows exist (see getItemCount), so set it before refreshing the
     * list.
     */
    public void setHePanEnergy(List<AllHePanBean.HePanEnergy> hePanEnergy) {
        this.hePanEnergy = hePanEnergy;
    }

    /**
     * Replaces the whole map. Binding calls containsKey on it, so a null map would throw there.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Sets new RecyclerView.LayoutParams on the given view: MATCH_PARENT×WRAP_CONTENT and VISIBLE
     * when shown, 0×0 and GONE when hidden. A null view is ignored, and any exception is printed.
     */
    public void setVisibility(boolean isShow, View view) {
        if (view != null) {
            try {
                RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                if (isShow) {
                    param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    view.setVisibility(View.VISIBLE);
                } else {
                    param.height = 0;
                    param.width = 0;
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(param);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    public void setHePan30DayEnergy(JSONArray hePan30DayEnergy) {
        this.hePan30DayEnergy = hePan30DayEnergy;
    }

    public void setWholeDayArray(JSONObject wholeDayArray) {
        this.wholeDayArray = wholeDayArray;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case HOME_TODAY_ENERGY:
                return HOME_TODAY_ENERGY;
            case TODAY_HEPAN_ENERGY:
                return TODAY_HEPAN_ENERGY;
            case HOME_WHOLE_ENERGY:
                return HOME_WHOLE_ENERGY;
            case HPAN_ALLDAY:
                return HPAN_ALLDAY;
            case DAY_30:
                return DAY_30;
            case HPAN_EMPTY:
                return HPAN_EMPTY;
            default:
                return -1;
        }
    }
}
