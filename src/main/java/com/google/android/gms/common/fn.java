/*
 * A ByteArraySource subclass whose getBytes override decodes a constant literal through ByteCodec,
 * not the constructor bytes.
 */
package com.google.android.gms.common;

final class fn extends ByteArraySource {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
