package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class gt extends ByteArraySource {

    gt(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] provideEmptyBytes() {
        return ByteCodec.decode("");
    }

}
