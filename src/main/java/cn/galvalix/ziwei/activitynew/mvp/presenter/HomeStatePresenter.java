/*
 * Asks the API which functions to show for a given id and passes the resulting HomeStateBean to
 * the view. It reads an XResBody rather than an XResponse and checks only that the body is
 * non-null, with no result code. A null body and a transport error both end in view.onError(), so
 * the view has a single failure path. It sends AppData.getUserID() rather than the UserInfo pk id,
 * followed by id and two fixed literals.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.HomeStateView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.HomeStateBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResBody;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeStatePresenter {
    private HomeStateView view;
    private Context context;

    public HomeStatePresenter(Context context, HomeStateView view) {
        this.context = context;
        this.view = view;
    }

    public void loadHomeState(final String id) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getFunctionShowStatus(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(),
                        AppData.getUserID(), id, "HUAWEI", "A")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResBody<HomeStateBean>>(context) {
                    @Override
                    public void onNext(XResBody<HomeStateBean> s) {
                        super.onNext(s);
                        // A null body is the only failure signal checked here, so any non-null
                        // bean, even one with empty fields, goes to showHomeState.
                        if (s.getBody() != null) {
                            view.showHomeState(s.getBody());
                        } else {
                            view.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's handling runs first, then the view is told through
                        // the same onError used for a null body.
                        super.onError(e);
                        view.onError();
                    }
                });
    }
}
