/*
 * An immutable event; MainActivity receives it, shows the jieming tab and re-posts its index as a
 * ViewPagerSwitchEvent.
 */
package cn.galvalix.ziwei.event;

/**
 * Posted to open the naming section on one of its pages.
 */
public class JieMingIntoEvent {

    private final int position;

    public JieMingIntoEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
