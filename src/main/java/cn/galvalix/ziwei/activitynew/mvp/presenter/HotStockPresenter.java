/*
 * Drives a stock search screen. It loads hot stocks, loads the user's search history, runs a
 * search for a query and clears the history, each through the token-carrying API and each
 * delivering to its own view callback. The three argument-less calls show a shared loading dialog
 * before the request and dismiss it on both response and error. loadSearchStock runs without the
 * dialog. Requests run on the IO scheduler, results come back on the main thread, and a non-zero
 * code becomes a toast of getMsg.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.HotStocksView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.HisStocksBean;
import cn.galvalix.ziwei.bean.HotStocksBean;
import cn.galvalix.ziwei.bean.SearchStockDOSBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HotStockPresenter {
    private HotStocksView view;
    private Context context;
    /**
     * Package-visible and built once in the constructor. loadHotStock, loadHisStock and
     * loadHisStockClear all use it, so if two of them overlap, the first response dismisses it
     * while the other request is still pending.
     */
    LoadingDialog loadingDialog;

    public HotStockPresenter(Context context, HotStocksView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * Shows the dialog, then fetches hot stocks for the logged-in user. Both outcomes dismiss the
     * dialog.
     */
    public void loadHotStock() {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getSearchHotStock(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<HotStocksBean>>(context) {
                    @Override
                    public void onNext(XResponse<HotStocksBean> response) {
                        super.onNext(response);
                        // Dismissing before the code check closes the dialog on success and on a
                        // server-side failure code alike.
                        loadingDialog.dismiss();
                        if (response.getCode() == 0) {
                            HotStocksBean bean = response.getData();
                            view.showHotStocks(bean);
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

    /**
     * Same pattern as loadHotStock, but it fetches the user's search history and delivers it to
     * showHisStocks.
     */
    public void loadHisStock() {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getSearchHisStock(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<HisStocksBean>>(context) {
                    @Override
                    public void onNext(XResponse<HisStocksBean> response) {
                        super.onNext(response);
                        loadingDialog.dismiss();
                        if (response.getCode() == 0) {
                            HisStocksBean bean = response.getData();
                            view.showHisStocks(bean);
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

    /**
     * Sends cid as the search argument without showing the dialog. On a non-zero code or a
     * transport failure the view is not called, so it is never told about the failure.
     */
    public void loadSearchStock(String cid) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getSearchStock(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), cid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<SearchStockDOSBean>>(context) {
                    @Override
                    public void onNext(XResponse<SearchStockDOSBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            SearchStockDOSBean bean = response.getData();
                            view.showSearchStockDOS(bean);
                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Clears the user's search history on the server. The raw XResponse is used because no data is
     * read from it, and success only calls showHisStockClear.
     */
    public void loadHisStockClear() {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getSearchHisStockClear(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {
                    @Override
                    public void onNext(XResponse s) {
                        super.onNext(s);
                        loadingDialog.dismiss();
                        // A non-zero code leaves the view uncalled and only toasts getMsg. The
                        // dialog has already been dismissed at this point.
                        if (s.getCode() == 0) {
                            view.showHisStockClear();
                        } else {
                            ToastUtils.showMsg(context, s.getMsg());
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
