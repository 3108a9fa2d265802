/*
 * A generic no-argument supplier interface; FalseSupplier implements it.
 */
package app.util.common;

public interface ValueSupplier<T> {

  T get();

}
