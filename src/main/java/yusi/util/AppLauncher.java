/*
 * Starts another app in a new task by trying three routes in turn, each only after the previous
 * one threw: a fixed URI intent, the package's launcher intent, then the first MAIN activity found
 * in the package. launchClashOfClans only supplies a fixed package name to launchApp. Failures of
 * the first two routes are printed. On the third route only a missing package is caught, and that
 * shows a toast asking to install the game first.
 */
package yusi.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import java.util.List;

public class AppLauncher {
    public static void launchClashOfClans(Context context) {
        launchApp(context, "com.supercell.clashofclans");
    }

    public static void launchApp(Context context, String pkg) {
        try {
            // The first route ignores pkg and opens whatever activity handles this fixed URI. When
            // none does, startActivity throws ActivityNotFoundException and control moves to the
            // second route.
            String url = "clashofclans://homepage";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setData(uri);
            // NEW_TASK is needed because context need not be an Activity, and starting an activity
            // from a non-Activity context without it makes startActivity throw.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LogUtil.verbose("TaskManager", "start app from schema");
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // getLaunchIntentForPackage returns null for a package without a launcher entry.
                // The addFlags call then throws, and control falls to the third route.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LogUtil.verbose("TaskManager", "start app from getLaunchIntentForPackage");
            } catch (Exception e2) {
                e2.printStackTrace();

                try {
                    // Throws NameNotFoundException when pkg is not installed, which goes straight
                    // to the toast.
                    PackageInfo pi = context.getPackageManager().getPackageInfo(pkg, 0);

                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.setPackage(pi.packageName);
                    // Lists the package's MAIN activities. With an empty list nothing is started
                    // and the method returns quietly.
                    List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(resolveIntent, 0);
                    // Only the first match is used, and its package and class name form the
                    // explicit component below.
                    ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
                    if (ri != null) {
                        String packageName = ri.activityInfo.packageName;
                        String className = ri.activityInfo.name;

                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        ComponentName cn = new ComponentName(packageName, className);
                        intent.setComponent(cn);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        LogUtil.verbose("TaskManager", "start app from query");
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    Toast.makeText(context, "请先安装游戏", Toast.LENGTH_SHORT).show();
                    e1.printStackTrace();
                }
            }
        }
    }
}
