/*
 * Loads DoushuYiJi data for a unit and a time from the calendar host, not the main API host, and
 * either shows or hides that section on the view. It uses a plain RxJava Observer instead of
 * MyObserver, so it handles every outcome itself. A non-zero code and a transport error both hide
 * the section. The error case then passes the throwable to ErrorJudge, and the bad-code case
 * toasts the server message.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.HomeView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.DoushuYiJiBean;
import cn.galvalix.ziwei.network.ErrorJudge;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class HomePresenter {
    private HomeView view;
    private Context context;

    public HomePresenter(Context context, HomeView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * unitId and time are sent after the user's pk id, and the two arguments after them are always
     * empty strings.
     */
    public void loadDoushuYiJi(String unitId, String time) {
        Retrofit token = RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("http://calendar.fortune.example/");
        IService service = token
                .create(IService.class);
        Observable<XResponse<DoushuYiJiBean>> observable = service.getDoushuYiJi(AppData.getVersion(), AppData.getPPS_Text(), "A",
                AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), unitId, time, "", "");
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<XResponse<DoushuYiJiBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(XResponse<DoushuYiJiBean> doushuYiJiBeanXResponse) {
                        // Code 0 shows the data. Any other code hides the section and toasts
                        // getMessage, not getMsg.
                        if (doushuYiJiBeanXResponse.getCode() == 0) {
                            if (doushuYiJiBeanXResponse != null) {
                                view.showDoushuYiJi(doushuYiJiBeanXResponse.getData());
                            }
                        } else {
                            view.hideDoushuYiJi();
                            ToastUtils.showMsg(context, doushuYiJiBeanXResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure hides the section just as a bad code does, then
                        // hands the throwable and context to ErrorJudge.
                        view.hideDoushuYiJi();
                        ErrorJudge.error(context, e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
