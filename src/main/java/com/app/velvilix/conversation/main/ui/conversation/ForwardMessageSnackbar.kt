/*
 * Shows a long snackbar on the fragment's title layout, but only when exactly one message is
 * selected.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.app.velvilix.conversation.main.entities.Message
import com.google.android.material.snackbar.Snackbar

internal class ForwardMessageSnackbar(private val selectedMessages: List<Message>, private val fragment: ChannelFragment) {
  suspend fun run() {
    if (selectedMessages.size == 1) {
      val titleLayout = fragment.binding?.titleLayout
      // Nothing is shown if the binding or the activity is null.
      if (titleLayout != null) {
        val message = fragment.activity?.resources?.getString(2132084056)
        if (message != null) {
          Snackbar.make(titleLayout, message, Snackbar.LENGTH_LONG).show()
        }
      }
    }
  }
}
