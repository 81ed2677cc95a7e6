/*
 * Fills the detailed chart tab from a WebView that is never shown. initView picks the birth text
 * and loads the local chart page. Once the page has loaded it runs the settings call, then the
 * birth script, then two chart queries using the token that script returns. The queries answer
 * through ValueCallbacks: setBazi fills an eight-by-four grid of text views, and setYun fills the
 * decade, year and month rows. Both touch the binding, which works because evaluateJavascript
 * callbacks arrive on the UI thread.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.databinding.XipanLayoutBinding;
import cn.galvalix.ziwei.userinfo.UserInfo;

/**
 * The 细盘 tab of MingPanActivity: the detailed bazi chart (xipan_layout) of the chart's birth, from the bazi page's
 * BaZi.getBaZiBasicInfoAndroid as the 八字 tab asks it; its columns run 时 日 月 年 as there. Under them the decades,
 * years and months from BaZi.getDaYunBaZiInfoInterface as the 大运盘 tab asks it.
 */
public class XiPanFragment extends BaseFragment {

    private XipanLayoutBinding binding;
    private WebView bazi_web;

    @Override
    protected int getLayoutId() {
        return R.layout.xipan_layout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        binding = XipanLayoutBinding.bind(mAllView);
        // the birth as the other tabs take it: the user's own, or the contact's from the intent
        final String birth = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true)
                ? UserInfo.getInstance().getUserBasicInfoForJS() : getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        // Created in code and not added to any layout here; it only runs the page's scripts.
        bazi_web = new WebView(getActivity());
        // Scripts must be enabled for evaluateJavascript to call the page's functions.
        bazi_web.getSettings().setJavaScriptEnabled(true);
        bazi_web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs first, so the page computes with the leap month counted as the next month
                // whatever the user stored for runYue.
                bazi_web.evaluateJavascript(PaiPanSettingActivity.getPaiPanSettingConfigXiaYue(), null);
                // the page answers the saved birth's token (a JSON string) and then the chart of that token
                bazi_web.evaluateJavascript(birth, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String token) {
                        // The token is spliced in exactly as returned, keeping its JSON quotes,
                        // and the prefix text follows as a quoted string argument.
                        bazi_web.evaluateJavascript("BaZi.getBaZiBasicInfoAndroid(" + token + ",\"" + AppData.getPPS_Text() + "\")",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String str) {
                                        // evaluateJavascript returns the result JSON-encoded.
                                        // Dropping the first and last characters removes the outer
                                        // quotes, and removing backslashes undoes the escaping,
                                        // for example the text "{\"a\":1}" becomes {"a":1}.
                                        setBazi(str.substring(1, str.length() - 1).replace("\\", ""));
                                    }
                                });
                        // then the decades, their years and the months, as the 大运盘 tab asks them
                        bazi_web.evaluateJavascript("BaZi.getDaYunBaZiInfoInterface(" + token + ",\"" + AppData.getPPS_Text() + "\")",
                                new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String str) {
                                        setYun(str.substring(1, str.length() - 1).replace("\\", ""));
                                    }
                                });
                    }
                });
            }
        });
        // Loading starts here; everything above runs only after onPageFinished.
        bazi_web.loadUrl("file:///android_asset/baZiPan/feiXinginterface.html");
    }

    private void setBazi(String result) {
        // a JS null reads "ul" once trimmed, as on the 八字 tab: nothing to show
        if (result.equals("ul")) {
            return;
        }
        // Each of the eight lists below must hold at least four entries, one per column.
        BaZiBasicInfo info = new BaZiBasicInfo(result);
        List<?>[] lists = {info.getTianGans(), info.getZhuXings(), info.getDiZhis(), info.getCangGans(),
                info.getFuxings(), info.getXingYuns(), info.getKongWangs(), info.getNaYin()};
        // Row order matches the list order above: row i shows list i, with entries 0 to 3 across
        // the columns.
        TextView[][] rows = {{binding.t1, binding.t2, binding.t3, binding.t4},
                {binding.t11, binding.t22, binding.t33, binding.t44},
                {binding.d1, binding.d2, binding.d3, binding.d4},
                {binding.d11, binding.d22, binding.d33, binding.d44},
                {binding.d11new, binding.d22new, binding.d33new, binding.d44new},
                {binding.x1, binding.x2, binding.x3, binding.x4},
                {binding.k1, binding.k2, binding.k3, binding.k4},
                {binding.n1, binding.n2, binding.n3, binding.n4}};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < 4; j++) {
                rows[i][j].setText(String.valueOf(lists[i].get(j)));
            }
        }
    }

    /**
     * The eight decades; eight years from four before this year (or the first eight), year5new naming year5's year;
     * the eight months the page gives from four before this month, month5new naming this month.
     */
    private void setYun(String result) {
        try {
            // get calls throw on any missing key, and the catch below then only prints the trace,
            // leaving views set so far as they are.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            JSONArray gans = data.getJSONArray("daYunTianGans"), zhis = data.getJSONArray("daYunDiZhis");
            JSONArray years = data.getJSONArray("xiaoYuns"), months = data.getJSONArray("liuYues");
            TextView[] yuns = {binding.yun1, binding.yun2, binding.yun3, binding.yun4, binding.yun5, binding.yun6, binding.yun7, binding.yun8};
            TextView[] yearViews = {binding.year1, binding.year2, binding.year3, binding.year4, binding.year5, binding.year6, binding.year7, binding.year8};
            TextView[] monthViews = {binding.month1, binding.month2, binding.month3, binding.month4, binding.month5, binding.month6, binding.month7, binding.month8};
            // Index of the first of the eight years shown; it stays 0 unless this year is found.
            int first = 0;
            for (int i = 0; i < years.length(); i++) {
                // Every match overwrites first, so the last matching year wins.
                if (years.getJSONObject(i).getJSONObject("data").getString("year").equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))) {
                    // Puts this year in the fifth slot, clamped so that eight years fit. For
                    // example, with 60 years and this year at index 10, first is max(0, min(6,
                    // 52)) = 6, so indexes 6 to 13 show; at index 2 the max keeps first at 0.
                    first = Math.max(0, Math.min(i - 4, years.length() - 8));
                }
            }
            for (int i = 0; i < 8; i++) {
                // Each decade shows its stem and branch joined, taken in order from index 0.
                yuns[i].setText(gans.getString(i) + zhis.getString(i));
                yearViews[i].setText(years.getJSONObject(first + i).getJSONObject("data").getString("nianTianGanDiZhi"));
                // Months are shown in the page's order from index 0 and are not shifted like the
                // years.
                monthViews[i].setText(months.getString(i));
            }
            // The year number of slot five, which is this year whenever it was found at least four
            // entries from either end.
            binding.year5new.setText(years.getJSONObject(first + 4).getJSONObject("data").getString("year"));
            // Calendar.MONTH counts from 0, so 1 is added; March, for example, shows 3 followed by
            // the suffix.
            binding.month5new.setText((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setMessage(Message msg) {
    }
}
