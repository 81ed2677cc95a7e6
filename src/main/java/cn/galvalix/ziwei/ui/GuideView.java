/*
 * A dialog that shows one image from the dialog_guide layout and dismisses itself when the image
 * is tapped. Each static factory creates the dialog and runs one setup method, which inflates the
 * layout, optionally places the window, and assigns imageView. The factory then makes the dialog
 * cancellable by back or outside touch and sets the image resource. The setup method has to run
 * before imageView is touched, because the factories dereference that field right after it. The
 * plain variant keeps the theme's window layout. The other two fix a 300 by 300 window, at the top
 * left or at the centre with an offset.
 */
package cn.galvalix.ziwei.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;

public class GuideView extends Dialog {

    /**
     * Assigned by whichever setup method ran last. It stays null until one of them runs.
     */
    protected ImageView imageView;

    public GuideView(Context context) {
        super(context, R.style.transparent_dialog);
    }

    /**
     * Returns this so the call can be chained. The window keeps the size and position the
     * transparent_dialog style gives it.
     */
    public GuideView setDialogType() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_guide, null);
        // The layout is inflated with a null parent, so its root's layout_ attributes are not
        // applied.
        getWindow().setContentView(view);

        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideView.this.dismiss();
            }
        });


        return this;
    }

    /**
     * 返回点击即关闭的提示框
     */
    public static GuideView createSureDialog(Context context, int resId) {
        GuideView powerDialog = new GuideView(context);
        powerDialog.setDialogType();
        powerDialog.setCanceledOnTouchOutside(true);
        powerDialog.setCancelable(true);
        powerDialog.imageView.setImageResource(resId);
        return powerDialog;
    }


    /**
     * Same as createSureDialog but placed through setDialogTopType.
     */
    public static GuideView createSureTopDialog(Context context, int resId) {
        GuideView powerDialog = new GuideView(context);
        powerDialog.setDialogTopType();
        powerDialog.setCanceledOnTouchOutside(true);
        powerDialog.setCancelable(true);
        powerDialog.imageView.setImageResource(resId);
        return powerDialog;
    }

    public GuideView setDialogTopType() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_guide, null);
        Window mWindow = getWindow();
        // The attributes are edited in place and written back with setAttributes so the gravity,
        // offset and size take effect.
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // 这里设置左上
        mWindow.setGravity(Gravity.TOP | Gravity.LEFT);
        wl.x = 0; // 新位置X坐标
        wl.y = -100; // 新位置Y坐标
        wl.width = 300; // 宽度
        // Width and height in window layout params are pixels, so the window stays 300 by 300
        // pixels on any screen density.
        wl.height = 300; // 高度
        getWindow().setAttributes(wl);

        // Content is set after the window attributes. Both orders act on the same window.
        mWindow.setContentView(view);

        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideView.this.dismiss();
            }
        });
        return this;
    }


    /**
     * Same as createSureDialog but placed through setDialogHomeCenterType.
     */
    public static GuideView createSureHomeCenterDialog(Context context, int resId) {
        GuideView powerDialog = new GuideView(context);
        powerDialog.setDialogHomeCenterType();
        powerDialog.setCanceledOnTouchOutside(true);
        powerDialog.setCancelable(true);
        powerDialog.imageView.setImageResource(resId);
        return powerDialog;
    }

    public GuideView setDialogHomeCenterType() {
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_guide, null);
        Window mWindow = getWindow();
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        // 这里设置居中
        mWindow.setGravity(Gravity.CENTER);
        wl.x = 0; // 新位置X坐标
        // With CENTER gravity the window is offset 260 from the centred position instead of from
        // an edge.
        wl.y = 260; // 新位置Y坐标
        wl.width = 300; // 宽度
        wl.height = 300; // 高度
        getWindow().setAttributes(wl);

        mWindow.setContentView(view);

        imageView = (ImageView) view.findViewById(R.id.image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuideView.this.dismiss();
            }
        });
        return this;
    }

    public GuideView setContent(int text) {
        return this;
    }

}
