/*
 * Shows one SanHePanFragment and fills it with the user's four pillars fetched over HTTP. onCreate
 * installs the fragment before it posts the request, so the fragment exists when the reply reaches
 * setMessage. setMessage hands the reply body to setUserSiZhu, which joins the four pillar strings
 * and passes them to the fragment.
 */
package cn.galvalix.ziwei.paipan;

import android.os.Bundle;
import android.os.Message;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

public class SanheListActivity extends BaseActivity {


    /**
     * Request code sent with the POST and matched against msg.what in setMessage, so the reply is
     * routed to setUserSiZhu.
     */
    private static final int HANDLER_CODE_GET_USER_SI_ZHU = 1;
    private  SanHePanFragment sanHePanFragment;
    private StringBuffer bazi = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanhe_list);

        initView();

        getUserSiZhu();
    }

    private void initView() {
        sanHePanFragment = new SanHePanFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, sanHePanFragment).commitAllowingStateLoss();
    }

    private void getUserSiZhu() {
        showProgressDialog();
        HttpHandler.httpPost("https://api.example/user/getUserSiZhu", HttpHandler.getDefultParams(), handler, HANDLER_CODE_GET_USER_SI_ZHU);
    }

    @Override
    protected void setMessage(Message msg) {
        dismissProgressDialog();
        switch (msg.what){
            case HANDLER_CODE_GET_USER_SI_ZHU:
                setUserSiZhu(msg.obj.toString());
                break;
        }
        super.setMessage(msg);
    }

    private void setUserSiZhu(String result) {
        HttpNewResult httpNewResult = new HttpNewResult(result);
        if (httpNewResult.isOK) {
            String yueZhu = httpNewResult.JsonBody.optString("yueZhu");
            String riZhu = httpNewResult.JsonBody.optString("riZhu");
            String shiZhu = httpNewResult.JsonBody.optString("shiZhu");
            String nianZhu = httpNewResult.JsonBody.optString("nianZhu");

            bazi = new StringBuffer();
            // Joins the pillars in year, month, day, hour order with dashes, giving for example
            // "a-b-c-d". A missing key becomes an empty part, because optString defaults to "".
            bazi.append(nianZhu).append("-").append(yueZhu).append("-").append(riZhu).append("-").append(shiZhu);
            sanHePanFragment.setBazi(bazi.toString());
        }
    }

}
