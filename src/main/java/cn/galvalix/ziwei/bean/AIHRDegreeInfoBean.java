/*
 * Wraps a single item detail in one mutable field. The detail is an inner class holding only
 * String fields, read and written through plain accessors with no checks or conversions.
 */
package cn.galvalix.ziwei.bean;

public class AIHRDegreeInfoBean {

    /**
     * Null until set. Nothing here creates an AnalgorithmDetail, so callers must construct one and
     * assign it before reading through it.
     */
    private AnalgorithmDetail analgorithmDetail;

    public AnalgorithmDetail getAnalgorithmDetail() {
        return analgorithmDetail;
    }

    public void setAnalgorithmDetail(AnalgorithmDetail analgorithmDetail) {
        this.analgorithmDetail = analgorithmDetail;
    }

    /**
     * Non-static, so an instance needs an enclosing AIHRDegreeInfoBean, as in info.new
     * AnalgorithmDetail(). Its twelve fields match the item type in AIHealthBean, including
     * suitedWord, but the two types are unrelated and cannot be assigned to each other.
     */
    public class AnalgorithmDetail {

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
        private String suitedWord;
        /**
         * categoryType is a String here, whereas AiDataList in AIDataListBean keeps a field of
         * that name as an int, so values moved between them need converting.
         */
        private String categoryType;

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
