package io.talbevo.sdk

/**
 * Type is only produced and Params only consumed, hence out and in.
 */
abstract class UseCase<out Type, in Params>
