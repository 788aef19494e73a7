package com.google.android.gms.common;

import bytes.ByteArraySource;
import bytes.ByteCodec;

final class ez
        extends ByteArraySource {
    ez(byte[] digest) {
        super(digest);
    }

    @Override
    protected byte[] emptyBytes() {
        return ByteCodec.decode("");
    }
}
