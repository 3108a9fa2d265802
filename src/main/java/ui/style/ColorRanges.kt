/*
 * Channel value span 0..255; Color2 treats its last value as opaque.
 */
package ui.style

internal object ColorRanges {
    val channelRange = 0..255
}
