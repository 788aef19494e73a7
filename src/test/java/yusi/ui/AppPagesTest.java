/*
 * Tests the screens that list other apps and fetch them: the more-apps list, the promoted-apps
 * list, the speed-up offer on the home screen, and the install and store dialogs on their own.
 * runDownload acts for the system: it checks which service the app started, runs that service
 * itself, and waits until the service starts the package installer with a non-empty file.
 * installPackage registers a package with the shadow package manager, so that the screens see it
 * as installed. Robolectric only records started services and activities, and it sends no package
 * broadcasts, so these steps are done by hand in the tests.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import yusi.R;
import yusi.service.InnerDownloadService;
import yusi.util.InstallDialog;
import yusi.ui.impl.DialogDangbeiUpdate;
import yusi.ui.impl.DialogInstall;
import yusi.ui.impl.MainActivity;
import yusi.ui.impl.MoremvActivity;
import yusi.ui.impl.PromoteActivity;

@RunWith(RobolectricTestRunner.class)
public class AppPagesTest extends ScreenTestSupport {

    /** Runs the download service the app started, as the system would, until it hands on the file. */
    static Intent runDownload(String expectedUrl) throws InterruptedException {
        // Takes the recorded start request from the queue. Nothing runs the service unless it is
        // built and started below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(InnerDownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(expectedUrl, start.getStringExtra("url"));
        Robolectric.buildService(InnerDownloadService.class, start).create().startCommand(0, 1);
        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign a local variable.
        Intent[] install = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the lambda must keep the
        // first non-null result.
        await(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(install[0].getData().getPath()).length() > 0);
        return install[0];
    }

    static void installPackage(String name, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void moreMvListsAppsAndDownloadsOneNotInstalled() throws Exception {
        // Only app2 is installed, so the wait below expects the second row's indicator to show and
        // the first row's indicator to stay hidden.
        installPackage("com.example.app2", 1);
        MoremvActivity moremv = open(MoremvActivity.class, new Intent());
        RecyclerView list = moremv.findViewById(android.R.id.list);
        await(() -> texts(list).contains("应用6") && list.getChildAt(1).findViewById(R.id.indicator).isShown());
        assertTrue(!list.getChildAt(0).findViewById(R.id.indicator).isShown());

        // Clicking the row of the app that is not installed starts a download, and its progress
        // bar becomes visible.
        click(list.getChildAt(0));
        View bar = list.getChildAt(0).findViewById(R.id.progress);
        await(bar::isShown);
        runDownload("http://www.videoserver.example/files/com.example.app1.apk");
        // The bar hides once the service has handed the file on to the installer.
        await(() -> !bar.isShown());

        installPackage("com.example.app1", 1);
        // installPackage sends no broadcast, so the test delivers ACTION_PACKAGE_ADDED for app1 to
        // each registered receiver.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app1"));
        // The system's part: its package broadcast reaches the receivers registered for it.
        for (android.content.BroadcastReceiver receiver : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added)) {
            receiver.onReceive(RuntimeEnvironment.getApplication(), added);
        }
        // After the broadcast the first row updates and shows the installed indicator.
        await(() -> list.getChildAt(0).findViewById(R.id.indicator).isShown());
    }

    @Test
    public void promotedAppsOpenTheStoreDetail() throws Exception {
        PromoteActivity promote = open(PromoteActivity.class, new Intent());
        RecyclerView list = promote.findViewById(android.R.id.list);
        await(() -> texts(list).contains("商店应用1"));
        click(list.getChildAt(0));
        // The click starts an external store activity: the action and package name the store app,
        // and the url extra carries the promoted item's id "101".
        Intent store = shadowOf(promote).getNextStartedActivity();
        assertEquals("com.dangbeimarket.action.act.detail", store.getAction());
        assertEquals("com.dangbeimarket", store.getPackage());
        assertEquals("101", store.getStringExtra("url"));
    }

    @Test
    public void speedUpWithoutThePackageOffersItAndDownloadsWithTheClockProgress() throws Exception {
        // Storage permissions are granted before the home screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity home = open(MainActivity.class, new Intent());
        click(home.findViewById(R.id.speedup));
        // The dialog's tag is the prefix downloadDialog_ followed by the package name of the app
        // being offered.
        String tag = "downloadDialog_com.tv.shipinjiasu";
        await(() -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(texts(dialog.getView()).contains("推荐安装视频加速"));
        click(dialog.getView().findViewById(R.id.ok));

        runDownload("http://www.videoserver.example/files/com.tv.shipinjiasu.apk");
        // The circular progress on home hides once the download has handed its file on.
        await(() -> !home.findViewById(R.id.round_progress).isShown());

        // Home opened again offers it on its own screen.
        MainActivity again = open(MainActivity.class, new Intent());
        click(again.findViewById(R.id.speedup));
        // The offer shows up in the new screen's own fragment manager, so this wait does not
        // depend on the first screen.
        await(() -> again.getSupportFragmentManager().findFragmentByTag(tag) != null);
    }

    @Test
    public void installAndStoreDialogsShowTheirArgumentsAndConfirm() throws Exception {
        MainActivity home = open(MainActivity.class, new Intent());
        // One flag for each dialog's confirm callback, checked together at the end.
        boolean[] confirmed = new boolean[2];
        DialogInstall install = new DialogInstall();
        Bundle arguments = new Bundle();
        arguments.putString("name", "应用1");
        arguments.putString("info", "新版本");
        install.setArguments(arguments);
        install.onEvent(new InstallDialog.InstallCallback() {
            @Override
            public void onStart() {
                confirmed[0] = true;
            }
        });
        install.show(home.getSupportFragmentManager(), "install");
        await(() -> install.getView() != null);
        // The install dialog joins its name and info arguments with a newline into a single text.
        assertTrue(texts(install.getView()).contains("推荐安装应用1\n新版本"));
        click(install.getView().findViewById(R.id.ok));

        DialogDangbeiUpdate store = new DialogDangbeiUpdate();
        Bundle isNew = new Bundle();
        // isNew true selects the dialog text checked below.
        isNew.putBoolean("isNew", true);
        store.setArguments(isNew);
        store.setCallback(() -> confirmed[1] = true);
        store.show(home.getSupportFragmentManager(), "store");
        await(() -> store.getView() != null);
        assertTrue(texts(store.getView()).contains("推荐安装当贝市场"));
        click(store.getView().findViewById(R.id.ok));
        // Each OK click has to have reached its own callback.
        assertTrue(confirmed[0] && confirmed[1]);
    }
}
