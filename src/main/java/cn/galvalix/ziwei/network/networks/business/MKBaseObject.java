/*
 * Holds a reply's code and msg. code starts at -1, so a reply missing it never reads as success,
 * and without setters the values come only from parsing.
 */
package cn.galvalix.ziwei.network.networks.business;

import cn.galvalix.ziwei.network.myGsonUtils.JSONModel;

/**
 * A parsed reply of the business service: {"code": 0, "msg": "...", ...}; code 0 is
 * {@link MKResponseCode#SUCCESS}.
 */
public class MKBaseObject extends JSONModel {

    private int code = -1;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
