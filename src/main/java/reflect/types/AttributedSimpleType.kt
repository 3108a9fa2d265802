package reflect.types

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes

class AttributedSimpleType(delegate: SimpleType, val attributes: TypeAttributes) : DelegatingSimpleTypeImpl(delegate) {
    override fun H0(): TypeAttributes = attributes

    /**
     * The same attributes carry over when the delegate is replaced, so H0 is unchanged.
     */
    override fun T0(newDelegate: SimpleType): DelegatingSimpleType = AttributedSimpleType(newDelegate, attributes)
}
