// Stand-in for a third-party library that is not served under this name; members the app calls only.
// The strings handed to it are hidden (blank), so it decodes nothing.
package com.google.android.gms.common;

final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] decode(String text) {
        return new byte[0];
    }
}
