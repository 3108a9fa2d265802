package loader;

import java.nio.ByteBuffer;

/**
 * Converts byte arrays to {@link ByteBuffer}s.
 */
public final class ByteBufferConverter implements ByteArrayLoader.ByteArrayDecoder<ByteBuffer> {

  @Override
  public Class<ByteBuffer> getDataClass() {
    return ByteBuffer.class;
  }

  @Override
  public ByteBuffer convert(byte[] bytes) {
    // Wraps without copying, so later writes to the array show up in the buffer.
    return ByteBuffer.wrap(bytes);
  }
}
