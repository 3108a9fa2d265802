package crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import javax.inject.Inject

/**
 * The image cropper's contract reduced to what the editors read: the cropped image's content uri,
 * or null when the crop was cancelled or failed.
 */
class CustomImageCropContract @Inject constructor() : ActivityResultContract<CropImageContractOptions, Uri?>() {
    private val cropContract = CropImageContract()

    override fun createIntent(context: Context, input: CropImageContractOptions): Intent =
        cropContract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val result = cropContract.parseResult(resultCode, intent)
        return if (result.isSuccessful) result.uriContent else null
    }
}
