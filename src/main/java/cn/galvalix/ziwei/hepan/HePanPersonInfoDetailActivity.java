package cn.galvalix.ziwei.hepan;

import cn.galvalix.ziwei.base.BaseActivity;

/**
 * The compared person's detail screen. It holds the record that the person's edit screen
 * (personinfo.edit.UserInfoEditActivity) reads when it opens.
 */
public class HePanPersonInfoDetailActivity extends BaseActivity {

    /** The record of the person shown last. */
    public static HePanPersonDetailData mData;
}
