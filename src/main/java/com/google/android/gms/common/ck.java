/*
 * A ByteArraySource whose getBytes returns a constant string decoded by ByteCodec; constructor
 * bytes go straight to the parent.
 */
package com.google.android.gms.common;

final class ck extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

    ck(byte[] bytes) {
        super(bytes);
    }
}
