/*
 * Builds and binds rows in the same way as the older question adapter, but clicks go to an
 * OnClickListenerNew that also receives the row's position. XiaoMiJi rows whose contentId equals
 * matchContentId are drawn in a highlight text colour. onCreateViewHolder picks a layout from the
 * item's view type, or uses the single detail layout after setIsJieHuoDetailView, and
 * onBindViewHolder fills it by content type. The item list is the caller's own list object, so any
 * change there needs notifyDataSetChanged. The keyword and match-id setters affect rows only at
 * their next bind.
 */
package cn.galvalix.ziwei.jiehuo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;

import java.util.ArrayList;

public class QuestionItemNewAdapter extends RecyclerView.Adapter<ItemHolder> {
    private Context mContext;
    /**
     * Receives both the clicked view and the adapter position captured at bind time.
     */
    private JieHuoDetailPageFragment.OnClickListenerNew holdClicklistener;
    private ArrayList<JieHuoCategoryContent> allCategoryContents;
    private boolean isSmallLayout = false;
    private String keyWords = "";
    private int matchContentId = 0;
    private int positions=0;
    public QuestionItemNewAdapter(Context mContext, ArrayList<JieHuoCategoryContent> allCategoryContents,final JieHuoDetailPageFragment.OnClickListenerNew holdClicklistener) {
        this.allCategoryContents = allCategoryContents;
        this.mContext = mContext;
        this.holdClicklistener=holdClicklistener;
    }

    public void setPositions(int positions){
        this.positions=positions;
    }

    public void setIsJieHuoDetailView(){
        isSmallLayout=true;
    }
    @Override
    public int getItemCount() {
        return allCategoryContents.size();
    }

    @Override
    public int getItemViewType(int position) {
        return allCategoryContents.get(position).get_ViewType();
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {
        super.onViewRecycled(holder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        JieHuoCategoryContent content=allCategoryContents.get(position);
        holder.contianView.setTag(content);
        // A new listener is made on each bind so that it captures this bind's position and passes
        // it on with the view; the view tag still carries the item itself.
        holder.contianView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holdClicklistener.onClick(v,position);
            }
        });
        switch (content.getContentType()) {
            case JieHuoCategoryContent.ContentType_Simple_Answer:
                setHolderInfo(holder,content);
                holder.tvQuestion.setText(content.getQuestion());
                // For simple answers, categoryIcon is used as given when loading the rounded
                // image.
                AppData.displayDownloadImageRound(content.categoryIcon, holder.ivImage);
                break;
            case JieHuoCategoryContent.ContentType_Answer:
                holder.tvQuestion.setText(content.getQuestion());
                setHolderInfo(holder,content);
                setHolderSubInfo(holder,content);
                break;
            case JieHuoCategoryContent.ContentType_XiaoMiJi:
                // categoryIcon is treated as a file name and appended to a fixed base address,
                // which differs from the older adapter's.
                AppData.displayDownloadImageRound("http://php.app.example/tiangonggong/" + content.categoryIcon, holder.ivImage);
                setHolderInfo(holder,content);
                String tiagongTxt=content.getTag()+"  "+content.getContent();
                // The colour is set in both branches because a recycled holder would otherwise
                // keep the red from an earlier matching item; with matchContentId left at 0, only
                // an item whose contentId is 0 turns red.
                if(content.contentId==matchContentId){
                    holder.tvQuestion.setTextColor(mContext.getResources().getColor(R.color.text_red_color));
                }else{
                    holder.tvQuestion.setTextColor(mContext.getResources().getColor(R.color.textcolor));
                }
                if(keyWords.length()>0){
                    if(tiagongTxt.contains(keyWords)){
                        SpannableString ss = new SpannableString(tiagongTxt);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f65c67"));
                        // The span overrides the base text colour only on the first match: a
                        // 2-character keyword found at index 5 covers 5 to 7.
                        ss.setSpan(colorSpan, tiagongTxt.indexOf(keyWords), tiagongTxt.indexOf(keyWords) + keyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvQuestion.setText(ss);
                    }else{
                        holder.tvQuestion.setText(tiagongTxt);
                    }
                }else{
                    holder.tvQuestion.setText(tiagongTxt);
                }
                break;
            case JieHuoCategoryContent.ContentType_Image:
                // Image rows only hide ivFunctionImage; nothing else is bound for them.
                holder.ivFunctionImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Sets cost, a fixed answer label and the new marker; ivNew is set both ways so recycled
     * holders stay correct.
     */
    private void setHolderInfo(ItemHolder holder,JieHuoCategoryContent content){
        holder.tvCost.setText(content.getCost());
        holder.tvAnswer.setText("揭晓答案>");
        holder.ivNew.setVisibility(content.isNew?View.VISIBLE:View.GONE);
    }


    /**
     * Shows either the round category icon or the category name text, never both, and refreshes
     * the name in either case.
     */
    private void setHolderSubInfo(ItemHolder holder,JieHuoCategoryContent content) {
        if (content.isShowCategoryIcon()) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.tvType_name.setVisibility(View.GONE);
            AppData.displayImageAndSave(content.getCategoryIcon(), holder.ivHead, MainApplication.getInstance().optionsRoundPic);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.tvType_name.setVisibility(View.VISIBLE);
        }
        holder.tvType_name.setText(content.getCategory());
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("onCreateViewHolder",viewType+"");
        ItemHolder itemHolder = null;
        // In detail mode every view type shares one layout, so the per-type switch below is
        // skipped.
        if(isSmallLayout){
            View view = LayoutInflater.from(mContext).inflate(R.layout.jiehuo_item_detail_answer, null);
            itemHolder = new ItemHolder(view, viewType);
        }else{
            switch (viewType) {
                case JieHuoCategoryContent.VIEW_TYPE_Simple_Answer:
                    View view0 = LayoutInflater.from(mContext).inflate(R.layout.jiehuo_item_simple_answer, null);
                    itemHolder = new ItemHolder(view0, viewType);
                    break;
                case JieHuoCategoryContent.VIEW_TYPE_Answer:
                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.jiehuo_item_answer, null);
                    itemHolder = new ItemHolder(view1, viewType);
                    break;
                case JieHuoCategoryContent.VIEW_TYPE_XiaoMiJi:
                    View view2 = LayoutInflater.from(mContext).inflate(R.layout.jiehuo_item_simple_answer, null);
                    itemHolder = new ItemHolder(view2, viewType);
                    break;
                case JieHuoCategoryContent.VIEW_TYPE_Image:
                    View view3 = LayoutInflater.from(mContext).inflate(R.layout.jiehuo_item_image, null);
                    itemHolder = new ItemHolder(view3, viewType);
                    break;
            }
        }
        // Unlike the older adapter, no click listener is attached here; rows become clickable only
        // once onBindViewHolder runs.
        return itemHolder;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        // Must not be null, since binding calls keyWords.length().
        this.keyWords = keyWords;
    }

    public int getMatchContentId() {
        return matchContentId;
    }

    public void setMatchContentId(int matchContentId) {
        // Only XiaoMiJi rows compare against this id; rows already on screen are recoloured only
        // after notifyDataSetChanged.
        this.matchContentId = matchContentId;
    }
}
