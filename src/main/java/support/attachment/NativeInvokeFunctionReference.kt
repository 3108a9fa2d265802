package support.attachment

import velvilix.Loader
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Only invoke is declared; its body is native and needs the loader below to have run first.
 */
class NativeInvokeFunctionReference protected constructor() : FunctionReferenceImpl(0, null, null, null, 0), Function1<Any, Any?> {

    companion object {
        // Loads the native implementation of invoke
        init {
            Loader.l(1331735857)
        }
    }

    external override fun invoke(p1: Any): Any
}
