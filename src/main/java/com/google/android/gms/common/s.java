/*
 * Wraps constructor bytes as a ByteArraySource; getBytes instead returns ByteCodec's decode
 * output.
 */
package com.google.android.gms.common;

final class s extends ByteArraySource {
  s(byte[] bytes) {
    super(bytes);
  }

  @Override
  protected byte[] getBytes() {
    return ByteCodec.decode("");
  }
}
