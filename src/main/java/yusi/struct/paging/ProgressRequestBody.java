/*
 * Wraps an OkHttp request body and reports upload progress. The content type and length are taken
 * from the wrapped body. writeTo sends the body through a CountingSink, and that sink passes the
 * running byte total and the content length to the listener after every write.
 */
package yusi.struct.paging;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    protected RequestBody body;
    protected ProgressListener listener;
    protected CountingSink sink;

    public ProgressRequestBody(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    /**
     * Returns -1 when the wrapped body throws while reporting its length, so listeners must allow
     * an unknown total.
     */
    @Override
    public long contentLength() {
        long length = -1;
        try {
            length = body.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new counting sink is made on each write, so a repeated write starts its count again
        // from zero.
        this.sink = new CountingSink(sink);
        BufferedSink bufferedSink = Okio.buffer(this.sink);
        body.writeTo(bufferedSink);
        // Flushing pushes the last buffered bytes through the counting sink, so the listener sees
        // the final total before writeTo returns.
        bufferedSink.flush();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            // The count is cumulative: writes of 8192 and then 100 bytes report 8192 and then
            // 8292.
            bytesWritten += byteCount;
            if(listener != null) {
                // The length is asked of the wrapped body again on every write; a null listener
                // simply gets no reports.
                listener.onProgress(bytesWritten, contentLength());
            }
        }
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength); //bytesWritten, contentLength
    }
}
