/*
 * Shows the user's pairing-record history from the server and lets the user delete one record or
 * all of them. onResume reloads the list every time the screen comes to the front. The adapter's
 * row callback sends a "one" delete with that row's recordId, and the clear-all button sends an
 * "All" delete only after the TwiceDialog confirmation. Both requests run on the io scheduler and
 * deliver results on the main thread, where the shared list behind the adapter is changed in place
 * and the adapter is notified. The loading dialog appears only for deletes.
 */
package cn.galvalix.ziwei.hepan;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.HistoryHePanAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.HeadReq;
import cn.galvalix.ziwei.bean.HistoryHePanBean;
import cn.galvalix.ziwei.databinding.ActivityHistoryHepanBinding;
import cn.galvalix.ziwei.main.dialog.TwiceDialog;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResBody;
import cn.galvalix.ziwei.network.XResHead;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HistoryHepanActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHistoryHepanBinding binding;
    private HistoryHePanAdapter adapter;
    /**
     * The adapter is built over this list. Every refresh changes it in place with clear/addAll and
     * then notifies the adapter, rather than assigning a new list.
     */
    private List<HistoryHePanBean> list = new ArrayList<>();
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_hepan);
        binding.back.setOnClickListener(this);
        binding.clearAll.setOnClickListener(this);
        dialog = new LoadingDialog(this);
        adapter = new HistoryHePanAdapter(this, list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setEmptyView(binding.emptyIv);
        binding.recyclerView.setAdapter(adapter);
        // Row taps delete that single record by its recordId.
        adapter.setOnClickListening(new HistoryHePanAdapter.onClickListening() {
            @Override
            public void onClick(HistoryHePanBean bean, int position) {
                deleteHePanRecord("one", bean.recordId);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning from another
        // screen shows the current server records.
        getHePanRecord();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clearAll:

                // This local TwiceDialog is a separate object from the LoadingDialog field that
                // has the same name.
                final TwiceDialog dialog = new TwiceDialog(this, "是否确认清空记录？");
                dialog.show();
                dialog.setOnClickListening(new TwiceDialog.OnClickListening() {
                    @Override
                    public void onOk() {
                        // The delete starts only from onOk. The type "All" with an empty id clears
                        // every record, and the success handler matches this exact "All" string.
                        deleteHePanRecord("All", "");
                    }
                });
                break;
        }
    }

    /**
     * Fetches the full record list for the user identified by UserInfo's pkId. It shows no loading
     * dialog.
     */
    public void getHePanRecord() {
        Observable<XResBody<List<HistoryHePanBean>>> observable = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/")
                .create(IService.class)
                .getHePanRecord(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId());
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes onNext touch list and adapter on the UI thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResBody<List<HistoryHePanBean>>>(this) {

                    @Override
                    public void onNext(XResBody<List<HistoryHePanBean>> resBody) {
                        super.onNext(resBody);
                        // A null response leaves the list that is currently shown unchanged.
                        if (resBody == null) {
                            return;
                        }
                        List<HistoryHePanBean> body = resBody.getBody();
                        // An empty or missing body empties the list, so the last record deleted
                        // leaves the screen too.
                        list.clear();
                        if (body != null) {
                            list.addAll(body);
                        }
                        if (adapter != null) adapter.notifyDataSetChanged();
                    }

                });
    }

    /**
     * type is "one" with a record id, or "All" with an empty id.
     */
    public void deleteHePanRecord(final String type, String id) {
        // Shown before the request starts. Every exit from onNext, and onError too, dismisses it.
        dialog.show();
        Observable<XResHead<HeadReq>> observable = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/")
                .create(IService.class)
                .deleteHePanRecord(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), type, id);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResHead<HeadReq>>(this) {

                    @Override
                    public void onNext(XResHead<HeadReq> head) {
                        super.onNext(head);
                        if (head == null) {
                            dialog.dismiss();
                            return;
                        }
                        HeadReq body = head.getHead();
                        // Only resultCode "0" counts as success. A missing head or any other code
                        // just dismisses the dialog, with no toast and no change to the list.
                        if (body == null || !"0".equals(body.resultCode)) {
                            dialog.dismiss();
                            return;
                        }
                        UITools.showToast("删除成功");
                        // Clearing all empties the local list without asking the server again. A
                        // single delete refetches the list, so the remaining rows and their
                        // positions come from the server.
                        if ("All".equals(type)) {
                            list.clear();
                            if (adapter != null) adapter.notifyDataSetChanged();
                        } else {
                            getHePanRecord();
                        }

                        // Dismissed as soon as the refetch starts; it does not wait for the
                        // refetch to finish.
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog.dismiss();
                    }
                });
    }
}
