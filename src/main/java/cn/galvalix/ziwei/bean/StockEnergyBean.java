/*
 * Carries four values for one row: three Strings, and level as an int that defaults to 0.
 * isCurrentTime is text, so callers compare it as a string.
 */
package cn.galvalix.ziwei.bean;

public class StockEnergyBean {
    private String followName;
    private String isCurrentTime;
    /**
     * Reads 0 when unset, the same as an explicit 0.
     */
    private int level;
    private String topPointDesc;

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public String getIsCurrentTime() {
        return isCurrentTime;
    }

    public void setIsCurrentTime(String isCurrentTime) {
        this.isCurrentTime = isCurrentTime;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTopPointDesc() {
        return topPointDesc;
    }

    public void setTopPointDesc(String topPointDesc) {
        this.topPointDesc = topPointDesc;
    }
}
