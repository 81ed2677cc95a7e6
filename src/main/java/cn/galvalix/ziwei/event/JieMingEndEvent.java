/*
 * An immutable event whose tab index is fixed at construction and only read back through
 * getPosition.
 */
package cn.galvalix.ziwei.event;

/**
 * Asks the naming page to show one of its tabs.
 */
public class JieMingEndEvent {

    private final int position;

    public JieMingEndEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
