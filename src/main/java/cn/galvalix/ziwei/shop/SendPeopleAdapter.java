/*
 * RecyclerView adapter that shows one header row followed by one row per recommended product.
 * Adapter position 0 is the header, and position n maps to productObjects index n - 1. The header
 * reads an avatar URL and a display name from the app's shared preferences. Each product row shows
 * text fields, the first picture through Glide, and its tags in a one-row FlowLayout. Header
 * clicks go to onTitleClick with the adapter position, and product clicks go to onItemClick with
 * the list index. setProductObjects swaps the list without refreshing, so the caller must notify
 * the adapter afterwards.
 */
package cn.galvalix.ziwei.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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
import cn.galvalix.ziwei.network.dataCenter.contacts.ContactInfoModel;
import cn.galvalix.ziwei.shop.object.RecommendationProductObjects;

import com.bumptech.glide.Glide;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SendPeopleAdapter extends RecyclerView.Adapter {

    /**
     * View type for every position except 0, which getItemViewType reserves for the header.
     */
    public static final int NORMAL_RECYCLER_VIEW_ITEM = 1;
    /**
     * View type returned only for position 0. onCreateViewHolder and the holder constructor use it
     * to pick the header layout and its ids.
     */
    public static final int HEADER_RECYCLER_VIEW_ITEM = 0;


    /**
     * Product rows in display order, shifted down one place by the header. It may be set to null
     * through setProductObjects, and getItemCount then reports the header alone.
     */
    List<RecommendationProductObjects> productObjects = new ArrayList<>();

    /**
     * The Activity passed to the constructor, used as the Context for inflating layouts and for
     * Glide requests.
     */
    private Context mActivity;

    private OnItemClickListener onItemClickListener;

    private ContactInfoModel infoModel;

    /**
     * Reassigned from AppData on every header bind, so it holds only the most recently fetched
     * preferences.
     */
    private SharedPreferences sharedPreferences;


    /**
     * Click callbacks, set through setOnItemClickListener; bind checks for null before each call.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        /**
         * Receives the header's RelativeLayout and the adapter position, which is 0 for the
         * header.
         */
        void onTitleClick(View v, int position);
    }

    public SendPeopleAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            // Inflated with a null parent, so the layout's root layout_* attributes are not
            // applied against the RecyclerView.
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_send_people_title, null);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_my_lucky_new, null);
        }
        // The view type is passed on so the holder looks up only the ids present in the layout
        // just inflated.
        return new SendLuckyViewHolder(view,viewType);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder recyclerViewHolder, final int position) {
        SendLuckyViewHolder holder = (SendLuckyViewHolder) recyclerViewHolder;

        int viewType = getItemViewType(position);
        if (viewType == HEADER_RECYCLER_VIEW_ITEM) {
            // The header pulls its data from preferences instead of productObjects, so it can
            // render even when the product list is empty.
            sharedPreferences = AppData.getSharedPreferences();
            // A missing key gives an empty string, which is then handed to the image loader as the
            // URL.
            String url  = sharedPreferences.getString("send_otherUserHead","");
            AppData.displayDownloadImageRound(url, holder.head);
            // The stored name is followed by a fixed Chinese suffix. With no stored name, only the
            // suffix shows.
            holder.userName.setText(sharedPreferences.getString("send_otherUserNAME","")+"的专属化解开运宝贝");
            // A new listener is attached on each bind because holders are recycled; position is
            // captured at bind time.
            holder.rl_my_luck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        onItemClickListener.onTitleClick(v, position);
                    }

                }
            });
        } else if (viewType == NORMAL_RECYCLER_VIEW_ITEM) {
            // Removes the header offset: adapter position 3 reads productObjects index 2, and the
            // same index is reported on click.
            final int positionItem = position -1;
            RecommendationProductObjects productObject = productObjects.get(positionItem);

            holder.tv_home_title.setText(productObject.getGongweiStatus());
            // Bold is applied through the text paint, so it holds whatever text is set.
            holder.tv_home_title.getPaint().setFakeBoldText(true);
            holder.tv_gongwei_Desc.setText(productObject.getGongweiStatusDesc());

            holder.tv_tips.setText(productObject.getRecommendationTips());

            holder.tv_product_name.setText(productObject.getProductName());

            holder.tv_jiachi_advice.setText(productObject.getJiachiAdvice());
            // Builds the count sentence around getJiachiNum, for example 12 becomes a sentence
            // with 12 inside fixed Chinese words.
            holder.tv_people.setText("已有"+productObject.getJiachiNum()+"人加持");

            List<String> imList = productObject.getRecommendationPics();
            // Only the first picture is shown. A null or empty list falls to the else branch.
            if (imList != null && productObject.getRecommendationPics().size() > 0) {
                Glide.with(mActivity).load(productObject.getRecommendationPics().get(0))
                        .placeholder(R.drawable.bg_no_pic_rectangle).into(holder.iv_shop_pic);
            } else {
                // The placeholder is loaded explicitly, not left alone, so a recycled holder drops
                // the previous product's image.
                Glide.with(mActivity).load(R.drawable.bg_no_pic_rectangle)
                        .placeholder(R.drawable.bg_no_pic_rectangle).into(holder.iv_shop_pic);
            }

            // Holders are reused, so old tag views must be cleared or tags from earlier products
            // would pile up.
            holder.shop_tag.removeAllViews();
            //设置tag标签
            LayoutInflater inflater = LayoutInflater.from(mActivity);

            // Limits the tags to a single row; FlowLayout does not show tags that need a second
            // row.
            holder.shop_tag.setMaxRows(1);
            // getProductTags() must be non-null here, because bind calls size() on it with no
            // check.
            for (int i = 0; i < productObject.getProductTags().size(); i++) {
                // Each tag gets its own inflated shop_tag_item view, whose TextView with id text
                // holds the tag string.
                View convertView = inflater.inflate(R.layout.shop_tag_item, null);
                TextView tv = (TextView) convertView.findViewById(R.id.text);
                tv.setText(productObject.getProductTags().get(i));
                holder.shop_tag.addView(convertView);
            }


            // Reports positionItem, the index into productObjects, not the adapter position.
            holder.ll_item_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        //这里利用回调来给RecyclerView设置点击事件
                        onItemClickListener.onItemClick(v, positionItem);
                    }
                }
            });

        }
    }

    /**
     * Three products give 4 items (header plus 3). A null or empty list gives 1, so the header
     * always shows.
     */
    @Override
    public int getItemCount() {
        //比实际数据源的长度多一个
        if(productObjects != null && productObjects.size() > 0){
            return productObjects.size() + 1;
        }else{
            return 1;
        }
    }

    public List<RecommendationProductObjects> getProductObjects() {
        return productObjects;
    }

    /**
     * Replaces the reference only. The RecyclerView is not told, so the caller must notify the
     * adapter before new rows appear.
     */
    public void setProductObjects(List<RecommendationProductObjects> productObjects) {
        this.productObjects = productObjects;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ContactInfoModel getInfoModel() {
        return infoModel;
    }

    public void setInfoModel(ContactInfoModel infoModel) {
        this.infoModel = infoModel;
    }



    /**
     * Position 0 is always the header and every other position is a product row; this split is
     * what drives the index - 1 mapping in bind.
     */
    @Override
    public int getItemViewType(int position) {
        //返回0代表HeaderView，返回1代表正常的item
        if (position == 0) {
            return HEADER_RECYCLER_VIEW_ITEM;
        }
        return NORMAL_RECYCLER_VIEW_ITEM;
    }


    /**
     * 加载HeaderView与正常item的vh
     */
    private class SendLuckyViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_shop_pic,head;
        LinearLayout ll_item_shop;
        FlowLayout shop_tag;
        View bottom_view;
        TextView tv_Luck_type,tv_home_title, tv_Luck_type_des,userName,tv_gongwei_Desc,tv_tips, tv_product_name,tv_jiachi_advice, tv_people;

        RelativeLayout shop_title,rl_my_luck;

        /**
         * Only the fields for the given view type are looked up; the rest stay null, so bind must
         * touch only fields belonging to that type.
         */
        public SendLuckyViewHolder(View itemView, int viewType) {
            super(itemView);

            if(viewType == HEADER_RECYCLER_VIEW_ITEM){
                head = (ImageView) itemView.findViewById(R.id.iv_head);
                rl_my_luck = (RelativeLayout) itemView.findViewById(R.id.rl_my_luck);
                userName = (TextView) itemView.findViewById(R.id.tv_user_name);
            }else if(viewType == NORMAL_RECYCLER_VIEW_ITEM){
                shop_tag = (FlowLayout) itemView.findViewById(R.id.shop_tag);
                iv_shop_pic = (ImageView) itemView.findViewById(R.id.iv_shop_pic);
                shop_title = (RelativeLayout) itemView.findViewById(R.id.shop_title);
                ll_item_shop = (LinearLayout) itemView.findViewById(R.id.ll_item_shop);
                bottom_view = itemView.findViewById(R.id.bottom_view);
                tv_Luck_type = (TextView) itemView.findViewById(R.id.tv_Luck_type);
                tv_Luck_type_des = (TextView) itemView.findViewById(R.id.tv_Luck_type_des);
                tv_gongwei_Desc = (TextView) itemView.findViewById(R.id.tv_gongwei_Desc);
                tv_tips = (TextView) itemView.findViewById(R.id.tv_tips);
                tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
                tv_jiachi_advice= (TextView) itemView.findViewById(R.id.tv_jiachi_advice);
                tv_people= (TextView) itemView.findViewById(R.id.tv_people);

                tv_home_title= (TextView) itemView.findViewById(R.id.tv_home_title);
            }


        }
    }
}
