/*
 * Declares one callback that takes a back code and a string, the same shape as the bridge listener
 * interfaces.
 */
package cn.galvalix.ziwei.js;

/**H5 和android通信的接口
 */
public interface JSInterface {
    void callback(int backCode,String arg);


}
