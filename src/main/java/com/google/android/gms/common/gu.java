package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class gu extends ByteArraySource {

    gu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] provideEmptyBytes() {
        return ByteCodec.decode("");
    }

}
