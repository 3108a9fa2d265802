/*
 * A HashSet subclass built only by copying a collection; NONE is a zero constant.
 */
package app.util.common;

import java.util.Collection;
import java.util.HashSet;

public final class ObjectHashSet<E> extends HashSet<E> {

  public static final int NONE = 0;

  public ObjectHashSet( Collection<? extends E> c ) {
    super( c );
  }

}
