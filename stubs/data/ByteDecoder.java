// Stand-in for a third-party library that is not served under this name; members the app calls only.
// The strings handed to it are hidden (blank), so it decodes nothing.
package data;

public final class ByteDecoder {
    private ByteDecoder() {
    }

    public static byte[] decode(String text) {
        return support.ByteCodec.decode(text);
    }
}
