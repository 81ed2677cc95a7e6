/*
 * Uses a view animation, which changes only how the view is drawn, not its visibility or alpha. So
 * visibility is set by hand: before a fade in starts and after a fade out ends.
 */
package cn.galvalix.ziwei.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Fades a view in or out.
 */
public class AnimationUtils {

    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    /** Fades view in (STATE_SHOW, made visible first) or out (STATE_HIDDEN, gone at the end) over duration ms. */
    public static void showAndHiddenAnimation(final View view, final AnimationState state, long duration) {
        // A null view is ignored, with no animation and no error.
        if (view == null) {
            return;
        }
        final boolean show = state == AnimationState.STATE_SHOW;
        AlphaAnimation animation = show ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    // Without this the view would snap back to fully visible when the fade out
                    // ends.
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (show) {
            // Set first, since a GONE or INVISIBLE view does not draw and the fade in would not be
            // seen.
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(animation);
    }
}
