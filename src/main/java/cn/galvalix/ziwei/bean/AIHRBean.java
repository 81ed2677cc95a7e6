/*
 * Holds an analysis result as nested mutable records with no logic of their own. The data nests
 * four levels: the bean holds one AnalgorithmList, which holds a list of ModuleContent groups,
 * each of which holds a list of ModuleAIDataList items. HePanAdive sits beside it as a single
 * block of module content. All four nested classes are inner (non-static), so each instance is
 * tied to an enclosing AIHRBean and must be created through one, as in bean.new ModuleContent().
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class AIHRBean {

    /**
     * A primitive, so it reads 0 rather than null when never set.
     */
    private int allItems;
    private String diamondUser;
    private String healthIcon;
    private HePanAdive hePanAdive;
    /**
     * Despite its name, this field holds one AnalgorithmList object, not a list. The lists sit one
     * and two levels further down.
     */
    private AnalgorithmList analgorithmList;
    private String userName;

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

    public String getHealthIcon() {
        return healthIcon;
    }

    public void setHealthIcon(String healthIcon) {
        this.healthIcon = healthIcon;
    }

    public HePanAdive getHePanAdive() {
        return hePanAdive;
    }

    public void setHePanAdive(HePanAdive hePanAdive) {
        this.hePanAdive = hePanAdive;
    }

    public AnalgorithmList getAnalgorithmList() {
        return analgorithmList;
    }

    public void setAnalgorithmList(AnalgorithmList analgorithmList) {
        this.analgorithmList = analgorithmList;
    }


    /**
     * Inner class: creating it needs an existing AIHRBean, and each instance keeps a hidden
     * reference to that outer object.
     */
    public class HePanAdive {

        private String moduleContent;
        private String moduleName;
        /**
         * Spelled moudleIcon here and in AnalgorithmList but moduleIcon in ModuleContent, so the
         * accessor names differ by class and code reading an icon must call the one each class
         * defines.
         */
        private String moudleIcon;

        public String getModuleContent() {
            return moduleContent;
        }

        public void setModuleContent(String moduleContent) {
            this.moduleContent = moduleContent;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public String getMoudleIcon() {
            return moudleIcon;
        }

        public void setMoudleIcon(String moudleIcon) {
            this.moudleIcon = moudleIcon;
        }
    }

    /**
     * Middle level: one name and icon plus the list of ModuleContent groups, which stays null
     * until set.
     */
    public class AnalgorithmList {

        private List<ModuleContent> moduleContent;
        private String moudleIcon;
        private String moduleName;

        public String getMoudleIcon() {
            return moudleIcon;
        }

        public void setMoudleIcon(String moudleIcon) {
            this.moudleIcon = moudleIcon;
        }

        public String getModuleName() {
            return moduleName;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public List<ModuleContent> getModuleContent() {
            return moduleContent;
        }

        public void setModuleContent(List<ModuleContent> moduleContent) {
            this.moduleContent = moduleContent;
        }

    }


    /**
     * Each group carries its own name, icon and list of items. These are separate from the name
     * and icon of the enclosing AnalgorithmList.
     */
    public class ModuleContent {

        private List<ModuleAIDataList> moduleAIDataList;
        private String moduleIcon;
        private String moduleName;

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
     * Inner item record with the same fields as AIBigDataBean.ModuleAIDataList plus isResignItem
     * and suitedWord. It is still a distinct type, so objects cannot be passed between the two
     * without copying field by field.
     */
    public class ModuleAIDataList {
        private String isResignItem;
        private String suitedWord;

        private String advice;
        private String description;
        private String hasUpdate;
        private String newAdd;
        private String pkId;
        private String subCategoryBgColor;
        private String subCategoryName;
        private String subTypeDescription;
        private String subTypeName;
        private String suited;

        public String getIsResignItem() {
            return isResignItem;
        }

        public void setIsResignItem(String isResignItem) {
            this.isResignItem = isResignItem;
        }

        public String getSuitedWord() {
            return suitedWord;
        }

        public void setSuitedWord(String suitedWord) {
            this.suitedWord = suitedWord;
        }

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

        /**
         * Java lets methods use an instance field declared later in the class, so placing this
         * field after its accessors has no effect on them.
         */
        private String categoryType;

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
