package com.google.android.gms.common;

final class p extends l.bc {
  p(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a_2.a("");
  }
}
