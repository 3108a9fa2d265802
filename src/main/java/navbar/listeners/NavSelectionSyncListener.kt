package navbar.listeners

import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView
import app.navigation2.H_2
import app.navigation2.V_2

class NavSelectionSyncListener(private val navigationView: CustomNavigationView) : H_2.b_2 {

    override  fun a(
            controller: H_2,
            destination: V_2
    ) {
        var destinationId: Int
        // Each menu item is matched against the destination or any of its .c ancestors.
        for (i in navigationView.menuItems.indices) {
            val menuId = navigationView.menuItems[i].destinationId
            destinationId = destination.b.e
            var parent: V_2? = destination
            while (destinationId != menuId) {
                parent = parent!!.c
                // A null parent ends the climb with no match for this item.
                if (parent == null) break
                destinationId = parent.b.e
            }
            if (destinationId == menuId) {
                // A running animation toward another index is cancelled first.
                if (navigationView.selectedIndex != i && navigationView.isAnimating) {
                    navigationView.selectionAnimator.cancel()
                    navigationView.isAnimating = false
                }
                // Every matching item is selected in order, so the last match wins.
                navigationView.selectItem(i)
            }
        }
    }
}
