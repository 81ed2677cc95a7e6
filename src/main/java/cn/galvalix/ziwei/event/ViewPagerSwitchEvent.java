/*
 * MainActivity posts this after showing the jieming tab, carrying the page index taken from a
 * JieMingIntoEvent.
 */
package cn.galvalix.ziwei.event;

/**
 * Asks the naming page to switch its pager to a tab.
 */
public class ViewPagerSwitchEvent {

    private final int position;

    public ViewPagerSwitchEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
