package com.google.android.gms.common;

final class dp extends util.ByteArrayHolder
{
  dp(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] b()
  {
    return util.ByteStrings.toBytes("");
  }
}
