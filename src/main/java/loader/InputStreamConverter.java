package loader;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Converts a byte array to an {@link InputStream}.
 */
public final class InputStreamConverter implements ByteArrayLoader.ByteArrayDecoder<InputStream> {

  @Override
  public Class<InputStream> getDataClass() {
    return InputStream.class;
  }

  @Override
  public InputStream convert(byte[] bytes) {
    // Reads the array in place without copying; closing a ByteArrayInputStream has no effect.
    return new ByteArrayInputStream(bytes);
  }
}
