/*
 * Shows the fragment's loading dialog for View.VISIBLE and dismisses it for any other visibility
 * value; nothing happens without a progress dialog.
 */
package com.app.velvilix.conversation.main.ui.conversation

import android.view.View
import app.util4.empty

internal class ProgressVisibilityWork(private val visibility: Int, private val fragment: ChannelFragment) {
  suspend fun run() {
    if (visibility == View.VISIBLE) {
      fragment.progressDialog?.showLoading(fragment.requireActivity(), String.empty())
    } else {
      fragment.progressDialog?.dialog?.dismiss()
    }
  }
}
