/*
 * An output stream wrapper that forwards each write to the wrapped stream and adds the number of
 * bytes written to a running total.
 */
package app.util.common;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends FilterOutputStream {

  public long count;

  public CountingOutputStream( OutputStream out ) {
    super( out );
  }

  @Override
  public void write( byte[] b,
      int off,
      int len )
      throws IOException {
    out.write( b, off, len );
    // The count grows only after the underlying write returns, so a write that throws is not
    // counted.
    count += len;
  }

  @Override
  public void write( int b )
      throws IOException {
    out.write( b );
    count++;
  }

  @Override
  public void close()
      throws IOException {
    out.close();
  }

}
