package com.google.android.gms.common;

import shared.ByteArraySource;
import shared.ByteCodec;

final class dd extends ByteArraySource
{
    dd(byte[] data) { super(data); }
    @Override protected byte[] getBytes() { return ByteCodec.decode(""); }
}
