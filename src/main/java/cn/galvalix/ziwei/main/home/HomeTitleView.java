/*
 * Wraps an inflated view that holds a home section header. The title is set at construction, and
 * the title text view and the "more" container are exposed so callers can change the text or
 * attach click handlers.
 */
package cn.galvalix.ziwei.main.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;

/**
 * 首页标题栏
 */
public class HomeTitleView {
    private View mView;
    public TextView tv_home_title;
    public RelativeLayout ll_more;
    private String title;

    public HomeTitleView(View view,String title2) {
        this.mView = view;
        this.title = title2;
        initView();
    }

    private void initView() {
        // The title view must be found before setText is called on the next line, or setText would
        // dereference null.
        this.tv_home_title =  mView.findViewById(R.id.tv_home_title);
        setText(title);
        this.ll_more =  mView.findViewById(R.id.ll_more);
    }

    public void setText(String text_str) {
        this.tv_home_title.setText(text_str);
    }

}
