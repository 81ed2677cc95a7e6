/*
 * Holds one report's data as plain mutable fields and nested holders. The header is four strings.
 * There is a list of ResignTables, plus one more ResignTables kept in aiResignYearTableDO. Inside
 * each table are lists of ResignPeriodIntroDOS and StockEnergyBean entries, and each
 * ResignPeriodIntroDOS groups two lists of StockIntros under two titles. No method computes or
 * checks anything: every getter returns exactly what the matching setter stored, and every field
 * stays null until its setter runs, so callers must handle null at each level.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * Getters return the stored list objects themselves, not copies, so a caller that adds to or
 * clears a returned list changes this bean's contents.
 */
public class AIHrLzBean {

    private String title;
    private String userName;
    private String diamondUser;
    /**
     * Independent of aiResignYearTableDO: setting either one leaves the other as it was, and both
     * an empty list and a null list are possible.
     */
    private List<ResignTables> resignTables;
    /**
     * Uses the same inner type as the list entries, but nothing here requires it to equal or
     * appear in resignTables.
     */
    private ResignTables aiResignYearTableDO;
    private String titleDesc;

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getDiamondUser() {
        return diamondUser;
    }

    public void setDiamondUser(String diamondUser) {
        this.diamondUser = diamondUser;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<ResignTables> getResignTables() {
        return resignTables;
    }

    public void setResignTables(List<ResignTables> resignTables) {
        this.resignTables = resignTables;
    }

    public ResignTables getAiResignYearTableDO() {
        return aiResignYearTableDO;
    }

    public void setAiResignYearTableDO(ResignTables aiResignYearTableDO) {
        this.aiResignYearTableDO = aiResignYearTableDO;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing
     * AIHrLzBean. Outside that class it must be built as outer.new ResignTables(), and a plain new
     * ResignTables() compiles only inside an instance member of AIHrLzBean.
     */
    public class ResignTables{
        private String allTile;
        private String maxTitle;
        private String minTitle;
        /**
         * A single string, unlike suitedTime and the other list fields of this table.
         */
        private String monthTable;

        private String periodBgColor;
        private String title;
        private String wordColor;

        private String yearPeriod;
        private String yearPeriodDesc;
        private List<String> suitedTime;
        /**
         * Each entry is another inner class of AIHrLzBean, so building one also needs an enclosing
         * AIHrLzBean instance.
         */
        private List<ResignPeriodIntroDOS> resignPeriodIntroDOS;
        private List<StockEnergyBean> stockEnergyBean;
        /**
         * Same element type as stockEnergyBean but a separate field; each has its own getter and
         * setter, and neither is derived from the other.
         */
        private List<StockEnergyBean> aiStockMarketEnergyTableDOS;


        public List<StockEnergyBean> getAiStockMarketEnergyTableDOS() {
            return aiStockMarketEnergyTableDOS;
        }

        public void setAiStockMarketEnergyTableDOS(List<StockEnergyBean> aiStockMarketEnergyTableDOS) {
            this.aiStockMarketEnergyTableDOS = aiStockMarketEnergyTableDOS;
        }

        public String getAllTile() {
            return allTile;
        }

        public void setAllTile(String allTile) {
            this.allTile = allTile;
        }

        public String getMaxTitle() {
            return maxTitle;
        }

        public void setMaxTitle(String maxTitle) {
            this.maxTitle = maxTitle;
        }

        public String getMinTitle() {
            return minTitle;
        }

        public void setMinTitle(String minTitle) {
            this.minTitle = minTitle;
        }

        public String getMonthTable() {
            return monthTable;
        }

        public void setMonthTable(String monthTable) {
            this.monthTable = monthTable;
        }

        public String getPeriodBgColor() {
            return periodBgColor;
        }

        public void setPeriodBgColor(String periodBgColor) {
            this.periodBgColor = periodBgColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }

        public String getYearPeriod() {
            return yearPeriod;
        }

        public void setYearPeriod(String yearPeriod) {
            this.yearPeriod = yearPeriod;
        }

        public String getYearPeriodDesc() {
            return yearPeriodDesc;
        }

        public void setYearPeriodDesc(String yearPeriodDesc) {
            this.yearPeriodDesc = yearPeriodDesc;
        }

        public List<String> getSuitedTime() {
            return suitedTime;
        }

        public void setSuitedTime(List<String> suitedTime) {
            this.suitedTime = suitedTime;
        }

        public List<ResignPeriodIntroDOS> getResignPeriodIntroDOS() {
            return resignPeriodIntroDOS;
        }

        public void setResignPeriodIntroDOS(List<ResignPeriodIntroDOS> resignPeriodIntroDOS) {
            this.resignPeriodIntroDOS = resignPeriodIntroDOS;
        }

        public List<StockEnergyBean> getStockEnergyBean() {
            return stockEnergyBean;
        }

        public void setStockEnergyBean(List<StockEnergyBean> stockEnergyBean) {
            this.stockEnergyBean = stockEnergyBean;
        }
    }

    /**
     * Also a non-static inner class created from an AIHrLzBean instance; it holds no reference to
     * the ResignTables whose list contains it.
     */
    public class ResignPeriodIntroDOS{
        private String resignReasonTitle;
        private String resignTitle;
        private List<StockIntros> periodIntroDOList;
        /**
         * Shares the StockIntros element type with periodIntroDOList, yet the two lists are stored
         * independently and nothing keeps their sizes or order in step.
         */
        private List<StockIntros> periodReasonIntroDOList;

        public String getResignReasonTitle() {
            return resignReasonTitle;
        }

        public void setResignReasonTitle(String resignReasonTitle) {
            this.resignReasonTitle = resignReasonTitle;
        }

        public String getResignTitle() {
            return resignTitle;
        }

        public void setResignTitle(String resignTitle) {
            this.resignTitle = resignTitle;
        }

        public List<StockIntros> getPeriodIntroDOList() {
            return periodIntroDOList;
        }

        public void setPeriodIntroDOList(List<StockIntros> periodIntroDOList) {
            this.periodIntroDOList = periodIntroDOList;
        }

        public List<StockIntros> getPeriodReasonIntroDOList() {
            return periodReasonIntroDOList;
        }

        public void setPeriodReasonIntroDOList(List<StockIntros> periodReasonIntroDOList) {
            this.periodReasonIntroDOList = periodReasonIntroDOList;
        }
    }
}
