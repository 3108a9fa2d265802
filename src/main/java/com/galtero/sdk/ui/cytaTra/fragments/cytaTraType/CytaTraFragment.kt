/*
 * Screen for filling in two required text values and attaching files to two separate lists before
 * opening a policy sheet. Tapping either upload button records which button was tapped and opens a
 * gallery-only picker wired to an ImagePickerCallback that holds this fragment.
 * loadAndCompressImage turns a picked Uri into a preview bitmap and a multipart part, and
 * uploadAttachment passes a list and item to AddSelectedItemJob on the main dispatcher. The helper
 * classes all receive this fragment, so the lists, adapters, text values and lastClickedViewId
 * stay public as shared state.
 */
package com.galtero.sdk.ui.cytaTra.fragments.cytaTraType

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.call.MimeTypes
import app.focus.setClickHandler
import app.report.images.UploadState
import app.ui2.MediaFileUtils
import com.galtero.sdk.R
import com.galtero.sdk.base.BaseFragment
import com.galtero.sdk.databinding.FragmentCytaTraBinding
import app.report.images.ReportImageItem
import com.galtero.sdk.ui.cytaTra.CytaTraActivity
import com.galtero.sdk.ui.cytaTra.fragments.cytaTraPolicy.CytaTraPolicyFragment
import com.galtero.sdk.utils.imagePicker.BaseImagePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import cytatra.CollectUploadStateJob
import cytatra.CollectUpgradeResultJob
import cytatra.FirstFieldTextWatcher
import cytatra.ImagePickerCallback
import cytatra.SecondFieldTextWatcher
import cytatra.UpdateInputsTask
import cytatra.CytaTraAction
import cytatra.WalletMediaViewModel
import cytatra.ShowMessageJob
import cytatra.AddSelectedItemJob
import cytatra.adapter.WalletTypeAdapter
import cytatra.adapter.WalletTypeAdapterAlt
import app.wallet.viewmodel.WalletTypesViewModel

@AndroidEntryPoint
internal class CytaTraFragment : Hilt_CytaTraFragment<FragmentCytaTraBinding>
    (FragmentCytaTraBinding::inflate),
    View.OnClickListener {


    /**
     * Scoped to this fragment, while walletTypesViewModel is scoped to the activity and is shared
     * with any fragment that requests it through activityViewModels.
     */
    val viewModel: WalletMediaViewModel by viewModels()
    private val walletTypesViewModel: WalletTypesViewModel by activityViewModels()

    /**
     * The Continue branch of onClick refuses to proceed while either value is empty; this class
     * never assigns them past their empty start.
     */
    var firstRequiredValue: String = ""
    var secondRequiredValue: String = ""


    /**
     * Each list is the backing data for its adapter: every change must be followed by setItems on
     * the matching adapter to show it.
     */
    val bankStatementItems     = arrayListOf<ReportImageItem>()
    val salaryCertificateItems = arrayListOf<ReportImageItem>()


    /**
     * Bound function references, so a delete tapped inside an adapter row runs the matching
     * handler below.
     */
    val bankStatementAdapter = WalletTypeAdapter(::onBankStatementDeleteClicked)

    val salaryCertificateAdapter = WalletTypeAdapterAlt(::onSalaryCertificateDeleteClicked)


    /**
     * Matches by uri and removes only the first match, so two entries with the same uri need two
     * deletes.
     */
    private fun onBankStatementDeleteClicked(item: ReportImageItem) {
        bankStatementItems.firstOrNull { it.uri == item.uri }
            ?.let { bankStatementItems.remove(it) }
        bankStatementAdapter.setItems(bankStatementItems)
        // Deleting always re-enables the button at full opacity, whatever state it was in before.
        binding.bankStatementUploadButton.isEnabled = true
        binding.bankStatementUploadButton.alpha     = 1f
        refreshUploadState()
    }

    private fun onSalaryCertificateDeleteClicked(item: ReportImageItem) {
        salaryCertificateItems.firstOrNull { it.uri == item.uri }
            ?.let { salaryCertificateItems.remove(it) }
        salaryCertificateAdapter.setItems(salaryCertificateItems)
        binding.salaryCertificateUploadButton.apply {
            isEnabled = true
            alpha     = 1f
        }
        refreshUploadState()
    }


    /**
     * An empty list counts as still uploading. For example, an empty bank list gives true, one
     * UPLOADED item gives false, and any UPLOADING item gives true.
     */
    fun refreshUploadState() {
        val bankUploading = bankStatementItems
            .takeIf { it.isNotEmpty() }
            ?.any { it.uploadState == UploadState.UPLOADING } ?: true

        val salaryUploading = salaryCertificateItems
            .takeIf { it.isNotEmpty() }
            ?.any { it.uploadState == UploadState.UPLOADING } ?: true

        // Posted through runOnUiThread so callers off the main thread can use it; requireActivity
        // throws if the fragment is detached.
        requireActivity().runOnUiThread(
            UpdateInputsTask(
                this@CytaTraFragment,
                loading = bankUploading,
                submitting = salaryUploading
            )
        )
    }

    /**
     * Copies the picked file to the cache, rejects files over 5 MB,
     * and builds a preview bitmap plus a mime-aware multipart part for upload.
     */
    suspend fun loadAndCompressImage(uri: Uri): Pair<Bitmap?, MultipartBody.Part>? {
        return try {
            // A null from the copy ends the attempt with a null result and shows no message.
            val file = MediaFileUtils.copyPdfToCache(requireContext(), uri) ?: return null

            // The limit is in bytes: a 5,200,000-byte file is rejected, while exactly 5,000,000
            // passes.
            if (file.length() > 5_000_000) {
                // The message is shown on the main dispatcher because this suspend function may
                // run on a background dispatcher.
                withContext(Dispatchers.Main) {
                    ShowMessageJob(this@CytaTraFragment).run()
                }
                return null
            }

            // May yield null, which the return type allows; the part is still built.
            val bitmap  = MediaFileUtils.renderPdfFirstPage(file)
            val mime    = MimeTypes.resolveMimeType(file).toString()
            val body    = file.asRequestBody(mime.toMediaTypeOrNull())
            // The form field is named file, and the file name is percent-encoded, so a space
            // becomes %20.
            val part    = MultipartBody.Part.createFormData(
                "file", android.net.Uri.encode(file.name), body
            )
            bitmap to part
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates; any other
            // failure is logged and turns into null.
            if (e is CancellationException) throw e
            Log.e("CytaTraFragment", "Failed to prepare attachment", e)
            null
        }
    }

    /**
     * Handles a picked attachment for the given list on the main dispatcher.
     */
    suspend fun uploadAttachment(
        list: ArrayList<ReportImageItem>,
        item: ReportImageItem
    ) = withContext(Dispatchers.Main) {
        // Runs on the main thread, since the job works with fragment state and views.
        AddSelectedItemJob(
            fragment = this@CytaTraFragment, list = list, item = item
        ).run()
    }


    /**
     * Holds the id of the upload button that opened the picker; it is 0 until the first tap.
     */
    var lastClickedViewId = 0
    fun showImagePicker() {
        // Photo picking is on and the camera off.
        val sheet = BaseImagePickerDialog(showCameraOption = false, showGalleryOption = true)

        sheet.show(
            requireActivity().supportFragmentManager,
            "image_picker_bottom_sheet"
        )

        val hostActivity = requireActivity()
        sheet.listener = ImagePickerCallback(dialog = sheet, fragment = this)
        sheet.hostActivity = hostActivity
    }


    override fun initUserInterface(view: View) {
        ((activity as CytaTraActivity)).setToolbarTitle(getString(R.string.str_upgrade_wallet_details))

        binding.apply {
            // Fills the user name from the secure preference stored under user_name.
            userNameText.text = preferenceManager.getSecureString("user_name")
            firstRequiredField.addTextChangedListener(FirstFieldTextWatcher(this@CytaTraFragment))
            secondRequiredField.addTextChangedListener(SecondFieldTextWatcher(this@CytaTraFragment))

            continueButton.setClickHandler(this@CytaTraFragment)
            bankStatementUploadButton.setClickHandler(this@CytaTraFragment)
            salaryCertificateUploadButton.setClickHandler(this@CytaTraFragment)
        }


        // Collect upload states
        viewLifecycleOwner.lifecycleScope.launch {
            CollectUploadStateJob(this@CytaTraFragment).run()
        }


        // Collect upgrade results
        viewLifecycleOwner.lifecycleScope.launch {
            CollectUpgradeResultJob(this@CytaTraFragment).run()
        }


        // RecyclerView & Adapter for bank statement and salary certificate
        binding.apply {
            // Each list gets its own vertical LinearLayoutManager, because a layout manager can
            // serve only one RecyclerView.
            bankStatementList.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = bankStatementAdapter
            }
            salaryCertificateList.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = salaryCertificateAdapter
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Both upload buttons share one path; only the saved id tells them apart afterwards.
            R.id.bankStatementUploadButton, R.id.salaryCertificateUploadButton -> {
                lastClickedViewId = view.id
                showImagePicker()
            }


            R.id.continueButton -> {
                // The checks run in order, so when both values are empty only the employer-name
                // error is shown.
                when {
                    firstRequiredValue.isEmpty() -> showMessage(message = getString(R.string.employer_name_err_msg))
                    secondRequiredValue.isEmpty() -> showMessage(message = getString(R.string.employer_address_err_msg))

                    else -> CytaTraPolicyFragment().apply {
                        // CytaTraAction receives this fragment so the policy sheet can call
                        // back into it once accepted.
                        navigator = CytaTraAction(0, this@CytaTraFragment)
                    }.show(childFragmentManager, "Upgrade_Wallet_Fragment")
                }
            }
        }
    }


}
