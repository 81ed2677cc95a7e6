/*
 * Holds the data-binding id constant; 0 is the shared "_all" id.
 */
package cn.galvalix.ziwei;

public class BR {
  public static final int _all = 0;
}
