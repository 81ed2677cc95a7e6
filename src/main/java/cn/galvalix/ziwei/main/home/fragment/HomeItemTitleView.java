/*
 * Fills a home section header with its title and makes its "more" area open the module manager
 * screen for a result. One specific title also gets an avatar icon to the left of the text. All
 * setup runs from the constructors through initView. The variant that takes a Fragment sends the
 * result to that fragment instead of the activity.
 */
package cn.galvalix.ziwei.main.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.main.home.ManagerHomeModuleActivity;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;

public class HomeItemTitleView {
    private Activity mActivity;
    private View mView;

    private String title;
    private Fragment fragment;

    public HomeItemTitleView(Activity activity, Fragment f, View view, String title){
        mActivity = activity;
        mView = view;
        this.title = title;
        fragment = f;
        initView();
    }
    public HomeItemTitleView(Activity activity, View view, String title){
        mActivity = activity;
        mView = view;
        this.title = title;
        initView();
    }
    private void initView(){

        // The title must be non-null, because the equals call below would otherwise throw.
        TextView textView = mView.findViewById(R.id.tv_home_title);
        textView.setText(title);
        if (title.equals("大师寄语")) {
            Drawable drawable = mView.getResources().getDrawable(R.drawable.touxiang);
            // setCompoundDrawables draws the drawable at its current bounds, so the explicit 80×80
            // pixel bounds set the icon size.
            drawable.setBounds(0, 0, 80, 80);
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setCompoundDrawablePadding(20);
        }
        RelativeLayout ll_more = mView.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the logged-in user's id equals this constant, the click goes to
                // HomeTools.toDiffActivity with "DLTC" and returns before the manager screen is
                // started.
                if ("339344".equals(UserInfo.getInstance().getPkId())){
                    HomeTools.toDiffActivity(mActivity, "DLTC", null);
                    return;
                }
                Intent intent = new Intent(mActivity, ManagerHomeModuleActivity.class);
                // With the four-argument constructor the fragment starts it; with the
                // three-argument one, fragment is null and the activity starts it. Result code
                // 131 is what the fragment's onActivityResult must match.
                if (fragment != null) {
                    fragment.startActivityForResult(intent,131);
                } else {
                    mActivity.startActivityForResult(intent,131);
                }
            }
        });
    }
}
