package sdk.internal.model

/** Common type of [OptionalState] and [ValueState]. */
internal sealed interface StateResult
