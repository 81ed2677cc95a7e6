/*
 * Hosts JieMingPageFragment as a reading screen with the fragment put in back mode, under a white
 * status bar with dark text. It registers with EventBus in onCreate and unregisters in onDestroy,
 * so any BackEvent posted in between finishes this activity.
 */
package cn.galvalix.ziwei.main;

import android.os.Bundle;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.event.BackEvent;
import cn.galvalix.ziwei.jieming.JieMingPageFragment;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 解盘界面
 */

public class MyJiePanActivity extends BaseActivity {

    private JieMingPageFragment jiepan_fragment;
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myjiepan_layout);
        EventBus.getDefault().register(this);
        // The fragment is looked up from the inflated layout, so setContentView must run first.
        jiepan_fragment = (JieMingPageFragment) getSupportFragmentManager().findFragmentById(R.id
                .jiefragment);
        jiepan_fragment.setBack(true);

        //设置状态栏为白色、深色字体
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .init();
    }

    @Subscribe
    public void BackEvent(BackEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the onCreate registration, so a destroyed activity stops
        // receiving events.
        EventBus.getDefault().unregister(this);
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }
}
