/*
 * Forwards each read from the wrapped source, adds the bytes to the body's running total, and may
 * emit a "didReceiveNetworkDataProgress" device event to React with the request id, bytes so far
 * and total length.
 */
package react.network;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.modules.network.NetworkingModule;
import com.facebook.react.modules.network.NetworkingModule$a;
import com.facebook.react.modules.network.NetworkingModule$a$a;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;

public final class ProgressSource extends ForwardingSource {

    public final ProgressResponseBody progressBody;

    public ProgressSource(ProgressResponseBody progressBody, BufferedSource bufferedSource) {
        super(bufferedSource);
        this.progressBody = progressBody;
    }

    @Override
    public final long read(Buffer buffer, long byteCount) throws IOException {
        long read = super.read(buffer, byteCount);
        // End of stream returns -1, which is not added: reads of 8192, 8192 and -1 give totals
        // 8192, 16384 and 16384.
        long totalBytesRead = this.progressBody.bytesRead += read != -1 ? read : 0L;
        long contentLength = this.progressBody.body.contentLength();
        boolean z = read == -1;
        NetworkingModule$a$a listener = this.progressBody.listener;
        // Does nothing beyond throwing if the listener is null.
        listener.getClass();
        long nanoTime = System.nanoTime();
        // The event always gets a chance at end of stream; otherwise it depends on
        // NetworkingModule.f with the current time and listener.a.
        if (z || NetworkingModule.f(nanoTime, listener.a)) {
            NetworkingModule$a callback = listener.this$0;
            // For "text" nothing is emitted and listener.a is not updated.
            if (!callback.val$a.equals("text")) {
                ReactContext reactContext = callback.val$b;
                int i = callback.val$c;
                WritableArray array = Arguments.createArray();
                array.pushInt(i);
                // The int casts wrap totals above Integer.MAX_VALUE; an unknown length stays -1.
                array.pushInt((int) totalBytesRead);
                array.pushInt((int) contentLength);
                if (reactContext != null) {
                    reactContext.emitDeviceEvent("didReceiveNetworkDataProgress", array);
                }
                // listener.a receives the time of this emit, and is then passed to the next check.
                listener.a = nanoTime;
            }
        }
        // The original count, including -1, is returned so callers still see end of stream.
        return read;
    }
}
