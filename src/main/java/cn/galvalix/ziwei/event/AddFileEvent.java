/*
 * Event holding one types string; the no-argument constructor leaves it null.
 */
package cn.galvalix.ziwei.event;

public class AddFileEvent {
    private String types;

    public AddFileEvent(String types) {
        this.types = types;
    }

    public AddFileEvent() {

    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }
}
