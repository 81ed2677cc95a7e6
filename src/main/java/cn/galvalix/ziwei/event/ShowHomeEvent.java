/*
 * Event carrying an int status that can only be read after construction.
 */
package cn.galvalix.ziwei.event;

public class ShowHomeEvent {
    private int status;
    public ShowHomeEvent(int status) {
        this.status=status;
    }

    public int getStatus( ){
        return status;
    }

}
