/*
 * A RecyclerView adapter that lays out a fixed five-row home page, where each row position maps to
 * one view type: today's energy, hour fortune, liufen fortune, yiji, and strongest. Callers load
 * the data through the setters, then bind. Each view holder wraps its inflated row in a helper
 * view object, and onBindViewHolder passes the stored data to that object. The hashMap holds keys
 * for the four optional rows, and a row is shown only when its key is present. The setters only
 * store references and never notify, so the caller must refresh the adapter after changing data.
 */
package cn.galvalix.ziwei.main.home.page;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.power.today.TodayPowerYijiObject;

import java.util.HashMap;

import org.json.JSONArray;

public class EnergyPowerAdapter extends RecyclerView.Adapter {

    /**
     * Passed to EnergyPowerView.setTodayQuanJu for row 0. A null value leaves that row's circles
     * unchanged, because setTodayQuanJu returns early.
     */
    private JSONArray gongWeiYunShiArray;
    private Activity mActivity;
    private OnItemClickListener clickListener;

    //正文本
    private JSONArray posTextArray;
    //负文本
    private JSONArray negaTextArray;
    //中文本
    private JSONArray neutralityTextArray;
    //小时运势
    private JSONArray hourEnergyArray;
    //流分运势
    private JSONArray liufenEnergyArray;
    //宜忌
    private TodayPowerYijiObject yijiTextObject;
    //最强
    private TodayPowerYijiObject strongTextObject;
    //模块是不是要显示
    private HashMap<String, String> hashMap = new HashMap<>();

    /**
     * Passed to every helper view. In EnergyPowerView it chooses the title string, for example 1
     * gives tomorrow and 2 gives yesterday when isNew is false.
     */
    private int mType;
    /**
     * Only HourYunshiView and LiuFenYunshiView receive this manager.
     */
    private FragmentManager fragmentManager;

    /**
     * 今日能量
     */
    public static final int HOME_TODAY_ENERGY = 0;
    /**
     * 时辰运势
     */
    public static final int HOME_HOUR_ENERGY = 1;
    /**
     * 流分运势
     */
    public static final int HOME_LIUFEN_ENERGY = 2;
    /**
     * 今日宜忌
     */
    public static final int HOME_YIJI = 3;
    /**
     * 今日最强
     */
    public static final int HOME_MUST_STRONG = 4;
    /**
     * Read only when the row-0 holder is constructed. setNew must therefore be called before that
     * holder is created, and later changes do not reach an existing holder.
     */
    private boolean isNew=false;

    public EnergyPowerAdapter(Activity activity, int type, FragmentManager childFragmentManager) {
        this.mActivity = activity;
        this.fragmentManager = childFragmentManager;
        this.mType = type;
    }

    /**
     * getItemViewType gives one of the five constants for each of the five positions, so every
     * reachable branch sets view. HOME_YIJI and HOME_MUST_STRONG inflate the same item_home_yiji
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {//今日能量
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_energy_power, parent, false);
        } else if (viewType == HOME_HOUR_ENERGY) {//小时运势
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hour_energy, parent, false);
        } else if (viewType == HOME_LIUFEN_ENERGY) {//流分运势
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_liufen_energy, parent, false);
        } else if (viewType == HOME_YIJI) {//今日宜忌
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        } else if (viewType == HOME_MUST_STRONG) {//最强
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        }

        return new EnergyPowerViewHolder(view, viewType);
    }

    /**
     * The optional rows check only whether their key exists in hashMap, and the stored value is
     * ignored. Each section's work is wrapped in its own try/catch, so an exception in one row's
     * helper is printed without stopping the bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        EnergyPowerViewHolder powerViewHolder = (EnergyPowerViewHolder) holder;
        int type = getItemViewType(position);
        switch (type) {
            case HOME_TODAY_ENERGY:
                // Row 0 is not gated by hashMap. It is refreshed on every bind, and each text
                // setter ignores a null array.
                powerViewHolder.energyPowerView.setTodayQuanJu(gongWeiYunShiArray);

                powerViewHolder.energyPowerView.setNeutralityText(neutralityTextArray);
                powerViewHolder.energyPowerView.setWeakText(negaTextArray);
                powerViewHolder.energyPowerView.setStrongText(posTextArray);

                break;
            case HOME_HOUR_ENERGY:
                if (hashMap.containsKey("timeEnergy")) {
                    try {
                        setVisibility(true, powerViewHolder.mokui6);
                        powerViewHolder.hourYunshiView.setData(hourEnergyArray);
                        // The view type becomes the ViewPager id, so the hour pager (1) and the
                        // liufen pager (2) get different ids.
                        powerViewHolder.hourYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, powerViewHolder.mokui6);
                }
                break;
            case HOME_LIUFEN_ENERGY:
                if (hashMap.containsKey("liuFenEnergy")) {
                    try {
                        setVisibility(true, powerViewHolder.mokui7);
                        powerViewHolder.liuFenYunshiView.setData(liufenEnergyArray);
                        powerViewHolder.liuFenYunshiView.viewPager.setId(type);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, powerViewHolder.mokui7);
                }
                break;
            case HOME_YIJI:
                if (hashMap.containsKey("jinRiYiJi")) {
                    try {
                        setVisibility(true, powerViewHolder.mokui8);
                        powerViewHolder.jiEnergyView.setData(yijiTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, powerViewHolder.mokui8);
                }

                break;
            case HOME_MUST_STRONG:
                if (hashMap.containsKey("jinRiZuiQiang")) {
                    try {
                        setVisibility(true, powerViewHolder.mokui9);
                        powerViewHolder.strongView.setData(strongTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the other hidden rows, this branch still hands strongTextObject to
                    // strongView after collapsing it.
                    setVisibility(false, powerViewHolder.mokui9);
                    powerViewHolder.strongView.setData(strongTextObject);
                }
                break;
        }

    }

    /**
     * Collapses or restores a section. Showing sets WRAP_CONTENT height, MATCH_PARENT width and
     * VISIBLE. Hiding sets a 0×0 size and GONE, so the view takes no space. A null view is
     * ignored, as happens when the holder's section field was never found.
     */
    public void setVisibility(boolean show, View view) {
        if (view != null) {
            try {
                // A fresh RecyclerView.LayoutParams replaces whatever params the view had before.
                // The show branch then reassigns the same values it was built with.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                if (show) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    //显示布局
                    view.setVisibility(View.VISIBLE);
                } else {
                    //隐藏布局--1、VISIBLE：表示view可见；2、INVISIBLE：表示view隐藏，但是占有位置；3、GONE表示view完全隐藏，不会占位置
                    params.height = 0;
                    params.width = 0;
                    view.setVisibility(View.GONE);
                }
                view.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at five whatever data is present, so hidden sections still occupy
        // a position.
        return 5;
    }


    /**
     * 返回当前布局的样式type
     */
    @Override
    public int getItemViewType(int position) {
        // Stays -1 only for positions outside 0–4, which getItemCount never produces.
        int type = -1;
        switch (position) {
            case 0:
                type = HOME_TODAY_ENERGY;
                break;
            case 1:
                type = HOME_HOUR_ENERGY;
                break;
            case 2:
                type = HOME_LIUFEN_ENERGY;
                break;
            case 3:
                type = HOME_YIJI;
                break;
            case 4:
                type = HOME_MUST_STRONG;
                break;
        }
        return type;
    }

    /**
     * Only the fields for the holder's own type are assigned, and the other section fields stay
     * null. The item_people_* and rl_item lookups run for every type and give null where the
     * layout lacks the id.
     */
    private class EnergyPowerViewHolder extends RecyclerView.ViewHolder {

        ImageView item_people_head;
        ImageView item_people_sex;
        TextView item_people_name;
        TextView item_people_des;
        TextView item_people_distance;
        EnergyPowerView energyPowerView;
        RelativeLayout rl_item;

        LinearLayout mokui6;
        HourYunshiView hourYunshiView;
        LinearLayout mokui7;
        LiuFenYunshiView liuFenYunshiView;
        LinearLayout mokui8;
        JiEnergyView jiEnergyView;
        LinearLayout mokui9;
        JiEnergyView strongView;

        public EnergyPowerViewHolder(View itemView, int type) {
            super(itemView);

            item_people_head = (ImageView) itemView.findViewById(R.id.item_people_head);
            item_people_sex = (ImageView) itemView.findViewById(R.id.item_people_sex);
            item_people_name = (TextView) itemView.findViewById(R.id.item_people_name);
            item_people_des = (TextView) itemView.findViewById(R.id.item_people_des);
            item_people_distance = (TextView) itemView.findViewById(R.id.item_people_distance);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);

            if (type == HOME_TODAY_ENERGY) {
                //能量
                energyPowerView = new EnergyPowerView(mActivity, itemView,mType,isNew);
            } else if (type == HOME_HOUR_ENERGY) {
                //小时运势
                mokui6 = (LinearLayout) itemView.findViewById(R.id.mokui6);
                hourYunshiView = new HourYunshiView(fragmentManager, mActivity, itemView, mType);
            } else if (type == HOME_LIUFEN_ENERGY) {
                //流分运势
                mokui7 = (LinearLayout) itemView.findViewById(R.id.mokui7);
                liuFenYunshiView = new LiuFenYunshiView(fragmentManager, mActivity, itemView, mType);
            } else if (type == HOME_YIJI) {
                //今日宜忌
                mokui8 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                jiEnergyView = new JiEnergyView(mActivity, itemView, mType);
            } else if (type == HOME_MUST_STRONG) {
                //最强，与宜忌共用同一布局
                mokui9 = (LinearLayout) itemView.findViewById(R.id.mokui8);
                strongView = new JiEnergyView(mActivity, itemView, mType);
            }

        }
    }

    public JSONArray getGongWeiYunShiArray() {
        return gongWeiYunShiArray;
    }

    /**
     * Stores the reference only. Call notifyDataSetChanged or rebind row 0 for the change to show.
     */
    public void setGongWeiYunShiArray(JSONArray gongWeiYunShiArray) {
        this.gongWeiYunShiArray = gongWeiYunShiArray;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JSONArray getPosTextArray() {
        return posTextArray;
    }

    public void setPosTextArray(JSONArray posTextArray) {
        this.posTextArray = posTextArray;
    }

    public void setNegaTextArray(JSONArray negaTextArray) {
        this.negaTextArray = negaTextArray;
    }

    public void setNeutralityTextArray(JSONArray neutralityTextArray) {
        this.neutralityTextArray = neutralityTextArray;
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
     * Replaces the whole visibility map. Keys read here are timeEnergy, liuFenEnergy, jinRiYiJi
     * and jinRiZuiQiang.
     */
    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    /**
     * Only affects row-0 holders created after this call, because the flag is copied into
     * EnergyPowerView's constructor.
     */
    public void setNew(boolean aNew) {
        isNew = aNew;
    }
}
