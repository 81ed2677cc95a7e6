/*
 * Server address parts and endpoint paths that callers join by plain concatenation.
 */
package cn.galvalix.ziwei.network.networks.business;

public class MKUrl {

    /**
     * Base_Url ends with a slash and the paths start without one, so plain concatenation yields
     * exactly one separator.
     */
    public static final String Base_Url = "http://server.example/";
    public static final String Base_Host = "https://vin.market.alicloudapi.com";
    public static final String Base_Api = "/api/predict/";
    public static final String URL_RELEASS = "http://server.example/";
    public static final String GET_USER_INFO = "user/getUserInfo";
    public static final String GET_BAZI = "user/getUserSiZhu";
    public static final String GET_SOCKET_SERVER_PATH = "comm/getSocketServerPath";

}
