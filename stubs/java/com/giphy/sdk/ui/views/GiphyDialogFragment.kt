// Stand-in for the Giphy SDK's GiphyDialogFragment (com.giphy.sdk.ui.views), which no registry serves.
// The picker needs Giphy's service, which the host does not have: the dialog shows an empty picker,
// offers nothing to select and reports its dismissal with the first offered media kind.
package com.giphy.sdk.ui.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

class GiphyDialogFragment : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)

        fun onDismissed(selectedContentType: GPHContentType)

        fun didSearchTerm(term: String) {}
    }

    var gifSelectionListener: GifSelectionListener? = null

    private var settings = GPHSettings()

    // No clip is ever played without Giphy's service, so the player stays unset.
    var videoPlayer: GPHVideoPlayer? = null

    lateinit var gifsRecyclerView: SmartGridRecyclerView

    // Hands the picked media to the listener and closes the picker.
    fun deliverGif(media: Media) {
        gifSelectionListener?.onGifSelected(media, null, settings.mediaTypeConfig.firstOrNull() ?: GPHContentType.gif)
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        gifSelectionListener?.onDismissed(settings.mediaTypeConfig.firstOrNull() ?: GPHContentType.gif)
    }

    companion object {
        @JvmStatic
        fun newInstance(settings: GPHSettings? = null): GiphyDialogFragment =
            GiphyDialogFragment().also { fragment -> settings?.let { fragment.settings = it } }
    }
}
