/*
 * Hands constructor bytes to ByteArraySource; getBytes returns ByteCodec's decoding of a constant.
 */
package com.google.android.gms.common;

final class ex extends ByteArraySource {
    ex(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
