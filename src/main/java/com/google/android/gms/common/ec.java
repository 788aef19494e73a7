package com.google.android.gms.common;

final class ec
    extends l.bc
{
  ec(byte[] bytes)
  {
    super(bytes);
  }
  
  @Override
  protected byte[] b()
  {
    return l.a_2.a("");
  }
}
