/*
 * Subclass of ByteArraySource: the constructor passes its bytes to super, and getBytes returns a
 * ByteCodec decode result.
 */
package com.google.android.gms.common;

final class cp extends ByteArraySource {
    cp(byte[] bytes) {
        super(bytes);
    }

    @Override // util.ByteArraySource
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
