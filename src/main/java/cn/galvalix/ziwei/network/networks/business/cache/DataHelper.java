/*
 * Reads and writes two provider tables through the ContentResolver: a JSON cache keyed by position
 * key and a product history keyed by product id. Both writers follow the same upsert: query for
 * the key, remember a row _ID or -1, then insert, or update that row's URI. Readers map cursor
 * columns back into CacheInfo or ProductHistoryInfo and close the cursor. The upsert methods use
 * URIs with the notify flag true; the read and delete methods use false.
 */
package cn.galvalix.ziwei.network.networks.business.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * to provides some useful methods for data load
 */
public class DataHelper {

    /**
     * Writes cacheInfo under its position key, replacing the row already stored for that key or
     * inserting a new one.
     */
    public static final void updateOrInsertCacheInfo(Context context, CacheInfo cacheInfo) {


        Cursor cursor = context.getContentResolver().query(QWCacheTable.getContentURI(true),
                new String[]{QWCacheTable._ID, QWCacheTable.KEY_ID, QWCacheTable.COLUMN_POSITION_KEY},
                QWCacheTable.COLUMN_POSITION_KEY + "=?",
                new String[]{
                        cacheInfo.getPositionKey()
                }, null);

        int id;

        // The cursor is used without a null check, so the provider must return one.
        int Column_id = cursor.getColumnIndexOrThrow(QWCacheTable._ID);

        try {

            id = -1;
            // If several rows share the key, the loop leaves the _ID of the last one, and only
            // that row is updated.
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(Column_id);
                } while (cursor.moveToNext());
            }

        } finally {

            cursor.close();
        }
        ContentValues values = new ContentValues();

        // keyid and position_key receive the same position key.
        values.put(QWCacheTable.KEY_ID, cacheInfo.getPositionKey());

        values.put(QWCacheTable.COLUMN_POSITION_KEY, cacheInfo.getPositionKey());

        values.put(QWCacheTable.COLUMN_CACHE_DATA, cacheInfo.getJsonData());



        if (id == -1) {
            context.getContentResolver().insert(QWCacheTable.getContentURI(true), values);

        } else {
            // The row URI names the target, so no selection is passed.
            context.getContentResolver().update(QWCacheTable.getContentURI(id, true), values, null, null);
        }

    }

    /**
     * Returns null when no row exists, when the cursor is null, or when a column is missing. Only
     * the first match is read, and the cursor is closed before returning.
     */
    public static final CacheInfo getCacheInfo(Context context, String positionKey) {
        String[] projection = {QWCacheTable._ID, QWCacheTable.KEY_ID,
                QWCacheTable.COLUMN_POSITION_KEY,
                QWCacheTable.COLUMN_CACHE_DATA,
        };
        Cursor cursor = context.getContentResolver().

                query(QWCacheTable.getContentURI(false),
                        projection,
                        QWCacheTable.COLUMN_POSITION_KEY + "=?",
                        new String[]{
                                positionKey
                        }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                try {
                    int columnIndex_id, columnIndex_keyid, columnIndex_position,
                            columnIndex_jsonData;

                    columnIndex_id = cursor.getColumnIndexOrThrow(QWCacheTable._ID);

                    columnIndex_keyid = cursor.getColumnIndexOrThrow(QWCacheTable.KEY_ID);

                    columnIndex_position = cursor.getColumnIndexOrThrow(QWCacheTable.COLUMN_POSITION_KEY);

                    columnIndex_jsonData = cursor.getColumnIndexOrThrow(QWCacheTable.COLUMN_CACHE_DATA);

                    CacheInfo cacheInfo = new CacheInfo();
                    // The returned entry carries only json_data and position_key; _ID and keyid
                    // are not copied into it.
                    cacheInfo.setJsonData(cursor.getString(columnIndex_jsonData));

                    cacheInfo.setPositionKey(cursor.getString(columnIndex_position));

                    return cacheInfo;

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            } else {
                cursor.close();
            }

        }
        return null;
    }

    /**
     * Upserts one product history row keyed by product id in the keyid column. It uses the same
     * lookup-then-insert-or-update steps as updateOrInsertCacheInfo, including the
     * last-matching-_ID rule when several rows share an id.
     */
    public static final void updateOrInsertItemDetail(Context context, ProductHistoryInfo item) {
        int Column_id;

        Cursor cursor = context.getContentResolver().query(QWProductHistoryTable.getContentURI(true),
                new String[]{QWProductHistoryTable._ID, QWProductHistoryTable.KEY_ID},
                QWProductHistoryTable.KEY_ID + "=?",
                new String[]{
                        item.getProductId()
                }, null);
        Column_id = cursor.getColumnIndexOrThrow(QWProductHistoryTable._ID);
        int id;
        try {

            id = -1;
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(Column_id);
                } while (cursor.moveToNext());
            }

        } finally {

            cursor.close();
        }
        ContentValues values = new ContentValues();

        values.put(QWProductHistoryTable.KEY_ID, item.getProductId());

        values.put(QWProductHistoryTable.COLUMN_uniPrice, item.getPrice());

        values.put(QWProductHistoryTable.COLUMN_saleNUM, item.getSaleNum());

        values.put(QWProductHistoryTable.COLUMN_name, item.getProductName());

        values.put(QWProductHistoryTable.COLUMN_image, item.getImageUrl());

        String[] types = item.getPrivilegeTypes();

        // For {"a","b","c"}: i=0 gives "a,", i=1 gives "b,a,", and the last element is appended to
        // give "b,a,c". Every element but the last ends up in reverse order, and {"a"} gives "a".
        if (types != null && types.length > 0) {
            String type = "";
            for (int i = 0; i < types.length; i++) {
                if (i == types.length - 1) {
                    type += types[i];
                } else {

                    type = types[i] + "," + type;

                }
            }
            values.put(QWProductHistoryTable.COLUMN_privilegeTypes, type);
        }
        // With null or empty types the privilegeTypes column is left out of the values passed to
        // the provider.
        if (id == -1) {
            context.getContentResolver().insert(QWProductHistoryTable.getContentURI(true), values);

        } else {
            context.getContentResolver().update(QWProductHistoryTable.getContentURI(id, true), values, null, null);
        }

    }

    /**
     * Returns one ProductHistoryInfo per grouped row, or an empty list when there are none. When
     * the provider puts the selection inside parentheses, as SQLiteQueryBuilder does, the clause
     * becomes WHERE (0=0) group by (keyid), so rows come back one per product id.
     */
    public static final List<ProductHistoryInfo> getProductHistorys(Context context) {
        String[] projection = {QWProductHistoryTable._ID, QWProductHistoryTable.KEY_ID,
                QWProductHistoryTable.COLUMN_uniPrice,
                QWProductHistoryTable.COLUMN_name,
                QWProductHistoryTable.COLUMN_privilegeTypes,
                QWProductHistoryTable.COLUMN_saleNUM,
                QWProductHistoryTable.COLUMN_image,
        };
        // the selection closes the WHERE clause early to append a GROUP BY
        Cursor cursor = context.getContentResolver().query(
                QWProductHistoryTable.getContentURI(false),
                projection,
                "0=0) group by (" + QWProductHistoryTable.KEY_ID, null, null);

        List<ProductHistoryInfo> itemDetailsList = new ArrayList<>();

        // The cursor is closed before returning.
        if (cursor.moveToFirst()) {
            try {
                int columnIndex_id, columnIndex_keyid, columnIndex_uniPrice,
                        columnIndex_skuName,columnIndex_saleNum,columnIndex_images,columnIndex_PrivilegeTypes;

                columnIndex_id = cursor.getColumnIndexOrThrow(QWProductHistoryTable._ID);

                columnIndex_keyid = cursor.getColumnIndexOrThrow(QWProductHistoryTable.KEY_ID);

                columnIndex_uniPrice = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_uniPrice);

                columnIndex_skuName = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_name);

                columnIndex_saleNum = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_saleNUM);

                columnIndex_images = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_image);
                columnIndex_PrivilegeTypes = cursor.getColumnIndexOrThrow(QWProductHistoryTable.COLUMN_privilegeTypes);
                do {
                    ProductHistoryInfo itemDetails = new ProductHistoryInfo();
                    itemDetails.setProductId(cursor.getString(columnIndex_keyid));
                    itemDetails.setProductName(cursor.getString(columnIndex_skuName));
                    itemDetails.setPrice(cursor.getString(columnIndex_uniPrice));
                    itemDetails.setSaleNum(cursor.getString(columnIndex_saleNum));
                    itemDetails.setImageUrl(cursor.getString(columnIndex_images));
                    String type = cursor.getString(columnIndex_PrivilegeTypes);
                    if (!TextUtils.isEmpty(type)) {
                        // The stored text splits back in its stored order, so "b,a,c" yields
                        // {"b","a","c"}. A value of only commas splits to an empty array, and the
                        // else branch keeps the raw text as the single type.
                        String[] types = type.split(",");
                        if (types != null && types.length > 0) {
                            itemDetails.setPrivilegeTypes(types);
                        } else {
                            itemDetails.setPrivilegeTypes(new String[]{type});
                        }

                    }

                    // Each item is added as soon as it is built, so if an exception stops the
                    // loop, the rows read so far are still returned.
                    itemDetailsList.add(itemDetails);
                } while (cursor.moveToNext());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        cursor.close();
        return itemDetailsList;
    }

    /**
     * Passing no selection removes every product history row; the cache table is untouched.
     */
    public static final void deleteProductHistoryList(Context context) {
        context.getContentResolver().delete(QWProductHistoryTable.getContentURI(false), null, null);
    }


}
