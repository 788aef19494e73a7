/*
 * Callback given to com.d.a.a.h that logs each b_2 result under the MI_STAT tag and returns it
 * unchanged.
 */
package yusi.app;

import com.d.a.a.b.b_2;

import org.json.JSONException;

import yusi.util.LogUtil;

class StatResultLogger implements com.d.a.a.a.a_2 {
    final AppApplication application;

    StatResultLogger(AppApplication application) {
        this.application = application;
    }


    @Override
    public b_2 a(final b_2 stat) {
        try {
            LogUtil.debug("MI_STAT", "" + stat.a() + " result =" + stat.e());
        } catch (JSONException e) {
            // A JSONException from e() is only printed, and the same object is still returned.
            e.printStackTrace();
        }
        return stat;
    }
}
