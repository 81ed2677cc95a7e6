/*
 * Fills a RecyclerView with a fixed 26-row BaZi chart. Rows 0-9 are four-column chart rows, row 10
 * is a sub-title, and rows 11-25 are label/value rows. The constructor loads the row labels and
 * the four column headers from string resources. The caller then supplies baziInfo, name and
 * jieQis through setters, and getItemCount reports 26 rows only once baziInfo is non-null.
 * onCreateViewHolder inflates one of three layouts by view type, BaZiPanViewHolder looks up that
 * layout's views, and onBindViewHolder fills them by position; no setter here calls a notify
 * method, so redrawing after a change is left to the caller.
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
 * Row layout is positional: every list index, switch case and row bound below assumes the exact
 * order of the titles built in the constructor.
 */
public class BaZiPanAdapter extends RecyclerView.Adapter {
    /**
     * View type for rows 0-9, inflated from item_list_bazi_pan with a title cell and four content
     * cells.
     */
    public static final int BaZi_CONTENT_VIEW_ITEM = 1;
    /**
     * View type for row 10 only; onBindViewHolder has no branch for it, so it shows
     * include_bazi_sub_title as inflated.
     */
    public static final int BASE_INFO_titles_VIEW_ITEM = 2;
    /**
     * View type for rows 11-25, a single label and value pair from item_bazi_base_info.
     */
    public static final int BASE_INFO_CONTENT_VIEW_ITEM = 3;

    /**
     * Row labels indexed by adapter position: 26 entries, so titles.get(position) is valid for
     * every position getItemCount allows.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Four column headers shown in row 0; column i reads topContent.get(i), matching textViews[i].
     */
    private List<String> topContent = new ArrayList<>();
    /**
     * Starts as an empty list but setJieQis may replace it with null, which row 14 checks before
     * use.
     */
    private List<String> jieQis = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Context used for inflation, resources and the dip-to-pixel padding in row 0.
     */
    private Context mActivity;
    /**
     * Shown as-is in row 11; a null value sets empty text there.
     */
    private String name;
    /**
     * Null until setBaziInfo; while null, getItemCount returns 0 and no row binds.
     */
    private BaZiBasicInfo baziInfo;


    /**
     * Adding, removing or reordering a title shifts every position after it, so the switch cases
     * in onBindViewHolder, the 26 in getItemCount and the 10 and 11 bounds in getItemViewType
     * would all need to move with it.
     */
    public BaZiPanAdapter(Activity activity) {
        this.mActivity = activity;
        titles.add(mActivity.getResources().getString(R.string.riqi_text));
        titles.add(mActivity.getResources().getString(R.string.zhuxing_text));
        titles.add(mActivity.getResources().getString(R.string.tiangan_text));
        titles.add(mActivity.getResources().getString(R.string.dizhi_text));
        titles.add(mActivity.getResources().getString(R.string.canggan_text));
        titles.add(mActivity.getResources().getString(R.string.fuxing_text));
        titles.add(mActivity.getResources().getString(R.string.nayin_text));
        titles.add(mActivity.getResources().getString(R.string.xingyun_text));
        titles.add(mActivity.getResources().getString(R.string.kongwang_text));
        titles.add(mActivity.getResources().getString(R.string.shensha_text));
        titles.add(mActivity.getResources().getString(R.string.bazi_base_info_text));
        titles.add(mActivity.getResources().getString(R.string.xingming_text));
        titles.add(mActivity.getResources().getString(R.string.gongli_texts));
        titles.add(mActivity.getResources().getString(R.string.nongli_text));
        titles.add(mActivity.getResources().getString(R.string.jieqi_text));
        titles.add(mActivity.getResources().getString(R.string.xingzhuo_text));
        titles.add(mActivity.getResources().getString(R.string.kongwangshi_text));
        titles.add(mActivity.getResources().getString(R.string.minggong_text));
        titles.add(mActivity.getResources().getString(R.string.taiyuan_text));
        titles.add(mActivity.getResources().getString(R.string.qidayun_text));
        titles.add(mActivity.getResources().getString(R.string.xiyongshen_text));
        titles.add(mActivity.getResources().getString(R.string.pingyu_text));
        titles.add(mActivity.getResources().getString(R.string.jilishu_text));
        titles.add(mActivity.getResources().getString(R.string.jifangwei_text));
        titles.add(mActivity.getResources().getString(R.string.jiyanse_text));
        titles.add(mActivity.getResources().getString(R.string.bazixingge_text));



        // These four are added in display order, left to right across the columns of row 0.
        topContent.add(mActivity.getResources().getString(R.string.shizhu_text));
        topContent.add(mActivity.getResources().getString(R.string.rizhu_text));
        topContent.add(mActivity.getResources().getString(R.string.yuezhu_text));
        topContent.add(mActivity.getResources().getString(R.string.nianzhu_text));

    }

    /**
     * getItemViewType returns only the three types tested here, so view is always assigned before
     * the holder is built.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        if (viewType == BaZi_CONTENT_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_list_bazi_pan, null);
        } else if (viewType == BASE_INFO_titles_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.include_bazi_sub_title, null);
        } else if (viewType == BASE_INFO_CONTENT_VIEW_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_bazi_base_info, null);
        }
        // The holder is told the view type so it only looks up the ids that exist in the inflated
        // layout.
        BaZiPanViewHolder holder = new BaZiPanViewHolder(view, viewType);
        return holder;
    }

    /**
     * The whole bind runs inside one try/catch: an exception such as a null list from baziInfo or
     * an index past the end of a list or of textViews is printed, and that row keeps whatever had
     * been set before the throw.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {


        try {

            BaZiPanViewHolder viewHolder = (BaZiPanViewHolder) holder;

            // The view type is recomputed from position rather than read from the holder, so both
            // depend on getItemViewType giving the same answer.
            int type = getItemViewType(position);

            if (type == BaZi_CONTENT_VIEW_ITEM) {
                // Chart rows alternate backgrounds by position, e.g. row 2 gets bgColor and row 3
                // white; row 0 is then overridden to red inside case 0.
                if (position % 2 == 0) {
                    viewHolder.ll_bazi.setBackgroundResource(R.color.bgColor);
                } else {
                    viewHolder.ll_bazi.setBackgroundResource(R.color.white);
                }
                viewHolder.tv_title.setText(titles.get(position));
                // Holders are recycled between rows, and row 0 turns the title white, so every
                // chart row resets the title color here before its own case runs.
                viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.text_defalt_color));

                switch (position) {
                    // Header row: red background, white 12 sp text and 6 dp vertical padding on
                    // the title and each cell. The background and title settings repeat on each of
                    // the four passes, which gives the same result as setting them once.
                    case 0:
                        for (int i = 0; i < viewHolder.textViews.length; i++) {
                            viewHolder.ll_bazi.setBackgroundResource(R.color.text_red_color);
                            viewHolder.tv_title.setTextColor(mActivity.getResources().getColor(R.color.white));
                            viewHolder.textViews[i].setText(topContent.get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.white));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            viewHolder.textViews[i].setPadding(0, DensityUtil.dip2px(mActivity, 6), 0, DensityUtil.dip2px(mActivity, 6));
                            viewHolder.tv_title.setPadding(0, DensityUtil.dip2px(mActivity, 6), 0, DensityUtil.dip2px(mActivity, 6));
                        }
                        break;
                    // Rows 1, 2, 3 and 6 loop over all four cells and read entries 0-3, so each of
                    // those lists needs at least four entries; a shorter list throws and the catch
                    // below ends the row there.
                    case 1:
                        for (int i = 0; i < viewHolder.textViews.length; i++) {
                            viewHolder.textViews[i].setText(baziInfo.getZhuXings().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                    case 2:
                        for (int i = 0; i < viewHolder.textViews.length; i++) {
                            viewHolder.textViews[i].setText(baziInfo.getTianGans().get(i));
                            // Color is chosen by AppData.getTextColor from the cell's text instead
                            // of a fixed color, and these two rows use 21 sp, larger than the 12
                            // sp of the other rows.
                            AppData.getTextColor(mActivity, viewHolder.textViews[i], baziInfo.getTianGans().get(i));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                        }
                        break;
                    case 3:
                        for (int i = 0; i < viewHolder.textViews.length; i++) {
                            viewHolder.textViews[i].setText(baziInfo.getDiZhis().get(i));
                            AppData.getTextColor(mActivity, viewHolder.textViews[i], baziInfo.getDiZhis().get(i));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
                        }
                        break;
                    case 4:
                        // Rows 4, 7, 8 and 9 loop to the list size instead: with fewer than four
                        // entries the remaining cells are not written and keep any text from a
                        // recycled holder, and more than four entries runs past textViews.
                        for (int i = 0; i < baziInfo.getCangGans().size(); i++) {
                            viewHolder.textViews[i].setText(baziInfo.getCangGans().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                    case 5:
                        for (int i = 0; i < baziInfo.getFuxings().size(); i++) {
                            // Only this row guards the cell index, so extra entries are dropped;
                            // e.g. six entries show the first four.
                            if (i < viewHolder.textViews.length) {
                                viewHolder.textViews[i].setText(baziInfo.getFuxings().get(i));
                                viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                                viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                            }
                        }
                        break;
                    case 6:
                        for (int i = 0; i < viewHolder.textViews.length; i++) {
                            viewHolder.textViews[i].setText(baziInfo.getNaYin().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                    case 7:
                        for (int i = 0; i < baziInfo.getXingYuns().size(); i++) {
                            viewHolder.textViews[i].setText(baziInfo.getXingYuns().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                    case 8:
                        for (int i = 0; i < baziInfo.getKongWangs().size(); i++) {
                            viewHolder.textViews[i].setText(baziInfo.getKongWangs().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                    case 9:
                        // A null list ends this row without touching the cells, instead of
                        // throwing into the catch.
                        if (baziInfo.getShenShas() == null)
                            break;
                        for (int i = 0; i < baziInfo.getShenShas().size(); i++) {
                            viewHolder.textViews[i].setText(baziInfo.getShenShas().get(i));
                            viewHolder.textViews[i].setTextColor(mActivity.getResources().getColor(R.color.textcolor));
                            viewHolder.textViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        }
                        break;
                }
            } else if (type == BASE_INFO_CONTENT_VIEW_ITEM) {
                // Info rows reuse titles with the same position index, 11 to 25.
                viewHolder.tv_info_title.setText(titles.get(position));
                if (position % 2 == 0) {
                    viewHolder.ll_bazi_info.setBackgroundResource(R.color.bgColor);
                } else {
                    viewHolder.ll_bazi_info.setBackgroundResource(R.color.white);
                }
                switch (position) {
                    case 11:      //名字姓名
                        viewHolder.tv_info_content.setText(name);
                        break;
                    case 12:    //阳历出生
                        // A solar birthday containing 子 has every 时 removed, e.g. text ending in
                        // 子时 ends in 子. The zodiac sign is then appended after a fixed run of
                        // spaces and 属.
                        if (baziInfo.getSolarBirthday().contains("子")) {
                            viewHolder.tv_info_content.setText(baziInfo.getSolarBirthday().replace("时", "")
                                    + "               " + "属" + baziInfo.getShuXiang());
                        } else {
                            viewHolder.tv_info_content.setText(baziInfo.getSolarBirthday() + "               " + "属" + baziInfo.getShuXiang());
                        }
                        break;
                    case 13:
                        // The test checks the solar birthday, not the lunar one, so the lunar text
                        // loses its 时 only when the solar text contains 子.
                        if (baziInfo.getSolarBirthday().contains("子")) {
                            viewHolder.tv_info_content.setText(baziInfo.getLunarBirthday().replace("时", ""));
                        } else {
                            viewHolder.tv_info_content.setText(baziInfo.getLunarBirthday());
                        }
                        break;
                    case 14:    //节气
                        // Each solar term is followed by six spaces, e.g. two entries A and B give
                        // "A      B      ". A null or empty list sets empty text, which also
                        // clears text left by a recycled holder.
                        StringBuffer buffer = new StringBuffer();
                        if (jieQis != null && jieQis.size() > 0) {
                            for (int i = 0; i < jieQis.size(); i++) {
                                buffer.append(jieQis.get(i));
                                buffer.append("      ");
                            }
                            viewHolder.tv_info_content.setText(buffer.toString());
                        } else {
                            viewHolder.tv_info_content.setText("");
                        }
                        break;
                    case 15:    //星座
                        viewHolder.tv_info_content.setText(baziInfo.getXingZuo());
                        break;
                    case 16:    //空亡时
                        // Reads the first entry of the same list used by chart row 8 and puts six
                        // spaces in place of each line break; an empty list throws and is caught.
                        viewHolder.tv_info_content.setText(baziInfo.getKongWangs().get(0).replace("\n", "      "));
                        break;
                    case 17:    //命宫
                        // Rows 15 and 17-25 show one baziInfo getter each, unchanged; a null
                        // result sets empty text.
                        viewHolder.tv_info_content.setText(baziInfo.getMingGong());
                        break;
                    case 18:    //胎元
                        viewHolder.tv_info_content.setText(baziInfo.getTaiYuan());
                        break;
                    case 19:   //起大运
                        viewHolder.tv_info_content.setText(baziInfo.getQiDaYunDesc());
                        break;
                    case 20:    //喜用神
                        viewHolder.tv_info_content.setText(baziInfo.getXiYongShen());
                        break;
                    case 21:   //评语
                        viewHolder.tv_info_content.setText(baziInfo.getXiYongShenDesc());
                        break;
                    case 22:    //吉利数
                        viewHolder.tv_info_content.setText(baziInfo.getJiLiShus());
                        break;
                    case 23:    //吉利方向
                        viewHolder.tv_info_content.setText(baziInfo.getJiLiLocation());
                        break;
                    case 24:    //吉利颜色
                        viewHolder.tv_info_content.setText(baziInfo.getJiLiColours());
                        break;
                    case 25:    //八字性格
                        viewHolder.tv_info_content.setText(baziInfo.getBaZiXingGe());
                        break;

                }
            }
        } catch (Exception e) {
            // Errors are only printed, so a bad baziInfo shows up as a partly filled row rather
            // than a crash.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        if (baziInfo != null) {
            // Fixed at 26 to match the size of titles; any row added there must be counted here
            // too.
            return 26;
        }
        return 0;

    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0-9 are only four-column chart rows while baziInfo is set; with baziInfo null every
        // position falls through to BASE_INFO_titles_VIEW_ITEM or BASE_INFO_CONTENT_VIEW_ITEM, but
        // getItemCount is then 0 so nothing binds.
        if (baziInfo != null && position >= 0 && position < 10) {
            return BaZi_CONTENT_VIEW_ITEM;
        } else if (position == 10) {
            // Only row 10 is the sub-title, regardless of whether baziInfo is set.
            return BASE_INFO_titles_VIEW_ITEM;
        } else {
            return BASE_INFO_CONTENT_VIEW_ITEM;
        }
    }

    /**
     * Holds views for both row layouts, but only those of its own type are looked up; the rest
     * stay null, and the sub-title type looks up nothing.
     */
    private class BaZiPanViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content1, tv_content2, tv_content3, tv_content4;
        LinearLayout ll_bazi;
        TextView tv_info_title;
        TextView tv_info_content;
        LinearLayout ll_bazi_info;
        /**
         * Cell order here is the column order used by topContent and by every baziInfo list read
         * in the chart rows.
         */
        TextView[] textViews;

        public BaZiPanViewHolder(View itemView, int type) {
            super(itemView);
            // The four content cells are collected in column order so the bind code can index
            // them 0-3 together with topContent.
            if (type == BaZi_CONTENT_VIEW_ITEM) {
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                ll_bazi = (LinearLayout) itemView.findViewById(R.id.ll_bazi);
                tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
                tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);
                tv_content3 = (TextView) itemView.findViewById(R.id.tv_content3);
                tv_content4 = (TextView) itemView.findViewById(R.id.tv_content4);
                textViews = new TextView[]{tv_content1, tv_content2, tv_content3, tv_content4};
            } else if (type == BASE_INFO_CONTENT_VIEW_ITEM) {
                ll_bazi_info = (LinearLayout) itemView.findViewById(R.id.ll_bazi_info);
                tv_info_title = (TextView) itemView.findViewById(R.id.tv_info_title);
                tv_info_content = (TextView) itemView.findViewById(R.id.tv_info_content);
            }

        }
    }


    /**
     * Returns the stored list itself, so changes made through it show up on the next bind of row
     * 14.
     */
    public List<String> getJieQis() {
        return jieQis;
    }

    /**
     * The list is kept as given, and null is allowed; row 14 reads it only when that row is bound.
     */
    public void setJieQis(List<String> jieQis) {
        this.jieQis = jieQis;
    }

    /**
     * Callback shape for item clicks, receiving the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public String getName() {
        return name;
    }

    /**
     * Read only when row 11 is bound, so a new name shows once that row is redrawn.
     */
    public void setName(String name) {
        this.name = name;
    }

    public BaZiBasicInfo getBaziInfo() {
        return baziInfo;
    }

    /**
     * Setting a non-null value changes the count from 0 to 26 and makes rows 0-9 chart rows;
     * setting null empties the list again.
     */
    public void setBaziInfo(BaZiBasicInfo baziInfo) {
        this.baziInfo = baziInfo;
    }
}
