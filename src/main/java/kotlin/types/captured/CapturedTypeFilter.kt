package kotlin.types.captured

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

/**
 * Tells whether the constructor of a type is a captured type constructor.
 */
class CapturedTypeFilter : Function1<UnwrappedType, Boolean> {
    /**
     * Private, so capturedFilter is the only instance.
     */
    private constructor() {
    }

    override fun invoke(type: UnwrappedType): Boolean {
        // Only the top-level constructor is checked, not the type arguments.
        return type.constructor is CapturedTypeConstructor
    }
    companion object {
        val capturedFilter: CapturedTypeFilter = CapturedTypeFilter()
    }
}
