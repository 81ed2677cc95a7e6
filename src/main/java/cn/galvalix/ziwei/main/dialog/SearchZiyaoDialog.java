/*
 * Shows the current user's name and avatar above a question and answer split out of a single text.
 * setData cuts the text into those two parts, fills the views, and shows the dialog. It calls init
 * first if the views are not bound yet. The confirm button, or any touch outside the window
 * bounds, dismisses the dialog.
 */
package cn.galvalix.ziwei.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.userinfo.UserInfo;

public class SearchZiyaoDialog extends Dialog {

    private Activity mActivity;
    TextView tv_user_name;
    ImageView iv_user_head;
    TextView tv_ziyao_question;
    TextView tv_ziyao_answer;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The tv_commit check makes no difference: the only view given this listener is
            // tv_commit, and dismiss runs in either case.
            if (id == R.id.tv_commit){
                dismiss();
            }
            dismiss();

        }
    };

    private View mView;

    public SearchZiyaoDialog(Context context) {
        super(context, R.style.transparent_dialog);
        // The cast requires the context to be an Activity. Any other Context throws a
        // ClassCastException when the dialog is built.
        mActivity = (Activity) context;
    }

    public void init(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_searh_ziyao, null);
        getWindow().setContentView(view);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_ziyao_answer = (TextView) view.findViewById(R.id.tv_ziyao_answer);
        tv_ziyao_question = (TextView) view.findViewById(R.id.tv_ziyao_question);
        iv_user_head = (ImageView) view.findViewById(R.id.iv_user_head);

        view.findViewById(R.id.tv_commit).setOnClickListener(onClickListener);
        mView = view;


        setCanceledOnTouchOutside(true);
    }


    // 文本去掉前两个字符后，以第一个空行分隔问题与回答
    public void setData(String answer){
        if(answer != null){
            // A null tv_user_name means init has not run yet. The views are bound here, so setData
            // also works on a dialog built with new instead of _Create.
            if(tv_user_name == null){
                init();
            }

            tv_user_name.setText(UserInfo.getInstance().getmName());
            AppData.displayDownloadImageRound(AppData.getUserAvatar(),iv_user_head);
            // The text must be at least two characters long, or substring(2) throws.
            String forecastShowText = answer.substring(2,answer.length());
            // The text must contain a blank line. Without one, indexOf returns -1 and substring(0,
            // -1) throws.
            int quetionLenght = forecastShowText.indexOf("\n\n");
            String quetion = forecastShowText.substring(0,quetionLenght).trim();
            // Only one newline is skipped, and trim removes the second. For example,
            // "xxWhat?\n\nYes" becomes "What?\n\nYes". The index is 5, so the question is "What?"
            // and substring(6) gives "\nYes", which trims to "Yes".
            String answer_text = forecastShowText.substring(quetionLenght+1,forecastShowText.length()).trim();

            tv_ziyao_question.setText(quetion);
            tv_ziyao_answer.setText(answer_text);

            show();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            //点击空白地方关闭浮层
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop)
                || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Calling setData after this shows the dialog a second time, but because init already ran, the
     * views are not inflated again.
     */
    public static SearchZiyaoDialog _Create(Context activity) {
        SearchZiyaoDialog dialog = new SearchZiyaoDialog(activity);

        dialog.init();
        dialog.show();

        return dialog;
    }

}
