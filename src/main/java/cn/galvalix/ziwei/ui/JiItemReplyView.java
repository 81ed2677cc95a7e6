/*
 * A row that shows one HuiXiangJiComment: avatar, VIP icon, text and time. onFinishInflate caches
 * the child views once, so setHuiXiangJiComment may only be called after inflation. The avatar
 * loads through Universal Image Loader with the application's shared round-picture options.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.clifford.data.HuiXiangJiComment;

import com.nostra13.universalimageloader.core.ImageLoader;

public class JiItemReplyView extends RelativeLayout {

    private ImageView iv_Head;
    private ImageView iv_Vip;
    private TextView tv_Time;
    private TextView tv_Content;

    public JiItemReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_Head = (ImageView) findViewById(R.id.ji_reply_head);
        iv_Vip = (ImageView) findViewById(R.id.ji_reply_vip);
        tv_Time = (TextView) findViewById(R.id.ji_reply_time);
        tv_Content = (TextView) findViewById(R.id.ji_reply_content);
    }

    public void setNoReply(boolean isNoReply){
    }

    public void setHuiXiangJiComment(HuiXiangJiComment comment){
        // Loads asynchronously into iv_Head. The other fields are set synchronously from the
        // comment.
        ImageLoader.getInstance().displayImage(comment.getAvatar(), iv_Head, MainApplication.getInstance().optionsRoundPic);
        iv_Vip.setImageResource(comment.getVipIcon());
        tv_Content.setText(comment.getCommnet());
        tv_Time.setText(comment.getCommentTime());
    }

}
