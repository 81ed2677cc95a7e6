/*
 * Main screen for this feature: two top tiles, three banners and a VIP button. Every onResume
 * re-posts the module request and shows or hides the VIP button by diamond-VIP status. The reply,
 * code 1, is parsed into five JieMingData.Function entries. Each entry is bound to its view and
 * stored as that view's tag. onClickInFragment reads the tag back and navigates by the function
 * code.
 */
package cn.galvalix.ziwei.jiehuo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.jieming.fragment.JieMingData;
import cn.galvalix.ziwei.main.ui.HomeTools;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;

import org.json.JSONObject;

public class JieHuoMainFragment extends BaseFragment {

    /**
     * Only request code this fragment posts. setMessage ignores any other code.
     */
    private final static int HANDLER_CODE_JieHuo = 1;
    private JieMingData.Function leftFunction;
    private JieMingData.Function rightFunction;
    private JieMingData.Function banner1Function;
    private JieMingData.Function banner2Function;
    private JieMingData.Function banner3Function;

    @Override
    protected int getLayoutId() {
        return R.layout.main_jiehuo;
    }

    @Override
    protected void initView() {
        // Registers these six ids so that their clicks reach onClickInFragment.
        setClick(R.id.to_vip);
        setClick(R.id.banner_1);
        setClick(R.id.banner_2);
        setClick(R.id.banner_3);
        setClick(R.id.image_right);
        setClick(R.id.image_left);
    }

    @Override
    public void onResume() {
        // Refetches on every resume, so banners and tiles reflect the server again after returning
        // to this screen.
        getJieHuoData();
        // Diamond VIP users do not see the upgrade button; everyone else does.
        findViewById(R.id.to_vip).setVisibility(UserInfo.getInstance().isDiamondVIP() ? View.GONE : View.VISIBLE);
        super.onResume();
    }

    @Override
    protected void onClickInFragment(int resId) {
        switch (resId) {
            case R.id.to_vip:
                HomeTools.toDiffActivity(getActivity(), "HYZX", "");
                break;
            case R.id.image_left:
            case R.id.image_right:
            case R.id.banner_1:
            case R.id.banner_2:
            case R.id.banner_3:
                // The tag is set only when data is bound, so a click before the first successful
                // reply finds null and does nothing.
                JieMingData.Function fu = (JieMingData.Function) findViewById(resId).getTag();
                if (fu != null) {
                    HomeTools.toDiffActivity(getActivity(), fu.getFunctionCode(), "");
                }
                break;
        }
        // The base class still receives the click after local handling.
        super.onClickInFragment(resId);
    }

    @Override
    protected void setMessage(Message msg) {
        switch (msg.what) {
            case HANDLER_CODE_JieHuo:
                setJieHuoData(msg.obj.toString());
                break;
        }
    }

    private void getJieHuoData() {
        HttpHandler.httpPost("https://api.app.example//jiehuo/getModule", HttpHandler.getDefultParams(), handler, HANDLER_CODE_JieHuo);
    }

    private void setJieHuoData(String result) {
        HttpResult httpResult = new HttpResult(result);
        // A failed reply leaves the views showing their previous data.
        if (httpResult.isOK) {
            initJieHuoData(httpResult.JsonBody);
            initViewWithData();
        }
    }

    private void initJieHuoData(JSONObject jsonBody) {
        // Assumes "sub" holds at least two entries and "main" at least two; only the third "main"
        // entry is wrapped in try/catch, so a missing one leaves banner3Function unchanged.
        leftFunction = new JieMingData.Function(jsonBody.optJSONArray("sub").optJSONObject(0));
        rightFunction = new JieMingData.Function(jsonBody.optJSONArray("sub").optJSONObject(1));
        banner1Function = new JieMingData.Function(jsonBody.optJSONArray("main").optJSONObject(0));
        banner2Function = new JieMingData.Function(jsonBody.optJSONArray("main").optJSONObject(1));
        try {
            banner3Function = new JieMingData.Function(jsonBody.optJSONArray("main").optJSONObject(2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initViewWithData() {
        // Runs after initJieHuoData, so each view receives the Function parsed from the latest
        // reply.
        setTopGrideView(findViewById(R.id.image_left), leftFunction);
        setTopGrideView(findViewById(R.id.image_right), rightFunction);
        setImggeInfo(findViewById(R.id.banner_1), banner1Function);
        setImggeInfo(findViewById(R.id.banner_2), banner2Function);
        // banner3Function can still be null if no reply ever held a third "main" entry;
        // setImggeInfo then leaves that banner untouched.
        setImggeInfo(findViewById(R.id.banner_3), banner3Function);
    }

    /**
     * 设置grideVIew使用的数据
     */
    private void setTopGrideView(View convertView, JieMingData.Function func) {
        // The click handler reads this Function back as the navigation target.
        convertView.setTag(func);
        ((TextView) convertView.findViewById(R.id.title)).setText(func.getName());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        AppData.displayDownloadImageNoOptions(func.getImage(), imageView);
    }

    /**
     * 设置bannerView的数据
     */
    private void setImggeInfo(View convertView, JieMingData.Function func) {
        // A null entry leaves the view and its tag as they were, so the banner stays unclickable
        // until data arrives.
        if (func == null) {
            return;
        }

        convertView.setTag(func);
        ((TextView) convertView.findViewById(R.id.title)).setText(func.getName());
        ((TextView) convertView.findViewById(R.id.subtitle)).setText(func.getDesp());
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image);
        AppData.displayDownloadImageNoOptions(func.getImage(), imageView);
        // The tip's drawable is cast to AnimationDrawable, so the layout has to give
        // jiehuo_new_tip an animation drawable.
        if (func.isNew) {
            ImageView tip = (ImageView) convertView.findViewById(R.id.jiehuo_new_tip);
            tip.setVisibility(View.VISIBLE);
            ((AnimationDrawable) tip.getDrawable()).start();
        } else {
            // Hiding the tip explicitly clears a "new" marker shown on an earlier load when the
            // latest data no longer flags the entry.
            convertView.findViewById(R.id.jiehuo_new_tip).setVisibility(View.GONE);
        }
    }

}
