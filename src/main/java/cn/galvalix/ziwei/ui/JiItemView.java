/*
 * A list row for one HuiXiangJi post, showing author details, content, time, reply text, power
 * icon and like count. onFinishInflate caches the child views and attaches one shared click
 * listener to the head, like icon, content and reply text. setHuiXiangJi stores the post and fills
 * every child, and clean blanks them for reuse. Taps go to the public JiItemViewListener according
 * to the tapped view's id, using the post stored when the tap happens.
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
import cn.galvalix.ziwei.clifford.data.HuiXiangJi;

import com.nostra13.universalimageloader.core.ImageLoader;

public class JiItemView extends RelativeLayout {

    private ImageView iv_Head;
    private ImageView iv_Sex;
    private ImageView iv_VIP;
    private TextView tv_Name;
    private TextView tv_Xing;
    private TextView tv_Content;
    private TextView tv_Time;
    private TextView tv_Replay;

    private ImageView iv_power;

    private TextView tv_ZanCount;
    private ImageView iv_ZanIcon;

    private HuiXiangJi _HuiXiangJi;

    /**
     * One listener serves four views and tells them apart by getId.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps with no listener set are dropped.
            if (_JiItemViewListener == null) {
                return;
            }
            int id = v.getId();
            switch (id) {
                case R.id.ji_head:
                    // 点击头像
                    _JiItemViewListener.toAllByPerson(_HuiXiangJi);
                    break;
                case R.id.ji_zan_image:
                    // 赞一个
                    _JiItemViewListener.toZan(_HuiXiangJi);
                    break;
                case R.id.ji_content:
                // Tapping the content or the reply text both open the detail.
                case R.id.ji_replay:
                    // 查看详情
                    _JiItemViewListener.toDetail(_HuiXiangJi);
                    break;
            }
        }
    };

    public JiItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        iv_Head = (ImageView) findViewById(R.id.ji_head);
        // Listeners are attached once here and read _HuiXiangJi only when they fire, so rebinding
        // needs no new listeners.
        iv_Head.setOnClickListener(onClickListener);

        tv_Name = (TextView) findViewById(R.id.ji_name);
        iv_Sex = (ImageView) findViewById(R.id.ji_sex);
        iv_VIP = (ImageView) findViewById(R.id.ji_vip);
        tv_Xing = (TextView) findViewById(R.id.ji_star);

        tv_Content = (TextView) findViewById(R.id.ji_content);
        tv_Time = (TextView) findViewById(R.id.ji_time);
        tv_Replay = (TextView) findViewById(R.id.ji_replay);
        iv_power = (ImageView) findViewById(R.id.ji_power);

        tv_Replay.setOnClickListener(onClickListener);

        tv_ZanCount = (TextView) findViewById(R.id.ji_zan_count);
        iv_ZanIcon = (ImageView) findViewById(R.id.ji_zan_image);

        iv_ZanIcon.setOnClickListener(onClickListener);

        tv_Content.setOnClickListener(onClickListener);


    }

    public void setHuiXiangJi(HuiXiangJi h) {
        // Stored before setInfo because setInfo and the click handler both read this field.
        _HuiXiangJi = h;
        setInfo();
    }

    private void setInfo() {
        HuiXiangJi h = _HuiXiangJi;
        // The avatar loads asynchronously. The other fields are set in order from the same post.
        ImageLoader.getInstance().displayImage(h.getAvatar(), iv_Head,
                MainApplication.getInstance().optionsRoundPic);

        iv_Sex.setImageResource(h.getSexIcon());
        iv_VIP.setImageResource(h.getVipIcon());
        tv_Name.setText(h.getName());
        tv_Name.setTextColor(h.getNameColor());
        tv_Xing.setText(h.getMingGongZhuXing());
        tv_Content.setText(h.getContent());
        tv_Time.setText(h.getPublishDate());
        tv_Replay.setText(h.getJiReportText());
        iv_power.setImageResource(h.getPowerIcon());
        tv_ZanCount.setText(h.getZanCount());
        tv_ZanCount.setTextColor(h.getZanColor());
        iv_ZanIcon.setImageResource(h.getZanPic());
    }

    /**
     * Blanks text and icons but leaves the avatar image and the stored _HuiXiangJi, so taps still
     * report the previous post.
     */
    public void clean() {
        iv_Sex.setImageResource(R.drawable.com_blank);
        iv_VIP.setImageResource(R.drawable.com_blank);
        tv_Name.setText("");
        tv_Xing.setText("");
        tv_Content.setText("");
        tv_Time.setText("");
        tv_Replay.setBackgroundResource(R.drawable.com_blank);
        tv_Replay.setText("");
        iv_power.setImageResource(R.drawable.com_blank);
        tv_ZanCount.setText("");
        iv_ZanIcon.setImageResource(R.drawable.com_blank);
    }

    public interface JiItemViewListener {
        public void toAllByPerson(HuiXiangJi h);

        public void toZan(HuiXiangJi h);

        public void toDetail(HuiXiangJi h);
    }

    /**
     * Read on every tap, so it can be set or replaced at any time after inflation.
     */
    public JiItemViewListener _JiItemViewListener;
}
