/*
 * Feeds a RecyclerView with a fixed 大运 table followed by a 小运 grid. Positions map this way: 0 is a
 * heading holding daYunBeginDesc, 1 to 7 are the seven 大运 rows, each drawn from one parallel
 * string list, 8 is a second heading, and 9 onward has one grid row per ten XiaoYunModel entries.
 * getItemCount, getItemViewType and onBindViewHolder all depend on this layout to pick lists and
 * offsets. Data comes in through the setters, and nothing is shown while the XiaoYunModel list is
 * null or empty.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 大运盘列表适配器
 */
public class DaYunPanAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids returned by getItemViewType. onCreateViewHolder and the holder constructor
     * switch on them to choose the layout and which views to look up.
     */
    public static final int DAYUN_CONTENT_VIEW_ITEM = 1;    //大运表
    public static final int XIAOYUN_CONTENT_VIEW_ITEM = 3;    //小运表
    public static final int DAYUN_titles_VIEW_ITEM = 2;  //标题区

    /**
     * Used for resources and inflation; it is set once from the constructor's Activity.
     */
    private Context mActivity;
    private OnItemClickListener onItemClickListener;
    //大运排盘内容
    private List<String> daYunAges = new ArrayList<String>();
    private List<String> daYunYears = new ArrayList<String>();
    private List<String> daYunZhuXing = new ArrayList<String>();
    private List<String> daYunTianGans = new ArrayList<String>();
    private List<String> daYunDiZhis = new ArrayList<String>();
    private List<String> daYunFuXing = new ArrayList<String>();
    private List<String> daYunXingYun = new ArrayList<String>();
    private List<String> titles = new ArrayList<>();
    /**
     * Text for the heading at position 0.
     */
    private String daYunBeginDesc;

    //小运内容
    private List<XiaoYunModel> xiaoYunModels = new ArrayList<XiaoYunModel>();

    public DaYunPanAdapter(Activity activity) {
        this.mActivity = activity;
        // One title per content row, in the same order as the lists. onBindViewHolder reads entry
        // position - 1, so position 1 gets sui_text. dayun_text appears twice, at indices 2 and 5,
        // which titles rows 3 and 6.
        titles.add(mActivity.getResources().getString(R.string.sui_text));
        titles.add(mActivity.getResources().getString(R.string.year_text));
        titles.add(mActivity.getResources().getString(R.string.dayun_text));
        titles.add(mActivity.getResources().getString(R.string.tiangan_text));
        titles.add(mActivity.getResources().getString(R.string.dizhi_text));
        titles.add(mActivity.getResources().getString(R.string.dayun_text));
        titles.add(mActivity.getResources().getString(R.string.xingyun_text));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == DAYUN_CONTENT_VIEW_ITEM) {
            // Inflated with no parent, so layout params on the item's root element are not applied
            // from a parent.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_dayun_pan, null);
        } else if (viewType == XIAOYUN_CONTENT_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_xiaoyun_pan, null);
        } else if (viewType == DAYUN_titles_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.include_bazi_sub_title, null);
        }
        // A viewType outside the three ids would leave view null, but getItemViewType only returns
        // those three. The holder looks up only the views of its own type.
        holder = new DaYunViewHolder(view, viewType);
        return holder;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DaYunViewHolder dayunHolder = (DaYunViewHolder) holder;
        int viewType = getItemViewType(position);
        if (viewType == DAYUN_CONTENT_VIEW_ITEM) {
            // For example, position 4 shows titles[3] (tiangan_text) beside the daYunTianGans
            // cells.
            dayunHolder.tv_title.setText(titles.get(position - 1));
            switch (position) {
                case 1:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.dayun_sui_bg);
                    // Only the first size() cells are written. On a reused holder, the cells after
                    // them keep their earlier text.
                    for (int i = 0; i < daYunAges.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunAges.get(i));
                        dayunHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        dayunHolder.textViews[i].setPadding(0, DensityUtil.dip2px(mActivity, 6f), 0, 0);
                        // Title padding is set inside the loop, so it only changes when the list
                        // is non-empty.
                        dayunHolder.tv_title.setPadding(0, DensityUtil.dip2px(mActivity, 6f), 0, 0);
                    }
                    break;
                case 2:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.dayun_sui_bg);
                    for (int i = 0; i < daYunYears.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunYears.get(i));
                        dayunHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.text_red_color));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        // Row 2 pads 4dp above and 6dp below, where row 1 pads 6dp above only;
                        // both rows use the dayun_sui_bg background.
                        dayunHolder.textViews[i].setPadding(0, DensityUtil.dip2px(mActivity, 4f), 0, DensityUtil.dip2px(mActivity, 6f));
                        dayunHolder.tv_title.setPadding(0, DensityUtil.dip2px(mActivity, 4f), 0, DensityUtil.dip2px(mActivity, 6f));
                    }

                    break;
                case 3:
                    // Rows 3, 5 and 7 are white and rows 4 and 6 use bgColor, so the content rows
                    // alternate below the two dayun_sui_bg rows.
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.white);
                    for (int i = 0; i < daYunZhuXing.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunZhuXing.get(i));
                        dayunHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }
                    break;
                case 4:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.bgColor);
                    for (int i = 0; i < daYunTianGans.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunTianGans.get(i));
                        // Rows 4 and 5 get their color from AppData.getTextColor, which is passed
                        // the cell's own text, and use 21sp instead of 12sp.
                        AppData.getTextColor(mActivity, dayunHolder.textViews[i], daYunTianGans.get(i));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    }
                    break;
                case 5:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.white);
                    for (int i = 0; i < daYunDiZhis.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunDiZhis.get(i));
                        AppData.getTextColor(mActivity, dayunHolder.textViews[i], daYunDiZhis.get(i));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                    }
                    break;
                case 6:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.bgColor);
                    for (int i = 0; i < daYunFuXing.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunFuXing.get(i));
                        dayunHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }

                    break;
                case 7:
                    dayunHolder.ll_dayun.setBackgroundResource(R.color.white);
                    for (int i = 0; i < daYunXingYun.size(); i++) {
                        dayunHolder.textViews[i].setText(daYunXingYun.get(i));
                        dayunHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                        dayunHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    }

                    break;
            }
        } else if (viewType == XIAOYUN_CONTENT_VIEW_ITEM) {
            // Grid rows start at position 9, so the first one gets index 0. Even indices are white
            // and odd ones bgColor, which alternates the stripes.
            int putongPosition = position - 9;
            if (putongPosition % 2 == 0) {
                dayunHolder.ll_xiaoyun.setBackgroundResource(R.color.white);
            } else {
                dayunHolder.ll_xiaoyun.setBackgroundResource(R.color.bgColor);
            }
            for (int i = 0; i < dayunHolder.tv_xiaoyun_years.length; i++) {
                // For example, position 11 gives row 2, which shows models 20 to 29. getItemCount
                // counts only full rows, so every index read here exists.
                XiaoYunModel xiaoYunModel = xiaoYunModels.get(putongPosition * 10 + i);
                dayunHolder.tv_xiaoyun_tgdzs[i].setText(xiaoYunModel.getTianGanDiZhi());
                dayunHolder.tv_xiaoyun_years[i].setText(xiaoYunModel.getYear());
            }
        } else {
            // Only positions 0 and 8 reach this branch: 0 shows the start description and 8 the
            // fixed paixiaoyun_text heading.
            if (position == 0) {
                dayunHolder.tv_sub_title.setText(daYunBeginDesc);
            } else {
                dayunHolder.tv_sub_title.setText(mActivity.getResources().getString(R.string.paixiaoyun_text));
            }
        }
    }


    @Override
    public int getItemCount() {
        if (xiaoYunModels != null && xiaoYunModels.size() > 0) {
            // The fixed 9 is two headings plus seven rows, plus one row per full ten models, and
            // any remainder is dropped. For example, 25 models give 25 / 10 + 9 = 11 items, with
            // grid rows at 9 and 10, and models 20 to 24 are not shown. A null or empty list gives
            // no items, even when the 大运 lists are filled.
            return xiaoYunModels.size() / 10 + 9;
        }
        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount is 0, so no position is requested.
        if (xiaoYunModels != null && xiaoYunModels.size() > 0 && position > 0 && position < 8) {
            return DAYUN_CONTENT_VIEW_ITEM;
        }
        // Position 8, like position 0, falls through to the heading type.
        if (position > 8) {
            return XIAOYUN_CONTENT_VIEW_ITEM;
        }
        return DAYUN_titles_VIEW_ITEM;
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback signature carrying the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public List<String> getDaYunAges() {
        return daYunAges;
    }

    /**
     * Each setter replaces the list the adapter reads. None of them notifies the RecyclerView, so
     * the caller must request a redraw after changing data.
     */
    public void setDaYunAges(List<String> daYunAges) {
        this.daYunAges = daYunAges;
    }

    public List<String> getDaYunYears() {
        return daYunYears;
    }

    public void setDaYunYears(List<String> daYunYears) {
        this.daYunYears = daYunYears;
    }

    public List<String> getDaYunZhuXing() {
        return daYunZhuXing;
    }

    public void setDaYunZhuXing(List<String> daYunZhuXing) {
        this.daYunZhuXing = daYunZhuXing;
    }

    public List<String> getDaYunTianGans() {
        return daYunTianGans;
    }

    public void setDaYunTianGans(List<String> daYunTianGans) {
        this.daYunTianGans = daYunTianGans;
    }

    public List<String> getDaYunDiZhis() {
        return daYunDiZhis;
    }

    public void setDaYunDiZhis(List<String> daYunDiZhis) {
        this.daYunDiZhis = daYunDiZhis;
    }

    public List<String> getDaYunFuXing() {
        return daYunFuXing;
    }

    public void setDaYunFuXing(List<String> daYunFuXing) {
        this.daYunFuXing = daYunFuXing;
    }

    public List<String> getDaYunXingYun() {
        return daYunXingYun;
    }

    public void setDaYunXingYun(List<String> daYunXingYun) {
        this.daYunXingYun = daYunXingYun;
    }

    public String getDaYunBeginDesc() {
        return daYunBeginDesc;
    }

    public void setDaYunBeginDesc(String daYunBeginDesc) {
        this.daYunBeginDesc = daYunBeginDesc;
    }

    public List<XiaoYunModel> getXiaoYunModels() {
        return xiaoYunModels;
    }

    public void setXiaoYunModels(List<XiaoYunModel> xiaoYunModels) {
        // getItemCount and getItemViewType both check for null, so passing null results in no
        // items.
        this.xiaoYunModels = xiaoYunModels;
    }


    /**
     * Holds the views of one row type, and only that type's fields are filled. onBindViewHolder
     * casts every holder to this class.
     */
    private class DaYunViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_dayun;
        TextView tv_content1;
        TextView tv_content2;
        TextView tv_content3;
        TextView tv_content4;
        TextView tv_content5;
        TextView tv_content6;
        TextView tv_content7;
        TextView tv_content8;
        TextView[] textViews;

        LinearLayout ll_xiaoyun;
        TextView tv_xiaoyun_year0;
        TextView tv_xiaoyun_tgdz0;
        TextView tv_xiaoyun_year1;
        TextView tv_xiaoyun_tgdz1;
        TextView tv_xiaoyun_year2;
        TextView tv_xiaoyun_tgdz2;
        TextView tv_xiaoyun_year3;
        TextView tv_xiaoyun_tgdz3;
        TextView tv_xiaoyun_year4;
        TextView tv_xiaoyun_tgdz4;
        TextView tv_xiaoyun_year5;
        TextView tv_xiaoyun_tgdz5;
        TextView tv_xiaoyun_year6;
        TextView tv_xiaoyun_tgdz6;
        TextView tv_xiaoyun_year7;
        TextView tv_xiaoyun_tgdz7;
        TextView tv_xiaoyun_year8;
        TextView tv_xiaoyun_tgdz8;
        TextView tv_xiaoyun_year9;
        TextView tv_xiaoyun_tgdz9;
        TextView[] tv_xiaoyun_years;
        TextView[] tv_xiaoyun_tgdzs;
        TextView tv_sub_title;


        public DaYunViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == DAYUN_CONTENT_VIEW_ITEM) {
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                ll_dayun = (LinearLayout) itemView.findViewById(R.id.ll_dayun);
                tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
                tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);
                tv_content3 = (TextView) itemView.findViewById(R.id.tv_content3);
                tv_content4 = (TextView) itemView.findViewById(R.id.tv_content4);
                tv_content5 = (TextView) itemView.findViewById(R.id.tv_content5);
                tv_content6 = (TextView) itemView.findViewById(R.id.tv_content6);
                tv_content7 = (TextView) itemView.findViewById(R.id.tv_content7);
                tv_content8 = (TextView) itemView.findViewById(R.id.tv_content8);
                // Array order is column order, so textViews[i] shows entry i of the row's list.
                textViews = new TextView[]{tv_content1, tv_content2, tv_content3, tv_content4, tv_content5, tv_content6, tv_content7, tv_content8};
            } else if (viewType == XIAOYUN_CONTENT_VIEW_ITEM) {
                ll_xiaoyun = (LinearLayout) itemView.findViewById(R.id.ll_xiaoyun);
                tv_xiaoyun_year0 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year0);
                tv_xiaoyun_tgdz0 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz0);
                tv_xiaoyun_year1 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year1);
                tv_xiaoyun_tgdz1 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz1);
                tv_xiaoyun_year2 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year2);
                tv_xiaoyun_tgdz2 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz2);
                tv_xiaoyun_year3 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year3);
                tv_xiaoyun_tgdz3 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz3);
                tv_xiaoyun_year4 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year4);
                tv_xiaoyun_tgdz4 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz4);
                tv_xiaoyun_year5 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year5);
                tv_xiaoyun_tgdz5 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz5);
                tv_xiaoyun_year6 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year6);
                tv_xiaoyun_tgdz6 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz6);
                tv_xiaoyun_year7 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year7);
                tv_xiaoyun_tgdz7 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz7);
                tv_xiaoyun_year8 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year8);
                tv_xiaoyun_tgdz8 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz8);
                tv_xiaoyun_year9 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_year9);
                tv_xiaoyun_tgdz9 = (TextView) itemView.findViewById(R.id.tv_xiaoyun_tgdz9);
                // Both arrays hold ten views, matching the ten models read per grid row. Index i
                // pairs a model's year with its getTianGanDiZhi text.
                tv_xiaoyun_years = new TextView[]{tv_xiaoyun_year0, tv_xiaoyun_year1, tv_xiaoyun_year2, tv_xiaoyun_year3, tv_xiaoyun_year4, tv_xiaoyun_year5, tv_xiaoyun_year6, tv_xiaoyun_year7, tv_xiaoyun_year8, tv_xiaoyun_year9};
                tv_xiaoyun_tgdzs = new TextView[]{tv_xiaoyun_tgdz0, tv_xiaoyun_tgdz1, tv_xiaoyun_tgdz2, tv_xiaoyun_tgdz3, tv_xiaoyun_tgdz4, tv_xiaoyun_tgdz5, tv_xiaoyun_tgdz6, tv_xiaoyun_tgdz7, tv_xiaoyun_tgdz8, tv_xiaoyun_tgdz9};
            } else if (viewType == DAYUN_titles_VIEW_ITEM) {  //标题区
                tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            }
        }
    }


}
