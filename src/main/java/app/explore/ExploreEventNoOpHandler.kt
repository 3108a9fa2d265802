/*
 * Event handler for explore sections that accepts any item and event type and does nothing.
 */
package app.explore

import app.call.bridge.ExploreEventType
import app.explore2.ExploreSectionDataModel

class ExploreEventNoOpHandler : (ExploreSectionDataModel, ExploreEventType) -> Unit {
    override fun invoke(item: ExploreSectionDataModel, eventType: ExploreEventType) {
    }
}
