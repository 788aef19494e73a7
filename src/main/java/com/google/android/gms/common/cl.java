package com.google.android.gms.common;

import util.ByteArraySource;
import util.ByteCodec;

final class cl extends ByteArraySource {
    @Override
    protected byte[] getBytes() {
        byte[] bytes;
        bytes = ByteCodec.decode("");
        return bytes;
    }

    cl(byte[] bytes) {
        super(bytes);
    }
}
