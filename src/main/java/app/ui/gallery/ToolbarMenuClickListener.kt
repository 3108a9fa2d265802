/*
 * Handles toolbar menu clicks by opening a media picker for one menu item id. Above API 29 it
 * launches a photo picker request through navigationLauncher. Otherwise it builds a multi-select
 * GET_CONTENT intent for images and videos and launches it through pickMediaLauncher, but only
 * after checking that some activity can handle it. Every click returns true.
 */
package app.ui.gallery

import android.content.Intent
import android.os.Build
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.app.velvilix.ui.chat.activity.ChatActivity
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

class ToolbarMenuClickListener(
    private val fragment: GalleryDirectoryFragment,
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any other item id goes straight to the return and still counts as handled.
        if (item.itemId == 2131428489) {
            // API 30+: launch the media picker request
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // ImageAndVideo lets the picker offer both photos and videos.
                val galleryOnly = ActivityResultContracts.PickVisualMedia.ImageAndVideo
                val request = PickVisualMediaRequest(galleryOnly)
                fragment.navigationLauncher.launch(request)
            } else {
                // This first intent serves as the check in the condition below. ALLOW_MULTIPLE
                // lets the chooser return several items, and MIME_TYPES lists the image and video
                // types alongside setType.
                val action = Intent()
                action.setAction("android.intent.action.GET_CONTENT")
                action.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                action.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                action.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                action.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/*", "video/*"))
                action.setType("image/* video/*")
                val context = fragment.getActivity()
                // With no host activity or no matching handler, nothing is launched and the click
                // is still reported as handled.
                if (context != null && action.resolveActivity(context.getPackageManager()) != null) {
                    val activity = fragment.getActivity()
                    // A ChatActivity host gets observeStateChanges before the picker opens.
                    if (activity is ChatActivity) {
                        activity.observeStateChanges()
                    }
                    // The launched intent repeats the same settings. It is sent only when the
                    // activity and its package manager are both non-null.
                    val pickIntent = Intent()
                    pickIntent.setAction("android.intent.action.GET_CONTENT")
                    pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    pickIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                    pickIntent.putExtra("android.intent.extra.MIME_TYPES", arrayOf("image/*", "video/*"))
                    pickIntent.setType("image/* video/*")
                    val activity2 = fragment.getActivity()
                    if (activity2 != null) {
                        val packageManager = activity2.getPackageManager()
                        if (packageManager != null) {
                            pickIntent.resolveActivity(packageManager)
                            fragment.pickMediaLauncher.launch(pickIntent)
                        }
                    }
                }
            }
        }
        return true
    }
}
