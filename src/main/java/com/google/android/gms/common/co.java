/*
 * A ByteArraySource that overrides getBytes to decode a constant string with ByteCodec;
 * constructor bytes pass to the parent unchanged.
 */
package com.google.android.gms.common;

final class co extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

    co(byte[] bytes) {
        super(bytes);
    }
}
