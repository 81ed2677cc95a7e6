/*
 * Builds one aihrdegree_layout row per AnalgorithmList item, comparing two contacts side by side.
 * The first four characters of the item's sub-type name are split between a left half and a right
 * half, and each half has its own suited word. Suited words, colours and click targets are only
 * filled in when both isVip and isLoad are set. A VIP user whose data is not loaded sees hidden
 * markers and "- -" placeholders, and rows for other users get nothing beyond the name halves.
 * Tapping either side opens AIHRDegreeInfoActivity with the item id, both contact ids and a
 * subType of "1" for left or "2" for right.
 */
package cn.galvalix.ziwei.activitynew.rxadapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.aidata.AIHRDegreeInfoActivity;
import cn.galvalix.ziwei.bean.AnalgorithmList;
import cn.galvalix.ziwei.databinding.AihrdegreeLayoutBinding;

import java.util.ArrayList;
import java.util.List;

public class AIHrDegreeAdapter extends RecyclerView.Adapter<AIHrDegreeAdapter.ViewHolder> {

    private Context context;
    /**
     * Binding of the last inflated row; onBindViewHolder writes through this field, not through
     * the holder argument.
     */
    AihrdegreeLayoutBinding binding;
    private List<AnalgorithmList> lists = new ArrayList<>();
    private boolean isVip = false;
    /**
     * Read together with isVip: only when both are true are the suited words and the click
     * handlers filled in.
     */
    private boolean isLoad = false;
    /**
     * Both contact ids are passed on unchanged as extras when a side is tapped. They are read at
     * click time, so later setter calls also affect rows that are already bound.
     */
    private String contactIdLeft;
    private String contactIdRight;


    public AIHrDegreeAdapter(Context context, List<AnalgorithmList> lists) {
        this.context = context;
        this.lists = lists;
    }

    public void setContactIdLeft(String contactIdLeft) {
        this.contactIdLeft = contactIdLeft;
    }

    public void setContactIdRight(String contactIdRight) {
        this.contactIdRight = contactIdRight;
    }

    /**
     * Neither this setter nor setVip notifies the adapter, so the list must be refreshed before
     * bound rows show the change.
     */
    public void setLoad(boolean load) {
        isLoad = load;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.aihrdegree_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With getItemViewType returning the position, this keeps a holder tied to the one
        // position it was built for.
        holder.setIsRecyclable(false);
        try {
            if (lists.size() > 0) {
                AnalgorithmList bean = lists.get(position);
                // A null sub-type name throws on the length check below and is swallowed by the
                // catch, leaving the row as inflated.
                String subTypeName = bean.getSubTypeName();
                // Example: "ABCDEF" shows "AB" on the left and "CD" on the right, and the rest is
                // dropped. A name shorter than four characters leaves both halves as the layout
                // has them.
                if (subTypeName.length() >= 4) {
                    binding.suitedWord11.setText(subTypeName.substring(0, 2));
                    binding.suitedWord22.setText(subTypeName.substring(2, 4));
                }
                if (isVip) {
                    if (isLoad) {
                        binding.xjleft.setVisibility(View.VISIBLE);
                        binding.xjleftV.setVisibility(View.VISIBLE);
                        binding.xjright.setVisibility(View.VISIBLE);
                        binding.xjrightV.setVisibility(View.VISIBLE);

                        // Each side is styled on its own. A "Y" flag gives bold red text on a red
                        // background; any other value gives normal-weight default text on grey.
                        // The left side uses the aileft_* drawables and the right side the
                        // airight_* ones.
                        if ("Y".equals(bean.getContact1Suited())) {
                            binding.suitedWord1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            binding.suitedWord1.setTextColor(context.getResources().getColor(R.color.text_red_color));
                            binding.suitedWord11.setBackgroundResource(R.drawable.aileft_red_bg);
                        } else {
                            binding.suitedWord1.setTextColor(context.getResources().getColor(R.color.text_defalt_color));
                            binding.suitedWord11.setBackgroundResource(R.drawable.aileft_gary_bg);
                            binding.suitedWord1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        }
                        if ("Y".equals(bean.getContact2Suited())) {
                            binding.suitedWord2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            binding.suitedWord2.setTextColor(context.getResources().getColor(R.color.text_red_color));
                            binding.suitedWord22.setBackgroundResource(R.drawable.airight_red_bg);
                        } else {
                            binding.suitedWord2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                            binding.suitedWord2.setTextColor(context.getResources().getColor(R.color.text_defalt_color));
                            binding.suitedWord22.setBackgroundResource(R.drawable.airight_gary_bg);
                        }
                        binding.suitedWord1.setText(bean.getSuitedWord1());
                        binding.suitedWord2.setText(bean.getSuitedWord2());
                        // The listeners capture this row's bean, so the item id comes from the row
                        // tapped; only the subType extra differs between the two sides.
                        binding.leftRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AIHRDegreeInfoActivity.class);
                                intent.putExtra("itemId", bean.getPkId());
                                intent.putExtra("contactIdLeft", contactIdLeft);
                                intent.putExtra("contactIdRight", contactIdRight);
                                intent.putExtra("subType", "1");
                                context.startActivity(intent);
                            }
                        });
                        binding.RightRl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, AIHRDegreeInfoActivity.class);
                                intent.putExtra("itemId", bean.getPkId());
                                intent.putExtra("contactIdLeft", contactIdLeft);
                                intent.putExtra("contactIdRight", contactIdRight);
                                intent.putExtra("subType", "2");
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE keeps the markers' space in the layout. No
                        // click listeners are attached in this branch.
                        binding.xjleft.setVisibility(View.INVISIBLE);
                        binding.xjleftV.setVisibility(View.INVISIBLE);
                        binding.xjright.setVisibility(View.INVISIBLE);
                        binding.xjrightV.setVisibility(View.INVISIBLE);
                        binding.suitedWord1.setTextColor(context.getResources().getColor(R.color.text_gray_color));
                        binding.suitedWord2.setTextColor(context.getResources().getColor(R.color.text_gray_color));
                        binding.suitedWord1.setText("- -");
                        binding.suitedWord2.setText("- -");
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    /**
     * Keeps only the root view; the row's widgets are reached through the adapter's binding field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * One view type per position, so holders are never shared between positions.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
