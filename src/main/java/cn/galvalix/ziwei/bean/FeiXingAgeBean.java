/*
 * Holds three ints that default to 0. Because each field name starts with set, the accessors come
 * out as getSetLiuNian, setSetLiuNian and so on.
 */
package cn.galvalix.ziwei.bean;

public class FeiXingAgeBean {
    private int setLiuNian;
    private int setXuSui;
    private int setAgeIndex;

    public int getSetAgeIndex() {
        return setAgeIndex;
    }

    public void setSetAgeIndex(int setAgeIndex) {
        this.setAgeIndex = setAgeIndex;
    }

    public int getSetLiuNian() {
        return setLiuNian;
    }

    public void setSetLiuNian(int setLiuNian) {
        this.setLiuNian = setLiuNian;
    }

    public int getSetXuSui() {
        return setXuSui;
    }

    public void setSetXuSui(int setXuSui) {
        this.setXuSui = setXuSui;
    }
}
