package com.google.android.gms.common;

import bytes.ByteArraySource;
import bytes.ByteCodec;

final class ey
        extends ByteArraySource {
    ey(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] emptyBytes() {
        return ByteCodec.decode("");
    }
}
