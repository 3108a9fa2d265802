package com.app.velvilix.base

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.app.velvilix.conversation.main.utils.FileUtilsKt
import kotlinx.coroutines.launch

class PictureResultCallback(private val fragment: BaseCreateChannelOrGroupFragment): ActivityResultCallback<Boolean> {

    /**
     * On success the captured picture at the shared output URI goes to cropping; otherwise a
     * message is shown on the fragment's view lifecycle.
     */
    override fun onActivityResult(isPictureTaken: Boolean) {
        if (isPictureTaken) {
            FileUtilsKt.outputUri
            fragment.startCrop(FileUtilsKt.outputUri)
        } else {
            fragment.viewLifecycleOwner.lifecycleScope.launch(fragment.mainDispatcher) {
                ShowMessageCoroutine(fragment)()
            }
        }

    }
}
