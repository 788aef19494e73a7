// Stand-in for a third-party library that is not served under this name; members the app calls only.
package data;

public abstract class ByteData extends support.ByteArraySource {
    protected ByteData(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] defaultBytes();
}
