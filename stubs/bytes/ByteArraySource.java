// Stand-in for a third-party library that is not served under this name; members the app calls only.
// Base of the com.google.android.gms.common certificate holders; the same as util.ByteArraySource.
package bytes;

public abstract class ByteArraySource extends util.ByteArraySource {
    protected ByteArraySource(byte[] bytes) {
        super(bytes);
    }
}
