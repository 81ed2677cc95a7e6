/*
 * Loads a photo from the path in the "camPicPath" extra, shows it, and turns it clockwise by 90
 * degrees per tap until the user confirms. Confirming scales the current bitmap to at most 1280 px
 * on its longer side and compresses it to JPEG bytes. It then sends those bytes with contactId,
 * avatar and shortUrl to one of three plan screens, chosen by diamond VIP status and the "types"
 * extra, and closes this screen. croppedImage is the one bitmap shared by display, rotation and
 * export; each rotation replaces it and recycles the previous one. The static imageCrop helper
 * cuts a centred region of a given proportion.
 */
package cn.galvalix.ziwei.activitynew.aifengshui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.base.ActivityBase;
import cn.galvalix.ziwei.databinding.ActivityCaiJianBinding;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.utils.DensityUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Preview of a photo before plan analysis: loads it from a file path, lets the user rotate it in
 * 90-degree steps and passes it on as JPEG bytes.
 */
public class CaiJianActivity extends ActivityBase {

    private String camPicPath;
    private String contactId;
    private String avatar;

    ActivityCaiJianBinding binding;

    private String types;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cai_jian);
        DensityUtil.statusBarHide(this);
        camPicPath = getIntent().getStringExtra("camPicPath");
        contactId = getIntent().getStringExtra("contactId");
        avatar = getIntent().getStringExtra("avatar");
        // types picks the office VIP screen when it equals "office" and is forwarded as is to the
        // non-VIP screen.
        types = getIntent().getStringExtra("types");
        croppedImage = getLoacalBitmap(camPicPath); //根据Sd卡上图片的路径加载出Bitmap

        binding.img.setImageBitmap(croppedImage);//显示到我们的ImageView上面
        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or undecodable file leaves croppedImage null, and then confirming does
                // nothing.
                if (croppedImage == null) {
                    return;
                }
                Intent intent;
                // For diamond VIP users the target class itself reflects types, so that branch
                // sends no types extra; the non-VIP branch forwards it.
                if (UserInfo.getInstance().isDiamondVIP()) {
                    if ("office".equals(types)) {
                        intent = new Intent(CaiJianActivity.this, LayoutPlanOfficeVipActivity.class);
                    } else {
                        intent = new Intent(CaiJianActivity.this, LayoutPlanVipActivity.class);
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The whole image travels in the intent extras, which the binder holds to
                    // about 1 MB: a camera photo goes scaled down and as JPEG, not lossless PNG.
                    scaledForIntent().compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
                    byte[] bitmapByte = baos.toByteArray();
                    intent.putExtra("bitmap", bitmapByte);
                    intent.putExtra("contactId", contactId);
                    intent.putExtra("avatar", avatar);
                    // shortUrl is read from the incoming intent at click time, not stored in a
                    // field.
                    intent.putExtra("shortUrl",getIntent().getStringExtra("shortUrl"));
                    startActivity(intent);
                    // Finishing after startActivity means Back from the plan screen skips this
                    // preview.
                    finish();
                } else {
                    intent = new Intent(CaiJianActivity.this, LayoutPlanNoVipActivity.class);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    scaledForIntent().compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    //将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
                    byte[] bitmapByte = baos.toByteArray();
                    intent.putExtra("bitmap", bitmapByte);
                    intent.putExtra("contactId", contactId);
                    intent.putExtra("avatar", avatar);
                    intent.putExtra("types", types);
                    intent.putExtra("shortUrl",getIntent().getStringExtra("shortUrl"));
                    startActivity(intent);
                    finish();
                }
            }
        });
        binding.cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.xuanzuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (croppedImage != null) {
                    // Each tap swaps width and height, e.g. 4000x3000 becomes 3000x4000;
                    // rotaingImageView recycles the old bitmap, so croppedImage must be replaced
                    // at once.
                    bitmapnew = rotaingImageView(90, croppedImage);//实现图片旋转的方法
                    croppedImage = bitmapnew;

                    binding.img.setImageBitmap(croppedImage);
                }
            }
        });


    }

    /**
     * Picture currently shown and exported; null when loading failed, which both the confirm and
     * rotate handlers check.
     */
    private Bitmap croppedImage;//这是待剪切的图片
    private Bitmap bitmapnew;//这是设置好角度图片

    /**
     * 根据sd卡路径获取Bitmap
     *
     * @param url 图片路径
     * @return 文件不存在时返回null
     */
    public Bitmap getLoacalBitmap(String url) {
        // url must not be null, since new File(null) throws NullPointerException; decodeFile still
        // returns null for an existing file that is not a decodable image.
        File file = new File(url);
        if (file.exists()) {
            return BitmapFactory.decodeFile(url);
            //把字节流数据转为Bitmap后返回
        } else {
            return null;
        }
    }

    /** The picture at most 1280 px on its longer side, as the upload compresses it. */
    private Bitmap scaledForIntent() {
        // Factor is capped at 1 so pictures are never enlarged: 4000x3000 gives 1280/4000 = 0.32
        // and so 1280x960, while 800x600 gives 1.6, capped to 1, keeping 800x600.
        float scale = Math.min(1f, 1280f / Math.max(croppedImage.getWidth(), croppedImage.getHeight()));
        return Bitmap.createScaledBitmap(croppedImage, Math.round(croppedImage.getWidth() * scale),
                Math.round(croppedImage.getHeight() * scale), true);
    }

    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        //旋转图片 动作
        Matrix matrix = new Matrix();
        // A positive angle turns the image clockwise on screen, and createBitmap sizes the result
        // to the rotated bounds.
        matrix.postRotate(angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself, so the source is recycled only when a
        // different bitmap came back; callers must not use the passed bitmap afterwards.
        if (resizedBitmap != bitmap && bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return resizedBitmap;
    }

    /**
     * Cuts a centred region from proportions num1 and num2 using integer division, so both must be
     * non-zero or ArithmeticException is thrown. A null bitmap returns null.
     */
    public static Bitmap imageCrop(Bitmap bitmap, int num1, int num2,
                                   boolean isRecycled) {
        if (bitmap == null) {
            return null;
        }

        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX;
        int retY;
        int cropH;

        // 按比例计算居中裁切区域
        if (w > h) {
            // Wider than tall: try the full width with height w*num2/num1. E.g. 4000x3000 with
            // num1 = num2 = 1 gives cropH 4000, taller than the image, so the else branch takes
            // cropW 3000 and retX 500 and cuts 3000x3000 from x = 500.
            cropH = w * num2 / num1;
            if (h > cropH) {
                retY = (h - cropH) / 2;
                retX = 0;
            } else {
                // Here the full height is kept and the width narrowed and centred.
                int cropW = num1 * h / num2;
                retX = (w - cropW) / 2;
                w = cropW;
                cropH = h;
                retY = 0;
            }
        } else {
            // Taller than wide, or square: compare the width against h*num2/num1. E.g. 3000x4000
            // with num1 = num2 = 1 gives cropW 4000 ≥ 3000, so the full width stays, cropH is 3000
            // and retY is 500.
            int cropW = h * num2 / num1;
            if (w <= cropW) {
                cropH = num1 * w / num2;
                retY = (h - cropH) / 2;
                retX = 0;
            } else {
                retX = (w - cropW) / 2;
                cropH = h;
                w = cropW;
                retY = 0;
            }
        }

        // 下面这句是关键
        Bitmap bmp = Bitmap.createBitmap(bitmap, retX, retY, w, cropH, null,
                false);
        // The source is recycled only when the caller asks and only if a new bitmap came back,
        // since a full-size cut can return the source itself.
        if (isRecycled && bitmap != null && !bitmap.equals(bmp)
                && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }

}
