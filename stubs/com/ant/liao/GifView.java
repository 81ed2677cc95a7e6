// Stand-in for com.ant.liao.GifView (a GIF view): shows a GIF resource; showAnimation plays it (as the platform's
// animated image drawable where the platform decodes one), showCover shows its first frame.
package com.ant.liao;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
    public enum GifImageType {
        /** Shows the picture once it is decoded whole. */
        WAIT_FINISH,
        /** Shows the frames while they are decoded. */
        SYNC_DECODER,
        /** Shows the first frame while decoding. */
        COVER
    }

    private GifImageType type = GifImageType.SYNC_DECODER;
    private int showWidth = -1;
    private int showHeight = -1;
    private boolean animating = true;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImageType(GifImageType type) {
        // The type is kept but never read, so every choice shows the picture alike.
        this.type = type;
    }

    public void setGifImage(int resId) {
        Drawable drawable;
        try {
            drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
        } catch (Exception | LinkageError e) {
            // ImageDecoder needs API 28, so older platforms land here and show the resource as a
            // still picture.
            drawable = null;
        }
        if (drawable != null) {
            setImageDrawable(drawable);
        } else {
            setImageResource(resId);
        }
        if (animating) {
            showAnimation();
        }
    }

    /** Shows the picture scaled to width by height pixels. */
    public void setShowDimension(int width, int height) {
        showWidth = width;
        showHeight = height;
        setScaleType(ScaleType.FIT_XY);
        requestLayout();
    }

    public void showAnimation() {
        animating = true;
        Drawable d = getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    public void showCover() {
        animating = false;
        Drawable d = getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showWidth > 0 && showHeight > 0) {
            setMeasuredDimension(showWidth, showHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
