package io.talbevo.sdk.core.view.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The SDK's blocking progress dialog: shows a message while a request runs and, after 15 seconds,
 * the "hold on" text ([HoldOnTimer]). One dialog shows at a time; [hide] dismisses it.
 */
class CustomProgressDialog : DialogFragment() {

    private var timer: HoldOnTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val messageView = TextView(requireContext())
        messageView.text = arguments?.getString(KEY_MESSAGE).orEmpty()
        timer = HoldOnTimer(messageView, this).also { it.start() }
        return messageView
    }

    override fun onDestroyView() {
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        private var current: CustomProgressDialog? = null

        /** Shows [message] in a new dialog, replacing the one showing. */
        fun show(fragmentManager: FragmentManager, message: String) {
            hide()
            current = CustomProgressDialog().apply {
                arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
                show(fragmentManager, "CustomProgressDialog")
            }
        }

        /** Dismisses the dialog showing, if any. */
        fun hide() {
            current?.dismissAllowingStateLoss()
            current = null
        }
    }
}
