package hashing

/**
 * One step of a field-by-field hash: adds the float's hash to the running result and multiplies.
 */
object HashUtils2 {
    fun combine(result: Int, value: Float, multiplier: Int): Int = (result + value.hashCode()) * multiplier
}
