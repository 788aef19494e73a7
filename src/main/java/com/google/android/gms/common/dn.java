package com.google.android.gms.common;

final class dn extends util.BytesHolder {
    dn(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return util.ByteDecoder.decode("");
    }
}
