package loader;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.util.Log;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Loads {@link ByteBuffer}s from {@link File}s. */
public final class FileLoader implements ModelLoader<File, ByteBuffer> {

  public static final class FileLoaderFactory
    implements ModelLoaderFactory<File, ByteBuffer> {

    @Override
    public ModelLoader<File, ByteBuffer> build(
      MultiModelLoaderFactory factories) {
      // Stateless; every build returns a new FileLoader.
      return new FileLoader();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  @Instrumented
  public static final class ByteBufferFileFetcher implements DataFetcher<ByteBuffer> {
    private static final String TAG = "ByteBufferFileLoader";

    public final File file;

    public ByteBufferFileFetcher(File file) {
      this.file = file;
    }

    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super ByteBuffer> callback) {
      ByteBuffer result;
      try {
        result = ByteBufferUtil.fromFile(file);
      } catch (IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
          LogInstrumentation.d(TAG, "Failed to obtain ByteBuffer for file", e);
        }

        // Failure goes through the callback and returns early, so onDataReady is never also
        // called.
        callback.onLoadFailed(e);
        return;
      }

      callback.onDataReady(result);
    }
  }

  @Override
  public LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
    // No I/O happens here; the file is read only when the fetcher's loadData runs.
    return new ModelLoader.LoadData<>(new ObjectKey(file), new ByteBufferFileFetcher(file));
  }

  @Override
  public boolean handles(File model) {
    // Accepts every File without checking that it exists; read errors surface later through
    // onLoadFailed.
    return true;
  }
}
