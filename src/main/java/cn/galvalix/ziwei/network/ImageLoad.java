/*
 * Wraps Glide image loading into ImageViews with several preset request styles: center-crop,
 * fit-center, fixed size and placeholder-backed. Every method returns without loading when the
 * context is null. Only some of the methods catch the exceptions Glide throws at request time.
 */
package cn.galvalix.ziwei.network;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {
    /**
     * Exceptions from building the request, for example Glide.with on a destroyed activity, are
     * printed instead of propagating.
     */
    public static <T> void loadImage(Context context,T url, ImageView view) {
        if(context==null)
            return;
        try {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> void loadImage(Context context,T url, ImageView view, int placehorder) {
        if(context==null)
            return;
        try {
            Glide.with(context)
                    .load(url)
                    .centerCrop()
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses the placeholder drawable while loading, on error, and for a null model through
     * fallback. Without a try block, exceptions from Glide reach the caller.
     */
    public static <T> void loadBitmap(Context context,T url, ImageView view,int placehorder) {
        if(context==null)
            return;
        Glide.with(context)
                .load(url)
                .centerCrop()
                .skipMemoryCache(false)
                .placeholder(placehorder)
                .error(placehorder)
                .fallback(placehorder)
                .dontAnimate()
                .into(view);
    }

    /**
     * Scales the image to fit inside the view, not cropping it, and keeps Glide's default fade
     * animation.
     */
    public static <T> void loadImageFit(Context context,T url, ImageView view,int placehorder) {
        if(context==null)
            return;
        Glide.with(context)
                .load(url)
                .skipMemoryCache(false)
                .fitCenter()
                .placeholder(placehorder)
                .error(placehorder)
                .fallback(placehorder)
                .into(view);
    }

    public static void loadLocalImage(Context context,final int drawableId, final ImageView imageview) {
        if(context==null)
            return;
        Glide.with(context)
                .load(drawableId)
                .centerCrop()
                .into(imageview);
    }

    /**
     * Loads a drawable resource at the given pixel size and applies no crop transformation.
     */
    public static void loadLocalImage(Context context,final int drawableId, final ImageView imageview,final int width, final int height) {
        if(context==null)
            return;
        Glide.with(context)
                .load(drawableId)
                .override(width, height)
                .into(imageview);
    }

    /**
     * Shows the image at its loaded scale with no crop or fit transformation. Exceptions are
     * printed, not thrown.
     */
    public static <T> void loadIcon(Context context,T url, ImageView view,int placehorder) {
        if(context==null)
            return;
        try {
            Glide.with(context)
                    .load(url)
                    .placeholder(placehorder)
                    .error(placehorder)
                    .fallback(placehorder)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
