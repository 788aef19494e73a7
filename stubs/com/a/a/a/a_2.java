// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Reads the channel name packed into the APK's zip comment; with none packed, the given default.
package com.a.a.a;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class a_2 {
    private a_2() {
    }

    public static String a(Context context, String defaultChannel) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? defaultChannel : comment.trim();
        } catch (IOException | RuntimeException e) {
            return defaultChannel;
        }
    }
}
