/*
 * Shows a dialog in the transparent_dialog style whose dismiss and dialog views both close it and
 * then tell an optional listener which one was tapped. Callers either use _Create, which runs
 * init, sets the subtitle and shows the dialog, or call init themselves before initSubtitle,
 * because the subtitle lookup goes through the view that init stores.
 */
package cn.galvalix.ziwei.report.paydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class ReportPayDialog extends Dialog {

    /**
     * Set only by init, so it stays null before init runs, and initSubtitle called earlier throws
     * NullPointerException.
     */
    private View mView;
    public ReportPayDialogClickListener _ClickListener;

    public ReportPayDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }
    public void init() {
        Context context = this.getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.report_pay_dialog,null);
        getWindow().setContentView(contentView);
        contentView.findViewById(R.id.dismiss).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.dialog).setOnClickListener(onClickListener);
        mView = contentView;

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }

    public void initSubtitle(String subtitle) {
        TextView textView = (TextView)mView.findViewById(R.id.report_detail);
        textView.setText(subtitle);
    }
    /**
     * Resolves the resource ID through the dialog's context, then uses the same path as the String
     * overload.
     */
    public void initSubtitle(int stringID) {
        String subtitle = this.getContext().getResources().getString(stringID);
        initSubtitle(subtitle);
    }

    public static ReportPayDialog _Create(Context context, String subtitle) {
        ReportPayDialog dialog = new ReportPayDialog(context);
        dialog.init();
        dialog.initSubtitle(subtitle);
        dialog.show();
        return dialog;
    }

    /**
     * The dialog is dismissed before the listener check, so a tap closes it even when
     * _ClickListener is null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (_ClickListener == null) {
                return;
            }

            int id = v.getId();
            switch (id){
                case R.id.dialog:
                    _ClickListener.clickImageBtn();
                    break;
                case R.id.dismiss:
                    _ClickListener.clickDismissBtn();
                    break;
            }
        }
    };

    public interface ReportPayDialogClickListener {
        public void clickImageBtn();
        public void clickOutImageBtn();
        public void clickDismissBtn();
    }
}
