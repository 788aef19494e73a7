/*
 * Subclass of ByteArraySource whose getBytes override returns ByteCodec.decode output, not the
 * constructor bytes.
 */
package com.google.android.gms.common;

final class cs extends ByteArraySource {
    cs(byte[] bytes) {
        super(bytes);
    }

    @Override // util.ByteArraySource
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
