/*
 * Keeps the bar's selection in step with navigation. For every menu item whose destinationId
 * equals the new destination or one of its parent graphs, it first cancels a running selection
 * animation if that item is not the current selection. It then calls selectItem. Matching items
 * are handled in index order.
 */
package navbar.listeners

import com.galtero.sdk.custom.curvedbottombar.CustomNavigationView
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

class NavSelectionSyncListener(private val navigationView: CustomNavigationView) : NavController.OnDestinationChangedListener {

    override  fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
    ) {
        var destinationId: Int
        // Each menu item is matched against the destination or any of its parent ancestors.
        for (i in navigationView.menuItems.indices) {
            val menuId = navigationView.menuItems[i].destinationId
            destinationId = destination.id
            var parent: NavDestination? = destination
            // Walks up the parents until the ids match or the root graph has been passed.
            while (destinationId != menuId) {
                parent = parent!!.parent
                if (parent == null) break
                destinationId = parent.id
            }
            if (destinationId == menuId) {
                if (navigationView.selectedIndex != i && navigationView.isAnimating) {
                    navigationView.selectionAnimator.cancel()
                    navigationView.isAnimating = false
                }
                navigationView.selectItem(i)
            }
        }
    }
}
