/*
 * Builds bitmaps for sharing and hands them between screens. Every drawing method returns a new
 * ARGB_8888 bitmap and never draws on its inputs. returnBitmap blocks the calling thread while it
 * fetches. putBitmap and getBitmap share one static map for the whole process, keyed by string.
 */
package cn.galvalix.ziwei.app.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import cn.galvalix.ziwei.util.HttpHandler;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Pictures for sharing: a word drawn on a chart cell, a QR code set on a background, two pictures
 * stacked, a picture fetched from a URL, and pictures handed from one screen to the next by key.
 */
public class ShareBitmapUtils {

    /**
     * The map is shared by all screens, so an entry stays until its key is replaced.
     */
    private static final Map<String, Bitmap> handed = new HashMap<String, Bitmap>();

    /** A copy of src with text drawn in red at its top-left corner, textSize px high. */
    public static Bitmap createWatermark(Bitmap src, String text, float textSize) {
        // The copy is mutable, which a Canvas needs, and leaves src unchanged.
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(textSize);
        // The text sits half its size in from the left, with its baseline at 1.2 times its size.
        // For example, size 40 draws at x 20 with baseline 48.
        canvas.drawText(text, textSize / 2, textSize * 1.2f, paint);
        return out;
    }

    /** The background with the QR code centred in its lower half. */
    public static Bitmap createPictureMark(Bitmap background, Bitmap qrcode) {
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        if (qrcode != null) {
            Canvas canvas = new Canvas(out);
            // The code is a square one third of the shorter side, centred across the width and at
            // three quarters of the height. For example, 900 by 1200 gives a side of 300 at left
            // 300, top 750.
            int size = Math.min(out.getWidth(), out.getHeight()) / 3;
            int left = (out.getWidth() - size) / 2;
            int top = out.getHeight() * 3 / 4 - size / 2;
            canvas.drawBitmap(qrcode, null, new Rect(left, top, left + size, top + size), null);
        }
        return out;
    }

    /** A strip with the logo at the left and the QR code at the right, for the foot of a share picture. */
    public static Bitmap createTianshiPictureMark(Bitmap logo, Bitmap qrcode) {
        int height = Math.max(logo.getHeight(), qrcode == null ? 0 : qrcode.getHeight());
        int width = logo.getWidth() + (qrcode == null ? 0 : qrcode.getWidth());
        // A size of at least 1 is kept because createBitmap rejects zero sizes.
        Bitmap out = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // Both pictures are centred on the strip's height. For example, a 100 px logo beside a 120
        // px code is drawn 10 px down.
        canvas.drawBitmap(logo, 0, (height - logo.getHeight()) / 2f, null);
        if (qrcode != null) {
            canvas.drawBitmap(qrcode, logo.getWidth(), (height - qrcode.getHeight()) / 2f, null);
        }
        return out;
    }

    /** top above bottom, as wide as the wider one. */
    public static Bitmap addBitmap(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        Bitmap out = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        // The narrower picture is aligned to the left, and the rest of its band stays white.
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return out;
    }

    /** The picture at url (on the calling thread), or null when it cannot be fetched. */
    public static Bitmap returnBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(HttpHandler.toServer(url)).openConnection();
            try {
                InputStream in = connection.getInputStream();
                try {
                    // decodeStream gives null for data it cannot decode, so a reached URL can
                    // still return null.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } finally {
                // The stream is closed and the connection is released in the finally blocks even
                // when decoding throws.
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Keeps bitmap under key for the next screen. */
    public static void putBitmap(Activity activity, String key, Bitmap bitmap) {
        // Putting under an existing key replaces the earlier bitmap.
        handed.put(key, bitmap);
    }

    /** The bitmap kept under key, or fallback when there is none. */
    public static Bitmap getBitmap(Activity activity, String key, Bitmap fallback) {
        // Reading does not remove the entry, so the same bitmap can be read again.
        Bitmap bitmap = handed.get(key);
        return bitmap != null ? bitmap : fallback;
    }
}
