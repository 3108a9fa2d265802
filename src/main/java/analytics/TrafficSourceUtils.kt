package analytics

import com.google.common.collect.Ordering
import com.google.common.collect.SortedMultiset
import java.util.Comparator
import java.util.SortedSet

internal object TrafficSourceUtils {
    /**
     * Checks whether the collection is ordered by a comparator equal to [comparator].
     * A [SortedSet] without its own comparator counts as naturally ordered; other collections give `false`.
     */
    @JvmStatic
    fun hasSameComparator(comparator: Comparator<*>, col: Collection<*>): Boolean {
        // Comparators are matched with equals, so two distinct instances match only if their class
        // defines equality.
        val parentComparator: Comparator<*> = when (col) {
            is SortedSet -> col.comparator() ?: Ordering.natural<Comparable<Any>>()
            is SortedMultiset<*> -> col.comparator()
            else -> return false
        }
        return comparator == parentComparator
    }

    /**
     * Returns `true` if the source is null or carries no data; [TrafficSource.content] is not checked.
     */
    @JvmStatic
    fun isEmptySource(source: TrafficSource?): Boolean {
        // Null and "" count alike. Any non-empty field, or any extras entry even with null key or
        // value, makes the source non-empty.
        return source == null ||
                (source.source?.isEmpty() ?: true) &&
                (source.medium?.isEmpty() ?: true) &&
                (source.campaign?.isEmpty() ?: true) &&
                (source.term?.isEmpty() ?: true) &&
                (source.adGroup?.isEmpty() ?: true) &&
                (source.referrer?.isEmpty() ?: true) &&
                source.extras.isEmpty()
    }
}
