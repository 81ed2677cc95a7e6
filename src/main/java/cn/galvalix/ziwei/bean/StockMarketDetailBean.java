/*
 * Bundles three CommonInfo blocks, named year, daYun and month, each holding titles plus lists of
 * StockIntros and StockEnergyBean rows. The outer getters return the stored references, so an
 * unset block reads as null, and its lists must be checked before iteration.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class StockMarketDetailBean {
    private CommonInfo yearInfo;
    private CommonInfo daYunInfo;

    public CommonInfo getYearInfo() {
        return yearInfo;
    }

    public void setYearInfo(CommonInfo yearInfo) {
        this.yearInfo = yearInfo;
    }

    public CommonInfo getDaYunInfo() {
        return daYunInfo;
    }

    public void setDaYunInfo(CommonInfo daYunInfo) {
        this.daYunInfo = daYunInfo;
    }

    public CommonInfo getMonthInfo() {
        return monthInfo;
    }

    public void setMonthInfo(CommonInfo monthInfo) {
        this.monthInfo = monthInfo;
    }

    /**
     * Declared after its accessors, which Java field order does not affect. Like the other two
     * blocks, it is null until setMonthInfo runs.
     */
    private CommonInfo monthInfo;
    /**
     * A non-static inner class, so instances are created through an enclosing bean. Despite
     * identical fields it is a different type from StockSearchInfoBean.CommonInfo, so values
     * cannot be assigned between the two.
     */
    public class CommonInfo {

        private String maxTitle;
        private String minTitle;
        private String title;
        private List<StockIntros> stockIntros;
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
