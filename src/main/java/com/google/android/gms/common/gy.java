package com.google.android.gms.common;

final class gy extends ByteArraySource {

    gy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

}
