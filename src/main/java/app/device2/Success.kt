package app.device2

/**
 * The successful [Outcome], holding its value.
 */
class Success<out T>(@JvmField val value: T) : Outcome<T, Nothing>()
