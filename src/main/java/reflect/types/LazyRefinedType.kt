/*
 * When invoked, runs the lazy type's stored computation and passes the resulting type to the
 * refiner, then returns the refined type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

class LazyRefinedType(private val refiner: KotlinTypeRefiner, private val lazyType: LazyWrappedType) : Function0<Any?> {
    override fun invoke(): Any? {
        // Both casts throw if the computation is not a function or does not yield a type marker.
        val value = (lazyType.computation as Function0<*>).invoke() as KotlinTypeMarker
        return refiner.refineType(value)
    }
}
