package com.google.android.gms.common;

final class ed
extends data.ByteData {
    ed(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return data.ByteDecoder.decode("");
    }
}
