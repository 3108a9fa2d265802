package app.call.bridge

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.InputFilter
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.app.velvilix.R

/**
 * The chat screens' alert dialogs (AlertDialog based): messages, confirmations and checkbox
 * confirmations. Button clicks and dismissal are reported to the listener types nested here.
 */
class DialogManager {

    /** The dialogs that screens built themselves and registered here (addDialog), while open. */
    private val openDialogs = mutableListOf<android.app.Dialog>()

    /** Registers a dialog a screen built and showed itself; it is dropped again once dismissed. */
    fun addDialog(dialog: android.app.Dialog) {
        openDialogs.add(dialog)
        dialog.setOnDismissListener { openDialogs.remove(dialog) }
    }

    /** The buttons of a dialog and its dismissal; a listener overrides the ones it acts on. */
    interface DialogButtonListener {
        fun onPositiveButtonClicked() {}

        fun onNegativeButtonClicked() {}

        fun onNeutralButtonClicked() {}

        fun onDialogDismissed() {}
    }

    interface DialogClickListener : DialogButtonListener

    interface DialogListener : DialogButtonListener

    /** The positive button of a dialog with a checkbox, with the checkbox state. */
    interface DialogCheckListener {
        fun onPositiveButtonClicked(isChecked: Boolean)

        /** The positive button of a dialog with several checkboxes, with each box's state. */
        fun onPositiveButtonClicked(selected: BooleanArray) {}
    }

    /** The option picked in a single-choice dialog, with the id the dialog was shown with. */
    interface DialogOptionListener {
        fun onDialogOptionSelected(selectedPosition: Int, id: String)
    }

    /** The position of the item picked in a list dialog. */
    interface AlertItemClickListener {
        fun onItemClicked(pos: Int)
    }

    interface OnItemClickListener {
        fun onItemClicked(position: Int)
    }

    /** The buttons of an input dialog: the entered text on OK, cancel, and the dialog's dismissal. */
    interface InputCallback {
        fun onPositiveButtonClicked(inputText: String)

        fun onNegativeButtonClicked()

        fun onDialogDismissed()
    }

    /** The text entered in an input dialog. */
    interface InputDialogListener {
        fun onInputSubmitted(input: String)
    }

    /** The buttons of the delete-messages dialog (for everyone, for me, don't delete) and its dismissal. */
    interface DeleteMessageDialogListener {
        fun onPositiveButtonClick(dialog: DialogInterface, which: Int)

        fun onNegativeButtonClick(dialog: DialogInterface, which: Int)

        fun onCancel(dialog: DialogInterface, which: Int)

        fun onDismiss(dialog: DialogInterface)
    }

    /** A dialog with one OK button. */
    fun showAlert(
        context: Context,
        title: String,
        message: String,
        positiveText: String = context.getString(R.string.ok),
        listener: DialogButtonListener? = null,
        cancelable: Boolean = true
    ): AlertDialog = build(context, title, message, positiveText, null, listener, cancelable)

    fun showAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String = context.getString(R.string.ok),
        negativeButtonText: String? = null,
        listener: DialogButtonListener? = null,
        cancelable: Boolean = true,
        isCancelable: Boolean = cancelable
    ): AlertDialog = build(context, title, message, positiveButtonText, negativeButtonText, listener, isCancelable)

    fun showMessageDialog(
        context: Context,
        title: String,
        message: String,
        isCancelable: Boolean = true,
        listener: DialogButtonListener? = null
    ): AlertDialog = build(context, title, message, context.getString(R.string.ok), null, listener, isCancelable)

    /**
     * [showDialog] with one button, in the positional form the recorder's call-in-progress notice
     * uses; a null [positiveButton] is OK.
     */
    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positiveButton: String?,
        listener: DialogButtonListener?,
        cancelable: Boolean
    ): AlertDialog = build(context, title, message, positiveButton ?: context.getString(R.string.ok), null, listener, cancelable)

    /**
     * A hint pointing at [toolTip]: the dialog is placed just below that view (at the top of the
     * screen when the view is not laid out).
     */
    fun showTooltipDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String,
        toolTip: android.view.View,
        listener: DialogButtonListener?
    ): AlertDialog {
        val dialog = build(context, title, message, positiveText, negativeText, listener, true)
        val location = IntArray(2)
        toolTip.getLocationOnScreen(location)
        dialog.window?.let { window ->
            window.setGravity(android.view.Gravity.TOP)
            window.attributes = window.attributes.apply { y = location[1] + toolTip.height }
        }
        return dialog
    }

    /**
     * A dialog with a third, neutral button that only closes it, placed just below [anchorView]
     * like [showTooltipDialog]. A non-zero [positiveTextColor] or [negativeTextColor] is a colour
     * resource for that button's text.
     */
    fun showDialog(
        context: Context,
        dialogTitle: String,
        dialogMessage: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        neutralButtonText: String,
        positiveTextColor: Int,
        negativeTextColor: Int,
        anchorView: android.view.View,
        dialogButtonListener: DialogButtonListener?
    ): AlertDialog {
        val dialog = build(context, dialogTitle, dialogMessage, positiveButtonText, negativeButtonText, dialogButtonListener, true, neutralButtonText)
        if (positiveTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, positiveTextColor))
        }
        if (negativeTextColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, negativeTextColor))
        }
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        dialog.window?.let { window ->
            window.setGravity(android.view.Gravity.TOP)
            window.attributes = window.attributes.apply { y = location[1] + anchorView.height }
        }
        return dialog
    }

    /**
     * A bottom sheet with a message and one negative button; [listener] gets the sheet, the
     * button's DialogInterface id and its [com.app.velvilix.base.BaseBottomSheetDialog.ButtonType].
     */
    fun showBottomSheetDialog(
        context: Context,
        title: String,
        message: String,
        negativeButtonText: String,
        listener: (DialogInterface, Int, com.app.velvilix.base.BaseBottomSheetDialog.ButtonType) -> Unit,
        isSheetCancelable: Boolean = true
    ): com.app.velvilix.base.BaseBottomSheetDialog {
        val sheet = com.app.velvilix.base.BaseBottomSheetDialog(context, title, message, negativeButtonText, listener)
        sheet.setCancelable(isSheetCancelable)
        sheet.show()
        return sheet
    }

    fun showDialog(
        context: Context,
        title: String,
        message: String,
        positiveButton: String = context.getString(R.string.ok),
        negativeButton: String? = context.getString(R.string.cancel),
        listener: DialogButtonListener? = null,
        cancelable: Boolean = true
    ): AlertDialog = build(context, title, message, positiveButton, negativeButton, listener, cancelable)

    fun show(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String = context.getString(R.string.ok),
        negativeButtonText: String? = null,
        listener: DialogButtonListener? = null,
        isCancelable: Boolean = true
    ): AlertDialog = build(context, title, message, positiveButtonText, negativeButtonText, listener, isCancelable)

    /**
     * Like [show]; with isDismissOnPositiveClick false the dialog stays open after the positive
     * button reported its click.
     */
    fun show(
        activity: Activity,
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String?,
        dialogButtonListener: DialogButtonListener?,
        isDismissOnPositiveClick: Boolean
    ): AlertDialog {
        val dialog = build(activity, title, message, positiveButtonText, negativeButtonText, dialogButtonListener, true)
        if (!isDismissOnPositiveClick) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                dialogButtonListener?.onPositiveButtonClicked()
            }
        }
        return dialog
    }

    /** A notice with one OK button; [onDismissCallback] runs when it closes. */
    fun showInfoDialog(
        context: Context,
        title: String,
        message: String,
        onDismissCallback: (() -> Unit)? = null,
        cancelable: Boolean = true
    ): AlertDialog = build(context, title, message, context.getString(R.string.ok), null, object : DialogButtonListener {
        override fun onDialogDismissed() {
            onDismissCallback?.invoke()
        }
    }, cancelable)

    /** A question with a yes and a no button. */
    fun showConfirmDialog(
        context: Context,
        title: String,
        message: String,
        positiveButtonText: String = context.getString(R.string.ok),
        negativeButtonText: String = context.getString(R.string.cancel),
        listener: DialogButtonListener? = null,
        cancelable: Boolean = true
    ): AlertDialog = build(context, title, message, positiveButtonText, negativeButtonText, listener, cancelable)

    fun showConfirmationDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String = context.getString(R.string.cancel),
        listener: DialogButtonListener?
    ): AlertDialog = build(context, title, message, positiveText, negativeText, listener, true)

    /**
     * A confirmation with a checkbox (the string resource [checkboxTextRes]) and the buttons
     * [positiveText] and [negativeTextRes]. The positive button reports whether the box was ticked.
     */
    fun showCheckboxConfirmation(
        activity: Activity,
        message: String,
        positiveText: String,
        title: String,
        checkboxTextRes: Int,
        negativeTextRes: Int,
        listener: DialogCheckListener
    ): AlertDialog {
        val checkBox = CheckBox(activity).apply { setText(checkboxTextRes) }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setView(checkBox)
            .setPositiveButton(positiveText) { _, _ -> listener.onPositiveButtonClicked(checkBox.isChecked) }
            .setNegativeButton(negativeTextRes, null)
            .create()
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    /** A message under an icon ([iconRes], tinted with the theme colour [iconTintAttr] when given). */
    fun showImageDialog(
        context: Context,
        iconTintAttr: Int = 0,
        iconRes: Int,
        title: String,
        description: String,
        onButtonClick: (() -> Unit)?
    ): AlertDialog {
        val icon = ContextCompat.getDrawable(context, iconRes)?.mutate()
        if (icon != null && iconTintAttr != 0) {
            val value = android.util.TypedValue()
            if (context.theme.resolveAttribute(iconTintAttr, value, true)) {
                icon.setTint(value.data)
            }
        }
        val dialog = AlertDialog.Builder(context)
            .setIcon(icon)
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(R.string.ok) { _, _ -> onButtonClick?.invoke() }
            .create()
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    /**
     * A notice with a further detail text ([messageFaq]) under its message; OK and cancel are
     * reported to [callback].
     */
    fun showDialogAction(
        context: Context,
        title: String,
        message: String,
        messageFaq: String,
        callback: DialogButtonListener?
    ): AlertDialog {
        val dialog = build(context, title, "$message\n\n$messageFaq", context.getString(R.string.ok), context.getString(R.string.cancel), callback, true)
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    /** The notice of an explore feature that is not available yet: its picture and [message]. */
    fun addExploreUpcomingFeature(context: Context, message: String, imageUrl: String): AlertDialog {
        val image = android.widget.ImageView(context)
        com.bumptech.glide.Glide.with(context).load(imageUrl).into(image)
        val dialog = AlertDialog.Builder(context)
            .setView(image)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
        addDialog(dialog)
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    /**
     * A list dialog with one choice ([checkedItem] preselected, none when null); a pick is
     * reported to [listener] and closes it. It is built, not shown.
     */
    fun createDialog(
        context: Context,
        items: Array<String>,
        listener: AlertItemClickListener,
        checkedItem: Int?
    ): android.app.AlertDialog {
        return android.app.AlertDialog.Builder(context)
            .setSingleChoiceItems(items, checkedItem ?: -1) { dialog, which ->
                listener.onItemClicked(which)
                dialog.dismiss()
            }
            .create()
    }

    /**
     * A single-choice list titled [title] ([checkedItem] preselected); the pick is reported to
     * [listener] with the [id] the dialog was shown with, and closes it.
     */
    fun showSingleChoiceDialog(
        context: Context,
        id: String,
        title: String,
        items: Array<String>,
        checkedItem: Int,
        listener: DialogOptionListener
    ): android.app.AlertDialog {
        val dialog = android.app.AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(items, checkedItem) { shown, which ->
                listener.onDialogOptionSelected(which, id)
                shown.dismiss()
            }
            .create()
        dialog.show()
        return dialog
    }

    /** A single-choice list titled [title] ([checkedItem] preselected); the pick goes to [listener]. */
    fun showSingleChoiceDialog(
        context: Context,
        title: String?,
        items: List<String?>,
        checkedItem: Int,
        listener: AlertItemClickListener
    ): android.app.AlertDialog {
        val dialog = createDialog(context, items.map { it.orEmpty() }.toTypedArray(), listener, checkedItem)
        dialog.setTitle(title)
        dialog.show()
        return dialog
    }

    /**
     * A single-choice list titled [title] with [positiveText]/[negativeText] buttons: each pick goes to
     * [onItemSelected], the buttons run [onPositive]/[onNegative], and [onDismiss] runs when it closes.
     */
    fun showSingleChoiceDialog(
        context: Context,
        title: String,
        positiveText: String,
        negativeText: String,
        items: Array<String?>,
        checkedItem: Int,
        onPositive: () -> Unit,
        onNegative: () -> Unit,
        onDismiss: () -> Unit,
        onItemSelected: (Int) -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(items, checkedItem) { _, which -> onItemSelected(which) }
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText) { _, _ -> onNegative() }
            .setOnDismissListener { onDismiss() }
            .create()
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    /**
     * The actions offered for one member of a group or broadcast list, titled with the member's
     * name. The rows follow the member action order of the info screens (info, voice call, video
     * call, message, then for a group the admin change and the removal, for a list the removal),
     * so the index given to [listener] is that action's ordinal. Admin change and removal are
     * offered only to an admin ([isAdmin]); [isMemberAdmin] shows "dismiss" instead of "make" admin.
     */
    fun showMemberOptions(
        context: Context,
        title: String?,
        info: String,
        voiceCall: String,
        videoCall: String,
        message: String,
        makeAdmin: String,
        dismissAdmin: String,
        removeFromGroup: String,
        removeFromList: String,
        isBroadcast: Boolean,
        memberCount: Int,
        isAdmin: Boolean,
        isMemberAdmin: Boolean,
        listener: AlertItemClickListener
    ): android.app.AlertDialog {
        val items = arrayListOf<String?>(info, voiceCall, videoCall, message)
        if (isAdmin) {
            if (isBroadcast) {
                items.add(removeFromList)
            } else {
                items.add(if (isMemberAdmin) dismissAdmin else makeAdmin)
                items.add(removeFromGroup)
            }
        }
        return showSingleChoiceDialog(context, title, items, -1, listener)
    }

    /** Gives the shown dialog's buttons the app's theme colour (they exist only once it is shown). */
    fun applyDialogTheme(dialog: AlertDialog) {
        val color = ContextCompat.getColor(dialog.context, R.color.ic_theme)
        for (which in intArrayOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL)) {
            dialog.getButton(which)?.setTextColor(color)
        }
    }

    /**
     * A dialog with one text field. The positive button reports the text; when [isInputMandatory],
     * an empty text keeps the dialog open. [maxLength] caps the text's length; [isMultiLine] lets
     * the field take several lines.
     */
    fun showInputDialog(
        context: Context,
        title: String,
        positiveButtonText: String,
        negativeButtonText: String,
        listener: InputDialogListener,
        isInputMandatory: Boolean,
        maxLength: Int,
        isMultiLine: Boolean = false
    ): AlertDialog {
        val input = EditText(context)
        input.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        if (isMultiLine) {
            input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setView(input)
            .setPositiveButton(positiveButtonText, null)
            .setNegativeButton(negativeButtonText, null)
            .create()
        dialog.show()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val text = input.text.toString()
            if (!isInputMandatory || text.isNotEmpty()) {
                listener.onInputSubmitted(text)
                dialog.dismiss()
            }
        }
        applyDialogTheme(dialog)
        return dialog
    }

    /**
     * A list of [choices] with [selectedItem] checked; a tap reports the chosen index with [tag] to
     * [listener] and closes the dialog.
     */
    fun showSingleChoiceDialog(
        context: Context,
        title: String,
        choices: List<String>,
        selectedItem: Int,
        listener: app.ui2.DialogManager.DialogResultListener?,
        tag: String
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(choices.toTypedArray(), selectedItem) { dialog, which ->
                listener?.onDialogResult(which, tag)
                dialog.dismiss()
            }
            .create()
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }

    private fun build(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        negativeText: String?,
        listener: DialogButtonListener?,
        cancelable: Boolean,
        neutralText: String? = null
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(positiveText) { _, _ -> listener?.onPositiveButtonClicked() }
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText) { _, _ -> listener?.onNegativeButtonClicked() }
        }
        if (neutralText != null) {
            builder.setNeutralButton(neutralText) { _, _ -> listener?.onNeutralButtonClicked() }
        }
        val dialog = builder.create()
        dialog.setOnDismissListener { listener?.onDialogDismissed() }
        dialog.show()
        applyDialogTheme(dialog)
        return dialog
    }
}
