/*
 * Fetches the signed-in user's stock information from the token-authenticated API and passes it to
 * a StockView. loadStock builds the request from the app version, the PPS text, the time zone area
 * and the user's pkId. It runs the request on an IO thread and handles the response on the main
 * thread. A zero code sends the data to the view, and any other code shows the server's message as
 * a toast.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.StockView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.StockBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class StockPresenter {
    private Context context;
    private StockView view;

    LoadingDialog loadingDialog;

    public StockPresenter(Context context, StockView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Each call builds a new Retrofit service. The callbacks use the context and view captured at
     * construction, even if the screen has closed since the request started.
     */
    public void loadStock() {
        Retrofit tokenRetrofit = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.app.example/");
        IService iService = tokenRetrofit.create(IService.class);
        iService.getMyStockInfo(AppData.getVersion(), AppData.getPPS_Text(),
                "A",AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<StockBean>>(context) {

                    @Override
                    public void onNext(XResponse<StockBean> stockBeanXResponse) {
                        super.onNext(stockBeanXResponse);
                        // Only a code of 0 counts as success. For every other code the message is
                        // shown to the user and the view is not called.
                        if (stockBeanXResponse.getCode() == 0) {
                            StockBean data = stockBeanXResponse.getData();
                            view.showStock(data);
                        } else {
                            ToastUtils.showMsg(context, stockBeanXResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
