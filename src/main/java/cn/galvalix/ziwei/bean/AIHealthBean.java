/*
 * Holds a count, three strings and one list of item records as plain mutable fields with no logic.
 * The setter keeps the list reference it is given, so later changes made through that reference
 * show through the getter. Reference fields stay null until set, and nothing checks their
 * contents.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class AIHealthBean {

    /**
     * Primitive int: it defaults to 0 when unset, and nothing here ties it to the size of the list
     * below.
     */
    private int allItems;
    private String diamondUser;
    private String healthIcon;
    private String userName;
    /**
     * The elements are this class's own ModuleAIDataList, not AIBigDataBean.ModuleAIDataList, even
     * though the simple names match. A list of one type cannot be assigned to a field declared
     * with the other.
     */
    private List<ModuleAIDataList> healthAnalgorithmList;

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

    public List<ModuleAIDataList> getHealthAnalgorithmList() {
        return healthAnalgorithmList;
    }

    public void setHealthAnalgorithmList(List<ModuleAIDataList> healthAnalgorithmList) {
        this.healthAnalgorithmList = healthAnalgorithmList;
    }

    /**
     * Static, so it can be created without an AIHealthBean. It has the same eleven String fields
     * as the item type in AIBigDataBean, plus suitedWord.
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

        /**
         * The only field beyond that shared set. Like the rest it is a String that stays null
         * until set, so callers must handle null when the value was never supplied.
         */
        private String suitedWord;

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
