package com.google.android.gms.common;

import shared.ByteArraySource;
import shared.ByteCodec;

final class cy extends ByteArraySource
{
    cy(byte[] data) { super(data); }
    @Override protected byte[] getBytes() { return ByteCodec.decode(""); }
}
