/*
 * Wraps a single PersonalDeatilInfo, which links a StockBasicInfoDO with four CommonInfo blocks
 * named for daYun, day, month and year, plus a status string. Reads go only downward: the outer
 * getter gives the PersonalDeatilInfo, and its getters give the nested objects, each null if never
 * set. All three nested types are non-static inner classes, so each instance needs an enclosing
 * StockSearchInfoBean. None of them does more than store and return references.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class StockSearchInfoBean {

    /**
     * Null until setPersonalDeatilInfo is called, so every chained read such as
     * getPersonalDeatilInfo().getStockBasicInfoDO() must guard the first step.
     */
    private PersonalDeatilInfo personalDeatilInfo;

    public PersonalDeatilInfo getPersonalDeatilInfo() {
        return personalDeatilInfo;
    }

    public void setPersonalDeatilInfo(PersonalDeatilInfo personalDeatilInfo) {
        this.personalDeatilInfo = personalDeatilInfo;
    }

    /**
     * Each of its six fields is set on its own. Filling the year block says nothing about the
     * others, so a reader showing all four periods checks each one for null.
     */
    public class PersonalDeatilInfo {
        /**
         * Held as a String, so any status test is a string comparison.
         */
        private String noticeStockStatus;
        private StockBasicInfoDO stockBasicInfoDO;
        /**
         * All four of these fields use this class's own CommonInfo type, not the one in
         * StockMarketDetailBean.
         */
        private CommonInfo daYunStockMarketTableDO;
        private CommonInfo dayStockMarketTableDO;
        private CommonInfo monthStockMarketTableDO;
        private CommonInfo yearStockMarketTableDO;

        public String getNoticeStockStatus() {
            return noticeStockStatus;
        }

        public void setNoticeStockStatus(String noticeStockStatus) {
            this.noticeStockStatus = noticeStockStatus;
        }

        public StockBasicInfoDO getStockBasicInfoDO() {
            return stockBasicInfoDO;
        }

        public void setStockBasicInfoDO(StockBasicInfoDO stockBasicInfoDO) {
            this.stockBasicInfoDO = stockBasicInfoDO;
        }

        public CommonInfo getDaYunStockMarketTableDO() {
            return daYunStockMarketTableDO;
        }

        public void setDaYunStockMarketTableDO(CommonInfo daYunStockMarketTableDO) {
            this.daYunStockMarketTableDO = daYunStockMarketTableDO;
        }

        public CommonInfo getDayStockMarketTableDO() {
            return dayStockMarketTableDO;
        }

        public void setDayStockMarketTableDO(CommonInfo dayStockMarketTableDO) {
            this.dayStockMarketTableDO = dayStockMarketTableDO;
        }

        public CommonInfo getMonthStockMarketTableDO() {
            return monthStockMarketTableDO;
        }

        public void setMonthStockMarketTableDO(CommonInfo monthStockMarketTableDO) {
            this.monthStockMarketTableDO = monthStockMarketTableDO;
        }

        public CommonInfo getYearStockMarketTableDO() {
            return yearStockMarketTableDO;
        }

        public void setYearStockMarketTableDO(CommonInfo yearStockMarketTableDO) {
            this.yearStockMarketTableDO = yearStockMarketTableDO;
        }
    }

    /**
     * All ten fields are Strings, including capitalization, flowCapitalization and stockBirthday.
     * Arithmetic or date handling needs the caller to parse them and to cope with null or
     * malformed text.
     */
    public class StockBasicInfoDO {

        private String belongIndustry;
        private String capitalization;
        private String companyCode;
        private String companyEnName;
        private String companyName;
        private String companyRegisterAddress;
        private String companyShortName;
        private String flowCapitalization;
        private String stockBirthday;
        private String stockMarket;

        public String getBelongIndustry() {
            return belongIndustry;
        }

        public void setBelongIndustry(String belongIndustry) {
            this.belongIndustry = belongIndustry;
        }

        public String getCapitalization() {
            return capitalization;
        }

        public void setCapitalization(String capitalization) {
            this.capitalization = capitalization;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyEnName() {
            return companyEnName;
        }

        public void setCompanyEnName(String companyEnName) {
            this.companyEnName = companyEnName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyRegisterAddress() {
            return companyRegisterAddress;
        }

        public void setCompanyRegisterAddress(String companyRegisterAddress) {
            this.companyRegisterAddress = companyRegisterAddress;
        }

        public String getCompanyShortName() {
            return companyShortName;
        }

        public void setCompanyShortName(String companyShortName) {
            this.companyShortName = companyShortName;
        }

        public String getFlowCapitalization() {
            return flowCapitalization;
        }

        public void setFlowCapitalization(String flowCapitalization) {
            this.flowCapitalization = flowCapitalization;
        }

        public String getStockBirthday() {
            return stockBirthday;
        }

        public void setStockBirthday(String stockBirthday) {
            this.stockBirthday = stockBirthday;
        }

        public String getStockMarket() {
            return stockMarket;
        }

        public void setStockMarket(String stockMarket) {
            this.stockMarket = stockMarket;
        }
    }

    /**
     * Has the same five fields as StockMarketDetailBean.CommonInfo but is a separate nested type,
     * so an object of one cannot be passed where the other is expected. A change to one class's
     * fields must be mirrored by hand if both are to stay alike.
     */
    public class CommonInfo {

        private String maxTitle;
        private String minTitle;
        private String title;
        /**
         * The element type is the top-level StockIntros, shared with StockMarketDetailBean. Intro
         * rows can therefore move between the two beans even though the CommonInfo wrappers
         * cannot.
         */
        private List<StockIntros> stockIntros;
        /**
         * Null until set. The setter stores the caller's list without copying, so edits made to
         * that list after the call show through the getter.
         */
        private List<StockEnergyBean> aiStockMarketEnergyTableDOS;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public List<StockIntros> getStockIntros() {
            return stockIntros;
        }

        public void setStockIntros(List<StockIntros> stockIntros) {
            this.stockIntros = stockIntros;
        }

        public List<StockEnergyBean> getAiStockMarketEnergyTableDOS() {
            return aiStockMarketEnergyTableDOS;
        }

        public void setAiStockMarketEnergyTableDOS(List<StockEnergyBean> aiStockMarketEnergyTableDOS) {
            this.aiStockMarketEnergyTableDOS = aiStockMarketEnergyTableDOS;
        }
    }

}
