/*
 * Sends one getApplyList request when the activity opens and adds the returned number to the fixed
 * "网络请求" label. The request runs on an io thread, and the MyObserver subclass updates the label on
 * the main thread.
 */
package cn.galvalix.ziwei.activitynew;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.bean.NetWorkBean;
import cn.galvalix.ziwei.databinding.ActivityNetWorkBinding;
import cn.galvalix.ziwei.network.MyObserver;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NetWorkActivity extends AppCompatActivity {
ActivityNetWorkBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
          // The binding must exist before initNet, because the callback writes to binding.text.
          binding = DataBindingUtil.setContentView(this, R.layout.activity_net_work);

          binding.text.setText("网络请求");
          initNet();
    }

    private void initNet() {
        //启动网络
        RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://nginx.api.example/")
                .create(IService.class).getApplyList(AppData.getVersion(),AppData.getPPS_Text(),"A",AppData.appZiweidashi,Tools.getTimeArea(),UserInfo.getInstance().getPkId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new MyObserver<XResponse<NetWorkBean>>(NetWorkActivity.this) {
                    @Override
                    public void onNext(XResponse<NetWorkBean> netWorkBeanXResponse) {
                        super.onNext(netWorkBeanXResponse);
                        // A reply without its data field (an error reply) leaves the label as it is.
                        NetWorkBean data = netWorkBeanXResponse.getData();
                        if (data != null) {
                            // The number is appended directly to the label text, so 5 would give
                            // "网络请求5".
                            binding.text.setText("网络请求"+data.getMagNum());
                        }

                    }
                });
    }
}
