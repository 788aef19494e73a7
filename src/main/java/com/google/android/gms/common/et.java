package com.google.android.gms.common;

final class et extends l.bc {
	et(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] b() {
		return l.a_2.a("");
	}
}
