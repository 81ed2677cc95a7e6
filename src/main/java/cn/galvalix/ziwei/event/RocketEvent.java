/*
 * Event carrying an int ifShow, set by the constructor and changeable through the setter.
 */
package cn.galvalix.ziwei.event;

public class RocketEvent {

    private int ifShow;

    public RocketEvent(int ifShow) {
        this.ifShow = ifShow;
    }

    public int getIfShow() {
        return ifShow;
    }

    public void setIfShow(int ifShow) {
        this.ifShow = ifShow;
    }
}
