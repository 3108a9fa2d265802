package app.device2

class OkResult<out T>(@JvmField val value: T) : TaskResult<T>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other != null && OkResult::class.java == other.javaClass) {
            other as OkResult<*>
            return value == other.value
        }
        return false
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Ok($value)"
    }
}
