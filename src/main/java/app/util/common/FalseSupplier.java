/*
 * A ValueSupplier whose get returns Boolean.FALSE on every call.
 */
package app.util.common;

public final class FalseSupplier implements ValueSupplier<Object> {

  @Override
  public Object get() {
    return Boolean.FALSE;
  }

}
