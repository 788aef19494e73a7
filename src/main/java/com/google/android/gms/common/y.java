package com.google.android.gms.common;

final class y extends l.bc {

    y(byte[] keyData) {
        super(keyData);
    }

    @Override
    protected byte[] b() {
        return l.a_2.a("");
    }
}
