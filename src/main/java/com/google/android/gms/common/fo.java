package com.google.android.gms.common;

import bytes.ByteArraySource;
import bytes.ByteCodec;

final class fo extends ByteArraySource {
    fo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }
}
