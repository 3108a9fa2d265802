package io.talbevo.sdk

internal object ObfuscatedStringSource {
    @JvmStatic
    fun getDevKeys():String {
        // Returns what AlphabetShifter.shiftBackward produces for the stored literal.
        return AlphabetShifter.shiftBackward("efw-lfzt")
    }
}
