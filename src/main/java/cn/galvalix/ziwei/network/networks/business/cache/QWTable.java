/*
 * Base for table contracts: shared column names plus static builders for content URIs. Each URI is
 * the authority from QWDatabaseSettings, then the table name, an optional segment or row id, and a
 * notify query parameter carrying true or false.
 */
package cn.galvalix.ziwei.network.networks.business.cache;

import android.net.Uri;
import android.provider.BaseColumns;

public class QWTable implements BaseColumns {
    public static final String TITLE = "title";

    /**
     * the key ID (cacheID ,or productId or something else...)
     */
    public static final String KEY_ID = "keyid";

    public static final String COLUMN_UPDATE_TIME = "update_time";


    public static final int DATA_NOT_EXIST_TAG = -1;


    /**
     * The content:// style URL for this table
     *
     * @param tableName
     * @param segments  the index of search
     * @return content://authority/tableName/segments?notify=notifyChange
     */
    public static final Uri getContentURI(String tableName, String segments, boolean notifyChange) {
        // A null segment becomes the literal DEFAULT_SEGMENTS through a second call, so (t, null,
        // true) gives .../t/DEFAULT_SEGMENTS?notify=true.
        if (segments != null) {
            return Uri.parse("content://" + QWDatabaseSettings.AUTHORITY + "/" + tableName + "/"
                    + segments
                    + "?" + QWDatabaseSettings.PARAMETER_NOTIFY + "=" + notifyChange);
        }
        return getContentURI(tableName, "DEFAULT_SEGMENTS", notifyChange);
    }

    /**
     * The content:// style URL for this table
     */
    public static final Uri getContentURI(String tableName, boolean notifyChange) {
        // The two branches differ only in the notify text.
        if (notifyChange) {
            return Uri.parse("content://" + QWDatabaseSettings.AUTHORITY + "/" + tableName + "?" + QWDatabaseSettings.PARAMETER_NOTIFY + "=true");
        } else {
            return Uri.parse("content://" + QWDatabaseSettings.AUTHORITY + "/" + tableName + "?" + QWDatabaseSettings.PARAMETER_NOTIFY + "=false");
        }
    }

    /**
     * Package-private and spelled getContentUri, so only classes in this package build row URIs;
     * id 7 with false gives .../tableName/7?notify=false.
     */
    static final Uri getContentUri(String tableName, long id, boolean notifyChange) {
        return Uri.parse("content://" + QWDatabaseSettings.AUTHORITY + "/" + tableName + "/"
                + id + "?" +
                QWDatabaseSettings.PARAMETER_NOTIFY + "=" + notifyChange);
    }

    /**
     * Kept as no-ops; they do nothing when called.
     */
    @Deprecated
    public void initTable() {
    }

    @Deprecated
    public void updateTable(int currentV, int newV) {
    }

}
