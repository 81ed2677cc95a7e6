/*
 * Holds eleven string fields, all mutable through setters, with subTypeName the only one set at
 * construction.
 */
package cn.galvalix.ziwei.bean;

public class AnalgorithmList {
    /**
     * Stored as any String with no format check, null included.
     */
    private String pkId;
    private String subTypeName;
    /**
     * contact1Suited and contact2Suited, like suitedWord1 and suitedWord2, are separate fields;
     * nothing keeps either pair in step with suited.
     */
    private String contact1Suited;
    private String contact2Suited;
    private String subCategoryName;
    private String suited;
    private String suitedWord1;
    private String suitedWord2;
    private String advice;
    private String categoryType;
    private String subType;


    /**
     * The only constructor, so Java supplies no no-arg one: new AnalgorithmList() does not
     * compile, and any tool that instantiates through a no-arg constructor cannot build this
     * class. Every field other than subTypeName stays null until its setter runs, and a null
     * subTypeName is accepted as is.
     */
    public AnalgorithmList(String subTypeName ) {
        this.subTypeName = subTypeName;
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

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getSuited() {
        return suited;
    }

    public void setSuited(String suited) {
        this.suited = suited;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getContact1Suited() {
        return contact1Suited;
    }

    public void setContact1Suited(String contact1Suited) {
        this.contact1Suited = contact1Suited;
    }

    public String getContact2Suited() {
        return contact2Suited;
    }

    public void setContact2Suited(String contact2Suited) {
        this.contact2Suited = contact2Suited;
    }

    public String getSuitedWord1() {
        return suitedWord1;
    }

    public void setSuitedWord1(String suitedWord1) {
        this.suitedWord1 = suitedWord1;
    }

    public String getSuitedWord2() {
        return suitedWord2;
    }

    public void setSuitedWord2(String suitedWord2) {
        this.suitedWord2 = suitedWord2;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
