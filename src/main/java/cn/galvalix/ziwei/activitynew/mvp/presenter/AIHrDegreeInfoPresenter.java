/*
 * Loads a detail record for a pair of people and hands it to showAIHrDegreeInfo.
 * loadAIHrDegreeInfo first chooses the argument order for getAiJointGuidanceDetail, based on
 * whether userId is empty. It then follows the same flow as the other presenters: show the dialog,
 * send the request on io, take the reply on the main thread, pass the data to the view for code 0
 * and show a toast otherwise.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AIHrDegreeInfoView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AIHRDegreeInfoBean;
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

public class AIHrDegreeInfoPresenter {

    private Context context;
    private AIHrDegreeInfoView view;
    LoadingDialog loadingDialog;

    public AIHrDegreeInfoPresenter(Context context, AIHrDegreeInfoView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }


    public void loadAIHrDegreeInfo(String userId, String contactId, String di1Id, String guanxi) {
        loadingDialog.show();
        IService iService = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class);
        Observable<XResponse<AIHRDegreeInfoBean>> observable;
        // When userId is null or "", contactId goes in the slot right after pkId and the empty
        // userId follows it. Otherwise userId takes that slot and contactId comes next. For
        // example, userId "" with contactId "c1" sends ("c1", ""), while userId "u1" with
        // contactId "c1" sends ("u1", "c1"). di1Id and guanxi come last in both cases.
        if (TextUtils.isEmpty(userId)) {
            observable = iService.getAiJointGuidanceDetail(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId, userId, di1Id, guanxi);
        } else {
            observable = iService.getAiJointGuidanceDetail(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), userId, contactId, di1Id, guanxi);
        }
        // Both branches feed this one chain, so the threading and the reply handling are the same
        // whichever argument order was chosen.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AIHRDegreeInfoBean>>(context) {
                    @Override
                    public void onNext(XResponse<AIHRDegreeInfoBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        // Success is code 0 only; any other code shows the message as a toast, and
                        // the view is not called.
                        if (bean.getCode()==0) {
                            AIHRDegreeInfoBean data = bean.getData();
                            view.showAIHrDegreeInfo(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog after the superclass's error handling, so the
                        // dialog closes on failure too.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }
}
