package app.createchat.listeners

import android.view.View
import com.app.velvilix.ui.main.fragment.newitem.CreateChatItemFragment
import com.giphy.sdk.analytics.models.enums.ActionType
import jl.a_2

/**
 * fragmentType 0 expects a CreateChatItemFragment and any other value an a_2; a mismatched pair
 * throws ClassCastException on click.
 */
internal class SwitchClickListener(private val fragment: Any, private val fragmentType: Int) :
    View.OnClickListener {

    override fun onClick(p0: View?) {

        when (fragmentType) {
            0 -> (fragment as CreateChatItemFragment).apply {
                activity?.onBackPressed()
            }

            else -> (fragment as a_2).apply {
                // Nothing happens when videoPlayer or its d is null.
                videoPlayer?.d?.let { searchResult ->
                    gifsRecyclerView.gifTrackingManager.b(searchResult, ActionType.SENT)
                    a(searchResult)
                }
            }
        }

    }

}
