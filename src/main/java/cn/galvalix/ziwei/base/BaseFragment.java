/*
 * Gathers the helpers every page fragment shares, all of them working on the root view held in
 * mAllView, so each does nothing or returns an empty value until that view exists. Network replies
 * are tied to the fragment's life: handler drops them once the fragment has no activity, closes
 * the application-wide progress dialog and only then passes them on. Picking a picture goes
 * through GalleryFinal with imageCallback, which rejects empty results and non-png/jpg files
 * before setSelectImage sees a path. onDestroy removes queued messages and closes the wait dialog.
 */
package cn.galvalix.ziwei.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.UITools;
import cn.galvalix.ziwei.utils.LoadingDialog;

import org.apache.http.message.BasicNameValuePair;

import java.util.LinkedList;
import java.util.List;

/**
 * Base of the app's fragments: onCreateView inflates {@link #getLayoutId()} into {@link #mAllView}
 * and runs initData, initView and initBack; replies of HttpHandler arrive on {@link #handler} and
 * go to {@link #setMessage(Message)}; clicks registered with {@link #setClick(int)} arrive in
 * {@link #onClickInFragment(int)}.
 */
public class BaseFragment extends Fragment {

    /** what of the reply to {@link #getUserInfoAndLogin()}. */
    protected static final int MESSGAE_CODE_GET_UserInfo = 6663;
    /** what of the reply to {@link #openLogin()} (the shop token). */
    protected static final int MESSGAE_CODE_YOUZAN_TOKEN = 201;

    /**
     * Root of the fragment's view; every lookup helper below searches only inside it, so they
     * return null or do nothing until onCreateView or onViewCreated sets it.
     */
    protected View mAllView;

    /**
     * Created on the first showWaitDialog and reused afterwards; it belongs to this fragment,
     * unlike the application's shared progress dialog.
     */
    private LoadingDialog waitDialog;

    /**
     * A Handler built with no looper binds to the thread that creates the fragment, normally the
     * main thread, so setMessage runs there.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that arrives after the fragment is detached is dropped before any view or
            // activity is touched; the progress dialog is left as it is in that case.
            if (getActivity() == null) {
                return;
            }
            // Every reply closes the shared progress dialog before the subclass sees it, so
            // subclasses need not dismiss it themselves.
            MainApplication.getInstance().dissmissProgressDialog();
            setMessage(msg);
        }
    };

    /**
     * One listener is shared by all views passed to setClick; it forwards only the view id, so
     * subclasses switch on ids.
     */
    protected View.OnClickListener baseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickInFragment(v.getId());
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so root layout params are not resolved against
        // container; subclasses that rely on this method must override getLayoutId, since the
        // default returns 0.
        mAllView = inflater.inflate(getLayoutId(), null);
        // The shared touch listener goes on the root before the hooks run, so a hook may still
        // replace it.
        mAllView.setOnTouchListener(MainApplication._TouchCancel);
        // initData runs first so initView can show loaded data.
        initData();
        initView();
        initBack();
        return mAllView;
    }

    /** A fragment that inflates its own view (through data binding) gets it as {@link #mAllView} too. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mAllView == null) {
            mAllView = view;
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    /** The page's back view, when it has one and the page gave it no click of its own, leaves the fragment. */
    protected void initBack() {
        View back = findViewById(R.id.back);
        // A click set earlier, for example in initView, is kept; only a back view without a
        // listener gets the default.
        if (back != null && !back.hasOnClickListeners()) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFragmentBackPress();
                }
            });
        }
    }

    /** Leaves the fragment as the back key does in its activity. */
    public boolean onFragmentBackPress() {
        // Without an activity nothing happens, but true is still returned, so callers treat the
        // press as consumed.
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return true;
    }

    /** Handles a reply posted to {@link #handler}; subclasses handle their own codes. */
    protected void setMessage(Message msg) {
    }

    /** A click on a view registered with {@link #setClick(int)}. */
    protected void onClickInFragment(int id) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException at the caller's
        // assignment, not here.
        return mAllView == null ? null : (T) mAllView.findViewById(id);
    }

    /**
     * Ids missing from the layout are skipped without error.
     */
    public void setClick(int id) {
        View view = findViewById(id);
        if (view != null) {
            view.setOnClickListener(baseClickListener);
        }
    }

    public void showView(int id) {
        setVisibility(id, View.VISIBLE);
    }

    public void hideView(int id) {
        // INVISIBLE keeps the view's space in the layout, while goneView frees it.
        setVisibility(id, View.INVISIBLE);
    }

    public void goneView(int id) {
        setVisibility(id, View.GONE);
    }

    private void setVisibility(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Only TextView and its subclasses such as Button or EditText take the text; other views and
     * missing ids are ignored.
     */
    public void setStringToView(String text, int id) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    /**
     * Returns an empty string, never null, when the id is missing or is not a text view.
     */
    public String getStringFromId(int id) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return "";
    }

    public static int getStatusBarHeight(Context context) {
        // Delegates to BaseActivity, so fragments and activities measure the bar the same way.
        return BaseActivity.getStatusBarHeight(context);
    }

    public void showProgressDialog() {
        // Uses the application's single progress dialog, which handler closes on any reply.
        MainApplication.getInstance().showProgressDialog(getActivity());
    }

    public void showProgressDialogTrastan() {
        MainApplication.getInstance().showProgressDialogTrastan(getActivity());
    }

    public void dismissProgressDialog() {
        MainApplication.getInstance().dissmissProgressDialog();
    }

    protected void showWaitDialog() {
        // Skipped when detached, since the dialog is built on the activity.
        if (getActivity() == null) {
            return;
        }
        if (waitDialog == null) {
            waitDialog = new LoadingDialog(getActivity());
        }
        waitDialog.show();
    }

    protected void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /** Asks the server for the user's account again; the reply arrives as what 6663. */
    public void getUserInfoAndLogin() {
        // The account id is read from the UserInfo singleton at call time, not cached.
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("c", "user"));
        params.add(new BasicNameValuePair("a", "getUserInfo"));
        params.add(new BasicNameValuePair("accountId", UserInfo.getInstance().getAcountId()));
        HttpHandler.httpPost("https://api.astro.example/tiangonggong/index.php?", params, handler,
                MESSGAE_CODE_GET_UserInfo);
    }

    /** Asks the server for the shop token; the reply arrives as what 201. */
    public void openLogin() {
        HttpHandler.httpPost("https://nginx.shop.example/youzanauth/openLogin", HttpHandler.getDefultParams(),
                handler, MESSGAE_CODE_YOUZAN_TOKEN);
    }

    /** Opens the camera or the gallery; the picked picture's path goes to {@link #setSelectImage(String)}. */
    protected void selectImage(ImageSelector.ImageSelectType type) {
        ImageSelector selector = new ImageSelector();
        // Camera takes a new photo, Head picks one picture with the head configuration, and any
        // other type, null included, picks one picture with the no-edit configuration.
        if (type == ImageSelector.ImageSelectType.ImageSelectType_Camera) {
            selector.initConfigCamera(getActivity());
            GalleryFinal.openCamera(ImageSelector.ImageCamera, selector.getFunctionConfig(), imageCallback);
        } else if (type == ImageSelector.ImageSelectType.ImageSelectType_Head) {
            selector.initConfigSelcetHead(getActivity());
            GalleryFinal.openGallerySingle(ImageSelector.ImageHead, selector.getFunctionConfig(), imageCallback);
        } else {
            selector.initConfigNotEdit(getActivity());
            GalleryFinal.openGallerySingle(ImageSelector.ImagePic, selector.getFunctionConfig(), imageCallback);
        }
    }

    /** The path of the picture picked through {@link #selectImage}. */
    protected void setSelectImage(String path) {
    }

    private final GalleryFinal.OnHanlderResultCallback imageCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // An empty or missing result is ignored without a toast.
            if (resultList == null || resultList.isEmpty()) {
                return;
            }
            // One picture with an unknown ending rejects the whole result with a toast.
            if (hasUnkonwImageFormat(resultList)) {
                UITools.showToast("图片格式错误，请选择png或者jpg图片");
                return;
            }
            // Only the first path is passed on; every opener above is the camera or a single pick.
            setSelectImage(resultList.get(0).getPhotoPath());
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            UITools.showToast("获取图片失败");
        }
    };

    /** True when a picture is neither png nor jpg. */
    public static boolean hasUnkonwImageFormat(List<PhotoInfo> images) {
        // Matches on the path's ending only, in the listed cases: "a.png" and "a.JPEG" pass, while
        // "a.Png" or "a.gif" count as unknown.
        for (PhotoInfo image : images) {
            String path = image.getPhotoPath();
            if (!path.endsWith("png") && !path.endsWith("jpg") && !path.endsWith("PNG")
                    && !path.endsWith("JPG") && !path.endsWith("JPEG") && !path.endsWith("jpeg")) {
                // Stops at the first unknown picture.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // A null token removes every queued message and callback, so no queued reply reaches
        // setMessage after destruction.
        handler.removeCallbacksAndMessages(null);
        dismissWaitDialog();
        super.onDestroy();
    }
}
