/*
 * Loads one JSON-backed bean over HTTP with OkHttp, parses it with a lenient shared Gson, and
 * reports the outcome through callbacks inherited from DataListener. start builds the request from
 * the subclass URL and common parameters, then either runs it on the calling thread or enqueues
 * it. Asynchronous results are carried back to the Looper thread that started the request through
 * ResultHandler, and only then does parseResponse run. A subclass that enables caching gets the
 * last successful JSON per URL stored in AppPreferences, delivered early on the first start and
 * used when the network fails. Session key, mode and flags are written to and read from parcels.
 */
package yusi.struct.paging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ConcurrentModificationException;

import yusi.struct.bean.BaseBean;
import yusi.struct.bean.JavaBean;
import yusi.util.AppPreferences;
import yusi.util.ImageLoaderUtil;
import yusi.util.LogUtil;

public abstract class DataSource<T extends JavaBean> extends DataListener<T> {

    private static final String TAG = DataSource.class.getName();
    /**
     * Shared by every source. The int and long adapters make reads tolerant: JSON null or ""
     * becomes 0, and a numeric string such as "12" reads as 12.
     */
    protected static Gson gson = new GsonBuilder()
            .serializeNulls()
            .registerTypeAdapter(int.class, new IntAdapter())
            .registerTypeAdapter(Integer.class, new IntAdapter())
            .registerTypeAdapter(long.class, new LongAdapter())
            .registerTypeAdapter(Long.class, new LongAdapter()).create();

    /**
     * MSG_RESULT carries JSON text, with arg1 set to 1 when it came from the cache; MSG_FALLBACK
     * runs the failure path; MSG_ERROR carries the HTTP status message.
     */
    private static final int MSG_RESULT = 0, MSG_FALLBACK = 1, MSG_ERROR = 2;
    /**
     * When true, results are parsed on whichever thread finishes the request instead of the Looper
     * thread that called start.
     */
    protected boolean synchronous = false;
    /**
     * Set after the first cache delivery so later starts do not replay stored data; kept across
     * parcels.
     */
    protected boolean cacheLoaded;
    /**
     * Session id captured at start; isStale compares it with the current one to notice a session
     * change.
     */
    private String lastKey;
    protected T bean;
    /**
     * Created by the first asynchronous start on a Looper thread and bound to that thread's
     * Looper; later starts reuse it whatever thread they run on.
     */
    private ResultHandler handler;
    /**
     * One callback serves every enqueued call and holds this source only weakly, so a pending call
     * does not keep it reachable.
     */
    private com.squareup.okhttp.Callback callback = new ResponseCallback(this);
    private ProgressRequestBody.ProgressListener listener;
    private boolean done = false;

    public T getBean() {
        return bean;
    }

    public void setListener(ProgressRequestBody.ProgressListener listener) {
        this.listener = listener;
    }

    public void fetch() {
        start(false);
    }

    /**
     * A start while already fetching is ignored. An asynchronous start on a thread without a
     * Looper has no way to be answered on that thread, so it falls back to synchronous mode, where
     * execute blocks until the response is parsed.
     */
    public void start(boolean sync) {
        if (getStatus() == Status.Status_Fetching) {
            return;
        }
        Looper looper = Looper.myLooper();
        if (handler == null && !sync) {
            if (looper != null) {
                handler = new ResultHandler(this);
            } else {
                LogUtil.error(TAG, "Current thread has not called Looper.prepare(). Forcing synchronous mode.");
                sync = true;
            }
        }
        // Must be set before execute, because both the synchronous path and ResponseCallback
        // branch on it.
        synchronous = sync;
        setStatus(Status.Status_Fetching);
        lastKey = getSessionId();
        done = false;
        execute();
        // The cache step runs after the request is issued; deliverCache only posts through the
        // handler, so its parse runs later on the Looper thread, and a start that never created a
        // handler marks the cache loaded without delivering anything.
        if (shouldCache() && !cacheLoaded) {
            deliverCache();
            cacheLoaded = true;
        }
    }

    protected abstract String getUrl();

    protected RequestParams createParams() {
        return buildCommonParams();
    }

    /**
     * Parameters sent with every request; the device MAC, screen density and session id are added
     * only when present, so absent values are omitted rather than sent empty.
     */
    public static RequestParams buildCommonParams() {
        RequestParams params = new RequestParams();
        params.putInt("verb", AppPreferences.getInstance().getVersion());
        params.putInt("version", AppPreferences.getInstance().getVersion());
        params.put("channel", AppPreferences.getInstance().getChannel());
        params.put("yusic002", "tv");
        String mac = AppPreferences.getInstance().getMac();
        if (mac != null) {
            params.put("eqid", mac);
        }
        float densityValue = ImageLoaderUtil.getScreenDensity();
        // A density of 0 is treated as unknown and not sent.
        if (densityValue != 0) {
            params.putObject("density", densityValue);
        }
        String sessionValue = getSessionId();
        if (sessionValue != null) {
            params.put("PHPSESSID", sessionValue);
        }
        return params;
    }

    protected boolean isGetMethod() {
        return false;
    }

    /**
     * Each request is tagged with the subclass's simple name; cancelRequest cancels by the same
     * tag, so every in-flight request of that subclass is cancelled together. For GET the encoded
     * parameters follow "&", joining whatever query getUrl already contains.
     */
    protected Request.Builder buildRequest() {
        String url = getUrl();
        RequestParams params = createParams();
        Request.Builder requestBuilder = new Request.Builder()
                .tag(getClass().getSimpleName());
        if (isGetMethod()) {
            requestBuilder.url(url + (params == null ? "" : ("&" + params.toString()))).get();
        } else {
            requestBuilder.url(url);
            if (params != null) {
                // POST parameters are sent as a multipart body; wrapping it in ProgressRequestBody
                // lets the listener follow the upload.
                RequestBody requestBody = params.toMultipartBuilder().build();
                if (listener != null) {
                    requestBuilder.post(new ProgressRequestBody(requestBody, listener));
                } else {
                    requestBuilder.post(requestBody);
                }
                // Parameters carry the session id, so they are not logged
                LogUtil.verbose(TAG, "http request: " + url);
            } else {
                LogUtil.verbose(TAG, "http request: " + url);
            }
        }
        return requestBuilder;
    }

    /**
     * The synchronous path blocks the caller and parses on it, sending an IOException to the
     * failure path; the asynchronous path hands the call to ResponseCallback.
     */
    protected void execute() {
        Request request = buildRequest().build();
        LogUtil.verbose(TAG, "do Request " + synchronous);
        if (synchronous) {
            try {
                Response response = httpClient.newCall(request).execute();
                handleResponse(response);
            } catch (IOException e) {
                onRequestFailed();
            }
        } else {
            httpClient.newCall(request).enqueue(callback);
        }
    }

    private void onRequestFailed() {
        // An error is reported only when there is neither a stored response nor fallback data.
        // Otherwise the stored copy answers, unless deliverCache has already answered this start.
        String cached = shouldCache() ? readCache() : null;
        if (cached == null) {
            finishWithError();
        } else if (getStatus() == Status.Status_Fetching) {
            parseResponse(true, cached);
        }
    }

    private void notifyError(String message) {
        onError(message);
    }

    /**
     * Used only by the synchronous path: a non-2xx reply or an unreadable body goes to onError
     * with the HTTP message, not to the cache fallback.
     */
    private void handleResponse(Response response) {
        if (response.isSuccessful()) {
            try {
                parseResponse(false, response.body().string());
            } catch (IOException e) {
                onError(response.message());
            }
        } else {
            onError(response.message());
        }
    }

    @Override
    public boolean isStale() {
        // && binds tighter than ||, so this is stale when the base class says so, or when a
        // session exists, differs from the one captured at start and no request is in flight; for
        // example lastKey null, then a login sets "abc", gives stale.
        return (getSessionId() != null) && !getSessionId().equals(lastKey) && !isRequesting() || super.isStale();
    }

    @Override
    public void stop() {
        // Cancelling first keeps an in-flight reply from arriving after the base stop.
        cancelRequest();
        super.stop();
    }

    protected void cancelRequest() {
        if (isRequesting()) {
            httpClient.cancel(getClass().getSimpleName());
        }
    }

    /**
     * These return codes go to onRecoverable instead of onError; subclasses may widen or narrow
     * the set.
     */
    protected boolean isRecoverableCode(int returnCode) {
        switch (returnCode) {
            case -1000:
            case -1010:
            case -601:
            case -3006:
            case -3505:
            case -3102:
                return true;
        }
        return false;
    }

    protected boolean isSuccessCode(int returnCode) {
        return returnCode == 0;
    }


    /**
     * Posted as a cache result, so parseResponse receives fromCache true.
     */
    private void deliverCache() {
        String json = readCache();
        if (json != null && handler != null) {
            handler.postResult(json);
        }
    }

    private void saveCache(String json) {
        AppPreferences.getInstance().saveRequestCache(getUrl(), json);
    }

    protected boolean shouldCache() {
        return false;
    }

    /**
     * Keyed by getUrl, so sources with the same URL share one entry; the subclass fallback is used
     * only when nothing is stored.
     */
    private String readCache() {
        String cached = AppPreferences.getInstance().getRequestCache(getUrl());
        return (cached == null) ? getFallbackData() : cached;
    }

    protected String getFallbackData() {
        return null;
    }

    /**
     * Every body passes through here, from network or cache. Text before the first JSON start is
     * dropped, the rest is parsed, and the return code routes it: success (0 by default) calls
     * onBeanParsed, then onSuccess, then saves the cache; a recoverable code calls onRecoverable;
     * anything else calls onError. Any exception while parsing or routing becomes onParseError.
     */
    protected void parseResponse(boolean fromCache, String text) {
        LogUtil.verbose(TAG, "mode sync: " + synchronous);
        LogUtil.verbose(TAG, getClass().getSimpleName() + ":" + text);
        // Skip anything before the first JSON object or array
        int objectIndex = text.indexOf('{');
        int listIndex = text.indexOf('[');
        // "cb({...})" starts at the '{'. The '[' is chosen only when it comes before an existing
        // '{'; text with a '[' and no '{' keeps objectIndex -1 and is used whole.
        if (listIndex >= 0 && listIndex < objectIndex) {
            objectIndex = listIndex;
        }
        String json = (objectIndex == -1) ? text : text.substring(objectIndex);
        String returnMessage = null;
        int returnCode = 0;
        // The Java literal is two backslashes and a slash, so a\\/b becomes a/b.
        json = json.replace("\\\\/", "/");
        try {
            Object bean = parseJson(json);
            this.onDataReady(bean);
            if (bean instanceof BaseBean) {
                // returnCode arrives as a string; a non-numeric value throws here and is reported
                // as a parse error after onDataReady has already seen the bean. Beans that are not
                // BaseBean keep code 0 and count as success.
                returnCode = Integer.parseInt(((BaseBean) bean).returnCode);
                returnMessage = ((BaseBean) bean).returnMsg;
            }
            if (isSuccessCode(returnCode)) {
                LogUtil.verbose(TAG, "step1");
                onBeanParsed(fromCache, (T) bean);
                LogUtil.verbose(TAG, "step2");
                // Exceptions from success listeners are logged here rather than reported as parse
                // errors; when onSuccess throws, the cache is not saved.
                try {
                    onSuccess(returnMessage);
                    LogUtil.verbose(TAG, "step3");
                    if (shouldCache()) {
                        // The trimmed JSON is stored, so reading it back parses the same way; this
                        // also runs when the text itself came from the cache.
                        saveCache(json);
                    }
                    LogUtil.verbose(TAG, "step4");
                } catch (ConcurrentModificationException e) {
                    LogUtil.error(TAG, "ConcurrentModificationException");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isRecoverableCode(returnCode)) {
                onRecoverable(returnMessage);
            } else {
                onError(returnMessage);
                // Code -1014 also clears the stored session after the error has been reported.
                if (returnCode == -1014) {
                    AppPreferences.getInstance().clearSession();
                }
            }
        } catch (ConcurrentModificationException e) {
            LogUtil.error(TAG, "ConcurrentModificationException: " + e.getMessage());
            onParseError();
        } catch (Exception e) {
            LogUtil.error(TAG, getClass().getSimpleName() + " parse error: " + e.getClass().getSimpleName());
            onParseError();
        }
    }

    /**
     * Hook that sees each parsed bean before its return code is checked.
     */
    protected void onDataReady(Object bean) {
    }

    /**
     * Keeps the bean for getBean and passes it on to load along with its origin.
     */
    protected void onBeanParsed(boolean fromCache, T bean) {
        this.bean = bean;
        load(fromCache, bean);
    }

    @SuppressWarnings("unchecked")
    protected T parseJson(String json) throws Exception {
        Type genType = getClass().getGenericSuperclass();
        Type actualType = ((ParameterizedType) genType).getActualTypeArguments()[0];
        LogUtil.verbose(TAG, "parse json class:" + actualType.toString());
        return (T) gson.fromJson(json, actualType);
    }

    public void markDone() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * A null token or an empty string reads as 0. Any other non-numeric text is wrapped in JsonSyntaxException.
     */
    public static class LongAdapter extends TypeAdapter {

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            writeValue(out, (Number) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return readValue(in);
        }

        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        /**
         * nextString accepts both JSON numbers and strings, so 42 and "42" both give 42; text such
         * as "1.5" throws NumberFormatException, which is rethrown as JsonSyntaxException.
         */
        public Number readValue(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0L;
            }

            try {
                String result = in.nextString();
                if ("".equals(result)) {
                    return 0L;
                }
                return Long.parseLong(result);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    /**
     * Same rules as LongAdapter for int and Integer; a value beyond int range such as "3000000000"
     * also fails to parse.
     */
    public static class IntAdapter extends TypeAdapter {

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            writeValue(out, (Number) value);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            return readValue(in);
        }

        public void writeValue(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }

        public Number readValue(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }

            try {
                String result = in.nextString();
                if ("".equals(result)) {
                    return 0;
                }
                return Integer.parseInt(result);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    /**
     * Runs on OkHttp's worker thread. The synchronous flag is read when the reply arrives, not
     * when the call was made.
     */
    static class ResponseCallback implements com.squareup.okhttp.Callback {

        WeakReference<DataSource> owner;

        ResponseCallback(DataSource dataSource) {
            owner = new WeakReference<>(dataSource);
        }

        @Override
        public void onFailure(Request request, IOException e) {
            if (owner.get() != null) {
                if (owner.get().synchronous) {
                    owner.get().onRequestFailed();
                } else if (owner.get().handler != null) {
                    owner.get().handler.postFallback();
                }
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            if (owner.get() != null) {
                if (owner.get().synchronous) {
                    if (response.isSuccessful()) {
                        owner.get().parseResponse(false, response.body().string());
                    } else {
                        response.body().close();
                        owner.get().notifyError(response.message());
                    }
                } else if (owner.get().handler != null) {
                    // The body is read on the worker thread, so only a string crosses to the
                    // Looper thread.
                    owner.get().handler.postResponse(response);
                }
            }
        }
    }

    /**
     * Delivers results on the Looper of the thread that created it, holding the source weakly so a
     * queued message does not keep it reachable.
     */
    static class ResultHandler extends Handler {

        WeakReference<DataSource> owner;

        ResultHandler(DataSource dataSource) {
            owner = new WeakReference<>(dataSource);
        }

        void postFallback() {
            try {
                sendEmptyMessage(MSG_FALLBACK);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void postResult(String json) {
            try {
                // arg1 of 1 marks the text as cache-sourced.
                sendMessage(obtainMessage(MSG_RESULT, 1, 0, json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void postResponse(Response response) {
            if (response.isSuccessful()) {
                try {
                    // arg1 stays 0, so the parse is treated as a network result.
                    sendMessage(obtainMessage(MSG_RESULT, response.body().string()));
                } catch (IOException e) {
                    sendMessage(obtainMessage(MSG_ERROR, response.message()));
                }
            } else {
                try {
                    // Closing the unread body releases the connection before the error is posted.
                    response.body().close();
                    sendMessage(obtainMessage(MSG_ERROR, response.message()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_RESULT:
                    if (owner.get() != null) {
                        owner.get().parseResponse(msg.arg1 > 0, (String) msg.obj);
                    }
                    break;
                case MSG_FALLBACK:
                    if (owner.get() != null) {
                        owner.get().onRequestFailed();
                    }
                    break;
                case MSG_ERROR:
                    if (owner.get() != null) {
                        owner.get().notifyError((String) msg.obj);
                    }
                default:
                    break;
            }
        }
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        lastKey = in.readString();
        synchronous = in.readInt() > 0;
        done = in.readInt() > 0;
        cacheLoaded = (in.readInt() > 0);
    }

    @Override
    protected void writeToParcel(Parcel parcel) {
        super.writeToParcel(parcel);
        parcel.writeString(lastKey);
        parcel.writeInt(synchronous ? 1 : 0);
        parcel.writeInt(done ? 1 : 0);
        parcel.writeInt(cacheLoaded ? 1 : 0);
    }
}
