/*
 * Nests its data two classes deep: the outer bean carries a LaoHuangLi object and an allAuthority
 * string, LaoHuangLi carries many String values, several String lists, a ShenChenBean list and a
 * list of the inner CurMonthJieQis, and each CurMonthJieQis is a name and desc pair. Every
 * accessor reads or writes its own field with no checks, copies or defaults, and setting one field
 * never changes another. Callers reach the data by first calling getLaoHuangLi and then the getter
 * they need, so a null LaoHuangLi stops the whole chain.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class HuangLiBean {

    /**
     * Null until setLaoHuangLi runs; every read of the nested values must check it first, or a
     * NullPointerException follows.
     */
    private LaoHuangLi laoHuangLi;
    /**
     * Typed as String rather than boolean or number, so any test on it is a text comparison, and a
     * null value must be handled as well.
     */
    private String allAuthority;

    public LaoHuangLi getLaoHuangLi() {
        return laoHuangLi;
    }

    public void setLaoHuangLi(LaoHuangLi laoHuangLi) {
        this.laoHuangLi = laoHuangLi;
    }

    public String getAllAuthority() {
        return allAuthority;
    }

    public void setAllAuthority(String allAuthority) {
        this.allAuthority = allAuthority;
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to a HuangLiBean, and
     * creating one with new needs that enclosing instance, as in bean.new LaoHuangLi().
     */
    public class LaoHuangLi {

        /**
         * All scalar values here are Strings, even ones such as weekNumber or lunarYearDaysNum;
         * numeric use needs Integer.parseInt, which throws NumberFormatException on null or
         * non-digit text.
         */
        private String weekNumber;
        private String yueming;
        private String wuhou;
        private String yuexiang;
        private String xingXiu;
        private String taiShenForDay;
        private String kongWangSuoZhi;
        private String xiShenPos;
        private String fuShenPos;
        private String caiShenPos;
        private String jiuXing;
        private String zhiShen;
        private String pengzuBaiJi;
        private String rilu;
        private String rulueri;
        private String shuXiang;
        private String shierShen;
        /**
         * guaXiangPic, guaxiangDesc and the guaXiang list are independent fields; note the
         * lowercase x in guaxiangDesc, which its accessors repeat as getGuaxiangDesc and
         * setGuaxiangDesc.
         */
        private String guaXiangPic;
        private String guaxiangDesc;
        private String riWuXing;
        private String yueWuXing;
        private String nianWuXing;
        private String lunarYearLiChunTimeDesc;
        private String lunarYearDaysNum;
        private String suiSha;
        private String xiangChong;
        private String yangGuiShen;
        private String yinGuiShen;
        private String todayJieQiName;
        private String dayOfWeek;

        //卦象名
        private List<String> guaXiang;
        //整理过的时辰冲煞
        private List<ShenChenBean> shiChengBasicInfoList;
        /**
         * Held apart from shiChengBasicInfoList; no code here parses this string into the list or
         * writes the list back out, so the two can disagree if only one is set.
         */
        private String shiChengBasicInfoListJsonStr;
        /**
         * Like every list in this class, it is returned as the stored reference, so editing the
         * returned list edits this bean, and an unset list reads null rather than empty.
         */
        private List<String> jishen;
        private List<String> xiongshen;
        /**
         * todayYis and todayJis form one pair, ziweiTodayYis and ziweiTodayJis another; the four
         * lists are independent and nothing falls back from one pair to the other.
         */
        private List<String> todayYis;
        private List<String> todayJis;
        private List<String> ziweiTodayYis;
        private List<String> ziweiTodayJis;
        /**
         * Elements are the inner CurMonthJieQis type, so each one is bound to a LaoHuangLi
         * instance.
         */
        private List<CurMonthJieQis> curMonthJieQis;

        public List<String> getGuaXiang() {
            return guaXiang;
        }

        public void setGuaXiang(List<String> guaXiang) {
            this.guaXiang = guaXiang;
        }

        public List<ShenChenBean> getShiChengBasicInfoList() {
            return shiChengBasicInfoList;
        }

        public void setShiChengBasicInfoList(List<ShenChenBean> shiChengBasicInfoList) {
            this.shiChengBasicInfoList = shiChengBasicInfoList;
        }

        public String getGuaXiangPic() {
            return guaXiangPic;
        }

        public void setGuaXiangPic(String guaXiangPic) {
            this.guaXiangPic = guaXiangPic;
        }

        public String getGuaxiangDesc() {
            return guaxiangDesc;
        }

        public void setGuaxiangDesc(String guaxiangDesc) {
            this.guaxiangDesc = guaxiangDesc;
        }

        public String getShiChengBasicInfoListJsonStr() {
            return shiChengBasicInfoListJsonStr;
        }

        public void setShiChengBasicInfoListJsonStr(String shiChengBasicInfoListJsonStr) {
            this.shiChengBasicInfoListJsonStr = shiChengBasicInfoListJsonStr;
        }

        public List<String> getJishen() {
            return jishen;
        }

        public void setJishen(List<String> jishen) {
            this.jishen = jishen;
        }

        public List<String> getXiongshen() {
            return xiongshen;
        }

        public void setXiongshen(List<String> xiongshen) {
            this.xiongshen = xiongshen;
        }

        public String getPengzuBaiJi() {
            return pengzuBaiJi;
        }

        public void setPengzuBaiJi(String pengzuBaiJi) {
            this.pengzuBaiJi = pengzuBaiJi;
        }

        public String getXiangChong() {
            return xiangChong;
        }

        public void setXiangChong(String xiangChong) {
            this.xiangChong = xiangChong;
        }

        public String getSuiSha() {
            return suiSha;
        }

        public void setSuiSha(String suiSha) {
            this.suiSha = suiSha;
        }

        public String getZhiShen() {
            return zhiShen;
        }

        public void setZhiShen(String zhiShen) {
            this.zhiShen = zhiShen;
        }

        public String getXingXiu() {
            return xingXiu;
        }

        public void setXingXiu(String xingXiu) {
            this.xingXiu = xingXiu;
        }

        public String getShierShen() {
            return shierShen;
        }

        public void setShierShen(String shierShen) {
            this.shierShen = shierShen;
        }

        public String getTaiShenForDay() {
            return taiShenForDay;
        }

        public void setTaiShenForDay(String taiShenForDay) {
            this.taiShenForDay = taiShenForDay;
        }

        public String getKongWangSuoZhi() {
            return kongWangSuoZhi;
        }

        public void setKongWangSuoZhi(String kongWangSuoZhi) {
            this.kongWangSuoZhi = kongWangSuoZhi;
        }

        public String getYangGuiShen() {
            return yangGuiShen;
        }

        public void setYangGuiShen(String yangGuiShen) {
            this.yangGuiShen = yangGuiShen;
        }

        public String getYinGuiShen() {
            return yinGuiShen;
        }

        public void setYinGuiShen(String yinGuiShen) {
            this.yinGuiShen = yinGuiShen;
        }

        public String getJiuXing() {
            return jiuXing;
        }

        public void setJiuXing(String jiuXing) {
            this.jiuXing = jiuXing;
        }

        public String getXiShenPos() {
            return xiShenPos;
        }

        public void setXiShenPos(String xiShenPos) {
            this.xiShenPos = xiShenPos;
        }

        public String getFuShenPos() {
            return fuShenPos;
        }

        public void setFuShenPos(String fuShenPos) {
            this.fuShenPos = fuShenPos;
        }

        public String getCaiShenPos() {
            return caiShenPos;
        }

        public void setCaiShenPos(String caiShenPos) {
            this.caiShenPos = caiShenPos;
        }

        public List<String> getTodayYis() {
            return todayYis;
        }

        public void setTodayYis(List<String> todayYis) {
            this.todayYis = todayYis;
        }

        public List<String> getTodayJis() {
            return todayJis;
        }

        public void setTodayJis(List<String> todayJis) {
            this.todayJis = todayJis;
        }

        public List<String> getZiweiTodayYis() {
            return ziweiTodayYis;
        }

        public void setZiweiTodayYis(List<String> ziweiTodayYis) {
            this.ziweiTodayYis = ziweiTodayYis;
        }

        public List<String> getZiweiTodayJis() {
            return ziweiTodayJis;
        }

        public void setZiweiTodayJis(List<String> ziweiTodayJis) {
            this.ziweiTodayJis = ziweiTodayJis;
        }

        /**
         * todayJieQiName is a single string kept apart from the curMonthJieQis list; nothing
         * checks that it matches one of that list's names.
         */
        public String getTodayJieQiName() {
            return todayJieQiName;
        }

        public void setTodayJieQiName(String todayJieQiName) {
            this.todayJieQiName = todayJieQiName;
        }

        public String getLunarYearDaysNum() {
            return lunarYearDaysNum;
        }

        public void setLunarYearDaysNum(String lunarYearDaysNum) {
            this.lunarYearDaysNum = lunarYearDaysNum;
        }

        public String getLunarYearLiChunTimeDesc() {
            return lunarYearLiChunTimeDesc;
        }

        public void setLunarYearLiChunTimeDesc(String lunarYearLiChunTimeDesc) {
            this.lunarYearLiChunTimeDesc = lunarYearLiChunTimeDesc;
        }

        /**
         * nianWuXing, yueWuXing and riWuXing are three unrelated fields; no accessor combines or
         * derives them from one another.
         */
        public String getNianWuXing() {
            return nianWuXing;
        }

        public void setNianWuXing(String nianWuXing) {
            this.nianWuXing = nianWuXing;
        }

        public String getYueWuXing() {
            return yueWuXing;
        }

        public void setYueWuXing(String yueWuXing) {
            this.yueWuXing = yueWuXing;
        }

        public String getRiWuXing() {
            return riWuXing;
        }

        public void setRiWuXing(String riWuXing) {
            this.riWuXing = riWuXing;
        }

        //日历上的
        public String getShuXiang() {
            return shuXiang;
        }

        public void setShuXiang(String shuXiang) {
            this.shuXiang = shuXiang;
        }

        //日历上
        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        /**
         * weekNumber and dayOfWeek are separate strings; nothing here computes one from the other.
         */
        public String getWeekNumber() {
            return weekNumber;
        }

        public void setWeekNumber(String weekNumber) {
            this.weekNumber = weekNumber;
        }

        //月名
        public String getYueming() {
            return yueming;
        }

        public void setYueming(String yueming) {
            this.yueming = yueming;
        }

        //物候
        public String getWuhou() {
            return wuhou;
        }

        public void setWuhou(String wuhou) {
            this.wuhou = wuhou;
        }

        //月相
        public String getYuexiang() {
            return yuexiang;
        }

        public void setYuexiang(String yuexiang) {
            this.yuexiang = yuexiang;
        }

        public String getRilu() {
            return rilu;
        }

        public void setRilu(String rilu) {
            this.rilu = rilu;
        }

        public String getRulueri() {
            return rulueri;
        }

        public void setRulueri(String rulueri) {
            this.rulueri = rulueri;
        }

        public List<CurMonthJieQis> getCurMonthJieQis() {
            return curMonthJieQis;
        }

        public void setCurMonthJieQis(List<CurMonthJieQis> curMonthJieQis) {
            this.curMonthJieQis = curMonthJieQis;
        }

        /**
         * Inner class of LaoHuangLi, three levels below HuangLiBean: creating one with new needs a
         * LaoHuangLi, which in turn needs a HuangLiBean.
         */
        public class CurMonthJieQis {
            /**
             * name : 小暑
             * desc : 【小暑】大热来临，小暑呀。
             */

            private String name;
            /**
             * As the sample shows, desc can repeat the name inside brackets at its start; it is
             * kept as one string and nothing strips or splits that prefix.
             */
            private String desc;

            /**
             * Returns null until setName runs; name and desc are set independently, so a pair may
             * be half filled.
             */
            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

    }
}
