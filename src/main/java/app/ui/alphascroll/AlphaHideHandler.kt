/*
 * Hides the section-letter overlay of an AlphaScrollRecyclerView whenever it handles a message,
 * whatever the message holds, and then redraws the view.
 */
package app.ui.alphascroll

import android.os.Handler
import android.os.Message
import com.app.velvilix.ui.main.fragment.contacts.custom.AlphaScrollRecyclerView

internal class AlphaHideHandler(private val alphaScrollRecyclerView : AlphaScrollRecyclerView) : Handler() {

    // hides the section letter overlay
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        alphaScrollRecyclerView.showLetter = false
        // Invalidating makes the next draw read showLetter as false.
        alphaScrollRecyclerView.invalidate()
    }
}
