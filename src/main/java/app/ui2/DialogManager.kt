package app.ui2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.binding2.ButtonsLayoutBinding
import app.binding2.CareInfoSheetLayoutBinding
import app.binding2.FilledButtonBinding
import app.binding2.PopupAmountLayoutBinding
import app.billpayment3.BillOptionsAdapter as PaymentRowAdapter
import app.log.Logger2 as Logger3
import app.focus.MoneyFormat.formatMoneyOrSelf
import app.focus.setClickFunction
import app.util4.simpleTagName as getShortClassName
import app.ui3.highlightCurrency
import app.ui3.setGone
import app.ui3.setInvisible
import app.ui3.setVisible
import app.ui3.utcToDateString
import billpayment.BillDetailResponse
import billpayment.RechargeInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import util.SelectionListener

/**
 * Manages bottom sheet dialogs to simplify their creation and presentation.
 * Provides methods to show different types of dialogs with customizable content.
 */
class DialogManager {
    /**
     * Only one primary sheet is kept; each show method dismisses the one showing before replacing
     * it.
     */
    private var dialog: BottomSheetDialog? = null
    private var secondaryDialog: BottomSheetDialog? = null

    /** Receives the result of a dialog, named by its id and tag. */
    interface DialogResultListener {
        fun onDialogResult(dialogId: Int, tag: String)
    }

    /**
     * Shows a dialog with a title, action button, and close icon.
     *
     * @param context The activity used to create the dialog.
     * @param titleStringResource The title text to display.
     * @param isCancelable Whether the dialog can be dismissed by touching outside or cancelling.
     * @param onPositiveButtonClick The lambda function to execute when the button is clicked.
     */
    fun showTitleDialog(
        context: FragmentActivity,
        titleStringResource: String,
        isCancelable: Boolean =true,
        onPositiveButtonClick: () -> Unit
    ) {
        // Resolved before the try, so a missing colour resource throws to the caller instead of
        // being logged.
        val titleColor = context.getColor(R.color.grey_x3)

        try {
            // Close existing dialog
            if (dialog?.isShowing == true) {
                dialog?.dismiss()
            }

            val binding = FilledButtonBinding.inflate(LayoutInflater.from(context))
            // The new sheet replaces the stored one, so later calls dismiss this instance, not
            // earlier ones.
            dialog = BottomSheetDialog(context).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(binding.root)
                setTitle(null)
                // Both flags follow isCancelable, so back press and outside touch are allowed or
                // blocked together.
                setCancelable(isCancelable)  // Allows dismissal on touch outside or back button
                setCanceledOnTouchOutside(isCancelable)
                setOnCancelListener(null)
            }
           // ✅ Set title text or default "no title"
            val titleText = titleStringResource.takeIf { it.isNotEmpty() }

            try {
                binding.label.apply {
                    text = titleText ?: context.getString(R.string.no_title)
                    setTextColor(titleColor)
                }
                // dialog was assigned just above, so the non-null assertion holds on this thread.
                binding.button.setClickFunction(SheetActionSecondClickListener(onPositiveButtonClick, dialog!!))
                binding.icon.setOnClickListener(SheetDismissClickListener(dialog!!))
                dialog?.show()
            } catch (e: Exception) {
                Logger3.logError(this.getShortClassName(), e.message.toString())
            }
        } catch (e: Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
        }
    }

    /**
     * Shows a detailed dialog with title, description, and action buttons.
     *
     * @param context The context used to create the dialog.
     * @param extraBtnText Resource ID for the text of the button displayed above the positive button.
     * @param positiveBtnText Resource ID for the text of the positive button displayed at the bottom.
     * @param titleImg Resource ID for the icon to display in the dialog.
     * @param titleStringResource The title text to display in the dialog.
     * @param descriptionStringResource The detailed description text. May contain HTML formatting.
     * @param titleColor Color to use for the title text.
     * @param isCancelable Whether the dialog can be dismissed by touching outside or cancelling.
     * @param onExtraButtonClick Lambda to execute when the extra button is clicked.
     * @param onPositiveButtonClick Lambda to execute when the positive button is clicked.
     * @param isSubtitleVisible Whether the subtitle should be visible.
     */


    fun showDetailDialog(
        context: Context,
        extraBtnText: Int = 0,
        positiveBtnText: Int = R.string.action_ok,
        titleImg: Int = R.drawable.otpv_info_image_popup,
        titleStringResource: String,
        descriptionStringResource: String,
        titleColor: Int = context.getColor(R.color.grey_x3),
        isCancelable: Boolean = true,
        onExtraButtonClick: () -> Unit =  {},

        onPositiveButtonClick: () -> Unit =  {}
        ,
        isSubtitleVisible: Boolean = false,
        extraBtnLabel: String? = null
    ) {
        // Any failure while dismissing or inflating logs and returns before a sheet is built.
        val binding = try {
            if (dialog?.isShowing == true) dialog?.dismiss()
            ButtonsLayoutBinding.inflate(LayoutInflater.from(context))
        } catch (e: Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
            return
        }

        val closeButton = binding.icon
        val subtitleTextView = binding.subtitleText

        try {
            dialog = BottomSheetDialog(context).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(binding.root)
                setTitle(null)
                setCancelable(isCancelable)  // Allows dismissal on touch outside or back button
                setCanceledOnTouchOutside(isCancelable)
                setOnCancelListener(null)
            }

            // A non-cancelable sheet hides its close icon, so the button is the only way out.
            closeButton.visibility = if (isCancelable) View.VISIBLE else View.GONE
            subtitleTextView.visibility = if (isSubtitleVisible) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
            return
        }

        val btnAbove = binding.primaryButton
        try {
            // Zero means no extra button; any other value is used as a string resource ID.
            if (extraBtnLabel != null) {
                btnAbove.setVisible()
                btnAbove.text = extraBtnLabel
            } else if (extraBtnText == 0) {
                btnAbove.setGone()
            } else {
                btnAbove.setVisible()
                btnAbove.setText(extraBtnText)
            }
        } catch (e: Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
            return
        }

        val btnBelow = binding.secondaryButton
        try {
            // A zero positive text hides the lower button, but setText(0) further down still runs
            // and can throw, which is logged.
            if (positiveBtnText == 0) btnBelow.setGone()
            subtitleTextView.text = titleStringResource
        } catch (e : Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
            return
        }

        // Text with "AED" goes through currency highlighting, and HTML in it is not parsed then.
        val isCurrencyAvailable = descriptionStringResource.contains("AED")

        val bodyTextView: TextView = binding.titleText

        try {
            if (isCurrencyAvailable) {
                bodyTextView.highlightCurrency(descriptionStringResource)
            } else {
                bodyTextView.text = android.text.Html.fromHtml(descriptionStringResource,
                    Html.FROM_HTML_MODE_COMPACT
                )
                // Needed so links in the HTML text respond to taps.
                bodyTextView.movementMethod = LinkMovementMethod.getInstance()
            }

            binding.image.setImageResource(titleImg)
            btnBelow.setText(positiveBtnText)
            subtitleTextView.setTextColor(titleColor)

            // Listeners are bound only after all content is set; a failure above leaves the sheet
            // unshown.
            btnAbove.setClickFunction(DismissAfterCallbackAction(onExtraButtonClick, dialog!!))
            btnBelow.setClickFunction(DismissAfterCallbackAltAction(onPositiveButtonClick, dialog!!))
            closeButton.setOnClickListener(SheetDismissClickListener(dialog!!))

            dialog?.show()
        } catch (e: Exception) {
            Logger3.logError(this.getShortClassName(), e.message.toString())
        }
    }


    /**
     * Detail sheet in the form the home screen's actions call it: [title] over [detail] under
     * [imageRes], with [ctaPrimaryText] closing the sheet and, when given, [ctaSecondaryText]
     * running [onSecondaryClick] first.
     */
    fun showDetailDialog(
        context: Context,
        title: String,
        detail: String,
        imageRes: Int,
        iconColor: Int,
        ctaPrimaryText: Int = R.string.action_ok,
        ctaSecondaryText: Int = 0,
        onSecondaryClick: () -> Any? = {},
        showCloseButton: Boolean = true
    ) = showDetailDialog(
        context = context,
        extraBtnText = ctaSecondaryText,
        positiveBtnText = ctaPrimaryText,
        titleImg = imageRes,
        titleStringResource = title,
        descriptionStringResource = detail,
        titleColor = iconColor,
        isCancelable = showCloseButton,
        onExtraButtonClick = { onSecondaryClick() },
        isSubtitleVisible = true
    )

    /**
     * Detail sheet with resource title and message and two text buttons: the upper button runs
     * [dialogCallback], the lower one only closes the sheet. A non-cancelable sheet hides its close
     * icon.
     */
    fun showDetailDialog(
        context: Context,
        titleRes: Int,
        messageRes: Int,
        imageRes: Int,
        positiveText: String,
        negativeText: String,
        cancelable: Boolean = true,
        dialogCallback: () -> Unit = {}
    ) {
        if (dialog?.isShowing == true) dialog?.dismiss()
        val binding = ButtonsLayoutBinding.inflate(LayoutInflater.from(context))
        val sheet = BottomSheetDialog(context).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(cancelable)
        }
        dialog = sheet
        binding.icon.visibility = if (cancelable) View.VISIBLE else View.GONE
        binding.image.setImageResource(imageRes)
        binding.subtitleText.setVisible()
        binding.subtitleText.setText(titleRes)
        binding.titleText.setText(messageRes)
        binding.primaryButton.setVisible()
        binding.primaryButton.text = positiveText
        binding.secondaryButton.text = negativeText
        binding.primaryButton.setClickFunction(DismissAfterCallbackAction(dialogCallback, sheet))
        binding.secondaryButton.setOnClickListener(SheetDismissClickListener(sheet))
        binding.icon.setOnClickListener(SheetDismissClickListener(sheet))
        sheet.show()
    }

    /**
     * Shows the amount options of a bill together with its balance and last recharge.
     */
    fun showAccountOptionDialog(
        context: Context,
        accountOption: RechargeInfo,
        billDetail: BillDetailResponse,
        position: Int,
        btnBelowAction: ( Any) -> Unit,
        btnAboveAction: (Any) -> Unit
    ) {

        // Close existing dialog
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        // Unlike the other methods, nothing here is wrapped in try, so failures reach the caller.
        val binding = PopupAmountLayoutBinding.inflate(LayoutInflater.from(context))

        val closeButton=binding.icon
        val paymentRecyclerView=binding.recyclerView
        val subtitle=binding.subtitleText
        val amountCurrency=binding.currencyBillInfo
        val billInfo=binding.billName
        val lastRechargeAt=binding.lastRechargeLabelBillInfo
        val lastRechargeFor=binding.lastRechargeForBillInfo
        val btnAbove=binding.primaryButton

        dialog = BottomSheetDialog(context).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
            setTitle(null)
            // This sheet can be closed only through its buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(null)
        }

        billInfo.text = billDetail.billName ?: ""

        val isInternational = billDetail.isInternationalBill
        // International bills show the target currency, others the base currency; a null gives an
        // empty currency.
        val rechargeAmountCurrencyText = if (isInternational) billDetail.targetCurrency ?: "" else billDetail.baseCurrency ?: ""
        // A missing or empty balance shows as "0.00", for example "Balance AED 0.00".
        val rechargeAmountText = (billDetail.balance ?: "").formatMoneyOrSelf().ifEmpty { "0.00" }
        subtitle.highlightCurrency("${subtitle.context.getString(R.string.label_balance)} $rechargeAmountCurrencyText $rechargeAmountText")
        subtitle.setVisible()

        amountCurrency.highlightCurrency(
            "${accountOption.minAmountCurrency} ${accountOption.minAmount.orEmpty().formatMoneyOrSelf()}"
        )

        val date = accountOption.lastRechargeAt.orEmpty()
        if (date.isNotEmpty()) {
            val formattedDate = utcToDateString(accountOption.lastRechargeAt.orEmpty())
            lastRechargeAt.text = formattedDate
            lastRechargeAt.setVisible()
            lastRechargeFor.setVisible()
        } else {
            // Invisible rather than gone keeps the layout height the same whether or not a date
            // exists.
            lastRechargeAt.setInvisible()
            lastRechargeFor.setInvisible()
        }

        val rows = accountOption?.rows

        if (rows.isNullOrEmpty().not()) {
            paymentRecyclerView.setVisible()
            val adapter =
                rows?.let {
                    PaymentRowAdapter(
                        it,
                        SelectionListener(
                            billDetail
                        )
                    )
                }
            paymentRecyclerView.adapter = adapter

            // The first selected row sets the bill's default SKU and amount; with none selected
            // they keep their old values.
            val selectedRow = rows?.firstOrNull { it.selected }
            selectedRow?.let {
                billDetail.defaultSkuId = it.id.orEmpty()
                billDetail.defaultSkuAmount = it.amount.orEmpty()
                billDetail.selectedAmount = it.amount.orEmpty()
            }
        } else {
            paymentRecyclerView.setGone()
        }

        // The upper button gets btnBelowAction and the close icon gets btnAboveAction, each with
        // the row position.
        btnAbove.setClickFunction(
            SheetPositionClickListener(
                btnBelowAction,
                position,
                dialog!!
            )
        )
        closeButton.setClickFunction(
            SheetPositionClickListener(
                btnAboveAction,
                position,
                dialog!!
            )
        )

        dialog?.show()

    }
    /**
     * Shows an informational dialog with HTML-formatted content.
     *
     * @param context The context used to create the dialog.
     * @param title The main title of the dialog.
     * @param subtitle Additional subtitle text shown under the main title.
     * @param description HTML-formatted description text.
     * @param nestedTitle Text that replaces [title] in the title view.
     * @param positiveBtnText Resource ID for the positive button text.
     * @param btnAction Lambda to execute when the positive button is clicked.
     */
    fun showInfoDialog(
        context: Context,
                       title: String,
                       subtitle: String,
                       description: String,
                       nestedTitle: String,
                       positiveBtnText: Int,
                       btnAction: () -> Unit)
    {

        // Used only by btnUnderstand, which is hidden below, so it is never clicked.
        val callback: () -> Unit = {}

        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }

        val binding = CareInfoSheetLayoutBinding.inflate(LayoutInflater.from(context))

        val btnUnderstand: AppCompatButton =binding.actionButton
        val closeButton: AppCompatImageView = binding.icon
        val titleTextView: AppCompatTextView = binding.subtitleText
        val descriptionTextView: AppCompatTextView = binding.descriptionText
        val icon=binding.logoImg
        val details=binding.details
        val btnLater=binding.actionButtonAlt

        dialog = BottomSheetDialog(context).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setContentView(binding.root)
            setTitle(null)
            // Not cancelable: only the lower button or the close icon closes the sheet.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(null)
        }

        // Overwritten by nestedTitle a few lines down; only nestedTitle ends up shown.
        titleTextView.text = title
        icon.setImageResource(R.drawable.resend_otp_icon)
        details.text = subtitle
        titleTextView.text = nestedTitle
        descriptionTextView.text = android.text.Html.fromHtml(description,
            Html.FROM_HTML_MODE_COMPACT
        )
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

        btnUnderstand.setGone()

        btnLater.setText(positiveBtnText)

        btnLater.setClickFunction(SheetActionClickListener(btnAction, dialog!!))

        closeButton.setClickFunction(SheetDismissClickListener(dialog!!))

        btnUnderstand.setClickFunction(SheetActionAltClickListener(callback, dialog!!))

        dialog?.show()

    }

    /**
     * Shows a simple dialog with customizable content and buttons.
     *
     * @param context The context used to create the dialog.
     * @param titleMsg The heading text of the dialog.
     * @param description The content of the dialog describing what it is about.
     * @param actionBelow Resource ID for the button under the extra button.
     * @param actionAbove Resource ID for the button above the positive button.
     * @param isCancelable Whether the dialog can be cancelled.
     * @param isTopIconVisible Resource ID of the icon displayed at the top.
     * @param onPositiveButtonClick Function lambda to execute on button click.
     */
    fun showSimpleDialog(
        context: Context,
        titleMsg: String = context.getString(R.string.informative),
        description: String,
        actionBelow:Int = R.string.action_ok,
        actionAbove: Int = 0,
        isCancelable: Boolean = true,
        isTopIconVisible: Int = R.drawable.otpv_info_image_popup,
        onPositiveButtonClick: () -> Unit = {}
    ) {
        // The positive callback is wrapped before passing; the title colour keeps its default.
        showDetailDialog(
            context,
            extraBtnText = actionAbove,
            positiveBtnText = actionBelow,
            titleImg = isTopIconVisible,
            titleStringResource = titleMsg,
            descriptionStringResource = description,
            isCancelable = isCancelable,
            onPositiveButtonClick = onPositiveButtonClick,
            isSubtitleVisible = true
        )

    }

    /**
     * The exchange rate changed since the quote: what is sent (in [currency]) and received (in [receiveCurrency])
     * at the quoted and at the new rate. Continue runs [onActionClick]; Cancel runs [onBackClick].
     */
    fun show(
        context: FragmentActivity, currency: String, sendAmount: String, newSendAmount: String,
        receiveAmount: String, newReceiveAmount: String, receiveCurrency: String,
        onBackClick: () -> Unit, onActionClick: () -> Unit
    ) = showDetailDialog(
        context,
        positiveBtnText = R.string.caption_continue,
        titleStringResource = context.getString(R.string.exchange_rate),
        descriptionStringResource = "${context.getString(R.string.exchange_rate_you_send)} $currency ${sendAmount.formatMoneyOrSelf()} → " +
            "${newSendAmount.formatMoneyOrSelf()}, ${context.getString(R.string.exchange_rate_they_receive)} $receiveCurrency " +
            "${receiveAmount.formatMoneyOrSelf()} → ${newReceiveAmount.formatMoneyOrSelf()}",
        isSubtitleVisible = true,
        onExtraButtonClick = onBackClick,
        onPositiveButtonClick = onActionClick,
        extraBtnLabel = context.getString(R.string.caption_cancel)
    )

    /**
     * Shows a default dialog with privacy information.
     *
     * @param context The activity where the dialog will be created and shown.
     */
    fun showDefaultDialog(context: FragmentActivity){
        val heading = context.getString(R.string.cero_privacy)
        val description = context.getString(R.string.cero_all_privacy_is_protected_title)
        // The title colour comes from a raw resource ID, not an R reference.
        this.showDetailDialog(
            context,
            extraBtnText = 0,
            positiveBtnText = R.string.got_it,
            titleImg = R.drawable.privacy_icon,
            titleStringResource = heading,
            descriptionStringResource = description,
            titleColor = context.getColor(R.color.dialog_success_title)

        )
    }
}
