package app.attachment2

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.util4.ignoreStringCompanion
import com.app.velvilix.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Presenter for managing attachment loading and preview
 * Implements MVVM pattern with AndroidX ViewModel
 */
class AttachmentPresenter : BaseViewModel<AttachmentNavigator>() {

    /**
     * Runs once per presenter instance, before the property initializers below.
     */
    init {
        String.ignoreStringCompanion()
    }

    /** URI of the selected attachment */
    var selectedUri: String = ""
        /**
         * Only the listener callbacks assign this, so views can read the URI but not change it.
         */
        private set

    /** Caption for the attachment */
    var caption: String = ""

    /**
     * Inner class to handle attachment listener callbacks
     */
    inner class AttachmentListenerImpl : AttachmentListener {

        /**
         * Called with the URI of the loaded attachment
         */
        override fun onUriSelected(uri: Uri?) {
            // Callbacks may arrive on a loader thread; each hop onto mainDispatcher so navigator
            // calls touch UI on the main thread.
            viewModelScope.launch {
                withContext(mainDispatcher) {
                    // A null uri becomes the string "null" here rather than staying empty.
                    selectedUri = uri.toString()
                    navigator?.showPreview()
                }
            }
        }

        /**
         * Called when loading ends without a result.
         */
        override fun onCancelled() {
            // Cancellation is shown as a failure, since no result arrived.
            viewModelScope.launch {
                withContext(mainDispatcher) {
                    navigator?.showFailure()
                }
            }
        }

        /**
         * Called when attachment loading progress changes.
         */
        override fun onProgressChanged(progress: Int) {
            viewModelScope.launch {
                withContext(mainDispatcher) {
                    navigator?.showProgress(progress)
                }
            }
        }
    }
}
