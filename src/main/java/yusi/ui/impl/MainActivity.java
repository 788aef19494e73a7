/*
 * Runs the home screen. On create it starts loading the recommended-app data and asks for
 * whichever storage permissions are missing. When that data arrives, it fills the qq text and
 * inflates up to four recommendation stubs with focus and click listeners. Above four apps, three
 * slots show apps and the fourth is a fixed entry for more items. A broadcast receiver registered
 * at that point moves each slot's progress bar by matching download URLs, and onDestroy
 * unregisters it. Back needs two presses within DOUBLE_BACK_INTERVAL, and the speedup button picks
 * between two paths by an installed package's version.
 */
package yusi.ui.impl;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import yusi.R;
import yusi.struct.impl.StructCommendApp;
import yusi.struct.impl.StructHome;
import yusi.struct.paging.DataListener;
import yusi.struct.paging.DataListener.DataEvent;
import yusi.ui.base.MultiListActivity;
import yusi.ui.widget.ClockProgress;
import yusi.util.DeviceUtil;

public class MainActivity extends MultiListActivity implements DataListener.OnStructResultListener {

	/**
	 * Milliseconds allowed between two back presses for the second one to leave the screen.
	 */
	private static final long DOUBLE_BACK_INTERVAL = 2000;
	@Bind(R.id.round_progress)
	ClockProgress clockProgress;
	@Bind(R.id.tuijian1)
	ViewStubCompat tuijian1;
	@Bind(R.id.tuijian2)
	ViewStubCompat tuijian2;
	@Bind(R.id.tuijian3)
	ViewStubCompat tuijian3;
	@Bind(R.id.tuijian4)
	ViewStubCompat tuijian4;
	/**
	 * These slot fields start null and are copied by value into the arrays below, so later writes
	 * go to the arrays, not to these fields.
	 */
	View recommendView1;
	View recommendView2;
	View recommendView3;
	View recommendView4;
	ProgressBar spareProgressBar;
	ProgressBar progressBar1;
	ProgressBar progressBar2;
	ProgressBar progressBar3;
	ProgressBar progressBar4;
	String downloadUrl1;
	String downloadUrl2;
	String downloadUrl3;
	String downloadUrl4;
	StructHome home = new StructHome();
	StructCommendApp commendApp = new StructCommendApp();
	/**
	 * Per-slot state indexed 0 to 3, created only when the loaded data reports a positive
	 * total_count.
	 */
	ViewStubCompat[] tuijianStubs = null;
	View[] recommendViews = null;
	ProgressBar[] progressBars = null;
	String[] downloadUrls = null;
	ProgressReceiver progressReceiver = null;
	DeviceUtil.ProgressListener unusedListener = new MainProgressListener(this);
	/**
	 * Handed to the update check in onClickSpeedup.
	 */
	DeviceUtil.ProgressListener installListener = new MainClockProgressListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	/**
	 * Registers the list model at construction, before onCreate runs.
	 */
	public MainActivity() {
		addListModel(new MainListModel(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		clockProgress.setColor(0x80000000);
		// The listener is added before load() so that a result delivered right away still reaches
		// onStructResult.
		commendApp.addListener(this);
		commendApp.load();

		int writePermissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int readPermissionCheck = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
		String[] permission = null;
		// Only missing permissions are requested. For example, read granted and write denied gives
		// {WRITE_EXTERNAL_STORAGE}, and when both are granted no request is made.
		if (readPermissionCheck != PackageManager.PERMISSION_GRANTED && writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
			permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		} else if (readPermissionCheck != PackageManager.PERMISSION_GRANTED) {
			permission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
		} else if (writePermissionCheck != PackageManager.PERMISSION_GRANTED) {
			permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
		}
		if (permission != null) {
			ActivityCompat.requestPermissions(MainActivity.this, permission, 1);
		}
	}

	@OnClick(R.id.history)
	public void onClickHistory() {
		Intent intent = new Intent(this, FavorAndHistoryActivity.class);
		this.startActivity(intent);
	}
	@OnClick(R.id.about)
	public void onClickAbout() {
		Intent intent = new Intent(this, AboutActivity.class);
		this.startActivity(intent);
	}

	@OnClick(R.id.search)
	public void onClickSearch() {
		Intent intent = new Intent(this, SearchActivity.class);
		this.startActivity(intent);
	}
	
	@OnClick(R.id.speedup)
	public void onClickSpeedup() {
		PackageInfo packageInfo = null;
		// A missing package leaves packageInfo null, which sends control to the else branch.
		try {
			packageInfo = this.getPackageManager().getPackageInfo("com.tv.shipinjiasu", 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The package must be present with versionCode at least 102 to open PromoteActivity;
		// otherwise the update check path is taken.
		if(packageInfo!=null&&packageInfo.versionCode >= 102){
			startActivity(new Intent(this, PromoteActivity.class));
		}else {
			// The check starts only while the clock progress is invisible, so a tap while it is
			// shown does nothing.
			if(clockProgress.getVisibility() == View.INVISIBLE){
				DeviceUtil.AppUpdateChecker.check(MainActivity.this, "com.tv.shipinjiasu", -1, true, DialogShipinjiasuUpdate.class,installListener);
			}
		}
	}

	private long lastBackPressTime;
	@Override
	public void onBackPressed() {
		long currentTimeMillis = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press always shows the toast. A second press
		// 1500 ms later is within 2000 and leaves the screen. A press after 2500 ms shows the
		// toast again and restarts the window.
		if (currentTimeMillis - lastBackPressTime > DOUBLE_BACK_INTERVAL) {
			lastBackPressTime = currentTimeMillis;
			Toast.makeText(this, R.string.player_press_again, Toast.LENGTH_SHORT).show();
		} else {
			super.onBackPressed();
		}
	}

	@Bind(R.id.qq)
	TextView qq;


	@Override
	public void onStructResult(DataListener struct, DataEvent event, String msg) {
		// Only results from commendApp are handled, and any event other than Success changes
		// nothing.
		if (struct == commendApp) {
			if (event == DataEvent.Success) {
				qq.setText("QQ群：" + commendApp.getData().qq);
				// The arrays exist only when total_count > 0; with a count of 0 no receiver is
				// registered to read them.
				if(commendApp.getData().total_count>0){
					recommendViews = new View[]{recommendView1, recommendView2, recommendView3,recommendView4};
					tuijianStubs = new ViewStubCompat[]{tuijian1, tuijian2, tuijian3,tuijian4};
					progressBars = new ProgressBar[]{progressBar1, progressBar2, progressBar3,progressBar4};
					downloadUrls = new String[]{downloadUrl1, downloadUrl2, downloadUrl3,downloadUrl4};
				}
				// At most four apps each take a slot in list order. The receiver is registered
				// only if the arrays exist, which needs total_count > 0.
				if (commendApp.getData().total_count <= 4) {
					if (progressReceiver == null && progressBars != null) {
						progressReceiver = new ProgressReceiver();
						IntentFilter filter = new IntentFilter("com.jufeng.progress.receiver");
						registerReceiver(progressReceiver, filter);
					}
					for (int i = 0; i < commendApp.getData().data.app_list.size(); i++) {
						downloadUrls[i] = commendApp.getData().data.app_list.get(i).downurl;
						// inflate() replaces the stub in its parent, so each stub can be inflated
						// only once per activity instance.
						recommendViews[i] = tuijianStubs[i].inflate();
						recommendViews[i].setFocusable(true);
						TextView textView = (TextView) recommendViews[i].findViewById(R.id.name);
						// The bar found here is what ProgressReceiver later updates for this slot.
						progressBars[i] = (ProgressBar) recommendViews[i].findViewById(R.id.progress);
						textView.setText(commendApp.getData().data.app_list.get(i).appname);
						recommendViews[i].setOnFocusChangeListener(new MainSelectFocusListener(this));
						recommendViews[i].setOnClickListener(new AppInstallClickListener(this,i));
					}
				} else {
					// With more than four apps total_count is positive, so the arrays already
					// exist when this branch runs.
					if (progressReceiver == null) {
						progressReceiver = new ProgressReceiver();
						IntentFilter filter = new IntentFilter("com.jufeng.progress.receiver");
						registerReceiver(progressReceiver, filter);
					}
					// Only the first three apps get slots here, with different focus and click
					// listeners from the small-list branch.
					for (int i = 0; i < 3; i++) {
						downloadUrls[i] = commendApp.getData().data.app_list.get(i).downurl;
						recommendViews[i] = tuijianStubs[i].inflate();
						recommendViews[i].setFocusable(true);
						TextView textView = (TextView) recommendViews[i].findViewById(R.id.name);
						progressBars[i] = (ProgressBar) recommendViews[i].findViewById(R.id.progress);
						textView.setText(commendApp.getData().data.app_list.get(i).appname);
						recommendViews[i].setOnFocusChangeListener(new MainPaneFocusListener(this));
						recommendViews[i].setOnClickListener(new CommendAppClickListener(this,i));
					}
					// The fourth slot gets a fixed label instead of an app and opens more items on
					// click. Its progressBars entry stays null, so ProgressReceiver skips it.
					recommendViews[3] = tuijianStubs[3].inflate();
					recommendViews[3].setFocusable(true);
					TextView textView = (TextView) recommendViews[3].findViewById(R.id.name);
					textView.setText("更多MV");
					recommendViews[3].setOnFocusChangeListener(new FocusSelectListener(this));
					recommendViews[3].setOnClickListener(new MoremvClickListener(this));
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check plus reset keeps unregisterReceiver to a single call for the one
		// registration.
		if (progressReceiver != null) {
			unregisterReceiver(progressReceiver);
			progressReceiver = null;
		}
	}

	/**
	 * Receives download progress broadcasts carrying a url and a float progress. Each slot is
	 * updated only when its bar exists, is visible, and its stored URL equals the broadcast URL
	 * after trimming. The && order means downloadUrls[i] is read only for slots whose bar is set.
	 * The progress is truncated to int, so 99.7 shows 99 and stays visible, while 100 or more
	 * hides the bar. After that the visibility check ignores further broadcasts for that slot.
	 */
	public class ProgressReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String url = intent.getStringExtra("url");
			float progress = intent.getFloatExtra("progress", 0.0f);
			if (progressBars[0] != null && progressBars[0].getVisibility() == View.VISIBLE && downloadUrls[0].trim().equals(url.trim())) {
				progressBars[0].setProgress((int) progress);
				progressBars[0].setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
			}
			if (progressBars[1] != null && progressBars[1].getVisibility() == View.VISIBLE && downloadUrls[1].trim().equals(url.trim())) {
				progressBars[1].setProgress((int) progress);
				progressBars[1].setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
			}
			if (progressBars[2] != null && progressBars[2].getVisibility() == View.VISIBLE && downloadUrls[2].trim().equals(url.trim())) {
				progressBars[2].setProgress((int) progress);
				progressBars[2].setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
			}
			if (progressBars[3] != null && progressBars[3].getVisibility() == View.VISIBLE && downloadUrls[3].trim().equals(url.trim())) {
				progressBars[3].setProgress((int) progress);
				progressBars[3].setVisibility(progress < 100 ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}

}
