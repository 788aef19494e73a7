/*
 * Downloads a file from the intent's url into the app's Download directory on the IntentService
 * worker thread. Progress goes out through a notification, an EventBus ProgressEvent and a
 * broadcast, and a finished download is opened as an APK install. Cancellation works through
 * cancelFlags, which the main thread and the worker share. onStartCommand registers each url with
 * false on start and sets it to true on cancel, and the download loop rereads the flag after every
 * chunk and removes the entry when the loop ends.
 */
package yusi.service;

import android.app.IntentService;
import android.app.Notification;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.NotificationCompat;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import yusi.R;
import yusi.util.LogUtil;
import yusi.util.StorageUtil;

/**
 * 下载服务
 */
public class InnerDownloadService extends IntentService {
    private static final String TAG = "InnerDownloadService";

    public InnerDownloadService() {
        super("InnerDownloadService");
    }

    public static final int ACTION_START = 1;
    public static final int ACTION_CANCEL = 2;

    public static class ProgressEvent {
        public ProgressEvent(String url, float progress) {
            this.url = url;
            this.progress = progress;
        }

        public final String url;
        public final float progress;
    }

    /**
     * Keyed by url; every access is synchronized on the map because onStartCommand and
     * onHandleIntent run on different threads.
     */
    final Map<String, Boolean> cancelFlags = new HashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The superclass queues every intent, cancel intents included, for onHandleIntent; the
        // flags below are updated on the calling thread.
        int result = super.onStartCommand(intent, flags, startId);

        String url = intent.getStringExtra("url");
        int action = intent.getIntExtra("action", ACTION_START);

        if(action==ACTION_CANCEL){
            synchronized (cancelFlags) {
                Boolean flag = cancelFlags.get(url);
                // A cancel only marks a url that is already registered, so cancelling an unknown
                // url leaves the map unchanged.
                if(flag!=null){
                    cancelFlags.put(url,true);
                }
            }
        } else if(action==ACTION_START){
            synchronized (cancelFlags) {
                // A repeated start for the same url keeps its existing flag instead of resetting
                // it to false.
                if(!cancelFlags.containsKey(url)){
                    cancelFlags.put(url,false);
                }
            }
        }

        return result;
    }

    private File getDownloadDir() {
        return StorageUtil.getAppDir(this, "Download");
    }

    private void showProgress(String fileName, int progress) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Notification notification = builder
                .setProgress(100, progress, false)
                .setContentTitle(fileName)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                .setOngoing(true)
                .setTicker(getString(R.string.download_start))
                .build();
        NotificationManagerCompat nm = NotificationManagerCompat.from(this);
        // Every call uses the same tag and id, so each update replaces the one notification and
        // dismissNotification removes it.
        nm.notify(TAG, 1, notification);
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        // Canonical paths resolve ".." and links, and the trailing separator keeps a sibling such
        // as Download2 from passing as inside Download. For example, the name "../x.apk" resolves
        // outside the directory and returns false.
        String base = (dir != null ? dir : new File("")).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    private void dismissNotification() {
        NotificationManagerCompat nm = NotificationManagerCompat.from(this);
        nm.cancel(TAG, 1);
    }

    private void installApk(File apkFile) {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // If launching with the package-archive MIME type throws, the fallback lets the system
            // infer the type from the file URI.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            startActivity(intent);
        }
        catch (Exception e){
            e.printStackTrace();
            try{
                Intent intent =new Intent(Intent.ACTION_VIEW, Uri.fromFile(apkFile));//自动识别类型
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A cancel has done its part in onStartCommand.
        if (intent.getIntExtra("action", ACTION_START) == ACTION_CANCEL) {
            return;
        }
        String url = intent.getStringExtra("url");
        String fileName = intent.getStringExtra("name");

        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();

            httpURLConnection.setConnectTimeout(1000 * 20);
            httpURLConnection.setReadTimeout(1000 * 20);

            // 设置从主机读取数据超时
            // 连接主机超时
            httpURLConnection.connect();

            int fileLength = httpURLConnection.getContentLength();
            InputStream is = httpURLConnection.getInputStream();

            File downloadDir = getDownloadDir();
            File file = new File(downloadDir, fileName);
            if (!isInsideDir(downloadDir, file)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            FileOutputStream fileOutputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int len = 0;
            int reloadProgress = 0;
            float progress = 0;
            showProgress(fileName, (int) progress);
            EventBus.getDefault().post(new ProgressEvent(url, progress));

            boolean isCancel = false;
            while (!isCancel && (len = is.read(buffer)) != 0) {
                reloadProgress += len;
                // Progress is a percentage of the content length, and an update is sent only after
                // it grows by at least one point. Example: with fileLength 200000, after two
                // 1024-byte reads 2048/200000*100 = 1.024, so the first update goes out. When the
                // length is unknown, getContentLength gives -1, the value goes negative and no
                // intermediate update is sent.
                float newProgress = (float) reloadProgress / fileLength * 100;
                if ((newProgress - progress) >= 1) {
                    progress = (float) reloadProgress / fileLength * 100;
                    LogUtil.verbose(TAG, "progress:" + progress);

                    Intent progressIntent = new Intent("com.jufeng.progress.receiver");
                    progressIntent.putExtra("url", url);
                    progressIntent.putExtra("progress", progress);
                    sendBroadcast(progressIntent);
                    showProgress(fileName, (int) progress);
                    EventBus.getDefault().post(new ProgressEvent(url, progress));
                }
                // read returns -1 at the end of the stream; this branch reports 100% and leaves
                // the loop before that length reaches write.
                if (len <= 0) {
                    showProgress(fileName, 100);
                    EventBus.getDefault().post(new ProgressEvent(url, 100));

                    intent = new Intent("com.jufeng.progress.receiver");
                    intent.putExtra("url", url);
                    intent.putExtra("progress", 100.0f);
                    sendBroadcast(intent);
                    break;
                }
                fileOutputStream.write(buffer, 0, len);

                synchronized (cancelFlags){
                    Boolean b = cancelFlags.get(url);
                    // A missing entry counts as cancelled, so the loop stops once the url is no
                    // longer in the map.
                    isCancel = b==null?true:b;
                }
            }

            synchronized (cancelFlags) {
                // The entry is removed on both finish and cancel, so a later start for the same
                // url registers afresh.
                cancelFlags.remove(url);
            }
            dismissNotification();

            fileOutputStream.close();
            is.close();

            // A cancelled download keeps its partial file but is not installed.
            if(!isCancel){
                installApk(file);
            }

        } catch (IOException e) {
            dismissNotification();
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
