/*
 * Holds one user's avatar, name and a list of EnergyInfo entries. Each entry pairs two lists of
 * SameEnergyDOS values with eight SameContentIntro text blocks, a clicked flag and two icon
 * strings. The outer class and all three nested classes implement Serializable, which Java
 * serialization needs for every object reachable through non-transient fields; the List instances
 * stored must be serializable too for that to succeed. The nested classes are static, so they can
 * be created without an AILuckAtlasBean instance. Nothing validates or derives values: reference
 * fields start null and ints start at 0.
 */
package cn.galvalix.ziwei.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding or
 * changing fields changes that value, and data serialized before the change then fails to read
 * back.
 */
public class AILuckAtlasBean implements Serializable {
    private String avatar;
    private String userName;
    private List<EnergyInfo> energyInfo;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public List<EnergyInfo> getEnergyInfo() {
        return energyInfo;
    }

    public void setEnergyInfo(List<EnergyInfo> energyInfo) {
        this.energyInfo = energyInfo;
    }

    public static class EnergyInfo implements Serializable{
        /**
         * Starts false on normal construction. Java deserialization of a Serializable class does
         * not rerun field initializers; it restores the stored value instead.
         */
        private boolean isClickIcon = false;
        private String title;
        private String titleColor;
        private String unClickIcon;
        /**
         * Shares its property name with the boolean flag: isClickIcon() reads the flag while
         * getClickIcon() reads this string.
         */
        private String clickIcon;
        private List<SameEnergyDOS> daYunEnergyDOS;
        /**
         * Same element type as daYunEnergyDOS but filled and read separately; no code here relates
         * the two lists.
         */
        private List<SameEnergyDOS> yearEnergyDOS;
        /**
         * One of eight SameContentIntro fields in this class; each has its own getter and setter,
         * and any of them may be null.
         */
        private SameContentIntro daYunDescription;
        private SameContentIntro childTimeIntro;
        private SameContentIntro youngTimeIntro;
        private SameContentIntro manTimeIntro;
        private SameContentIntro elderTimeIntro;
        private SameContentIntro yearDescription;
        private SameContentIntro yearMinIntro;
        private SameContentIntro yearMaxIntro;

        public boolean isClickIcon() {
            return isClickIcon;
        }

        /**
         * Overload of setClickIcon(String), told apart only by argument type. setClickIcon(true)
         * changes the flag and setClickIcon("icon") changes the icon string. setClickIcon(null)
         * can only bind to the String version, since null cannot become a boolean.
         */
        public void setClickIcon(boolean clickIcon) {
            isClickIcon = clickIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getUnClickIcon() {
            return unClickIcon;
        }

        public void setUnClickIcon(String unClickIcon) {
            this.unClickIcon = unClickIcon;
        }

        public String getClickIcon() {
            return clickIcon;
        }

        public void setClickIcon(String clickIcon) {
            this.clickIcon = clickIcon;
        }

        public SameContentIntro getDaYunDescription() {
            return daYunDescription;
        }

        public void setDaYunDescription(SameContentIntro daYunDescription) {
            this.daYunDescription = daYunDescription;
        }

        public SameContentIntro getChildTimeIntro() {
            return childTimeIntro;
        }

        public void setChildTimeIntro(SameContentIntro childTimeIntro) {
            this.childTimeIntro = childTimeIntro;
        }

        public SameContentIntro getYoungTimeIntro() {
            return youngTimeIntro;
        }

        public void setYoungTimeIntro(SameContentIntro youngTimeIntro) {
            this.youngTimeIntro = youngTimeIntro;
        }

        public SameContentIntro getManTimeIntro() {
            return manTimeIntro;
        }

        public void setManTimeIntro(SameContentIntro manTimeIntro) {
            this.manTimeIntro = manTimeIntro;
        }

        public SameContentIntro getElderTimeIntro() {
            return elderTimeIntro;
        }

        public void setElderTimeIntro(SameContentIntro elderTimeIntro) {
            this.elderTimeIntro = elderTimeIntro;
        }

        public List<SameEnergyDOS> getDaYunEnergyDOS() {
            return daYunEnergyDOS;
        }

        public void setDaYunEnergyDOS(List<SameEnergyDOS> daYunEnergyDOS) {
            this.daYunEnergyDOS = daYunEnergyDOS;
        }

        public SameContentIntro getYearDescription() {
            return yearDescription;
        }

        public void setYearDescription(SameContentIntro yearDescription) {
            this.yearDescription = yearDescription;
        }

        public SameContentIntro getYearMinIntro() {
            return yearMinIntro;
        }

        public void setYearMinIntro(SameContentIntro yearMinIntro) {
            this.yearMinIntro = yearMinIntro;
        }

        public SameContentIntro getYearMaxIntro() {
            return yearMaxIntro;
        }

        public void setYearMaxIntro(SameContentIntro yearMaxIntro) {
            this.yearMaxIntro = yearMaxIntro;
        }

        public List<SameEnergyDOS> getYearEnergyDOS() {
            return yearEnergyDOS;
        }

        public void setYearEnergyDOS(List<SameEnergyDOS> yearEnergyDOS) {
            this.yearEnergyDOS = yearEnergyDOS;
        }
    }

    /**
     * Plain record of ints and strings. Unset ints read as 0, which cannot be told apart from a
     * stored 0, and no check ties fromAge to toAge or fromYear to toYear.
     */
    public static class SameEnergyDOS implements Serializable{
        /**
         * currentDaYun and currentYear are strings while year is an int, so comparing them needs a
         * conversion.
         */
        private String currentDaYun;
        private String currentYear;
        private int index ;
        private int energyLevel;
        private int fromAge;
        private int fromYear;
        private int toAge;
        private int toYear;
        private int year;
        private int userAge;

        public String getCurrentDaYun() {
            return currentDaYun;
        }

        public void setCurrentDaYun(String currentDaYun) {
            this.currentDaYun = currentDaYun;
        }

        public int getEnergyLevel() {
            return energyLevel;
        }

        public void setEnergyLevel(int energyLevel) {
            this.energyLevel = energyLevel;
        }

        public int getFromAge() {
            return fromAge;
        }

        public void setFromAge(int fromAge) {
            this.fromAge = fromAge;
        }

        public int getFromYear() {
            return fromYear;
        }

        public void setFromYear(int fromYear) {
            this.fromYear = fromYear;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getToAge() {
            return toAge;
        }

        public void setToAge(int toAge) {
            this.toAge = toAge;
        }

        public int getToYear() {
            return toYear;
        }

        public void setToYear(int toYear) {
            this.toYear = toYear;
        }

        public String getCurrentYear() {
            return currentYear;
        }

        public void setCurrentYear(String currentYear) {
            this.currentYear = currentYear;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }
    }

    /**
     * Three string fields with no formatting or defaults; getters return null until set.
     */
    public static class SameContentIntro implements Serializable{
        private String title;
        private String contentIntro;
        private String subContent;

        public String getContentIntro() {
            return contentIntro;
        }

        public void setContentIntro(String contentIntro) {
            this.contentIntro = contentIntro;
        }

        public String getSubContent() {
            return subContent;
        }

        public void setSubContent(String subContent) {
            this.subContent = subContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }



}
