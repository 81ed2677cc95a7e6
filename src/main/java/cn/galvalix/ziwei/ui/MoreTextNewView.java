/*
 * Adds nothing to TextView: its three constructors pass straight to the superclass, so styling,
 * layout and text handling all come from TextView and its XML attributes.
 */
package cn.galvalix.ziwei.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The description text of an energy card, filled by setText with the card's styled text. */
public class MoreTextNewView extends TextView {

    public MoreTextNewView(Context context) {
        super(context);
    }

    public MoreTextNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTextNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
