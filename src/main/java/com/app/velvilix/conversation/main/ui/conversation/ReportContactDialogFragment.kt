/*
 * Shows a dialog for reporting a contact, group or channel, with a reason picker, optional free
 * text, an optional screenshot and, for contacts only, an option to block and delete the chat.
 * Reasons come from an encrypted JSON setting and are displayed in English or Arabic, but only the
 * `reason` field is sent. On submit, a chosen screenshot is compressed and uploaded first, and the
 * returned link becomes the evidence of the report request. The report call also carries the last
 * five received messages of the app's current conversation. A successful report can then trigger
 * blocking and history clearing. The fields `selectedReason`, `selectedAttachmentPath`,
 * `contactJid` and `contactType` are shared between the listeners and the submit path.
 */
package com.app.velvilix.conversation.main.ui.conversation

import com.google.gson.reflect.TypeToken
import app.call.LocaleManager.LocaleLanguage
import app.call.SecureSettings
import app.call.ImageUtils.compressImage
import app.call.ImageUtils.getMimeType
import app.call.bridge.PermissionSettings
import app.keyboard.FeedbackPrompter
import app.remote.config.ReportOption
import app.ui.binding.ReportContactLayoutBinding
import app.util4.hideView
import app.util4.ignoreStringCompanion
import app.util4.showView
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.calling.event.DeleteChatHistory
import com.app.velvilix.conversation.main.ui.XmppActivity
import com.app.velvilix.conversation.main.ui.contactdetails.NewContactDetailsActivity
import com.app.velvilix.conversation.main.ui.viewmodel.ConversationOperationViewModel
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.conversation.main.utils.MessageUtils
import com.app.velvilix.conversation.main.utils.isMessageConsiderAsReceivedMessage
import com.app.velvilix.ui.chat.activity.ChatActivity
import com.google.gson.Gson
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import dagger.hilt.android.AndroidEntryPoint
import report.ConversationReportRequest
import report.ReportRequestMessage
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import java.io.File
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class ReportContactDialogFragment :
    Hilt_ReportContactDialogFragment<ReportContactLayoutBinding>(ReportContactLayoutBinding::inflate) {
    companion object {
        const val TAG = "ReportContactDialogFragment"

        const val CONTACT_JID = "contactJid"
        const val CONTACT_TYPE = "contactType"
        /**
         * These values are sent as the request `type` and select the heading and description
         * texts; CONTACT_REPORT is also the fallback when the argument is absent.
         */
        const val CHANNEL_REPORT = "CHANNEL"
        const val GROUP_REPORT = "GROUP"
        const val CONTACT_REPORT = "CONTACT"
        /**
         * Only feeds the remaining-characters counter, for example 25 typed characters show 135.
         */
        const val MAX_CHAR_LIMIT = 160
        const val BUTTON_ENABLED_ALPHA = 1.0f
        const val BUTTON_DISABLED_ALPHA = 0.5f
    }

    /**
     * Stays null without arguments, in which case submitting just dismisses the dialog without
     * calling the API.
     */
    private var contactJid: String? = null
    /**
     * Holds the untranslated `reason` of a listed option; it is reset for the placeholder and for
     * "Other", which onSubmitClicked then fills from the text field.
     */
    private var selectedReason: String = String.ignoreStringCompanion()
    private var contactType: String = ""
    /**
     * Written only by checkPermissionDeniedPermanently and not read elsewhere in this class.
     */
    private var permissionsDeniedPermanently = false

    @Inject
    lateinit var preferenceManager: SecureSettings

    /**
     * Scoped to the host activity, so the report and upload calls and the failure navigator are
     * shared with that activity.
     */
    private val conversationOperationViewModel by activityViewModels<ConversationOperationViewModel>()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment starts. A null uri means the picker was cancelled, and a failed path
     * lookup is swallowed, so the previous selection stays.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let {
                try {
                    FileUtils.getPath(context, it)?.let { filePath ->
                        val file = File(filePath)
                        selectedAttachmentPath = file.absolutePath
                        updateSelectedAttachmentName(file.name)
                    }
                } catch (_: Throwable) {
                    // Do nothing.
                }
            }
        }

    /**
     * Null means no screenshot, and submitReport then skips the upload step.
     */
    private var selectedAttachmentPath: String? = null

    /**
     * Runs the type-specific setup before the listeners and the adapter are attached; a null
     * contactType argument falls back to CONTACT_REPORT.
     */
    override fun initUserInterface(view: View) {
        arguments?.let {
            contactJid = ReportContactDialogFragmentArgs.fromBundle(it).contactJid
            contactType = ReportContactDialogFragmentArgs.fromBundle(it).contactType ?: CONTACT_REPORT
        }
        viewDataBinding.apply {
            textInputOthers.setRawInputType(InputType.TYPE_CLASS_TEXT)

            setTypeSpecificUpdates(contactType)
            initListeners()
            initReasonsAdapter()
        }
    }

    /**
     * For example, GROUP_REPORT yields the group label inside the report heading, the group
     * description and a hidden delete checkbox, so block-and-delete is only reachable for contact
     * reports.
     */
    private fun setTypeSpecificUpdates(type: String) {
        val (name, description) =
            when (type) {
                CHANNEL_REPORT -> Pair(R.string.label_channel, R.string.description_channel)
                GROUP_REPORT -> Pair(R.string.label_group, R.string.description_group)
                else -> Pair(R.string.label_contact, R.string.description_contact)
            }

        viewDataBinding.tvReportHeading.text = getString(R.string.heading_report_contact, getString(name))
        viewDataBinding.tvReportDescription.text = getString(description)
        viewDataBinding.checkboxDelete.visibility =
            if (type == CONTACT_REPORT) View.VISIBLE else View.GONE
    }

    private fun initListeners() {
        viewDataBinding.apply {
            tvSubmit.setOnClickListener {
                onSubmitClicked()
            }

            tvCancelReport.setOnClickListener {
                onCancelClicked()
            }

            textInputOthers.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // The button state follows the field regardless of the spinner position, but
                    // the field is only visible while "Other" is selected.
                    if (s != null && s.isNotEmpty()) {
                        handleSubmitBtn(true)
                    } else {
                        handleSubmitBtn(false)
                    }
                    // Subtracts the current length from MAX_CHAR_LIMIT and formats it with the
                    // default locale's digits.
                    val numOfRemainingChar = if (s != null) MAX_CHAR_LIMIT - s.length else MAX_CHAR_LIMIT
                    tvRemainingChars.text = NumberFormat.getInstance(Locale.getDefault()).format(numOfRemainingChar)
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            llAttachScreenshot.setOnClickListener {
                onAttachScreenshotClicked()
            }

            ivAttachmentCancel.setOnClickListener {
                onClearAttachmentClicked()
            }
        }
    }

    /**
     * Builds the spinner list as the placeholder at index 0, the reasons at indexes 1 to n and
     * "Other" last. With three reasons the list has five items, "Other" sits at index 4 and
     * position 2 maps back to reasonsList[1].
     */
    private fun initReasonsAdapter() {
        viewDataBinding.apply {
            val reasonsList = getReasonsList()
            // Only the Arabic language code switches the displayed labels to reasonArabic; every
            // other language shows `reason`.
            val lang = preferenceManager.getLanguage2().code
            val reasonsListLocalized = arrayListOf<String>()
            reasonsListLocalized.add(getString(R.string.select_a_reason))

            val reasonsList1 =
                if (lang == LocaleLanguage.ARABIC.code) {
                    reasonsList.map { it.reasonArabic }
                } else {
                    reasonsList.map { it.reason }
                }

            reasonsListLocalized.apply {
                addAll(reasonsList1)
                add(getString(R.string.other))
            }

            val dataAdapter =
                NoPaddingArrayAdapter<String>(
                    requireContext(),
                    R.layout.item_spinner_to_report_contact,
                    reasonsListLocalized,
                )
            spinnerReport.adapter = dataAdapter
            spinnerReport.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                        // Submit is only enabled once a real entry is picked. Choosing "Other"
                        // enables it only when the field already has text; the text watcher then
                        // enables or disables it as the field changes.
                        handleSubmitBtn(
                            position > 0 &&
                                (position != reasonsListLocalized.lastIndex || !textInputOthers.text.isNullOrEmpty()),
                        )
                        // Position 0 is matched first, so with no stored reasons the list is
                        // placeholder and "Other" at lastIndex 1, and both branches stay
                        // reachable.
                        when (position) {
                            0 -> {
                                selectedReason = String.ignoreStringCompanion()
                                textInputOthers.hideView()
                                tvRemainingChars.hideView()
                            }

                            reasonsListLocalized.lastIndex -> {
                                selectedReason = String.ignoreStringCompanion()
                                textInputOthers.showView()
                                tvRemainingChars.showView()
                            }

                            else -> {
                                // Takes the untranslated `reason` even when Arabic labels are
                                // shown, so the server receives the same value for either
                                // language.
                                selectedReason = reasonsList[position - 1].reason
                                textInputOthers.hideView()
                                tvRemainingChars.hideView()
                            }
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {}
                }
        }
    }

    /**
     * Dims the button to half opacity when disabled so its state is visible as well as enforced.
     */
    private fun handleSubmitBtn(enableBtn: Boolean) {
        viewDataBinding.tvSubmit.apply {
            alpha =
                if (enableBtn) {
                    BUTTON_ENABLED_ALPHA
                } else {
                    BUTTON_DISABLED_ALPHA
                }
            isEnabled = enableBtn
        }
    }

    /**
     * Restricts the system photo picker to images; the result arrives in the pickMedia callback.
     */
    private fun onAttachScreenshotClicked() {
        pickMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
        )
    }

    /**
     * Disables the button to block repeat submits; it is re-enabled only when the upload fails,
     * otherwise the dialog is dismissed.
     */
    private fun onSubmitClicked() {
        viewDataBinding.tvSubmit.isEnabled = false
        // An empty reason means "Other" was chosen, so the trimmed free text becomes the reason.
        // While "Other" stays selected, the reason is taken again from the field on every click.
        if (selectedReason.isEmpty() ||
            viewDataBinding.spinnerReport.selectedItemPosition == viewDataBinding.spinnerReport.count - 1
        ) {
            selectedReason = viewDataBinding.textInputOthers.text?.trim().toString()
        }
        submitReport()
    }

    private fun submitReport() {
        FeedbackPrompter.hideKeyboard(this@ReportContactDialogFragment)
        // With an attachment the report waits for the upload and uses the returned link. A null or
        // empty link aborts the report, re-enables submit and reports a connection error,
        // switching to the UI thread before touching views.
        selectedAttachmentPath?.let {
            uploadAttachmentAndProceed(it) { uploadedAttachmentUrl ->
                if (uploadedAttachmentUrl.isNullOrEmpty()) {
                    this.requireActivity().runOnUiThread {
                        viewDataBinding.tvSubmit.isEnabled = true
                        conversationOperationViewModel.navigator?.onFailedToReport(
                            getString(R.string.something_wrong_with_internet),
                        )
                    }
                    return@uploadAttachmentAndProceed
                }
                reportUserApi(uploadedAttachmentUrl)
            }
        } ?: kotlin.run {
            // Without an attachment the report is sent at once with null evidence.
            reportUserApi(null)
        }
    }

    /**
     * Builds the request with an empty evidence string when there is no link. The result callback
     * dismisses the dialog whether or not the call succeeded, and blocking and deleting run only
     * on success with the checkbox ticked.
     */
    private fun reportUserApi(uploadedAttachmentUrl: String?) {
        if (contactJid != null) {
            val lastFiveReceivedMessages = getLastFiveReceivedMessages()

            conversationOperationViewModel.reportContactApiCall(
                ConversationReportRequest(
                    item = contactJid ?: "",
                    type = contactType,
                    reason = selectedReason,
                    evidence = uploadedAttachmentUrl ?: "",
                    messages = lastFiveReceivedMessages,
                    metaData = null,
                ),
            ) { success ->
                if (success && viewDataBinding.checkboxDelete.isChecked) {
                    blockContactAndDeleteChat()
                }
                dismiss()
            }
        }
        else {
            dismiss()
        }
    }

    /**
     * Compresses the picked image and uploads it as a multipart part named "file" with a
     * URL-encoded file name. It then hands the `result.link` of the response to onCompletion, or
     * null when compression, the MIME type or the upload gives nothing.
     */
    private fun uploadAttachmentAndProceed(
        attachmentUrl: String,
        onCompletion: (attachmentUrl: String?) -> Unit,
    ) {
        // Returning the Unit result of onCompletion(null) ends the method early when compression
        // yields no file.
        val mediaFile = compressImage(attachmentUrl) ?: return onCompletion(null)
        val mimeType = getMimeType(mediaFile).toString()
        if (mimeType.isNotEmpty()) {
            val fileBody = mediaFile.asRequestBody(mimeType.toMediaTypeOrNull())
            val filePart =
                MultipartBody.Part.createFormData(
                    "file",
                    Uri.encode(mediaFile.name),
                    fileBody,
                )
            conversationOperationViewModel.callAttachmentUploadApi(filePart) {
                onCompletion(it?.result?.link)
            }
        } else {
            onCompletion(null)
        }
    }

    fun onCancelClicked() {
        dismiss()
    }

    /**
     * Only changes the label when an attachment was set, resetting it to the "no attachment" text.
     */
    fun onClearAttachmentClicked() {
        if (selectedAttachmentPath != null) {
            selectedAttachmentPath = null
            updateSelectedAttachmentName()
        }
    }

    /**
     * A null or empty name shows the placeholder text and hides the clear button; any other name
     * shows the name and the button.
     */
    private fun updateSelectedAttachmentName(name: String? = null) {
        viewDataBinding.apply {
            if (name.isNullOrEmpty()) {
                tvSelectedAttachmentName.text = getString(R.string.no_attachment)
                ivAttachmentCancel.hideView()
            } else {
                tvSelectedAttachmentName.text = name
                ivAttachmentCancel.showView()
            }
        }
    }

    /**
     * Walks the current conversation's messages from the last index backward. It keeps received,
     * non-status messages and stops at five, so the result is ordered last first. It returns null
     * when there is no current conversation or message list, and an empty list when nothing
     * matches.
     */
    private fun getLastFiveReceivedMessages(): List<ReportRequestMessage>? {
        val reportMessages = mutableListOf<ReportRequestMessage>()
        val conversation = VelvilixApp.instance().currentConversation
        conversation?.messages?.let { messages ->
            for (index in messages.lastIndex downTo 0) {
                val message = messages[index]

                if (isMessageConsiderAsReceivedMessage(message) &&
                    !MessageUtils.statusMessageType(message.type)
                ) {
                    val type = message.type
                    // The media caption wins, a text message falls back to its body, and any other
                    // type is sent with an empty caption.
                    val caption = if (message.mediaCaption.orEmpty().isNotEmpty()) {
                        message.mediaCaption
                    } else if (MessageUtils.isTextMessage(message.type)) {
                        message.body
                    } else {
                        ""
                    }

                    reportMessages.add(ReportRequestMessage(type, caption.orEmpty()))

                    if (reportMessages.size == 5) {
                        break
                    }
                }
            }
            return reportMessages
        }
        return null
    }

    /**
     * Reads the reasons JSON from encrypted settings; a missing, empty or unparsable value yields
     * an empty list, leaving only the placeholder and "Other" in the spinner.
     */
    private fun getReasonsList(): List<ReportOption> {
        val reportReasonsString = preferenceManager.readEncrypted("contact_report_reasons", true)
        val reportReasonsList =
            if (reportReasonsString?.isNotEmpty() == true) {
                try {

                    Gson().fromJson<List<ReportOption>>(
                        reportReasonsString,
                        object : TypeToken<List<ReportOption>>() {}.type,
                    )
                } catch (ex: Exception) {
                    null
                }
            } else {
                null
            }
        return reportReasonsList ?: arrayListOf()
    }

    /**
     * Acts on the app's current conversation rather than on contactJid. It sends a block request,
     * clears the history, posts a DeleteChatHistory event and then closes the chat or contact
     * details screen. It does nothing while the connection service is null.
     */
    private fun blockContactAndDeleteChat() {
        val conversation = VelvilixApp.instance().currentConversation
        if (conversation != null) {
            val xmppService = XmppActivity.xmppConnectionService
            if (xmppService != null) {
                xmppService.sendBlockRequest(conversation.contact, false)
                xmppService.clearConversationHistory(conversation, true, false)
                EventBus.getDefault().post(DeleteChatHistory(true, conversation.jid))
                activity?.let { activity ->
                    if (activity is NewContactDetailsActivity || activity is ChatActivity) {
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Records the rationale state before asking, always continues past the rationale prompt, and
     * passes the report's all-granted and any-permanently-denied flags to the callback.
     */
    fun checkPermissionAndMakeAction(
        permissions: List<String>,
        onPermissionsChecked: (isAllPermissionGranted: Boolean, isAnyPermissionPermanentlyDenied: Boolean) -> Unit
    ) {
        checkPermissionDeniedPermanently(permissions)
        Dexter.withContext(requireContext())
            .withPermissions(permissions)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }

                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    onPermissionsChecked.invoke(
                        multiplePermissionsReport.areAllPermissionsGranted(),
                        multiplePermissionsReport.isAnyPermissionPermanentlyDenied
                    )
                }
            }).check()
    }

    /**
     * shouldShowRequestPermissionRationale returning false for the first or second permission sets
     * the flag. Lists longer than two, and an empty list, leave the previous value unchanged.
     */
    private fun checkPermissionDeniedPermanently(permissionList: List<String>) {
        if (activity == null) {
            return
        }

        if (permissionList.isNotEmpty()) {
            when (permissionList.size) {
                1 -> {
                    permissionsDeniedPermanently = activity?.shouldShowRequestPermissionRationale(permissionList[0]) == false
                }
                2 -> {
                    permissionsDeniedPermanently = activity?.shouldShowRequestPermissionRationale(permissionList[0]) == false ||
                            activity?.shouldShowRequestPermissionRationale(permissionList[1]) == false
                }
            }
        }
    }

    /**
     * Returns at once whether every permission is already granted; a missing activity counts each
     * permission as missing. A needed request runs asynchronously and does not change the returned
     * value, but a permanent denial opens the app settings.
     */
    fun hasPermissions(vararg permissions: String): Boolean {
        val needPermissionList = ArrayList<String>()
        permissions.forEach {
            if (activity == null || activity?.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                needPermissionList.add(it)
            }
        }
        val hasAllPermission = needPermissionList.size == 0
        if (!hasAllPermission) {
            Dexter.withContext(requireContext()).withPermissions(needPermissionList).withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    list: MutableList<PermissionRequest>,
                    permissionToken: PermissionToken
                ) {
                    permissionToken.continuePermissionRequest()
                }

                override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                    if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) {
                        PermissionSettings.openAppSettings(requireActivity(), null)
                    }
                }
            }).check()
        }
        return hasAllPermission
    }

    /**
     * Stretches the dialog window to full width with wrapped height and a transparent background,
     * so only the layout's own background is drawn.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Clears only the left padding of the closed spinner's view, leaving the other sides and the
     * dropdown rows as the item layout defines them.
     */
    class NoPaddingArrayAdapter<T>(context: Context, layoutId: Int, items: List<T>) : ArrayAdapter<T>(context, layoutId, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = super.getView(position, convertView, parent)
            v.setPadding(0, v.paddingTop, v.paddingRight, v.paddingBottom)
            return v
        }
    }
}
