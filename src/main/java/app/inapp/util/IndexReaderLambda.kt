/*
 * Reads a holder's index property and discards it, returning Unit.
 */
package app.inapp.util

import textinput.IndexHolder

object IndexReaderLambda : Function1<IndexHolder, Unit> {
    override fun invoke(p1: IndexHolder) {
        p1.index
    }
}
