/*
 * Binds a list of QuestionObject entries to question rows in a RecyclerView, showing each
 * question's text with the cost label hidden. Tapping a row chooses a path from the current
 * UserInfo. One fixed user id hands off to HomeTools with code "DLTC". Diamond VIP users open
 * QuestionAnswerDetailActivity with extras built from showCost, liuYue and liuNian. Everyone else
 * sees a shared DiamondDialog. The click handler reads showCost and the two public period fields
 * when the tap happens, so the host must set them before the user taps.
 */
package cn.galvalix.ziwei.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeDailyAdapter extends RecyclerView.Adapter {

    /**
     * setDailyObjects replaces this list as a whole. getItemCount treats a null list as empty.
     */
    private List<QuestionObject> dailyObjects = new ArrayList<>();
    private Activity mActivity;

    public HomeDailyAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_home_daily_layout, null);
        return new HomeDailyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QuestionObject model = dailyObjects.get(position);
        HomeDailyViewHolder viewHolder = (HomeDailyViewHolder) holder;
        viewHolder.tv_title.setText(model.getQuestion());
        // The cost label is hidden for every row here, whatever showCost holds. showCost only
        // chooses which question type a tap sends.
        viewHolder.tv_cost.setVisibility(View.GONE);
        viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pkId equal to this fixed value skips the VIP check and passes navigation to
                // HomeTools with the code "DLTC" and no extra data.
                if("339344".equals(UserInfo.getInstance().getPkId())) {
                    HomeTools.toDiffActivity(mActivity,"DLTC",null);
                }else{
                    if(UserInfo.getInstance().isDiamondVIP()) {
                        Intent intent = new Intent(mActivity, QuestionAnswerDetailActivity.class);
                        // With showCost true, the detail screen gets the year question type with
                        // the year as its title; for example, liuNian 2018 gives TITLE "2018".
                        // Otherwise it gets the month type with liuYue as the title.
                        if(showCost) {
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_LiuNian_ItemQuestion);
                            intent.putExtra("TITLE",""+liuNian);
                        }else {
                            intent.putExtra("QuestionType", QuestionAnswerDetailActivity.QuestionType_LiuYue_ItemQuestion);
                            intent.putExtra("TITLE", liuYue);
                        }
                        // YinYuanCode carries the question id. LiuYue_Month and YEAR are both
                        // sent, whichever question type was chosen.
                        intent.putExtra("YinYuanCode",model.getQuestionId());
                        intent.putExtra("LiuYue_Month",liuYue);
                        intent.putExtra("",1);
                        intent.putExtra("YEAR",liuNian);
                        mActivity.startActivity(intent);
                    }else {
                        // The dialog is created and initialised on the first non-VIP tap. Later
                        // taps from any row show that same instance again.
                        if(dialog == null) {
                            dialog = new DiamondDialog(mActivity);
                            dialog.init();
                        }
                        dialog.show();
                    }
                }
            }
        });
        // Below Android N the shadow container gets a drawable background. From Lollipop up to N
        // it also gets an elevation of 8 pixels; setElevation is not available before Lollipop.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            viewHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinying_bg);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                viewHolder.shadowRl.setElevation(8);
        }
    }

    /**
     * Shared by all rows, and null until a non-VIP user first taps one.
     */
    DiamondDialog dialog;

    @Override
    public int getItemCount() {
        if (dailyObjects != null) {
            return dailyObjects.size();
        } else {
            return 0;
        }
    }

    public boolean isShowCost() {
        return showCost;
    }

    public void setShowCost(boolean showCost) {
        this.showCost = showCost;
    }

    /**
     * Defaults to true, so rows open the year question type unless the host sets it to false.
     */
    private boolean showCost = true;

    private class HomeDailyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_cost;
        RelativeLayout rl_item,shadowRl;
        public HomeDailyViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            shadowRl = (RelativeLayout)itemView.findViewById(R.id.shadowRl);
        }
    }

    public List<QuestionObject> getDailyObjects() {
        return dailyObjects;
    }

    public void setDailyObjects(List<QuestionObject> dailyObjects) {
        this.dailyObjects = dailyObjects;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, final int position);
    }

    public OnItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnItemClickListener clickListener;

    /**
     * Public so the host can set the month label and the year that are read at click time. The
     * defaults are "本月" and 2018.
     */
    public String liuYue = "本月";
    public int liuNian = 2018;
}
