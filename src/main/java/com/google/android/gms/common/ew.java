/*
 * Passes its bytes to ByteArraySource, yet getBytes decodes a fixed literal through ByteCodec.
 */
package com.google.android.gms.common;

final class ew extends ByteArraySource {

    ew(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
