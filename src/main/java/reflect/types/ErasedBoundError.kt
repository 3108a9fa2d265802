/*
 * When invoked, produces an error type of the cannot-compute-erased-bound kind, with the eraser's
 * string form as the error detail.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils

class ErasedBoundError(private val eraser: TypeParameterUpperBoundEraser) : Function0<Any?> {

    override fun invoke(): Any? {
        return ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, eraser.toString())
    }
}
