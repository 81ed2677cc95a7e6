/*
 * An immutable value posted through EventBus: all four fields are final and set once in the
 * constructor. Receivers compare message to tell which count changed, then use position to find
 * the row and number as the new count.
 */
package cn.galvalix.ziwei.util.eventBus;

/**
 * Posted when an article's comment or favourite count changes: which change (message), the
 * article's place in the list, the new count and the article's title.
 */
public class CultureInfoEvent {

    private final String message;
    private final int position;
    private final int number;
    private final String title;

    public CultureInfoEvent(String message, int position, int number, String title) {
        this.message = message;
        this.position = position;
        this.number = number;
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }
}
