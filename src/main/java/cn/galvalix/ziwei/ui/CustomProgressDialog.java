/*
 * Sets only two flags on top of ProgressDialog: a spinning indicator instead of a progress bar,
 * and cancelable, so the back key dismisses it.
 */
package cn.galvalix.ziwei.ui;

import android.app.ProgressDialog;
import android.content.Context;

/** The app's loading dialog: an indeterminate spinner with no title or text. */
public class CustomProgressDialog extends ProgressDialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCancelable(true);
    }
}
