// Stand-in for a third-party library that is not served under this name; members the app calls only.
package l;

public abstract class bc extends util.ByteArraySource {
    protected bc(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] b();
}
