/*
 * Marker event carrying no fields; its type is the signal.
 */
package cn.galvalix.ziwei.event;

public class TianBiEvent {
    public TianBiEvent() {
    }
}
