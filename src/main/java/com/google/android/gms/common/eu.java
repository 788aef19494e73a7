/*
 * Subclasses ByteArraySource, forwarding constructor bytes upward; getBytes returns
 * ByteCodec.decode of a constant literal.
 */
package com.google.android.gms.common;

final class eu extends ByteArraySource {
    eu(final byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
