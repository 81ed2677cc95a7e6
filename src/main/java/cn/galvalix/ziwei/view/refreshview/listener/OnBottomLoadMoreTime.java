/*
 * Consulted on each upward drag past the slop, and only with pull-up enabled.
 */
package cn.galvalix.ziwei.view.refreshview.listener;

/** Asked by XRefreshView whether its content has reached its end, when loading more. */
public interface OnBottomLoadMoreTime {
    boolean isBottom();
}
