package com.google.android.gms.common;

final class s extends l.bc {
  s(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] b() {
    return l.a_2.a("");
  }
}
