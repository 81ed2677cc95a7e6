/*
 * SUCCESS is a mutable static int, 0 until something assigns it.
 */
package cn.galvalix.ziwei.network.networks.business;

public class MKResponseCode {

    //接口成功
    public static int SUCCESS;

}
