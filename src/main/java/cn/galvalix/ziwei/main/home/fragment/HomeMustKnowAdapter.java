/*
 * Lists QuestionObject rows showing the question text and reports taps to an optional
 * OnItemClickListener along with the row position. On devices below Android N, each row also gets
 * a drawable shadow background, plus an elevation from Lollipop on. The list and the listener are
 * plain setter-held fields that the caller sets before refreshing.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.fragment.today.QuestionObject;

import java.util.ArrayList;
import java.util.List;

public class HomeMustKnowAdapter extends RecyclerView.Adapter {

    private Context mActivity;
    private List<QuestionObject> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;


    /**
     * Receives the tapped row view and the position captured when that row was last bound.
     */
    public interface OnItemClickListener{
        public void onClick(View view,int position);
    }
    public HomeMustKnowAdapter(Activity activity){
        mActivity = activity;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mActivity).inflate(R.layout.item_home_must_konw,null);
        return new HomeMustKnowViewHolder(v);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QuestionObject ques = list.get(position);
        HomeMustKnowViewHolder myHolder = (HomeMustKnowViewHolder)holder;
        myHolder.item_tv_content.setText(ques.getQuestion());
        // A new click listener is created on each bind, capturing that bind's position, so the
        // callback reports the index as of the last bind.
        myHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the adapter run without a listener; taps then do nothing.
                if (onItemClickListener != null){
                    onItemClickListener.onClick(v,position);
                }
            }
        });
        // Applies only below N. From N on, nothing is set here and the layout's own background for
        // shadowRl is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            myHolder.shadowRl.setBackgroundResource(R.drawable.a_ayinying_bg);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                myHolder.shadowRl.setElevation(8.0F);
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list or an empty list yields no rows.
        if (list != null && list.size()>0){
            return list.size();
        }

        return 0;
    }
    private class HomeMustKnowViewHolder extends RecyclerView.ViewHolder{

        TextView item_tv_number;
        TextView item_tv_content;
        RelativeLayout ll_item;
        RelativeLayout shadowRl;
        public HomeMustKnowViewHolder(View view) {
            super(view);

            item_tv_content = view.findViewById(R.id.item_tv_content);
            item_tv_number = view.findViewById(R.id.item_tv_number);
            ll_item = view.findViewById(R.id.ll_item);
            shadowRl = view.findViewById(R.id.shadowRl);
        }

    }

    public List<QuestionObject> getList() {
        return list;
    }

    public void setList(List<QuestionObject> list) {
        this.list = list;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
