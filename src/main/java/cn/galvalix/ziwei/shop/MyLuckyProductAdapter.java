/*
 * Shows products grouped under luck types as one flat RecyclerView list, with a title strip on the
 * first product of each group. getItemCount walks objects, marks each product with its group
 * index, its place in the group and whether it is last, and refills productObjects in that order.
 * onBindViewHolder then reads productObjects by position and reaches back into objects for the
 * group title. Binding therefore depends on getItemCount having run after the last change to
 * objects. All rows share one layout, and taps report the flat position.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.shop.object.MakeLuckObject;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;

import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLuckyProductAdapter extends RecyclerView.Adapter {
    /**
     * Groups supplied through setObjects; productObjects is rebuilt from them.
     */
    private List<MakeLuckObject> objects = new ArrayList<>();
    /**
     * Flattened list of every product across all groups, in group order. Its contents are cleared
     * and refilled on each getItemCount call, so a list stored through setProductObjects is
     * emptied and overwritten at that point.
     */
    List<RecommendationProductObjects> productObjects = new ArrayList<>();
    private Context mActivity;
    private OnItemClickListener onItemClickListener;

    public MyLuckyProductAdapter(Activity mActivity) {
        this.mActivity = mActivity;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is not used here: every row gets the same layout, and shop_title is shown or
        // hidden at bind time.
        view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_my_lucky, null);
        return new MyLuckyViewHolder(view, viewType);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyLuckyViewHolder viewHolder = (MyLuckyViewHolder) holder;
        RecommendationProductObjects product = productObjects.get(position);
        // the first product of each group shows the group's title
        if (product.getCurrentPosition() == 0) {
            // The group title comes from objects at the product's parentPosition; the font colour
            // must be a string Color.parseColor accepts, such as "#RRGGBB".
            viewHolder.tv_Luck_type_des.setText(objects.get(product.getParentPosition()).getMakeLuckTypeDesc());
            viewHolder.tv_Luck_type.setText(objects.get(product.getParentPosition()).getMakeLuckType());
            viewHolder.tv_Luck_type.setTextColor(Color.parseColor(objects.get(product.getParentPosition()).getMakeLuckTypeFontColor()));
            viewHolder.shop_title.setVisibility(View.VISIBLE);
        } else {
            // Hiding is needed for recycled holders that last showed a group's first product.
            viewHolder.shop_title.setVisibility(View.GONE);
        }

        // bottom_view appears only after the last product of each group, as flagged by
        // getItemCount.
        if (product.isLastPosition()) {
            viewHolder.bottom_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottom_view.setVisibility(View.GONE);
        }
        viewHolder.tv_home_title.setText(product.getGongweiStatus());
        viewHolder.tv_gongwei_Desc.setText(product.getGongweiStatusDesc());
        // Texts here are set as given, with no filtering of empty or "null" tips and no hiding of
        // the advice line.
        viewHolder.tv_tips.setText(product.getRecommendationTips());
        viewHolder.tv_product_name.setText(product.getProductName());
        viewHolder.tv_jiachi_advice.setText(product.getJiachiAdvice());
        viewHolder.tv_people.setText("已有" + product.getJiachiNum() + "人加持");
        // Shows the first recommendation picture, so each product in this list is expected to
        // carry at least one.
        AppData.displayDownloadImageNoOptions(product.getRecommendationPics().get(0), viewHolder.iv_shop_pic);

        // Clearing first keeps tags from a recycled row from piling up; setMaxRows(1) limits the
        // tags to one line.
        viewHolder.shop_tag.removeAllViews();
        viewHolder.shop_tag.setMaxRows(1);
        LayoutInflater inflaterDl = LayoutInflater.from(mActivity);
        for (int i = 0; i < product.getProductTags().size(); i++) {
            View layoutTag = inflaterDl.inflate(R.layout.shop_tag_item, null);
            TextView textView = layoutTag.findViewById(R.id.text);
            textView.setText(product.getProductTags().get(i));
            viewHolder.shop_tag.addView(layoutTag);
        }
        // position is captured at bind time and passed on as the index into productObjects.
        viewHolder.ll_item_shop.setOnClickListener(new View.OnClickListener() {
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
        int count = 0;
        // Clearing first stops repeated calls from adding duplicates; this method both counts rows
        // and rebuilds the list that binding reads.
        productObjects.clear();
        if (objects != null && objects.size() > 0) {

            // flattens the grouped products, noting each one's group and place in it
            for (int i = 0; i < objects.size(); i++) {
                for (int j = 0; j < objects.get(i).getRecommendationProducts().size(); j++) {
                    RecommendationProductObjects product = objects.get(i).getRecommendationProducts().get(j);
                    // The flags are set on the product instances held inside objects, so the same
                    // instances carry what onBindViewHolder reads. Example: groups of sizes 2 and
                    // 1 give (0,0,not last), (0,1,last), (1,0,last) and a count of 3; position 2
                    // then shows the title of objects[1].
                    product.setParentPosition(i);
                    product.setCurrentPosition(j);
                    if (j == objects.get(i).getRecommendationProducts().size() - 1) {
                        product.setLastPosition(true);
                    } else {
                        product.setLastPosition(false);
                    }
                    productObjects.add(product);
                    count += 1;
                }
            }
        }
        return count;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public List<RecommendationProductObjects> getProductObjects() {
        return productObjects;
    }

    public void setProductObjects(List<RecommendationProductObjects> productObjects) {
        this.productObjects = productObjects;
    }


    /**
     * Looks up the product-row views once per holder; every holder gets the same set of views,
     * whatever viewType it is given.
     */
    private class MyLuckyViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        RelativeLayout rl_my_luck;

        //材料开始==========================================================
        FlowLayout shop_tag;
        ImageView  iv_shop_pic;
        RelativeLayout shop_title;
        LinearLayout ll_item_shop;
        View bottom_view;
        TextView tv_Luck_type;
        TextView tv_Luck_type_des;
        TextView tv_gongwei_Desc;
        TextView tv_tips;
        TextView tv_product_name;
        TextView tv_jiachi_advice;
        TextView tv_people;
        TextView tv_home_title;

        //材料结束==========================================================
        public MyLuckyViewHolder(View view, int viewType) {
            super(view);

                shop_tag = (FlowLayout) view.findViewById(R.id.shop_tag);
                iv_shop_pic = view.findViewById(R.id.iv_shop_pic);
                shop_title = view.findViewById(R.id.shop_title);
                ll_item_shop = view.findViewById(R.id.ll_item_shop);
                bottom_view = view.findViewById(R.id.bottom_view);
                tv_Luck_type = view.findViewById(R.id.tv_Luck_type);

                tv_Luck_type_des = view.findViewById(R.id.tv_Luck_type_des);
                tv_gongwei_Desc = view.findViewById(R.id.tv_gongwei_Desc);
                tv_tips = view.findViewById(R.id.tv_tips);
                tv_product_name = view.findViewById(R.id.tv_product_name);
                tv_jiachi_advice = view.findViewById(R.id.tv_jiachi_advice);
                tv_people = view.findViewById(R.id.tv_people);
                tv_home_title = view.findViewById(R.id.tv_home_title);


        }
    }

    public List<MakeLuckObject> getObjects() {
        return objects;
    }

    /**
     * New groups take effect only when the RecyclerView next asks for the item count, which
     * rebuilds productObjects; this setter does not notify the adapter.
     */
    public void setObjects(List<MakeLuckObject> objects) {
        this.objects = objects;
    }
}
