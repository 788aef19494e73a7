// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Base of this package's certificate holders; their strings are hidden, so nothing is decoded.
package com.google.android.gms.common;

abstract class ByteArraySource {
    private final byte[] bytes;

    protected ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    protected byte[] getBytes() {
        return bytes;
    }
}
