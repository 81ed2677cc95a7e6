/*
 * Callback with two notifications, for reaching the top and the end of scrolling.
 */
package cn.galvalix.ziwei.base.inter;

public interface ScrollListener {
    void scrollToTop();
    void scrollToEnd();
}
