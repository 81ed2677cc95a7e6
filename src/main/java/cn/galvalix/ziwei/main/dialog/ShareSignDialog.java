/*
 * Shows a share card built from a SignShareInfoDObject: date, text, banner and QR image. The user
 * can pass the card's content view to HomeTools.shareView for one of four platforms. Callers use
 * _Create, or the constructor plus init, then may call setShareCode and finally setData, which
 * fills the views and shows the dialog. Touches beyond the window plus the system touch slop
 * dismiss it. A promotion row opens PromotionActivity except on the Google Play build.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.main.login.SignShareInfoDObject;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.promotion.PromotionActivity;

import com.bumptech.glide.Glide;
import com.umeng.socialize.bean.SHARE_MEDIA;

import lengyue.apkdv.golddemo.flake.FlakeView;

public class ShareSignDialog extends Dialog {

    Handler handler = new Handler();
    private TextView tv_date;
    private TextView tv_week;
    private TextView tv_today;
    private TextView tv_main_text;
    private TextView tv_jiyu;
    private ImageView sign_banner;
    private ImageView iv_code;
    private LinearLayout ll_share_content;
    private LinearLayout ll_share;
    private TextView tv_promotion_title;
    private Activity mActivity;
    private LinearLayout ll_bottom_promotion;

    /**
     * Shared by the four platform icons. Each passes ll_share_content and the current tv_jiyu text
     * with its own SHARE_MEDIA value. Every click, matched or not, ends by dismissing the dialog.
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
    /**
     * Empty by default, which makes setData fall back to the bundled QR drawable.
     */
    private String shareCode = "";

    /**
     * 构造函数
     * @param context
     */
    public ShareSignDialog(Context context) {
        // The cast means any Context that is not an Activity throws ClassCastException; the
        // activity is later used for resources, Glide and starting PromotionActivity.
        super(context, R.style.transparent_dialog);
        mActivity = (Activity) context;

    }

    public void init(){
        // Inflated with no parent and set straight on the window, so init must run before any
        // field is used; calling it again replaces the content and rebinds every field.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share_sign,null);
        this.getWindow().setContentView(rootView);

        tv_promotion_title = rootView.findViewById(R.id.tv_promotion_title);
        tv_date = rootView.findViewById(R.id.tv_date);
        tv_today = rootView.findViewById(R.id.tv_today);
        tv_week = rootView.findViewById(R.id.tv_week);
        tv_main_text = rootView.findViewById(R.id.tv_main_text);
        tv_jiyu = rootView.findViewById(R.id.tv_jiyu);
        sign_banner = rootView.findViewById(R.id.sign_banner);
        iv_code = rootView.findViewById(R.id.iv_code);
        ll_share_content = rootView.findViewById(R.id.ll_share_content);
        ll_share = rootView.findViewById(R.id.ll_share);
        ll_bottom_promotion = rootView.findViewById(R.id.ll_bottom_promotion);
        onClickLl = rootView.findViewById(R.id.onClickLl);

        rootView.findViewById(R.id.iv_wechat).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_pengyouquan).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_sina).setOnClickListener(onClickListener);
        rootView.findViewById(R.id.iv_qq_zone).setOnClickListener(onClickListener);
        // Looked up through the dialog rather than rootView, which resolves only because the
        // window content was set just above.
        findViewById(R.id.tv_go_promotion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PromotionActivity.class));
            }
        });
        // 谷歌版 bottom隐藏
        if (AppData.isGooglePlay()) {
            ll_bottom_promotion.setVisibility(View.GONE);
        } else {
            ll_bottom_promotion.setVisibility(View.VISIBLE);
        }

        // 标题颜色
        String title = mActivity.getResources().getString(R.string.promotion_share_title);
        String content = mActivity.getResources().getString(R.string.promotion_share_content);
        SpannableString ss = new SpannableString(title + ":" + content);
        // Colors characters 0 to 5 of the joined text, so title, colon and content together need
        // at least six characters or setSpan throws IndexOutOfBoundsException. With a
        // four-character title the colon and the first content character are colored too.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#f65c67")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_promotion_title.setText(ss);
        tv_promotion_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, PromotionActivity.class));
            }
        });

        mView=rootView;
        setCanceledOnTouchOutside(true);
    }

    public void setData(SignShareInfoDObject signShareInfoDObject){
        if(signShareInfoDObject!=null){
            // tv_date doubles as the marker that init has run, so a dialog made by the constructor
            // alone is initialised here on first use.
            if(tv_date==null){
                init();
            }

            tv_date.setText(signShareInfoDObject.getYeartime());
            tv_today.setText(signShareInfoDObject.getDayTime());
            tv_week.setText(signShareInfoDObject.getWeek());
            tv_main_text.setText(signShareInfoDObject.getMainText());
            tv_jiyu.setText(signShareInfoDObject.getJiYu());

            //加载二维码
            if (shareCode!=null && shareCode.length()>0){
                //加载已经生成好的二维码
                Glide.with(mActivity).load(shareCode).into(iv_code);
            }else {
                // Chosen when shareCode is null or empty; otherwise Glide loads shareCode as an
                // image address into iv_code.
                iv_code.setImageResource(R.drawable.icon_share_code);
            }

            String imgUrl = signShareInfoDObject.getImgUrl();
            AppData.displayDownloadImageNoOptions(imgUrl,sign_banner);

            // Only the exact string "Y" shows the share row; null, "y" or anything else hides it.
            if(signShareInfoDObject.getIsShared()!=null&&signShareInfoDObject.getIsShared().equals("Y")){
                ll_share.setVisibility(View.VISIBLE);
            }else{
                ll_share.setVisibility(View.GONE);
            }

            show();
        }else{
            // A null object still shows the dialog with whatever the views held; if init never
            // ran, nothing was inflated.
            show();
        }
    }


    /**
     * Returns true for every touch and skips the base handling, so outside dismissal rests only on
     * isOutOfBounds.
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
        // Coordinates are window-relative. For example, with a slop of 16 and a width of 600, x =
        // -10 stays inside, while x = -17 or x = 617 dismisses.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    private void showLoginTianBi(){
        final ViewGroup mViewGroup = (ViewGroup) getWindow().getDecorView();
        FlakeView mFlakeView = new FlakeView(mActivity);
        mViewGroup.addView(mFlakeView);
        mFlakeView.addFlakes(8);
        mFlakeView.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewGroup.removeView(mFlakeView);
            }
        },4*1000);
    }



    /**
     * Builds, initialises and shows in that order, so the returned dialog is already visible; a
     * later setData fills it and calls show again.
     */
    public  static ShareSignDialog _Create(Context context){
        ShareSignDialog dialog = new ShareSignDialog(context);
        dialog.init();
        dialog.show();
        return dialog;
    }

    /**
     * Read only when setData runs, so it must come first to affect the QR image.
     */
    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
