/*
 * Rethrows an Error or RuntimeException unchanged and wraps any other throwable, such as a checked
 * exception, in a RuntimeException; it never returns normally.
 */
package app.util.common;

public final class Logger2 {

  public static void propagate( Throwable throwable ) {
    if ( Error.class.isInstance( throwable ) ) {
      throw Error.class.cast( throwable );
    }
    if ( RuntimeException.class.isInstance( throwable ) ) {
      throw RuntimeException.class.cast( throwable );
    }
    throw new RuntimeException( throwable );
  }

}
