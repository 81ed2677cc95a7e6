/*
 * Holds one group as received, with its entries in Lists. Every field but lastPosition has only a
 * getter; lastPosition can also be set, so a page can keep a position per entry on the same
 * object.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

/**
 * One group of the "must know" page: a title and its entries.
 */
public class JingzhunBean {

    private String title;
    private List<Lists> list;

    public String getTitle() {
        return title;
    }

    public List<Lists> getList() {
        return list;
    }

    public static class Lists {
        private String image;
        private String viewed;
        private String questionCode;
        private String questionId;
        /**
         * Starts at 0 unless the reply carries it, and the setter may change it after loading.
         */
        private int lastPosition;

        public String getImage() {
            return image;
        }

        public String getViewed() {
            return viewed;
        }

        public String getQuestionCode() {
            return questionCode;
        }

        public String getQuestionId() {
            return questionId;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }
    }
}
