/*
 * Extends ByteArraySource, but its getBytes result comes from decoding a constant rather than the
 * constructor bytes.
 */
package com.google.android.gms.common;

final class de extends ByteArraySource {
    de(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
