/*
 * Supplies bytes to ByteArraySource: constructor passes its array up, getBytes decodes them via
 * ByteCodec.
 */
package com.google.android.gms.common;

final class dv extends ByteArraySource
{
  dv(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] getBytes()
  {
    return ByteCodec.decode("");
  }
}
