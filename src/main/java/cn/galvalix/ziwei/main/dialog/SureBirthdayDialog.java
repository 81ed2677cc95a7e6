/*
 * Confirms a birthday by showing a solar and a lunar date line, each with its first six characters
 * colored and the rest bold. Callers run init, then setText, then show. sure_time_sure is public
 * so the caller can attach the confirming action, while cancel only dismisses. Outside touches
 * neither cancel nor dismiss the dialog.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class SureBirthdayDialog extends Dialog {

    Handler handler = new Handler();
    public TextView sure_time_sure;

    private View mView;
    private Activity mActivity;

    /**
     * Only the cancel control is registered; any click on it just dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.sure_time_cancel:
                    break;
            }
            dismiss();
        }
    };

    public SureBirthdayDialog(Context context) {
        super(context, R.style.transparent_dialog);
        // The context must be an Activity, since its resources supply the span color.
        mActivity = (Activity) context;
    }

    public void init(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_birthday,null);
        this.getWindow().setContentView(rootView);

        sure_time_sure = rootView.findViewById(R.id.sure_time_sure);
        rootView.findViewById(R.id.sure_time_cancel).setOnClickListener(onClickListener);

        mView=rootView;

        setCanceledOnTouchOutside(false);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        isOutOfBounds(getContext(), event);
        return super.onTouchEvent(event);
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
        return (x < (0 - slop)) || (y < (0 - slop))
                || (x > (decorView.getWidth() + slop))
                || (y > decorView.getHeight() + slop);
    }

    public void setText(String solarText,String lunarText){
        // mView is set only by init, so calling setText before init throws NullPointerException.
        TextView tv_content_yangli=mView.findViewById(R.id.tv_content_yangli);
        TextView tv_content_yinli=mView.findViewById(R.id.tv_content_yinli);

        SpannableStringBuilder style1=new SpannableStringBuilder();
        style1.append(solarText);
        // Both texts need at least six characters. A 14-character text gets characters 0 to 5 in
        // R.color.textcolor and 6 to 13 bold, while a 5-character one makes setSpan throw
        // IndexOutOfBoundsException.
        style1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.textcolor)) , 0,6 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),6,solarText.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_yangli.setText(style1);

        SpannableStringBuilder style2=new SpannableStringBuilder();
        style2.append(lunarText);
        // The lunar line is split the same way.
        style2.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.textcolor)) , 0,6 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),6,lunarText.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content_yinli.setText(style2);
    }

}
