/*
 * Supplies bytes to ByteArraySource: constructor passes its array up, getBytes decodes them via
 * ByteCodec.
 */
package com.google.android.gms.common;

final class du extends ByteArraySource
{
  du(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] getBytes()
  {
    return ByteCodec.decode("");
  }
}
