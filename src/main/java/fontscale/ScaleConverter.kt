package fontscale

/**
 * Converts between font sizes in sp and their sizes in dp, both ways.
 */
interface ScaleConverter {
    fun toSp(dp: Float): Float

    fun toDp(sp: Float): Float
}
