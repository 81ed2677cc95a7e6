/*
 * Loads a list for a pair of people and hands it to showAIHrDegree. loadAIHr chooses the argument
 * order for getaiJointGuidanceList based on whether userId is empty. It then shows the dialog,
 * sends the request on io, and on the main thread either passes the data to the view for code 0 or
 * shows the message as a toast.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrDegreeView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIHRDegreeBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AIHrDegreePresenter {

    private Context context;
    private AIHrDegreeView view;
    LoadingDialog loadingDialog;

    public AIHrDegreePresenter(Context context, AIHrDegreeView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    public void loadAIHr(String userId,String contactId) {
        loadingDialog.show();
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Observable<XResponse<AIHRDegreeBean>> observable;
        // Empty userId (null or "") sends contactId first and the empty userId after it; otherwise
        // userId goes first. For example, userId "" with contactId "c1" sends ("c1", ""), and
        // userId "u1" with contactId "c1" sends ("u1", "c1").
        if (TextUtils.isEmpty(userId)) {
            observable = iService.getaiJointGuidanceList(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId,userId);
        } else {
            observable = iService.getaiJointGuidanceList(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), userId,contactId  );
        }
        // The request runs on an io thread while the callbacks run on the main thread, where the
        // dialog and the view are touched.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIHRDegreeBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIHRDegreeBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        // Only code 0 reaches showAIHrDegree; other codes show bean.getMsg() as a
                        // toast.
                        if (bean.getCode()==0) {
                            AIHRDegreeBean data = bean.getData();
                            view.showAIHrDegree(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on failure as well as on a reply, so the screen
                        // does not stay blocked.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

}
