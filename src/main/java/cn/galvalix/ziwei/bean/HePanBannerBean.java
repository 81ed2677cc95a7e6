/*
 * Holds three independent values behind plain getters and setters: one BetweenParentReport object,
 * a list of HomeBannerBackBean entries and a list of BabyFiveObject entries.
 */
package cn.galvalix.ziwei.bean;

import cn.galvalix.ziwei.main.home.our.BabyFiveObject;

import java.util.List;

public class HePanBannerBean {

    /**
     * Starts as null, as do both lists, until a setter fills it; each getter hands back the stored
     * reference itself.
     */
    private BetweenParentReport betweenParentReport;
    private List<HomeBannerBackBean> hePanBanner;
    private List<BabyFiveObject> hePanSubSection;

    public BetweenParentReport getBetweenParentReport() {
        return betweenParentReport;
    }

    public void setBetweenParentReport(BetweenParentReport betweenParentReport) {
        this.betweenParentReport = betweenParentReport;
    }

    public List<HomeBannerBackBean> getHePanBanner() {
        return hePanBanner;
    }

    public void setHePanBanner(List<HomeBannerBackBean> hePanBanner) {
        this.hePanBanner = hePanBanner;
    }

    public List<BabyFiveObject> getHePanSubSection() {
        return hePanSubSection;
    }

    public void setHePanSubSection(List<BabyFiveObject> hePanSubSection) {
        this.hePanSubSection = hePanSubSection;
    }
}
