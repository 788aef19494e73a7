package com.google.android.gms.common;

final class dv extends util.ByteArrayHolder
{
  dv(byte[] bytes)
  {
    super(bytes);
  }

  @Override
  protected byte[] b()
  {
    return util.ByteStrings.toBytes("");
  }
}
