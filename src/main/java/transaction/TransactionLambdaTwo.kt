package transaction

import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference with zero arity metadata whose invoke body is bound natively.
 */
class TransactionLambdaTwo protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), Function1<Any?, Any?> {

    /**
     * The body is supplied by native code once the loader call below has run.
     */
    external override fun invoke(p1: Any?): Any?

    companion object {
        init {
            // Binds the native method bodies of this class.
            Loader.l(217580952)
        }
    }
}
