package app.sort

import app.country.CountryItem

class SortKeyComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Throws ClassCastException unless both arguments are CountryItem; countries sort by name.
        return compareValues((o1 as CountryItem).name, (o2 as CountryItem).name)
    }
}
