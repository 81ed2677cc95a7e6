/*
 * Compresses a list of local images with Luban and turns the results into multipart parts for one
 * upload request. uploadCommon starts compression and collects compressed paths and a failure
 * count in state shared with the listener. Once every input is accounted for, it builds the parts
 * on a new background thread. It then moves to the UI thread to create the Retrofit call and hand
 * it, unexecuted, to the UpLoaderView.
 */
package cn.galvalix.ziwei.activitynew.mvp.presenter;

import android.app.Activity;
import android.content.Context;

import cn.galvalix.ziwei.IService;
import cn.galvalix.ziwei.activitynew.mvp.view.UpLoaderView;
import cn.galvalix.ziwei.bean.UpLoadBean;
import cn.galvalix.ziwei.network.RetrofitUtil;
import cn.galvalix.ziwei.network.XResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UpLoader {
    private Context context;
    private UpLoaderView view;

    public UpLoader(Context context, UpLoaderView view) {
        this.context = context;
        this.view = view;
    }



    /**
     * An empty list_path starts nothing, so the view is never called. The context must be an
     * Activity, because the result is posted with runOnUiThread.
     */
    public void uploadCommon(String id,List<String> list_path) {

        Retrofit tokenRetrofit = RetrofitUtil.getRetrofitUtil().getRetrofitToken("https://api.app.example/");
        IService iService = tokenRetrofit.create(IService.class);
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.clear();
        final List< String > listLuban = new ArrayList<>();
        // A single-element array lets the anonymous listener increment the failure count, since
        // captured locals must be effectively final.
        final int[] failed = {0};
        if (list_path.size()> 0) {
            Luban.with(context)
                    .load(list_path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            try {
                                if (file != null) {
                                    String path=file.getPath();
                                    listLuban.add(path);
                                }
                                // 全部压缩完成后再组装上传
                                if (list_path.size() == listLuban.size() + failed[0]) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (int i = 0; i < listLuban.size(); i++) {
                                                File picture = new File(listLuban.get(i));
                                                // Each compressed file becomes a form field named
                                                // upload that carries the file's name and contents.
                                                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),picture);
                                                MultipartBody.Part part = MultipartBody.Part.createFormData("upload", picture.getName(),fileBody);
                                                parts.add(part);
                                            }
                                            ((Activity) context).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The call is created but not executed; the view
                                                    // decides when to run it.
                                                    Call<XResponse<List<UpLoadBean>>> call = iService.uploadCommon(parts);
                                                    view.showUpLoader(call);
                                                }
                                            });

                                        }
                                    }).start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            failed[0]++;
                            // A failure reuses onSuccess with a null file. Nothing is added to the
                            // list, but the completion check still runs, so the batch finishes
                            // even when some images fail.
                            onSuccess(null);
                        }
                    }).launch();

        }
    }
}
