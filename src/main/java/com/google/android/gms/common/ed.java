/*
 * Extends ByteArraySource; constructor hands bytes to superclass, getBytes returns a
 * ByteCodec-decoded array.
 */
package com.google.android.gms.common;

final class ed
extends ByteArraySource {
    ed(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
