/*
 * Carries a single friend message string, set by the constructor and left public for direct reads.
 */
package cn.galvalix.ziwei.micropalace;

public class FlutterFriendInfo {

    public FlutterFriendInfo(String friendMsg) {
        this.friendMsg = friendMsg;
    }

    public String friendMsg;

}
