/*
 * Routes attachments returned in an activity result from the gallery directory screen. A result
 * carrying ADD_MORE_MEDIA only extends the current selection. Otherwise the list goes to the
 * parent fragment manager under a scheduling or channel key, or to a preview coroutine, and the
 * back stack is popped to a destination chosen by the fragment's flags.
 */
package app.ui.gallery

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import androidx.navigation.fragment.NavHostFragment
import com.app.velvilix.conversation.main.ui.util.Attachment
import com.app.velvilix.ui.gallery.ui.directory.GalleryDirectoryFragment

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import kotlinx.coroutines.launch

class DirectoryResultListener(
    private val fragment: GalleryDirectoryFragment,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // A result with no data, or with no ATTACHMENTS_TO_PREVIEW list, is ignored: nothing is
        // selected and nothing navigates.
        val data = result.data ?: return
        val attachments = data.getParcelableArrayListExtra<Attachment>("ATTACHMENTS_TO_PREVIEW") ?: return

        // Only the presence of ADD_MORE_MEDIA is checked, not its value. The attachments join the
        // existing selection and the screen stays open.
        if (data.hasExtra("ADD_MORE_MEDIA")) {
            fragment.getDirectoryViewModel().selectedItems.addAll(attachments)
            return
        }

        // isSchedulingMessage is tested before isChannel, so a fragment with both flags set takes
        // the scheduling route.
        if (fragment.isSchedulingMessage) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("ATTACHMENTS_TO_PREVIEW", attachments)
            fragment.getParentFragmentManager().g0(bundle, "scheduled_attachments")
            NavHostFragment.findNavController(fragment).popBackStackTo(2131430055, false)
        } else if (fragment.isChannel) {
            val bundle = Bundle()
            bundle.putParcelableArrayList("ATTACHMENTS_TO_PREVIEW", attachments)
            fragment.getParentFragmentManager().g0(bundle, "channel_attachments")
            NavHostFragment.findNavController(fragment).popBackStackTo(2131428555, false)
        } else {
            // The preview coroutine is launched before the pop. isBot then picks which fixed
            // destination the back stack returns to.
            fragment.lifecycleScope.launch(
                block = PreviewAttachmentsCoroutine(fragment, attachments)
            )

            if (fragment.isBot) {
                NavHostFragment.findNavController(fragment).popBackStackTo(2131428048, false)
            } else {
                NavHostFragment.findNavController(fragment).popBackStackTo(2131428554, false)
            }
        }
    }
}
