/*
 * Fetches three kinds of result for one contact from the remote service and hands each one to the
 * same view callback, showAIBigData. Each load method shows the presenter's single loading dialog
 * and builds the service from RetrofitUtil. The request runs on the io scheduler and the reply
 * arrives on the Android main thread, where the dialog is dismissed. A reply with code 0 passes
 * its data to the view; any other code shows the reply's message as a toast and leaves the view
 * alone. The three methods share only the context, view and dialog fields, so they need no call
 * order between them.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIBigDataView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIBigDataBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIBigDataPresenter {

    private Context context;
    private AIBigDataView view;
    /**
     * Created once in the constructor and shared by every load method. Each call shows it, and the
     * onNext or onError callback dismisses it.
     */
    LoadingDialog loadingDialog;

    public AIBigDataPresenter(Context context, AIBigDataView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }


    /**
     * Sends the version, the language text, "A", the app constant, the time area and the signed-in
     * user's pkId ahead of contactId. The arguments are positional, so this order must match the
     * parameters of getAIBigData.
     */
    public void loadAIBigData(String contactId) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class)
                .getAIBigData(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIBigDataBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIBigDataBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        // Code 0 is the only success value. For example, a reply with code 1 skips
                        // the view and shows getMsg() as a toast instead.
                        if (bean.getCode() == 0) {
                            AIBigDataBean data = bean.getData();
                            view.showAIBigData(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dismiss runs after the superclass handles the error, so a failed
                        // request does not leave the dialog up; the view gets no callback on
                        // failure.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Calls getMarriageList but decodes the reply into the same AIBigDataBean type and reports it
     * through showAIBigData. The view therefore cannot tell this reply from loadAIBigData's by the
     * callback alone.
     */
    public void loadMarriage(String contactId) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class)
                .getMarriageList(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIBigDataBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIBigDataBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        if (bean.getCode() == 0) {
                            AIBigDataBean data = bean.getData();
                            view.showAIBigData(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }


    /**
     * Passes detaailID after contactId to getAIBigDataInfo; the result still goes to
     * showAIBigData.
     */
    public void loadAIBigDataInfo(String contactId, String detaailID) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class)
                .getAIBigDataInfo(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId, detaailID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIBigDataBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIBigDataBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        if (bean.getCode() == 0) {
                            AIBigDataBean data = bean.getData();
                            view.showAIBigData(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
