/*
 * Parcelable creator that rebuilds LoginUtil.DefaultCallback objects by passing the Parcel to its
 * constructor. The untyped interface methods delegate to the typed create methods, so both paths
 * yield the same objects and arrays.
 */
package yusi.util;

import android.os.Parcel;
import android.os.Parcelable;

final class DefaultCallbackCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createCallback(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return createCallbackArray(size);
    }

    public LoginUtil.DefaultCallback createCallback(Parcel in) {
        return new LoginUtil.DefaultCallback(in);
    }

    public LoginUtil.DefaultCallback[] createCallbackArray(int size) {
        return new LoginUtil.DefaultCallback[size];
    }
}
