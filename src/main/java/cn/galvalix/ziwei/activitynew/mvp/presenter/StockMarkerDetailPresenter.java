/*
 * Fetches market detail for one stock code from the API service and hands it to a
 * StockMarketDetailView. The request adds the stock code to the shared leading parameters (app
 * version, AppData text, "A", app identifier, time area, user pkId). It runs on the io scheduler
 * and is handled on the main thread through MyObserver, whose handlers run before the dialog is
 * closed.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.StockMarketDetailView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.StockMarketDetailBean;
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
 * 股票行情详情
 */
public class StockMarkerDetailPresenter {
    private Context context;
    private StockMarketDetailView view;
    LoadingDialog loadingDialog;

    public StockMarkerDetailPresenter(Context con, StockMarketDetailView view) {
        this.context = con;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * The dialog is shown before subscribing and closed in onNext or onError, whichever runs. On
     * code 0 the StockMarketDetailBean goes to the view as returned, possibly null; other codes
     * toast getMsg.
     */
    public void loadStockMarkerDetail(String stockCode) {
        loadingDialog.show();

        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class).getStockMarketDetail(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), stockCode)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<StockMarketDetailBean>>(context) {
                    @Override
                    public void onNext(XResponse<StockMarketDetailBean> response) {
                        super.onNext(response);
                        // super.onNext runs before dismiss, so MyObserver's own handling sees the
                        // response while the dialog is still up.
                        loadingDialog.dismiss();
                        if (response.getCode() == 0) {
                            StockMarketDetailBean data = response.getData();
                            view.showStockMarketDetail(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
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
