/*
 * Displays every field of one SanCaiWuGe.Ge: after inflation it caches its child text and image
 * views, and setWuGe then copies the Ge's texts and luck icon into them. setWuGe relies on the
 * references found in onFinishInflate, so it must only be called after the layout has been
 * inflated.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.name.SanCaiWuGe;
import cn.galvalix.ziwei.util.Tools;

/**
 * 三才五格的布局，用于显示一个格的所有信息
 */
public class WuGeView extends RelativeLayout {

    //布局内容
    private TextView tv_GeName, tv_GaiShu, tv_ShiYue, tv_ZhouYiSummary, tv_detail;
    private ImageView iv_JiXiong;
    private TextView tv_introduction, tv_Summary;

    public WuGeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Each child is looked up by id once; a layout lacking one of these ids leaves that field
        // null, and setWuGe would then throw a NullPointerException.
        tv_GeName = (TextView) findViewById(R.id.wuge_name);
        tv_introduction = (TextView) findViewById(R.id.wuge_introduction);
        tv_Summary = (TextView) findViewById(R.id.wuge_summary);
        tv_GaiShu = (TextView) findViewById(R.id.wuge_gaishu);
        tv_ShiYue = (TextView) findViewById(R.id.wuge_shiyue);
        tv_ZhouYiSummary = (TextView) findViewById(R.id.wuge_zhouyisummary);
        tv_detail = (TextView) findViewById(R.id.wuge_detail);
        iv_JiXiong = (ImageView) findViewById(R.id.wuge_jixiong);
        // Runs only after every child exists, handing this whole view and its context to the KaiTi
        // typeface helper.
        Tools.setTypefaceKaiTi(this,getContext());
        super.onFinishInflate();
    }

    public void setWuGe(SanCaiWuGe.Ge ge) {
        tv_GeName.setText(ge.getName());
        tv_introduction.setText(ge.getIntroduction());
        tv_Summary.setText(ge.getSummary());
        tv_GaiShu.setText(ge.getGaiShu());
        tv_ShiYue.setText(ge.getShiYue());
        tv_ZhouYiSummary.setText(ge.getZhouYiSummary());
        tv_detail.setText(ge.getDetail());
        // getJiXiong yields an int drawable resource id, because setImageResource takes a resource
        // id.
        iv_JiXiong.setImageResource(ge.getJiXiong());
    }
}
