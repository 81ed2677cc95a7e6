/*
 * Shows the newer variant of the sign share card from a SignShareInfoDObject. It adds views named
 * nongli, yiji and yijiTv and a close icon, and has no promotion row. It is used like
 * ShareSignDialog: _Create or constructor plus init, optionally setShareCode, then setData, which
 * runs init if tv_date is null, fills the views and shows. The four platform icons hand
 * ll_share_content and the tv_jiyu text to HomeTools.shareView, then dismiss.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.login.SignShareInfoDObject;
import cn.galvalix.ziwei.main.ui.HomeTools;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareSignDialogNew extends Dialog {

    Handler handler = new Handler();
    private TextView tv_date;
    private TextView tv_week;
    private TextView tv_today;
    private TextView tv_main_text;
    private TextView tv_jiyu;
    private ImageView sign_banner;
    private ImageView iv_code;
    private TextView nongli;
    private TextView yiji;
    private TextView yijiTv;
    private LinearLayout ll_share_content;
    private LinearLayout ll_share;
    private LinearLayout ll_bottom_promotion;
    private ImageView icon_close;

    private Activity mActivity;

    /**
     * Each icon id maps to one SHARE_MEDIA value, and any click, matched or not, dismisses
     * afterwards.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_wechat:
                    HomeTools.shareView(mActivity, SHARE_MEDIA.WEIXIN,ll_share_content,tv_jiyu.getText().toString());
                    break;
                case R.id.iv_pengyouquan:
                    HomeTools.shareView(mActivity, SHARE_MEDIA.WEIXIN_CIRCLE,ll_share_content,tv_jiyu.getText().toString());
                    break;
                case R.id.iv_sina:
                    HomeTools.shareView(mActivity, SHARE_MEDIA.SINA,ll_share_content,tv_jiyu.getText().toString());
                    break;
                case R.id.iv_qq_zone:
                    HomeTools.shareView(mActivity, SHARE_MEDIA.QZONE,ll_share_content,tv_jiyu.getText().toString());
                    break;
            }
            dismiss();
        }
    };
    private LinearLayout onClickLl;
    private View mView;
    private String shareCode = "";

    /**
     * 构造函数
     * @param context
     */
    public ShareSignDialogNew(Context context) {
        super(context, R.style.transparent_dialog);
        // Any Context that is not an Activity throws ClassCastException here.
        mActivity = (Activity) context;

    }

    public void init(){
        // Every id looked up below must exist in this layout, or the setText and listener calls
        // later hit a null view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_sign_new,null);
        this.getWindow().setContentView(rootView);

        tv_date = rootView.findViewById(R.id.tv_date);
        tv_today = rootView.findViewById(R.id.tv_today);
        tv_week = rootView.findViewById(R.id.tv_week);
        tv_main_text = rootView.findViewById(R.id.tv_main_text);
        tv_jiyu = rootView.findViewById(R.id.tv_jiyu);
        sign_banner = rootView.findViewById(R.id.sign_banner);
        iv_code = rootView.findViewById(R.id.iv_code);
        ll_share_content = rootView.findViewById(R.id.ll_share_content);
        ll_share = rootView.findViewById(R.id.ll_share);
        onClickLl = rootView.findViewById(R.id.onClickLl);
        icon_close = rootView.findViewById(R.id.icon_close);
        nongli = rootView.findViewById(R.id.nongli);
        yiji = rootView.findViewById(R.id.yiji);
        yijiTv = rootView.findViewById(R.id.yijiTv);

        // Closes without sharing; the share icons and outside touches are the other exits handled
        // in this class.
        icon_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rootView.findViewById(R.id.iv_wechat).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_pengyouquan).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_sina).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_qq_zone).setOnClickListener(onClickListener);

        mView=rootView;
        setCanceledOnTouchOutside(true);
    }

    public void setData(SignShareInfoDObject signShareInfoDObject){
        if(signShareInfoDObject!=null){
            // tv_date marks whether init has run.
            if(tv_date==null){
                init();
            }

            // TextUtils.isEmpty treats null and "" alike, so getYeartimePre is shown whenever
            // getYeartimePrf is null or empty.
            if (!TextUtils.isEmpty(signShareInfoDObject.getYeartimePrf())) {
                tv_date.setText(signShareInfoDObject.getYeartimePrf());
            } else {
                tv_date.setText(signShareInfoDObject.getYeartimePre());
            }

            // No fallback here: getYeartimeSuf, getMainTextPre and getMainTextSuf are shown as
            // returned.
            nongli.setText(signShareInfoDObject.getYeartimeSuf());

            yiji.setText(signShareInfoDObject.getMainTextPre());
            yijiTv.setText(signShareInfoDObject.getMainTextSuf());
            tv_today.setText(signShareInfoDObject.getDayTime());
            tv_week.setText(signShareInfoDObject.getWeek());
            tv_main_text.setText(signShareInfoDObject.getMainText());
            tv_jiyu.setText(signShareInfoDObject.getJiYu());

            //加载二维码
            if (shareCode!=null && shareCode.length()>0){
                //加载已经生成好的二维码
                Glide.with(mActivity).load(shareCode).into(iv_code);
            }else {
                // Used when shareCode is null or empty; otherwise Glide loads shareCode into
                // iv_code.
                iv_code.setImageResource(R.drawable.icon_share_code_new);
            }

            String imgUrl = signShareInfoDObject.getImgUrl();
            AppData.displayDownloadImageNoOptions(imgUrl, sign_banner);

            // Only the exact string "Y" shows the share row.
            if(signShareInfoDObject.getIsShared()!=null&&signShareInfoDObject.getIsShared().equals("Y")){
                ll_share.setVisibility(View.VISIBLE);
            }else{
                ll_share.setVisibility(View.GONE);
            }

            show();
        }else{
            // A null object shows the dialog unchanged, uninflated if init never ran.
            show();
        }
    }


    /**
     * Consumes every touch without the base handling, so only isOutOfBounds decides dismissal.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            dismiss();
        }
        return true;
    }

    /**
     * 判断是否点击取消
     * @param context
     * @param event
     * @return
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {

        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // For example, with a slop of 16 and a height of 800, y = 810 stays inside while y = 817
        // dismisses.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * The dialog comes back already showing; setData shows it again after filling it.
     */
    public  static ShareSignDialogNew _Create(Context context){
        ShareSignDialogNew dialog = new ShareSignDialogNew(context);
        dialog.init();
        dialog.show();
        return dialog;
    }

    /**
     * Must precede setData to affect the QR image.
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
