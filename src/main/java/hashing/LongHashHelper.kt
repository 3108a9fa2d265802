package hashing

/**
 * One step of a field-by-field hash: adds the long's hash to the running result and multiplies.
 */
object LongHashHelper {
    fun combine(result: Int, multiplier: Int, value: Long): Int = (result + value.hashCode()) * multiplier
}
