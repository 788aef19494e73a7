/*
 * Shows the more-items list and tracks, for its items, which package names are installed and how
 * far each download URL has got. Any change to either refreshes the list through
 * listModel.dispatchState(null). An AsyncTask resolves PackageInfo for every item's package name
 * off the main thread. The static receiver turns package add and remove broadcasts into EventBus
 * events, and download progress arrives as InnerDownloadService events. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy, where it also cancels a running load
 * task.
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
import yusi.service.InnerDownloadService;
import yusi.struct.impl.StructMoremv;
import yusi.ui.base.BaseListActivity;

public class MoremvActivity extends BaseListActivity {

	private static final int COLUMN_COUNT = 4;
	private static final int ROW_COUNT = 2;

	@Override
	public ListModel createListModel() {
		return new MoremvListModel(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_moremv;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
		EventBus.getDefault().unregister(this);
	}

	StructMoremv moremv = new StructMoremv();
	/**
	 * Holds only installed packages. It stays null until the load task finishes, and package
	 * events are ignored until then.
	 */
	Map<String, PackageInfo> installedPackages;
	LoadPackagesTask loadTask;
	/**
	 * Holds only unfinished downloads, keyed by URL.
	 */
	Map<String, Float> downloadProgress = new HashMap<>();

	public class LoadPackagesTask extends AsyncTask<StructMoremv, Void, Map<String, PackageInfo>> {
		@Override
		protected Map<String, PackageInfo> doInBackground(StructMoremv... params) {
			return loadPackages(params);
		}

		@Override
		protected void onPostExecute(Map<String, PackageInfo> stringPackageInfoMap) {
			onPackagesLoaded(stringPackageInfoMap);
		}

		/**
		 * Only the first struct passed is scanned, and passing none gives null. Packages that are
		 * not installed throw NameNotFoundException and are left out of the map. Cancellation is
		 * checked after each item, and a cancelled scan returns null.
		 */
		protected Map<String, PackageInfo> loadPackages(StructMoremv... moremvs) {
			Map<String, PackageInfo> packageInfoMap = new HashMap<>();
			if (moremvs.length > 0) {
				for (int i = 0; i < moremvs[0].getSize(); i++) {
					try {
						StructMoremv.StructBean.ItemBean itemBean = (StructMoremv.StructBean.ItemBean) moremvs[0].getItem(i);
						packageInfoMap.put(itemBean.baoming, getPackageManager().getPackageInfo(itemBean.baoming, 0));
					} catch (PackageManager.NameNotFoundException ignored) {
					}
					if (isCancelled()) {
						return null;
					}
				}
				return packageInfoMap;
			}
			return null;
		}

		protected void onPackagesLoaded(Map<String, PackageInfo> stringPackageInfoMap) {
			// A cancelled task leaves installedPackages as it was.
			if (!isCancelled()) {
				installedPackages = stringPackageInfoMap;
				listModel.dispatchState(null);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	public void onEventMainThread(PackageAddedEvent event) {
		if (installedPackages != null) {
			// Put replaces any previous entry for the package with the newly resolved info.
			if(installedPackages.get(event.packageName)!=null){
				installedPackages.remove(event.packageName);
			}
			installedPackages.put(event.packageName, event.packageInfo);
			listModel.dispatchState(null);
		}
	}

	public void onEventMainThread(PackageRemovedEvent event) {
		if (installedPackages != null) {
			installedPackages.remove(event.packageName);
			listModel.dispatchState(null);
		}
	}

	public void onEventMainThread(InnerDownloadService.ProgressEvent event) {
		// For example, 42.5 is stored under its URL, and 100 or more drops the URL so it no longer
		// counts as downloading.
		if (event.progress >= 100) {
			downloadProgress.remove(event.url);
		} else {
			downloadProgress.put(event.url, event.progress);
		}
		listModel.dispatchState(null);
	}


	/**
	 * Starts InnerDownloadService with the url and name extras.
	 */
	static void startDownloadService(Context context, String url, String name) {
		Intent intent = new Intent(context, InnerDownloadService.class);
		intent.putExtra("url", url);
		intent.putExtra("name", name);
		context.startService(intent);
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

	/**
	 * Posts to the default EventBus, so only registered subscribers such as a live MoremvActivity
	 * see the change.
	 */
	public static class PackageChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
				// the data uri is "package:<name>", only the name is wanted
				Uri data = intent.getData();
				String packageName = data != null ? data.getSchemeSpecificPart() : null;
				PackageInfo packageInfo = null;
				try {
					packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
				} catch (PackageManager.NameNotFoundException ignored) {
				}
				// An added event is posted only when the package manager can resolve the new
				// package.
				if (packageInfo != null) {
					EventBus.getDefault().post(new PackageAddedEvent(packageName, packageInfo));
				}
			}
			if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
				Uri data = intent.getData();
				String packageName = data != null ? data.getSchemeSpecificPart() : null;
				// A removal is posted even when the intent has no data. The name is then null, and
				// the HashMap accepts removing a null key.
				EventBus.getDefault().post(new PackageRemovedEvent(packageName));
			}
		}
	}
}
