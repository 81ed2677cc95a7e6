/*
 * Public-field node whose liuNianGanZhis list holds more instances of itself, so entries can nest.
 */
package cn.galvalix.ziwei.bean;

import java.util.List;

public class DaYunLiuNianBean {
    public List<DaYunLiuNianBean> liuNianGanZhis;
    public String year;
    public String isCurrentLunarYear;
    public String beginYear;
    public String endYear;
    public String ganZhi;
}
