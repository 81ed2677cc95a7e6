/*
 * A Dialog whose window look comes entirely from the trans_dialog_2 style.
 */
package cn.galvalix.ziwei.ui;

import android.app.Dialog;
import android.content.Context;

import cn.galvalix.ziwei.R;

public class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context) {
        super(context, R.style.trans_dialog_2);
    }
}
