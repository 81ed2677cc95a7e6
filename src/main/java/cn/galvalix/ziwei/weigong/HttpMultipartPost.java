/*
 * Uploads text fields and files as one multipart POST on a background thread and reports the
 * outcome to a Handler. The static upload method builds the task and starts it. doInBackground
 * assembles a CustomMultipartEntity, stores its length in totalSize and then sends it. While it
 * sends, the entity's counting stream feeds progressListener, which turns byte counts into
 * percentages through publishProgress. onProgressUpdate, onPostExecute and onCancelled post
 * HTTP_UPLOAD_UPLOADING, HTTP_UPLOAD_SUCCESS or HTTP_UPLOAD_FALE messages. The Handler is held
 * only weakly, so once it has been collected every message is dropped without error.
 */
package cn.galvalix.ziwei.weigong;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.TLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpMultipartPost extends AsyncTask<String, Integer, String> {

    public static final int HTTP_UPLOAD_SUCCESS = 2000;
    public static final int HTTP_UPLOAD_UPLOADING = 20001;
    public static final int HTTP_UPLOAD_FALE = 20002;
    private long totalSize;
    private Map<String, String> _params;
    private String url;
    private WeakReference<Handler> _HandlerReference;
    private ArrayList<String> filePaths;

    public static void upload(Map<String, String> params, ArrayList<String> paths, String url, Handler handler) {
        new HttpMultipartPost(params, paths, url, handler).execute("");
    }

    /**
     * Runs on the background thread while the body is being written. totalSize is assigned before
     * the request starts, so it already holds the full length; with 512 of 2048 bytes sent, 512 /
     * 2048 * 100 gives 25.
     */
    private CustomMultipartEntity.ProgressListener progressListener = new CustomMultipartEntity.ProgressListener() {
        @Override
        public void transferred(long num) {
            publishProgress((int) ((num / (float) totalSize) * 100));
        }
    };

    public HttpMultipartPost(Map<String, String> params, ArrayList<String> paths, String url, Handler handler) {
        super();
        this.url = url;
        this._params = params;
        this.filePaths = paths;
        _HandlerReference = new WeakReference<Handler>(handler);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        HttpClient httpClient = new DefaultHttpClient();
        HttpContext localContext = new BasicHttpContext();
        HttpPost httpPost = new HttpPost(HttpHandler.toServer(url));
        TLog.e("HttpMultipartPost", "Upload Url:" + url);
        try {
            CustomMultipartEntity multipartContent = new CustomMultipartEntity(progressListener);
            // A null or empty map adds no text parts, and entries whose value is null or only
            // whitespace are skipped; the values that are kept are sent as UTF-8.
            if (_params != null && !_params.isEmpty()) {
                for (Map.Entry<String, String> entry : _params.entrySet()) {
                    if (entry.getValue() != null && entry.getValue().trim().length() > 0) {
                        StringBody sb = new StringBody(entry.getValue(), Charset.forName("utf-8"));
                        multipartContent.addPart(entry.getKey(), sb);
                        TLog.e("HttpMultipartPost", entry.getKey() + " -> " + entry.getValue());
                    }
                }
            }
            // Every file goes under the same part name "upload". filePaths is iterated without a
            // null check, so it must be non-null.
            for (String s : filePaths) {
                multipartContent.addPart("upload", new FileBody(new File(s)));
                TLog.e("HttpMultipartPost", "Upload File Name : " + s);
            }
            totalSize = multipartContent.getContentLength();
            TLog.e("HttpMultipartPost", "Upload File Size : " + totalSize);
            httpPost.setEntity(multipartContent);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            return EntityUtils.toString(response.getEntity());

        } catch (Exception e) {
            e.printStackTrace();
            Handler handler = _HandlerReference.get();
            if (handler != null) handler.sendEmptyMessage(HTTP_UPLOAD_FALE);
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        Message msg = new Message();
        // The percentage travels in obj as a String, such as "25", not as an Integer.
        msg.obj = progress[0] + "";
        msg.what = HTTP_UPLOAD_UPLOADING;
        Handler handler = _HandlerReference.get();
        if (handler != null) handler.sendMessage(msg);
    }

    @Override
    protected void onPostExecute(String result) {
        TLog.e("HttpMultipartPost", "Upload Back:" + result);
        // A non-null result is the response body, and it is sent as a success without looking at
        // the HTTP status.
        if (result == null) return;
        Message msg = new Message();
        msg.obj = result;
        msg.what = HTTP_UPLOAD_SUCCESS;
        Handler handler = _HandlerReference.get();
        if (handler != null) {
            handler.sendMessage(msg);
        } else {
            TLog.e("HttpMultipartPost", "_Handler == null");
        }
    }

    @Override
    protected void onCancelled() {
        Handler handler = _HandlerReference.get();
        if (handler != null) handler.sendEmptyMessage(HTTP_UPLOAD_FALE);
    }
}
