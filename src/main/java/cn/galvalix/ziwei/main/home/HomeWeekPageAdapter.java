/*
 * Lays out the week page in a RecyclerView as a fixed sequence of seven rows: this week's energy,
 * WeekTabooView, OneWeekStartView, next week's energy, WeekTabooViewNew, WeekLuckyView and a
 * footer. Each position has its own view type, so a holder builds only the helper view for its
 * row. Binding then hands that helper the matching JSON stored in the adapter. The caller fills
 * the JSON through the setters and then refreshes the adapter; no rows appear until thisWeekJson
 * is set.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.AllGongWei;
import cn.galvalix.ziwei.main.home.fragment.today.HomeMasterObject;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;
import cn.galvalix.ziwei.main.home.fragment.week.OneWeekStartView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWeekPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each constant is both a row position and that row's view type; getItemViewType depends on
     * position N having type N.
     */
    public static final int HOME_THIS_WEEK_ENERGY = 0;
    public static final int HOME_THIE_WEEK_YIJI = 1;
    public static final int HOME_WEEK_DAILY = 2;
    public static final int HOME_NEXT_WEEK_ENERGY = 3;
    public static final int HOME_NEXT_WEEK_YIJI = 4;
    public static final int HOME_WEEK_ALL_MONTH = 5;
    public static final int FootLayout = 6;

    public int itemCount = 1;
    public int itemType = 0;
    private Activity mActivity;
    private FragmentManager fragmentManager;

    /**
     * Read only when the month row's holder is created, so it must be set before that row is first
     * shown. Java string concatenation turns a null value into the text "null".
     */
    public String monthStatusTitle;

    private List<AllGongWei> allGongWeis=new ArrayList<>();

    private List<DailyLuckModel> dailyLuckModels=new ArrayList<>();
    private List<QuestionObject> dailyObjects=new ArrayList<>();
    private List<HomeMasterObject> masterObjects=new ArrayList<>();

    private JSONArray mustKnowJsonArray;
    private JSONArray wholeDayArray;
    private JSONArray monthFateArray;
    private JSONArray wholeMonthArray;

    private JSONObject thisWeekJson;
    private JSONObject nextWeekJson;

    private JSONObject thisTabooJson;
    private JSONObject nextTabooJson;

    private JSONArray luckyArrayJson;

    private JSONObject weekMonthJson;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private  OnItemClickListener clickListener;

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * mActivity is used to inflate layouts and to read title strings; fragmentManager is passed on
     * only to OneWeekStartView.
     */
    public HomeWeekPageAdapter(Activity mActivity, FragmentManager fragmentManager) {
        this.mActivity = mActivity;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {

        // Once this week's data exists there are always seven rows, and before that there are
        // none. The other JSON fields may still be null, and each row's helper receives them
        // unchanged.
        if (thisWeekJson != null) {
            return 7;
        }

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == HOME_THIS_WEEK_ENERGY) {
            // The two energy rows share item_home_week_energy; the holder shows or hides its
            // divider to tell them apart.
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_week_energy, null);
        } else if(viewType == HOME_THIE_WEEK_YIJI){
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_week_taboo, null);
        }else if(viewType == HOME_WEEK_DAILY){
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_week_start, null);
        }else if(viewType == HOME_NEXT_WEEK_ENERGY){
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_week_energy, null);
        }else if(viewType == HOME_NEXT_WEEK_YIJI){
            v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_week_taboo_new, null);
        }
        else if (viewType == HOME_WEEK_ALL_MONTH) {
            v = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_week_lucky, null);
        }else if (viewType == FootLayout) {
            // Only the footer is inflated against the parent (without attaching), so only it
            // receives the parent's layout params. The other rows are inflated with a null root.
            v = LayoutInflater.from(mActivity).inflate(R.layout.itme_foot_layout, parent, false);
        }
        // The count is 7 and getItemViewType maps positions 0 to 6 onto the seven types above, so
        // v has always been assigned by this point.
        return new HomePageViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        HomePageViewHolder myHolder = (HomePageViewHolder) holder;

        // The type is recomputed from the position. The holder at that position was built for the
        // same type, so the field used below is the one its constructor set.
        int itemViewType = getItemViewType(position);
        // The footer type has no case here and binds nothing.
        switch (itemViewType) {
            case HOME_THIS_WEEK_ENERGY:
                myHolder.weekEnergyView.setWeekData(thisWeekJson);
                break;
            case HOME_THIE_WEEK_YIJI:
                myHolder.weekTabooView.setData(thisTabooJson);
                break;
            case HOME_WEEK_DAILY:
                myHolder.weekStartView.setData(luckyArrayJson);
                break;
            case HOME_NEXT_WEEK_ENERGY:
                myHolder.nextWeekEnergyView.setWeekData(nextWeekJson);
                break;
            case HOME_NEXT_WEEK_YIJI:
                myHolder.nextWeekTabooView.setData(nextTabooJson);
                break;
            case HOME_WEEK_ALL_MONTH:
                myHolder.weekLuckyView.setData(weekMonthJson);
                break;
        }


    }

    /**
     * Holds one helper per row type. Only the fields for the type given to the constructor are
     * set; all others stay null.
     */
    private class HomePageViewHolder extends RecyclerView.ViewHolder {

        HomeTitleView weekEnergyTitle;
        HomeWeekEnergyView weekEnergyView;
        View thisDivider;

        HomeTitleView weekTabooTitle;
        WeekTabooView weekTabooView;

        HomeTitleView weekStartTitle;
        OneWeekStartView weekStartView;

        View nextDivider;
        HomeTitleView nextWeekEnergyTitle;
        HomeWeekEnergyView nextWeekEnergyView;

        HomeTitleView nextWeekTabooTitle;
        WeekTabooViewNew nextWeekTabooView;

        HomeTitleView weekLuckyTitle;
        WeekLuckyView weekLuckyView;


        public HomePageViewHolder(View itemView, int ViewType) {
            super(itemView);
            // This week's energy row hides the shared layout's divider, while next week's energy
            // row shows it, so the divider only separates the two weeks.
            if (ViewType == HOME_THIS_WEEK_ENERGY) {
                thisDivider=itemView.findViewById(R.id.view_divider);
                thisDivider.setVisibility(View.GONE);
                weekEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.this_week_energy));
                weekEnergyView = new HomeWeekEnergyView(mActivity, itemView);
            }else if (ViewType == HOME_THIE_WEEK_YIJI){
                weekTabooTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.this_week_yiji));
                weekTabooView = new WeekTabooView(mActivity, itemView);
            }else if (ViewType == HOME_WEEK_DAILY) {
                weekStartTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.one_week_lucky));
                weekStartView = new OneWeekStartView(fragmentManager,mActivity, itemView);
            }else if (ViewType == HOME_NEXT_WEEK_ENERGY) {
                nextDivider=itemView.findViewById(R.id.view_divider);
                nextDivider.setVisibility(View.VISIBLE);
                nextWeekEnergyTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.next_week_energy));
                nextWeekEnergyView = new HomeWeekEnergyView(mActivity, itemView);
            }else if (ViewType == HOME_NEXT_WEEK_YIJI) {
                nextWeekTabooTitle = new HomeTitleView(itemView, mActivity.getResources().getString(R.string.next_week_yiji));
                nextWeekTabooView = new WeekTabooViewNew(mActivity, itemView);
            }else if (ViewType == HOME_WEEK_ALL_MONTH) {
                // The title is built from gongli_text plus monthStatusTitle once, at creation;
                // later changes to monthStatusTitle do not update a holder that already exists.
                weekLuckyTitle = new HomeTitleView(itemView, mActivity.getString(R.string.gongli_text) + monthStatusTitle);
                weekLuckyView = new WeekLuckyView(mActivity, itemView);
            }

        }

    }

    /**
     * Maps positions 0 to 6 to themselves; any other position gives -1, which getItemCount never
     * lets RecyclerView request.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case HOME_THIS_WEEK_ENERGY:
                return HOME_THIS_WEEK_ENERGY;
            case HOME_THIE_WEEK_YIJI:
                return HOME_THIE_WEEK_YIJI;
            case HOME_WEEK_DAILY:
                return HOME_WEEK_DAILY;
            case HOME_NEXT_WEEK_ENERGY:
                return HOME_NEXT_WEEK_ENERGY;
            case HOME_NEXT_WEEK_YIJI:
                return HOME_NEXT_WEEK_YIJI;
            case HOME_WEEK_ALL_MONTH:
                return HOME_WEEK_ALL_MONTH;
            case FootLayout:
                return FootLayout;

        }
        return -1;
    }

    public List<DailyLuckModel> getDailyLuckModels() {
        return dailyLuckModels;
    }

    public void setDailyLuckModels(List<DailyLuckModel> dailyLuckModels) {
        this.dailyLuckModels = dailyLuckModels;
    }

    public List<QuestionObject> getDailyObjects() {
        return dailyObjects;
    }

    public void setDailyObjects(List<QuestionObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public JSONArray getMustKnowJsonArray() {
        return mustKnowJsonArray;
    }

    public void setMustKnowJsonArray(JSONArray mustKnowJsonArray) {
        this.mustKnowJsonArray = mustKnowJsonArray;
    }

    public List<HomeMasterObject> getMasterObjects() {
        return masterObjects;
    }

    public void setMasterObjects(List<HomeMasterObject> masterObjects) {
        this.masterObjects = masterObjects;
    }

    public JSONArray getWholeDayArray() {
        return wholeDayArray;
    }

    public void setWholeDayArray(JSONArray wholeDayArray) {
        this.wholeDayArray = wholeDayArray;
    }

    public JSONArray getMonthFateArray() {
        return monthFateArray;
    }

    public void setMonthFateArray(JSONArray monthFateArray) {
        this.monthFateArray = monthFateArray;
    }

    public JSONArray getWholeMonthArray() {
        return wholeMonthArray;
    }

    public void setWholeMonthArray(JSONArray wholeMonthArray) {
        this.wholeMonthArray = wholeMonthArray;
    }

    public JSONObject getThisWeekJson() {
        return thisWeekJson;
    }

    /**
     * Like every setter here, it only stores the value, and the caller must notify the adapter
     * before the change shows. Setting this one to null drops the page back to zero rows.
     */
    public void setThisWeekJson(JSONObject thisWeekJson) {
        this.thisWeekJson = thisWeekJson;
    }

    public JSONObject getNextWeekJson() {
        return nextWeekJson;
    }

    public void setNextWeekJson(JSONObject nextWeekJson) {
        this.nextWeekJson = nextWeekJson;
    }

    public JSONObject getThisTabooJson() {
        return thisTabooJson;
    }

    public void setThisTabooJson(JSONObject thisTabooJson) {
        this.thisTabooJson = thisTabooJson;
    }

    public JSONObject getNextTabooJson() {
        return nextTabooJson;
    }

    public void setNextTabooJson(JSONObject nextTabooJson) {
        this.nextTabooJson = nextTabooJson;
    }

    public JSONArray getLuckyArrayJson() {
        return luckyArrayJson;
    }

    public void setLuckyArrayJson(JSONArray luckyArrayJson) {
        this.luckyArrayJson = luckyArrayJson;
    }

    public JSONObject getWeekMonthJson() {
        return weekMonthJson;
    }

    public void setWeekMonthJson(JSONObject weekMonthJson) {
        this.weekMonthJson = weekMonthJson;
    }
}
