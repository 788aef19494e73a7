/*
 * Passes its constructor bytes to ByteArraySource, but getBytes returns a ByteCodec.decode result
 * instead.
 */
package com.google.android.gms.common;

final class dy
    extends ByteArraySource
{
  dy(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] getBytes()
  {
    return ByteCodec.decode("");
  }
}
