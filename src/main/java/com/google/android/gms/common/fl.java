package com.google.android.gms.common;

final class fl extends l.bc {
    fl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a_2.a("");
    }
}
