/*
 * Snapshot of a user's id, VIP flag and coin count, where the flag becomes the char 'Y' or 'N'.
 */
package cn.galvalix.ziwei.micropalace;

public class FlutterUserInfo {

    public FlutterUserInfo(String userId, boolean isVip, int heavenCoin) {
        this.userId = userId;
        this.isVip = isVip ? 'Y' : 'N';
        this.heavenCoin = heavenCoin;
    }

    public String userId;

    public char isVip;

    public int heavenCoin;
}
