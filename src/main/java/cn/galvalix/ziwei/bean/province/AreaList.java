/*
 * Holds a single public name field, with no other state or behavior.
 */
package cn.galvalix.ziwei.bean.province;

public class AreaList {

	public String name;

}
