/*
 * A ByteArraySource whose getBytes returns a constant string decoded by ByteCodec; the constructor
 * hands its bytes to the parent.
 */
package com.google.android.gms.common;

final class cl extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

    cl(byte[] bytes) {
        super(bytes);
    }
}
