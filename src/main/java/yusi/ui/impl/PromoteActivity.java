/*
 * Tracks which promoted apps are installed and keeps that map current. PackageLoadTask checks each
 * promoted item's baoming package name against the PackageManager in the background, stores the
 * installed ones in installedPackages, then calls listModel.dispatchState. PackageReceiver turns
 * system package-added and package-removed broadcasts into PackageAddedEvent and
 * PackageRemovedEvent posts on the default EventBus. The activity is registered on the bus in
 * onCreate and unregistered in onDestroy, and applies those events to installedPackages on the
 * main thread. Those live updates are ignored until the initial load has filled the map.
 */
package yusi.ui.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import yusi.R;
import yusi.listmodel.ListModel;
import yusi.struct.impl.StructDangbeiPromote;
import yusi.ui.base.BaseListActivity;

public class PromoteActivity extends BaseListActivity {
    /**
     * Being static and public, it can be instantiated without an activity instance. It only posts
     * events, so nothing changes unless a registered activity receives them.
     */
    public static class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                // the intent data is "package:<name>", only the name part is wanted
                Uri data = intent.getData();
                String packageName = data != null ? data.getSchemeSpecificPart() : null;
                PackageInfo info = null;
                try {
                    info = context.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException ignored) {

                }
                // A NameNotFoundException leaves info null, so no added event is posted for a
                // package that cannot be resolved.
                if (info != null) {
                    EventBus.getDefault().post(new PackageAddedEvent(packageName, info));
                }
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                Uri data = intent.getData();
                String packageName = data != null ? data.getSchemeSpecificPart() : null;
                EventBus.getDefault().post(new PackageRemovedEvent(packageName));
            }
        }
    }

    public class PackageLoadTask extends AsyncTask<StructDangbeiPromote.StructBean, Map<String, PackageInfo>, Map<String, PackageInfo>> {
        @Override
        protected Map<String, PackageInfo> doInBackground(StructDangbeiPromote.StructBean... params) {
            return loadPackages(params);
        }

        @Override
        protected void onPostExecute(Map<String, PackageInfo> stringPackageInfoMap) {
            onPackagesLoaded(stringPackageInfoMap);
        }

        /**
         * Maps package name to PackageInfo for promoted items that are installed, and leaves
         * missing packages out; e.g. items for packages a, b and c with only b installed give {b:
         * info}. Only the first StructBean is read. Returns null when cancelled mid-loop or when
         * given no arguments.
         */
        protected Map<String, PackageInfo> loadPackages(StructDangbeiPromote.StructBean... params) {
            Map<String, PackageInfo> result = new HashMap<>();
            if (params.length > 0) {
                StructDangbeiPromote.StructBean promotes = params[0];
                for (StructDangbeiPromote.StructBean.ItemBean item : promotes.data) {
                    try {
                        PackageInfo info = getPackageManager().getPackageInfo(item.baoming, 0);
                        result.put(item.baoming, info);
                    } catch (PackageManager.NameNotFoundException ignored) {

                    }
                    if (isCancelled()) return null;
                }
                return result;
            }
            return null;
        }

        /**
         * Runs on the main thread through onPostExecute and replaces installedPackages wholesale.
         * A null result leaves the map null, so both event handlers stay inactive.
         */
        protected void onPackagesLoaded(Map<String, PackageInfo> param) {
            if (isCancelled()) return;
            installedPackages = param;
            listModel.dispatchState(null);
        }
    }

    Map<String, PackageInfo> installedPackages;
    StructDangbeiPromote promoteData = new StructDangbeiPromote();

    private final static int SPAN_COUNT = 6;

    PackageLoadTask loadTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An interrupting cancel stops a running scan, and the isCancelled check in
        // onPackagesLoaded keeps a cancelled task from touching the list.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
    }

    private static class PackageAddedEvent {
        private final String packageName;
        private final PackageInfo packageInfo;

        private PackageAddedEvent(String packageName, PackageInfo packageInfo) {
            this.packageName = packageName;
            this.packageInfo = packageInfo;
        }
    }

    private static class PackageRemovedEvent {
        private final String packageName;

        private PackageRemovedEvent(String packageName) {
            this.packageName = packageName;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus picks this method by event type and calls it on the main thread. Any earlier entry
     * for the package is replaced with the fresh PackageInfo, e.g. when an installed app is
     * replaced.
     */
    public void onEventMainThread(PackageAddedEvent event) {
        if (installedPackages != null) {
            if (installedPackages.get(event.packageName) != null) {
                installedPackages.remove(event.packageName);
            }
            installedPackages.put(event.packageName,event.packageInfo);
            listModel.dispatchState(null);
        }
    }

    public void onEventMainThread(PackageRemovedEvent event) {
        if (installedPackages != null) {
            installedPackages.remove(event.packageName);
            listModel.dispatchState(null);
        }
    }

    @Override
    public ListModel createListModel() {
        return new PromoteListModel(this);
    }
}
