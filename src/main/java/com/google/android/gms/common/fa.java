/*
 * ByteArraySource subclass whose getBytes returns ByteCodec's decoding of a fixed string.
 */
package com.google.android.gms.common;

final class fa extends ByteArraySource {

    fa(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
