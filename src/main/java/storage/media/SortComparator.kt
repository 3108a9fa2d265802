/*
 * Compares paths by their last segment only, delegating the actual ordering to another comparator.
 */
package storage.media

import app.util4.lastPathSegment

class SortComparator<T>(private val delegate: Comparator<String>) : Comparator<String> {
  override fun compare(o1: String, o2: String): Int {
    return delegate.compare(o1.lastPathSegment(), o2.lastPathSegment())
  }
}
