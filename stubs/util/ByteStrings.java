// Stand-in for a third-party library that is not served under this name; members the app calls only.
// The strings handed to it are hidden (blank), so it decodes nothing.
package util;

public final class ByteStrings {
    private ByteStrings() {
    }

    public static byte[] toBytes(String text) {
        return ByteCodec.decode(text);
    }
}
