/*
 * Passes its constructor bytes to ByteArraySource, while getBytes always returns ByteCodec's
 * decoding of a fixed string.
 */
package com.google.android.gms.common;

final class dn extends ByteArraySource {
    dn(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
