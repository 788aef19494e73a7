package com.google.android.gms.common;

final class fk extends l.bc {
    fk(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a_2.a("");
    }
}
