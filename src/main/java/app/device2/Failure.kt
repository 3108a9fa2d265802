package app.device2

/**
 * The failed [Outcome], holding its error; open for the failure kinds that extend it.
 */
open class Failure<out E>(@JvmField val value: E) : Outcome<Nothing, E>()
