package com.google.android.gms.common;

import shared.ByteArraySource;
import shared.ByteCodec;

final class fa extends ByteArraySource {

    fa(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getEmptyBytes() {
        return ByteCodec.decode("");
    }
}
