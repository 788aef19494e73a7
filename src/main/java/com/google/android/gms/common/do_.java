package com.google.android.gms.common;

final class do_ extends util.BytesHolder {
    do_(byte[] certBytes) {
        super(certBytes);
    }

    @Override
    protected byte[] getBytes() {
        return util.ByteDecoder.decode("");
    }
}
