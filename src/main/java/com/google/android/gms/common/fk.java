/*
 * Wraps bytes in a ByteArraySource, but overrides getBytes to return ByteCodec.decode of a fixed
 * literal.
 */
package com.google.android.gms.common;

final class fk extends ByteArraySource {
    fk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
