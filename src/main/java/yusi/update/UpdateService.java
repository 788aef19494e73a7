/*
 * Checks the server for a newer version, downloads it after the user agrees and asks to install
 * it, stopping itself at each point where the flow ends. onStartCommand resets and fetches
 * StructUpdate and onStructResult reads the outcome. If UpdateChecker shows a notice the service
 * waits for an UpdateConfirmEvent on EventBus, then downloads on a worker thread, broadcasting
 * progress, and shows the install dialog on the main thread. An InstallEvent opens the package
 * installer. passive set on the start intent silences the up-to-date and failure toasts.
 */
package yusi.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import de.greenrobot.event.EventBus;
import yusi.struct.impl.StructUpdate;
import yusi.struct.paging.DataListener;
import yusi.util.AppPreferences;
import yusi.util.StorageUtil;

/**
 * Checks the server for a newer version; on the user's confirmation downloads it, reporting
 * progress on the "com.jufeng.progress.receiver" broadcast, then offers to install it.
 */
public class UpdateService extends Service implements DataListener.OnStructResultListener {
    private final StructUpdate update = new StructUpdate();
    /**
     * Main-looper handler so the download thread's outcome is shown and acted on from the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean passive;

    @Override
    public void onCreate() {
        super.onCreate();
        update.addListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on each start; a start with a null intent counts as not passive.
        passive = intent != null && intent.getBooleanExtra("passive", false);
        // Reset first so fetch begins from Unloaded and the result read later is from this check.
        update.reset();
        update.fetch();
        return START_NOT_STICKY;
    }

    @Override
    public void onStructResult(DataListener source, DataListener.DataEvent event, String message) {
        UpdateChecker.getInstance().dismissProgress();
        // The check time is saved for every result, failed or not, in milliseconds as a string.
        AppPreferences.getInstance().setLastCheckTime(String.valueOf(System.currentTimeMillis()));
        // The data is read only on Success; any other event is treated as a failed check.
        StructUpdate.StructBean.DataBean info = event == DataListener.DataEvent.Success ? update.getBean().data : null;
        if (info != null && UpdateChecker.isNewVersion(this, info.version)) {
            Bundle bundle = new Bundle();
            bundle.putString("version_name", info.ver_name);
            bundle.putString("version_desc", info.ver_desc);
            // When the notice is shown the service stays alive to wait for the user's answer
            // instead of stopping.
            if (UpdateChecker.getInstance().showUpdateNotice(bundle)) {
                return;
            }
        } else if (!passive) {
            Toast.makeText(this, info != null ? "已是最新版本" : "检查更新失败", Toast.LENGTH_SHORT).show();
        }
        stopSelf();
    }

    public void onEvent(UpdateEvents.UpdateConfirmEvent event) {
        if (!event.confirmed) {
            stopSelf();
            return;
        }
        // Taken on the main thread before the worker starts, so the thread uses the data of the
        // check that led to the notice.
        final StructUpdate.StructBean.DataBean info = update.getBean().data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = download(info.ver_path);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (file == null) {
                            Toast.makeText(UpdateService.this, "下载失败", Toast.LENGTH_SHORT).show();
                            stopSelf();
                            return;
                        }
                        AppPreferences.getInstance().saveUpdateInfo(info.version, file.getPath());
                        Bundle bundle = new Bundle();
                        bundle.putString("version_name", info.ver_name);
                        bundle.putString("version_desc", info.ver_desc);
                        bundle.putString("file_name", file.getPath());
                        // force is true when this installed build is older than ver_force_version,
                        // checked the same way as the offered version.
                        bundle.putBoolean("force", UpdateChecker.isNewVersion(UpdateService.this, info.ver_force_version));
                        UpdateChecker.getInstance().showInstallDialog(bundle);
                    }
                });
            }
        }).start();
    }

    public void onEvent(UpdateEvents.InstallEvent event) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the downloaded file with the package archive MIME type; FLAG_ACTIVITY_NEW_TASK is
        // needed because a service has no task to start an activity in.
        intent.setDataAndType(Uri.fromFile(new File(event.fileName)), "application/vnd.android.package-archive");
        startActivity(intent);
        stopSelf();
    }

    /** Downloads url into the app's download folder; null on failure. */
    private File download(String url) {
        // The file is named after the last path segment of the URL, inside the app's Download
        // folder.
        File file = new File(StorageUtil.getAppDir(this, "Download"), Uri.parse(url).getLastPathSegment());
        try {
            Response response = DataListener.httpClient.newCall(new Request.Builder().url(url).build()).execute();
            long length = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Progress stays below 100 until the copy ends: 500 of 1000 bytes gives 50,
                    // and an unknown length sends 0 each time.
                    sendProgress(url, length > 0 ? Math.min(99f, 100f * done / length) : 0f);
                }
            }
            // 100 is sent only after the streams are closed, once the whole file is written.
            sendProgress(url, 100f);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void sendProgress(String url, float progress) {
        Intent intent = new Intent("com.jufeng.progress.receiver");
        intent.putExtra("url", url);
        intent.putExtra("progress", progress);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus and StructUpdate keeps events and results from reaching a
        // destroyed service.
        EventBus.getDefault().unregister(this);
        update.removeListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding gives no interface.
        return null;
    }
}
