package com.app.velvilix.base

/**
 * One step of a hashCode built field by field: the value's hash (0 for null) is added to the
 * result so far, then multiplied, e.g. combine(name, result, 31).
 */
object HashHelper {

    @JvmStatic
    fun combine(value: Any?, result: Int, multiplier: Int): Int = (result + (value?.hashCode() ?: 0)) * multiplier
}
