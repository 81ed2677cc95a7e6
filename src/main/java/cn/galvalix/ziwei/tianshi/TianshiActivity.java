/*
 * Screen of two tabbed pages that can only be built once a promotion QR code has been fetched.
 * onCreate posts the request with HANDLER_QRODE. The reply carrying that code reaches setMessage,
 * which parses it. Only an OK reply whose code contains "http" builds the ViewPager, its tab
 * indicator and the adapter, whose pages each receive the code. The int extra TIANSHI_INDEX picks
 * the starting tab, default 1.
 */
package cn.galvalix.ziwei.tianshi;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpNewResult;

import com.viewpagerindicator.TabPageIndicator;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class TianshiActivity extends BaseActivity {
    /**
     * Intent extra key for the starting page index; when absent, index 1 (the second tab) is used.
     */
    public static final String TIANSHI_INDEX = "tianshiIndex";
    /**
     * Tags the QR reply, so setMessage can tell it from other messages.
     */
    private static final int HANDLER_QRODE = 4;
    ViewPager mPager;
    private String[] myTitles;
    /**
     * Filled from the reply and passed to each page fragment as it is created, so it must be set
     * before the pager is built.
     */
    private String qrcode;  //分享二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianshi);
        // The pager is not built here: until a usable reply arrives, the screen shows no pages.
        generatPromotionQrCode();
    }

    /**
     * 得到分享二维码
     */
    private void generatPromotionQrCode() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("qrCodeType", "APPDownLoad"));
        HttpHandler.httpPost("https://nginx.horoscope-app.example/promotion/generatPromotionQrCode", params, handler, HANDLER_QRODE);
    }

    @Override
    protected void setMessage(Message msg) {
        if (msg.what == HANDLER_QRODE) {
            setCodeData(msg.obj.toString());
        }
        // The base class still receives every message, including the QR reply handled above.
        super.setMessage(msg);
    }

    /**
     * 使用二维码
     * @param msg
     */
    private void setCodeData(String msg) {
        HttpNewResult result = new HttpNewResult(msg);
        if (result.isOK) {
            // Backslashes are stripped from the returned value, so an escaped "a\/b" becomes
            // "a/b".
            qrcode = result.JsonBody.optString("qrcode").replace("\\", "");
            // A reply whose value lacks "http" leaves the screen without pages.
            if(qrcode!=null&&qrcode.contains("http")){
                Log.i("qrcode-->",qrcode);
                initMyPageAdapter();
            }
        }
    }

    /**
     * 初始化ViewPager;进行左滑;右滑操作
     */
    private void initMyPageAdapter() {
        myTitles = new String[]{getResources().getString(R.string.tianshi_title),
                getResources().getString(R.string.renhe_title)};
        TianShiPageAdapter adapter = new TianShiPageAdapter(getSupportFragmentManager());
        // The pager and indicator are set up only on the first usable reply; a later one creates
        // an adapter but leaves the existing pager as it was.
        if (mPager == null) {
            mPager = (ViewPager) findViewById(R.id.my_pager);
            mPager.setAdapter(adapter);
            TabPageIndicator Indicator = (TabPageIndicator) findViewById(R.id.my_titles);
            Indicator.setTextSize(15);
            Indicator.setBackgroundColor(getResources().getColor(R.color.white));
            Indicator.setViewPager(mPager);
            Indicator.setVisibility(View.VISIBLE);
            Indicator.showLineEndText(MainApplication._RedTextColor,
                    getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height),
                    getResources().getDimensionPixelOffset(R.dimen.home_item_title_line_height));
            showView(R.id.background);
            // With the limit equal to the page count (two), both pages stay alive when the user
            // swipes between them.
            mPager.setOffscreenPageLimit(myTitles.length);
            // The indicator and the pager are both moved to the requested index, so the tab
            // highlight and the visible page agree.
            Indicator.setCurrentItem(getIntent().getIntExtra(TIANSHI_INDEX, 1));
            mPager.setCurrentItem(getIntent().getIntExtra(TIANSHI_INDEX, 1));
        }
    }

    private class TianShiPageAdapter extends FragmentPagerAdapter {
        /**
         * Holds the last fragment made; a position with no case returns that previous fragment.
         */
        private Fragment fragment;

        public TianShiPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager has no fragment yet for
         * the position. Position 0 gets a TianshiFragment, any other listed position a
         * RenheFragment, each built with the current qrcode.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    fragment = new TianshiFragment(qrcode);
                    break;
                case 1:
                    fragment = new RenheFragment(qrcode);
                    break;
                case 2:
                    fragment = new RenheFragment(qrcode);
                    break;

                default:
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows the title array, so there are two pages.
            return myTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return myTitles[position];
        }

    }
}
