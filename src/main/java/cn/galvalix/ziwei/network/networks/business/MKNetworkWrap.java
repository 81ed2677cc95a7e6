/*
 * Thin layer over MKNetwork. post checks its arguments and passes MKNetwork.get's callbacks on
 * unchanged, and hashMapToJson renders a map as single-quoted text.
 */
package cn.galvalix.ziwei.network.networks.business;

import java.util.Iterator;
import java.util.Map;

/**
 * 对业务请求的封装主类
 * 对网络请求类MKNetwork进行再次封装
 */

public class MKNetworkWrap {

    public static MKNetworkWrap mInstance;

    public static MKNetworkWrap getInstance() {
        if (mInstance == null) {
            mInstance = new MKNetworkWrap();
        }
        return mInstance;
    }


    public void post(String url, Map<String, Object> params, final MKNetwork.NetworkListener listener) {

        // A missing url or listener returns quietly with no callback.
        if (url == null || listener == null) {
            return;
        }
        MKNetwork.getInstance().get(url, params, new MKNetwork.NetworkListener() {
            @Override
            public void onSuccess(String data) {
                listener.onSuccess(data);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * Every key and value is wrapped in single quotes, so {a=1, b=2} becomes {'a':'1','b':'2'} in
     * iteration order. The map needs at least one entry: with none, lastIndexOf returns -1 and
     * substring throws.
     */
    public static String hashMapToJson(Map map) {
        String string = "{";
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry e = (Map.Entry) it.next();
            string += "\'" + e.getKey() + "\':";
            string += "\'" + e.getValue() + "\',";
        }
        string = string.substring(0, string.lastIndexOf(","));
        string += "}";
        return string;
    }

}
