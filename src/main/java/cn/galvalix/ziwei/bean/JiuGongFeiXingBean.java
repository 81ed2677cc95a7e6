/*
 * Three nested holders: the outer bean wraps one JiuGongFeiXing, which carries four summary
 * strings and a list of DanGongFeiXingList entries, each holding an index, a name, per-period
 * number strings and a color string for each number. All accessors read or write fields directly
 * without checks or copies. Both nested types are non-static inner classes, so an entry can only
 * be created through a JiuGongFeiXing, which itself needs an outer bean. The sample in the
 * comments shows eight entries whose gongWeiIndex values are not in ascending order.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class JiuGongFeiXingBean {


    /**
     * jiuGongFeiXing : {"hourSummary":"未时:傍吉","yearSummary":"年星有飞星入宫，方位可做注意参考。","monthSummary":"月星飞星入宫，方位可做注意参考。","daySummary":"日星飞星入宫，方位可做注意参考。","danGongFeiXingList":[{"gongWeiIndex":"1","gongWeiName":"坎宫","yearNum":"8","monthNum":"6","dayNumStr":"-","yearNumColor":"white","monthNumColor":"red","dayNumStrColor":"black"},{"gongWeiIndex":"8","gongWeiName":"艮宫","yearNum":"9","monthNum":"1","dayNumStr":"3","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"red"},{"gongWeiIndex":"3","gongWeiName":"震宫","yearNum":"1","monthNum":"8","dayNumStr":"5","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"white"},{"gongWeiIndex":"4","gongWeiName":"巽宫","yearNum":"2","monthNum":"9","dayNumStr":"8","yearNumColor":"black","monthNumColor":"white","dayNumStrColor":"black"},{"gongWeiIndex":"9","gongWeiName":"离宫","yearNum":"3","monthNum":"2","dayNumStr":"4","yearNumColor":"white","monthNumColor":"black","dayNumStrColor":"white"},{"gongWeiIndex":"2","gongWeiName":"坤宫","yearNum":"4","monthNum":"4","dayNumStr":"9","yearNumColor":"black","monthNumColor":"red","dayNumStrColor":"black"},{"gongWeiIndex":"7","gongWeiName":"兑宫","yearNum":"5","monthNum":"5","dayNumStr":"2","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"black"},{"gongWeiIndex":"6","gongWeiName":"乾宫","yearNum":"6","monthNum":"7","dayNumStr":"7","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"white"}]}
     */

    private JiuGongFeiXing jiuGongFeiXing;

    /**
     * Returns null until set, so callers must check it before reaching the summaries or the list.
     */
    public JiuGongFeiXing getJiuGongFeiXing() {
        return jiuGongFeiXing;
    }

    public void setJiuGongFeiXing(JiuGongFeiXing jiuGongFeiXing) {
        this.jiuGongFeiXing = jiuGongFeiXing;
    }

    public class JiuGongFeiXing {
        /**
         * hourSummary : 未时:傍吉
         * yearSummary : 年星有飞星入宫，方位可做注意参考。
         * monthSummary : 月星飞星入宫，方位可做注意参考。
         * daySummary : 日星飞星入宫，方位可做注意参考。
         * danGongFeiXingList : [{"gongWeiIndex":"1","gongWeiName":"坎宫","yearNum":"8","monthNum":"6","dayNumStr":"-","yearNumColor":"white","monthNumColor":"red","dayNumStrColor":"black"},{"gongWeiIndex":"8","gongWeiName":"艮宫","yearNum":"9","monthNum":"1","dayNumStr":"3","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"red"},{"gongWeiIndex":"3","gongWeiName":"震宫","yearNum":"1","monthNum":"8","dayNumStr":"5","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"white"},{"gongWeiIndex":"4","gongWeiName":"巽宫","yearNum":"2","monthNum":"9","dayNumStr":"8","yearNumColor":"black","monthNumColor":"white","dayNumStrColor":"black"},{"gongWeiIndex":"9","gongWeiName":"离宫","yearNum":"3","monthNum":"2","dayNumStr":"4","yearNumColor":"white","monthNumColor":"black","dayNumStrColor":"white"},{"gongWeiIndex":"2","gongWeiName":"坤宫","yearNum":"4","monthNum":"4","dayNumStr":"9","yearNumColor":"black","monthNumColor":"red","dayNumStrColor":"black"},{"gongWeiIndex":"7","gongWeiName":"兑宫","yearNum":"5","monthNum":"5","dayNumStr":"2","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"black"},{"gongWeiIndex":"6","gongWeiName":"乾宫","yearNum":"6","monthNum":"7","dayNumStr":"7","yearNumColor":"white","monthNumColor":"white","dayNumStrColor":"white"}]
         */

        private String hourSummary;
        /**
         * hourSummary and the three summaries here are independent strings; the hourSummary sample
         * joins two parts with a colon in a single value that nothing here splits.
         */
        private String yearSummary;
        private String monthSummary;
        private String daySummary;
        /**
         * Order is whatever was set; in the sample it is not sorted by gongWeiIndex (1, 8, 3, and
         * so on), so find an entry by that field rather than by its position.
         */
        private List<DanGongFeiXingList> danGongFeiXingList;

        public String getHourSummary() {
            return hourSummary;
        }

        public void setHourSummary(String hourSummary) {
            this.hourSummary = hourSummary;
        }

        public String getYearSummary() {
            return yearSummary;
        }

        public void setYearSummary(String yearSummary) {
            this.yearSummary = yearSummary;
        }

        public String getMonthSummary() {
            return monthSummary;
        }

        public void setMonthSummary(String monthSummary) {
            this.monthSummary = monthSummary;
        }

        public String getDaySummary() {
            return daySummary;
        }

        public void setDaySummary(String daySummary) {
            this.daySummary = daySummary;
        }

        public List<DanGongFeiXingList> getDanGongFeiXingList() {
            return danGongFeiXingList;
        }

        public void setDanGongFeiXingList(List<DanGongFeiXingList> danGongFeiXingList) {
            this.danGongFeiXingList = danGongFeiXingList;
        }

        /**
         * Non-static inner class two levels deep: new requires a JiuGongFeiXing instance, reached
         * through a JiuGongFeiXingBean. The sample above it has no hourNumStr or hourNumStrColor,
         * so those two may stay null while the rest are filled.
         */
        public class DanGongFeiXingList {
            /**
             * gongWeiIndex : 1
             * gongWeiName : 坎宫
             * yearNum : 8
             * monthNum : 6
             * dayNumStr : -
             * yearNumColor : white
             * monthNumColor : red
             * dayNumStrColor : black
             */
            private String hourNumStrColor;
            /**
             * Each number field pairs with a color field of the same prefix: hourNumStr with
             * hourNumStrColor, yearNum with yearNumColor, monthNum with monthNumColor, dayNumStr
             * with dayNumStrColor; updating one leaves its partner unchanged.
             */
            private String hourNumStr;
            /**
             * Kept as a String, so sorting it as text and as a number agree only while every value
             * is a single digit.
             */
            private String gongWeiIndex;
            private String gongWeiName;
            private String yearNum;
            private String monthNum;
            /**
             * dayNumStr can hold "-" instead of a digit, as in the sample's first entry, so
             * Integer.parseInt on it throws NumberFormatException; yearNum and monthNum are
             * strings too and need the same care.
             */
            private String dayNumStr;
            /**
             * Colors arrive as words such as white, red and black in the sample, not as color
             * ints, so turning them into drawable colors needs a mapping step.
             */
            private String yearNumColor;
            private String monthNumColor;
            private String dayNumStrColor;

            /**
             * Returns null when the data lacked this value, as the sample does.
             */
            public String getHourNumStrColor() {
                return hourNumStrColor;
            }

            public void setHourNumStrColor(String hourNumStrColor) {
                this.hourNumStrColor = hourNumStrColor;
            }

            public String getHourNumStr() {
                return hourNumStr;
            }

            public void setHourNumStr(String hourNumStr) {
                this.hourNumStr = hourNumStr;
            }

            public String getGongWeiIndex() {
                return gongWeiIndex;
            }

            public void setGongWeiIndex(String gongWeiIndex) {
                this.gongWeiIndex = gongWeiIndex;
            }

            public String getGongWeiName() {
                return gongWeiName;
            }

            public void setGongWeiName(String gongWeiName) {
                this.gongWeiName = gongWeiName;
            }

            public String getYearNum() {
                return yearNum;
            }

            public void setYearNum(String yearNum) {
                this.yearNum = yearNum;
            }

            public String getMonthNum() {
                return monthNum;
            }

            public void setMonthNum(String monthNum) {
                this.monthNum = monthNum;
            }

            public String getDayNumStr() {
                return dayNumStr;
            }

            public void setDayNumStr(String dayNumStr) {
                this.dayNumStr = dayNumStr;
            }

            public String getYearNumColor() {
                return yearNumColor;
            }

            public void setYearNumColor(String yearNumColor) {
                this.yearNumColor = yearNumColor;
            }

            public String getMonthNumColor() {
                return monthNumColor;
            }

            public void setMonthNumColor(String monthNumColor) {
                this.monthNumColor = monthNumColor;
            }

            public String getDayNumStrColor() {
                return dayNumStrColor;
            }

            public void setDayNumStrColor(String dayNumStrColor) {
                this.dayNumStrColor = dayNumStrColor;
            }
        }
    }
}
