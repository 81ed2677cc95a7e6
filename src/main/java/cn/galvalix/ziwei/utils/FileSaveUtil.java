/*
 * Writes a Bitmap as a JPEG at quality 100, named by the current time in milliseconds, into a
 * named folder under the app's external pictures directory. It shows a toast and returns the file,
 * or returns null when the folder cannot be made or writing fails.
 */
package cn.galvalix.ziwei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a picture (the daily card) as a JPEG in a folder of the app's pictures directory. */
public class FileSaveUtil {

    public static File saveImage(Context context, Bitmap bitmap, String dirName) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The toast appears only after a write that did not throw.
        Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show();
        return file;
    }
}
