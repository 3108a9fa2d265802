/*
 * An ArrayList subclass whose only constructor sets the initial capacity.
 */
package app.util.common;

import java.util.ArrayList;

public final class SizedArrayList<E> extends ArrayList<E> {

  public SizedArrayList( int initialCapacity ) {
    super( initialCapacity );
  }

}
