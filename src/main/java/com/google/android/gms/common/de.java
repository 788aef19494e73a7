package com.google.android.gms.common;

final class de extends util.BytesHolder {
    de(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return util.ByteDecoder.decode("");
    }
}
