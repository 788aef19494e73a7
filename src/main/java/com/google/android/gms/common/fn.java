package com.google.android.gms.common;

final class fn extends l.bc {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return l.a_2.a("");
    }
}
