/*
 * Receives the unexecuted Retrofit call built by UpLoader; the implementer must execute or enqueue
 * it itself.
 */
package cn.galvalix.ziwei.activitynew.mvp.view;

import cn.galvalix.ziwei.bean.UpLoadBean;
import cn.galvalix.ziwei.network.XResponse;

import java.util.List;

import retrofit2.Call;

public interface UpLoaderView {
    void showUpLoader(Call<XResponse<List<UpLoadBean>>> bean);
}
