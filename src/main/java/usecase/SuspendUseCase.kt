package usecase

/**
 * [UseCase2] with its type arguments written result first, the form the presence and channel
 * adapters extend; it runs and reports the same way.
 */
abstract class SuspendUseCase<Result, Params> : UseCase2<Params, Result>()
