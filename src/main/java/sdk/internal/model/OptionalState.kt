package sdk.internal.model

/** Represents a state whose value may be null. */
internal class OptionalState<T>(val value: T? = null) : StateResult
