/*
 * Lets the user change a saved contact's name and avatar, starting from the contact held in
 * HePanPersonInfoDetailActivity.mData. onCreate builds the views, then updateUserInfo fills them
 * and records the contact's id and relation type; birthday and sex are shown but cannot be
 * changed. A picked photo goes from GalleryFinal to ImageLoader, and setImageToView saves it as a
 * temporary icon file and raises isSelectImage. Tapping complete posts the name, with that file
 * attached when an image was picked, and the reply returns through the base handler to setMessage,
 * which closes the screen on success.
 */
package cn.galvalix.ziwei.personinfo.edit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.hepan.HePanPersonDetailData;
import cn.galvalix.ziwei.hepan.HePanPersonInfoDetailActivity;
import cn.galvalix.ziwei.ui.ExpandNextTextView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserInfoEditActivity extends BaseActivity {

    public static final String USER_DATA = "UserInfoEditActivity";

    /**
     * Sent as contactId in every update request; set in updateUserInfo from getConvertedContactId.
     */
    private String _FamilyCode = null;
    /**
     * Mapped from the relation code in updateUserInfo; stays null when the code is not lf, lc or
     * lm.
     */
    private FamilyDO.FamilType _FamilyType;

    public final static int UpdateRequestCode = 101;

    public static final String ADD_TYPE = "Add_Type";

    /**
     * Compact birth time written by the date listener: the solar date with its dashes removed,
     * followed by the time from Tools.getTimeByShiChen.
     */
    private String sTime;

    /**
     * Both request paths in sendUpdateUserInfo use this code, and setMessage matches the reply by
     * it.
     */
    private static final int HANDLER_CODE_Update = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mate_info);
        // initView must run first, after setContentView, because updateUserInfo looks up and fills
        // the same views.
        initView();
        initData();
    }

    private void initData() {
        // Reads a static field of the detail screen, so that screen must have filled it before
        // this one starts, or updateUserInfo dereferences null.
        HePanPersonDetailData data = HePanPersonInfoDetailActivity.mData;
        updateUserInfo(data);
    }

    private void initView() {
        findViewById(R.id.mate_head).setOnClickListener(onClickListener);
        findViewById(R.id.mate_complete).setOnClickListener(onClickListener);
        findViewById(R.id.mate_click_birthday).setOnClickListener(onClickListener);
        findViewById(R.id.mate_sex_input).setOnClickListener(onClickListener);
    }

    @Override
    protected void setMessage(Message msg) {

        // Only the update reply is handled, and other codes are ignored; msg.obj carries the
        // response text passed on to setUpdateResult.
        switch (msg.what) {
            case HANDLER_CODE_Update:
                this.setUpdateResult(msg.obj.toString());
                break;
        }
    }
    private void showLine(){
        ExpandNextTextView tempName = (ExpandNextTextView) findViewById(R.id.temp_name);
        ExpandNextTextView mate_sex = (ExpandNextTextView) findViewById(R.id.mate_sex);
        ExpandNextTextView mate_click_birthday = (ExpandNextTextView) findViewById(R.id.mate_click_birthday);
        // The first and last rows draw their outer line at full width (margin 0), while the lines
        // between rows are inset by the item padding, so the three rows read as one block.
        int marginLeft = this.getResources().getDimensionPixelSize(R.dimen.userinfo_item_padding_left) ;
        tempName.setTopLine(true, 0);
        tempName.setBottomLine(true, marginLeft);
        mate_sex.setTopLine(true, marginLeft);
        mate_sex.setBottomLine(true, marginLeft);
        mate_click_birthday.setTopLine(true, marginLeft);
        mate_click_birthday.setBottomLine(true, 0);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.mate_head:
                    // Opens a single-pick gallery, and the chosen photo arrives in
                    // mOnHanlderResultCallback.
                    selectImage(ImageSelector.ImageSelectType.ImageSelectType_Pic);
                    break;
                case R.id.mate_complete:
                    // sendUpdateUserInfo resets the flag once the request is queued, so a second
                    // tap on complete without picking a new image sends only the name, even if the
                    // first upload is still in flight.
                    sendUpdateUserInfo();
                    break;

                // The birthday and sex rows only explain with a toast that they cannot be changed.
                case R.id.mate_click_birthday:
                    Toast.makeText(UserInfoEditActivity.this, "出生日期不能修改", Toast.LENGTH_LONG).show();
                    break;
                case R.id.mate_sex_input:
                    Toast.makeText(UserInfoEditActivity.this, "性别不可修改", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * 选择照片
     */
    protected void selectImage(ImageSelector.ImageSelectType selText) {
        ImageSelector imageSelector = new ImageSelector();
        imageSelector.initConfigSelcetHead(this);
        // The callback does not check the request code, so every successful pick goes through the
        // same path.
        GalleryFinal.openGallerySingle(1010, imageSelector.getFunctionConfig(), mOnHanlderResultCallback);
    }

    /**
     * 图片路径回调
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            // An empty result does nothing, and the format check runs before the size check, so a
            // list with a bad file is rejected with a toast; only a single-photo result is
            // applied.
            if (resultList.size() > 0) {

                if (BaseFragment.hasUnkonwImageFormat(resultList)) {
                    UITools.showToast("图片格式错误，请选择png或者jpg图片");
                    return;
                }

                if (resultList.size() == 1) {
                    PhotoInfo info = resultList.get(0);
                    setSelectImage(info.getPhotoPath());
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            UITools.showToast("获取图片失败");
        }
    };

    /**
     * 日期选择器
     */
    private UserDateSelect.DateSelectClickListener dateSelectClickListener = new UserDateSelect.DateSelectClickListener() {

        @Override
        public void setString(String beforeStr) {
            // After spaces are removed, the text is split on underscores: field 0 is 1 for a solar
            // date, fields 1 to 3 are year, month and day, and field 4 holds the time text. For a
            // solar date the month and day suffixes are stripped and added back, so "5" and "5月"
            // both become "5月".
            beforeStr = beforeStr.replace(" ", "");

            String text;
            String dateStr[] = beforeStr.split("_");
            boolean isLunar = false;
            if (Integer.parseInt(dateStr[0]) == 1) {
                text = dateStr[1] + dateStr[2].replace("月", "") + "月"
                        + dateStr[3].replace("日", "") + "日" + dateStr[4];
            } else {
                text = dateStr[1] + dateStr[2] + dateStr[3] + dateStr[4];
                isLunar = true;
            }
            TextView tx_birthday = (TextView) findViewById(R.id.mate_birthday);
            tx_birthday.setText(text);

            Solar solar;
            LunarCalendar lunar;

            // For the 晚子 hour, the date is moved forward one day in the calendar it was entered
            // in, and only then converted to the other calendar, so both dates agree on the later
            // day.
            if (beforeStr.contains("晚子")) {
                if (isLunar) {
                    LunarCalendar calendar = new LunarCalendar(dateStr[1], dateStr[2], dateStr[3]);

                    lunar = calendar.getNextDay();
                    solar = new Solar(lunar);
                } else {
                    solar = new Solar(dateStr[1], dateStr[2], dateStr[3]);
                    solar = solar.getNextDay();
                    lunar = solar.toLunar();
                }
            } else {
                if (isLunar) {
                    lunar = new LunarCalendar(dateStr[1], dateStr[2], dateStr[3]);

                    solar = new Solar(lunar);
                } else {
                    solar = new Solar(dateStr[1], dateStr[2], dateStr[3]);
                    lunar = solar.toLunar();
                }
            }

            String fmtSolar = solar.toFormatHttp();
            lunar.toFormatHttp();
            // Takes field 4 from index 11 onward as the hour text; a field 4 shorter than 11
            // characters throws StringIndexOutOfBoundsException.
            String strTimeArray = dateStr[4].substring(11);
            // Dashes are removed from the formatted solar date, so a date like 1990-05-03 becomes
            // 19900503, and the converted time follows it.
            sTime = fmtSolar.replace("-", "") + Tools.getTimeByShiChen(strTimeArray);
        }

        // This callback and setLunarDate do nothing; the screen is changed only through setString.
        @Override
        public void setSolarDate(String year, String month, String day,
                                 String hour, String minute, String second) {
        }

        @Override
        public void setLunarDate(String year, String month, String day,
                                 String hour, String minute, String second) {
        }
    };

    /**
     * 是否选择了图片
     */
    private boolean isSelectImage = false;

    public void updateUserInfo(HePanPersonDetailData detailData) {
        // Draws the row lines before the fields are filled.
        this.showLine();

        TextView title = (TextView) findViewById(R.id.hehun_message_title);
        title.setText("信息修改");

        // The codes are compared exactly, and a null relation would throw here before any field is
        // filled.
        if(detailData.getUserRelation().equals("lf")){
            _FamilyType = FamilyDO.FamilType.FamilType_Friend;
        }else if(detailData.getUserRelation().equals("lc")){
            _FamilyType = FamilyDO.FamilType.FamilType_Child;
        }else if(detailData.getUserRelation().equals("lm")){
            _FamilyType = FamilyDO.FamilType.FamilType_Mate;
        }
        _FamilyCode = detailData.getConvertedContactId();

        UserInfo.resetTempHeadName();

        EditText name = (EditText) findViewById(R.id.mate_name);
        name.setText(detailData.name);

        TextView pkId = (TextView) findViewById(R.id.mate_birthday);
        pkId.setText(detailData.getDateForEdit());

        ImageView headImage = (ImageView) findViewById(R.id.mate_head);
        // The default icon shows at once; ImageLoader then replaces it with the remote avatar in
        // the background, using the rounded display options.
        headImage.setImageResource(R.drawable.icon_def);
        ImageLoader.getInstance().displayImage(detailData.avatar, headImage, MainApplication.getInstance().optionsRoundPic);

        TextView sex = (TextView) findViewById(R.id.mate_sex_input);
        sex.setText(detailData.isMale() ? "男" : "女");
    }

    /**
     * 获取新选择的图片
     *
     * @param imageURI
     */
    protected void setSelectImage(String imageURI) {
        ImageLoader.getInstance().loadImage("file://" + imageURI,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        isSelectImage = true;
                        setImageToView(loadedImage);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
    }


    // 设置图片到头部
    private void setImageToView(Bitmap bitmap) {
        // The full bitmap is saved as the temporary icon before rounding, so the upload sends the
        // unrounded image while the view shows the rounded copy.
        UserInfo.saveTempUserIcon(bitmap, this);

        bitmap = Tools.getRoundedCornerBitmap(bitmap);

        ImageView headImage = (ImageView) findViewById(R.id.mate_head);
        headImage.setImageBitmap(bitmap);
    }

    private void sendUpdateUserInfo() {

        // Holds the text of the name field. An empty name shows a toast and returns before the
        // progress dialog or any request.
        String strUserLongitude = getStringFromId(R.id.mate_name); // 姓名

        if (strUserLongitude == null || strUserLongitude.length() <= 0) {
            Toast.makeText(this, "请填写姓名", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog opens only once the name has passed the check.
        MainApplication.getInstance().showProgressDialog(this);

        Map<String, String> params = new HashMap<String, String>();
        UserInfo userInfo = UserInfo.getInstance();
        params.put("userId", userInfo.getPkId());
        params.put("contactId", _FamilyCode);

        params.put("name", strUserLongitude);

        // 没选择头像 直接修改昵称
        if (!isSelectImage) {
            // With no new image, only the form fields are posted.
            HttpHandler.httpPost(
                    "https://nginx.service.example//contact/updateLocalContact"
                    , params, handler, HANDLER_CODE_Update);
        }
        // 头像不为空  修改头像
        else {
            // With a new image, the same fields go out with the temporary icon file saved by
            // setImageToView.
            HttpHandler.httpFile(
                    "https://nginx.service.example//contact/updateLocalContact"
                    , handler, UserInfo.getTempIconFile(this), HANDLER_CODE_Update, params);
        }
        // The flag is cleared as soon as the request is queued, whatever its outcome.
        isSelectImage = false;
    }

    private void setUpdateResult(String resultJson) {
        HttpResult result = new HttpResult(resultJson);
        // On success the screen closes and shows a toast; on failure it stays open so the user can
        // tap complete again.
        if (result.isOK) {
            finish();
            Toast.makeText(this, "更新成功", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "更新失败", Toast.LENGTH_LONG).show();
        }
    }
}
