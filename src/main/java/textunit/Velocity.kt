package textunit

/**
 * A two-dimensional velocity in pixels per second, with the horizontal component in the upper
 * 32 bits and the vertical component in the lower 32 bits of a single [Long].
 */
@JvmInline
value class Velocity internal constructor(@PublishedApi internal val packedValue: Long) {

    // Returns a copy of this Velocity instance with the given [dx] and [dy] values.
    fun copy(dx: Float = this.dx, dy: Float = this.dy) = Velocity(pack(dx, dy))

    override fun toString() = "($dx, $dy) px/sec"

    /**
     * Return the sum of two velocities.
     */
    operator fun plus(other: Velocity) = Velocity(pack(dx + other.dx, dy + other.dy))

    /**
     * Return the difference of two velocities.
     */
    operator fun minus(other: Velocity) = Velocity(pack(dx - other.dx, dy - other.dy))

    /**
     * Return this velocity multiplied by the given scalar. Because Velocity is
     * immutable, this method does not change this velocity.
     */
    operator fun times(operand: Float) = Velocity(pack(dx * operand, dy * operand))

    /**
     * toInt keeps only the low 32 bits, so the sign extension from shr does not affect dx.
     */
    val dx: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * Masking keeps only dy's 32 bits and drops dx from the upper half.
     */
    val dy: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
}
