/*
 * Single callback that signals an operation succeeded, with no data passed.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

public interface SaveLocalContactView {
    void showSucceed();
}
