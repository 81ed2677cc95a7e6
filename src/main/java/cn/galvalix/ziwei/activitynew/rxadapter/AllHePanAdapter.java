/*
 * Fills a RecyclerView with six fixed rows, one per view type: a warning card gated by the
 * "hepanWarn" flag, a three-day energy card, a text list gated by "hePanYiJi", a whole-day view, a
 * 30-day view and an empty row. Callers hand data in through the setters and setHashMap.
 * getItemViewType then maps each position to a type, onCreateViewHolder inflates that type's
 * layout, HomePageViewHolder finds only that layout's views, and onBindViewHolder fills them from
 * the fields. Rows 0 and 2 fill their content after a sleep on a background thread that posts back
 * to the UI thread, so they read whatever field values are set at that moment. mPosition picks
 * between two title wordings.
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

public class AllHePanAdapter extends RecyclerView.Adapter {
    /**
     * View type codes; each equals the single row position that getItemViewType maps to it, so
     * type and position coincide for all six rows.
     */
    public static final int HOME_TODAY_ENERGY = 0;
    public static final int TODAY_HEPAN_ENERGY = 1;
    public static final int HOME_WHOLE_ENERGY = 2;
    public static final int HPAN_ALLDAY = 3;
    public static final int DAY_30 = 4;
    private Activity mActivity;
    private FragmentManager fragmentManager;
    private HepanYijiNewAadpter yijiAadpter;
    /**
     * Screen width, computed once in the constructor by passing DisplayMetrics.widthPixels through
     * DensityUtil.px2dip; it is used only to size the day-counter track in row 0.
     */
    private final int displayWidth;
    private JSONArray yijiObject;
    private List<AllHePanBean.HePanEnergy> hePanEnergy;
    private AllHePanBean.HePanWholeDayEnergy hePanWholeDayEnergy;
    private AllHePanBean.HePanYiJi hePanYiJi;
    private AllHePanBean.HepanWarm hepanWarm;
    /**
     * Only the keys of this map are checked, and its values are never read: "hepanWarn" shows row
     * 0 and "hePanYiJi" shows row 2. It starts empty, so both rows stay collapsed until setHashMap
     * supplies those keys.
     */
    private HashMap<String, String> hashMap = new HashMap<>();
    public static final int HPAN_EMPTY = 5;
    /**
     * Read when binding rows 1 and 2 and when creating the row 3 holder. The value 1 selects the
     * alternate titles and any other value selects the default ones. A row 3 holder keeps the
     * title chosen when it was created.
     */
    private int mPosition;
    private LinearLayoutManager manager;

    /**
     * Nothing is notified here, so the new titles only show once the caller makes the rows rebind.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public AllHePanAdapter(Activity mActivity, FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager = fragmentManager;
        WindowManager windowManager = mActivity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        displayWidth = DensityUtil.px2dip(mActivity, displayMetrics.widthPixels);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so the root's XML layout params are not
        // applied. Rows 0 and 2 later get RecyclerView params from setVisibility.
        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .allhepan_huaji_layout, null);
        } else if (viewType == TODAY_HEPAN_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .allhepan_energy_layout, null);
        } else if (viewType == HOME_WHOLE_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .allhepan_yiji_layout, null);
        } else if (viewType == HPAN_ALLDAY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .item_home_whole_energy, null);
        } else if (viewType == DAY_30) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .item_home_whole_energy30, null);
        } else if (viewType == HPAN_EMPTY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout
                    .hepan_empty_layout, null);
        }
        HomePageViewHolder holder = new HomePageViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomePageViewHolder homePageViewHolder = (HomePageViewHolder) holder;
        // The switch uses the position's type rather than a type stored on the holder; the two
        // agree because each type has exactly one position. HPAN_EMPTY has no case, so row 5 keeps
        // its inflated layout untouched.
        switch (getItemViewType(position)) {
            case HOME_TODAY_ENERGY:
                // Row 0 is shown only while the flag map holds "hepanWarn"; otherwise
                // setVisibility collapses it to zero size.
                if (hashMap.containsKey("hepanWarn")) {
                    setVisibility(false, homePageViewHolder.hepan0);
                    setVisibility(true, homePageViewHolder.hepan0);
                    // The thread waits 200 ms off the UI thread and then posts the updates back to
                    // it, because Android views may only be changed on the main thread. The holder
                    // and hepanWarm are read when the posted task runs, not at bind time, and a
                    // null hepanWarm leaves the card's texts unchanged.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(200);
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hepanWarm != null) {
                                            // Worked example: displayWidth 360 and continueDay 15
                                            // give trackWidth 256 and width 128, so tvDay gets a
                                            // left margin of dip2px(138) and the seek bar gets
                                            // progress 50. Both values scale continueDay against
                                            // 30 days.
                                            int trackWidth = displayWidth - 44 - 60;
                                            // Dividing by 30f keeps the ratio fractional. Integer
                                            // division would give 0 for every continueDay below
                                            // 30.
                                            int width = (int) (trackWidth * (hepanWarm.continueDay / 30f));
                                            LinearLayout.LayoutParams lp = new
                                                    LinearLayout.LayoutParams
                                                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                            lp.setMargins(UtilApp.dip2px(mActivity, width + 10), 0, 0, 0);
                                            homePageViewHolder.tvDay.setLayoutParams(lp);
                                            homePageViewHolder.tv_home_title.setText("合盘化忌提示");
                                            // The bar is disabled so it only displays progress and
                                            // does not respond to touch.
                                            homePageViewHolder.seekBarHePan.setEnabled(false);
                                            homePageViewHolder.seekBarHePan.setProgress((int) (100 * (hepanWarm.continueDay / 30f)));
                                            homePageViewHolder.tvDay.setText("第"+hepanWarm.continueDay+"天");
                                            homePageViewHolder.tv_leftDay.setText("还剩余"+hepanWarm.leftDay+"天");
                                            homePageViewHolder.tv_title.setText(hepanWarm.title);
                                            homePageViewHolder.tv_content.setText(hepanWarm.content);
                                        }
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    setVisibility(false, homePageViewHolder.hepan0);
                }
                break;
            case TODAY_HEPAN_ENERGY:
                // Row 1 needs exactly three entries, read as the previous day, today and the next
                // day at indexes 0, 1 and 2. Any other size, or a null list, returns early and
                // leaves the holder's views as they were.
                if (hePanEnergy == null || hePanEnergy.size() != 3) {
                    return;
                }
                if (mPosition == 1) {
                    homePageViewHolder.tv_home_title.setText("明日合盘能量");
                } else {
                    homePageViewHolder.tv_home_title.setText("今日合盘能量");
                }
                AllHePanBean.HePanEnergy preDay = hePanEnergy.get(0);
                homePageViewHolder.power_left_image.setPowerLevel(preDay.getEnergy());
                String lText = preDay.getEnergyText();
                // Each space becomes a line break, so "a b" is shown as two lines under the left
                // circle. The centre and right texts below do the same.
                lText = lText.replace(" ", "\n");
                homePageViewHolder.power_left_text.setText(lText);

                AllHePanBean.HePanEnergy today = hePanEnergy.get(1);
                homePageViewHolder.power_center_image.setPowerLevel(today.getEnergy());
                String text = today.getEnergyText();
                text = text.replace(" ", "\n");
                homePageViewHolder.power_center_text.setText(text);
                // The centre circle's R is set again here from eight_margin, which replaces the
                // six_padding value set when the holder was created.
                homePageViewHolder.power_center_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.eight_margin));

                String todayResult = today.getResult();
                // A null or empty result hides the result row with GONE, so a rebound holder does
                // not keep an earlier result visible.
                if (todayResult != null && todayResult.length() > 0) {
                    homePageViewHolder.rl_center_result.setVisibility(View.VISIBLE);
                    homePageViewHolder.tv_center_result.setText(todayResult);
                } else {
                    homePageViewHolder.rl_center_result.setVisibility(View.GONE);
                }

                AllHePanBean.HePanEnergy afterDay = hePanEnergy.get(2);
                homePageViewHolder.power_right_image.setPowerLevel(afterDay.getEnergy());
                String rText = afterDay.getEnergyText();
                rText = rText.replace(" ", "\n");
                homePageViewHolder.power_right_text.setText(rText);

                // Below Android N (API 24) the three card containers get a_ayinying8_bg as their
                // background; on N and later they keep the backgrounds from the layout.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    homePageViewHolder.centerRl.setBackgroundResource(R.drawable.a_ayinying8_bg);
                    homePageViewHolder.shadowRl1.setBackgroundResource(R.drawable.a_ayinying8_bg);
                    homePageViewHolder.shadowRl2.setBackgroundResource(R.drawable.a_ayinying8_bg);
                }
                break;
            case HOME_WHOLE_ENERGY:
                // Row 2 is shown only while the map has "hePanYiJi". Its title is set right away,
                // but the list is filled only after a 600 ms sleep on a background thread whose
                // work is posted back to the UI thread.
                if (hashMap.containsKey("hePanYiJi")) {
                    setVisibility(true, homePageViewHolder.hepan2);
                    if (mPosition == 1) {
                        homePageViewHolder.tv_home_title.setText("明日合盘宜忌");
                    } else {
                        homePageViewHolder.tv_home_title.setText("今日合盘宜忌");
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(600);
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hePanYiJi != null) {
                                            // The layout manager is reused while it belongs to
                                            // this list. A list without it gets a new one, since
                                            // RecyclerView rejects a manager still attached
                                            // elsewhere.
                                            if (manager == null || homePageViewHolder.rv_today_lucky.getLayoutManager() != manager) {
                                                manager = new LinearLayoutManager(mActivity);
                                            }
                                            homePageViewHolder.rv_today_lucky.setLayoutManager(manager);
                                            // A fresh HepanYijiNewAadpter is attached on every
                                            // bind. Texts are handed to it only when the list is
                                            // non-null and non-empty; otherwise the new adapter
                                            // gets no texts from here.
                                            yijiAadpter = new HepanYijiNewAadpter(mActivity);
                                            homePageViewHolder.rv_today_lucky.setAdapter(yijiAadpter);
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
                } else {
                    setVisibility(false, homePageViewHolder.hepan2);
                }
                break;
            case HPAN_ALLDAY:
                // Row 3 passes the object from setWholeDayArray straight to the whole-day view,
                // with no null check here.
                homePageViewHolder.wholeDayView.setData(wholeDayArray);
                break;
            case DAY_30:
                // Row 4 has a fixed title, unlike rows 1 to 3, which depend on mPosition.
                homePageViewHolder.tv_home_title.setText("30日内合盘能量");
                homePageViewHolder.wholeDayView30.setData1(hePan30DayEnergy);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There are no rows at all until setHePanEnergy supplies a non-empty list. After that
        // there are always six, even when row 1 returns early because the size is not three, or
        // when a missing flag hides row 0 or row 2.
        if (hePanEnergy == null || hePanEnergy.size() <= 0) {
            return 0;
        }
        return 6;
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

    public void setHepanWarm(AllHePanBean.HepanWarm warm) {
        this.hepanWarm = warm;
    }

    public void setHePanEnergy(List<AllHePanBean.HePanEnergy> hePanEnergy) {
        this.hePanEnergy = hePanEnergy;
    }

    /**
     * The caller's map object itself is stored, so keys the caller adds to it later take effect on
     * the next bind.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Replaces the view's layout params with new RecyclerView.LayoutParams. Showing sets
     * MATCH_PARENT width, WRAP_CONTENT height and VISIBLE; hiding sets 0 by 0 and GONE, so a
     * hidden row takes no space in the list. A null view is ignored, and any exception is printed
     * rather than thrown.
     */
    public void setVisibility(boolean isShow, View view) {
        try {
            if (view != null) {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                        .LayoutParams.WRAP_CONTENT);
                if (isShow) {
                    params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    params.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    view.setVisibility(View.VISIBLE);
                } else {
                    params.height = 0;
                    params.width = 0;
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHePan30DayEnergy(JSONArray hePan30DayEnergy) {
        this.hePan30DayEnergy = hePan30DayEnergy;
    }

    public void setWholeDayArray(JSONObject wholeDayArray) {
        this.wholeDayArray = wholeDayArray;
    }

    /**
     * Data for rows 4 and 3, stored by setHePan30DayEnergy and setWholeDayArray and read only when
     * those rows bind.
     */
    private JSONArray hePan30DayEnergy;
    private JSONObject wholeDayArray;

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 5 map one-to-one to the type constants. Any other position gives -1,
        // which matches no layout in onCreateViewHolder.
        switch (position) {
            case 0:
                return HOME_TODAY_ENERGY;
            case 1:
                return TODAY_HEPAN_ENERGY;
            case 2:
                return HOME_WHOLE_ENERGY;
            case 3:
                return HPAN_ALLDAY;
            case 4:
                return DAY_30;
            case 5:
                return HPAN_EMPTY;
        }
        return -1;
    }

    /**
     * The holder looks up only the views of the layout its view type inflated, and the fields for
     * other types stay null. onBindViewHolder must therefore touch only the fields that belong to
     * the row's own type.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {
        TextView greenDesc;
        LinearLayout ll_green;
        LinearLayout ll_red;
        TextView redDesc;
        TimeHistogramView timeHistogramView;
        BabyHepanYijiView yijiView;
        private TextView tv_home_title;
        //合盘化忌
        TextView tvDay;
        LinearLayout hepan0;
        TextView tv_leftDay;
        TextView tv_title;
        TextView tv_content;
        private LinearLayout yijiRl;
        SeekBar seekBarHePan;

        //合盘能量
        LinearLayout hepan1;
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
        RelativeLayout centerRl;
        RelativeLayout shadowRl1;
        RelativeLayout shadowRl2;

        //合盘宜忌
        LinearLayout hepan2;
        private RecyclerView rv_today_lucky;

        RelativeLayout hepan3;

        HomeTitleView wholeDayTitle;
        WholeDayNewView wholeDayView;
        WholeDayNew30View wholeDayView30;

        public HomePageViewHolder(View view, int viewType) {
            super(view);
            if (viewType == HOME_TODAY_ENERGY) {
                tv_home_title = (TextView) view.findViewById(R.id.tv_home_title);
                tvDay = (TextView) view.findViewById(R.id.tvDay);
                hepan0 = (LinearLayout) view.findViewById(R.id.hepan0);
                tv_leftDay = (TextView) view.findViewById(R.id.tv_leftDay);
                tv_leftDay = (TextView) view.findViewById(R.id.tv_leftDay);
                tv_title = (TextView) view.findViewById(R.id.tv_title);
                tv_content = (TextView) view.findViewById(R.id.tv_content);
                yijiRl = (LinearLayout) view.findViewById(R.id.yijiRl);
                seekBarHePan = (SeekBar) view.findViewById(R.id.seekBarHePan);
            } else if (viewType == TODAY_HEPAN_ENERGY) {
                hepan1 = (LinearLayout) view.findViewById(R.id.hepan1);
                power_center_image = (PowerCircleView) view.findViewById(R.id.power_center_image);
                power_right_image = (PowerCircleView) view.findViewById(R.id.power_right_image);
                power_left_image = (PowerCircleView) view.findViewById(R.id.power_left_image);
                power_center_text = (TextView) view.findViewById(R.id.power_center_text);
                power_right_text = (TextView) view.findViewById(R.id.power_right_text);
                power_left_text = (TextView) view.findViewById(R.id.power_left_text);
                tv_center_result = (TextView) view.findViewById(R.id.tv_center_result);
                title_center_text = (TextView) view.findViewById(R.id.title_center_text);
                title_right_text = (TextView) view.findViewById(R.id.title_right_text);
                title_left_text = (TextView) view.findViewById(R.id.title_left_text);
                rl_center_result = (RelativeLayout) view.findViewById(R.id.rl_center_result);
                tv_home_title = (TextView) view.findViewById(R.id.tv_home_title);
                centerRl = (RelativeLayout) view.findViewById(R.id.centerRl);
                shadowRl1 = (RelativeLayout) view.findViewById(R.id.shadowRl1);
                shadowRl2 = (RelativeLayout) view.findViewById(R.id.shadowRl2);
                // The R values for the three circles come from dimension resources; the centre one
                // is overridden again on every bind.
                power_center_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.six_padding));
                power_right_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.five_padding));
                power_left_image.setR(MainApplication.getInstance().getResources().getDimension(R.dimen.five_padding));
            } else if (viewType == HOME_WHOLE_ENERGY) {
                hepan2 = (LinearLayout) view.findViewById(R.id.hepan2);
                rv_today_lucky = (RecyclerView) view.findViewById(R.id.rv_today_lucky);
                tv_home_title = (TextView) view.findViewById(R.id.tv_home_title);
            } else if (viewType == HPAN_ALLDAY) {
                hepan3 = (RelativeLayout) view.findViewById(R.id.hepan3);
                // The title is fixed once, when the holder is created, from the value mPosition
                // has at that moment.
                if (mPosition == 1) {
                    wholeDayTitle = new HomeTitleView(view, "明日合盘全天");
                } else {
                    wholeDayTitle = new HomeTitleView(view, "今日合盘全天");
                }
                // Rows 3 and 4 hand the whole item view, the fragment manager and the activity to
                // helper view classes instead of looking up views here.
                wholeDayView = new WholeDayNewView(fragmentManager, mActivity, view);
            } else if (viewType == DAY_30) {
                tv_home_title = (TextView) view.findViewById(R.id.tv_home_title);
                wholeDayView30 = new WholeDayNew30View(fragmentManager, mActivity, view);
            }
        }
    }
}
