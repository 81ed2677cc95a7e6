/*
 * Empty event type with no data; receivers match on the class alone.
 */
package cn.galvalix.ziwei.event;

public class AllShowEvnet {
    public AllShowEvnet() {

    }
}
