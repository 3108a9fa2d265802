package app.imagecreator

import android.content.Intent
import android.view.View
import com.app.velvilix.R
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.settings.fragment.explore.comeraai.imagecreator.ImageCreatorAiFragment

class ShareImageClickListener(
    private val fragment: ImageCreatorAiFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val uri = FileUtils.getImageUriToShare(fragment.bitmap)
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, uri)
        share.type = "image/*"
        fragment.startActivity(
            Intent.createChooser(
                share,
                fragment.getString(R.string.share_image_to)
            )
        )
    }
}
