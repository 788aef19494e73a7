/*
 * Subclass of ByteArraySource: the constructor forwards bytes to super, and getBytes is overridden
 * with a ByteCodec decode call.
 */
package com.google.android.gms.common;

final class ct extends ByteArraySource {
    ct(byte[] bytes) {
        super(bytes);
    }

    @Override // util.ByteArraySource
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
