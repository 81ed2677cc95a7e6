/*
 * Requests health data for one contact and passes it to the view. loadHealth shows the loading
 * dialog and calls getHealthDataList on an io thread. On the main thread it then dismisses the
 * dialog and either calls showAIHealth for code 0 or shows the reply's message as a toast.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHealthView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIHealthBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIHealthPresenter {

    private Context context;
    private AIHealthView view;
    LoadingDialog loadingDialog;

    public AIHealthPresenter(Context context, AIHealthView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    public void loadHealth(String contactId) {
        loadingDialog.show();
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        // Names the values the request carries: userId is the pkId, language is getPPS_Text,
        // client is "A", app is the app constant and timeZoneOffSet is getTimeArea.
        String params = "userId=" + UserInfo.getInstance().getPkId() + "&version=" + AppData.getVersion() + "&language="
                + AppData.getPPS_Text() + "&client=A&app=" + AppData.appZiweidashi + "&timeZoneOffSet="
                + Tools.getTimeArea() + "&contactId=" + contactId;
        // The same values go in as separate arguments, in a different order: version, language,
        // "A", app, time area, pkId, contactId.
        iService.getHealthDataList(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIHealthBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIHealthBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        // Only code 0 reaches the view; any other code shows bean.getMsg() as a
                        // toast.
                        if (bean.getCode()==0) {
                            AIHealthBean data = bean.getData();
                            view.showAIHealth(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing here keeps the dialog from staying up when the request fails;
                        // showAIHealth is not called.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
