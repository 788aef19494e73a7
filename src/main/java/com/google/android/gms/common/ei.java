package com.google.android.gms.common;

final class ei extends l.bc {
	ei(byte[] bArr) {
		super(bArr);
	}

	@Override
	protected byte[] b() {
		return l.a_2.a("");
	}
}
