package app.target

/** What a [app.delegate2.UseCaseSource] points at: the work a void use case runs ([app.usecase3.VoidUseCaseAdapter]). */
interface Target {
    fun execute(): Any?
}
