/*
 * Decides whether a login is needed and routes the result of the login screen. A session counts
 * only with a stored session id and login type 1 or 2; otherwise the launch methods open
 * ImplBaseActivity, either directly or for a result. A caller can pass an ILoginCallback, which
 * travels as the callback extra because it is Parcelable. dispatchLoginResult reads the callback
 * back from the activity's intent, or falls back to DefaultCallback, and hands it the outcome.
 */
package yusi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import yusi.R;
import yusi.ui.impl.ImplBaseActivity;

/**
 * 登录操作封装
 *
 */
public class LoginUtil {
    /**
     * 是否要求重新登录
     */
    public static boolean needsLogin() {
        // Example: a session id with login type 3 still needs login, and so does type 1 with a
        // null session id.
        if (AppPreferences.getInstance().getUserSessionId() != null) {
            int loginType = AppPreferences.getInstance().getLoginType();
            if (loginType == 1 || loginType == 2) {
                return false;
            }
        }

        return true;
    }

    /**
     * 启动登录界面
     *
     * @return true 如果已经登录, false否则返回登录界面
     */
    public static boolean launchLogin(Context context) {
        // Returns false right after starting the screen; the login outcome is not waited for.
        if (needsLogin()) {
            Intent intent = new Intent(context, ImplBaseActivity.class);
//        as activity was started,no need this flag
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * 登录操作之后的结果
     */
    public interface ILoginCallback extends Parcelable {
        enum LoginType {
            TypeLogin,
            TypeRegister,
            TypeWeixin,
        }

        /**
         * Called by dispatchLoginResult on the login activity; on failure DefaultCallback allows
         * dataFromServer to be null.
         */
        void onLoginResult(final FragmentActivity context, final LoginType type, final boolean success, final String dataFromServer, final Bundle extras);
    }

    public static class DefaultCallback implements ILoginCallback {
        /**
         * A Parcelable type needs a public static CREATOR; this one is built by
         * DefaultCallbackCreator.
         */
        public static final Creator<DefaultCallback> CREATOR = new DefaultCallbackCreator();

        @Override
        public void onLoginResult(final FragmentActivity context, final LoginType type, final boolean success, String dataFromServer, final Bundle extras) {
            if (success) {
                // On success the server text is shown, LoginState is posted for subscribers, and
                // the activity finishes with RESULT_OK for any login type.
                Toast.makeText(context, dataFromServer, Toast.LENGTH_SHORT).show();

                de.greenrobot.event.EventBus.getDefault().post(new LoginState());
                if (type == LoginType.TypeRegister) {
                    context.setResult(Activity.RESULT_OK);
                    context.supportFinishAfterTransition();
                }else{
                    context.setResult(Activity.RESULT_OK);
                    context.supportFinishAfterTransition();
                }
            } else {
                // On failure, a null server text is replaced by the network-error string.
                if (dataFromServer == null) {
                    dataFromServer = context.getString(R.string.error_network);
                }
                Toast.makeText(context, dataFromServer, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The callback holds no state, so nothing is written here and the Parcel constructor reads
         * nothing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public DefaultCallback() {
        }

        protected DefaultCallback(Parcel in) {
        }
    }

    /**
     * 登录成功后发送的事件
     */
    public static class LoginState {

    }

    /**
     * 返回登录操作的结果
     */
    public static void dispatchLoginResult(final FragmentActivity activity, final ILoginCallback.LoginType type, final boolean success, final String dataFromServer, final Bundle extras) {
        try {
            // Reads the extra placed by launchLoginForResult. Any exception, whether from reading
            // it or from the callback, is printed and swallowed.
            ILoginCallback callback = activity.getIntent().getParcelableExtra("callback");
            if (callback == null) {
                callback = new DefaultCallback();
            }

            callback.onLoginResult(activity, type, success, dataFromServer, extras);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class LoginSession {
    }

    public static boolean launchLoginForResult(Activity activity, ILoginCallback callback, Bundle extras) {
        if (needsLogin()) {
            Intent intent = new Intent(activity, ImplBaseActivity.class);
            intent.putExtra("callback", (Parcelable) callback);
            intent.putExtra("callback_extras", extras);

            // Request code 1000 identifies this login in the caller's onActivityResult. The extras
            // travel under callback_extras.
            activity.startActivityForResult(intent, 1000);
            return false;
        }
        return true;
    }
}
