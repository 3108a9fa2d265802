/*
 * A HashMap subclass whose constructor copies a given map, plus static factories that build one-
 * or two-entry string maps and return them behind unmodifiable wrappers.
 */
package app.util.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMaps<K, V> extends HashMap<K, V> {

  public ImmutableMaps( Map<? extends K, ? extends V> m ) {
    super( m );
  }

  public static Map singletonMap( String k1, String v1 ) {
    HashMap<String, String> m = new HashMap<>( 1 );
    m.put( k1, v1 );
    return Collections.unmodifiableMap( m );
  }

  public static Map pairMap( String k1, String v1, String k2, String v2 ) {
    HashMap<String, String> m = new HashMap<>( 2 );
    m.put( k1, v1 );
    // If k2 equals k1, this put replaces the first value and the map holds one entry.
    m.put( k2, v2 );
    return Collections.unmodifiableMap( m );
  }

}
