/*
 * Wraps the presenter's logExploreEvent as a two-argument function, so view holders can log an
 * item event without a channel.
 */
package explore

import app.call.bridge.ExploreEventType
import app.explore2.ExploreSectionDataModel
import com.app.velvilix.ui.settings.fragment.explore.ExploreSettingsFragment

/**
 * Function Based implementation for logging explore events
 */
class LogExploreEventAction(private val fragment: ExploreSettingsFragment) :
    Function2<ExploreSectionDataModel?, ExploreEventType, Unit> {

    override fun invoke(model: ExploreSectionDataModel?, eventType: ExploreEventType) {
        // The named argument skips the channel parameter, which keeps its null default.
        fragment.viewModel.logExploreEvent(model, eventType = eventType)
    }
}
