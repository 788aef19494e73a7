// Stand-in for a third-party library that is not served under this name; members the app calls only.
// The strings handed to it are hidden (blank), so it decodes nothing.
package l;

public final class a_2 {
    private a_2() {
    }

    public static byte[] a(String text) {
        return util.ByteCodec.decode(text);
    }
}
