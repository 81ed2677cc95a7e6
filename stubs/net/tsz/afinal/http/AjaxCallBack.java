// Stand-in for net.tsz.afinal.http.AjaxCallBack (afinal): told of a request's progress and result on the main
// thread.
package net.tsz.afinal.http;

/**
 * Lacks afinal's progress(boolean, rate) setting.
 */
public abstract class AjaxCallBack<T> {
    public void onStart() {
    }

    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
