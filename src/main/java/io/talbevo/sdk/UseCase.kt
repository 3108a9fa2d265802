/*
 * Base for suspend use cases; invoking one just runs execute with the params.
 */
package io.talbevo.sdk

abstract class UseCase<out Type, in Params> {

    abstract suspend fun execute(params: Params): Type

    suspend operator fun invoke(params: Params): Type = execute(params)
}
