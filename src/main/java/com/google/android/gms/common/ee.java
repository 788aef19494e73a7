/*
 * Extends ByteArraySource; constructor hands bytes to superclass, getBytes returns a
 * ByteCodec-decoded array.
 */
package com.google.android.gms.common;

final class ee
extends ByteArraySource {
    ee(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
