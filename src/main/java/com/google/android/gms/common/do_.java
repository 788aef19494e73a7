/*
 * Mirrors the other ByteArraySource subclasses: the superclass keeps the given bytes, and getBytes
 * decodes a constant string.
 */
package com.google.android.gms.common;

final class do_ extends ByteArraySource {
    do_(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
