// Stand-in for a third-party library that is not served under this name; members the app calls only.
package util;

public abstract class BytesHolder extends ByteArraySource {
    protected BytesHolder(byte[] bytes) {
        super(bytes);
    }
}
