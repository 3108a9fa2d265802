/*
 * Channel item handler that ignores every item it receives.
 */
package app.explore

import app.explore2.ExploreSectionChannelModel

class ExploreItemNoOpHandler : (ExploreSectionChannelModel) -> Unit {
    override fun invoke(item: ExploreSectionChannelModel) {
    }
}
