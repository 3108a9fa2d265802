package app.kyc.flow

import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Zero-argument function reference whose invoke is native. The protected constructor allows
 * creation only from this class or subclasses.
 */
class KycDismissReference protected constructor() :
    FunctionReferenceImpl(0, noValue<Class<*>>(), noValue<String>(), noValue<String>(), 0), Function0<Any?> {
    external override fun invoke(): Any?

    companion object {
        init {
            // Registers invoke before any call can reach it.
            Loader.l(-1132591067)
        }
    }
}

// The reference carries no owner, name or signature; this yields null for them.
@Suppress("UNCHECKED_CAST")
private fun <T> noValue(): T = null as T
