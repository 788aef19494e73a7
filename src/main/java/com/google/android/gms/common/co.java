package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class co extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        byte[] bytes;
        bytes = ByteCodec.decode("");
        return bytes;
    }

    co(byte[] bytes) {
        super(bytes);
    }
}
