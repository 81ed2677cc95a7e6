/*
 * Fetches analysis results from the remote API for five variants (home compass, work compass, work
 * location, home layout and work layout) and hands every successful result to the same view
 * callback. Each method builds a fresh IService from the token-carrying Retrofit instance for the
 * API base URL. It sends the app version, AppData.getPPS_Text(), the literal "A",
 * AppData.appZiweidashi, the time zone area and the logged-in user's pk id ahead of its own
 * arguments. It runs the request on the IO scheduler and delivers the result on the main thread.
 * The methods share no state beyond the context and view, so they can be called in any order and
 * their results arrive independently.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIFengShuiView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIFengShuiBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIjuJiaPresenter {
    /**
     * Every loader reports success through showAIFengShui, so the view cannot tell from the
     * callback alone which of the five requests produced a given bean.
     */
    private AIFengShuiView view;
    private Context context;
    LoadingDialog loadingDialog;

    /**
     * The context is kept and used later, when responses arrive, both to construct each MyObserver
     * and to show toasts.
     */
    public AIjuJiaPresenter(Context context, AIFengShuiView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Requests the home compass for id through getHomeCompass. A code of 0 sends the bean to the
     * view, and any other code toasts the server message instead.
     */
    public void loadHomeCompass(String id) {
        // subscribeOn still moves the network call onto the IO pool even though it comes after
        // observeOn, because it acts on the subscription upstream. observeOn moves onNext and
        // onError to the main thread, where the view and the toast are touched.
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getHomeCompass(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIFengShuiBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIFengShuiBean> response) {
                        // The base observer's own handling runs before the code check.
                        super.onNext(response);
                        // Code 0 means success. Any other code, for example 1, skips the view and
                        // toasts getMsg, so the view keeps whatever it showed before.
                        if (response.getCode() == 0) {
                            AIFengShuiBean bean = response.getData();
                            view.showAIFengShui(bean);
                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get only the base observer's handling; the view
                        // receives no callback from this class.
                        super.onError(e);
                    }
                });
    }
    /**
     * Same flow as loadHomeCompass, but it calls getWorkCompass.
     */
    public void loadWorkCompass(String id) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getWorkCompass(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIFengShuiBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIFengShuiBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            AIFengShuiBean bean = response.getData();
                            view.showAIFengShui(bean);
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
     * Same flow as loadHomeCompass, but it calls getWorkLocation.
     */
    public void loadWorkLocation(String id) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getWorkLocation(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIFengShuiBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIFengShuiBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            AIFengShuiBean bean = response.getData();
                            view.showAIFengShui(bean);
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
     * Sends str as one more argument after id. The result goes to the same showAIFengShui callback
     * as the compass requests.
     */
    public void loadHomeLayout(String id,String str) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getHomeLayout(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id,str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIFengShuiBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIFengShuiBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            AIFengShuiBean bean = response.getData();
                            view.showAIFengShui(bean);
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
     * Same as loadHomeLayout, but it calls getWorkLayout, with str again sent after id.
     */
    public void loadWorkLayout(String id,String str) {
        RetrofitUtil.getRetrofitUtil()
                .getRetrofitToken("https://api.fortune.example/")
                .create(IService.class)
                .getWorkLayout(AppData.getVersion(), AppData.getPPS_Text(), "A",
                        AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(),id,str)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIFengShuiBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIFengShuiBean> response) {
                        super.onNext(response);
                        if (response.getCode() == 0) {
                            AIFengShuiBean bean = response.getData();
                            view.showAIFengShui(bean);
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
}
