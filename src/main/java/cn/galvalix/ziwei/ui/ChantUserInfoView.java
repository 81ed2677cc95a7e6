/*
 * Fills a user card from a ChantUser and places the user_below child under the user_info block
 * according to the user's position in a row of five. Each call looks every child up by id, so the
 * layout must already contain all the user_* views. setChantUser writes the texts first and then
 * sets the child's alignment.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.data.ChantUser;

public class ChantUserInfoView extends RelativeLayout
{
    public ChantUserInfoView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setChantUser(ChantUser user, int index)
    {
        setInfo(user);
        setTri(index);
    }

    /**
     * 设置信息
     *
     * @param user
     */
    private void setInfo(ChantUser user)
    {
        ((TextView)findViewById(R.id.user_name)).setText(user.getName());
        ((ImageView)findViewById(R.id.user_sex)).setImageResource(user.getSexIcon());
        ImageView iv_vip = (ImageView)findViewById(R.id.user_vip);
        iv_vip.setImageDrawable(null);
        iv_vip.setImageResource(user.getVipIcon());
        ((TextView)findViewById(R.id.user_star)).setText(user.getMingZhuXing());
        ((TextView)findViewById(R.id.user_place)).setText(user.getLivePlace());
        ((TextView)findViewById(R.id.user_age)).setText(user.getAge() + "岁");
        ((TextView)findViewById(R.id.user_jiachi)).setText("加持排名" + user.getOrdinal());
    }

    /**
     * 设置外面的三角
     *
     * @param index
     */
    private void setTri(int index)
    {
        // Fresh params replace any rules from an earlier call, so a reused view does not keep an
        // old alignment.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // index % 5 picks the column: 0 aligns the child to the left edge and 4 to the right, each
        // inset by qfg_chant_user_tri_pad, while 1 to 3 centre it; e.g. index 9 gives 4, the right
        // edge. A negative index gives a negative remainder and so falls to the centred case.
        int mod = index % 5;
        if (mod == 0)
        {
            params.addRule(RelativeLayout.BELOW, R.id.user_info);
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.qfg_chant_user_tri_pad);
        }
        else if (mod == 4)
        {
            params.addRule(RelativeLayout.BELOW, R.id.user_info);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.qfg_chant_user_tri_pad);
        }
        else
        {
            params.addRule(RelativeLayout.BELOW, R.id.user_info);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        View below = findViewById(R.id.user_below);
        // Setting new layout params makes the child lay out again with the chosen alignment.
        below.setLayoutParams(params);

    }
}
