/*
 * Hosts a PaiPanFragment declared in its own layout and drives it. The bazi text arrives through
 * the constructor or setBazi, and initData copies it into the child. Extras on the host activity's
 * Intent then decide which child show method runs. onCreateView runs setup in a fixed order, so
 * the child exists before initData touches it. The one-time guide dialog's shown flag lives in the
 * app's SharedPreferences, and the two static helpers read and set it.
 */
package cn.galvalix.ziwei.paipan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.ui.GuideView;

/**
 * Lint is silenced so the class can keep its only constructor, which takes the bazi buffer as an
 * argument.
 */
@SuppressLint("ValidFragment")
public class DaShiPanFragment extends BaseFragment {
    private PaiPanFragment fPaiPan;
    private String _ContactID;       //接收联系人ID
    private String _jsFun;         //接收Js方法名称
    private boolean isMinePaiPan = true;
    private int _type;
    private static final String isShowGuide = "isShowGuide";
    private String _Title;
    private String bazi;


    public DaShiPanFragment(StringBuffer sb) {
        try {
            // String.valueOf takes the buffer's current text as a fixed String; a null buffer
            // becomes the text "null" rather than throwing.
            this.bazi = String.valueOf(sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置排盘bazi的值
     */
    public void setBazi(String bazi) {
        this.bazi = bazi;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating comes first because initData looks up the child fragment by id inside this
        // layout.
        mAllView = inflater.inflate(getLayoutId(), null);
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        initData();
        initView();
        initListener();
        initBack();
        showPaiPanDialog();
        return mAllView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_da_shi_pan;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {
        //获取PaiPanFragment
        fPaiPan = (PaiPanFragment) getChildFragmentManager().findFragmentById(R.id.fg_mingpan);
        try {
            // An exception here is only printed, and setup goes on to the show calls below.
            this.fPaiPan.bazi = bazi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //获取Intent传过来的参数
        _type = getActivity().getIntent().getIntExtra("PaipanActivity", -1);
        isMinePaiPan = getActivity().getIntent().getBooleanExtra("PaiPanIsMine", true);
        _ContactID = getActivity().getIntent().getStringExtra("PaiPanContactID");
        _jsFun = getActivity().getIntent().getStringExtra("PaiPanJSBirthday");
        // For the user's own PaiPan, type 5 also calls showLiuRi before showPaiPan; otherwise
        // showFrindPaiPan gets the JS method name from the Intent.
        if (isMinePaiPan) {
            if (_type == 5) {
                fPaiPan.showLiuRi();
            }
            fPaiPan.showPaiPan();
        } else {
            fPaiPan.showFrindPaiPan(_jsFun);
        }
    }

    @Override
    protected void setMessage(Message msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request or result code, makes the child reload through
        // getXianTian.
        fPaiPan.getXianTian();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    private void showPaiPanDialog() {
        // The guide shows at most once while the stored flag stays true, because showing it sets
        // the flag.
        if (isGuideShow()) {
            return;
        }
        GuideView.createSureDialog(getActivity(), R.drawable.guide_paipan).show();
        setShowPaiPanGuide();
    }

    private void initListener() {
    }

    public static boolean isGuideShow() {
        return AppData.getSharedPreferences().getBoolean(isShowGuide, false);
    }

    public static void setShowPaiPanGuide() {

        SharedPreferences.Editor editor = AppData.getSharedPreferences().edit();
        editor.putBoolean(isShowGuide, true);
        // apply writes to disk in the background, but the in-memory value is true at once, so
        // isGuideShow returns true straight away.
        editor.apply();
    }

}
