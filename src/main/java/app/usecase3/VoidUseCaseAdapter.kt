/*
 * Adapts a UseCaseSource to UseCase2, ignoring the input and casting execute()'s result.
 */
package app.usecase3

import usecase.UseCase2
import app.delegate2.UseCaseSource

class VoidUseCaseAdapter<Output>(private val useCase: UseCaseSource) :
	UseCase2<Void, Output>() {
	override suspend fun buildUseCase(input: Void?): Output {
		return useCase.target?.execute() as Output
	}
}
