/*
 * Handles pull-to-refresh on the home screen by fetching user info only when the device is online.
 */
package app.home.actions

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui3.isOnline
import com.galtero.sdk.ui.fragments.home.HomeFragment

class HomeRefreshListener(
    private val refreshLayout: SwipeRefreshLayout,
    private val fragment: HomeFragment
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // Cleared first, so the offline return also leaves the spinner hidden.
        refreshLayout.isRefreshing = false

        val isOnline = fragment.requireContext().isOnline()
        if (!isOnline) {
            fragment.showNoInternet()
            return
        }

        fragment.viewModel.fetchUserInfo()
    }
}
