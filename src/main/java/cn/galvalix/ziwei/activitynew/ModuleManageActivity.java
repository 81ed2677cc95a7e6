/*
 * Loads the user's module settings from the server and shows them in one RecyclerView list, with
 * the fate-set modules first and the view-more modules after them. The list object is shared with
 * the adapter, and two side lists hold each section, so positions can be split back into the two
 * groups. Toggling a row (reported by the adapter) or pressing reset marks the page as changed.
 * When the activity is destroyed, a changed page sends every status back as two dash-joined
 * strings. A successful save posts a ModuleManageEvent.
 */
package cn.galvalix.ziwei.activitynew;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.activitynew.rxadapter.ModulerManageAdapter;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.bean.ModuleManageBean;
import cn.galvalix.ziwei.databinding.ActivityModuleManageBinding;
import cn.galvalix.ziwei.event.ModuleManageEvent;
import cn.galvalix.ziwei.network.ErrorJudge;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResBody;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 模块管理页
 */
public class ModuleManageActivity extends BaseActivity {

    private ActivityModuleManageBinding binding;

    /**
     * The same instance is handed to the adapter, so it is only cleared and refilled in place;
     * replacing it would leave the adapter showing the old list. Its first
     * fateSetModuleList.size() entries are fate-set modules and the rest are view-more modules.
     */
    List<ModuleManageBean.FateSetModule> list = new ArrayList<>();
    /**
     * Kept beside the combined list mainly for its size, which marks where the fate-set section
     * ends.
     */
    List<ModuleManageBean.FateSetModule> fateSetModuleList = new ArrayList<>();
    List<ModuleManageBean.FateSetModule> viewMoreModuleList = new ArrayList<>();
    private LoadingDialog loadingDialog;

    private ModulerManageAdapter manageAdapter;

    /**
     * Rebuilt in initBack as statuses joined by "-", for example "Y-N-Y", and sent as the fate-set
     * argument of setModuleStatus.
     */
    private String fateSet = "";
    private String viewMore = "";
    /**
     * Set by the reset button or by the adapter's toggle callback, and never cleared; initBack
     * saves only when it is true.
     */
    private boolean isRefresh = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_module_manage);
        loadingDialog = new LoadingDialog(this);

        // Any exception during setup is only printed, so the page can open without its list or its
        // reset handler.
        try{
            initRecyclerView();
            initNet();
            //重置智能管理里面的开关
            binding.resetMd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isRefresh = true;
                    // Reset turns every fate-set module on ("Y") and every view-more module off
                    // ("N"). For example, with 3 fate-set and 2 view-more modules, indices 0 to 2
                    // become Y and indices 3 to 4 become N.
                    for (int i = 0; i < fateSetModuleList.size(); i++) {
                        list.get(i).setStatus("Y");
                    }
                    for (int i = fateSetModuleList.size(); i < fateSetModuleList.size() + viewMoreModuleList.size(); i++) {
                        list.get(i).setStatus("N");
                    }
                    // The rows are redrawn from the changed beans; this alone does not save
                    // anything.
                    manageAdapter.notifyDataSetChanged();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        manageAdapter = new ModulerManageAdapter(ModuleManageActivity.this, list);
        binding.recyclerView.setAdapter(manageAdapter);
        // The adapter calls this when the user changes a row, so a later onDestroy knows it must
        // upload.
        manageAdapter.setIsRefreshListening(new ModulerManageAdapter.IsRefreshListening() {
            @Override
            public void onClick() {
                isRefresh = true;
            }
        });
    }

    private void initNet() {
        // The dialog is dismissed in both onNext and onError.
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://nginx.api.example/")
                .create(IService.class)
                .getModuleStatus(AppData.getVersion(),AppData.getPPS_Text(),"A",AppData.appZiweidashi,Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<XResBody<ModuleManageBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResBody<ModuleManageBean> moduleManageBeanXResBody) {
                        loadingDialog.dismiss();
                        // All three lists are emptied first, so a repeated reply replaces the rows
                        // instead of adding to them.
                        list.clear();
                        fateSetModuleList.clear();
                        viewMoreModuleList.clear();
                        ModuleManageBean body = moduleManageBeanXResBody.getBody();
                        List<ModuleManageBean.FateSetModule> mfateSetModuleList = body.getFateSetModule();
                        List<ModuleManageBean.FateSetModule> mviewMoreModuleList = body.getViewMoreModule();
                        fateSetModuleList.addAll(mfateSetModuleList);
                        viewMoreModuleList.addAll(mviewMoreModuleList);
                        // The order matters: fate-set rows must come first, because reset and
                        // initBack find the section boundary from fateSetModuleList.size().
                        list.addAll(fateSetModuleList);
                        list.addAll(viewMoreModuleList);
                        manageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorJudge.error(ModuleManageActivity.this, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            initBack();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void initBack() {
        // If nothing was changed, no request is made and no event is posted.
        if (isRefresh) {
            fateSet = "";
            viewMore = "";
            for (int i = 0; i < fateSetModuleList.size(); i++) {
                // Statuses are read from the adapter's getSelectedorgs() list at the same
                // positions as the combined list, so that list is expected to follow the same
                // order and size.
                ModuleManageBean.FateSetModule resourceBean = manageAdapter.getSelectedorgs().get(i);
                fateSet += "-" + resourceBean.getStatus();
            }

            for (int i = 0; i < viewMoreModuleList.size(); i++) {

                // View-more entries start right after the fate-set entries; with 3 fate-set
                // modules, view-more index 0 is read at position 3.
                ModuleManageBean.FateSetModule resourceBean = manageAdapter.getSelectedorgs().get(i + fateSetModuleList.size());
                viewMore += "-" + resourceBean.getStatus();
            }
            // Each status was added with a leading "-", so the first character is dropped:
            // "-Y-N-Y" becomes "Y-N-Y". An empty section has no "-" and stays "".
            if (fateSet.contains("-")) {
                fateSet = fateSet.substring(1, fateSet.length());
            }
            if (viewMore.contains("-")) {
                viewMore = viewMore.substring(1, viewMore.length());
            }

            RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://nginx.api.example/")
                    .create(IService.class)
                    .setModuleStatus(AppData.getVersion(),AppData.getPPS_Text(),"A",AppData.appZiweidashi,Tools.getTimeArea(),UserInfo.getInstance().getPkId(),fateSet,viewMore)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<XResBody<ModuleManageBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(XResBody<ModuleManageBean> moduleManageBeanXResBody) {
                            // On a successful reply, a ModuleManageEvent goes to the default
                            // EventBus for any subscriber. The reply body itself is not read.
                            EventBus.getDefault().post(new ModuleManageEvent());
                        }

                        @Override
                        public void onError(Throwable e) {
                            ErrorJudge.error(ModuleManageActivity.this, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
