package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class gy extends ByteArraySource {

    gy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] provideEmptyBytes() {
        return ByteCodec.decode("");
    }

}
