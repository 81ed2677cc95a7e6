/*
 * Row view for one rank entry: onFinishInflate caches its five child views, and setUserChantRank
 * fills them from a UserChantRank, loading the avatar through the shared ImageLoader with the
 * application's round-picture options. setUserChantRank must come after inflation, because it uses
 * the cached views.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.data.UserChantRank;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ChantUserBangItemView extends RelativeLayout
{
    private ImageView iv_Head;
    private ImageView iv_TianBi;
    private ImageView iv_ZhuFu;
    private TextView tv_Index;
    private TextView tv_Time;

    public ChantUserBangItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        iv_Head = (ImageView)findViewById(R.id.chant_user_head);
        iv_TianBi = (ImageView)findViewById(R.id.chant_user_tianbi);
        iv_ZhuFu = (ImageView)findViewById(R.id.chant_user_zhufu);
        tv_Index = (TextView)findViewById(R.id.chant_user_index);
        tv_Time = (TextView)findViewById(R.id.chant_user_time);
    }

    public void setUserChantRank(UserChantRank rank)
    {
        ImageLoader.getInstance().displayImage(rank.getAvatar(), iv_Head, MainApplication.getInstance().optionsRoundPic);
        // INVISIBLE rather than GONE, so the image keeps its space and rows stay aligned.
        iv_TianBi.setVisibility(rank.getIsTouXiang() ? View.VISIBLE : View.INVISIBLE);
        // Entries where getIsTouXiang is true show fixed texts instead of their rank; e.g. other
        // rows read 第3名 for ordinal 3 and the chant time in hours.
        if (rank.getIsTouXiang())
        {
            tv_Time.setText("7点头香奖励200");
            tv_Index.setText("头香");
        }
        else
        {
            tv_Index.setText("第" + rank.getOrdinal() + "名");
            tv_Time.setText("加持时间:" + rank.getChantTime() + "小时");
        }
    }
}
