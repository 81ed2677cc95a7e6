/*
 * Backs the tomorrow and yesterday energy list with four fixed rows: position 0 holds the overall
 * energy view, 1 the hourly view, 2 the HOME_YIJI view and 3 the HOME_MUST_STRONG view. The owning
 * activity stores JSON sections through the setters, shares a map of module names via setHashMap,
 * and then calls notifyDataSetChanged; binding reads those fields. Rows 1 to 3 are shown only when
 * their key is in the map and are otherwise collapsed by setVisibility. setNew must be called
 * before rows are created, because a holder reads isNew and the day type when it is built.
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

class TomorrowEnergyPowerAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * View types double as positions: getItemViewType maps position n to the constant whose value
     * is n.
     */
    public static final int HOME_TODAY_ENERGY = 0;//今日能量
    public static final int HOME_HOUR_ENERGY = 1;//时辰能量
    public static final int HOME_YIJI = 2;
    public static final int HOME_MUST_STRONG = 3;//必须要强

    private Activity mActivity;
    /**
     * Day type from the activity, handed to each section view when its holder is built; it is
     * separate from the per-row view type.
     */
    private int mType;
    private OnItemClickListener clickListener;
    private JSONArray gongWeiYunShiArray;
    private JSONArray posTextArray, negaTextArray, neutralityTextArray;//正负中
    private JSONArray hourEnergyArray;

    private TodayPowerYijiObject yijiTextObject;
    private TodayPowerYijiObject strongTextObject;
    private FragmentManager fragmentManager;
    /**
     * Binding checks only the keys timeEnergy, jinRiYiJi and jinRiZuiQiang. setHashMap replaces
     * this with the caller's own instance, so later changes the caller makes are seen here.
     */
    private HashMap<String, String> hashMap = new HashMap<>();//标记每个模块是否是有数据

    private boolean isNew = false;

    public void setHashMap(HashMap<String, String> hashMap) {
        // Keeps the caller's map itself, not a copy.
        this.hashMap = hashMap;
    }

    public void setNew(boolean aNew) {
        // Takes effect only for holders created afterwards, since isNew is read only when the
        // row-0 holder is built.
        isNew = aNew;
    }

    public TomorrowEnergyPowerAdapter(Activity mActivity, int mType, FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager = fragmentManager;
        this.mType = mType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view stays null only for a type outside 0 to 3, and getItemViewType yields such a type
        // only for positions beyond the four that getItemCount reports.
        View view = null;
        if (viewType == HOME_TODAY_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_energy_power, parent, false);
        } else if (viewType == HOME_HOUR_ENERGY) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_hour_energy, parent, false);
        } else if (viewType == HOME_YIJI) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        } else if (viewType == HOME_MUST_STRONG) {
            // HOME_MUST_STRONG reuses the HOME_YIJI layout, and its holder looks up the same
            // container id.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_yiji, parent, false);
        }
        return new EnergyPowerViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EnergyPowerViewHolder viewHolder = (EnergyPowerViewHolder) holder;
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HOME_TODAY_ENERGY:
                // Row 0 is always bound with no map check, and null arrays are passed through as
                // they are.
                viewHolder.energyPowerView.setTodayQuanJu(gongWeiYunShiArray);
                viewHolder.energyPowerView.setNeutralityText(neutralityTextArray);
                viewHolder.energyPowerView.setWeakText(negaTextArray);
                viewHolder.energyPowerView.setStrongText(posTextArray);
                break;
            case HOME_HOUR_ENERGY:
                // Keyed by the JSON name of the hourly section; when the reply lacks that key the
                // row collapses to zero size.
                if (hashMap.containsKey("timeEnergy")) {
                    try {
                        // The row is made visible before setData, so if setData throws, the error
                        // is printed and the row stays visible with whatever it showed before.
                        setVisibility(true, viewHolder.mokui6);
                        viewHolder.hourYunshiView.setData(hourEnergyArray);
                        viewHolder.hourYunshiView.viewPager.setId(viewType);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    setVisibility(false, viewHolder.mokui6);
                }
                break;
            case HOME_MUST_STRONG:
                if (hashMap.containsKey("jinRiZuiQiang")) {
                    try {
                        setVisibility(true, viewHolder.mokui9);
                        viewHolder.strongView.setData(strongTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, viewHolder.mokui9);
                    viewHolder.strongView.setData(strongTextObject);
                }

                break;

            case HOME_YIJI:
                if (hashMap.containsKey("jinRiYiJi")) {
                    try {
                        setVisibility(true, viewHolder.mokui8);
                        viewHolder.jiEnergyView.setData(yijiTextObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setVisibility(false, viewHolder.mokui8);
                }

                break;
        }
    }

    /**
     * Visible rows get MATCH_PARENT by WRAP_CONTENT params; hidden rows get 0 by 0 plus GONE, so a
     * hidden module takes no space in the list. Null is skipped because findViewById returns null
     * when the inflated layout lacks the container id.
     */
    public void setVisibility(boolean isV, View layout) {
        if (layout != null) {
            try {
                // Fresh params are built on each call and replace the view's existing params,
                // including any margins set in XML.
                RecyclerView.LayoutParams linearParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                if (isV) {
                    linearParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                    linearParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    layout.setVisibility(View.VISIBLE);
                } else {
                    linearParams.height = 0;
                    linearParams.width = 0;
                    layout.setVisibility(View.GONE);
                }
                layout.setLayoutParams(linearParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each holder fills only the fields for its own view type; the others stay null.
     */
    private class EnergyPowerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mokui6, mokui8, mokui9;
        ImageView item_people_head, item_people_sex;
        TextView item_people_name, item_people_des, item_people_distance;
        RelativeLayout rl_item;
        EnergyPowerView energyPowerView;
        HourYunshiView hourYunshiView;
        JiEnergyView jiEnergyView, strongView;

        /**
         * Here mType is the row's view type, and the outer day type is reached as
         * TomorrowEnergyPowerAdapter.this.mType. The item_people and rl_item lookups run for every
         * layout and yield null where the id is absent.
         */
        public EnergyPowerViewHolder(View itemView, int mType) {
            super(itemView);
            item_people_head = itemView.findViewById(R.id.item_people_head);
            item_people_sex = itemView.findViewById(R.id.item_people_sex);
            item_people_name = itemView.findViewById(R.id.item_people_name);
            item_people_des = itemView.findViewById(R.id.item_people_des);
            item_people_distance = itemView.findViewById(R.id.item_people_distance);
            rl_item = itemView.findViewById(R.id.rl_item);
            if (mType == HOME_TODAY_ENERGY) {//今日 明日 气运
                energyPowerView = new EnergyPowerView(mActivity, itemView, TomorrowEnergyPowerAdapter.this.mType, isNew);
            } else if (mType == HOME_HOUR_ENERGY) {//24小时
                mokui6 = itemView.findViewById(R.id.mokui6);
                hourYunshiView = new HourYunshiView(fragmentManager, mActivity, itemView, TomorrowEnergyPowerAdapter.this.mType);
            } else if (mType == HOME_YIJI) {//宜
                mokui8 = itemView.findViewById(R.id.mokui8);
                jiEnergyView = new JiEnergyView(mActivity, itemView, TomorrowEnergyPowerAdapter.this.mType);
            } else if (mType == HOME_MUST_STRONG) {
                // 与宜忌共用同一布局，所以容器同为 mokui8
                mokui9 = itemView.findViewById(R.id.mokui8);
                strongView = new JiEnergyView(mActivity, itemView, TomorrowEnergyPowerAdapter.this.mType);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four: rows without data are collapsed rather than removed, so positions never
        // shift.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only for positions outside 0 to 3, which getItemCount never produces.
        int type = -1;
        switch (position) {
            case 0:
                type = HOME_TODAY_ENERGY;
                break;
            case 1:
                type = HOME_HOUR_ENERGY;
                break;
            case 2:
                type = HOME_YIJI;
                break;
            case 3:
                type = HOME_MUST_STRONG;
                break;
        }
        return type;
    }

    public JSONArray getGongWeiYunShiArray() {
        return gongWeiYunShiArray;
    }

    public void setGongWeiYunShiArray(JSONArray gongWeiYunShiArray) {
        // Like every setter here, this only stores the value; the caller must call
        // notifyDataSetChanged to rebind.
        this.gongWeiYunShiArray = gongWeiYunShiArray;
    }


    public TomorrowEnergyPowerAdapter.OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(TomorrowEnergyPowerAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public JSONArray getPosTextArray() {
        return posTextArray;
    }

    public void setPosTextArray(JSONArray posTextArray) {
        this.posTextArray = posTextArray;
    }

    public JSONArray getNegaTextArray() {
        return negaTextArray;
    }

    public void setNegaTextArray(JSONArray negaTextArray) {
        this.negaTextArray = negaTextArray;
    }

    public JSONArray getNeutralityTextArray() {
        return neutralityTextArray;
    }

    public void setNeutralityTextArray(JSONArray neutralityTextArray) {
        this.neutralityTextArray = neutralityTextArray;
    }

    public JSONArray getHourEnergyArray() {
        return hourEnergyArray;
    }

    public void setHourEnergyArray(JSONArray hourEnergyArray) {
        this.hourEnergyArray = hourEnergyArray;
    }

    public TodayPowerYijiObject getYijiTextObject() {
        return yijiTextObject;
    }

    public void setYijiTextObject(TodayPowerYijiObject yijiTextObject) {
        this.yijiTextObject = yijiTextObject;
    }

    public TodayPowerYijiObject getStrongTextObject() {
        return strongTextObject;
    }

    public void setStrongTextObject(TodayPowerYijiObject strongTextObject) {
        this.strongTextObject = strongTextObject;
    }


}
