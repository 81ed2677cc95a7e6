/*
 * Sends a stock code and a notice flag to the API's getChangePersonalStock and then tells a
 * StockAttentionView which flag value succeeded. The request carries the shared leading parameters
 * plus those two values. It runs on the io scheduler and is handled on the main thread through
 * MyObserver, whose handlers run first; the dialog is closed on a response and on an error.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.StockAttentionView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 股市关注
 */
public class StockAttentionPresenter {
    private Context context;
    private StockAttentionView view;
    LoadingDialog loadingDialog;

    public StockAttentionPresenter(Context con, StockAttentionView view) {
        this.context = con;
        this.view = view;
        loadingDialog = new LoadingDialog(context);

    }

    public void loadStockAttention(String stockCode, String noticeStock) {
        loadingDialog.showCancelalbe(false);
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class).getChangePersonalStock(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), stockCode, noticeStock)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {
                    @Override
                    public void onNext(XResponse str) {
                        super.onNext(str);
                        loadingDialog.dismiss();
                        if (str.getCode() == 0) {
                            // Any flag other than exactly "Y", including null or lowercase "y", is
                            // reported as "N". For example, noticeStock "y" yields
                            // showSucceed("N") even though the server received "y".
                            if ("Y".equals(noticeStock)) {
                                view.showSucceed("Y");
                            }else{
                                view.showSucceed("N");
                            }

                        } else {
                            ToastUtils.showMsg(context, str.getMsg());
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
