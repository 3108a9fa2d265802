package ui.style

import org.junit.Assert.assertEquals
import org.junit.Test

/** A colour prints as #RRGGBB when fully opaque and as #AARRGGBB otherwise, leading zeros kept. */
class Color2Test {
    @Test
    fun opaqueColoursDropTheAlphaOthersKeepIt() {
        assertEquals("#00A0FF", Color2(0xFF00A0FF.toInt()).toString())
        assertEquals("#8000000F", Color2(0x8000000F.toInt()).toString())
        assertEquals("#00000000", Color2(0).toString())
    }
}
