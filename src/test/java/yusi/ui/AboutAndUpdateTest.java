/*
 * Drives the about screen and the update check from the button press to the hand-off to the
 * installer. Robolectric only records the services and activities that get started, so the helper
 * starts UpdateService itself and the test reads the installer intent from the recorded ones. A
 * newer server version leads to a notice dialog, then an install dialog, then an ACTION_VIEW
 * intent for a non-empty APK file. The second test raises the app's own versionCode so that the
 * check finds nothing newer.
 */
package yusi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import yusi.R;
import yusi.ui.impl.AboutActivity;
import yusi.update.UpdateService;

@RunWith(RobolectricTestRunner.class)
public class AboutAndUpdateTest extends ScreenTestSupport {

    /** Presses the update button and runs the service it starts, as the system would. */
    static void checkForUpdate(AboutActivity about) {
        click(about.findViewById(R.id.update));
        Application app = RuntimeEnvironment.getApplication();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // A missing extra would read as the default true and fail this check, so the button must
        // pass passive=false explicitly.
        assertTrue(!start.getBooleanExtra("passive", true));
        // Start flags 0 and start id 1, as for the first start of a service.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
    }

    /**
     * Returns null once the fragment with that tag is gone, which the waits below rely on.
     */
    static DialogFragment dialog(AboutActivity about, String tag) {
        return (DialogFragment) about.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void aboutShowsItsTextAndANewerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        AboutActivity about = open(AboutActivity.class, new Intent());
        await(() -> texts(about).contains("QQ交流群1：123456789"));
        assertTrue(texts(about).contains("QQ交流群2：987654321"));

        checkForUpdate(about);
        // The notice only appears after UpdateService has fetched the version info, so this waits
        // for it.
        await(() -> dialog(about, "update_notice") != null);
        assertTrue(texts(dialog(about, "update_notice").getView()).contains("最新版本：1.1"));
        click(dialog(about, "update_notice").getView().findViewById(R.id.ok));

        await(() -> dialog(about, "update_install") != null);
        // The notice has closed; only the dialogs still shown listen for progress.
        await(() -> dialog(about, "update_notice") == null);
        // Compares the attached fragment count with the registered progress receivers, so a
        // receiver left behind by the closed notice would make the counts differ.
        assertEquals(about.getSupportFragmentManager().getFragments().size(),
                shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.jufeng.progress.receiver")).size());
        click(dialog(about, "update_install").getView().findViewById(R.id.ok));
        // The OK click records an activity start rather than running one, so the installer intent
        // is read from the recorded queue.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void theSameVersionReportsNothingNew() throws Exception {
        // Setting versionCode 2 on the app's own package info makes the update check report no
        // newer version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
        AboutActivity about = open(AboutActivity.class, new Intent());
        checkForUpdate(about);
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on null.
        await(() -> "已是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(dialog(about, "update_notice"));
    }
}
