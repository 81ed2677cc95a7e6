/*
 * A placeholder fragment that only inflates home_empty_layout; its view setup and message handling
 * do nothing.
 */
package cn.galvalix.ziwei.main.home.fragment.month;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;

public class EmptyFragment extends BaseFragment {

    public static final String ARGUMENT = "ARGUMENT";

    /**
     * Stores the given string in the fragment's arguments under ARGUMENT.
     */
    public static EmptyFragment createFragment(String argument) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, argument);
        EmptyFragment fragment = new EmptyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs before initData here, unlike in YearHomeFragment; because initView is
        // empty, that order makes no difference in this class.
        mAllView = inflater.inflate(getLayoutId(), null);
        initView();
        initData();
        initBack();
        return mAllView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_empty_layout;
    }

    @Override
    protected void setMessage(Message msg) {

    }


}
