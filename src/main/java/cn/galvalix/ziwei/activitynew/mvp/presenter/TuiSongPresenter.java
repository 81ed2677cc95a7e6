/*
 * Registers the device's push identity with the backend. saveUserEquipmentIdentification chooses a
 * vendor type and a stored push token from Build.BRAND. For brands that match none of the tests it
 * returns without making a request. Otherwise it sends the user id, the Android ID, the type, the
 * token and the supplied regId on an IO thread, and the response is left to the base observer.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.login.DeviceTools;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

public class TuiSongPresenter {
    private Context context;

    public TuiSongPresenter(Context context) {
        this.context = context;
    }


    public void saveUserEquipmentIdentification(String regId) {
        Retrofit tokenRetrofit = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.app.example/");
        IService iService = tokenRetrofit.create(IService.class);
        // Build.BRAND is the brand string the system reports. For example, a brand containing the
        // second tested name selects the second type and pushToken2.
        String loginWay = Build.BRAND;
        String userEquipmentIdentification = "";
        String userEquipmentType = "";
        // String.contains is case-sensitive, so the first two tests match only the exact spelling
        // given, while the last two accept upper or lower case. A brand that matches an earlier
        // test never reaches a later one.
        if (loginWay.contains("HUAWEI")) {
            userEquipmentType = "HUAWEI";
            userEquipmentIdentification = AppData.pushToken1;
        } else if (loginWay.contains("Xiaomi")) {
            userEquipmentType = "XIAOMI";
            userEquipmentIdentification = AppData.pushToken2;
        } else if (loginWay.contains("OPPO") || loginWay.contains("oppo")) {
            userEquipmentType = "OPPO";
            userEquipmentIdentification = AppData.pushToken3;
        } else if (loginWay.contains("VIVO") || loginWay.contains("vivo")) {
            userEquipmentType = "VIVO";
            userEquipmentIdentification = AppData.pushToken4;
        }
        //其他机型不上传
        if (TextUtils.isEmpty(userEquipmentType)) {
            return;
        }
        String id = UserInfo.getInstance().getPkId();
        // A pkId equal to 339344 is sent as "0"; every other id is sent unchanged.
        if ("339344".equals(id)) {
            id = "0";
        }
        iService.saveUserEquipmentIdentification(AppData.getVersion(), AppData.getPPS_Text(),
                "A",AppData.appZiweidashi, Tools.getTimeArea(),
                id, DeviceTools.getAndroidId(context), userEquipmentType, userEquipmentIdentification, regId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse>(context) {

                    @Override
                    public void onNext(XResponse stringXResponse) {
                        super.onNext(stringXResponse);
                    }
                });
    }
}
