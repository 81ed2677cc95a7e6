/*
 * Groups two lists of records, one of MyNoticeStockInfo and one of StockMarketInfo, behind plain
 * getters and setters. The outer bean only stores the list references it is given and does not
 * copy, filter or null-check them, so callers must handle null before iterating either list. Both
 * record types are non-static inner classes, so every instance is tied to an enclosing StockBean.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class StockBean {
    /**
     * Null until setMyNoticeStockInfo is called. The setter keeps the passed reference, so later
     * changes to that list show through the getter.
     */
    private List<MyNoticeStockInfo> myNoticeStockInfo;
    private List<StockMarketInfo> stockMarketInfo;

    public List<StockMarketInfo> getStockMarketInfo() {
        return stockMarketInfo;
    }

    public void setStockMarketInfo(List<StockMarketInfo> stockMarketInfo) {
        this.stockMarketInfo = stockMarketInfo;
    }

    public List<MyNoticeStockInfo> getMyNoticeStockInfo() {
        return myNoticeStockInfo;
    }

    public void setMyNoticeStockInfo(List<MyNoticeStockInfo> myNoticeStockInfo) {
        this.myNoticeStockInfo = myNoticeStockInfo;
    }

    /**
     * As a non-static inner class, an instance needs an outer object to exist. From outside this
     * class it is created as stockBean.new StockMarketInfo(), and it holds a reference to that
     * StockBean.
     */
    public class StockMarketInfo {
        private String stockMarketColor;
        private String stocketMarketPic;
        private String stockMarketName;
        private String stockMarketPeriod;
        private String stockType;
        private String stocketMarketStatus;
        /**
         * The only int field in this class, so it reads as 0 when never set while the String
         * fields read as null. An unset value cannot be told apart from an explicit 0.
         */
        private int stockStatusType;

        public int getStockStatusType() {
            return stockStatusType;
        }

        public void setStockStatusType(int stockStatusType) {
            this.stockStatusType = stockStatusType;
        }

        public String getStockMarketColor() {
            return stockMarketColor;
        }

        public void setStockMarketColor(String stockMarketColor) {
            this.stockMarketColor = stockMarketColor;
        }

        public String getStockMarketName() {
            return stockMarketName;
        }

        public void setStockMarketName(String stockMarketName) {
            this.stockMarketName = stockMarketName;
        }

        public String getStockMarketPeriod() {
            return stockMarketPeriod;
        }

        public void setStockMarketPeriod(String stockMarketPeriod) {
            this.stockMarketPeriod = stockMarketPeriod;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getStocketMarketPic() {
            return stocketMarketPic;
        }

        public void setStocketMarketPic(String stocketMarketPic) {
            this.stocketMarketPic = stocketMarketPic;
        }

        public String getStocketMarketStatus() {
            return stocketMarketStatus;
        }

        public void setStocketMarketStatus(String stocketMarketStatus) {
            this.stocketMarketStatus = stocketMarketStatus;
        }
    }

    /**
     * Also a non-static inner class. All nine fields are Strings, including the period and
     * birth-time values, so any date or numeric use needs parsing by the caller.
     */
    public class MyNoticeStockInfo {
        private String descendPeriod;
        private String isNotice;
        private String pkid;
        private String risePeriod;
        private String stockBirthTime;
        private String stockCode;
        private String stockName;
        /**
         * Separate from StockMarketInfo.stockType, since the two classes share no code or state,
         * so a value must be copied across by hand.
         */
        private String stockType;
        private String stockTypeBgColor;

        public String getDescendPeriod() {
            return descendPeriod;
        }

        public void setDescendPeriod(String descendPeriod) {
            this.descendPeriod = descendPeriod;
        }

        public String getIsNotice() {
            return isNotice;
        }

        public void setIsNotice(String isNotice) {
            this.isNotice = isNotice;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }

        public String getRisePeriod() {
            return risePeriod;
        }

        public void setRisePeriod(String risePeriod) {
            this.risePeriod = risePeriod;
        }

        public String getStockBirthTime() {
            return stockBirthTime;
        }

        public void setStockBirthTime(String stockBirthTime) {
            this.stockBirthTime = stockBirthTime;
        }

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getStockTypeBgColor() {
            return stockTypeBgColor;
        }

        public void setStockTypeBgColor(String stockTypeBgColor) {
            this.stockTypeBgColor = stockTypeBgColor;
        }
    }
}
