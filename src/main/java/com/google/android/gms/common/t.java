package com.google.android.gms.common;

final class t extends l.bc {
  t(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a_2.a("");
  }
}
