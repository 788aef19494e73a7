/*
 * Stores the constructor array through ByteArraySource; overridden getBytes returns ByteCodec's
 * decoding of a constant.
 */
package com.google.android.gms.common;

final class et extends ByteArraySource {
	et(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] getBytes() {
		return ByteCodec.decode("");
	}
}
