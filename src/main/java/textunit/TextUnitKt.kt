package textunit

// Packs a unit type (upper bits) and a float value (low 32 bits) into one Long.
@Suppress("NOTHING_TO_INLINE")
@PublishedApi
internal inline fun packTextUnit(type: Long, value: Float): Long = (type or (value.toBits().toLong() and 0xFFFFFFFFL))

/**
 * 0x100000000L is the Sp type's bits. The result is a packed Long, not a TextUnit.
 */
inline fun Double.spFromDouble(): Long = packTextUnit(0x100000000L, toFloat())

inline fun Int.spFromInt(): Long  = packTextUnit(0x100000000L, toFloat())

// True when the packed value carries no unit type.
inline val Long.isUnspecified
    get() = (this and 0xFF00000000L) == 0L
