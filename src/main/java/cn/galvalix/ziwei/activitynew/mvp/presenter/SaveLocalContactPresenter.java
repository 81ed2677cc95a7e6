/*
 * Saves a new local contact, or updates an existing contact's remark, through the API service and
 * reports success to a SaveLocalContactView. Both methods show the shared loading dialog and send
 * the common leading parameters (app version, AppData text, "A", app identifier, time area, user
 * pkId) plus their own fields. They run on the io scheduler and are handled on the main thread by
 * a plain Observer of XResBody. Any delivered body counts as success, since no result code is
 * read; errors close the dialog and go to ErrorJudge.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.SaveLocalContactView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.network.ErrorJudge;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResBody;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SaveLocalContactPresenter {
    private Context context;
    private SaveLocalContactView view;
    /**
     * Created once in the constructor and shared by both methods, so they show and dismiss the
     * same dialog instance.
     */
    private LoadingDialog loadingDialog;

    public SaveLocalContactPresenter(Context con, SaveLocalContactView view) {
        this.context = con;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * The fields are passed to saveLocalContact in the order received. isShaoHaoNian is the only
     * int; the other values are strings sent without checks.
     */
    public void loadSaveLocal(String contactName, String contactPhone, String contactGender, String contactBirthDate, String contactBirthTime, int isShaoHaoNian,String contactRemark) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                    .saveLocalContact(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),contactName,contactPhone,contactGender,contactBirthDate,contactBirthTime,isShaoHaoNian,contactRemark)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<XResBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(XResBody body) {
                            loadingDialog.dismiss();
                            view.showSucceed();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            ErrorJudge.error(context, e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

    }

    /**
     * Sends only the contact id and the new remark. On success it also shows a fixed toast, which
     * loadSaveLocal does not.
     */
    public void updateLocalContact(String id,String remark) {

        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                .updateLocalContact(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id,remark)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<XResBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResBody body) {
                        loadingDialog.dismiss();
                        view.showSucceed();
                        UITools.showToast("修改成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorJudge.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
