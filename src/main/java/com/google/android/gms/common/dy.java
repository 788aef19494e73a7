package com.google.android.gms.common;

final class dy
    extends l.bc
{
  dy(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return l.a_2.a("");
  }
}
