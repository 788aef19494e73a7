// Stand-in for a third-party library that is not served under this name; members the app calls only.
package util;

public abstract class ByteArrayHolder extends ByteArraySource {
    protected ByteArrayHolder(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] b();
}
