/*
 * Runs a form for adding or editing a related person (child, partner or friend) with name, sex,
 * birthday and head picture, and sends it to a contact service. A caller first picks a mode by
 * calling addMateInfo or updateUserInfo; both look up views through mAllView, so the layout must
 * already be inflated. Clicks open the date and sex dialogs or an image picker. The date callback
 * fills sTime, and a finished image load sets isSelectImage and stores a temporary icon. The
 * complete button validates the form and issues an HTTP request tagged with a handler code, and
 * setMessage routes the response back to the matching result method.
 */
package cn.galvalix.ziwei.personinfo.edit;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galvalix.ziwei.MainApplication;
import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.BaseFragment;
import cn.galvalix.ziwei.personinfo.UserInfoData;
import cn.galvalix.ziwei.ui.DialogView;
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
import java.util.Map;

public class MateInfoFragment extends BaseFragment {
    /**
     * Request codes that come back as msg.what, so setMessage can tell an add response from an
     * update response.
     */
    private static final int HANDLER_CODE_SendInfo = 1;
    private static final int HANDLER_CODE_Update = 2;
    /**
     * Birthday value for the add request, built only in the date callback: the solar date with its
     * dashes removed, followed by the time from Tools.getTimeByShiChen.
     */
    private String sTime;
    /**
     * Set by addMateInfo or updateUserInfo; it chooses the request type code, where the gender
     * comes from, and whether an icon file is uploaded.
     */
    private FamilyDO.FamilType _FamilyType;
    /**
     * True in edit mode. Birthday and sex are then locked, and the complete button sends an update
     * instead of an add.
     */
    private boolean isChargeInfo = false;
    /**
     * Contact id taken from the edited data and sent as contactId in updates.
     */
    private String _FamilyCode = null;
    /**
     * One listener is shared by the five views registered in initView, and it dispatches on the
     * view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    onFragmentBackPress();
                    break;
                case R.id.mate_head:
                    selectImage(ImageSelector.ImageSelectType.ImageSelectType_Pic);
                    break;
                case R.id.mate_complete:
                    if (isChargeInfo) {
                        sendUpdateUserInfo();
                    } else {
                        sendFamilyInfo();
                    }
                    // The flag is cleared by the send methods once a request is issued, so a later
                    // update only uploads an icon if a new image has finished loading since then.
                    break;
                case R.id.mate_click_birthday:
                    // The update request sends only the name and maybe an icon, so birthday and
                    // sex stay read-only in edit mode.
                    if (isChargeInfo) {
                        UITools.showToast("出生日期不能修改");
                        return;
                    } else {
                        showSelectDate();
                    }
                    break;
                case R.id.mate_sex_input:
                    if (isChargeInfo) {
                        UITools.showToast("性别不可修改");
                        return;
                    } else {
                        showChocseSex();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only setString does any work; the lunar and solar callbacks are left empty.
     */
    private UserDateSelect.DateSelectClickListener dateSelectClickListener = new UserDateSelect.DateSelectClickListener() {

        @Override
        public void setString(String s) {
            // After spaces are removed, the string splits on "_". times[0] equal to 1 marks a
            // solar date and anything else a lunar one; times[1] to times[3] are year, month and
            // day, and times[4] is the time text. A non-numeric times[0] makes parseInt throw.
            s = s.replace(" ", "");
            String[] times = s.split("_");
            boolean isLunar = false;
            String desc;
            if (Integer.parseInt(times[0]) == 1) {
                // Stripping and re-adding the suffix gives one form for the label: a month part of
                // "3" or of "3月" both become "3月", and the same holds for the day.
                desc = times[1] + times[2].replace("月", "") + "月" + times[3].replace("日", "") + "日" + times[4];
            } else {
                desc = times[1] + times[2] + times[3] + times[4];
                isLunar = true;
            }
            TextView birhtdayText = (TextView) mAllView.findViewById(R.id.mate_birthday);
            birhtdayText.setText(desc);
            LunarCalendar lunar = null;
            Solar solar = null;
            // a birth in the late Zi hour counts as the following day
            boolean autoJustASecond = s.contains("晚子");
            // The next day is worked out in whichever calendar was picked and then converted to
            // the other, so both objects describe the same shifted day.
            if (autoJustASecond) {
                if (isLunar) {
                    lunar = new LunarCalendar(times[1], times[2], times[3]).getNextDay();
                    solar = new Solar(lunar);
                } else {
                    solar = new Solar(times[1], times[2], times[3]).getNextDay();
                    lunar = solar.toLunar();
                }
            } else {
                if (isLunar) {
                    lunar = new LunarCalendar(times[1], times[2], times[3]);
                    solar = new Solar(lunar);
                } else {
                    solar = new Solar(times[1], times[2], times[3]);
                    lunar = solar.toLunar();
                }
            }
            String sDate = solar.toFormatHttp();
            lunar.toFormatHttp();
            // The time text from index 11 onward is mapped through Tools.getTimeByShiChen; a
            // times[4] of 11 characters or fewer makes substring throw.
            String sTimeShow = times[4].substring(11);
            sTime = sDate.replace("-", "");
            sTime += Tools.getTimeByShiChen(sTimeShow);

        }

        @Override
        public void setLunarDate(String year, String month, String day, String time, String yearDaY, String timeTypre) {

        }

        @Override
        public void setSolarDate(String year, String month, String day, String time, String yearDaY, String timeTypre) {

        }
    };
    /**
     * Set only once a picked image has finished loading. It gates the icon upload in updates and
     * is cleared after every send.
     */
    private boolean isSelectImage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.mate_info;
    }

    @Override
    protected void initView() {
        mAllView.findViewById(R.id.back).setOnClickListener(onClickListener);
        mAllView.findViewById(R.id.mate_head).setOnClickListener(onClickListener);
        mAllView.findViewById(R.id.mate_complete).setOnClickListener(onClickListener);
        mAllView.findViewById(R.id.mate_click_birthday).setOnClickListener(onClickListener);
        mAllView.findViewById(R.id.mate_sex_input).setOnClickListener(onClickListener);

    }

    /**
     * The sure callback writes the male label and the cancel callback writes the female label into
     * the sex field, and saveInfoToServer later reads that field back.
     */
    private void showChocseSex() {
        DialogView dv = DialogView.createSureAndCancelDialog(getActivity(), R.string.userinfo_sex_text, R.string.com_female, R.string.com_male);
        dv.setSureListener(new DialogView.SureListener() {

            @Override
            public void sureClick() {
                TextView sexText = (TextView) mAllView.findViewById(R.id.mate_sex_input);
                sexText.setText(R.string.com_male);
            }
        });
        dv.setCancelListener(new DialogView.CancelListener() {

            @Override
            public void CancelClick() {
                TextView sexText = (TextView) mAllView.findViewById(R.id.mate_sex_input);
                sexText.setText(R.string.com_female);
            }
        });
        dv.show();
    }


    /**
     * All visibility is reset first, so views hidden by an earlier call come back before this type
     * hides its own.
     */
    public void addMateInfo(FamilyDO.FamilType type) {
        isChargeInfo = false;
        TextView titleText = (TextView) mAllView.findViewById(R.id.hehun_message_title);
        View sexView = mAllView.findViewById(R.id.mate_sex_contian);
        View headView = mAllView.findViewById(R.id.mate_head);
        sexView.setVisibility(View.VISIBLE);
        headView.setVisibility(View.VISIBLE);
        showLine();
        switch (type) {
            case FamilType_Child:
                titleText.setText("宝宝信息");
                break;
            case FamilType_Mate:
                // The partner's sex is not asked for, because saveInfoToServer derives it from the
                // current user's sex.
                sexView.setVisibility(View.GONE);
                titleText.setText("另一半信息");
                break;
            case FamilType_Friend:
                titleText.setText("朋友信息");
                headView.setVisibility(View.GONE);
            default:
                break;
        }
        _FamilyType = type;
        // The form is cleared last, after the type is set, so the add form starts empty each time.
        clear();
    }

    /**
     * The name row gets a flush top line, the birthday row a flush bottom line, and the lines
     * between rows are indented by the item padding.
     */
    private void showLine() {
        ExpandNextTextView tempNamw = (ExpandNextTextView) findViewById(R.id.temp_name);
        ExpandNextTextView sexName = (ExpandNextTextView) findViewById(R.id.mate_sex);
        ExpandNextTextView timeName = (ExpandNextTextView) findViewById(R.id.mate_click_birthday);
        int padding = getResources().getDimensionPixelSize(R.dimen.userinfo_item_padding_left);

        tempNamw.setTopLine(true, 0);
        tempNamw.setBottomLine(true, padding);
        sexName.setTopLine(true, padding);
        sexName.setBottomLine(true, padding);
        timeName.setTopLine(true, padding);
        timeName.setBottomLine(true, 0);
    }

    public void updateUserInfo(UserInfoData data) {
        isChargeInfo = true;
        showLine();
        TextView titleText = (TextView) mAllView.findViewById(R.id.hehun_message_title);
        titleText.setText("信息修改");
        // Relation codes "lf", "lc" and "lm" map to friend, child and partner; any other code
        // leaves _FamilyType as it was.
        if (data.getUserRelation().equals("lf")) {
            _FamilyType = FamilyDO.FamilType.FamilType_Friend;
            mAllView.findViewById(R.id.mate_head).setVisibility(View.GONE);
        } else if (data.getUserRelation().equals("lc")) {
            _FamilyType = FamilyDO.FamilType.FamilType_Child;
        } else if (data.getUserRelation().equals("lm")) {
            _FamilyType = FamilyDO.FamilType.FamilType_Mate;
        }
        _FamilyCode = data.getConvertedContactId();
        UserInfo.resetTempHeadName();
        EditText name = (EditText) mAllView.findViewById(R.id.mate_name);
        name.setText(data.getName());
        TextView birthday = (TextView) mAllView.findViewById(R.id.mate_birthday);
        birthday.setText(data.getDateForEdit());
        ImageView imageView = (ImageView) mAllView.findViewById(R.id.mate_head);
        // The default icon stays in place until the image loader replaces it with the saved
        // avatar, using the round-picture display options.
        imageView.setImageResource(R.drawable.icon_def);
        ImageLoader.getInstance().displayImage(data.getCavatar(), imageView, MainApplication.getInstance().optionsRoundPic);
        TextView sexText = (TextView) findViewById(R.id.mate_sex_input);
        String sexString = data.isMale() ? "男" : "女";
        sexText.setText(sexString);
    }

    /**
     * Only name, birthday and head picture are reset; the sex text and sTime keep their values.
     */
    private void clear() {
        UserInfo.resetTempHeadName();
        EditText name = (EditText) mAllView.findViewById(R.id.mate_name);
        name.setText(null);
        TextView birthday = (TextView) mAllView.findViewById(R.id.mate_birthday);
        birthday.setText(null);
        ImageView imageView = (ImageView) mAllView.findViewById(R.id.mate_head);
        imageView.setImageResource(R.drawable.icon_def);
    }

    private void showSelectDate() {
        UserDateSelect timeDialog = new UserDateSelect(getActivity(), R.layout.userinfo_date);
        timeDialog.showSelectDialog();
        // The listener is attached after the dialog is shown; it only fires once a date is chosen.
        timeDialog.setDateSelectClickListener(dateSelectClickListener);
    }

    @Override
    protected void setSelectImage(String fileName) {
        ImageLoader.getInstance().loadImage("file://" + fileName, new ImageLoadingListener() {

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

    private void setImageToView(Bitmap bitmap) {
        // The original bitmap is saved as the temporary icon file that later requests upload,
        // while the view shows a rounded copy.
        UserInfo.saveTempUserIcon(bitmap, getActivity());
        Bitmap bitmapFull = Tools.getRoundedCornerBitmap(bitmap);
        ImageView headImage = (ImageView) mAllView.findViewById(R.id.mate_head);
        headImage.setImageBitmap(bitmapFull);
    }

    /**
     * Checks run in this order: trimmed name, birthday label, then an icon. The icon is required
     * for every type except friend, because friends are posted without a file.
     */
    private void sendFamilyInfo() {
        EditText nameEditText = (EditText) mAllView.findViewById(R.id.mate_name);
        String name = nameEditText.getText().toString().trim();
        if (name == null || name.length() <= 0) {
            UITools.showToast("请填写姓名");
            return;
        }
        TextView birthdayText = (TextView) mAllView.findViewById(R.id.mate_birthday);
        String birthday = birthdayText.getText().toString();
        if (birthday == null || birthday.length() <= 0) {
            UITools.showToast("请填写生日");
            return;
        }
        if (UserInfo.getTempIconFile(getActivity()) == null && _FamilyType != FamilyDO.FamilType.FamilType_Friend) {
            UITools.showToast("请选择头像");
            return;
        }
        saveInfoToServer(name);
    }

    private void saveInfoToServer(String name) {
        String sex = getStringFromId(R.id.mate_sex_input);
        // getStringFromId returns the text of the sex field; an empty field only blocks child and
        // friend, which send that value as gender.
        if ((_FamilyType == FamilyDO.FamilType.FamilType_Child || _FamilyType == FamilyDO.FamilType.FamilType_Friend) && sex == null) {
            UITools.showToast("请输入性别");
            return;
        }
        MainApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("userId", UserInfo.getInstance().getPkId());
        // Type codes sent: child 3, friend 1, partner 2.
        if (_FamilyType == FamilyDO.FamilType.FamilType_Child) {
            paramMap.put("type", "3");
            // "女" maps to "F", and any other text maps to "M".
            String compareSex = sex.equals("女") ? "F" : "M";
            paramMap.put("gender", compareSex);
        } else if (_FamilyType == FamilyDO.FamilType.FamilType_Friend) {
            paramMap.put("type", "1");
            String compareSex = sex.equals("女") ? "F" : "M";
            paramMap.put("gender", compareSex);
        } else if (_FamilyType == FamilyDO.FamilType.FamilType_Mate) {
            paramMap.put("type", "2");
            // The partner's gender is the opposite of the user's: a male user sends "F".
            String compareSex = UserInfo.getInstance().isMale ? "F" : "M";
            paramMap.put("gender", compareSex);
        }
        paramMap.put("name", name);
        paramMap.put("birthday", sTime);
        // Child and partner go out as a file upload with the temporary icon; friends go as a plain
        // POST.
        if (_FamilyType != FamilyDO.FamilType.FamilType_Friend) {
            HttpHandler.httpFile("https://api.host.example/contact/saveLocalContact", handler,
                    UserInfo.getTempIconFile(getActivity()), HANDLER_CODE_SendInfo, paramMap);
        } else {
            HttpHandler
                    .httpPost("https://api.host.example/contact/saveLocalContact", paramMap, handler, HANDLER_CODE_SendInfo);
        }
        isSelectImage = false;
    }

    /**
     * Parses the add response. On success it shows a toast and leaves the fragment; otherwise it
     * shows the network error string and keeps the form open.
     */
    private void setMateInfoResult(String s) {
        HttpResult result = new HttpResult(s);
        if (result.isOK) {
            UITools.showToast("添加成功");
            onFragmentBackPress();
        } else {
            UITools.showToast(R.string.internet_fale);
        }
    }

    /**
     * Only the user id, the contact id and the name are sent. An icon goes along only for
     * non-friends whose new image has finished loading.
     */
    private void sendUpdateUserInfo() {
        String name = getStringFromId(R.id.mate_name);
        if (name == null || name.length() <= 0) {
            UITools.showToast("请填写姓名");
            return;
        }
        MainApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", UserInfo.getInstance().getPkId());
        map.put("contactId", _FamilyCode);
        map.put("name", name);
        if (_FamilyType != FamilyDO.FamilType.FamilType_Friend && isSelectImage) {
            HttpHandler.httpFile("https://api.host.example//contact/updateLocalContact", handler,
                    UserInfo.getTempIconFile(getActivity()), HANDLER_CODE_Update, map);
        } else {
            HttpHandler.httpPost("https://api.host.example//contact/updateLocalContact", map, handler, HANDLER_CODE_Update);
        }
        isSelectImage = false;
    }

    /**
     * Leaves the fragment only when the update succeeded; on failure the form stays open with its
     * contents.
     */
    private void setUpdateResult(String s) {
        HttpResult result = new HttpResult(s);
        if (result.isOK) {
            onFragmentBackPress();
            UITools.showToast("更新成功");
        } else {
            UITools.showToast("更新失败");
        }
    }

    @Override
    protected void setMessage(Message msg) {
        // msg.obj holds the response text; codes other than the two request codes are ignored.
        switch (msg.what) {
            case HANDLER_CODE_SendInfo:
                setMateInfoResult(msg.obj.toString());
                break;
            case HANDLER_CODE_Update:
                setUpdateResult(msg.obj.toString());
                break;
        }
    }
}
