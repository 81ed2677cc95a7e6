/*
 * Holds response code values, where SUCCESS is the string "0".
 */
package cn.galvalix.ziwei.network.dataCenter.base;

import java.io.Serializable;

public class MKResponseCode implements Serializable {

    public static String SUCCESS        = "0";


}
