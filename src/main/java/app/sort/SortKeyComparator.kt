package app.sort

import app.country.CountryItem

class SortKeyComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Throws ClassCastException unless both arguments are CountryItem; null sort keys sort
        // first.
        return compareValues((o1 as CountryItem).sortKey, (o2 as CountryItem).sortKey)
    }
}
