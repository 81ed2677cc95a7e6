/*
 * An immutable event whose kind string is stored exactly as given, without checking, and read back
 * through getTypes.
 */
package cn.galvalix.ziwei.event;

/**
 * Asks the AI data screen of one kind ("bigdata", "health", "hr", "hrlz", "luckmap") to close.
 */
public class MingPanFinishEvent {

    private final String types;

    public MingPanFinishEvent(String types) {
        this.types = types;
    }

    public String getTypes() {
        return types;
    }
}
