/*
 * Supplies a log value: kind 0 gives a fixed sync message, any other kind gives the TimeSource
 * range length as a Float.
 */
package app.cards2

import time.TimeSource

class CardStatsLogSupplier(
    private val owner: Any,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when(kind) {
            0       -> "CardsCore_2.3.2_CardRepository syncCardStats() : Will sync stats now"
            else    -> (owner as TimeSource).run { range.end() - range.start() }.toFloat()
        }
    }
}
