package cn.galvalix.ziwei.network.networks.business.cache;

public class QWDatabaseSettings {

    /**
     * Every table URI is built with this authority, so it must match the provider's declared
     * authority.
     */
    public static final String AUTHORITY = "com.brainhealth.authority";
    /**
     * Query parameter that causes notifications to be
     * triggered if set to "true".
     */
    public final static String PARAMETER_NOTIFY = "notify";

    public static final String PARAMETER_NOTIFY_ROW_TYPE = "rowtype";


}
