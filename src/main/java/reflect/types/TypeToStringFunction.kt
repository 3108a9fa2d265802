/*
 * A function that maps a Kotlin type to its toString form; it exposes one shared instance.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeToStringFunction : Function1<KotlinType, String> {
    override fun invoke(type: KotlinType) = type.toString()

    companion object {
        @JvmField
        val instance = TypeToStringFunction()
    }
}
