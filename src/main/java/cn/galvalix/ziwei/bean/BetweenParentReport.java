/*
 * Holds three strings, reportType, authority and reportImg, each with a getter and setter and null
 * until set.
 */
package cn.galvalix.ziwei.bean;

public class BetweenParentReport {
    private String reportType;
    private String authority;

    public String getReportImg() {
        return reportImg;
    }

    public void setReportImg(String reportImg) {
        this.reportImg = reportImg;
    }

    /**
     * Declared below its accessors; field order in Java source does not affect them.
     */
    private String reportImg;



    public String getAuthority() {
        return authority;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

}
