/*
 * Carries analysis data as plain mutable fields with no logic of its own. Each setter stores the
 * reference it is given and each getter returns that same reference, so a list handed in stays
 * shared with the caller. The top level holds a count, two user strings, one standalone item and a
 * list of groups. Each group holds a list of items of the same nested item type as the standalone
 * item. Nothing is validated, so any reference field may be null.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class AIBigDataBean {

    /**
     * As a primitive int this reads 0, not null, when never set, so a zero count cannot be told
     * apart from a count that was never supplied.
     */
    private int allItems;

    /**
     * Uses the same ModuleAIDataList type as the entries inside each group's list, so one piece of
     * code can handle both the single item and a list entry.
     */
    private ModuleAIDataList analgorithmDetail;

    /**
     * Kept as a String rather than a boolean, so callers must compare its text to act on it, and
     * an unset value is null.
     */
    private String diamondUser;

    private String userName;

    private List<AnalgorithmList> analgorithmList;

    public ModuleAIDataList getAnalgorithmDetail() {
        return analgorithmDetail;
    }

    public void setAnalgorithmDetail(ModuleAIDataList analgorithmDetail) {
        this.analgorithmDetail = analgorithmDetail;
    }

    public int getAllItems() {
        return allItems;
    }

    public void setAllItems(int allItems) {
        this.allItems = allItems;
    }

    public String getDiamondUser() {
        return diamondUser;
    }

    public void setDiamondUser(String diamondUser) {
        this.diamondUser = diamondUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<AnalgorithmList> getAnalgorithmList() {
        return analgorithmList;
    }

    public void setAnalgorithmList(List<AnalgorithmList> analgorithmList) {
        this.analgorithmList = analgorithmList;
    }


    /**
     * Static, so it can be built without an AIBigDataBean instance. Each group pairs a name and
     * icon with its own list of items, and that list stays null until set.
     */
    public static class AnalgorithmList {

        private String moduleIcon;
        private String moduleName;


        private List<ModuleAIDataList> moduleAIDataList;

        public String getModuleIcon() {
            return moduleIcon;
        }

        public void setModuleIcon(String moduleIcon) {
            this.moduleIcon = moduleIcon;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }


        public List<ModuleAIDataList> getModuleAIDataList() {
            return moduleAIDataList;
        }

        public void setModuleAIDataList(List<ModuleAIDataList> moduleAIDataList) {
            this.moduleAIDataList = moduleAIDataList;
        }
    }

    /**
     * One item record. Every field is a String, including hasUpdate, newAdd and suited, so checks
     * on them are text comparisons and an unset field reads null rather than false.
     */
    public static class ModuleAIDataList {

        private String advice;
        private String description;
        private String subTypeDescription;
        private String subCategoryName;
        private String categoryType;
        private String pkId;
        private String subCategoryBgColor;
        private String subTypeName;
        private String hasUpdate;
        private String newAdd;
        private String suited;

        public String getAdvice() {
            return advice;
        }

        public void setAdvice(String advice) {
            this.advice = advice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSubTypeDescription() {
            return subTypeDescription;
        }

        public void setSubTypeDescription(String subTypeDescription) {
            this.subTypeDescription = subTypeDescription;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }

        public String getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(String categoryType) {
            this.categoryType = categoryType;
        }

        public String getPkId() {
            return pkId;
        }

        public void setPkId(String pkId) {
            this.pkId = pkId;
        }

        public String getSubCategoryBgColor() {
            return subCategoryBgColor;
        }

        public void setSubCategoryBgColor(String subCategoryBgColor) {
            this.subCategoryBgColor = subCategoryBgColor;
        }

        public String getSubTypeName() {
            return subTypeName;
        }

        public void setSubTypeName(String subTypeName) {
            this.subTypeName = subTypeName;
        }

        public String getHasUpdate() {
            return hasUpdate;
        }

        public void setHasUpdate(String hasUpdate) {
            this.hasUpdate = hasUpdate;
        }

        public String getNewAdd() {
            return newAdd;
        }

        public void setNewAdd(String newAdd) {
            this.newAdd = newAdd;
        }

        public String getSuited() {
            return suited;
        }

        public void setSuited(String suited) {
            this.suited = suited;
        }

    }
}
