/*
 * Passes constructor bytes to ByteArraySource; getBytes instead returns ByteCodec.decode applied
 * to a constant string.
 */
package com.google.android.gms.common;

final class fl extends ByteArraySource {
    fl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
