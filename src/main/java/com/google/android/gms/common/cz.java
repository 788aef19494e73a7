/*
 * Subclasses ByteArraySource, forwarding data to its constructor, while getBytes returns
 * ByteCodec's decoding of a constant instead.
 */
package com.google.android.gms.common;

final class cz extends ByteArraySource
{
    cz(byte[] data) { super(data); }
    @Override protected byte[] getBytes() { return ByteCodec.decode(""); }
}
