package com.google.android.gms.common;

final class z extends l.bc {

    z(byte[] keyData) {
        super(keyData);
    }

    @Override
    protected byte[] b() {
        return l.a_2.a("");
    }
}
