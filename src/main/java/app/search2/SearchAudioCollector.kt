/*
 * Shows audio search results on the search screen. A non-empty list replaces the fragment's audio
 * items with a titled list. The message held by the audio player is then marked playing or paused,
 * and the items load in a new coroutine. An empty list switches to the audio filter.
 */
package app.search2

import androidx.lifecycle.lifecycleScope
import app.chat.media.SearchCategory
import com.app.velvilix.VelvilixApp
import com.app.velvilix.R
import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.utils.PlaybackState
import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment
import kotlinx.coroutines.launch

class SearchAudioCollector(
    private val fragment: SearchAllFragment
) {

    suspend operator fun invoke(result: List<Any>) {
        if (result.isNotEmpty()) {
            fragment.showResults()
            val currentResults = fragment.audioItems
            // Clearing first makes a new result set replace the previous one instead of adding to
            // it.
            currentResults.clear()

            currentResults.addAll(
                fragment.prepareResultList(
                    fragment.resourceHelper.getString(R.string.audio),
                    ArrayList<Any?>(result)
                ).filterNotNull()
            )

            val activeMessage = VelvilixApp.getInstance().audioPlayer.getMessage()
            activeMessage?.let { message ->
                val activeJid = message.conversation?.jid.toString()
                val currentJid = VelvilixApp.getInstance().currentConversation?.jid?.toString()

                // activeJid is always a string, even "null" when the message has no conversation,
                // while currentJid stays null without a current conversation, so that case never
                // matches.
                if (activeJid == currentJid) {
                    val messageObj = currentResults.filterIsInstance<Message>()
                        .firstOrNull { it.uuid.equals(message.uuid, ignoreCase = true) }

                    // The player is only queried when the message is in the results
                    messageObj?.playbackState =
                        if (VelvilixApp.getInstance().audioPlayer.isPlaying()) PlaybackState.PLAYING else PlaybackState.PAUSED
                }
            }

            // The launch is not awaited, so invoke returns before the items load.
            fragment.lifecycleScope.launch {
                LoadItemsOnMainCoroutine(fragment).invoke()
            }
        } else {
            fragment.onFilterChanged(SearchCategory.AUDIO.ordinal)
        }
    }
}
