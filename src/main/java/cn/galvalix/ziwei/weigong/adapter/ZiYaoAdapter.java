/*
 * Binds ZiYaoYinYuan records to ZiyaoItemView rows, each with a delete button and a pair of want
 * views, one text and one image. The constructor's showDelete flag picks which of the two appears.
 * One click listener serves all three views, and each carries its row position as its tag.
 */
package cn.galvalix.ziwei.weigong.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.weigong.data.ZiYaoYinYuan;
import cn.galvalix.ziwei.weigong.view.ZiyaoItemView;

import java.util.ArrayList;

public class ZiYaoAdapter extends BaseAdapter{

    LayoutInflater inflater;
    private ArrayList<ZiYaoYinYuan> ziYaoYinYuans;
    /**
     * Holds the record bound by the most recent getView call, or whatever setYinYuan stored last;
     * getYinYuan returns that value.
     */
    private ZiYaoYinYuan yinYuan;
    private View.OnClickListener onClickListener;
    private boolean showDelete;
    public ZiYaoAdapter(Activity activity,ArrayList<ZiYaoYinYuan> list,View.OnClickListener onClickListener,boolean showDelete){
        inflater=LayoutInflater.from(activity);
        mActivity=activity;
        ziYaoYinYuans=list;
        this.onClickListener=onClickListener;
        this.showDelete=showDelete;
    }
    @Override
    public int getCount() {
        return ziYaoYinYuans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_zi_yao,null);
            final ViewGroup viewGroup = (ViewGroup) convertView;
            // mActivity is assigned in the constructor from the activity passed in.
            Tools.setTypefaceKaiTi(viewGroup,mActivity);
        }
        yinYuan=ziYaoYinYuans.get(position);
        // The item_zi_yao layout's root must be a ZiyaoItemView for this cast to succeed.
        ZiyaoItemView yinYuanItemView = (ZiyaoItemView)convertView;
        yinYuanItemView.setYinYuanData(yinYuan);

        // Listeners and tags are reset on every bind because a recycled row now stands for a
        // different position.
        convertView.findViewById(R.id.ziyao_delete).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.ziyao_delete).setTag(position);
        convertView.findViewById(R.id.tv_want).setTag(position);
        convertView.findViewById(R.id.iv_want).setTag(position);
        convertView.findViewById(R.id.tv_want).setOnClickListener(onClickListener);
        convertView.findViewById(R.id.iv_want).setOnClickListener(onClickListener);

        // Example: with showDelete true only the delete button shows; with false the two want
        // views show and delete is GONE.
        if (showDelete) {
            convertView.findViewById(R.id.ziyao_delete).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.tv_want).setVisibility(View.GONE);
            convertView.findViewById(R.id.iv_want).setVisibility(View.GONE);
        } else {
            convertView.findViewById(R.id.ziyao_delete).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_want).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.iv_want).setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    public ZiYaoYinYuan getYinYuan() {
        return yinYuan;
    }

    public void setYinYuan(ZiYaoYinYuan yinYuan) {
        this.yinYuan = yinYuan;
    }

    private Activity mActivity;
}
