/*
 * Both lists use the same FateSetModule item, so an entry can move between the shown and the more
 * list unchanged. Only status can change after loading, through its setter; title stays as
 * received.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * The home modules the user shows (fateSetModule) and the ones under "more" (viewMoreModule).
 */
public class ModuleManageBean {

    private List<FateSetModule> fateSetModule;
    private List<FateSetModule> viewMoreModule;

    public List<FateSetModule> getFateSetModule() {
        return fateSetModule;
    }

    public List<FateSetModule> getViewMoreModule() {
        return viewMoreModule;
    }

    public static class FateSetModule {
        private String title;
        /**
         * Kept as a string; no values are enforced here.
         */
        private String status;

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
