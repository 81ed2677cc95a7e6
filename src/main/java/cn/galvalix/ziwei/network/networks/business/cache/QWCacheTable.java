package cn.galvalix.ziwei.network.networks.business.cache;

import android.net.Uri;

/**
 * Cache table keyed by position_key. Its URIs use the provider authority in QWDatabaseSettings.
 */
public class QWCacheTable extends QWTable {

    public static final String TABLE_NAME = "qw_cache_table";


    public static final String COLUMN_POSITION_KEY = "position_key";

    public static final String COLUMN_CACHE_DATA = "json_data";


    /**
     * The content:// style URL for this table
     */
    public static Uri getContentURI(boolean withNotification) {
        return getContentURI(TABLE_NAME, withNotification);
    }

    /**
     * getContentUri with id
     *
     * @param id row id of the cache entry
     * @return content://authority/qw_cache_table/id?notify=withNotification
     */
    public static Uri getContentURI(long id, boolean withNotification) {
        return getContentUri(TABLE_NAME, id, withNotification);
    }

    /**
     * @param segments , the index of search
     * @return content://authority/qw_cache_table/segments?notify=notifyChange
     */
    public static Uri getContentURI(boolean notifyChange, String segments) {
        return getContentURI(TABLE_NAME, segments, notifyChange);
    }
}
