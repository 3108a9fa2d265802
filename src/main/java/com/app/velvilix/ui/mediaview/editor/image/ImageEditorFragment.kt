/*
 * Shows one image attachment, taken from the fragment arguments, in a media editor page, and
 * builds that page's options menu. The image is loaded with Glide and gets a touch listener. Paint
 * and remove only send events to the view model shared with the activity. Crop launches the crop
 * contract, whose result goes to CropResultHandler. The crop launcher is registered in onCreate,
 * before any menu item can be selected.
 */
package com.app.velvilix.ui.mediaview.editor.image

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.activityViewModels
import callbacks.CropResultHandler
import com.app.velvilix.R
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.conversation.main.utils.FileUtils
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel
import com.app.velvilix.ui.mediaview.editor.MediaEditorViewModel.Event as EditorEvent
import com.app.velvilix.ui.mediaview.editor.MediaEditorActivity
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageOptions
import androidx.core.content.ContextCompat
import com.canhub.cropper.CropImageContractOptions
import crop.CustomImageCropContract
import com.app.velvilix.databinding.ImageEditorFragmentBinding
import javax.inject.Inject
import storage.MediaPaths
import touch.ImageTouchListener

class ImageEditorFragment : Hilt_ImageEditorFragment<ImageEditorFragmentBinding>(ImageEditorFragmentBinding::inflate) {
    /**
     * Scoped to the activity, so every page's fragment shares it; its attachment count decides
     * whether remove is shown.
     */
    val editorViewModel by activityViewModels<MediaEditorViewModel>()

    var attachment: Attachment? = null

    @Inject lateinit var customImageCropContract: CustomImageCropContract
    private lateinit var cropImageLauncher: ActivityResultLauncher<CropImageContractOptions>

    override fun initUserInterface(rootView: View) {
        // With no attachment argument this stays null, so no image is loaded and
        // onPrepareOptionsMenu returns without changing the menu.
        attachment = arguments?.getParcelable("ATTACHMENT")

        attachment?.apply {
            viewDataBinding.image.setOnTouchListener(ImageTouchListener())
            loadImage(this)
        }
    }

    /**
     * Glide shows the fallback drawable when the attachment's uri is null.
     */
    fun loadImage(attachment: Attachment) {
        Glide.with(requireActivity())
            .load(attachment.uri)
            .fallback(R.drawable.default_image)
            .into(viewDataBinding.image)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Result launchers must be registered before the fragment is started, which is why this
        // happens in onCreate and not when crop is chosen.
        cropImageLauncher = registerForActivityResult(customImageCropContract, CropResultHandler(this))
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val attachment = attachment ?: return

        // Every page's fragment gets this call; only the page the activity reports as current
        // rebuilds the menu, so pages don't overwrite each other's items.
        if ((activity as? MediaEditorActivity)?.isCurrentPage(attachment) == true) {
            menu.clear()

            val activity = activity ?: return
            activity.menuInflater.inflate(R.menu.image_editor, menu)

            val removeMenuItem = menu.findItem(R.id.image_editor_menu_remove)
            removeMenuItem?.also {
                // With a single attachment, 1 > 1 is false and remove is hidden, so the last
                // attachment can't be removed from here.
                it.isVisible = editorViewModel.getAttachments().size > 1

                val context = context ?: return@also
                it.icon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.on_surface), PorterDuff.Mode.SRC_IN)
            }

            // The match is case-sensitive; a mime of "image/gif" hides crop and paint, while a
            // null mime counts as not a GIF.
            val isGif = attachment?.mime?.endsWith("image/gif", false) ?: false
            menu.findItem(R.id.cropMenuItem)?.isVisible = !isGif
            menu.findItem(R.id.paintMenuItem)?.isVisible = !isGif

            super.onCreateOptionsMenu(menu, activity.menuInflater)
        }
    }

    /**
     * Returns true for every item, known or not, so every selection is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        when (item.itemId) {
            R.id.paintMenuItem -> {
                attachment?.let {
                    editorViewModel.sendEvent(EditorEvent.SendPhotoAttachmentForPaint(it))
                }
            }
            R.id.image_editor_menu_remove -> {
                editorViewModel.sendEvent(EditorEvent.AttachmentRemoved(attachment))
            }
            R.id.cropMenuItem -> {
                val attachment = attachment ?: return@also
                // Cropping only starts when an output file can be resolved for the attachment
                FileUtils.getOutputFilePath(MediaPaths.outputDirectory, XmppConnectionService.xmppConnectionServiceRef?.getNameFromURI(attachment.uri), null)?.takeIf { it.isNotEmpty() }?.let {
                    XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFileForPath(it)
                } ?: return@also

                // The crop uses default CropImageOptions on the attachment's uri.
                cropImageLauncher.launch(
                    CropImageContractOptions(
                        attachment.uri,
                        CropImageOptions()
                    )
                )
            }
        }
    }

}
