/*
 * Renders a list of ResignTables records, one hrlz_layout row each, with three text headers, two
 * nested vertical lists and a line chart. Intro records go to HrlzChildAdapter and suited-time
 * strings to HrlzTimeAdapter; each is built fresh on every bind and only when its list is
 * non-empty. The chart comes from the record's StockEnergyBean list: exactly 12 entries show the
 * chart12 include and go to initDaYunInfo, exactly 13 show chart13 and go to initDaYunInfo13, and
 * any other size leaves both charts untouched. Both helpers refill the same adapter-level lists
 * and selection index before handing them to the chart. Any exception while binding is caught and
 * printed, leaving that row partly filled.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.AIHrLzBean;
import cn.galvalix.ziwei.bean.StockEnergyBean;
import cn.galvalix.ziwei.databinding.HrlzLayoutBinding;
import cn.galvalix.ziwei.utils.UtilApp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HrlzAdapter
 */
public class HrlzAdapter extends RecyclerView.Adapter<HrlzAdapter.ViewHolder> {
    private Context context;
    HrlzLayoutBinding binding;
    /**
     * Replaced by the caller's list in the constructor, kept by reference rather than copied.
     */
    private List<AIHrLzBean.ResignTables> lists = new ArrayList<AIHrLzBean.ResignTables>();
    private boolean isVip = false;

    public HrlzAdapter(Context context, List<AIHrLzBean.ResignTables> list) {
        this.context = context;
        this.lists = list;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hrlz_layout, parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // Covers the whole bind, including Integer.valueOf in the chart helpers: a level that
        // cannot become an Integer stops the bind at that point and the rows below keep their
        // inflated state.
        try {
            if (lists.size() > 0) {
                AIHrLzBean.ResignTables resignTables = lists.get(position);
                binding.year.setText(resignTables.getAllTile());
                binding.yearPeriod.setText(resignTables.getYearPeriod());
                binding.yearPeriodDos.setText(resignTables.getYearPeriodDesc());

                List<AIHrLzBean.ResignPeriodIntroDOS> childList = resignTables.getResignPeriodIntroDOS();
                // A null or empty list skips this block, so that inner RecyclerView keeps no
                // adapter and shows nothing.
                if (childList != null && childList.size() > 0) {
                    HrlzChildAdapter adapter = new HrlzChildAdapter(context, childList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    binding.lzChildRecycler.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
                    // Turning off nested scrolling lets the inner list take its full height inside
                    // the outer list instead of scrolling on its own.
                    binding.lzChildRecycler.setNestedScrollingEnabled(false);
                    binding.lzChildRecycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                List<String> timeList = resignTables.getSuitedTime();
                if (timeList != null && timeList.size() > 0) {
                    binding.lztimeChildRecycler.setNestedScrollingEnabled(false);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    binding.lztimeChildRecycler.setLayoutManager(layoutManager);//这里用线性显示 类似于listview
                    HrlzTimeAdapter timeAdapter = new HrlzTimeAdapter(context, timeList);
                    binding.lztimeChildRecycler.setAdapter(timeAdapter);
                    timeAdapter.notifyDataSetChanged();
                }

                List<StockEnergyBean> lineList = resignTables.getAiStockMarketEnergyTableDOS();

                // The 12 and 13 cases are exclusive; each shows its own chart include and hides
                // the other one, checking visibility first so only a real change is applied.
                if (lineList != null && lineList.size() == 12) {
                    if (binding.chartY13.chart13.getVisibility() == View.VISIBLE) {
                        binding.chartY13.chart13.setVisibility(View.GONE);
                    }
                    if (binding.chartY.chart12.getVisibility() == View.GONE){
                        binding.chartY.chart12.setVisibility(View.VISIBLE);
                    }
                    binding.titleY.setText(resignTables.getTitle());
                    // The line color is set before the data so the chart draws with it once the
                    // helper passes the lists in.
                    binding.chartY.lineChart.setmLineColorStr("#69cbb4");
                    initDaYunInfo(lineList);
                }

                if (lineList != null && lineList.size() == 13) {
                    if (binding.chartY13.chart13.getVisibility() == View.GONE) {
                        binding.chartY13.chart13.setVisibility(View.VISIBLE);
                    }
                    if (binding.chartY.chart12.getVisibility() == View.VISIBLE){
                        binding.chartY.chart12.setVisibility(View.GONE);
                    }
                    binding.titleY.setText(resignTables.getTitle());
                    binding.chartY13.lineChart.setmLineColorStr("#69cbb4");
                    initDaYunInfo13(lineList);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the 12-point chart: it clears the shared lists, walks the entries with a 1-based
     * index, and collects each entry's follow name for the x axis, level for the y axis and
     * top-point text as the label. selectIndexDY ends as the 1-based position of the last entry
     * whose isCurrentTime is "Y", or 1 if none is. Example: with the 8th entry flagged,
     * selectIndexDY is 8, which is above 5, so the scroll view moves right by dip2px(40) × 6, the
     * pixel size of 240dp.
     */
    private void initDaYunInfo(List<StockEnergyBean> list) {
        // Set to true here, so the selection block below runs on every call of this method.
        isFristLineDY = true;
        xItemDY.clear();
        ageStrDY.clear();
        yItemArrayDY.clear();
        selectIndexDY = 1;
        // Repeats the caller's size check; for any other size the lists stay empty and the chart
        // is given empty data.
        if (list != null && list.size() == 12) {
            int index = 0;
            for (StockEnergyBean md : list) {
                index++;
                // A later flagged entry overwrites an earlier one, so the last "Y" wins.
                if ("Y".equals(md.getIsCurrentTime())) {
                    selectIndexDY = index;
                }
                xItemDY.add(md.getFollowName());
                ageStrDY.add(md.getTopPointDesc());
                yItemArrayDY.add(Integer.valueOf(md.getLevel()));
            }
        }
        /**
         * x轴数据
         */
        binding.chartY.lineChart.setXItem(xItemDY);
        /**
         * y轴数据
         */
        binding.chartY.lineChart.setYItem(yItemArrayDY);
        /**
         * 特殊标识
         */
        binding.chartY.lineChart.setAgeStr(ageStrDY);

        if (isFristLineDY) {
            binding.chartY.lineChart.setSelectIndex(selectIndexDY);
            // Selections at positions 1 through 5 set the marker without scrolling.
            if (selectIndexDY > 5) {
                final HrlzLayoutBinding rowBinding = binding;
                // Moves by (selectIndexDY − 2) steps of 40dp, so the selected point lands about
                // two steps from the left edge; position 6 gives 160dp.
                final int scrollX = UtilApp.dip2px(context, 40) * (selectIndexDY - 2);
                rowBinding.chartY.horizontalScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The short wait lets the chart lay out before scrolling; the scroll
                        // runs on the UI thread.
                        rowBinding.chartY.horizontalScrollView.smoothScrollBy(scrollX, 0);//平滑移动
                    }
                }, 300);
            }
            isFristLineDY = false;
        }
    }

    /**
     * Same steps as initDaYunInfo for a 13-entry list, writing to the chart13 include instead of
     * chart12.
     */
    private void initDaYunInfo13(List<StockEnergyBean> list) {
        isFristLineDY = true;
        xItemDY.clear();
        ageStrDY.clear();
        yItemArrayDY.clear();
        selectIndexDY = 1;
        if (list != null && list.size() == 13) {
            int index = 0;
            for (StockEnergyBean md : list) {
                index++;
                if ("Y".equals(md.getIsCurrentTime())) {
                    selectIndexDY = index;
                }
                xItemDY.add(md.getFollowName());
                ageStrDY.add(md.getTopPointDesc());
                yItemArrayDY.add(Integer.valueOf(md.getLevel()));
            }
        }
        /**
         * x轴数据
         */
        binding.chartY13.lineChart.setXItem(xItemDY);
        /**
         * y轴数据
         */
        binding.chartY13.lineChart.setYItem(yItemArrayDY);
        /**
         * 特殊标识
         */
        binding.chartY13.lineChart.setAgeStr(ageStrDY);

        if (isFristLineDY) {
            binding.chartY13.lineChart.setSelectIndex(selectIndexDY);
            if (selectIndexDY > 5) {
                final HrlzLayoutBinding rowBinding = binding;
                final int scrollX = UtilApp.dip2px(context, 40) * (selectIndexDY - 2);
                rowBinding.chartY13.horizontalScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rowBinding.chartY13.horizontalScrollView.smoothScrollBy(scrollX, 0);//平滑移动
                    }
                }, 300);
            }
            isFristLineDY = false;
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // 大运数据设置
    List<String> xItemDY = new ArrayList<>();
    /**
     * These lists and selectIndexDY are shared by every row and both chart sizes; each helper
     * clears them first, so they hold only the data of the chart set up last.
     */
    List<String> ageStrDY = new ArrayList<>();
    List<Integer> yItemArrayDY = new ArrayList<>();
    /**
     * 1-based index of the point to mark as current.
     */
    int selectIndexDY = 1;

    /**
     * Reset to true at the start of each chart helper and cleared once the selection is applied.
     */
    private boolean isFristLineDY = true;

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View layout) {
            super(layout);
            view = layout;
        }
    }
}
