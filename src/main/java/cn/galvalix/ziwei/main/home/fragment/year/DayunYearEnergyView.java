/*
 * Shows a list of dayun readings parsed from a JSON array: a row of selectable titles, a
 * horizontal list of gong entries for the selected reading, an optional banner image and a
 * description whose content depends on diamond VIP status. setData drives everything: it parses
 * the array, rebuilds all views and adapters through initView, then fills the gong list, the
 * description and the title highlight from the entry at lastPosition. A later click on a title
 * repeats that fill for the clicked index without rebuilding the views. dayunjiexiPic is read only
 * inside initView, so it must be set before setData for the banner to appear.
 */
package cn.galvalix.ziwei.main.home.fragment.year;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.HomeShowBuyContentView;
import cn.galvalix.ziwei.main.home.fragment.month.EmptyFragment;
import cn.galvalix.ziwei.main.home.our.FullyLinearLayoutManager;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DayunYearEnergyView {
    private Activity mActivity;
    private View mView;
    private FragmentManager fManager;
    private ArrayList<EmptyFragment> alList = new ArrayList<>();
    private int position = 0;
    public String[] titles;
    private String[] subTitles;
    public String year = "";
    private List<DayunJieXiObject> dayunJieXiObjects = new ArrayList<>();
    private RecyclerView rv_gong;
    private YearTitleAdapter yearTitleAdapter;
    private DayunGongAdapter adapter;
    /**
     * Index of the selected reading. It survives later setData calls and is reset to 0 only when
     * the new list is too short to hold it; for example, a selected index of 4 followed by a list
     * of 3 starts again at 0.
     */
    private int lastPosition = 0;
    public HomeShowBuyContentView buyContentView;

    TextView tv_des;

    /**
     * Banner image address; null or empty hides the banner.
     */
    public String dayunjiexiPic;

    public DayunYearEnergyView(FragmentManager manager, Activity activity, View view) {
        this.fManager = manager;
        this.mActivity = activity;
        this.mView = view;
    }


    /**
     * Builds both adapters, their layout managers, the banner and the gating listeners afresh, so
     * each call drops the adapters from the previous one. Only setData calls it, and only after
     * dayunJieXiObjects has been filled.
     */
    private void initView() {
        //no-vip大运流年释义View
        buyContentView = new HomeShowBuyContentView(mActivity, mView.findViewById(R.id.no_vip_year_dayun), "");
        RecyclerView rv_title = (RecyclerView) mView.findViewById(R.id.rv_title);
        LinearLayout vipLl = (LinearLayout) mView.findViewById(R.id.vipLl);
        yearTitleAdapter = new YearTitleAdapter(mActivity);
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mActivity);
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The span count equals the number of readings, so every title sits in one row, one column
        // each. setData calls initView only with at least one reading, which keeps the count at 1
        // or more as GridLayoutManager requires.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, dayunJieXiObjects.size());
        rv_title.setLayoutManager(gridLayoutManager);
        rv_title.setAdapter(yearTitleAdapter);
        tv_des = (TextView) mView.findViewById(R.id.tv_des);
        rv_gong = (RecyclerView) mView.findViewById(R.id.rv_gong);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter = new DayunGongAdapter(mActivity);
        rv_gong.setLayoutManager(linearLayoutManager);
        rv_gong.setAdapter(adapter);
        LinearLayout ll_des_normal = (LinearLayout) mView.findViewById(R.id.ll_des_normal);
        RelativeLayout rl_des_normal = (RelativeLayout) mView.findViewById(R.id.rl_des_normal);
        //大运流年释义图片
        ImageView dyImageView = (ImageView) mView.findViewById(R.id.year_report_banner);
        if (dayunjiexiPic != null && dayunjiexiPic.length() > 0) {
            //有图片
            dyImageView.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(dayunjiexiPic).into(dyImageView);
            dyImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user whose pk id equals this literal is sent to the "DLTC" target
                    // instead of the banner's "DYBG" target. The same test guards the two other
                    // click handlers below.
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        HomeTools.toDiffActivity(mActivity, "DYBG", null);
                    }
                }
            });
        } else {
            dyImageView.setVisibility(View.GONE);
        }
        // Diamond VIP users see tv_des and not the rl_des_normal panel. Everyone else gets tv_des
        // hidden and a blurred background, and both the panel and the gong items lead to "HUIYUAN"
        // with the argument 115.
        if (UserInfo.getInstance().isDiamondVIP()) {
            rl_des_normal.setVisibility(View.GONE);
        } else {
            tv_des.setVisibility(View.GONE);
            vipLl.setBackgroundResource(R.drawable.img_blur_vip02);//模糊图
            rl_des_normal.setVisibility(View.VISIBLE);
            ll_des_normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                    }
                }
            });
            adapter.setOnItemClickListener(new DayunGongAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if ("339344".equals(UserInfo.getInstance().getPkId())) {
                        HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    } else {
                        // The status is read again at click time, so a user who has become diamond
                        // VIP since this listener was set is not redirected.
                        if (!UserInfo.getInstance().isDiamondVIP()) {
                            HomeTools.toDiffActivity(mActivity, "HUIYUAN", String.valueOf(115));
                        }
                    }
                }
            });
        }
    }

    /**
     * Marks only the entry at position as shown, then pushes the whole list to the title adapter.
     * position must be inside the list; setData keeps this by clamping lastPosition, and the click
     * handler by passing adapter indexes.
     */
    private void setSelectPosition(int position) {
        for (int i = 0; i < dayunJieXiObjects.size(); i++) {
            dayunJieXiObjects.get(i).setShowFlag(false);
        }
        dayunJieXiObjects.get(position).setShowFlag(true);
        if (yearTitleAdapter == null) {
            return;
        } else {
            yearTitleAdapter.setDayunJieXiObjects(dayunJieXiObjects);
            yearTitleAdapter.notifyDataSetChanged();
        }
    }


    public void setData(JSONArray array) {
        // A null or empty array keeps the previous readings and views untouched. Below, the title
        // click listener is registered again only if views already exist.
        if (array != null && array.length() > 0) {
            dayunJieXiObjects = new ArrayList<>();
            alList = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                dayunJieXiObjects.add(new DayunJieXiObject(array.optJSONObject(i)));
            }
            if (lastPosition >= dayunJieXiObjects.size()) {
                lastPosition = 0;
            }
            titles = new String[dayunJieXiObjects.size()];
            subTitles = new String[dayunJieXiObjects.size()];
            initView();
            // The gong list, the description and the title selection all use lastPosition, which
            // keeps its old value across calls, so after a reload they point at the same entry.
            adapter.setDayunJieXiObject(dayunJieXiObjects.get(lastPosition));
            adapter.notifyDataSetChanged();
            SpannableStringBuilder tips = new SpannableStringBuilder();
            // The heading is the text before the first blank line. Without "\n\n" indexOf returns
            // -1, which is taken as 0, so no heading is styled. For example,
            // "Title\n\nBody" gives i = 5, so the first 5 characters are styled.
            int i = Math.max(0, dayunJieXiObjects.get(lastPosition).getDaYunDesc().indexOf("\n\n"));
            // Diamond VIP users get the whole text with its heading styled; others get only the
            // heading. For example, "Title\n\nBody" shows just "Title", and text with no blank
            // line shows nothing.
            if (UserInfo.getInstance().isDiamondVIP()) {
                tips.append(dayunJieXiObjects.get(lastPosition).getDaYunDesc());
                tips.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips.setSpan(new AbsoluteSizeSpan((int) mActivity.getResources().getDimension(R.dimen.com_text_size_biggest)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                tips.append(dayunJieXiObjects.get(lastPosition).getDaYunDesc().substring(0, i));
                tips.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tips.setSpan(new AbsoluteSizeSpan((int) mActivity.getResources().getDimension(R.dimen.com_text_size_biggest)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_des.setText(tips);
            setSelectPosition(lastPosition);
        }
        // the title adapter only exists once data has been shown
        if (yearTitleAdapter == null) {
            return;
        }
        yearTitleAdapter.setOnItemClickListener(new YearTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on the title that is already selected does nothing. Any other index
                // re-runs the same fill that setData does for lastPosition.
                if (lastPosition == position) {
                } else {
                    lastPosition = position;
                    setSelectPosition(lastPosition);
                    adapter.setDayunJieXiObject(dayunJieXiObjects.get(lastPosition));
                    adapter.notifyDataSetChanged();
                    tv_des.setText("");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int i = Math.max(0, dayunJieXiObjects.get(lastPosition).getDaYunDesc().indexOf("\n\n"));
                    if (UserInfo.getInstance().isDiamondVIP()) {
                        builder.append(dayunJieXiObjects.get(lastPosition).getDaYunDesc());
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan((int) mActivity.getResources().getDimension(R.dimen.com_text_size_biggest)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        tv_des.setText("");
                        builder.append(dayunJieXiObjects.get(lastPosition).getDaYunDesc().substring(0, i));
                        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new AbsoluteSizeSpan((int) mActivity.getResources().getDimension(R.dimen.com_text_size_biggest)), 0, i, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_des.setText(builder);
                }
            }
        });
    }
}
