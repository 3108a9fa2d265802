/*
 * A delegating simple type that always reports itself as nullable. replaceDelegate rewraps the new
 * delegate, so the nullable mark survives swaps.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class MarkedSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = MarkedSimpleType(delegate)

    override fun isMarkedNullable(): Boolean = true
}
