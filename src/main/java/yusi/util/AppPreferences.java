/*
 * Persists app state across launches in eleven private SharedPreferences files, one per concern:
 * user session, config and daily quota, a token with expiry, location, player, guide version,
 * notifications, user records, upload mappings, request cache and update info. init must run with
 * the Application before getInstance returns anything but null, and the single instance holds
 * every file handle plus a weak reference to the context for resource lookups. Setters build an
 * Editor and pass it to EditorCompat, except setAutoLogin, which commits synchronously. Getters
 * return fixed defaults when a key is absent.
 */
package yusi.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.support.v4.content.SharedPreferencesCompat.EditorCompat;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import yusi.R;

public class AppPreferences {
	private static final String CLASS_NAME = AppPreferences.class.getName();

	public static final int FLAG_ONE = 1;
	public static final int FLAG_TWO = 2;

	/**
	 * One handle per preferences file, each opened in the constructor with MODE_PRIVATE so only
	 * this app can read them.
	 */
	private SharedPreferences userPrefs;
	private SharedPreferences configPrefs;
	private SharedPreferences weixinPrefs;
	private SharedPreferences locationPrefs;
	private SharedPreferences playerPrefs;
	private SharedPreferences guidePrefs;
	private SharedPreferences notifyPrefs;
	private SharedPreferences uploadPrefs;
	private SharedPreferences recordPrefs;
	private SharedPreferences requestCachePrefs;
	private SharedPreferences updatePrefs;
	
	/**
	 * Static but reassigned by each constructor call; the guide methods call get() without a
	 * check, so they need the context still reachable.
	 */
	private static WeakReference<Context> contextRef;

    /**
     * Opens every file eagerly; Android caches SharedPreferences per name, so repeated
     * construction returns the same underlying stores.
     */
    public AppPreferences(Context context) {
        userPrefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        configPrefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        weixinPrefs = context.getSharedPreferences("weixin", Context.MODE_PRIVATE);
        locationPrefs = context.getSharedPreferences("location", Context.MODE_PRIVATE);
        playerPrefs = context.getSharedPreferences("player", Context.MODE_PRIVATE);
        guidePrefs = context.getSharedPreferences("guide", Context.MODE_PRIVATE);
        notifyPrefs = context.getSharedPreferences("notify", Context.MODE_PRIVATE);
        recordPrefs = context.getSharedPreferences("user_record", Context.MODE_PRIVATE);
        uploadPrefs = context.getSharedPreferences("upload", Context.MODE_PRIVATE);
        requestCachePrefs = context.getSharedPreferences("request_cache", Context.MODE_PRIVATE);
        updatePrefs = context.getSharedPreferences("update", Context.MODE_PRIVATE);
        contextRef = new WeakReference<Context>(context);
    }

    private static AppPreferences instance;

    /**
     * Only the first call creates the instance; later calls do nothing, so the stores stay bound
     * to the first Application passed in.
     */
    public static void init(Application app) {
        if (instance == null) {
            instance = new AppPreferences(app);
        }
    }

    /**
     * Returns null until init has run.
     */
    public static AppPreferences getInstance() {
        return instance;
    }

	public void saveUser(String userid, String username) {
		Editor editor = userPrefs.edit();
		editor.putString("userid", userid);
		editor.putString("username", username);
		// EditorCompat applies asynchronously where the platform supports apply and falls back to
		// commit otherwise.
		EditorCompat.getInstance().apply(editor);
	}

	public void setLoginType(int type) {
        Editor editor = userPrefs.edit().putInt("login_type", type);
        EditorCompat.getInstance().apply(editor);
	}

	public int getLoginType() {
		return userPrefs.getInt("login_type", 0);
	}

	/**
	 * Removes only the pwd key; saveUser never writes it, so the stored id and name are untouched.
	 */
	public void clearPassword() {
		Editor editor = userPrefs.edit();
		editor.remove("pwd");
		EditorCompat.getInstance().apply(editor);
	}

	public String getUsername() {
		return userPrefs.getString("username", null);
	}

	public String getUserId() {
		return userPrefs.getString("userid", null);
	}

	public void setInitSessionId(String sessionid) {
		Editor editor = userPrefs.edit();
		editor.putString("init_sessionid", sessionid);
		EditorCompat.getInstance().apply(editor);
	}

	public void setUserSessionId(String sessionid) {
		Editor editor = userPrefs.edit();
		editor.putString("user_sessionid", sessionid);
		EditorCompat.getInstance().apply(editor);
	}

	/**
	 * Drops the user session and login type but keeps init_sessionid and the saved id and name, so
	 * getLoginType reads 0 afterwards.
	 */
	public void clearSession() {
		Editor editor = userPrefs.edit();
		editor.remove("user_sessionid");
		editor.remove("login_type");
		EditorCompat.getInstance().apply(editor);
	}

	public String getInitSessionId() {
		return userPrefs.getString("init_sessionid", null);
	}

	public String getUserSessionId() {
		return userPrefs.getString("user_sessionid", null);
	}

	/**
	 * Turns today into an eight-digit yyyyMMdd integer so numeric comparison follows calendar
	 * order. On a later day than the stored one it resets times to 0, stores the new date and
	 * returns true. On the same day it allows use while fewer than three uses are recorded.
	 */
	private boolean checkDailyQuota() {
		int date = Integer.valueOf(new SimpleDateFormat("yyyyMMdd", Locale
				.getDefault()).format(new Date()));
		int last_date = configPrefs.getInt("date", 0);
		int times = configPrefs.getInt("times", 0);
		if (last_date < date) {
			Editor editor = configPrefs.edit();
			editor.putInt("date", date);
			editor.putInt("times", 0);
			EditorCompat.getInstance().apply(editor);
			return true;
		}

		return times < 3;
	}

	// 当日次数加一（每天上限三次）
	public void incrementTimes() {
		// Reads and bumps the counter without looking at the date; the new-day reset happens only
		// inside checkDailyQuota.
		int times = configPrefs.getInt("times", 0);
        Editor editor = configPrefs. edit().putInt("times", ++times);
		EditorCompat.getInstance().apply(editor);
	}

	public void setTipShown() {
        Editor editor = configPrefs.edit().putInt("tip", 1);
        EditorCompat.getInstance().apply(editor);
	}

	public boolean shouldShowTip() {
		return configPrefs.getInt("tip", 0) == 0;
	}

	public boolean isAutoLogin() {
		return configPrefs.getBoolean("auto", false);
	}

	public void setAutoLogin(boolean isAutoLogin) {
		Editor editor = configPrefs.edit();
		editor.putBoolean("auto", isAutoLogin);
		// commit blocks until the value is written, unlike the apply path the other setters use.
		editor.commit();
	}

	public boolean isDailyLimitReached() {
		// checkDailyQuota runs first and may reset the counter. On a new day it returns true, so
		// the result is false. On the same day with times at 3, it is !false && true, giving true.
		return !checkDailyQuota() && (configPrefs.getInt("times", 0) >= 3);
	}

	public String getMac() {
		return configPrefs.getString("mac", null);
	}

	public void setMac(String mac) {
        Editor editor = configPrefs.edit().putString("mac", mac);
		EditorCompat.getInstance().apply(editor);
	}

	public int getVersion() {
		return configPrefs.getInt("version", 0);
	}

	public void setVersion(int version) {
        Editor editor = configPrefs.edit().putInt("version", version);
		EditorCompat.getInstance().apply(editor);
	}

	public String getUmengKey() {
		return configPrefs.getString("umeng_key", null);
	}
	
	public String getChannel() {
		return configPrefs.getString("channel", null);
	}
	
	public String getChannelCode() {
		return configPrefs.getString("channel_code", null);
	}

	public void setUmengKey(String key) {
        Editor editor = configPrefs.edit().putString("umeng_key", key);
		EditorCompat.getInstance().apply(editor);
	}

	public void setChannel(String channel) {
        Editor editor = configPrefs.edit().putString("channel", channel);
		EditorCompat.getInstance().apply(editor);
	}
	
	public void setChannelCode(String channel_code) {
        Editor editor = configPrefs.edit().putString("channel_code", channel_code);
		EditorCompat.getInstance().apply(editor);
	}

	public void saveWeixinToken(String refreshToken, int expireInSeconds,
			String openId) {
        Editor editor = weixinPrefs.edit().putString("refresh_token",
                refreshToken);
		// Stores an absolute expiry in epoch seconds: saving at second 1000 with expireInSeconds
		// 7200 gives expire_at 8200.
		editor.putLong("expire_at",
				(System.currentTimeMillis() / 1000) + expireInSeconds);
		editor.putString("openId", openId);
		EditorCompat.getInstance().apply(editor);
	}

	public String getRefreshToken() {
		return weixinPrefs.getString("refresh_token", null);
	}

	public String getOpenId() {
		return weixinPrefs.getString("openId", null);
	}

	/**
	 * Expired once the current second reaches expire_at, or when the refresh token or openId is
	 * missing; with nothing saved, expire_at defaults to 0 and the result is true.
	 */
	public boolean isWeixinTokenExpired() {
		return weixinPrefs.getLong("expire_at", 0) <= (System
				.currentTimeMillis() / 1000)
				|| getRefreshToken() == null || getOpenId() == null;
	}

	public void saveLocation(String province, String city) {
		Editor editor = locationPrefs.edit().putString("province", province)
				.putString("city", city);
		EditorCompat.getInstance().apply(editor);
	}

	/**
	 * Returns a two-element array, province first and city second, each null when not saved.
	 */
	public String[] getLocation() {
		return new String[] { locationPrefs.getString("province", null),
				locationPrefs.getString("city", null) };
	}

	public boolean isPlayerStatus() {
		// Defaults to true when status has never been written.
		return playerPrefs.getBoolean("status", true);
	}

	public String getClarity() {
		// Defaults to sd when no clarity has been saved.
		return playerPrefs.getString("clarity", "sd");
	}

	public void setClarity(String clarity) {
		Editor editor = playerPrefs.edit().putString("clarity", clarity);
		EditorCompat.getInstance().apply(editor);
	}

	public boolean isGuideOutdated() {
        // Compares the guide version compiled into resources against the last saved one. A fresh
        // install reads 0, so any positive resource version counts as outdated.
        return contextRef.get().getResources().getInteger(R.integer.guide_version) > guidePrefs.getInt("guide_version", 0);
	}

	public void saveGuideVersion() {
        // Records the current resource version so isGuideOutdated stays false until the resource
        // value is raised.
        int ver = contextRef.get().getResources().getInteger(R.integer.guide_version);
		Editor editor = guidePrefs.edit().putInt("guide_version", ver);
		EditorCompat.getInstance().apply(editor);
	}
	
	public void setNotifyId(int id) {
		Editor editor = notifyPrefs.edit().putInt("id", id);
		EditorCompat.getInstance().apply(editor);
	}
	
	public int getNotifyId() {
		return notifyPrefs.getInt("id", 0);
	}

	public void setNotifySwitch(boolean notifyswitch) {
		Editor editor = notifyPrefs.edit().putBoolean("switch", notifyswitch);
		EditorCompat.getInstance().apply(editor);
	}

	public boolean isNotifySwitchOn() {
		return notifyPrefs.getBoolean("switch", true);
	}

	public void setNotifyIndex(int index) {
		Editor editor = notifyPrefs.edit().putInt("index", index);
		EditorCompat.getInstance().apply(editor);
	}

	public int getNotifyIndex() {
		return notifyPrefs.getInt("index", 0);
	}

	public void saveNotifyIds(List<Integer> ids) {
		// Stored as a JSON array string, for example [3,7], with serializeNulls keeping null
		// elements as null.
		Editor editor = notifyPrefs
				.edit()
				.putString("notify_ids",
						new com.google.gson.GsonBuilder().serializeNulls().create().toJson(ids));
		EditorCompat.getInstance().apply(editor);
	}

	public List<Integer> getNotifyIds() {
		// With the empty default, Gson's fromJson returns null, which is replaced below, so
		// callers always get a list.
		String str=notifyPrefs.getString("notify_ids","");
		// The TypeToken subclass carries the ArrayList<Integer> type so Gson builds Integer
		// elements rather than its default numeric type.
		Type type = new IntegerListTypeToken(this).getType();
		List<Integer> ids=new com.google.gson.GsonBuilder().create().fromJson(str, type);
		if(ids == null) {
			ids = new ArrayList<Integer>();
		}
		return ids;
	}
	
	public void setLatestDiscovery(int id) {
		Editor editor = recordPrefs.edit().putInt("latest_discovery", id);
		EditorCompat.getInstance().apply(editor);
	}

	public int getLatestDiscovery() {
		return recordPrefs.getInt("latest_discovery", 0);
	}

	public void setLatestCoupon(int count) {
		Editor editor = recordPrefs.edit().putInt("latest_coupon", count);
		EditorCompat.getInstance().apply(editor);
	}

	public int getLatestCoupon() {
		return recordPrefs.getInt("latest_coupon", 0);
	}
	
	public void setMineCourseChoice(boolean finished) {
		Editor editor = recordPrefs.edit().putBoolean("mine_course_choice", finished);
		EditorCompat.getInstance().apply(editor);
	}

	public boolean isMineCourseChoice() {
		return recordPrefs.getBoolean("mine_course_choice", false);
	}
	
	public void setAutoplay(boolean autoplay) {
		Editor editor = recordPrefs.edit().putBoolean("autoplay", autoplay);
		EditorCompat.getInstance().apply(editor);
	}

	public boolean isAutoplay() {
		return recordPrefs.getBoolean("autoplay", true);
	}
	
	/**
	 * Hands out indices cycling through 0 to max_count-1 and stores the following one. With
	 * max_count 3, calls return 0, 1, 2, 0. A stored index at or above max_count, for example
	 * after max_count shrinks, restarts at 0.
	 */
	public int nextAlarmIndex(int max_count) {
		int index = recordPrefs.getInt("alarm_index", 0);
		if(index >= max_count) {
			index = 0;
		}
		Editor editor = recordPrefs.edit().putInt("alarm_index", index + 1);
		EditorCompat.getInstance().apply(editor);
		return index;
	}
	
	public void saveMasterSignupRecord(long master_id, String info) {
		// One key per id, so each master keeps a separate record, for example
		// master_signup_record_42.
		Editor editor = recordPrefs.edit().putString("master_signup_record_" + master_id, info);
		EditorCompat.getInstance().apply(editor);
	}

	public String getMasterSignupRecord(long master_id) {
		return recordPrefs.getString("master_signup_record_" + master_id, null);
	}
	
    public void saveNotifyRequestStats(int count, int days) {
		// Stored in configPrefs, not notifyPrefs, next to the other config values.
		Editor editor = configPrefs.edit().putInt("notify_last_request_count", count).putInt("notify_last_request_days", days);
		EditorCompat.getInstance().apply(editor);
    }

    public int getNotifyLastRequestCount() {
    	return configPrefs.getInt("notify_last_request_count", 0);
    }

    public int getNotifyLastRequestDays() {
    	return configPrefs.getInt("notify_last_request_days", 0);
    }

	public void saveUploadRecord(String srcPath, String fileType,
			String imageType, String remotePath) {
		// The key is srcPath_fileType_imageType. removeUploadRecord and getUploadRecord must build
		// it the same way to reach this entry.
		StringBuilder key = new StringBuilder().append(srcPath);
		key.append("_").append(fileType).append("_").append(imageType);
		Editor editor = uploadPrefs.edit().putString(key.toString(),
				remotePath);
		EditorCompat.getInstance().apply(editor);
	}

	public void removeUploadRecord(String srcPath, String fileType,
			String imageType) {
		StringBuilder key = new StringBuilder().append(srcPath);
		key.append("_").append(fileType).append("_").append(imageType);
		Editor editor = uploadPrefs.edit().remove(key.toString());
		EditorCompat.getInstance().apply(editor);
	}

	public String getUploadRecord(String srcPath, String fileType,
			String imageType) {
		StringBuilder key = new StringBuilder().append(srcPath);
		key.append("_").append(fileType).append("_").append(imageType);
		return uploadPrefs.getString(key.toString(), null);
	}
	
	public void saveRequestCache(String key, String value) {
        // Keys are caller-chosen and unprefixed; the separate request_cache file keeps them apart
        // from every other store.
        Editor editor = requestCachePrefs.edit().putString(key, value);
        EditorCompat.getInstance().apply(editor);
	}

	public String getRequestCache(String key) {
        return requestCachePrefs.getString(key, null);
	}
	
	public void setLastCheckTime(String time) {
        Editor editor = updatePrefs.edit().putString("last_check_time", time);
        EditorCompat.getInstance().apply(editor);
    }
	
	public String getLastCheckTime() {
		// Returns an empty string rather than null when no check time has been saved.
		return updatePrefs.getString("last_check_time", "");
	}
	
	public void saveUpdateInfo(int version, String filename) {
		Editor editor = updatePrefs.edit();
		// This version key lives in the update file and is separate from the config version that
		// getVersion reads.
		editor.putInt("version", version);
        editor.putString("filename", filename);
        EditorCompat.getInstance().apply(editor);
	}
	
	public int getUpdateVersion() {
		// Defaults to 1 when no update info has been saved, unlike getVersion, which defaults to
		// 0.
		return updatePrefs.getInt("version", 1);
	}
	
	public String getUpdateFilename() {
		return updatePrefs.getString("filename", null);
	}
}
