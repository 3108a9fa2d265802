/*
 * Helpers that throw the named exception, typed Nothing so a call ends the caller's flow.
 */
package util.guard

fun failArgument(msg: String): Nothing = throw IllegalArgumentException(msg)

fun failState(msg: String): Nothing = throw IllegalStateException(msg)

fun failStateAlt(msg: String): Nothing = throw IllegalStateException(msg)
