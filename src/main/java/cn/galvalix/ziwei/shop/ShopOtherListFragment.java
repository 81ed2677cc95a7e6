/*
 * Declares an empty class with only a no-argument constructor.
 */
package cn.galvalix.ziwei.shop;

public class ShopOtherListFragment  {

    public ShopOtherListFragment() {
    }

}
