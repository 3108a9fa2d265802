/*
 * Function object that fills a LazyListScope with one item per speaker held in the fragment's view
 * model. Each item key is built with SpeakerNameSelector, which returns the speaker's display
 * name, and each row is drawn by the fragment's SpeakerItemContent. Every row receives the same
 * MutableState string, so a change made from one row is seen by all rows.
 */
package app.settings.aispeakers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import com.app.velvilix.ui.settings.fragment.explore.comeraai.audio.speakers.AiTalkativeSpeakersFragment

class SpeakerListContent(
    private val fragment: AiTalkativeSpeakersFragment,
    private val state: MutableState<String>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The list is read each time the scope is built, so the item count reflects the view
        // model's speakers at that moment.
        val speakers = fragment.viewModel.speakers
        scope.items(
            count = speakers.size,
            key = AiTalkativeSpeakersFragment.IndexedItemLambda(
                SpeakerNameSelector(),
                speakers,
            ),
            contentType = AiTalkativeSpeakersFragment.IndexedNullLambda(
                AiTalkativeSpeakersFragment.NullItemLambda,
                speakers,
            ),
            itemContent = composableLambdaInstance(
                -632812321,
                true,
                AiTalkativeSpeakersFragment.SpeakerItemContent(
                    speakers,
                    fragment,
                    state,
                ),
            ) as @Composable LazyItemScope.(Int) -> Unit,
        )
    }
}
