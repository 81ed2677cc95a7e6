/*
 * Carries a user choice and an optional time as a plain value object with read-only accessors.
 */
package cn.galvalix.ziwei.event;

/**
 * Posted by the birth-time result screen: what the user chose ("sure", "chongce", "fanhui",
 * "tiaoguo") and, for "sure", the chosen time.
 */
public class DingPanEvent {

    /**
     * Fixed at construction for every instance.
     */
    private final String intoStr;
    /**
     * Stays null when the one-argument constructor is used, so readers must handle a null time for
     * choices other than "sure".
     */
    private String time;

    public DingPanEvent(String intoStr) {
        this.intoStr = intoStr;
    }

    public DingPanEvent(String intoStr, String time) {
        this.intoStr = intoStr;
        this.time = time;
    }

    public String getIntoStr() {
        return intoStr;
    }

    public String getTime() {
        return time;
    }
}
