// Stand-in for cn.finalteam.galleryfinal.GalleryFinal (GalleryFinal): picks one picture or takes a photo. In
// place of the library's own gallery and camera screens it asks the system's picker (ACTION_GET_CONTENT, image/*)
// or camera (ACTION_IMAGE_CAPTURE) from the activity it was initialised with and hands back the picture as a file
// in the cache folder.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static final String TAG = "GalleryFinal";
    private static CoreConfig coreConfig;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /**
     * The FunctionConfig is ignored here, so no crop, edit, rotate or multi-select happens,
     * whereas GalleryFinal's own picker screens apply it.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        open(pick, requestCode, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode, callback);
    }

    private static void open(Intent intent, int requestCode, OnHanlderResultCallback callback) {
        Context context = coreConfig == null ? null : coreConfig.getContext();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised with an activity");
            }
            return;
        }
        PickFragment fragment = new PickFragment();
        fragment.requestCode = requestCode;
        fragment.callback = callback;
        ((Activity) context).getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.startActivityForResult(intent, requestCode & 0xffff);
    }

    /** Receives the picker's answer and hands it on. */
    public static class PickFragment extends Fragment {
        int requestCode;
        OnHanlderResultCallback callback;

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            OnHanlderResultCallback cb = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb == null) {
                return;
            }
            Uri uri = data == null ? null : data.getData();
            Object photo = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
            if (resultCode != Activity.RESULT_OK || (uri == null && !(photo instanceof Bitmap))) {
                cb.onHanlderFailure(requestCode, "cancelled");
                return;
            }
            String path = uri != null ? toFile(getActivity(), uri) : toFile(getActivity(), (Bitmap) photo);
            if (path == null) {
                cb.onHanlderFailure(requestCode, "cannot read the picture");
                return;
            }
            List<PhotoInfo> list = new ArrayList<>();
            // A content pick comes back as a copy in the cache folder, where GalleryFinal gives
            // the picture's own path.
            list.add(new PhotoInfo(path));
            cb.onHanlderSuccess(requestCode, list);
        }
    }

    static String toFile(Context context, Bitmap photo) {
        File out = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    static String toFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        File out = new File(context.getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
