package converters

import coil.request.Options as Log2

/**
 * Converts an input data object into a different type.
 */
interface Converter<T, V> {
    /**
     * The converters here return null when the input does not fit their format.
     */
    fun convert(value: T, log: Log2): V
}
