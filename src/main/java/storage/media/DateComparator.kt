/*
 * Orders numeric strings descending; unparsable values count as zero.
 */
package storage.media

class DateComparator<T> : Comparator<String> {

    override fun compare(lhs: String, rhs: String): Int {
        return compareValues(rhs.toLongOrNull() ?: 0L, lhs.toLongOrNull() ?: 0L)
    }
}
