/*
 * Extends ByteArraySource, passing keyData to its constructor and supplying getBytes through
 * ByteCodec.decode.
 */
package com.google.android.gms.common;

final class y extends ByteArraySource {

    y(byte[] keyData) {
        super(keyData);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
