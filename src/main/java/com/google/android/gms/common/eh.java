package com.google.android.gms.common;

final class eh extends l.bc {
	eh(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] b() {
		return l.a_2.a("");
	}
}
