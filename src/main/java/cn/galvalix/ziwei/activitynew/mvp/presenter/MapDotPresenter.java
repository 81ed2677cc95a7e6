/*
 * Loads map and AI chart data for a MapDotView from the API service. Four public methods each
 * issue one request with the same leading parameters: app version, AppData text, "A", app
 * identifier, time area and user pkId. Each runs on the io scheduler and is handled on the main
 * thread through a MyObserver whose onNext is called first. A code of 0 sends the payload to the
 * view and any other code toasts getMsg, while errors are handled by MyObserver alone.
 * loadAIDataList, loadAILuckMap and loadAILittleLuckMap all end in showAIDataList, so their
 * results reach the view through the same method.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.MapDotView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIDataListBean;
import cn.galvalix.ziwei.bean.MapDotBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MapDotPresenter {

    private Context context;
    private MapDotView view;

    public MapDotPresenter(Context con, MapDotView view) {
        this.context = con;
        this.view = view;
    }

    /**
     * Fetches the MapDotBean with only the shared parameters. No loading dialog is involved here
     * or in any other method of this class.
     */
    public void loadMapDotBean() {
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class).getMapDot(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<MapDotBean>>(context) {
                    @Override
                    public void onNext(XResponse<MapDotBean> response) {
                        super.onNext(response);

                        // Code 0 is the success value in each handler of this class. The payload
                        // is passed to the view as returned, so the view receives null if the
                        // server sends no data.
                        if (response.getCode() == 0) {
                            MapDotBean data = response.getData();
                            view.showMapDot(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                });
    }

    /**
     * Fetches the AIDataListBean with only the shared parameters and shows it through
     * showAIDataList.
     */
    public void loadAIDataList() {

        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class).getAIDataList(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIDataListBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIDataListBean> response) {
                        super.onNext(response);

                        if (response.getCode() == 0) {
                            AIDataListBean data = response.getData();
                            view.showAIDataList(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                });

    }

    /**
     * Uses the same response type and view method as loadAIDataList, but the request also carries
     * year, month and day, passed on as strings without checks.
     */
    public void loadAILuckMap(String year, String month, String day) {

        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                .getAILuckMap(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), year, month, day)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIDataListBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIDataListBean> response) {
                        super.onNext(response);

                        if (response.getCode() == 0) {
                            AIDataListBean data = response.getData();
                            view.showAIDataList(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                });

    }

    /**
     * Takes only a year and calls getlittleFateMap. Its AIDataListBean also lands in
     * showAIDataList, so if this and loadAILuckMap are both in flight, the response that arrives
     * last is the one the view receives last.
     */
    public void loadAILittleLuckMap(String year) {

        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class)
                .getlittleFateMap(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), year)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIDataListBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIDataListBean> response) {
                        super.onNext(response);

                        if (response.getCode() == 0) {
                            AIDataListBean data = response.getData();
                            view.showAIDataList(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                });

    }

}
