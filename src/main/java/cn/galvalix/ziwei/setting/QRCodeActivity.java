/*
 * Shows the current user's name, avatar and a QR code made from QRCodePre followed by the user id.
 * The QR code is built again on every onResume by createQRImage, which turns the ZXing bit matrix
 * into an ARGB bitmap. The overflow menu opens a SelectDialog. Option 0 captures the window's
 * drawing cache and saves it to a folder on external storage, then registers it with the media
 * store. Option 1 writes the same kind of capture through AppData.saveShotScreen and shares that
 * file to WeChat through ShareAction.
 */
package cn.galvalix.ziwei.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.galvalix.ziwei.R;
import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.base.BaseActivity;
import cn.galvalix.ziwei.ui.SelectDialog;
import cn.galvalix.ziwei.userinfo.UserInfo;
import cn.galvalix.ziwei.util.ShareTools;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeActivity extends BaseActivity {
    /**
     * Prefix put before the user id in the QR payload, so a code for id 42 encodes "zwds-42".
     */
    public static final String QRCodePre = "zwds-";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_qr);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvName = (TextView) findViewById(R.id.name);
        tvName.setText(UserInfo.getInstance().getmName());

        ImageView ivHead = (ImageView) findViewById(R.id.head);
        AppData.displayDownloadImageRound(AppData.getUserAvatar(), ivHead);

        findViewById(R.id.com_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectDialog();
            }
        });

    }

    private void showSelectDialog() {
        new SelectDialog().create(this, "图片",
                new String[]{"保存到手机","分享到微信","取消"},
                new SelectDialog.SelectDialogListener() {
                    @Override
                    public void select(int position, String string) {
                        if (position == 0) {
                            saveToSDcard();
                        }else if (position == 1) {
                            // Turning on the decor view's drawing cache makes getDrawingCache
                            // return a bitmap of the whole visible window, so the share sends a
                            // screenshot and not only the QR image.
                            getWindow().getDecorView().setDrawingCacheEnabled(true);
                            Bitmap bitmap = getWindow().getDecorView().getDrawingCache();
                            String path = AppData.saveShotScreen(QRCodeActivity.this,bitmap,System.currentTimeMillis() + ".jpg");
                            sendImg(path);

                        }
                    }
                }).show();
    }

    private void saveToSDcard() {
        getWindow().getDecorView().setDrawingCacheEnabled(true);
        Bitmap bitmap = getWindow().getDecorView().getDrawingCache();
        // The capture is written twice: once through AppData.saveShotScreen, whose returned path
        // is not used here, and once into the gallery folder below.
        String path = AppData.saveShotScreen(QRCodeActivity.this,
                bitmap, System.currentTimeMillis() + ".jpg");

        try {
            saveImageToGallery(QRCodeActivity.this, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();

    }

    private void sendImg(String path) {


        // The image is decoded back from the saved file, so sharing needs saveShotScreen to have
        // returned a readable path.
        UMImage image = new UMImage(this, BitmapFactory.decodeFile(path));

        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
        .withMedia(image)
                .setCallback(ShareTools.shareListener).share();
    }

    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }


        // Names the file with the current time in milliseconds, so two saves in the same
        // millisecond would write to the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; flush and close run only if compress does
            // not throw.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 其次把文件插入到系统图库
        try {
            // Also copies the image into the system media store under fileName; if this fails the
            // JPEG is still kept in the folder written above.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                .parse("file://" + Environment.getExternalStorageDirectory())));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Building the bitmap in onResume and not onCreate means it is made again whenever the
        // screen returns, so it reflects the current user id.
        setUserIdImage();
    }

    private void setUserIdImage() {
        ImageView qrCodeView = (ImageView) findViewById(R.id.qr_code);
        // getDimension returns pixels as a float; the cast truncates it, and the same value is
        // used for width and height to give a square.
        int length =  (int) getResources().getDimension(R.dimen.qrcode_image_size);
        Bitmap qrBitmap = createQRImage(QRCodePre + UserInfo.getInstance().getPkId() , length, length);
        qrCodeView.setImageBitmap(qrBitmap);
    }


    public static Bitmap createQRImage(String url, final int width, final int height) {
        try {
            // An empty or null payload returns null, so the ImageView is set with no image.
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The character set hint lets non-ASCII payloads be encoded as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst);
            // Pixels are stored row by row: for a width of 300, the point x=5, y=2 sits at index
            // 2*300+5 = 605.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set matrix modules become opaque black and the rest opaque white.
                    if (bitMatrix.get(x, y)) pixels[y * width + x] = 0xff000000;
                    else pixels[y * width + x] = 0xffffffff;
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            // Any encoding failure, such as content too long for the requested size, gives null
            // instead of throwing.
            return null;
        }
    }
}
