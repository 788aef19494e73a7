/*
 * Holds a data source's load state, its parsed result and the listeners told of each result;
 * subclasses implement fetch and report back through the protected on* and finishWithError
 * methods. Each of those sets the status first and then notifies every registered
 * OnStructResultListener, followed by the single UpdateListener, with a DataEvent and a message.
 * Most of the load, request and refresh entry points end in fetch; refresh clears the state first.
 * Only status and loaded are saved to a Parcel, so the data must be fetched again after a restore.
 */
package yusi.struct.paging;

import android.os.Parcel;

import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import yusi.struct.bean.JavaBean;
import yusi.util.AppPreferences;

/**
 * Base of every data source: its load state, its result listeners and the shared HTTP client.
 * DataSource does the fetching and parsing and reports back through the on* methods.
 */
public abstract class DataListener<T extends JavaBean> {

    /**
     * The kind of result passed to listeners: Success, a failed request, a response that would not
     * parse, a server error, or a recoverable failure.
     */
    public enum DataEvent {
        Success, RequestFail, ParseError, ServerError, Recoverable
    }

    /**
     * These constants are written to a Parcel by ordinal, so reordering them would make saved
     * state restore as a different status.
     */
    public enum Status {
        Status_Unloaded, Status_Fetching, Status_Success, Status_Empty, Status_Error
    }

    public interface OnStructResultListener {
        void onStructResult(DataListener source, DataEvent event, String message);
    }

    public interface UpdateListener {
        void onUpdateResult(DataListener source, DataEvent event, String message);
    }

    /**
     * One OkHttpClient shared by every source, and also used by UpdateService for downloads.
     */
    public static OkHttpClient httpClient = new OkHttpClient();
    /** The message given with RequestFail, set once at start. */
    private static String networkError;

    private Status status = Status.Status_Unloaded;
    /** True once a response has been parsed successfully. */
    public boolean loaded;
    protected T data;
    private final List<OnStructResultListener> listeners = new ArrayList<>();
    private UpdateListener updateListener;
    /**
     * One entry is added each time the status is set to Fetching, holding the session id at that
     * moment, possibly null; reset empties it.
     */
    private final List<String> requests = new ArrayList<>();

    public abstract void fetch();

    /** The signed-in user's session, else the one the app started with; null if neither. */
    public static String getSessionId() {
        String user = AppPreferences.getInstance().getUserSessionId();
        return user != null ? user : AppPreferences.getInstance().getInitSessionId();
    }

    public static void setNetworkError(String message) {
        networkError = message;
    }

    public void addListener(OnStructResultListener listener) {
        // The same listener is not added twice, so it hears each result once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnStructResultListener listener) {
        listeners.remove(listener);
    }

    public void register(OnStructResultListener listener) {
        addListener(listener);
    }

    public void setListener(UpdateListener listener) {
        updateListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        // A Fetching status records the current session id before the status changes.
        if (status == Status.Status_Fetching) {
            requests.add(getSessionId());
        }
        this.status = status;
    }

    /** The requests started since the last reset. */
    public List<String> getRequests() {
        return requests;
    }

    public boolean isStale() {
        return false;
    }

    public boolean isUnloaded() {
        return status == Status.Status_Unloaded;
    }

    public boolean isEmpty() {
        return status == Status.Status_Empty;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return status == Status.Status_Fetching;
    }

    public boolean isFetching() {
        return isLoading();
    }

    public boolean isRequesting() {
        return isLoading();
    }

    public boolean hasData() {
        return loaded && data != null;
    }

    public boolean hasError() {
        return status == Status.Status_Error;
    }

    public boolean isDataReady() {
        return status == Status.Status_Success;
    }

    public T getData() {
        return data;
    }

    /** Items held: one for a loaded single answer; paged lists count their items. */
    public int getSize() {
        // Single-answer sources hold at most one item, so this is 0 when data is null and 1
        // otherwise.
        return data == null ? 0 : 1;
    }

    public int getCount() {
        return getSize();
    }

    public void load() {
        fetch();
    }

    public void request() {
        fetch();
    }

    public void refreshData() {
        fetch();
    }

    public void loadMore() {
        fetch();
    }

    public void refresh() {
        // Clears status, data and the request list first, so the fetch starts from Unloaded.
        reset();
        fetch();
    }

    public void reset() {
        status = Status.Status_Unloaded;
        loaded = false;
        data = null;
        requests.clear();
    }

    public void stop() {
        // Only a fetch in progress is stopped: it falls back to Success if data was parsed before,
        // otherwise to Unloaded.
        if (isLoading()) {
            status = loaded ? Status.Status_Success : Status.Status_Unloaded;
        }
    }

    /** Runs on each good parse, before the listeners hear of it. */
    protected void load(boolean reloading, T bean) {
        data = bean;
    }

    protected void onSuccess(String message) {
        // loaded and the status are set before the listeners run, so they already see hasData and
        // isDataReady as true.
        loaded = true;
        setStatus(Status.Status_Success);
        notifyListeners(DataEvent.Success, message);
    }

    protected void onError(String message) {
        onLoadFailed(message);
        notifyListeners(DataEvent.ServerError, message);
    }

    protected void onRecoverable(String message) {
        onLoadFailed(message);
        notifyListeners(DataEvent.Recoverable, message);
    }

    protected void onParseError() {
        onLoadFailed(null);
        notifyListeners(DataEvent.ParseError, null);
    }

    /** The request itself failed: no answer came from the server. */
    protected void finishWithError() {
        onLoadFailed(null);
        // No server answer exists, so listeners get the message set through setNetworkError, which
        // stays null until it is set.
        notifyListeners(DataEvent.RequestFail, networkError);
    }

    protected void onLoadFailed(String error) {
        setStatus(Status.Status_Error);
    }

    private void notifyListeners(DataEvent event, String message) {
        // Iterates over a copy so that a listener may remove itself inside its callback.
        for (OnStructResultListener listener : new ArrayList<>(listeners)) {
            listener.onStructResult(this, event, message);
        }
        if (updateListener != null) {
            updateListener.onUpdateResult(this, event, message);
        }
    }

    protected void restoreState(Parcel in) {
        readFromParcel(in);
    }

    protected void saveState(Parcel out) {
        writeToParcel(out);
    }

    protected void readFromParcel(Parcel in) {
        // Reads in the same order writeToParcel writes: the status ordinal, then loaded as 1 or 0.
        status = Status.values()[in.readInt()];
        loaded = in.readInt() > 0;
    }

    protected void writeToParcel(Parcel out) {
        out.writeInt(status.ordinal());
        out.writeInt(loaded ? 1 : 0);
    }
}
