/*
 * Shows a floor-plan image, handed over as bytes, to a user who is not a member, with a dialog
 * prompting them to upgrade. When a BecomeVIPEvent arrives over EventBus, it forwards the same
 * bytes and ids to the office or home member screen and closes itself. Picking another contact
 * only updates the avatar and ids kept for that hand-off.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.databinding.ActivityLayoutPlanNovipBinding;
import cn.galvalix.ziwei.event.BecomeVIPEvent;
import cn.galvalix.ziwei.hepan.MineHePanActivity;
import cn.galvalix.ziwei.main.DiamondFengShuiDialog;
import cn.galvalix.ziwei.utils.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 户型图-非会员
 */

public class LayoutPlanNoVipActivity extends ActivityBase implements View.OnClickListener {

    ActivityLayoutPlanNovipBinding binding;
    DiamondFengShuiDialog dialog;
    private String avatar;
    private String contactId, shortUrl, types;
    private Bitmap bitmap;
    /**
     * Raw bytes are kept so they can be forwarded unchanged to the member screen without
     * re-encoding the bitmap.
     */
    private byte[] bis;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_layout_plan_novip);
        DensityUtil.statusBarHide(this);
        // A single try covers the whole setup. If the "bitmap" extra is missing, bis.length throws
        // and is caught, leaving the image empty while the listeners set above still work.
        try {
            contactId = getIntent().getStringExtra("contactId");
            avatar = getIntent().getStringExtra("avatar");
            shortUrl = getIntent().getStringExtra("shortUrl");
            types = getIntent().getStringExtra("types");
            AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            //生命周期
            EventBus.getDefault().register(this);
            //监听
            binding.backIv.setOnClickListener(this);
            binding.userIv.setOnClickListener(this);
            binding.zhuangtaiRl.setOnClickListener(this);
            //图片
            bis = getIntent().getByteArrayExtra("bitmap");
            bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
            binding.img.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.userIv:
                Intent intent = new Intent(this, MineHePanActivity.class);
                intent.putExtra("userTypes", "fengshui");
                startActivityForResult(intent, 1);
                break;
            case R.id.zhuangtaiRl:
                // The dialog is built once and reused on later taps.
                if (dialog == null) {
                    dialog = new DiamondFengShuiDialog(this);
                    dialog.initContent(getResources().getString(R.string.juruzhuanshi));
                }
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Only result code 3 from request 1 is handled. The new ids are what onBecomeVIPEvent
            // forwards.
            if (resultCode == 3) {
                contactId = data.getStringExtra("contactId");
                avatar = data.getStringExtra("avatar");
                AppData.displayDownloadImageRound(avatar, (ImageView) findViewById(R.id.userIv));
            }
        }
    }

    //生命周期
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBecomeVIPEvent(BecomeVIPEvent event) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = null;
        if("office".equals(types)){
            intent = new Intent(this, LayoutPlanOfficeVipActivity.class);
        }else{
            intent = new Intent(this, LayoutPlanVipActivity.class);
        }
        intent.putExtra("bitmap", bis);
        intent.putExtra("contactId", contactId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("shortUrl", shortUrl);
        startActivity(intent);
        finish();
    }
}
