/*
 * Loads detail information for one stock code and passes it to a StockSearchInfoView, with a
 * loading dialog shown while the request runs. The dialog is built once in the constructor and
 * reused by every call. The request runs on an IO thread and its result is handled on the main
 * thread. A zero code forwards the data, and any other code shows the server message as a toast.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.StockSearchInfoView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.StockSearchInfoBean;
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

public class StockSearchInfoPresenter {
    private Context context;
    private StockSearchInfoView view;

    LoadingDialog loadingDialog;

    public StockSearchInfoPresenter( Context context,  StockSearchInfoView view) {
        this.context = context;
        this.view = view;
        // The dialog is created here rather than per request, so repeated loads show and dismiss
        // the same instance.
        loadingDialog = new LoadingDialog(context);
    }

    
    public void loadStockSearchInfo(String code) {
        loadingDialog.show();
        Retrofit tokenRetrofit = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.app.example/");
        IService iService = tokenRetrofit.create(IService.class);
        iService.getPersonalStockDetail(AppData.getVersion(), AppData.getPPS_Text(),
                "A",AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<StockSearchInfoBean>>(context) {

                    @Override
                    public void onNext(XResponse<StockSearchInfoBean> stockSearchInfoBeanXResponse) {
                        super.onNext(stockSearchInfoBeanXResponse);
                        // The dialog is dismissed before the code is checked, so it closes on
                        // success and on server-side failure alike.
                        loadingDialog.dismiss();
                        if (stockSearchInfoBeanXResponse.getCode() == 0) {
                            StockSearchInfoBean data = stockSearchInfoBeanXResponse.getData();
                            view.showStockSearchInfo(data);
                        } else {
                            ToastUtils.showMsg(context, stockSearchInfoBeanXResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors also dismiss the dialog; otherwise it would stay on
                        // screen after a failed request.
                        loadingDialog.dismiss();
                    }
                });
    }


}
