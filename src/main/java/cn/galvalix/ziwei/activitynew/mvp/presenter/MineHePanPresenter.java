/*
 * Loads the MineHePanBean for one of the user's contacts and the list of relationship options,
 * feeding both to a MineHePanView. Each request runs on the io scheduler and is handled on the
 * main thread through MyObserver, whose handler is called first in each override. Each also sends
 * the shared leading parameters: app version, AppData text, "A", app identifier, time area and
 * user pkId. A loading dialog created in the constructor is used only by loadMineHePan; it is
 * shown when the caller asks for it and dismissed after either outcome.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.MineHePanView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.MineHePanBean;
import cn.galvalix.ziwei.bean.SortPopBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 我的联系人的合盘
 */
public class MineHePanPresenter {
    private Context context;
    private MineHePanView view;
    private LoadingDialog loadingDialog;
    public MineHePanPresenter(Context con, MineHePanView view) {
        this.context = con;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * isNeed only decides whether the dialog is shown; the handlers call dismiss in every case.
     * For example, loadMineHePan(id, rel, false) sends the same request with contactPkId and
     * relationShip appended, without showing the dialog.
     */
    public void loadMineHePan(String contactPkId,String relationShip,boolean isNeed){
        if (isNeed)
            loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                .getMyContacts(AppData.getVersion(),AppData.getPPS_Text(),"A",AppData.appZiweidashi,Tools.getTimeArea(), UserInfo.getInstance().getPkId(),contactPkId,relationShip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<MineHePanBean>>(context) {
                    @Override
                    public void onNext(XResponse<MineHePanBean> response) {
                        super.onNext(response);
                        if (loadingDialog!=null)
                            loadingDialog.dismiss();
                        if (response.getCode()==0){
                            MineHePanBean data = response.getData();
                            // A code of 0 with a null payload leaves the view untouched; only a
                            // non-null bean reaches showData.
                            if (data!=null){
                                view.showData(data);
                            }

                        }else{
                            ToastUtils.showMsg(context,response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingDialog!=null)
                            loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Fetches the relationship options as a list of SortPopBean without any dialog. On code 0 the
     * list goes to showRelation as returned; otherwise getMsg is toasted.
     */
    public void loadRelationShip(){
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                .getRelationShip(AppData.getVersion(),AppData.getPPS_Text(),"A",AppData.appZiweidashi,Tools.getTimeArea(),UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<List<SortPopBean>>>(context) {
                    @Override
                    public void onNext(XResponse<List<SortPopBean>> response) {
                        super.onNext(response);
                        if (response.getCode()==0){
                            List<SortPopBean> data = response.getData();
                            view.showRelation(data);
                        }else{
                            ToastUtils.showMsg(context,response.getMsg());
                        }
                    }
                });

    }
}
