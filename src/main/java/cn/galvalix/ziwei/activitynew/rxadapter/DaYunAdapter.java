/*
 * Shows one row per entry of agesDa. Each row fills from parallel lists indexed by the same
 * position and is sized to one ninth of the screen width. Each row also builds a nested
 * DaYunLiuNianAdapter from the matching element of daYunLiuNianGanZhis; that nested list is
 * visible only while isOpen is true. The row at isCurrent is drawn bold with an orange frame, and
 * only its nested list receives oldposition as its selection. A row click reports
 * onClick(position). A nested click first stores the nested index in oldposition and then reports
 * onClick(outer position, year). All lists and the JSON array must be set before binding, since
 * the item count comes from agesDa alone.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.databinding.DayunLayoutBinding;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DaYunAdapter extends RecyclerView.Adapter<DaYunAdapter.ViewHolder> {

    DayunLayoutBinding binding;
    private Activity context;
    /**
     * Index of the highlighted row; -1 highlights none.
     */
    private int isCurrent = -1;
    /**
     * Static, so the value is shared by every instance of this adapter. The row equal to it builds
     * its nested list with isfirst true, letting that list fall back to the isCurrentLunarYear
     * flag while oldposition is -1.
     */
    private static int isDefaultCurrent = -1;
    private boolean isOpen = false;
    /**
     * Last nested position clicked in any row. Nested click listeners update it, and it is handed
     * to the isCurrent row's nested adapter on each bind.
     */
    private int oldposition = -1;

    private List<String> agesDa;
    private List<String> yearsDa;
    private List<String> tianGansDa;
    private List<String> diZhisDa;
    private List<String> jianGanCangs;
    private List<String> jianZhiCangs;
    private JSONArray daYunLiuNianGanZhis;
    private boolean isRefresh = true;

    /**
     * Pixel width given to every row, fixed once in the constructor.
     */
    private final int width ;

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setisDefaultCurrent(int isCurrent) {
        DaYunAdapter.isDefaultCurrent = isCurrent;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setAgesDa(List<String> agesDa) {
        this.agesDa = agesDa;
    }

    public void setYearsDa(List<String> yearsDa) {
        this.yearsDa = yearsDa;
    }


    public void setTianGansDa(List<String> tianGansDa) {
        this.tianGansDa = tianGansDa;
    }

    public void setDiZhisDa(List<String> diZhisDa) {
        this.diZhisDa = diZhisDa;
    }


    public void setJianGanCangs(List<String> jianGanCangs) {
        this.jianGanCangs = jianGanCangs;
    }

    public void setJianZhiCangs(List<String> jianZhiCangs) {
        this.jianZhiCangs = jianZhiCangs;
    }


    public void setDaYunLiuNianGanZhis(JSONArray daYunLiuNianGanZhis) {
        this.daYunLiuNianGanZhis = daYunLiuNianGanZhis;
    }


    public DaYunAdapter(Activity context) {
        this.context = context;
        WindowManager wm = context
                .getWindowManager();

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(localDisplayMetrics);
        // For example, a display 1080px wide gives rows 120px wide.
        width = localDisplayMetrics.widthPixels / 9;
    }

    /**
     * 声明接口
     */
    public interface OnClickListening {
        void onClick(int position);
        void onClick(int position, String year);
    }

    /**
     * 声明接口变量
     */
    public OnClickListening onClickListening;

    // 自定义ViewHolder
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    public DaYunAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dayun_layout, parent, false);
        DaYunAdapter.ViewHolder holder = new DaYunAdapter.ViewHolder(binding.getRoot());
        return holder;
    }


    public void setOldposition(int oldposition) {
        this.oldposition = oldposition;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // Points the shared field at this holder's binding, so every access below targets the row
        // being bound.
        binding = DataBindingUtil.getBinding(holder.view);
        // With an empty agesDa nothing is bound; getItemCount also returns 0 in that case.
        if (agesDa.size() > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.itemRl.getLayoutParams();
            lp.width = width;
            binding.itemRl.setLayoutParams(lp);

            String age = agesDa.get(position);
            binding.age.setText(age);
            String year = yearsDa.get(position);
            binding.year.setText(year);
            // Row 0 shows fixed labels instead of reading tianGansDa, diZhisDa or the cang lists,
            // so their entry 0 is never read and tv1new/tv2new keep their layout text.
            if (position == 0) {
                binding.tv1.setText("小");
                binding.tv2.setText("运");
            } else {
                String tianGan = tianGansDa.get(position);
                binding.tv1.setText(tianGan);
                // Passes the view and its text to AppData.getTextColor to color the gan and zhi
                // cells.
                AppData.getTextColor(context,binding.tv1,tianGan);
                String diZhi = diZhisDa.get(position);
                binding.tv2.setText(diZhi);
                AppData.getTextColor(context,binding.tv2,diZhi);
                binding.tv1new.setText(jianGanCangs.get(position));
                binding.tv2new.setText(jianZhiCangs.get(position));
            }

            if(isCurrent == position){
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                binding.ll.setBackgroundResource(R.drawable.select8_orange);
            }else {
                binding.age.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.year.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                binding.ll.setBackgroundResource(0);
            }


            binding.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                //条目点击
                if (onClickListening != null) {
                        onClickListening.onClick(position);
                    }
                }
            });


            // Applies to every row at once. The nested lists below are still built while hidden,
            // so toggling isOpen and rebinding shows them already filled.
            if(isOpen){
                binding.liunianAdpter.setVisibility(View.VISIBLE);
            }else{
                binding.liunianAdpter.setVisibility(View.GONE);
            }

            // getJSONObject throws JSONException when the index has no object; the exception is
            // only printed and the nested list part of the row stays unfilled.
            try {
                if(isCurrent == position){

                    binding.year1.setText(daYunLiuNianGanZhis.getJSONObject(position).optString("beginYear"));
                    binding.year2.setText(daYunLiuNianGanZhis.getJSONObject(position).optString("endYear"));
                    JSONArray liuNianGanZhis = daYunLiuNianGanZhis.getJSONObject(position).optJSONArray("liuNianGanZhis");
                    LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                    binding.recyclerView.setNestedScrollingEnabled(false);
                    binding.recyclerView.setLayoutManager(layoutManager1);
                    final DaYunLiuNianAdapter adapter1 = new DaYunLiuNianAdapter(context,liuNianGanZhis);
                    // With isfirst true and oldposition -1, the nested list highlights the entry
                    // flagged isCurrentLunarYear. For example, with isCurrent and isDefaultCurrent
                    // both 2 and oldposition -1, row 2 marks its lunar-year entry; after a nested
                    // click at 4, oldposition becomes 4 and the next bind highlights entry 4.
                    if(isDefaultCurrent==position){
                        adapter1.setIsfirst(true);
                        adapter1.setIsCurrent(oldposition);
                    }else{
                        adapter1.setIsfirst(false);
                        adapter1.setIsCurrent(oldposition);
                    }
                    binding.recyclerView.setAdapter(adapter1);
                    adapter1.setOnClickListening(new DaYunLiuNianAdapter.OnClickListening() {
                        @Override
                        public void onClick(int pos,String year) {
                            // Stored before forwarding so that a rebind triggered by the listener
                            // already sees the new nested selection.
                            oldposition = pos;
                            if (onClickListening != null) {
                                onClickListening.onClick(position,year);
                            }
                        }
                    });
                }else{

                    binding.year1.setText(daYunLiuNianGanZhis.getJSONObject(position).optString("beginYear"));
                    binding.year2.setText(daYunLiuNianGanZhis.getJSONObject(position).optString("endYear"));
                    JSONArray liuNianGanZhis = daYunLiuNianGanZhis.getJSONObject(position).optJSONArray("liuNianGanZhis");
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                    binding.recyclerView.setNestedScrollingEnabled(false);
                    binding.recyclerView.setLayoutManager(layoutManager2);

                    final DaYunLiuNianAdapter adapter1 = new DaYunLiuNianAdapter(context,liuNianGanZhis);
                    adapter1.setIsfirst(false);
                    adapter1.setIsCurrent(-1);
                    binding.recyclerView.setAdapter(adapter1);

                    adapter1.setOnClickListening(new DaYunLiuNianAdapter.OnClickListening() {
                        @Override
                        public void onClick(int pos,String year) {
                            // A click here also overwrites oldposition, even though this row is
                            // not the highlighted one; the outer position passed on is this row's.
                            oldposition = pos;
                            if (onClickListening != null) {
                                onClickListening.onClick(position,year);
                            }
                        }
                    });

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnClickListening(OnClickListening onClickListening) {
        this.onClickListening = onClickListening;
    }

    @Override
    public int getItemCount() {

        // Guards against lists that were never set, so an adapter without data reports zero rows
        // instead of failing.
        if (agesDa != null && agesDa.size()>0) {
            return agesDa.size();
        } else {
            return 0;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
