// Stand-in for a third-party library that is not served under this name; members the app calls only.
package core.internal;

public abstract class DoneCallback {
    public abstract void onDone(Object result, boolean successful);
}
