/*
 * Fetches a top banner and icon set for the given pkid and type, passes it to the view when the
 * code is 0, and otherwise toasts the server message. The request runs on the IO scheduler and the
 * result arrives on the main thread. Transport errors get only the base observer's handling,
 * because onError is not overridden.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.HePanBannerView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.HePanBannerBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class HePanBannerPresenter {
    private HePanBannerView view;
    private Context context;

    public HePanBannerPresenter(Context context, HePanBannerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The caller's pkid is sent in addition to the logged-in user's pk id from UserInfo, so the
     * two values can differ. type is passed through unchanged.
     */
    public void loadHePanBanner(String pkid, String type) {
        Retrofit token = RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/");
        IService service = token
                .create(IService.class);
        Observable<XResponse<HePanBannerBean>> observable = null;
        observable = service
                    .getTopBannerAndIcon(AppData.getVersion(), AppData.getPPS_Text(), "A",
                            AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), pkid, type);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<HePanBannerBean>>(context) {
                    @Override
                    public void onNext(XResponse<HePanBannerBean> response) {
                        super.onNext(response);
                        // Only code 0 reaches showHepanBanner; the view receives no call for any
                        // other outcome.
                        if (response.getCode() == 0) {
                            HePanBannerBean bean = response.getData();
                            view.showHepanBanner(bean);
                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }
                });
    }
}
