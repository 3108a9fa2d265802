/*
 * A media callback that accepts any media and does nothing with it.
 */
package app.ui.handlers3

import com.giphy.sdk.core.models.Media

object NoOpMediaHandler : (Media) -> Unit {
    override fun invoke(media: Media) {
    }
}
