/*
 * RecyclerView adapter for ArticleSimpleData rows. Each row shows a rounded image, the title and a
 * fixed label, and a click on the row container is forwarded with its position to the registered
 * listener. The owner supplies the list through setAllArticleItmes and must then call
 * notifyDataSetChanged itself. ClassroomFragment uses it this way and opens the tapped article's
 * content in a web view.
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
import cn.galvalix.ziwei.article.ArticleSimpleData;

import java.util.ArrayList;

public class ClassroomAdapter extends RecyclerView.Adapter {

    private Context mActivity;

    private OnItemClickListener onItemClickListener;

    /**
     * The setter replaces this reference wholesale, so later changes the caller makes to that list
     * appear after the next notify.
     */
    private ArrayList<ArticleSimpleData> allArticleItmes = new ArrayList<>();

    public ClassroomAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the item root's layout_ attributes are not applied
        // against the RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_article_list, null);

        return new ShopItemViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShopItemViewHolder shopItemViewHolder = (ShopItemViewHolder) holder;

        // The position must be within the list; RecyclerView only asks for positions below
        // getItemCount.
        ArticleSimpleData m = allArticleItmes.get(position);

        AppData.displayDownloadImageRound(m.logo, shopItemViewHolder.iv_image);

        shopItemViewHolder.tv_title.setText(m.title);

        // Every row gets the same string resource; only the image and title vary per article.
        shopItemViewHolder.tv_go_look.setText(mActivity.getResources().getString(R.string.go_this_classroom));

        // A new listener is set on each bind. It captures the position at bind time, so it stays
        // correct only as long as rows are rebound after the list changes.
        shopItemViewHolder.containe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, clicks are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (allArticleItmes != null && allArticleItmes.size() > 0) {
            return allArticleItmes.size();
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
        ImageView iv_image;
        TextView tv_title;
        TextView tv_go_look;
        RelativeLayout containe;

        public ShopItemViewHolder(View itemView) {
            super(itemView);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_go_look = (TextView) itemView.findViewById(R.id.tv_go_look);


            containe = (RelativeLayout) itemView.findViewById(R.id.rl_item);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ArrayList<ArticleSimpleData> getAllArticleItmes() {
        return allArticleItmes;
    }

    public void setAllArticleItmes(ArrayList<ArticleSimpleData> allArticleItmes) {
        this.allArticleItmes = allArticleItmes;
    }
}
