/*
 * Drives the screen from transfer events. Loading shows progress. A success opens the transfer
 * activity with the recipient's decrypted details. An error hides progress, pauses the camera and
 * shows the message in a dialog that restarts it.
 */
package app.qr

import android.content.Intent
import app.account.model.GetUserByQRResponse
import app.ui2.Resource
import com.galtero.sdk.R
import com.galtero.sdk.ui.fragments.scanAndPay.ScanAndPayFragment
import com.galtero.sdk.ui.transfer.activity.TransferActivity

suspend fun ScanAndPayFragment.collectTransferEvents() {
    // Plain collect handles every event in order and never cancels one for a newer one.
    viewModel.transferEventFlow.collect { resource: Resource<Any?> ->
        when (resource) {
            is Resource.LoadingResource -> {
                showProgress(true)
            }

            is Resource.SuccessResource -> {
                showProgress(false)

                // The cast holds because requestMyQRCode is the only emitter of this flow, and it
                // sends only GetUserByQRResponse as success data.
                val result = resource.data as GetUserByQRResponse

                val intent = Intent(activity, TransferActivity::class.java).apply {
                    // scannedText holds the text that collectQrText passed to the lookup.
                    putExtra("extra_qr_code_id",scannedText)
                    putExtra("extra_receiver_id", result.result.receiverId)
                    putExtra("extra_user_name", result.result.userName)
                    putExtra("extra_contact_number", result.result.contactNumber)
                    putExtra("transferAmount", result.result.amount)
                    putExtra("transferNote", result.result.note)
                    putExtra("extra_image_url", result.result.imageUrl)

                }
                startActivity(intent)
            }

            is Resource.ErrorResource -> {
                showProgress(false)
                codeScanner?.stopPreview()
                dialogManager.showDetailDialog(
                    requireActivity(),
                    titleStringResource = getString(R.string.app_invalid),
                    descriptionStringResource = resource.message.orEmpty(),
                    isCancelable = false,
                    onPositiveButtonClick = { codeScanner?.startPreview() }
                )
            }
        }
    }
}
