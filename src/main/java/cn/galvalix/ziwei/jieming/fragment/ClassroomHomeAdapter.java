/*
 * RecyclerView adapter for ClassroomModel rows. Each row shows an image, the name, the title and a
 * subscriber count with a 万 suffix; the price is shown or hidden depending on the course type and
 * the isShowPrice flag. The owner sets the list and the flag, then calls notifyDataSetChanged
 * itself. MineCourseActivity turns prices off and routes row clicks by course type.
 */
package cn.galvalix.ziwei.jieming.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;
import java.util.List;

public class ClassroomHomeAdapter extends RecyclerView.Adapter {

    private Context             mActivity;

    private OnItemClickListener onItemClickListener;

    private List<ClassroomModel> classroomModels = new ArrayList<>();
    /**
     * Defaults to true, so prices appear unless the owner turns the flag off. It only affects
     * youzanCourse rows.
     */
    private boolean               isShowPrice = true;

    public ClassroomHomeAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_classroom_home, null);

        return new ShopItemViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopItemViewHolder shopItemViewHolder = (ShopItemViewHolder) holder;

        ClassroomModel m = classroomModels.get(position);

        AppData.displayDownloadImageNoOptions(m.getPic(), shopItemViewHolder.iv_logo);

        shopItemViewHolder.tv_title.setText(m.getName());

        // Only these two types set tv_price's visibility; any other type leaves tv_price as it is
        // in the holder.
        switch (m.getType()) {
            case "galvalixCourse":
                shopItemViewHolder.tv_price.setVisibility(View.GONE);
                break;
            case "youzanCourse":
                if (isShowPrice) {
                    shopItemViewHolder.tv_price.setVisibility(View.VISIBLE);

                    shopItemViewHolder.tv_price.setText("\u00A5 " + m.getPriceStr());
                } else {
                    shopItemViewHolder.tv_price.setVisibility(View.GONE);
                }
                break;
        }

        // The count is shown with 万 appended; a subscribeNum of 3 displays as "3万".
        shopItemViewHolder.tv_num.setText(m.getSubscribeNum() + "万");

        shopItemViewHolder.tv_sub_title.setText(m.getTitle());

        // The click listener captures the position at bind time, which matches what
        // MineCourseActivity reads back through getClassroomModels.
        shopItemViewHolder.containe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (classroomModels != null && classroomModels.size() > 0) {
            return classroomModels.size();
        } else {
            return 0;
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class ShopItemViewHolder extends RecyclerView.ViewHolder {
        ImageView      iv_logo;
        TextView       tv_title;
        TextView       tv_sub_title;
        TextView       tv_num;
        TextView       tv_price;
        RelativeLayout containe;

        public ShopItemViewHolder(View itemView) {
            super(itemView);

            iv_logo      = (ImageView) itemView.findViewById(R.id.iv_logo);
            tv_title     = (TextView) itemView.findViewById(R.id.tv_title);
            tv_sub_title = (TextView) itemView.findViewById(R.id.tv_sub_title);
            tv_num       = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price     = (TextView) itemView.findViewById(R.id.tv_price);

            containe = (RelativeLayout) itemView.findViewById(R.id.rl_item);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public List<ClassroomModel> getClassroomModels() {
        return classroomModels;
    }

    /**
     * Stores the caller's list reference; MineCourseActivity passes its own list, which it keeps
     * appending to.
     */
    public void setClassroomModels(List<ClassroomModel> classroomModels) {
        this.classroomModels = classroomModels;
    }

    public boolean isShowPrice() {
        return isShowPrice;
    }

    public void setShowPrice(boolean showPrice) {
        isShowPrice = showPrice;
    }
}
