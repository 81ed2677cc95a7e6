/*
 * Holds one daily home-feed entry built from a JSON object, with a getter and setter per field.
 * The constructor reads every field with optString or optInt, so a missing key gives an empty
 * string or 0 instead of an exception. The nested "question" object is handed to QuestionObject.
 * Because the class is Serializable, serializing an instance also writes the question field, and
 * that only succeeds if QuestionObject can itself be serialized.
 */
package cn.galvalix.ziwei.main.home.fragment.today;

import java.io.Serializable;

import org.json.JSONObject;

public class HomeDailyObject  implements Serializable{

    private String category;
    private String categoryIcon;
    /**
     * Read with optInt, so a missing key, or a value that cannot be read as a number, is stored as
     * 0.
     */
    private int categoryId;
    private int contentId;
    private String contentType;
    private String functionLink;
    /**
     * Kept as the raw text from the JSON rather than a boolean, so callers have to compare the
     * string themselves.
     */
    private String isNew;
    private String module;
    private String recommendFunctions;
    private String recommendQuestions;
    private String showCategoryIcon;
    private String showCategoryId;
    /**
     * A string as delivered, not a count; it must be parsed before any arithmetic.
     */
    private String viewNum;
    private String xiaoMiJi;
    private QuestionObject question;

    /**
     * The jsonObject argument must be non-null, because every field is read from it directly; a
     * key that is present but of the wrong type falls back to the opt* defaults in the same way as
     * a missing key.
     */
    public HomeDailyObject(JSONObject jsonObject) {
        this.category  =jsonObject.optString("category");
        this.categoryIcon =jsonObject.optString("categoryIcon");
        this.categoryId =jsonObject.optInt("categoryId");
        this.contentId =jsonObject.optInt("contentId");
        this.contentType =jsonObject.optString("contentType");
        this.functionLink =jsonObject.optString("functionLink");
        this.isNew =jsonObject.optString("isNew");
        this.module =jsonObject.optString("module");
        this.contentType  =jsonObject.optString("contentType");
        this.recommendFunctions =jsonObject.optString("recommendFunctions");
        this.recommendQuestions =jsonObject.optString("recommendQuestions");
        this.showCategoryIcon =jsonObject.optString("showCategoryIcon");
        this.showCategoryId =jsonObject.optString("showCategoryId");
        this.viewNum =jsonObject.optString("viewNum");
        this.xiaoMiJi  =jsonObject.optString("xiaoMiJi");
        // optJSONObject yields null when "question" is absent or is not an object, and that null
        // goes straight to the QuestionObject constructor; after this line question itself is
        // non-null unless that constructor throws.
        this.question = new QuestionObject(jsonObject.optJSONObject("question"));
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategoryIcon() {
        return categoryIcon;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFunctionLink() {
        return functionLink;
    }

    public void setFunctionLink(String functionLink) {
        this.functionLink = functionLink;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public QuestionObject getQuestion() {
        return question;
    }

    /**
     * Unlike the constructor, this setter accepts null, so code calling getQuestion cannot assume
     * a non-null result once a setter has been used.
     */
    public void setQuestion(QuestionObject question) {
        this.question = question;
    }

    public String getRecommendFunctions() {
        return recommendFunctions;
    }

    public void setRecommendFunctions(String recommendFunctions) {
        this.recommendFunctions = recommendFunctions;
    }

    public String getRecommendQuestions() {
        return recommendQuestions;
    }

    public void setRecommendQuestions(String recommendQuestions) {
        this.recommendQuestions = recommendQuestions;
    }

    public String getShowCategoryIcon() {
        return showCategoryIcon;
    }

    public void setShowCategoryIcon(String showCategoryIcon) {
        this.showCategoryIcon = showCategoryIcon;
    }

    public String getShowCategoryId() {
        return showCategoryId;
    }

    public void setShowCategoryId(String showCategoryId) {
        this.showCategoryId = showCategoryId;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getXiaoMiJi() {
        return xiaoMiJi;
    }

    public void setXiaoMiJi(String xiaoMiJi) {
        this.xiaoMiJi = xiaoMiJi;
    }
}
