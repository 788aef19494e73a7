package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class ck extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        byte[] bytes;
        bytes = ByteCodec.decode("");
        return bytes;
    }

    ck(byte[] bytes) {
        super(bytes);
    }
}
