// Stand-in for androidx.appcompat's AppCompatImageView, the base class of Lottie 2.8.0's LottieAnimationView
// (androidx appcompat's resources clash with the support library's in aapt): a plain ImageView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * No app:srcCompat or tint attributes are read, unlike AppCompat's class.
 */
public class AppCompatImageView extends ImageView {
    public AppCompatImageView(Context context) {
        super(context);
    }

    public AppCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
