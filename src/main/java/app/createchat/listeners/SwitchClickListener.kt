package app.createchat.listeners

import android.view.View
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment
import com.giphy.sdk.analytics.models.enums.ActionType
import com.giphy.sdk.ui.views.GiphyDialogFragment

/**
 * fragmentType 0 expects a CreateChatItemFragment and any other value a GiphyDialogFragment; a mismatched pair
 * throws ClassCastException on click.
 */
internal class SwitchClickListener(private val fragment: Any, private val fragmentType: Int) :
    View.OnClickListener {

    override fun onClick(p0: View?) {

        when (fragmentType) {
            0 -> (fragment as CreateChatItemFragment).apply {
                activity?.onBackPressed()
            }

            else -> (fragment as GiphyDialogFragment).apply {
                // Nothing happens when videoPlayer or its media is null.
                videoPlayer?.media?.let { searchResult ->
                    gifsRecyclerView.gifTrackingManager.trackMedia(searchResult, ActionType.SENT)
                    deliverGif(searchResult)
                }
            }
        }

    }

}
