package com.google.android.gms.common;

final class ee
extends data.ByteData {
    ee(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return data.ByteDecoder.decode("");
    }
}
