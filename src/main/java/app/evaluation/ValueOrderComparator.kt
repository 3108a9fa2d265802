/*
 * Orders BaseValues by the index of the first pair in the given list whose first element matches
 * the value's TypeInfo.
 */
package app.evaluation

import app.evaluation.BaseValue.TypeInfo
import kotlin.Pair

class ValueOrderComparator<T> :
    Comparator<BaseValue> {

    private val order: List<Pair<TypeInfo, Any>>

    constructor(order: List<Pair<TypeInfo, Any>>) {
        this.order = order
    }

    override fun compare(o1: BaseValue, o2: BaseValue): Int {
        val inputPos1 = findPosition(o1)
        val inputPos2 = findPosition(o2)
        // A value whose type is not in the list gets -1 and so sorts before every listed type.
        // With order [A, B], the values B, unlisted and A sort as unlisted, A, B.
        return compareValues(
            inputPos1,
            inputPos2
        )
    }

    // Index of the first entry whose type matches, or -1 if none does.
    fun findPosition(input: BaseValue): Int {
        for (i in order.indices) {
            val instance = order[i]
            // Matching uses ==, so TypeInfo equality decides which entry a value lands on, and
            // when a type appears twice only its first index counts.
            if (instance.first == input.getType()) {
                return i
            }
        }
        return -1
    }
}
