package loader;

import android.util.Log;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.Encoder;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes {@link ByteBuffer ByteBuffers} to disk cache. */
@Instrumented
public final class ByteBufferEncoder implements Encoder {
  private static final String TAG = "ByteBufferEncoder";

  /**
   * @param data The data to write.
   * @param file The File to write the data to.
   * @param options The options to apply when encoding.
   */
  @Override
  public boolean encode(Object data, File file, Options options) {
    // The caller must pass a ByteBuffer; anything else throws ClassCastException instead of
    // returning false.
    ByteBuffer buffer = (ByteBuffer) data;
    boolean success = false;
    try {
      ByteBufferUtil.toFile(buffer, file);
      success = true;
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.DEBUG)) {
        LogInstrumentation.d(TAG, "Failed to write data", e);
      }
    }

    return success;
  }
}
