/*
 * Fields are public; children starts as an empty list, so a new province iterates as having no
 * cities.
 */
package cn.galvalix.ziwei.bean.province;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the place list, with its cities.
 */
public class ProvinceListBean {
    public String name;
    public List<CityList> children = new ArrayList<CityList>();
}
