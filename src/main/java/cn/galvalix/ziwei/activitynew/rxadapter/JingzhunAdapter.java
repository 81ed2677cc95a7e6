/*
 * RecyclerView adapter that shows one image per list entry and decides, on each tap, where that
 * entry leads. onCreateViewHolder inflates the row layout into the shared binding field, and
 * onBindViewHolder then loads the entry's image and attaches a click listener through that same
 * field. A tap goes one of three ways: to HomeTools with "DLTC" for one fixed user id, to
 * QuestionAnswerDetailActivity when the entry is marked viewed, or otherwise to a DiamondDialog
 * that the whole adapter shares.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.bean.JingzhunBean;
import cn.galvalix.ziwei.databinding.JingzhunLayoutBinding;
import cn.galvalix.ziwei.main.dialog.DiamondDialog;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.network.ImageLoad;
import cn.galvalix.ziwei.report.QuestionAnswerDetailActivity;
import cn.galvalix.ziwei.userinfo.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class JingzhunAdapter extends RecyclerView.Adapter<JingzhunAdapter.ViewHolder> {

    private Activity context;
    /**
     * Holds the layout inflated most recently by onCreateViewHolder; onBindViewHolder writes to
     * this field instead of to the holder, so each bind changes whichever view was created last.
     */
    JingzhunLayoutBinding binding;
    private List<JingzhunBean.Lists> lists=new ArrayList<>();
    /**
     * Created on the first tap on an entry that is not marked viewed, then shown again for every
     * later such tap on any row.
     */
    DiamondDialog dialog;

    public JingzhunAdapter(Activity context, List<JingzhunBean.Lists> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // create a new view
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.jingzhun_layout, parent, false);

        ViewHolder vh = new ViewHolder(binding.getRoot());
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder,final int position) {
        // Together with getItemViewType returning the position, this keeps bound views from being
        // handed to other positions.
        holder.setIsRecyclable(false);

        try {
            // An empty list skips binding; a position past the end throws in get() and is caught
            // below.
            if(lists.size()>0){
                // The local variable shadows the field and is final so the click listener can read
                // the entry later.
                final JingzhunBean.Lists lists=this.lists.get(position);

                ImageLoad.loadImage(context,lists.getImage(),binding.image);

                binding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The fixed user id check runs first, so that user always goes to
                        // HomeTools, whatever the entry's viewed flag.
                        if("339344".equals(UserInfo.getInstance().getPkId())){
                            HomeTools.toDiffActivity(context, "DLTC", null);
                        }else if("Y".equals(lists.getViewed())){
                            Intent intent=new Intent(context,QuestionAnswerDetailActivity.class);
                            // Only lastPosition 0, 1 and 2 add a question type, title and code.
                            // Any other value still starts the activity, but with none of those
                            // extras.
                            switch (lists.getLastPosition()){
                                case 0:
                                    intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_Mine_YinYuan);
                                    intent.putExtra("TITLE","姻缘锦囊");
                                    // Case 0 passes the question code, while cases 1 and 2 pass
                                    // the question id under the same "YinYuanCode" key.
                                    intent.putExtra("YinYuanCode",lists.getQuestionCode());
                                    break;
                                case 1:
                                    intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_ShiYe);
                                    intent.putExtra("TITLE","事业财富报告");
                                    intent.putExtra("YinYuanCode",lists.getQuestionId());
                                    break;
                                case 2:
                                    intent.putExtra("QuestionType",QuestionAnswerDetailActivity.QuestionType_GongZuo);
                                    intent.putExtra("TITLE","职场报告");
                                    intent.putExtra("YinYuanCode",lists.getQuestionId());
                                    break;
                            }
                            intent.putExtra("",1);
                            context.startActivity(intent);
                        }else {
                            // Lazy creation means init() runs once, on the first such tap.
                            if(dialog==null){
                                dialog=new DiamondDialog(context);
                                dialog.init();
                            }
                            dialog.show();
                        }
                    }
                });

            }


        } catch (Exception e) {
            // Any failure while binding is only printed, and the row keeps whatever it already
            // showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * Every position is its own view type, so RecyclerView never reuses a view from one position
     * for another.
     */
    public int getItemViewType(int position) {
        return position;
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View view;

        public ViewHolder(View itemView) {

            super(itemView);
            this.view = itemView;


        }

    }
}
