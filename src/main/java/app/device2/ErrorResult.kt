/*
 * Error case of TaskResult, holding any error value. Two instances are equal only if their exact
 * classes match and their errors are equal. A null error hashes to 0.
 */
package app.device2

class ErrorResult<out E>(@JvmField val error: E) : TaskResult<Nothing>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && ErrorResult::class.java == other.javaClass) {
            other as ErrorResult<*>
            return error == other.error
        }
        return false
    }

    override fun hashCode(): Int {
        return error?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Err($error)"
    }
}
