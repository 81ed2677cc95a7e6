/*
 * Lists Item groups. Each row shows the group title and, from the group's first textList entry, a
 * year title, a description and a horizontal strip of its chartList drawn by BaZiZhuChildAdapter.
 * As in the text adapters, an empty MingPanActivity._ContactID gates the row on allAuthority, and
 * a set one gates it on the entry's isView flag. Unlocked rows scroll the entry marked isCurrent
 * into view and, 200 ms later, move it toward the middle. Tapping a strip entry selects and
 * centres it; tapping the year title returns to the current entry and clears the selection. Locked
 * rows either open ChargeActivity or, after a Pay500Dialog is confirmed, post a Pay500Event.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.ChartList;
import cn.galvalix.ziwei.bean.Item;
import cn.galvalix.ziwei.bean.TextList;
import cn.galvalix.ziwei.databinding.BaziZhuLayoutBinding;
import cn.galvalix.ziwei.event.Pay500Event;
import cn.galvalix.ziwei.main.dialog.Pay500Dialog;
import cn.galvalix.ziwei.paipan.MingPanActivity;
import cn.galvalix.ziwei.recharge.ChargeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaZiZhuAdapter extends RecyclerView.Adapter<BaZiZhuAdapter.ViewHolder> {
    private List<Item> list = new ArrayList<>();
    private Context context;
    BaziZhuLayoutBinding binding;
    private String allAuthority;
    /**
     * isLiuNian is handed to each child adapter; isDaYun picks event code 2 over 3 when a locked
     * row is paid for.
     */
    private boolean isLiuNian = false, isDaYun = false;
    private boolean is5 = false;

    public BaZiZhuAdapter(Context context, List<Item> list) {

        this.context = context;
        this.list = list;
    }

    public void setLiuNian(boolean liuNian) {
        isLiuNian = liuNian;
    }

    public void setDaYun(boolean daYun) {
        isDaYun = daYun;
    }

    public void setIs5(boolean is5) {
        this.is5 = is5;
    }

    /**
     * Read during binding and passed to each strip adapter; only "Y" unlocks, so null keeps rows
     * locked.
     */
    public void setAllAuthority(String allAuthority) {
        this.allAuthority = allAuthority;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared field is overwritten on each inflate; each bind reads its own row's binding
        // back from the row view.
        binding = (BaziZhuLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bazi_zhu_layout, parent, false);
        ViewHolder holder = new ViewHolder(binding.getRoot());

        return holder;

    }

    private Button btnNeed, btnAllNeed, btnNeednot;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.setIsRecyclable(false);
        // The local shadows the field, so the listeners created below keep pointing at this row
        // after later inflates.
        final BaziZhuLayoutBinding binding = DataBindingUtil.getBinding(holder.itemView);

        if (list.size() > 0) {
            final Item bean = list.get(position);

            binding.name.setText(bean.title);

            if (TextUtils.isEmpty(MingPanActivity._ContactID)) {
                if ("Y".equals(allAuthority)) {
                    // Horizontal manager for the strip; the scroll helpers below rely on it laying
                    // children left to right.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    binding.recyclerView.setNestedScrollingEnabled(false);
                    binding.recyclerView.setLayoutManager(layoutManager);

                    //dayun
                    if (bean.textList != null && bean.textList.size() > 0) {
                        // Only the first text entry is shown; any further entries are ignored by
                        // this adapter.
                        TextList bean1 = bean.textList.get(0);
                        binding.yearTv.setText(bean1.title);
                        binding.description.setText(bean1.description);

                        final List<ChartList> chartList = bean.textList.get(0).chartList;
                        // One-element array so the loop can set the index while the anonymous
                        // runnables and the year-title listener, which need a final variable, read
                        // it later; -1 means no entry is current.
                        final int[] current = {-1};
                        //    流年
                        if (chartList != null && chartList.size() > 0) {
                            // If several entries are marked current, each posts its own delayed
                            // scroll and current ends at the last of them.
                            for (int i = 0; i < chartList.size(); i++) {
                                if ("Y".equals(chartList.get(i).isCurrent)) {
                                    // This is one field for the whole adapter; the row keeps its
                                    // own current index for the year-title tap.
                                    positions = i;
                                    current[0] = i;
                                    // scrollToPosition takes effect on the next layout pass, so
                                    // the child is not yet placed; the 200 ms delay lets layout
                                    // run before the visibility check and getChildAt in
                                    // scrollToMiddleW1.
                                    binding.recyclerView.scrollToPosition(positions);
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            // The check matters because scrollToMiddleW1 finds the
                                            // child view by its offset from the first visible
                                            // position, which exists only for a laid-out item.
                                            if (isVisible(layoutManager, current[0])) {
                                                scrollToMiddleW1(binding.recyclerView, layoutManager, binding.recyclerView, current[0]);
                                            }
                                        }
                                    }, 200);
                                }
                            }
                        }

                        // A new strip adapter is built on every bind, holding the chart list
                        // itself and this adapter's flags.
                        final BaZiZhuChildAdapter adapter = new BaZiZhuChildAdapter(context, chartList);
                        adapter.setLiuNian(isLiuNian);
                        adapter.setAllAuthority(allAuthority);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();

                        adapter.setOnClickListening(new BaZiZhuChildAdapter.OnClickListening() {
                            @Override
                            public void onClick(View v, final int position) {
                                // Centre only when the tapped item is on screen; the selection is
                                // updated either way, and notifyDataSetChanged rebinds the strip
                                // to show it.
                                if (isVisible(layoutManager, position)) {
                                    scrollToMiddleW(binding.recyclerView, layoutManager, v, position);
                                }
                                adapter.setPositions(position);
                                adapter.notifyDataSetChanged();

                            }
                        });
                        binding.yearTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.recyclerView.scrollToPosition(current[0]);
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (isVisible(layoutManager, current[0])) {
                                            scrollToMiddleW1(binding.recyclerView, layoutManager, v, current[0]);
                                        }
                                    }
                                }, 200);

                                // -1 clears the strip's selected index once the view returns to
                                // the current entry.
                                adapter.setPositions(-1);
                                adapter.notifyDataSetChanged();

                            }
                        });
                    }

                    // Shown whenever allAuthority is "Y", even when the first text entry is
                    // missing and nothing above was filled in.
                    binding.content.setVisibility(View.VISIBLE);
                    binding.hideRl.setVisibility(View.GONE);
                } else {
                    binding.content.setVisibility(View.GONE);
                    binding.hideRl.setVisibility(View.VISIBLE);
                    // Locked with the shared flag: the tap goes straight to the recharge screen,
                    // with no dialog.
                    binding.hideRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //   ＋钻石
                            payDialong();
                        }
                    });
                }

            } else {
                // With a contact id the first text entry's isView decides; a group with no text
                // entries gets neither content nor a locked panel set here.
                if (bean.textList != null && bean.textList.size() > 0) {
                    final TextList bean1 = bean.textList.get(0);
                    if ("Y".equals(bean1.isView)) {
                        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        binding.recyclerView.setNestedScrollingEnabled(false);
                        binding.recyclerView.setLayoutManager(linearLayoutManager);
                        binding.yearTv.setText(bean1.title);
                        binding.description.setText(bean1.description);

                        final List<ChartList> chartList = bean1.chartList;
                        final int[] current = {-1};
//                    当前流年显示到正中
                        if (chartList != null && chartList.size() > 0) {
                            for (int i = 0; i < chartList.size(); i++) {
                                if ("Y".equals(chartList.get(i).isCurrent)) {
                                    // Same centring as the allAuthority branch, driven by the
                                    // first entry's own chart list.
                                    positions = i;
                                    current[0] = i;
                                    binding.recyclerView.scrollToPosition(positions);
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            if (isVisible(linearLayoutManager, current[0])) {
                                                scrollToMiddleW1(binding.recyclerView, linearLayoutManager, binding.recyclerView, current[0]);
                                            }
                                        }
                                    }, 200);

                                }
                            }

                        }

                        final BaZiZhuChildAdapter adapter = new BaZiZhuChildAdapter(context, chartList);
                        adapter.setLiuNian(isLiuNian);
                        adapter.setAllAuthority(allAuthority);
                        binding.recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        adapter.setOnClickListening(new BaZiZhuChildAdapter.OnClickListening() {
                            @Override
                            public void onClick(View v, final int position) {

//                            点击流年显示到中央位置
                                if (isVisible(linearLayoutManager, position)) {
                                    scrollToMiddleW(binding.recyclerView, linearLayoutManager, v, position);
                                }
                                adapter.setPositions(position);
                                adapter.notifyDataSetChanged();
                            }
                        });

                        binding.yearTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                            点击流年显示到中央位置
                                binding.recyclerView.scrollToPosition(current[0]);
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (isVisible(linearLayoutManager, current[0])) {
                                            scrollToMiddleW1(binding.recyclerView, linearLayoutManager, v, current[0]);
                                        }
                                    }
                                }, 200);
                                adapter.setPositions(-1);
                                adapter.notifyDataSetChanged();

                            }
                        });

                        binding.content.setVisibility(View.VISIBLE);
                        binding.hideRl.setVisibility(View.GONE);
                    } else {
                        binding.content.setVisibility(View.GONE);
                        binding.hideRl1.setVisibility(View.VISIBLE);
                        binding.hideRl1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                                付费
                                final Pay500Dialog pay500Dialog = new Pay500Dialog(context);
                                pay500Dialog.show();

                                pay500Dialog.setOnClickListening(new Pay500Dialog.OnClickListening() {
                                    @Override
                                    public void onOk() {
                                        // Code 2 when setDaYun(true) was called, otherwise 3; both
                                        // carry the group title and the first text entry's title,
                                        // not an index.
                                        if (isDaYun) {
                                            EventBus.getDefault().post(new Pay500Event(2, bean.title, bean1.title));
                                        } else {
                                            EventBus.getDefault().post(new Pay500Event(3, bean.title, bean1.title));
                                        }

                                    }
                                });
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Inclusive range test against the first and last visible positions; with first 2 and last 6,
     * position 6 gives true and 7 gives false.
     */
    private boolean isVisible(LinearLayoutManager layoutManager, int positions) {
        int endIndex = layoutManager.findLastVisibleItemPosition();
        int firstVisiable = layoutManager.findFirstVisibleItemPosition();

        if ((positions <= endIndex && positions >= firstVisiable)) {
            return true;
        }
        return false;
    }

    /**
     * 居中
     */
    private void scrollToMiddleW(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, View itemView, int position) {
        //itemView  需要居中的view
        int itemWidth = itemView.getWidth();
        // Centres the item: the visible width minus the item width, halved, is the left margin the
        // item should end at. With a 1000 px visible width and a 200 px item, the margin is 400,
        // so a child whose left is 700 is scrolled by 300 and ends spanning 400 to 600.
        Rect frame = new Rect();
        recyclerView.getGlobalVisibleRect(frame);
        int frameWidth = frame.right - frame.left;

        frameWidth = frameWidth - itemWidth;
        // getChildAt takes a layout index, hence the position minus the first visible position;
        // this is why callers check isVisible first.
        recyclerView.smoothScrollBy(recyclerView.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition()).getLeft()
                - frameWidth / 2, 0);
    }

    /**
     * Moves the item's left edge, not its centre, to the middle of the visible width, since
     * nothing is subtracted for the item; with width 1000 and a child left of 700 it scrolls by
     * 200.
     */
    private void scrollToMiddleW1(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, View itemView, int position) {
        Rect frame = new Rect();
        recyclerView.getGlobalVisibleRect(frame);
        int frameWidth = frame.right - frame.left;

        frameWidth = frameWidth - 0;
        recyclerView.smoothScrollBy(recyclerView.getChildAt(position - linearLayoutManager.findFirstVisibleItemPosition()).getLeft()
                - frameWidth / 2, 0);
    }

    /**
     * Opens the recharge screen from the stored context without a task flag, so that context must
     * be an Activity.
     */
    private void payDialong() {
        Intent intent = new Intent(context, ChargeActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return list.size();

    }

    /**
     * Each position is its own view type, so holders are never shared across indexes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Index of the last current chart entry found by any row's bind; -1 until one is found.
     */
    private int positions = -1;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the adapter.
     */
    private Handler mHandler = new Handler();

}
