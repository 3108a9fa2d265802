package sdk.internal.model

/** Represents a state that always carries a value. */
internal class ValueState<T>(val value: T) : StateResult
