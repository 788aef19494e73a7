/*
 * Extends ByteArraySource, passing constructor bytes to the superclass and overriding getBytes
 * with a ByteCodec-decoded constant.
 */
package com.google.android.gms.common;

final class fp extends ByteArraySource {
    fp(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
