/*
 * Loads atlas data for one contact and hands it to showAILuckAtlas. loadAILuckAtlas shows the
 * dialog and calls getAILuckAtlas on an io thread. On the main thread it dismisses the dialog,
 * then passes the data to the view for code 0 or shows the reply's message as a toast otherwise.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.AILuckAtlasView;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.AILuckAtlasBean;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.ToastUtils;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AILuckAtlasPresenter {

    private Context context;
    private AILuckAtlasView view;
    LoadingDialog loadingDialog;

    public AILuckAtlasPresenter(Context context, AILuckAtlasView view) {
        this.context = context;
        this.view = view;
        loadingDialog = new LoadingDialog(context);
    }

    /**
     * contactId is the last argument, after the shared prefix of version, language, "A", app, time
     * area and pkId.
     */
    public void loadAILuckAtlas(String contactId) {
        loadingDialog.show();
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.service.example/").create(IService.class)
                .getAILuckAtlas(AppData.getVersion(), AppData.getPPS_Text(), "A", AppData.appZiweidashi, Tools.getTimeArea(), UserInfo.getInstance().getPkId(), contactId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<AILuckAtlasBean>>(context) {
                    @Override
                    public void onNext(XResponse<AILuckAtlasBean> bean) {
                        super.onNext(bean);
                        loadingDialog.dismiss();
                        // Only code 0 reaches the view; any other code shows the message from the
                        // reply as a toast.
                        if (bean.getCode()==0) {
                            AILuckAtlasBean data = bean.getData();
                            view.showAILuckAtlas(data);
                        } else {
                            ToastUtils.showMsg(context, bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing here closes the dialog when the request fails, and the view
                        // gets no data on that path.
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                });
    }

}
