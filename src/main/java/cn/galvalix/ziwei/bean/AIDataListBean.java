/*
 * Holds a user's profile strings and several lists of nested records as mutable fields with no
 * logic. Setters store the given reference and getters return it unchanged, so lists are shared
 * with whoever set them. AiFateMapDOS entries appear in two top-level lists and also inside each
 * FateMapCardDO, while AiDataList entries form a separate list. Reference fields start as null,
 * and nothing here fills or checks them.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class AIDataListBean {

    /**
     * Shares its element type with aiDataCards and with the list inside each FateMapCardDO, so the
     * same AiFateMapDOS object can sit in more than one of these lists at once.
     */
    private List<AiFateMapDOS> aiFateMapDO;

    private String currentDiZhi;
    private String avatar;
    private String userName;
    /**
     * Coordinates are stored as Strings, so they must be parsed before any numeric use. A null or
     * non-numeric value only shows up as a problem at that point.
     */
    private String latitude;
    private String longitude;
    private List<AiFateMapDOS> aiDataCards;
    private String diamondUser;

    private List<AiDataList> aiDataList;
    private List<FateMapCardDO> fateMapCardDO;

    public List<AiFateMapDOS> getAiFateMapDO() {
        return aiFateMapDO;
    }

    public void setAiFateMapDO(List<AiFateMapDOS> aiFateMapDO) {
        this.aiFateMapDO = aiFateMapDO;
    }


    public String getCurrentDiZhi() {
        return currentDiZhi;
    }

    public void setCurrentDiZhi(String currentDiZhi) {
        this.currentDiZhi = currentDiZhi;
    }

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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public List<AiFateMapDOS> getAiDataCards() {
        return aiDataCards;
    }

    public void setAiDataCards(List<AiFateMapDOS> aiDataCards) {
        this.aiDataCards = aiDataCards;
    }

    public String getDiamondUser() {
        return diamondUser;
    }

    public void setDiamondUser(String diamondUser) {
        this.diamondUser = diamondUser;
    }

    public List<AiDataList> getAiDataList() {
        return aiDataList;
    }

    public void setAiDataList(List<AiDataList> aiDataList) {
        this.aiDataList = aiDataList;
    }
    public List<FateMapCardDO> getFateMapCardDO() {
        return fateMapCardDO;
    }

    public void setFateMapCardDO(List<FateMapCardDO> fateMapCardDO) {
        this.fateMapCardDO = fateMapCardDO;
    }

    /**
     * Static nested record whose eight fields are all Strings, so it can be created without an
     * AIDataListBean instance.
     */
    public static class AiFateMapDOS {

        private String bgColor;
        private String description;
        private String gongWei;
        private String gongWeiName;
        private String icon;
        private String iconName;
        private String mean;
        /**
         * id has a getter but no setter, so none of this class's methods assign it, and it reads
         * null unless the field itself is written.
         */
        private String id;

        public String getId() {
            return id;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getGongWei() {
            return gongWei;
        }

        public void setGongWei(String gongWei) {
            this.gongWei = gongWei;
        }

        public String getGongWeiName() {
            return gongWeiName;
        }

        public void setGongWeiName(String gongWeiName) {
            this.gongWeiName = gongWeiName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIconName() {
            return iconName;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public String getMean() {
            return mean;
        }

        public void setMean(String mean) {
            this.mean = mean;
        }
    }

    /**
     * Unlike the item types in the other beans, categoryType here is an int, which reads 0 when
     * unset. The counts totalItems and updateItems are Strings and need parsing before arithmetic.
     */
    public static class AiDataList {
        private String categoryDesc;
        private String categoryIcon;
        private int categoryType;
        private String titleName;
        private String totalItems;
        private String updateItems;

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getCategoryIcon() {
            return categoryIcon;
        }

        public void setCategoryIcon(String categoryIcon) {
            this.categoryIcon = categoryIcon;
        }

        public int getCategoryType() {
            return categoryType;
        }

        public void setCategoryType(int categoryType) {
            this.categoryType = categoryType;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        public String getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(String totalItems) {
            this.totalItems = totalItems;
        }

        public String getUpdateItems() {
            return updateItems;
        }

        public void setUpdateItems(String updateItems) {
            this.updateItems = updateItems;
        }
    }
    /**
     * Groups a text label with its own list of AiFateMapDOS entries and an energy value. That list
     * is separate from the bean-level lists unless the same objects are added to both.
     */
    public static class FateMapCardDO {

        private String diZhiText;
        private List<AiFateMapDOS> aiFateMapDOS;
        /**
         * energy has only a getter, and no method here writes it. As an int it reads 0 until the
         * field is assigned.
         */
        private int energy;

        public int getEnergy() {
            return energy;
        }

        public String getDiZhiText() {
            return diZhiText;
        }

        public void setDiZhiText(String diZhiText) {
            this.diZhiText = diZhiText;
        }

        public List<AiFateMapDOS> getAiFateMapDOS() {
            return aiFateMapDOS;
        }

        public void setAiFateMapDOS(List<AiFateMapDOS> aiFateMapDOS) {
            this.aiFateMapDOS = aiFateMapDOS;
        }

    }

}
