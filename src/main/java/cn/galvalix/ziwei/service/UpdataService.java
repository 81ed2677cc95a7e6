/*
 * Downloads and installs app updates through the system DownloadManager. On UPDATE_ACTION it posts
 * a version check to the server, and when the reply has update set to Y and a non-empty address,
 * it enqueues that address; on DOWNLOAD_ACTION it enqueues the address extra directly. A receiver
 * registered with each download waits for ACTION_DOWNLOAD_COMPLETE and looks up the file's local
 * URI. It launches the package installer only when isSignedAsThisApp confirms the archive has this
 * app's package name and signatures. The service stops itself after each install attempt.
 */
package cn.galvalix.ziwei.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import cn.galvalix.ziwei.app.data.AppData;
import cn.galvalix.ziwei.util.BuildTools;
import cn.galvalix.ziwei.util.HttpHandler;
import cn.galvalix.ziwei.util.HttpResult;
import cn.galvalix.ziwei.util.UITools;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class UpdataService extends Service {

    public static final String UPDATE_ACTION = "cn.galvalix.ziwei.update";

    public static final String DOWNLOAD_ACTION = "cn.galvalix.ziwei.download";

    /**
     * The what code under which the version-check reply is posted to handler and then dispatched
     * in setMessage.
     */
    private static final int HANDLER_CODE_Chech_Update = 2;
    /**
     * Set in initDownManager and read by getDownloadPath, so a completion can only be looked up
     * after a download was enqueued.
     */
    private DownloadManager manager;

    private DownloadCompleteReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    private Handler handler = new DownLoadHandler(this);

    private void initDownManager(String url) {
        manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        // A new receiver is made for each download; only the latest one is kept in the field for
        // onDestroy to unregister.
        receiver = new DownloadCompleteReceiver();
        /** 创建请求 */
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        /** 设置允许使用的网络类型，这里是移动网络和wifi都可以 */
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setVisibleInDownloadsUi(true);

        // Saves into the app's external files directory, with an empty type so no subfolder is
        // used, under a fixed file name.
        request.setDestinationInExternalFilesDir(this, "", "ZiWeiDaShi.apk");
        manager.enqueue(request);
        /** 注册广播接收者，监听下载状态 */
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 检测更新信息
     */
    private void checkUpdate() {
        List<BasicNameValuePair> params = HttpHandler.getDefultParams();
        params.add(new BasicNameValuePair("app", getPackageName()));
        params.add(new BasicNameValuePair("platform", BuildTools.getChannelStr()));
        params.add(new BasicNameValuePair("version", AppData.getVersion()));
        params.add(new BasicNameValuePair("client", "A"));
        String versionchk = "https://app-server.example/comm/checkVersion";
        // The reply arrives asynchronously on handler with what set to HANDLER_CODE_Chech_Update.
        HttpHandler.httpPostNoVersion(versionchk, params, handler, HANDLER_CODE_Chech_Update);
    }


    private static class DownLoadHandler extends Handler {

        /**
         * Weak, so a pending HTTP reply does not keep a destroyed service alive.
         */
        WeakReference<UpdataService> reference;

        public DownLoadHandler(UpdataService service) {
            reference = new WeakReference<UpdataService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdataService service = reference.get();
            if (service != null) {
                service.setMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Reads the archive's package name and signatures without installing it. Returns true only
     * when the package name equals this app's and the signature arrays match the installed ones
     * element by element, in order. A null path, an unreadable archive, missing signatures or a
     * failed lookup gives false.
     */
    private boolean isSignedAsThisApp(String apkPath) {
        if (apkPath == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApkByPath(String path) {
        // A failed check stops the service without offering the install.
        if (!isSignedAsThisApp(path)) {
            stopSelf();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        // Needed because the activity is started from a Service context, which has no task of its
        // own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }

    private void setMessage(Message message) {
        switch (message.what) {
            case HANDLER_CODE_Chech_Update:
                setNewVersion(message.obj.toString());
                break;
            // The 201 branch treats obj as a file name relative to downloadFolderPath.
            case 201:
                String savePath = message.obj.toString();
                UITools.showToast("\u4e0b\u8f7d\u5b8c\u6210\uff1a"+savePath);
                installApkByPath(AppData.getInstance().downloadFolderPath+"/" + savePath);
                break;
        }
    }

    private void setNewVersion(String msg) {
        HttpResult result = new HttpResult(msg);
        if (result.isOK) {
            String isNew = result.JsonBody.optString("update", "");
            String isPop = result.JsonBody.optString("isPop", "");
            String downUrl = result.JsonBody.optString("address", null);
            // Only the exact value Y counts; an empty or missing field means no update.
            boolean needUpdata = isNew.equals("Y");
            boolean popUp = isPop.equals("Y");
            // A missing address falls back to null and an empty one fails the length test, so both
            // lead to the else branch even when an update is flagged.
            if (needUpdata && downUrl != null && downUrl.length() > 0) {
                initDownManager(downUrl);
                Toast.makeText(this, "\u5f00\u59cb\u4e0b\u8f7d\u6700\u65b0\u7248\u672c", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "\u672a\u68c0\u6d4b\u5230\u65b0\u7248\u672c", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The intent can be null, for example when the system restarts the service, and then
        // nothing is done.
        String action = null;
        if(intent != null) {
            action = intent.getAction();
        }
        if (action != null && action.equals(UPDATE_ACTION)) {
            checkUpdate();
        } else if(action != null && action.equals(DOWNLOAD_ACTION)){
            String downUrl = intent.getStringExtra("address");
            initDownManager(downUrl);
            Toast.makeText(this, "\u5f00\u59cb\u4e0b\u8f7d\u6700\u65b0\u7248\u672c", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default implementation calls onStart above, which does the work.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Null until a download has been started, so otherwise nothing is unregistered.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    class DownloadCompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                UITools.showToast("\u5f00\u59cb\u5b89\u88c5\u7d2b\u5fae\u5927\u5e08");
                long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                try {
                    // Any failure in the lookup or the install is printed, and the service stops
                    // either way.
                    String path = getDownloadPath(downId);
                    installAPK(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UpdataService.this.stopSelf();
            }
        }

        /**
         * Returns the COLUMN_LOCAL_URI string, which is a URI rather than a plain path, or null
         * when no row matches; the cursor is closed in every case.
         */
        public String getDownloadPath(long id) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
            Cursor c = manager.query(query);
            try {
                if (c != null && c.moveToFirst()) {
                    return c.getString(c.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return null;
        }

        private void installAPK(String path) {
            // getPath strips the URI scheme before the signature check; a null path makes
            // Uri.parse throw, and onReceive catches that.
            if (!isSignedAsThisApp(Uri.parse(path).getPath())) {
                UpdataService.this.stopSelf();
                return;
            }
            if (path.contains("stor")) {
                path = "storage" + path.split("storage")[1];
            }
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intent);
            UpdataService.this.stopSelf();
        }

        void update(Uri path) {
            Intent update = new Intent(Intent.ACTION_VIEW);
            update.setDataAndType(path, "application/vnd.android.package-archive");
            startActivity(update);
        }
    }
}
