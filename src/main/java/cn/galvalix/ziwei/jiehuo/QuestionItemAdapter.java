/*
 * Binds a list of JieHuoCategoryContent items to RecyclerView rows: onCreateViewHolder picks a row
 * layout from the item's view type, and onBindViewHolder fills that row according to the item's
 * content type. The list is held by reference, so the owner changes it in place and then calls
 * notifyDataSetChanged. Each row's root view carries its item as the view tag and gets the one
 * shared click listener, which reads that tag to learn which item was tapped.
 * setIsJieHuoDetailView and setKeyWords only affect rows created or bound after the call.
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

public class QuestionItemAdapter extends RecyclerView.Adapter<ItemHolder> {
    private Context mContext;
    private View.OnClickListener holdClicklistener;
    /**
     * Holds the caller's list object rather than a copy, so items the caller adds or clears show
     * up after notifyDataSetChanged.
     */
    private ArrayList<JieHuoCategoryContent> allCategoryContents;
    /**
     * When true, every view type is inflated from the one detail layout; existing holders keep the
     * layout they were built with, so this must be set before rows are created.
     */
    private boolean isSmallLayout = false;
    /**
     * An empty string turns highlighting off; matching uses String.contains, so it is
     * case-sensitive.
     */
    private String keyWords = "";
    private int matchContentId = 0;
    public QuestionItemAdapter(Context mContext, ArrayList<JieHuoCategoryContent> allCategoryContents,final View.OnClickListener holdClicklistener) {
        this.allCategoryContents = allCategoryContents;
        this.mContext = mContext;
        this.holdClicklistener=holdClicklistener;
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
        // The view type comes from the item and is handed to onCreateViewHolder, so each item's
        // get_ViewType value must match one of the VIEW_TYPE constants handled there.
        return allCategoryContents.get(position).get_ViewType();
    }

    @Override
    public void onViewRecycled(ItemHolder holder) {
        super.onViewRecycled(holder);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        JieHuoCategoryContent content=allCategoryContents.get(position);
        // Tag and listener are set again on every bind because holders are reused for other
        // positions, and the listener finds the current item through the tag.
        holder.contianView.setTag(content);
        holder.contianView.setOnClickListener(holdClicklistener);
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
                // Here categoryIcon is treated as a file name and appended to a fixed base
                // address.
                AppData.displayDownloadImageRound("https://passion.app.example/tiangonggong/" + content.categoryIcon, holder.ivImage);
                setHolderInfo(holder,content);
                // Row text is the tag, two spaces, then the content.
                String tiagongTxt=content.getTag()+"  "+content.getContent();
                if(keyWords.length()>0){
                    if(tiagongTxt.contains(keyWords)){
                        SpannableString ss = new SpannableString(tiagongTxt);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f65c67"));
                        // Only the first match is coloured: for text "AB  xAyA" and keyword "A",
                        // indexOf gives 0, so the span covers 0 to 1 and the later matches stay
                        // plain.
                        ss.setSpan(colorSpan, tiagongTxt.indexOf(keyWords), tiagongTxt.indexOf(keyWords) + keyWords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvQuestion.setText(ss);
                    }else{
                        holder.tvQuestion.setText(tiagongTxt);
                    }
                }else {
                    holder.tvQuestion.setText(tiagongTxt);
                }
                break;
            case JieHuoCategoryContent.ContentType_Image:
                // Image rows only hide ivFunctionImage; no text or image is loaded for them.
                holder.ivFunctionImage.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the cost, a fixed answer label and the new marker for the three text content types;
     * ivNew is set in both directions so a reused holder does not keep an earlier item's marker.
     */
    private void setHolderInfo(ItemHolder holder, JieHuoCategoryContent content) {
        holder.tvCost.setText(content.getCost());
        holder.tvAnswer.setText("揭晓答案>");
        holder.ivNew.setVisibility(content.isNew?View.VISIBLE:View.GONE);
    }

    private void setHolderSubInfo(ItemHolder holder,JieHuoCategoryContent content) {
        // tvType_name is shown only when the category icon is hidden.
        if (content.isShowCategoryIcon()) {
            holder.ivHead.setVisibility(View.VISIBLE);
            holder.tvType_name.setVisibility(View.GONE);
            AppData.displayImageAndSave(content.getCategoryIcon(), holder.ivHead, MainApplication.getInstance().optionsRoundPic);
        } else {
            holder.ivHead.setVisibility(View.GONE);
            holder.tvType_name.setVisibility(View.VISIBLE);
        }
        // Set in both branches, so the text view always holds this item's category even while it
        // is hidden.
        holder.tvType_name.setText(content.getCategory());
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.i("onCreateViewHolder",viewType+"");
        ItemHolder itemHolder = null;
        if(isSmallLayout){
            // Inflating with a null parent means the root layout params are not resolved against a
            // parent view.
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
        // Set here so a newly created row is clickable; onBindViewHolder sets the listener again
        // on each bind.
        itemHolder.contianView.setOnClickListener(holdClicklistener);
        return itemHolder;
    }

    public String getKeyWords() {
        return keyWords;
    }

    /**
     * Must not be null, since binding calls keyWords.length(); rows already on screen change only
     * after notifyDataSetChanged.
     */
    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public int getMatchContentId() {
        return matchContentId;
    }

    public void setMatchContentId(int matchContentId) {
        this.matchContentId = matchContentId;
    }
}
