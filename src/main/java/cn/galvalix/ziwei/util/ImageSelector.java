/*
 * Sets up GalleryFinal, a photo picker library, with a preset for each kind of pick and supplies
 * the loader that draws its thumbnails. Each initConfig method builds a FunctionConfig, keeps it
 * in functionConfig and passes it inside a CoreConfig to the static GalleryFinal.init. Whichever
 * preset was called last therefore sets the picker's global behaviour, and getFunctionConfig hands
 * back that same object. Call a preset before opening the picker and before calling
 * getFunctionConfig. Thumbnails are drawn by the inner UILImageLoader through Universal Image
 * Loader, with the dark theme in every preset.
 */
package cn.galvalix.ziwei.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.widget.GFImageView;
import cn.galvalix.ziwei.app.data.AppData;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public final class ImageSelector {

    /**
     * Selection kinds as an enum; the int constants below give codes for the same ideas, and no
     * method in this class reads either set.
     */
    public enum ImageSelectType {
        ImageSelectType_Head,
        ImageSelectType_Camera,
        ImageSelectType_Pic,
        ImageSelectType_ALL,
    }

    public static final int ImageSelectorType_CameraOnly = 1;
    public static final int ImageSelectorType_CameraAndGallery = 2;
    public static final int ImageSelectorType_GalleryOnly = 3;

    public static final int ImageHead = 1;
    public static final int ImageCamera = 2;
    public static final int ImagePic = 3;

    /**
     * Null until an initConfig method runs; each later preset call overwrites it.
     */
    private FunctionConfig functionConfig;

    /**
     * Preset for general editing: edit and rotate are on, rotation writes a separate file rather
     * than the source, and in-picker camera is off.
     */
    public ImageSelector initConfig(Context context) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setEnableEdit(true);
        fc.setEnableRotate(true);
        fc.setRotateReplaceSource(false);
        fc.setEnableCamera(false);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Same as initConfig except editing is off, so only rotation stays available.
     */
    public ImageSelector initConfigNotEdit(Context context) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setEnableEdit(false);
        fc.setEnableRotate(true);
        fc.setRotateReplaceSource(false);
        fc.setEnableCamera(false);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Camera preset: in-picker camera is on and editing is off; rotation is left at the builder's
     * default.
     */
    public ImageSelector initConfigCamera(Context context) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setEnableEdit(false);
        fc.setRotateReplaceSource(false);
        fc.setEnableCamera(true);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Multi-select preset: up to maxSelect images, with edit, rotate and camera all off.
     */
    public ImageSelector initConfigSelcetPic(Context context, int maxSelect) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setMutiSelectMaxSize(maxSelect);
        fc.setEnableEdit(false);
        fc.setEnableRotate(false);
        fc.setRotateReplaceSource(false);
        fc.setEnableCamera(false);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Avatar preset: one image, forced square crop of 500 by 500 pixels, with the source file left
     * untouched.
     */
    public ImageSelector initConfigSelcetHead(Context context) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setMutiSelectMaxSize(1);
        fc.setEnableCamera(false);
        // Crop and edit are off only for the Google Play build on Android 11 (API 30,
        // VERSION_CODES.R) or newer. Every other build or OS level gets both on.
        if (AppData.isGooglePlay()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fc.setEnableEdit(false);
                fc.setEnableCrop(false);
            } else {
                fc.setEnableEdit(true);
                fc.setEnableCrop(true);
            }
        } else {
            fc.setEnableEdit(true);
            fc.setEnableCrop(true);
        }
        fc.setEnableRotate(false);
        fc.setRotateReplaceSource(false);
        // Width and height are both 500 and square cropping is on, so an avatar comes out as a 500
        // by 500 square when cropping is enabled.
        fc.setCropHeight(500);
        fc.setCropWidth(500);
        fc.setCropSquare(true);
        fc.setCropReplaceSource(false);
        fc.setForceCrop(true);
        fc.setForceCropEdit(false);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Avatar preset like initConfigSelcetHead, but crop and edit are on with no platform check,
     * and setEnableCamera(true) is called after setEnableCamera(false).
     */
    public ImageSelector initConfigSelcetHead1(Context context) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setMutiSelectMaxSize(1);
        fc.setEnableCamera(false);
        fc.setEnableEdit(true);
        fc.setEnableCrop(true);
        fc.setEnableRotate(false);
        fc.setRotateReplaceSource(false);
        fc.setCropHeight(500);
        fc.setCropWidth(500);
        fc.setCropSquare(true);
        fc.setCropReplaceSource(false);
        fc.setForceCrop(true);
        fc.setForceCropEdit(false);
        fc.setEnableCamera(true);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Single-image square crop preset whose side length is cropSize, with camera, edit and crop
     * on. Selection size and edit are set to fixed values here, not taken from the parameters.
     */
    public ImageSelector initConfigSelcetPic(Context context, int cropSize, boolean enableEdit, int maxSelect) {
        final FunctionConfig.Builder fc = new FunctionConfig.Builder();
        fc.setMutiSelectMaxSize(1);
        fc.setEnableCamera(true);
        fc.setEnableEdit(true);
        fc.setEnableCrop(true);
        fc.setEnableRotate(false);
        fc.setRotateReplaceSource(false);
        fc.setCropHeight(cropSize);
        fc.setCropWidth(cropSize);
        fc.setCropSquare(true);
        fc.setCropReplaceSource(false);
        fc.setForceCrop(true);
        fc.setForceCropEdit(false);
        functionConfig = fc.build();
        ThemeConfig theme = ThemeConfig.DARK;
        CoreConfig coreConfig = new CoreConfig.Builder(context, new UILImageLoader(), theme)
                .setFunctionConfig(functionConfig).build();
        GalleryFinal.init(coreConfig);
        return this;
    }

    /**
     * Returns the config built by the most recent preset call, or null if none has run yet.
     */
    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    /**
     * Bridges GalleryFinal's ImageLoader interface to the Universal Image Loader singleton, which
     * must already be set up elsewhere before the picker draws anything.
     */
    private class UILImageLoader implements ImageLoader {

        private Bitmap.Config mImageConfig;

        public UILImageLoader() {
            // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, which halves thumbnail
            // memory but drops the alpha channel.
            this(Bitmap.Config.RGB_565);
        }

        public UILImageLoader(Bitmap.Config config) {
            mImageConfig = config;
        }

        @Override
        public void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height) {
            // Memory and disk caching are both off, so each call decodes the file from storage
            // again.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(false)
                    .cacheInMemory(false)
                    .bitmapConfig(mImageConfig)
                    .build();
            ImageSize imageSize = new ImageSize(width, height);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + path, new ImageViewAware(imageView), options, null, null);
        }

        /**
         * Left empty, which matches the loader keeping nothing in memory (cacheInMemory(false)
         * above).
         */
        @Override
        public void clearMemoryCache() {

        }
    }
}
