/*
 * Inline value class wrapping one packed ARGB int, serialized through ColorSerializer as that int
 * and parcelable through Parcelize.
 */
package ui.style

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = ColorSerializer::class)
@Parcelize
@JvmInline
value class Color2 constructor(val argb: Int) : Parcelable {
    companion object{
        private val hexDigits:List<Char> = "0123456789ABCDEF".toList()
    }

    override fun toString(): String {
        // Digits are taken from the low nibble first, using ushr so a set sign bit is not shifted
        // down, then reversed. 0x80FF0000 has alpha 0x80, so 8 digits give #80FF0000.
        var remaining = argb
        // fully opaque colors are printed without the alpha channel
        val digits = if ((remaining shr 24 and 0xFF) == ColorRanges.channelRange.last) 6 else 8
        var string = ""
        repeat(digits) {
            string += hexDigits[remaining and 0xF]
            remaining = remaining ushr 4
        }
        return "#" + string.reversed()
    }
}
