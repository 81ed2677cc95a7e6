/*
 * Callback interface that receives a scroll event as four integer coordinates.
 */
package cn.galvalix.ziwei.main.ui;

public interface RefreshView {
    void scorll(int x, int y, int ox, int oy);
}
