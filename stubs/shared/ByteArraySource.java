// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Base of the com.google.android.gms.common certificate holders; their strings are hidden, so
// nothing is decoded.
package shared;

public abstract class ByteArraySource {
    private final byte[] bytes;

    protected ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    protected byte[] getBytes() {
        return bytes;
    }

    protected byte[] emptyBytes() {
        return new byte[0];
    }

    protected byte[] getEmptyBytes() {
        return emptyBytes();
    }

    protected byte[] provideEmptyBytes() {
        return emptyBytes();
    }
}
