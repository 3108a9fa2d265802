/*
 * Shows a contact card dialog built only from its constructor values: an avatar, three text lines
 * and one action button labelled with the message. The binding is inflated in onCreateView and
 * filled in onViewCreated. onStart then pins the window near the bottom of the screen. The dialog
 * cannot be cancelled by back or outside taps, and it dismisses itself whenever the fragment
 * pauses.
 */
package com.app.velvilix.util.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.app.velvilix.R
import com.app.velvilix.conversation.main.ui.conversation.chatbot.ui.parentchatbot.ActionClickListener
import app.ui.binding.QRCodeContactDialogBinding

class QRCodeContactDialogManager(
  val contactName: String? = null,
  val contactNumber: String,
  val subtitle: String? = null,
  val message: String? = null,
  val avatarUrl: String? = null,

  val callback: ContactDialogListener? = null
) : DialogFragment() {

  /**
   * Set in onCreateView; because it is lateinit, any read before inflation throws.
   */
  lateinit var viewBinding: QRCodeContactDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(STYLE_NO_TITLE, R.style.QRCodeContactDialogTheme)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    return QRCodeContactDialogBinding.inflate(inflater).let {
      viewBinding = it
      it.root
    }
  }

  override fun onPause() {
    super.onPause()
    // Dismissing on pause means the card does not reappear when the user returns to the screen.
    dismiss()
  }

  override fun onStart() {
    super.onStart()
    dialog?.let { currentDialog ->
      currentDialog.window?.let {
        // The modified attributes are assigned back so the window applies them; under BOTTOM
        // gravity, y is the offset upward from the bottom edge.
        it.attributes = dialog?.window?.attributes?.apply {
          gravity = Gravity.BOTTOM
          y = resources.getDimension(R.dimen.dimen_m).toInt()
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // With cancel turned off, the close icon and action button listeners below are the only ways
    // out.
    isCancelable = false

    viewBinding.avatarContactImage.setAvatar(avatarUrl, subtitle, contactNumber)
    // Values are placed as follows: contactName goes to subtitleTextView, contactNumber to
    // titleTextView and subtitle to phoneTextView.
    viewBinding.subtitleTextView.text = contactName
    viewBinding.titleTextView.text = contactNumber
    viewBinding.phoneTextView.text = subtitle
    viewBinding.actionNegativeButton.text = message
    viewBinding.closeImageView.setOnClickListener(CloseClickListener(this@QRCodeContactDialogManager))
    viewBinding.actionNegativeButton.setOnClickListener(ActionClickListener(this, 1))
  }

}
