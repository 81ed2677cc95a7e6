/*
 * Event carrying one feixingsihua string, given at construction and replaceable through the
 * setter.
 */
package cn.galvalix.ziwei.event;

public class PayTianBiEvnet {
    private String feixingsihua;

    public PayTianBiEvnet(String feixingsihua) {
        this.feixingsihua = feixingsihua;
    }

    public String getFeixingsihua() {
        return feixingsihua;
    }

    public void setFeixingsihua(String feixingsihua) {
        this.feixingsihua = feixingsihua;
    }
}
