package kotlin.types.captured

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A type parameter together with its in and out projections.
 */
class TypeArgumentProjection(
	val typeParameter: TypeParameterDescriptor,
	val inProjection: KotlinType,
	val outProjection: KotlinType)
