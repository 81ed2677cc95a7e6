/*
 * Parses the start and end as BigDecimal and runs a 0-to-1 ValueAnimator whose fraction
 * interpolates between them. Each step is written as prefix, value and postfix, at the end value's
 * scale. Prefix, postfix and duration are read when setNumberString runs, so they must be set
 * before it. A new call cancels any running animation, and detaching ends it at the final value.
 */
package cn.galvalix.ziwei.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * A number that counts up (or down) to its value, shown between a prefix and a postfix. The
 * decimals shown are those of the target number; text that is not a number is shown as it is.
 */
public class NumberAnimTextView extends TextView {
    private String mPrefixString = "";
    private String mPostfixString = "";
    private long mDuration = 1000;
    private ValueAnimator mAnimator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        // Counting always starts from zero here.
        setNumberString("0", number);
    }

    public void setNumberString(String numberStart, String numberEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(numberStart.trim());
            end = new BigDecimal(numberEnd.trim());
        } catch (RuntimeException e) {
            setText(mPrefixString + numberEnd + mPostfixString);
            return;
        }
        // Negative scales, as for 1E+3, are raised to 0. Counting to 12.50 keeps two decimals, so
        // the midpoint of 0 to 12.50 shows 6.25.
        final int scale = Math.max(0, end.scale());
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                // The last frame uses end exactly, so float error in the fraction cannot leave the
                // final text a digit off.
                BigDecimal value = fraction >= 1f ? end
                        : start.add(end.subtract(start).multiply(new BigDecimal(fraction)));
                setText(mPrefixString + value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                        + mPostfixString);
            }
        });
        // The start value is shown before the first frame, so the text never flashes the old
        // content.
        setText(mPrefixString + start.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
                + mPostfixString);
        mAnimator.start();
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setPrefixString(String prefixString) {
        mPrefixString = prefixString == null ? "" : prefixString;
    }

    public void setPostfixString(String postfixString) {
        mPostfixString = postfixString == null ? "" : postfixString;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // end, unlike cancel, jumps to the final frame, so the text shows the target value.
            mAnimator.end();
        }
    }
}
