/*
 * Manages the label of a purchase prompt for users without diamond status: it finds tv_home_novip
 * inside the given view and shows the given label between two string resources, and later setText
 * calls replace that label.
 */
package cn.galvalix.ziwei.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class HomeShowBuyContentView {

    private View mView;
    private Activity activity;
    private String title;
    public TextView tv_home_title;


    public HomeShowBuyContentView(Activity activity, View mView, String title) {
        this.mView = mView;
        this.activity = activity;
        this.title = title;

        // initView runs in the constructor, so tv_home_title and its first text are ready as soon
        // as the object exists.
        initView();
    }

    private void initView() {
        tv_home_title = mView.findViewById(R.id.tv_home_novip);

        setText(title);
    }

    @SuppressLint("SetTextI18n")
    public void setText(String s) {
        tv_home_title.setText(activity.getResources().getString(R.string.diamond_free_look_pre)
                + s
                + activity.getResources().getString(R.string.diamond_free_look_sub));
    }
}
