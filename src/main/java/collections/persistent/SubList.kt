/*
 * Views a range of a backing list without copying it. Each index is checked against the view, then
 * shifted by offset into the backing list. Nested views add their offsets onto the same backing
 * list rather than wrapping this view.
 */
package collections.persistent

import collections.backing.BackingList
import counter.ListPreconditions

/**
 * View of a [BackingList] offset to start at [offset] and contain [size] elements
 */
internal class SubList<E>(
    private val backingList: BackingList<E>,
    private val offset: Int,
    toIndex: Int
) : AbstractList<E>() {

    init {
        ListPreconditions.checkRangeIndexes(offset, toIndex, backingList.size)
    }

    /**
     * For example, offset 2 and toIndex 5 give size 3.
     */
    override val size: Int = toIndex - offset

    override fun get(index: Int): E {
        ListPreconditions.checkElementIndex(index, size)
        return backingList[offset + index]
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        ListPreconditions.checkRangeIndexes(fromIndex, toIndex, this.size)
        return SubList(backingList, offset + fromIndex, offset + toIndex)
    }
}
