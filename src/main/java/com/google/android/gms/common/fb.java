/*
 * ByteArraySource subclass whose getBytes returns ByteCodec's decoding of a fixed string.
 */
package com.google.android.gms.common;

final class fb extends ByteArraySource {

    fb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

}
