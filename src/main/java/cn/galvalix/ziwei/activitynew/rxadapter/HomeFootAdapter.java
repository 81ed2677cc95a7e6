/*
 * Builds the footer of the almanac home page as one RecyclerView. Position 0 is always the yi and
 * ji row, which holds two four-column tag grids and two text fields. Each position after that is
 * one holiday calendar that has entries. holidayRows works out that set of rows again on every
 * count and bind, so the count and the rows agree as long as the lists do not change between a
 * notify and the binds that follow.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.DateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: cn.galvalix.ziwei.activitynew.rxadapter
 * @ClassName: HomeFootAdapter
 * @Description: 黄历首页底部：当日宜忌与各历节日
 * The first row holds the day's yi and ji (tags that open the day-choosing page, and the
 * almanac's own text); one row follows for each calendar whose holiday list is not empty, in
 * the order overseas, Daoist, Buddhist, wanxiang. The setters only store; callers notify.
 */
public class HomeFootAdapter extends RecyclerView.Adapter<HomeFootAdapter.ViewHolder> {
    private static final int TYPE_YIJI = 0;
    private static final int TYPE_HOLIDAY = 1;

    private Context context;
    private String contactId;
    private String huangLiYiText;
    private String huangLiJiText;
    private List<String> yiText = new ArrayList<>();
    private List<String> jiText = new ArrayList<>();
    private List<DateBean> overseasHoliday;
    private List<DateBean> daoLi;
    private List<DateBean> foLi;
    private List<DateBean> wanxiangLi;

    public HomeFootAdapter(Context context) {
        this.context = context;
    }

    /**
     * The holiday rows now shown: each entry is the title's string id and its list.
     */
    private List<Object[]> holidayRows() {
        // A new list is built on each call, skipping calendars that are null or empty. For
        // example, with only the Daoist and wanxiang lists filled, it returns two rows in that
        // order.
        List<Object[]> rows = new ArrayList<>();
        addRow(rows, R.string.home_foot_overseas_holiday, overseasHoliday);
        addRow(rows, R.string.home_foot_dao_li, daoLi);
        addRow(rows, R.string.home_foot_fo_li, foLi);
        addRow(rows, R.string.home_foot_wanxiang_li, wanxiangLi);
        return rows;
    }

    private static void addRow(List<Object[]> rows, int title, List<DateBean> list) {
        if (list != null && list.size() > 0) {
            rows.add(new Object[]{title, list});
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position uses the yi and ji layout, and the view holder looks up the
        // views of both layouts, so the fields of the other layout stay null.
        return position == 0 ? TYPE_YIJI : TYPE_HOLIDAY;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_YIJI ? R.layout.yiji_layout : R.layout.holiday_layout;
        return new ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            // The setters allow null, so a null tag list becomes an empty grid rather than
            // failing.
            HomeTabAdapter yiAdapter = new HomeTabAdapter(context, yiText != null ? yiText : new ArrayList<String>(), "");
            yiAdapter.setContactId(contactId);
            holder.yiRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            holder.yiRecycler.setAdapter(yiAdapter);
            HomeTabAdapter jiAdapter = new HomeTabAdapter(context, jiText != null ? jiText : new ArrayList<String>(), "ji");
            jiAdapter.setContactId(contactId);
            holder.jiRecycler.setLayoutManager(new GridLayoutManager(context, 4));
            holder.jiRecycler.setAdapter(jiAdapter);
            // A null or empty almanac text is shown as blank.
            holder.yiText.setText(TextUtils.isEmpty(huangLiYiText) ? "" : huangLiYiText);
            holder.jiText.setText(TextUtils.isEmpty(huangLiJiText) ? "" : huangLiJiText);
        } else {
            // Positions after the first are offset by one into the rows. For example, with the
            // Daoist and wanxiang rows present, position 2 shows the wanxiang row.
            Object[] row = holidayRows().get(position - 1);
            holder.title.setText((Integer) row[0]);
            StringBuilder sb = new StringBuilder();
            // Each entry becomes one line made of its date, a space, and its name, with the lines
            // joined by newlines.
            for (DateBean bean : (List<DateBean>) row[1]) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(bean.getDate()).append(' ').append(bean.getName());
            }
            holder.content.setText(sb.toString());
        }
    }

    @Override
    public int getItemCount() {
        // The yi and ji row is counted even when every list is empty, so the count is never below
        // 1.
        return 1 + holidayRows().size();
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setHuangLiYiText(String huangLiYiText) {
        this.huangLiYiText = huangLiYiText;
    }

    public void setHuangLiJiText(String huangLiJiText) {
        this.huangLiJiText = huangLiJiText;
    }

    public void setYiText(List<String> yiText) {
        this.yiText = yiText;
    }

    public void setJiText(List<String> jiText) {
        this.jiText = jiText;
    }

    public void setOverseasHoliday(List<DateBean> overseasHoliday) {
        this.overseasHoliday = overseasHoliday;
    }

    public void setDaoLi(List<DateBean> daoLi) {
        this.daoLi = daoLi;
    }

    public void setFoLi(List<DateBean> foLi) {
        this.foLi = foLi;
    }

    public void setWanxiangLi(List<DateBean> wanxiangLi) {
        this.wanxiangLi = wanxiangLi;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView yiRecycler;
        RecyclerView jiRecycler;
        TextView yiText;
        TextView jiText;
        TextView title;
        TextView content;

        public ViewHolder(View layout) {
            super(layout);
            yiRecycler = layout.findViewById(R.id.yi_recycler);
            jiRecycler = layout.findViewById(R.id.ji_recycler);
            yiText = layout.findViewById(R.id.huangli_yi_text);
            jiText = layout.findViewById(R.id.huangli_ji_text);
            title = layout.findViewById(R.id.holiday_title);
            content = layout.findViewById(R.id.holiday_content);
        }
    }
}
