package com.galtero.sdk.ui.internalMoneyTransfer.fragments.confirmPayment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * The confirm screen's question dialog: [title] over [body], a confirm button and, unless hidden,
 * a cancel button. A non-zero [iconRes] is shown beside the title.
 */
class AlertDialogBuilder : DialogFragment() {
    private var iconRes: Int = 0
    private var title: String? = null
    private var body: String? = null
    private var confirmText: Int = 0
    private var cancelText: Int = 0
    private var confirmAction: () -> Unit = {}
    private var cancelAction: () -> Unit = {}
    private var hideCancel: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(body)
            .setPositiveButton(confirmText) { _, _ -> confirmAction() }
        if (iconRes != 0) builder.setIcon(iconRes)
        if (!hideCancel) builder.setNegativeButton(cancelText) { _, _ -> cancelAction() }
        return builder.create()
    }

    companion object {
        /** [confirmAlert] keeps the dialog open until a button is pressed. */
        fun newInstance(
            fragment: Fragment,
            iconRes: Int,
            style: Int,
            title: String?,
            body: String?,
            confirmText: Int,
            cancelText: Int,
            confirmAction: () -> Unit,
            cancelAction: () -> Unit,
            hideCancel: Boolean = false,
            confirmAlert: Boolean = false
        ): AlertDialogBuilder = AlertDialogBuilder().apply {
            this.iconRes = iconRes
            this.title = title
            this.body = body
            this.confirmText = confirmText
            this.cancelText = cancelText
            this.confirmAction = confirmAction
            this.cancelAction = cancelAction
            this.hideCancel = hideCancel
            if (style != 0) setStyle(STYLE_NORMAL, style)
            isCancelable = !confirmAlert
        }
    }
}
