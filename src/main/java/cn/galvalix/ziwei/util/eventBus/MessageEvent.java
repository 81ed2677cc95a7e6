/*
 * Both fields are final and set once. Receivers must cast value to whatever type the sender used
 * for that message name.
 */
package cn.galvalix.ziwei.util.eventBus;

/**
 * An EventBus message: a name that receivers compare, and the value that goes with it.
 */
public class MessageEvent {

    private final String message;
    private final Object value;

    public MessageEvent(String message, Object value) {
        this.message = message;
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public Object getValue() {
        return value;
    }
}
