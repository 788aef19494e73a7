package com.google.android.gms.common;

final class ef
extends data.ByteData {
    ef(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] defaultBytes() {
        return data.ByteDecoder.decode("");
    }
}
