/*
 * A delegating simple type that reports a fixed set of type attributes in place of its delegate's.
 * Because replaceDelegate rewraps the new delegate with the same attributes, swapping the
 * underlying type keeps them.
 */
package reflect.types

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedSimpleType(delegate: SimpleType, private val attributes: TypeAttributes) : DelegatingSimpleTypeImpl(delegate) {
    override fun getAttributes(): TypeAttributes = attributes

    override fun replaceDelegate(newDelegate: SimpleType): DelegatingSimpleType = AttributedSimpleType(newDelegate, attributes)
}
