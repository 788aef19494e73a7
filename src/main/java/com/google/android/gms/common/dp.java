/*
 * Supplies bytes to ByteArraySource: constructor passes its array up, getBytes decodes them via
 * ByteCodec.
 */
package com.google.android.gms.common;

final class dp extends ByteArraySource
{
  dp(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] getBytes()
  {
    return ByteCodec.decode("");
  }
}
