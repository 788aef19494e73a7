/*
 * Hands the given array to ByteArraySource; getBytes answers with ByteCodec decoding a fixed
 * string literal.
 */
package com.google.android.gms.common;

final class ei extends ByteArraySource {
	ei(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] getBytes() {
		return ByteCodec.decode("");
	}
}
