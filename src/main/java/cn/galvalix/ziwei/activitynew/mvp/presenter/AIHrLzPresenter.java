/*
 * Loads one detail record identified by contactMd5 and detailId and hands it to showAIHrLz.
 * loadAIHrLz shows the dialog and calls getAiResignDataDetailInfo on an io thread. On the main
 * thread it dismisses the dialog, then either passes the data to the view for code 0 or shows the
 * reply's message as a toast.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrLzView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIHrLzBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIHrLzPresenter {

    private Context context;
    private AIHrLzView view;
    LoadingDialog loadingDialog;

    public AIHrLzPresenter(Context context, AIHrLzView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }


    /**
     * contactMd5 and then detailId follow the shared prefix of version, language, "A", app, time
     * area and pkId, in the positional order that getAiResignDataDetailInfo declares.
     */
    public void loadAIHrLz(String contactMd5, String detailId) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/")
                .create(IService.class)
                .getAiResignDataDetailInfo(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactMd5, detailId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIHrLzBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIHrLzBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();

                        // Code 0 is the only success; for any other code the message is shown as a
                        // toast and the view is not called.
                        if (bean.getCode()==0) {
                            AIHrLzBean data = bean.getData();
                            view.showAIHrLz(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog opened at the start of loadAIHrLz when the request
                        // fails.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
