/*
 * Hosts the chart fragment and decides from the launch intent whether it shows the user's own
 * chart or another person's. onCreate reads the extras, sets the title and the two header buttons,
 * then shows a guide dialog once. onResume reads the contact ID and JS birthday string again on
 * every resume and tells the fragment which chart to draw. The guide flag is kept in AppData's
 * shared preferences, so once it is stored as true later launches skip the dialog. Header clicks
 * open JieHuoActivity with the contact ID, or the settings screen for a result.
 */
package cn.galvalix.ziwei.paipan;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.jiehuo.JieHuoActivity;
import cn.galvalix.ziwei.ui.GuideView;
import cn.galvalix.ziwei.userinfo.UserInfo;

/**
 * 排盘界面
 */

public class PaipanActivity extends BaseActivity {
    /**
     * Intent extra key for the chart type, compared against the PAIPAN_ constants; a missing extra
     * reads as -1, which matches none of them.
     */
    public final static String PaiPanType = "PaipanActivity";
    public final static String PaiPanIsMine = "PaiPanIsMine";

    public final static String PaiPanContactID = "PaiPanContactID";
    public final static String PaiPanJSBirthday = "PaiPanJSBirthday";

    /**
     * Optional title extra; when it is absent, initData builds the title from the user's name plus
     * "的命盘".
     */
    public final static String PaiPanTitle = "PaiPanTitle";
    // 排盘类别
    public static final int PAIPAN_XianTian = 1;// 先天，天盘，本命
    /**
     * In this class only PAIPAN_LiuRi is compared; every other type takes the same plain
     * showPaiPan path.
     */
    public static final int PAIPAN_DaYun = 2;
    public static final int PAIPAN_LiuNian = 3;
    public static final int PAIPAN_LiuYue = 4;
    public static final int PAIPAN_LiuRi = 5;
    public static final int PAIPAN_LiuShi = 6;

    private PaiPanFragment fPaiPan;

    private int _type;
    private boolean isMinePaiPan = true;
    private String _Title;
    private String _ContactID;
    private String _jsFun;

    /**
     * Preference key that reads false until setShowPaiPanGuide stores true.
     */
    private static final String isShowGuide = "isShowGuide";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_paipan);

        // initData must run first because initView reads _Title and isMinePaiPan, and onResume
        // needs fPaiPan already looked up.
        initData();
        initView();
        showPaiPanDialog();
    }

    private void initData(){
        fPaiPan = (PaiPanFragment) getFragment(R.id.fg_paipan);
        _type = getIntent().getIntExtra(PaipanActivity.PaiPanType, -1);
        // Defaults to true, so a launch without this extra shows the user's own chart.
        isMinePaiPan = getIntent().getBooleanExtra(PaiPanIsMine, true);
        _Title =  getIntent().getStringExtra(PaiPanTitle);
        if(_Title == null){
            _Title = UserInfo.getInstance().getmName() + "的命盘";
        }
    }

    @Override
    protected void onResume() {
        _ContactID = getIntent().getStringExtra(PaiPanContactID);
        _jsFun = getIntent().getStringExtra(PaiPanJSBirthday);

        if(isMinePaiPan){
            //当前排盘为自己的
            if(_type == PAIPAN_LiuRi) fPaiPan.showLiuRi();
            fPaiPan.showPaiPan();
        }else{
            //当前排盘为他人的
            fPaiPan.showFrindPaiPan(_jsFun);
        }
        super.onResume();
    }

    private void initView() {
        ((TextView) findViewById(R.id.paipan_title_text))
                .setText(_Title);
        // The two buttons are mutually exclusive: jiepan only for another person's chart, settings
        // only for the user's own.
        findViewById(R.id.paipan_to_jiepan).setVisibility(
                isMinePaiPan ? View.GONE: View.VISIBLE);
        findViewById(R.id.paipan_to_setting).setVisibility(
                isMinePaiPan ? View.VISIBLE : View.GONE);

        setClick(R.id.paipan_to_jiepan);
        setClick(R.id.paipan_to_setting);
    }

    @Override
    protected void onClickInActivity(int id) {
        switch (id) {
            case R.id.paipan_to_jiepan: {
                Intent intent = new Intent(this, JieHuoActivity.class);
                // _ContactID is set in onResume and is null if the launch intent lacked
                // PaiPanContactID.
                intent.putExtra("JieHuoUserID", _ContactID);
                startActivity(intent);
            }
            break;
            case R.id.paipan_to_setting:
                startActivityForResult(new Intent(this,
                        PaiPanSettingActivity.class), 1);
                break;
        }
        super.onClickInActivity(id);
    }

    private void showPaiPanDialog() {
        // Once the preference holds true, this returns at once and no dialog is built.
        if (PaipanActivity.isGuideShow()) {
            return;
        }
        Dialog dia = GuideView.createSureDialog(getActivity(),
                R.drawable.guide_paipan);
        dia.show();
        // The flag is stored right after show(), so the guide counts as seen even if it is
        // dismissed at once.
        PaipanActivity.setShowPaiPanGuide();

    }

    public static boolean isGuideShow() {
        return AppData.getSharedPreferences().getBoolean(isShowGuide, false);
    }

    public static void setShowPaiPanGuide() {
        SharedPreferences.Editor editor = AppData.getSharedPreferences()
                .edit();
        editor.putBoolean(isShowGuide, true);
        // apply() writes to disk asynchronously, but the in-memory preferences update immediately,
        // so isGuideShow returns true straight away.
        editor.apply();
    }
}
