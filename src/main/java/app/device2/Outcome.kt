package app.device2

/**
 * Result of a collection step: [Success] with the value or [Failure] with the error.
 */
sealed class Outcome<out T, out E>

/**
 * Turns a kotlin [Result] into an [Outcome], the thrown exception becoming the failure's value.
 */
fun <T> Result<T>.toOutcome(): Outcome<T, Throwable> =
    fold(onSuccess = { Success(it) }, onFailure = { Failure(it) })

/**
 * The success value, or [default] when this is a [Failure].
 */
fun <T> Outcome<T, *>.getOrDefault(default: T): T = if (this is Success) value else default
