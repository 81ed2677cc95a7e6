/*
 * Puts a title into a home section header that, unlike HomeItemTitleView, wires no "more" click.
 * The constructor does the work, so tv_home_title must already exist in the view.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

public class HomeItemTitleNoMoreView {
    private Activity mActivity;
    private View mView;

    private String title;

    public HomeItemTitleNoMoreView(Activity activity, View view, String title){
        mActivity = activity;
        mView = view;
        this.title = title;
        initView();
    }

    private void initView(){

        TextView textView = mView.findViewById(R.id.tv_home_title);
        textView.setText(title);
    }
}
