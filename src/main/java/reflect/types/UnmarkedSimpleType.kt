/*
 * A delegating simple type that always reports itself as non-nullable. replaceDelegate rewraps the
 * new delegate, so the mark survives swaps.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class UnmarkedSimpleType(type: SimpleType) : DelegatingSimpleTypeImpl(type) {
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = UnmarkedSimpleType(delegate)

    override fun isMarkedNullable(): Boolean = false
}
