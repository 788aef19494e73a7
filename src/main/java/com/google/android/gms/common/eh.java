/*
 * Passes its byte array to ByteArraySource, while getBytes returns ByteCodec's decoding of a
 * constant string.
 */
package com.google.android.gms.common;

final class eh extends ByteArraySource {
	eh(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] getBytes() {
		return ByteCodec.decode("");
	}
}
