/*
 * Turns a picked picture into a local path for upload. getImage passes web addresses through
 * unchanged and returns a local path only when that file exists. getImagePath turns a file Uri or
 * a media-store document Uri into a file path by looking up the document's row id. The network
 * image loading helpers are inherited unchanged.
 */
package cn.galvalix.ziwei.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The image loading helpers, under the name the chat screen imports, and the file path of a picked
 * picture.
 */
public class ImageLoad extends cn.galvalix.ziwei.network.ImageLoad {

    /**
     * The path to upload for a picked picture: a web address as it is, a local file (also as a
     * file:// Uri) when it exists, else null.
     */
    public static String getImage(String photo) {
        if (photo.startsWith("http://") || photo.startsWith("https://")) {
            return photo;
        }
        String path = photo.startsWith("file://") ? photo.substring("file://".length()) : photo;
        return new java.io.File(path).exists() ? path : null;
    }

    /** The file path of a picture's Uri (a file Uri or a documents Uri of the media store), or null. */
    public static String getImagePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Content Uris that are not documents (for example a plain media-store Uri) give null
        // here.
        if (!DocumentsContract.isDocumentUri(activity, uri)) {
            return null;
        }
        String id = DocumentsContract.getDocumentId(uri);
        // The row id is the text after the last ":" of the document id; an id with no colon is
        // used whole.
        String[] split = id.split(":");
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media._ID + "=?",
                new String[]{split[split.length - 1]}, null);
        if (cursor == null) {
            return null;
        }
        // The finally block closes the cursor on both returns, including when no row matches and
        // null comes back.
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
