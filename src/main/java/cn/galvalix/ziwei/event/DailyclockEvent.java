/*
 * Event carrying a single showClockInInfo string, required at construction and replaceable through
 * its setter.
 */
package cn.galvalix.ziwei.event;

public class DailyclockEvent {

    private String showClockInInfo;

    public DailyclockEvent(String showClockInInfo) {
        this.showClockInInfo = showClockInInfo;
    }

    public String getShowClockInInfo() {
        return showClockInInfo;
    }

    public void setShowClockInInfo(String showClockInInfo) {
        this.showClockInInfo = showClockInInfo;
    }
}
