package textunit

/**
 * There are three possible unit types for a [TextUnit]:
 *
 * 1. [Constructors.Unspecified]
 * 2. [Constructors.Sp].
 * 3. [Constructors.Em].
 */
@JvmInline
value class TextUnitType internal constructor(internal val bits: Long) {

    /**
     * Each type's bits are its index in TextUnit.TextUnitTypes shifted left by 32, so that array's
     * order must match these values.
     */
    public companion object Constructors {

        /**
         * Unspecified type of [TextUnit]
         */
        val Unspecified = TextUnitType(0x0L)

        /**
         * scale independent pixels.
         */
        val Sp = TextUnitType(0x100000000L)

        /**
         * Font-size relative unit
         */
        val Em = TextUnitType(0x200000000L)
    }

    override fun toString() = when (this) {
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }
}
