/*
 * Holds one msgNum count, exposed as getMagNum and setMagNum; it reads 0 until set.
 */
package cn.galvalix.ziwei.bean;

public class NetWorkBean {

    private int msgNum;

    public int getMagNum() {
        return msgNum;
    }

    public void setMagNum(int msgNum) {
        this.msgNum = msgNum;
    }
}
