package com.app.velvilix.util.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.app.velvilix.R
import app.ui.binding.DialogAppUpdateBinding

/**
 * With persistent set, the dialog cannot be cancelled, hides its close button and survives
 * onPause.
 */
class AppUpdateDialogManager(
    message: String?,
    dismissListener: DismissListener?,
    persistent: Boolean
) : DialogFragment() {

    private val dismissListener: DismissListener? = dismissListener

    /**
     * The message and the persistent flag go in the arguments, which the framework hands back to
     * the instance it re-creates (rotation, process restore) through the no-argument constructor;
     * the listener cannot go there, so a re-created dialog's dismiss reports to no one.
     */
    init {
        arguments = bundleOf("message" to message, "persistent" to persistent)
    }

    constructor() : this(null, null, false)

    companion object {
        const val DEFAULT_CODE = 0

    }

    lateinit var dialogAppUpdateBinding: DialogAppUpdateBinding

    private var dismissReported = false

    /**
     * Every dismiss path, including the update button and onPause, reports to the listener, once
     * per dialog.
     */
    override fun dismiss() {
        super.dismiss()
        if (!dismissReported) {
            dismissReported = true
            dismissListener?.onDismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ContactDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the layout's root layout params are not applied; the
        // dialog window sizes it.
        dialogAppUpdateBinding =
            DialogAppUpdateBinding.inflate(LayoutInflater.from(context ), null, false)
        return dialogAppUpdateBinding.root
    }

    override fun onPause() {
        super.onPause()
        // A non-persistent dialog closes when the host pauses, so it does not come back after the
        // app returns.
        if (!requireArguments().getBoolean("persistent")) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Moves the window down by 24 dp from its gravity anchor.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            y = resources.getDimension(R.dimen.dimen_24_dp).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()

        if (args.getBoolean("persistent")) {
            isCancelable = false
        }
        dialogAppUpdateBinding.imageViewCancel.apply {
            if (args.getBoolean("persistent")) {
                visibility = View.INVISIBLE
            }
            setOnClickListener {
                dismiss()
            }
        }
        dialogAppUpdateBinding.textViewUpdateMessage.text = args.getString("message")
        dialogAppUpdateBinding.buttonAddContact.setOnClickListener {
            // The dialog closes after the update target is opened, even in persistent mode.
            AppUpdateIntent.allApps(context)
            dismiss()
        }
    }

}
