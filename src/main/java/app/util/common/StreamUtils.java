/*
 * Reads from a stream into b until len bytes have arrived or the stream ends, and returns how many
 * bytes were read; a stream that hands back fewer bytes per call is simply read again.
 */
package app.util.common;

import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

  public static int readFully(
      InputStream input,
      byte b[],
      int len )
      throws IOException {
    if ( input == null ) {
      throw new NullPointerException();
    } else {
      if ( len < 0 ) {
        throw new IndexOutOfBoundsException( "len is negative" );
      }
      int total = 0;
      while ( total < len ) {
        int result = input.read( b, total, len - total );
        // End of stream stops the loop early, so asking for 10 bytes when only 4 remain returns 4.
        if ( result == -1 ) {
          break;
        }
        total += result;
      }
      return total;
    }
  }

}
