package com.google.android.gms.common;

final class gu extends ByteArraySource {

    gu(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] getBytes() {
        return ByteCodec.decode("");
    }

}
