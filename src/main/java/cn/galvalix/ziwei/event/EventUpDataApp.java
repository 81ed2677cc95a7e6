/*
 * Holds one address string for the update handler to read back; it cannot be changed after
 * construction.
 */
package cn.galvalix.ziwei.event;

/**
 * Posted when the user accepts an update: the address the new version is fetched from.
 */
public class EventUpDataApp {

    /**
     * Whatever the constructor received, null included, since nothing is checked.
     */
    private final String address;

    public EventUpDataApp(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
