/*
 * Fields are public; children starts as an empty list, so a new city iterates as having no areas.
 */
package cn.galvalix.ziwei.bean.province;

import java.util.ArrayList;
import java.util.List;

/**
 * A city of the place list, with its areas.
 */
public class CityList {
    public String name;
    public List<AreaList> children = new ArrayList<AreaList>();
}
