package app.validation

import kotlin.Pair

/**
 * maps the input pairs to the attribute value when both keys are not blank, else null
 */
internal class ValidatedPairMapper : (List<Any>) -> Int? {
    /**
     * Expects at least two elements; a shorter list or elements of other types fail here with an
     * index or cast error, not with null.
     */
    override fun invoke(input: List<Any>): Int? {
        val validatePair = input[0] as Pair<String, *>
        val attributeKeyPair = input[1] as Pair<String, Number>
        return if (
            validatePair.first.isNotBlank() && attributeKeyPair.first.isNotBlank()
        ) {
            attributeKeyPair.second.toInt()
        } else {
            null
        }
    }

    companion object {
        val instance = ValidatedPairMapper()
    }
}
