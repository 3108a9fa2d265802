/*
 * Lazily creates a shared Preconditions through a synchronized getInstance, and offers a helper
 * that always throws IllegalArgumentException with the given message.
 */
package util.validation

class Preconditions : Validator {
    companion object {
        @JvmField
        var instance: Preconditions? = null
        @JvmStatic
        @Synchronized
        fun getInstance(): Preconditions =
            instance
                ?: Preconditions().also { instance = it }


        @JvmStatic
        fun throwIllegalArgument(message: String) {
            throw IllegalArgumentException(message)
        }

    }
}
