/*
 * Extends ByteArraySource, passing the constructor's byte array to the superclass and returning a
 * constant decoded by ByteCodec from getBytes.
 */
package com.google.android.gms.common;

final class ey
        extends ByteArraySource {
    ey(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
