package textunit

/**
 * A text size packed into a single [Long]: the index of its [TextUnitType] in bits 32-39 and
 * its float value in the low 32 bits.
 */
@JvmInline
value class TextUnit(
        @PublishedApi internal val packedValue: Long
) {

    companion object {
        /**
         * Unit types, indexed by the type bits of a packed value.
         */
        val TextUnitTypes = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

        /**
         * Packed value of an unspecified [TextUnit]
         */
        val Unspecified = packTextUnit(0L, Float.NaN)
    }

    /**
     * Bits 32-39 are shifted down to an index into TextUnitTypes, so packTextUnit(0x100000000L,
     * 2f) reads back as Sp.
     */
    val type: TextUnitType
        get() = TextUnitTypes[((packedValue and 0xFF00000000L) ushr 32).toInt()]

    /**
     * The low 32 bits hold the float's bit pattern, so 2f is stored as 0x40000000.
     */
    val value: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    override fun toString() = when (type) {
        TextUnitType.Unspecified -> "Unspecified"
        TextUnitType.Sp -> "$value.sp"
        TextUnitType.Em -> "$value.em"
        else -> "Invalid"
    }
}
