package com.google.android.gms.common;

final class du extends util.ByteArrayHolder
{
  du(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] b()
  {
    return util.ByteStrings.toBytes("");
  }
}
