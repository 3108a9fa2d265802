/*
 * Copies the owner's menu items, appends the current service item state, and emits the list as a
 * success resource.
 */
package app.home

import app.ui2.Resource

class CollectDeviceTokensLambda(private val owner: HomeViewModel) {
    suspend operator fun invoke() {
        val newMenuItems = owner.menuItems.toMutableList()
        newMenuItems.add(owner.homeServicesDataFactory.serviceItemState.value)
        owner.menuItemsMutableFlow.emit(Resource.SuccessResource(newMenuItems))
    }
}
