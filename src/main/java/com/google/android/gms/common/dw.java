package com.google.android.gms.common;

final class dw
    extends l.bc
{
  dw(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return l.a_2.a("");
  }
}
