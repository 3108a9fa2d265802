/*
 * Returns true at the first string that fails the loop's check; an empty list returns false.
 */
package io.talbevo.sdk

object StringListValidator {
    fun hasInvalidString(stringList: List<String>): Boolean {
        for (string in stringList) {
            if (!string.contains(string)) {
                return true
            }
        }
        return false
    }
}
