/*
 * Loads chart data for the view and submits an answer request through the token-carrying API. The
 * two loadFeiXingSiHua overloads pick the endpoint by whether id is empty:
 * getFeiXingSiHua4ZiWeiList when it is empty, getGongWeiSiHua4ZiWeiList otherwise. Neither
 * overload sends id itself. They send only the message string and an index, which is an empty
 * string in the two-argument form. loadPayTianBi shows a loading dialog created once in the
 * constructor, dismisses it on a response or an error, and reports success to the view with no
 * data.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.FeiXingSiHuaView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.FeiXingSiHuaBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class FeiXingSiHuaPresenter {
    private Context context;
    private FeiXingSiHuaView view;
    /**
     * Built once per presenter and reused by every loadPayTianBi call. show and dismiss are paired
     * per request, so overlapping calls share one dialog and the first response closes it.
     */
    private final LoadingDialog loadingDialog;

    public FeiXingSiHuaPresenter(Context context, FeiXingSiHuaView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    public void loadFeiXingSiHua(String id, String s) {
        Retrofit token = RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/");
        IService service = token
                .create(IService.class);
        // Starts null, and one of the two branches below always assigns it before it is
        // subscribed.
        Observable<XResponse<FeiXingSiHuaBean>> observable = null;
        // TextUtils.isEmpty treats null and "" alike, so both pick the first endpoint. id only
        // decides the endpoint and is never part of the request here.
        if (TextUtils.isEmpty(id)) {
            observable = service
                    .getFeiXingSiHua4ZiWeiList(AppData.getVersion(), AppData.getPPS_Text(), "A",
                            AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), s, "");
        } else {
            observable = service
                    .getGongWeiSiHua4ZiWeiList(AppData.getVersion(), AppData.getPPS_Text(), "A",
                            AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), s, "");
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<FeiXingSiHuaBean>>(context) {
                    @Override
                    public void onNext(XResponse<FeiXingSiHuaBean> response) {
                        super.onNext(response);
                        // In this overload a non-zero code falls through without a toast, and the
                        // view is left unchanged.
                        if (response.getCode() == 0) {
                            FeiXingSiHuaBean bean = response.getData();
                            view.showFeiXingSiHua(bean);
                        }
                    }
                });
    }

    /**
     * Same as the two-argument form, but it sends i as a decimal string, so 3 becomes "3", where
     * the other overload passes an empty string. Non-zero codes toast getMsg here.
     */
    public void loadFeiXingSiHua(String id, String msg, int i) {
        Retrofit token = RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/");
        IService service = token
                .create(IService.class);
        Observable<XResponse<FeiXingSiHuaBean>> observable = null;
        if (TextUtils.isEmpty(id)) {
            observable = service
                    .getFeiXingSiHua4ZiWeiList(AppData.getVersion(), AppData.getPPS_Text(), "A",
                            AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), msg, i + "");
        } else {
            observable = service
                    .getGongWeiSiHua4ZiWeiList(AppData.getVersion(), AppData.getPPS_Text(), "A",
                            AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), msg, i + "");
        }
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<FeiXingSiHuaBean>>(context) {
                    @Override
                    public void onNext(XResponse<FeiXingSiHuaBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            FeiXingSiHuaBean bean = response.getData();
                            view.showFeiXingSiHua(bean);
                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }
                });
    }

    public void loadPayTianBi(String id, String s) {
        // The dialog is shown before the request is built and dismissed in both onNext and
        // onError, so every outcome that reaches this observer closes it.
        loadingDialog.setContent("加载中...");
        loadingDialog.show();
        // Unlike the load methods, this call sends id itself, together with s.
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getGongWeiSiHuaAnswerAction(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), id, s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {
                    @Override
                    public void onNext(XResponse s) {
                        super.onNext(s);
                        loadingDialog.dismiss();
                        // Success calls showSucceed with no payload. Failure toasts getMessage,
                        // whereas the load methods read getMsg.
                        if (s.getCode() == 0) {
                            view.showSucceed();
                        } else {
                            ToastUtils.showMsg(context, s.getMessage());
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
