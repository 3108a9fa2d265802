package io.talbevo.sdk

internal object ObfuscatedStringSource {
    @JvmStatic
    fun getDevKeys():String {
        // Returns what AlphabetShifter.decrypt produces for the stored literal.
        return AlphabetShifter.decrypt("efw-lfzt")
    }
}
