/*
 * Fragment that loads paged content for one category id, created through createFragment with a
 * string stored under ARGUMENT. loadCategoryContent records the category and calls
 * reloadJieHuoQuestion. That method resets the paging state and the list, then posts the first
 * page request while a progress dialog is shown. The reply is sent to the base class handler under
 * code 1 and arrives in setMessage.
 */
package cn.galvalix.ziwei.jiehuo.pager;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jiehuo.JieHuoCategoryContent;
import cn.galvalix.ziwei.util.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class JieHuoNewFragment extends BaseFragment {


    public static final String ARGUMENT = "ARGUMENT";

    /**
     * Set back to false by reloadJieHuoQuestion.
     */
    private boolean isLoadOver = false;//类别是否加载完毕
    /**
     * Pages are numbered from 1; a reload goes back to the first page.
     */
    private int pagerIndex = 1;
    /**
     * Sent as the categoryId field and set only by loadCategoryContent.
     */
    private long mCategoryId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and stored in mAllView before the init steps run.
        mAllView = inflater.inflate(getLayoutId(), null);
        initData();
        initView();
        initBack();
        return mAllView;
    }

    public static JieHuoNewFragment createFragment(String args) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT, args);
        JieHuoNewFragment jieHuoNewFragment = new JieHuoNewFragment();
        jieHuoNewFragment.setArguments(bundle);
        return jieHuoNewFragment;
    }

    public void loadCategoryContent(long categoryId) {
        mCategoryId = categoryId;
        reloadJieHuoQuestion();
    }

    private static final int HANLDER_CODE_ALL_CATEGORY = 1;
    ArrayList<JieHuoCategoryContent> allCategoryContents = new ArrayList<>();
    /**
     * Set to true once a page request has been posted.
     */
    private boolean isLoading = false;

    public void reloadJieHuoQuestion() {
        isLoadOver = false;
        pagerIndex = 1;
        // The list is emptied before the request, so items from a previous category or page set
        // are not kept.
        allCategoryContents.clear();
        loadJieHuoQuestions();
    }

    private void loadJieHuoQuestions() {
        MainApplication.getInstance().showProgressDialog(getActivity());
        List<BasicNameValuePair> values = HttpHandler.getDefultParams();
        values.add(new BasicNameValuePair("categoryId", mCategoryId + ""));
        // pageIndex goes out as a decimal string, e.g. "1" for the first page after a reload.
        values.add(new BasicNameValuePair("pageIndex", pagerIndex + ""));
        HttpHandler.httpPost("https://api.service.example/jiehuo/getCategoryContent", values, handler, HANLDER_CODE_ALL_CATEGORY);
        isLoading = true;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.layout_home_liufen_energy_page;
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void setMessage(Message msg) {
        switch (msg.what){

        }
    }
}
