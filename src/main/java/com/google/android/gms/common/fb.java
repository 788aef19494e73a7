package com.google.android.gms.common;

import shared.ByteArraySource;
import shared.ByteCodec;

final class fb extends ByteArraySource {

    fb(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getEmptyBytes() {
        return ByteCodec.decode("");
    }

}
