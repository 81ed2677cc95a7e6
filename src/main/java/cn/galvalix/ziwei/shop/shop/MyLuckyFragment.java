/*
 * Builds a FrameLayout container in code and puts a ShopLuckItemFragment for the myKYFloor floor
 * into it as a child fragment. The container needs an id so that the child fragment manager can
 * place the child into it and restore it there later.
 */
package cn.galvalix.ziwei.shop.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.shop.ShopLuckItemFragment;

/**
 * The "我的开运" page of the shop: the products recommended for the user's luck, from the
 * myKYFloor floor, in one ShopLuckItemFragment.
 */
public class MyLuckyFragment extends BaseFragment {
    public static final String ARGUMENT = "ARGUMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(R.id.shop_my_content);
        mAllView = content;
        // Only on first creation; after a recreate the child manager restores the existing child,
        // and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.shop_my_content, new ShopLuckItemFragment("myKYFloor", 0)).commit();
        }
        return mAllView;
    }

    /**
     * Stores str under ARGUMENT, as the other shop pages do.
     */
    public static MyLuckyFragment createFragment(String str) {
        // The argument is only stored; onCreateView never reads it.
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, str);
        MyLuckyFragment fragment = new MyLuckyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
