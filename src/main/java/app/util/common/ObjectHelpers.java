/*
 * Null-aware equality plus a toString builder. toStringHelper starts a builder from the object's
 * simple class name, each add call appends a name/value pair to a linked list, and toString joins
 * the pairs as Name{a=1, b=true}.
 */
package app.util.common;

import java.util.Arrays;

public final class ObjectHelpers {

  public static boolean equal( Object a, Object b ) {
    // The result is true when both arguments are the same reference or both are null; a null a
    // with a non-null b gives false without calling equals.
    return a == b || (a != null && a.equals( b ));
  }

  public static ToStringHelper toStringHelper( Object self ) {
    return new ToStringHelper( self.getClass().getSimpleName() );
  }

  public static final class ToStringHelper {

    public final String className;
    /**
     * head is an empty sentinel, so addHolder always links after tail and toString starts at
     * head.next.
     */
    public final ValueHolder head = new ValueHolder();
    public ValueHolder tail = head;

    public ToStringHelper( String className ) {
      this.className = className;
    }

    public final void add( int value, String name ) {
      addHolder( String.valueOf( value ), name );
    }

    /**
     * The parameter order differs from the int overload, but both pass name through as the label.
     */
    public final void add( String name, boolean value ) {
      addHolder( String.valueOf( value ), name );
    }

    public final void addHolder( Object value, String name ) {
      ValueHolder valueHolder = new ValueHolder();
      tail.next = valueHolder;
      tail = valueHolder;
      valueHolder.value = value;
      valueHolder.name = name;
    }

    @Override
    public String toString() {
      StringBuilder b = new StringBuilder( 32 );
      b.append( className ).append( '{' );
      String separator = "";
      for ( ValueHolder valueHolder = head.next;
          valueHolder != null;
          valueHolder = valueHolder.next ) {
        Object value = valueHolder.value;
        b.append( separator );
        String name = valueHolder.name;
        // An entry with a null name prints its value alone.
        if ( name != null ) {
          b.append( name ).append( '=' );
        }
        // Arrays are wrapped in a one-element array for deepToString, then the outer brackets are
        // cut off, so an int array {1, 2} yields "[[1, 2]]" and prints as "[1, 2]".
        if ( value != null && value.getClass().isArray() ) {
          String objectArrayString = Arrays.deepToString( new Object[] { value } );
          b.append( objectArrayString, 1, objectArrayString.length() - 1 );
        } else {
          b.append( value );
        }
        // The separator is empty before the first entry, so no leading comma is printed.
        separator = ", ";
      }
      return b.append( '}' ).toString();
    }

    public static final class ValueHolder {

      public String name;
      public Object value;
      public ValueHolder next;

    }

  }

}
