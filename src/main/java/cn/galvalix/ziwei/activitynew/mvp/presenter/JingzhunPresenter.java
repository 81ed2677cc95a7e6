/*
 * Requests the signed-in user's list of JingzhunBean entries from the API service and passes it to
 * a JingzhunView. The request carries the shared leading parameters: app version, AppData text,
 * "A", app identifier, time area and user pkId. It runs on the io scheduler and is handled on the
 * main thread through MyObserver, whose own onNext and onError are called first in each override.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.JingzhunView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.JingzhunBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 精准测算 -- 你必须知道
 */
public class JingzhunPresenter {
    private Context context;
    private JingzhunView view;
    LoadingDialog loadingDialog;

    public JingzhunPresenter(Context con, JingzhunView view) {
        this.context = con;
        this.view = view;
    }

    /**
     * On code 0 the list is handed to showJingzhun exactly as returned; any other code toasts the
     * response's getMsg text.
     */
    public void loadJingzhun() {

        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.example/").create(IService.class).getMustknow(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<List<JingzhunBean>>>(context) {
                    @Override
                    public void onNext(XResponse<List<JingzhunBean>> response) {
                        // Calling super first lets MyObserver's own handling run on every response
                        // before the code check.
                        super.onNext(response);

                        if (response.getCode() == 0) {
                            List<JingzhunBean> data = response.getData();
                            view.showJingzhun(data);

                        } else {
                            ToastUtils.showMsg(context, response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to MyObserver; nothing else is done
                        // here.
                        super.onError(e);
                    }

                });


    }


}
