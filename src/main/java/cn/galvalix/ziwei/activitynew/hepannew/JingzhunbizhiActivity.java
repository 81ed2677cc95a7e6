/*
 * Shows a vertical list of entries that JingzhunPresenter loads and returns through showJingzhun.
 * The load repeats on every onResume, so the list refreshes each time the screen comes back.
 * showJingzhun flattens the returned groups into the list shared with the adapter and marks each
 * entry with a position taken from its group's title.
 */
package cn.galvalix.ziwei.activitynew.hepannew;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.mvp.presenter.JingzhunPresenter;
import cn.galvalix.ziwei.activitynew.mvp.view.JingzhunView;
import cn.galvalix.ziwei.activitynew.rxadapter.JingzhunAdapter;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.JingzhunBean;

import java.util.ArrayList;
import java.util.List;

public class JingzhunbizhiActivity extends BaseActivity implements JingzhunView {

    private JingzhunPresenter jingzhunPresenter;
    /**
     * Shared by reference with JingzhunAdapter; showJingzhun rewrites it in place and then
     * notifies the adapter.
     */
    private List<JingzhunBean.Lists> list = new ArrayList<>();
    private JingzhunAdapter jingzhunAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jzbz);
        TextView backTv = findViewById(R.id.backTv);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JingzhunbizhiActivity.this.finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.jzRecycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        jingzhunAdapter = new JingzhunAdapter(this, list);
        recyclerView.setAdapter(jingzhunAdapter);
        jingzhunPresenter = new JingzhunPresenter(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is built in onCreate, which runs first, so this loads on the first show
        // and again on every return.
        if (jingzhunPresenter != null) {
            jingzhunPresenter.loadJingzhun();
        }
    }

    @Override
    public void showJingzhun(List<JingzhunBean> beanList) {
        // A null or empty result leaves the previous entries on screen instead of clearing them.
        if (beanList != null && beanList.size() > 0) {
            list.clear();
            for (int i = 0; i < beanList.size(); i++) {
                JingzhunBean jingzhunBean = beanList.get(i);
                List<JingzhunBean.Lists> beans = jingzhunBean.getList();
                // Entries in groups titled marriage, career and job get lastPosition 0, 1 and 2,
                // while entries of any other group keep their existing value. For example, groups
                // career (2 items) and job (1 item) give three entries marked 1, 1, 2.
                if ("marriage".equals(jingzhunBean.getTitle())) {
                    for (int j = 0; j < beans.size(); j++) {
                        JingzhunBean.Lists lists = beans.get(j);
                        lists.setLastPosition(0);
                    }
                }
                if ("career".equals(jingzhunBean.getTitle())) {
                    for (int j = 0; j < beans.size(); j++) {
                        JingzhunBean.Lists lists = beans.get(j);
                        lists.setLastPosition(1);
                    }
                }
                if ("job".equals(jingzhunBean.getTitle())) {
                    for (int j = 0; j < beans.size(); j++) {
                        JingzhunBean.Lists lists = beans.get(j);
                        lists.setLastPosition(2);
                    }
                }
                list.addAll(beans);
                // The adapter is notified after each group is appended, not once at the end.
                if (jingzhunAdapter != null) {
                    jingzhunAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
