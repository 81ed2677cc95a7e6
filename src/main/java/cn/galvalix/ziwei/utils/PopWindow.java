/*
 * Adds nothing to PopupWindow; the constructor passes the content view and size straight through.
 */
package cn.galvalix.ziwei.utils;

import android.view.View;
import android.widget.PopupWindow;

/** The sort and delete pop-ups of the relationship screens: a PopupWindow on a bound layout. */
public class PopWindow extends PopupWindow {

    public PopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
