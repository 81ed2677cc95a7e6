/*
 * Names the product history table and its columns, and builds its content URIs through QWTable;
 * the product id is kept in the inherited KEY_ID column.
 */
package cn.galvalix.ziwei.network.networks.business.cache;

import android.net.Uri;

public class QWProductHistoryTable extends QWTable {


    public static final String TABLE_NAME = "qw_product_history";

    public static final String COLUMN_uniPrice = "price";

    public static final String COLUMN_saleNUM = "salenum";

    public static final String COLUMN_name = "name";

    public static final String COLUMN_image = "image";

    public static final String COLUMN_privilegeTypes = "privilegeTypes";


    public static Uri getContentURI(boolean withNotification) {
        return getContentURI(TABLE_NAME, withNotification);
    }

    /**
     * Row URI: id 5 with false gives .../qw_product_history/5?notify=false.
     */
    public static Uri getContentURI(long id, boolean withNotification) {
        return getContentUri(TABLE_NAME, id, withNotification);
    }


}
