/*
 * Collects a new contact's name, birth date, photo and (except for the lover type) sex, checks
 * them, then uploads them as a multipart request together with a temporary icon file. Each tap
 * goes through vClickListener. The photo tap goes through the storage permission check to a
 * single-image gallery pick, and the image loader then shows the picture, saves it as the temp
 * icon and sets isSeletIcon. The date dialog writes prefixed text into tvBirthday and sets
 * isSolar. The complete button runs inputComplete, which fills imputName and mSolarDate as side
 * effects, before uoloadMate builds the request; the reply arrives in setMessage under
 * HANDLER_CODE_SendInfo and, on success, finishes with ResultCode.
 */
package cn.galvalix.ziwei.hepan;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseFullActivity;
import cn.galvalix.ziwei.ui.DialogView;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.userinfo.edit.UserDateSelect;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.ImageSelector;
import cn.galvalix.ziwei.util.LunarCalendar;
import cn.galvalix.ziwei.util.Solar;
import cn.galvalix.ziwei.util.Tools;
import cn.galvalix.ziwei.util.UITools;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HePanAddDialogActivity extends BaseFullActivity {

    public final static int RequestCode = 1;  //添加宫主请求码
    /**
     * Returned both after a successful save and on back press; RequestCode is not read anywhere in
     * this class.
     */
    public final static int ResultCode = 2;  //添加宫主返回码
    /**
     * Intent extra key read in initData: 1 is friend, 2 is baby, 3 is lover, and a missing extra
     * falls back to 1.
     */
    public final static String HePanType = "HePan";  //添加合盘类型
    /**
     * Message.what value passed to HttpHandler.httpFile and matched in setMessage to route the
     * upload reply.
     */
    private final static int HANDLER_CODE_SendInfo = 2;  // 上传宫主信息结果
    /**
     * Chooses the title, whether the sex row is shown, and the type and gender codes sent by
     * uoloadMate.
     */
    private int _HePanType;
    private ImageView mGetAndSetPhoto;
    private TextView tvBirthday;
    private TextView tvSex;
    /**
     * Photo view that was tapped, kept across the asynchronous permission request so
     * goToSelectPicture knows which ImageView to fill.
     */
    private View tempView;
    private View.OnClickListener vClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.user_info_add_complete:
                    uoloadMate();
                    break;
                case R.id.userinfo_photo:
                    tempView = v;
                    checkPermission();
                    break;
                case R.id.hepan_add_sex:
                    showChocseSex();
                    break;
                case R.id.user_birthday_edit:
                    selectDate();
                    break;
                case R.id.add_dismiss:
                    finish();
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Request code matched in onRequestPermissionsResult to resume the photo pick after the user
     * answers.
     */
    private final int Permissions_WRITE_EXTERNAL_STORAGE = 1;

    //本地宫主的数据
    private String imputName = null;
    /**
     * Solar birth date built by getSolarBirthday as solar.toFormatHttp() plus "-" plus the shichen
     * time; uoloadMate strips every dash before sending.
     */
    private String mSolarDate = null;

    /**
     * True only after the image loader finishes displaying a picked photo; inputComplete refuses
     * to upload without it.
     */
    private boolean isSeletIcon = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yinyuan_card_add);

        // initData must run first because initView switches on _HePanType.
        initData();
        initView();

    }

    private void initData() {
        Intent intent = getIntent();
        _HePanType = intent.getIntExtra(HePanType, 1);
    }

    private void initView() {
        findViewById(R.id.userinfo_photo).setOnClickListener(vClickListener);
        findViewById(R.id.user_birthday_edit).setOnClickListener(vClickListener);
        findViewById(R.id.user_info_add_complete).setOnClickListener(vClickListener);
        findViewById(R.id.hepan_add_sex).setOnClickListener(vClickListener);
        findViewById(R.id.add_dismiss).setOnClickListener(vClickListener);

        tvSex = (TextView) findViewById(R.id.hepan_add_sex);
        TextView tvTitle = (TextView) findViewById(R.id.hepan_add_title);

        tvBirthday = (TextView) findViewById(R.id.user_birthday_edit);
        // Values other than 1 to 3 leave the title as laid out. Lover hides the sex row because
        // uoloadMate derives that gender from the user's own.
        switch (_HePanType) {
            case 1: // 好友
                tvTitle.setText(getResources().getString(R.string.add_text) + getResources().getString(R.string.friend_text));
                break;
            case 2: // 宝宝
                tvTitle.setText(getResources().getString(R.string.add_text) + getResources().getString(R.string.baby_text));
                break;
            case 3: // 爱人
                tvTitle.setText(getResources().getString(R.string.add_text) + getResources().getString(R.string.airen_text));
                findViewById(R.id.user_sex_contain).setVisibility(View.GONE);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void setMessage(Message msg) {
        // Only the upload reply is handled; other message codes are ignored.
        switch (msg.what) {
            case HANDLER_CODE_SendInfo:
                setUplodaMateData(msg.obj.toString());
                break;
        }
    }

    private void showChocseSex() {
        // The helper takes the cancel label before the sure one: the sure button reads com_male and
        // sets male text, the cancel button reads com_female and sets female; uoloadMate maps only
        // the exact text "女" to "F".
        DialogView dv = DialogView.createSureAndCancelDialog(this, R.string.userinfo_sex_text, R.string.com_female, R.string.com_male);
        dv.setSureListener(new DialogView.SureListener() {
            @Override
            public void sureClick() {

                tvSex.setText(R.string.userinfo_sex_male);
            }
        });
        dv.setCancelListener(new DialogView.CancelListener() {

            @Override
            public void CancelClick() {
                tvSex.setText(R.string.userinfo_sex_female);
            }
        });
        dv.show();
    }


    /**
     * Below Android M the permission is granted at install, so the gallery opens directly. On M
     * and later, a missing grant shows a rationale toast when the system asks for one and then
     * requests the permission; the gallery opens later from onRequestPermissionsResult.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int res = ActivityCompat
                    .checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (res != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    UITools.showToast(getResources().getString(R.string.tip_permission_write_external_storage));
                }
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Permissions_WRITE_EXTERNAL_STORAGE);
            } else {
                goToSelectPicture();
            }
        } else {
            goToSelectPicture();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Permissions_WRITE_EXTERNAL_STORAGE:
                try {
                    // An empty result array does nothing, so the gallery stays closed until the
                    // user taps again.
                    if (grantResults.length > 0) {

                        // Collects every permission not granted; the gallery opens only when this
                        // list ends up empty, otherwise a denial toast is shown.
                        List<String> deniedPermissions = new ArrayList<>();
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            String permission = permissions[i];
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                deniedPermissions.add(permission);
                            }
                        }

                        if (deniedPermissions.isEmpty()) {
                            goToSelectPicture();
                        } else {
                            UITools.showToast(getResources().getString(R.string.denied_permission_write_external_storage));
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            default:

                break;
        }
    }


    private void goToSelectPicture() {
        // Relies on tempView having been set by the photo click; the cast assumes that view is an
        // ImageView.
        mGetAndSetPhoto = (ImageView) tempView;
        getNewSelecPicture();
    }

    /**
     * Clears local input state after a successful save, including the photo flag.
     */
    private void resetMateInfo() {
        //本地的数据
        mSolarDate = null;
        imputName = null;
        isSeletIcon = false;
    }

    private void selectDate() {
        UserDateSelect mUserDateSelect = new UserDateSelect(HePanAddDialogActivity.this, R.layout.userinfo_date);
        mUserDateSelect.showSelectDialog();
        mUserDateSelect.setDateSelectClickListener(dateListener);
    }

    /**
     * Each pick sets isSolar and writes text prefixed with 阴历: or 阳历:. getSolarBirthday strips the
     * prefix again and uses the flag to decide whether a lunar-to-solar conversion is needed.
     */
    private UserDateSelect.DateSelectClickListener dateListener = new UserDateSelect.DateSelectClickListener() {
        @Override
        public void setLunarDate(String lunarYearstr, String lunarMonthstr, String lunarDaystr, String lunarTimestr, String mLatestDateText, String hour) {
            isSolar = false;
            tvBirthday.setText("阴历:" + mLatestDateText);
        }

        @Override
        public void setSolarDate(String yearstr, String monthstr, String daystr, String timestr, String mLatestDateText, String hour) {
            isSolar = true;
            tvBirthday.setText("阳历:" + mLatestDateText);
        }

        @Override
        public void setString(String arg0) {

        }
    };


    private void uoloadMate() {

        // Validation must come first: it assigns imputName and mSolarDate, which the map below
        // reads.
        if (!inputComplete()) {
            UITools.showToast("请完善信息！");
            return;
        }

        // The gender text maps to a code only for types 1 and 2: exactly "女" becomes "F", and any
        // other text, "男" included, becomes "M".
        String gender = tvSex.getText().toString().trim();

        MainApplication.getInstance().showProgressDialog(this);

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserInfo.getInstance().getPkId());
        map.put("name", imputName);
        map.put("birthday", mSolarDate.replace("-", ""));

        map.put("version", AppData.getVersion());


        String itemUrl = "https://api.app.example/contact/saveLocalContact";
        // Type codes are not in order: friend sends "1", baby sends "3" and lover sends "2". Any
        // other type sends neither type nor gender.
        switch (_HePanType) {
            case 1: // 好友
                map.put("type", "1");
                map.put("gender", gender.equals("女") ? "F" : "M");
                break;
            case 2: // 宝宝
                map.put("type", "3");
                map.put("gender", gender.equals("女") ? "F" : "M");
                break;
            case 3: // 爱人：性别与本人相反
                map.put("type", "2");
                // The lover gets the opposite of the user's gender, e.g. isMale true sends "F".
                map.put("gender", UserInfo.getInstance().isMale ? "F" : "M");
                break;
            default:
                break;

        }

        // File written by UserInfo.saveTempUserIcon when the picked image finished loading; it is
        // uploaded alongside the form fields.
        File file = UserInfo.getTempIconFile(this);

        HttpHandler.httpFile(itemUrl, handler, file, HANDLER_CODE_SendInfo, map);

    }

    private void setUplodaMateData(String result) {
        // On success it clears the local state, returns ResultCode and closes. On failure it only
        // toasts, so the entered data stays for a retry.
        HttpResult hr = new HttpResult(result);
        if (hr.isOK) {
            UITools.showToast("保存成功");
            resetMateInfo();
            setResult(ResultCode);
            finish();

        } else {
            UITools.showToast("保存失败");

        }
    }


    /**
     * 检测信息是否完整
     *
     * @return
     */
    private boolean inputComplete() {
        // Checks run in order: name, birthday, photo, then sex. imputName is stored only once the
        // first three pass, while mSolarDate is already set by getSolarBirthday even if the sex
        // check then fails.
        String name = ((TextView) findViewById(R.id.user_name_edit)).getText().toString().trim();
        if (name.length() <= 0) {
            return false;
        }

        if (!getSolarBirthday()) {
            return false;
        }

        if (!isSeletIcon) {
            return false;
        }
        imputName = name;

        // Sex is required for every type except lover (3), whose sex row is hidden.
        if (_HePanType != 3 && tvSex.getText().toString().trim().length() < 1) {
            return false;
        }

        return true;
    }


    /**
     * Set by dateListener. It stays false until a solar date is picked, so the lunar conversion
     * path is the default.
     */
    private boolean isSolar = false;

    private boolean getSolarBirthday() {
        // Reads the birthday text, strips the calendar prefix and splits on "-". Parts 0 to 2 are
        // year, month and day, and the last part is the time, converted through
        // Tools.getTimeByShiChen.
        String beforeTime = getStringFromId(tvBirthday.getId());
        if (beforeTime == null) {
            UITools.showToast("请输入出生日期");
            return false;
        }

        beforeTime = beforeTime.replace("阴历:", "").replace("阳历:", "");
        // A prefix with no date after it fails silently, without the toast shown for null text.
        if (beforeTime.length() <= 0)
            return false;

        String[] array = beforeTime.split("-");

        Solar solar = null;

        // Solar text is parsed as yyyy-MM-dd. Lunar text is handed to LunarCalendar and converted
        // through getDate into a Solar.
        if (isSolar) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = sdf.parse(array[0] + "-" + array[1] + "-" + array[2]);
                solar = new Solar(date);
                LunarCalendar l = new LunarCalendar(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            LunarCalendar l = new LunarCalendar(array[0], array[1], array[2]);
            solar = new Solar(l.getDate());
        }
        // The time is always taken from the last split part, whatever the count; with four parts
        // that is index 3.
        String time = array[array.length - 1];
        mSolarDate = solar.toFormatHttp() + "-" + Tools.getTimeByShiChen(time);

        return true;
    }


    /**
     * Opens the gallery for a single pick with request code 1001, using the head-image config from
     * ImageSelector; the outcome arrives in mOnHanlderResultCallback.
     */
    private void getNewSelecPicture() {
        //跳去指定页面
        ImageSelector newsig = new ImageSelector();
        newsig.initConfigSelcetHead(this);
        GalleryFinal.openGallerySingle(1001, newsig.getFunctionConfig(), mOnHanlderResultCallback);
    }

    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null && resultList.size() > 0) {
                PhotoInfo info = resultList.get(0);
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.displayImage("file://" + info.getPhotoPath(), mGetAndSetPhoto, MainApplication.getInstance().optionsRoundPic, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        //保存图片在本地
                        isSeletIcon = true;
                        UserInfo.saveTempUserIcon(loadedImage, HePanAddDialogActivity.this);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            } else {
                UITools.showToast("获取图片失败");
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String s) {
            UITools.showToast("获取图片失败");
        }
    };


    @Override
    public void onBackPressed() {
        // Back press reports the same ResultCode as a successful save.
        setResult(ResultCode);
        super.onBackPressed();
    }
}
