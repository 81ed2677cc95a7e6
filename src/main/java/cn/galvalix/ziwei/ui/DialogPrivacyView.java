/*
 * Shows a privacy consent dialog that the user cannot dismiss by touching outside or by pressing
 * back, and reports the outcome through OnYListening. setDialogTypenew inflates the layout, wires
 * the two agreement links and the accept and decline buttons, then starts updatePrivacy.
 * updatePrivacy may later replace the body text with server content on the main thread. Accepting
 * saves a preference flag, notifies the listener and dismisses the dialog. Pressing back dismisses
 * it and reports an exit only when a listener is set.
 */
package cn.galvalix.ziwei.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.YinSiBean;
import cn.galvalix.ziwei.login.activity.SingleWebViewActivity;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses the transparent_dialog style. Instances are normally built through createDialogNew, which
 * fills the content view at construction time.
 */
public class DialogPrivacyView extends Dialog {

    /**
     * Shared between setDialogTypenew, which assigns it, and the async callback in updatePrivacy,
     * which overwrites its text.
     */
    private TextView yinsiTv;
    public DialogPrivacyView(Context context) {
        super(context, R.style.transparent_dialog);
    }
    public interface OnYListening {

        void onClick();

        void onClickExit();
    }

    /**
     * Content is built before the cancel flags are set. With both flags false, only the accept
     * button or the back-button path in onBackPressed closes the dialog.
     */
    public static DialogPrivacyView createDialogNew(Activity context) {
        DialogPrivacyView dialogView = new DialogPrivacyView(context);
        dialogView.setDialogTypenew(context);
        dialogView.setCanceledOnTouchOutside(false);
        dialogView.setCancelable(false);
        return dialogView;
    }

    /**
     * Optional listener. When it is null, back presses are ignored and accepting only saves the
     * flag and dismisses.
     */
    public OnYListening onYListening;

    /**
     * super is never called, so back never cancels the dialog by itself. With a listener set, the
     * dialog is dismissed first and then onClickExit runs.
     */
    @Override
    public void onBackPressed() {
        if(onYListening!=null){
            dismiss();
            onYListening.onClickExit();
        }
    }

    /**
     * Posts the app id, time-zone offset, language, client tag and version, and replaces the body
     * text only when the server says an update is needed.
     */
    public void updatePrivacy() {
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofit("https://host.example/")
                .create(IService.class);
        Map<String, String> params = new HashMap<>();
        params.put("app", AppData.appZiweidashi);
        params.put("timeZoneOffSet", Tools.getTimeArea());
        params.put("language", AppData.getPPS_Text());
        params.put("client", "A");
        params.put("version", AppData.getVersion());
        // The request runs on the IO scheduler and results arrive on the main thread, which lets
        // onNext touch yinsiTv.
        iService.updatePrivacy(params).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<YinSiBean>>(getContext()) {
                    @Override
                    public void onNext(XResponse<YinSiBean> homeXResponse) {
                        super.onNext(homeXResponse);
                        // A code of 0 with null data, or with needUpdate other than "Y", leaves
                        // the current text unchanged. A nonzero code shows the server message
                        // instead.
                        if(homeXResponse.getCode()==0){
                            YinSiBean data = homeXResponse.getData();
                            if(data!=null){
                                if("Y".equals(data.needUpdate)){
                                    yinsiTv.setText(data.content);

                                }
                            }
                        }else {
                            ToastUtils.showMsg(DialogPrivacyView.this.getContext(),homeXResponse.getMsg());
                        }
                    }

                });
    }

    /**
     * Views are looked up on the dialog after the window content is set; looking them up earlier
     * would return null. Returns this for chaining.
     */
    public DialogPrivacyView setDialogTypenew(Activity context) {
        View contentView;
        contentView = LayoutInflater.from(context).inflate(R.layout.privacy_layout, null);
        getWindow().setContentView(contentView);

        TextView chakan = (TextView)findViewById(R.id.chakan);
        TextView cancal = (TextView) findViewById(R.id.cancal);
        yinsiTv = (TextView) findViewById(R.id.yinsiTv);
        // Google Play builds start with a local string. A later server response with needUpdate
        // "Y" can still overwrite it.
        if(AppData.isGooglePlay()){
            yinsiTv.setText(context.getResources().getString(R.string.tishi2));
        }
        TextView nocancal = (TextView) findViewById(R.id.nocancal);
        // Called only after yinsiTv is assigned, so the response callback always has a view to
        // write into.
        updatePrivacy();
        // The span offsets below are tied to this literal. In it, indices 8–14 cover 《服务协议》 and
        // 15–21 cover 《隐私政策》. Any change to the text means recounting them.
        SpannableString spannableString = new SpannableString("你可以查看完整版《服务协议》和《隐私政策》");
// 设置Hyperlink部分的字符串颜色为蓝色
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SingleWebViewActivity.toWebView(context,"https://host.example/agreement/agreement.html","紫微大师服务协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.bule_o)); // 设置颜色为蓝色
                ds.setUnderlineText(false); // 去除下划线
            }
        }, 8, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                SingleWebViewActivity.toWebView(context,"https://host.example/agreement/privacyPolicy.html","紫微大师隐私条款");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.bule_o)); // 设置颜色为蓝色
                ds.setUnderlineText(false); // 去除下划线
            }
        }, 15, 21, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        // These colour spans end one character earlier than the clickable spans, at 13 and 20. The
        // clickable spans already paint their full range blue in updateDrawState.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.bule_o)), 8, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字符串及颜色
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(),R.color.bule_o)), 15, 20, Spannable.SPAN_EXCLUSIVE_INCLUSIVE); // 设置字符串及颜色
        // 设置TextView的文本为SpannableString
        chakan.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would render but ignore taps.
        chakan.setMovementMethod(LinkMovementMethod.getInstance()); // 设置TextView可响应ClickableSpan点击事件
        cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "yinsi" = 2 with commit, which writes synchronously, so the flag is
                // persisted before the listener reacts.
                SharedPreferences.Editor editor = AppData.getSharedPreferences().edit();
                editor.putInt("yinsi", 2);
                editor.commit();
                if(onYListening!=null){
                    onYListening.onClick();
                }
                dismiss();
            }
        });

        // Declining only shows a toast and leaves the dialog open. The user must accept, or press
        // back when a listener is set.
        nocancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showMsg(getContext(),"提示: 同意相关协议才能继续使用");
            }
        });
        return this;
    }

    /**
     * Wraps prefix in a grey font tag and highlight in a blue one. For example, ("a", "b") gives a
     * grey "a" followed by a blue "b" as an HTML string.
     */
    private String initToColor(String prefix, String highlight) {
        return "<font color=\"" + "#666666" + "\">" + prefix + "</font>"
                + "<font color=\"" + "#4d98ff" + "\">" + highlight + "</font>";
    }

    public OnYListening getOnYListening() {
        return onYListening;
    }

    public void setOnYListening(OnYListening onYListening) {
        this.onYListening = onYListening;
    }


}
