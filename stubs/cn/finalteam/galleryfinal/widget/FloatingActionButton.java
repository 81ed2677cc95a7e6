// Stand-in for cn.finalteam.galleryfinal.widget.FloatingActionButton (GalleryFinal): a round button with a red
// background and an image on it.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws a fixed red oval only when no background is set, whereas GalleryFinal's button
        // takes its colours and pressed state from attributes.
        if (getBackground() == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.rgb(0xE5, 0x39, 0x35));
            setBackground(circle);
        }
    }
}
