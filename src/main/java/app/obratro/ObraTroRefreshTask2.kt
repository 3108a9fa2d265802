/*
 * Clears the linked-device list when run. It diffs the adapter's current items against a new empty
 * list, hands the diff and that list to the adapter, and then hides the progress bar.
 */
package app.obratro

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.databinding.FragmentLinkedDevicesBinding
import com.app.velvilix.ui.obratro.ObraTroFragment

class ObraTroRefreshTask2(private val fragment: ObraTroFragment) : Runnable {
    override fun run() {
        val newItems = ArrayList<ObraTroBrowser>()
        val oldItems = fragment.obraTroBrowserAdapter.dataItems
        val diff = DiffUtil.calculateDiff(
            ObraTroDiffCallback(oldItems, newItems)
        )
        fragment.obraTroBrowserAdapter.diffUtilRefresh(diff, newItems)
        (fragment.viewDataBinding as FragmentLinkedDevicesBinding).progressBar.visibility = View.GONE
    }
}
