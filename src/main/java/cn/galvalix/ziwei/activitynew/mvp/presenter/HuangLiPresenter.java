/*
 * Fetches almanac data for a given year and month from the calendar service and hands the results
 * to a HuangLiView. Both requests send the same leading parameters: app version, a text from
 * AppData, the literal "A", the app identifier, the device's time area and the signed-in user's
 * pkId, followed by year and month. Each request runs on the io scheduler and delivers to its
 * Observer on the Android main thread, so the view, toast and dialog calls inside the callbacks
 * run on the UI thread. Only loadHuangLi drives the loading dialog, and the two requests can be
 * issued independently of each other.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.HuangLiView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.HuangLiBean;
import cn.galvalix.ziwei.bean.JiuGongFeiXingBean;
import cn.galvalix.ziwei.network.ErrorJudge;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 黄历
 */
public class HuangLiPresenter {
    private Context context;
    private HuangLiView view;
    /**
     * Built once in the constructor and reused by every loadHuangLi call, so each call shows and
     * dismisses the same dialog instance.
     */
    private final LoadingDialog loadingDialog;

    public HuangLiPresenter(Context con, HuangLiView view) {
        this.context = con;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setContent("加载中...");
    }

    /**
     * Shows the dialog and then subscribes, so the dialog is up for the whole request. Both onNext
     * and onError close it first, so it goes away whichever way the request ends.
     */
    public void loadHuangLi(String year, String month) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://calendar.example/").create(IService.class).getLunarYiJi(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), year, month)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<XResponse<HuangLiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResponse<HuangLiBean> datas) {
                        loadingDialog.dismiss();

                        // Code 0 is the success value; any other code shows the server's message
                        // as a toast and calls hideDate, as onError also does.
                        if (datas.getCode() == 0) {
                            if (datas != null) {
                                view.showHuangLi(datas.getData());
                            }

                        } else {
                            view.hideDate();
                            ToastUtils.showMsg(context, datas.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ErrorJudge.error(context, e);
                        view.hideDate();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends the same leading parameters plus year and month but shows no dialog. On code 0 the
     * data goes to showJiuGongFeiXing; other codes toast the server's message. Unlike loadHuangLi,
     * hideDate is never called from this request.
     */
    public void loadJiuGongFeiXing(String year, String month) {
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://calendar.example/").create(IService.class).getJiuGongFeiXing(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), year, month)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<XResponse<JiuGongFeiXingBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResponse<JiuGongFeiXingBean> datas) {
                        if (datas.getCode() == 0) {
                            if (datas != null) {
                                view.showJiuGongFeiXing(datas.getData());
                            }

                        } else {
                            ToastUtils.showMsg(context, datas.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
