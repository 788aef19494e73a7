package com.google.android.gms.common;

final class gt extends ByteArraySource {

    gt(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

}
