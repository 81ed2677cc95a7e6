/*
 * Provides a transparent dialog with two uses: a title-and-content card, and confirm dialogs built
 * from one of three layouts chosen by DialogType. Each static factory calls setDialogType first,
 * because that call sets the window content and caches the content TextView. It then calls
 * setContent and finally adjusts button texts, colours or the title found in the inflated layout.
 * The button handlers call the registered SureListener or CancelListener, if any, and then
 * dismiss. Touches landing beyond the window bounds plus the touch slop also dismiss the dialog.
 */
package cn.galvalix.ziwei.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class DialogView extends Dialog {

    /**
     * Assigned only by setDialogType, from the R.id.title view of the inflated layout. setContent
     * and createSignRuleDialog depend on it.
     */
    private TextView mContent;
    private SureListener mSureListener = null;

    public DialogView(Context context) {
        super(context, R.style.transparent_dialog);
    }

    /**
     * When a touch that reaches the dialog lies outside the decor view by more than the slop, the
     * dialog is dismissed without consulting the cancel-on-touch-outside flag. The event is still
     * passed to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isOutOfBounds(getContext(), event)) {
            DialogView.this.dismiss();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Compares window-relative coordinates against the decor view size widened by the scaled slop.
     * With slop 24 and width 600, x = -30 or x = 625 counts as outside, while x = 610 does not.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Uses the card layout, whose title and body are filled here. It does not go through
     * setDialogType, so mContent stays unset and the button listeners are not wired.
     */
    public static DialogView createDialogNew(Context context, String title,String content) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogTypenew(context,title,content);
        dialogView.setCanceledOnTouchOutside(true);
        return dialogView;
    }

    /**
     * Looks views up on the inflated view rather than on the dialog. Returns this so callers can
     * chain.
     */
    public DialogView setDialogTypenew(Context context,String title,String content) {
        View contentView;
        contentView = LayoutInflater.from(context).inflate(R.layout.aicard_show_layout, null);
        getWindow().setContentView(contentView);
        TextView nameai = (TextView)contentView.findViewById(R.id.nameAI);
        TextView contentai = (TextView)contentView.findViewById(R.id.contentAI);
        nameai.setText(title);
        contentai.setText(content);
        return this;
    }

    /**
     * Each case replaces the whole window content, so calling this again discards the previous
     * layout and its listeners. For every type, R.id.title is cached as mContent afterwards.
     */
    public DialogView setDialogType(DialogType type) {
        View contentView = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        switch (type) {
            case DialogType_Sure:
                contentView = inflater.inflate(R.layout.dialog_sure, null);
                getWindow().setContentView(contentView);
                contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSureListener != null) mSureListener.sureClick();
                        DialogView.this.dismiss();
                    }
                });
                break;
            // Both two-button types wire the same handlers; they differ only in the layout
            // inflated. In each handler the listener runs before dismiss.
            case DialogType_SureAndCancel:
                contentView = inflater.inflate(R.layout.dialog_sure_cancel, null);
                getWindow().setContentView(contentView);
                contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSureListener != null) mSureListener.sureClick();
                        DialogView.this.dismiss();
                    }
                });
                contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancelListener != null) mCancelListener.CancelClick();
                        DialogView.this.dismiss();
                    }
                });
                break;
            case Dialog_Wheel:
                contentView = inflater.inflate(R.layout.dialog_sure_cancel_wheel, null);
                getWindow().setContentView(contentView);
                contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSureListener != null) mSureListener.sureClick();
                        DialogView.this.dismiss();
                    }
                });
                contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mCancelListener != null) mCancelListener.CancelClick();
                        DialogView.this.dismiss();
                    }
                });
                break;
        }

        mContent = (TextView) contentView.findViewById(R.id.title);

        return this;
    }

    /**
     * Must follow setDialogType, since mContent is only assigned there.
     */
    public DialogView setContent(String content) {
        if (mContent != null) mContent.setText(content);
        else mContent.setVisibility(View.GONE);
        return this;
    }

    /**
     * Declared here but read only by the cancel handlers that setDialogType installs.
     */
    private CancelListener mCancelListener = null;

    public interface SureListener {
        void sureClick();
    }

    public void setSureListener(SureListener listener) {
        mSureListener = listener;
    }

    public interface CancelListener {
        void CancelClick();
    }

    public void setCancelListener(CancelListener listener) {
        mCancelListener = listener;
    }

    /**
     * Single-button confirm dialog that ignores the cancel-on-touch-outside flag. onTouchEvent can
     * still dismiss it on a touch beyond the bounds.
     */
    public static DialogView createSureDialog(Context context, String content) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_Sure);
        dialogView.setContent(content);
        dialogView.setCanceledOnTouchOutside(false);
        return dialogView;
    }
    /**
     * Reuses the single-button layout, left-aligns the body at 14 sp, and fills the temp_title
     * view, so that layout must contain it.
     */
    public static DialogView createSignRuleDialog(Context context, String title, String content) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_Sure);
        dialogView.setContent(content);
        dialogView.mContent.setGravity(Gravity.LEFT);
        dialogView.mContent.setTextSize(14);
        dialogView.setCanceledOnTouchOutside(false);
        TextView temp_title = (TextView) dialogView.findViewById(R.id.temp_title);
        temp_title.setText(title);
        return dialogView;
    }

    public static DialogView createSureAndCancelDialog(Context context, String content) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(content);
        dialogView.setCanceledOnTouchOutside(false);
        return dialogView;
    }

    /**
     * Resolves the string resource and delegates to the String overload, so both overloads behave
     * the same.
     */
    public static DialogView createSureAndCancelDialog(Context context, @StringRes int content) {
        return createSureAndCancelDialog(context, context.getResources().getString(content));
    }

    /**
     * Button labels are set after setDialogType, which overrides the layout's default sure and
     * cancel texts.
     */
    public static DialogView createSureAndCancelDialog(Context context, @StringRes int content, @StringRes int cancel, @StringRes int sure) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(context.getResources().getString(content));
        dialogView.setCanceledOnTouchOutside(false);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        textCancel.setText(cancel);
        return dialogView;
    }

    public static DialogView createSureAndCancelDialog(Context context, String content, String cancel, String sure) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(content);
        dialogView.setCanceledOnTouchOutside(false);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        textCancel.setText(cancel);
        return dialogView;
    }

    /**
     * A colour argument of 0 keeps the layout's colour, so fully transparent cannot be chosen
     * through this overload.
     */
    public static DialogView createSureAndCancelDialog(Context context, String content, String cancel, String sure,@ColorInt int color,@ColorInt int colorblue) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(content);
        dialogView.setCanceledOnTouchOutside(false);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        if(colorblue!=0)
        textSure.setTextColor(colorblue);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        if(color!=0)
        textCancel.setTextColor(color);
        textCancel.setText(cancel);
        return dialogView;
    }

    /**
     * Same setup as the resource-id two-button factory, but on the wheel layout.
     */
    public static DialogView createSureAndCancelWheelDialog(Context context,  @StringRes int content, @StringRes int cancel, @StringRes int sure) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.Dialog_Wheel);
        dialogView.setContent(context.getResources().getString(content));
        dialogView.setCanceledOnTouchOutside(false);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        textCancel.setText(cancel);
        return dialogView;
    }

    /**
     * Fills temp_title in the two-button layout, so that view must exist there.
     */
    public static DialogView createSureAndCancelDialog(Context context,String title, @StringRes int content, @StringRes int cancel, @StringRes int sure) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(context.getResources().getString(content));
        dialogView.setCanceledOnTouchOutside(false);
        TextView temp_title = (TextView) dialogView.findViewById(R.id.temp_title);
        temp_title.setText(title);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        textCancel.setText(cancel);
        return dialogView;
    }

    public static DialogView createSureAndCancelDialog(Context context,String title, String content, String cancel, String sure) {
        DialogView dialogView = new DialogView(context);
        dialogView.setDialogType(DialogType.DialogType_SureAndCancel);
        dialogView.setContent(content);
        dialogView.setCanceledOnTouchOutside(false);
        TextView temp_title = (TextView) dialogView.findViewById(R.id.temp_title);
        temp_title.setText(title);
        TextView textSure = (TextView) dialogView.findViewById(R.id.sure);
        textSure.setText(sure);
        TextView textCancel = (TextView) dialogView.findViewById(R.id.cancel);
        textCancel.setText(cancel);
        return dialogView;
    }


    /**
     * Selects which layout setDialogType inflates and which buttons get handlers.
     */
    public enum DialogType {
        DialogType_Sure,
        DialogType_SureAndCancel,
        Dialog_Wheel,
    }
}
