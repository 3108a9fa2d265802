/*
 * Runnable run on the fragment that hides the progress indicator and drops one browser entry from
 * the adapter's list. It applies the change through a DiffUtil result built by
 * ObraTroDiffCallback.
 */
package app.obratro

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.app.velvilix.databinding.FragmentLinkedDevicesBinding
import com.app.velvilix.ui.obratro.ObraTroFragment

class LinkedDeviceRemoveTask(
    private val fragment: ObraTroFragment,
    private val browser: ObraTroBrowser?
) : Runnable {

    override fun run() {
        with(fragment) {
            setProgressVisibility(View.GONE)

            browser?.let {
                // indexOf uses data-class equality, so every field must match. A null browser, or
                // an entry no longer in the list, leaves everything untouched.
                val index = obraTroBrowserAdapter.dataItems.indexOf(it)
                if (index != -1) {
                    // A separate copy is built so that the old and new lists handed to the diff
                    // are distinct objects.
                    val filteredList = ArrayList<ObraTroBrowser>().apply {
                        addAll(obraTroBrowserAdapter.dataItems)
                        removeAt(index)
                    }

                    obraTroBrowserAdapter.diffUtilRefresh(
                        DiffUtil.calculateDiff(
                            ObraTroDiffCallback(
                                obraTroBrowserAdapter.dataItems, filteredList
                            )
                        ), filteredList
                    )

                    // When the last entry is removed, the stored login_web_device flag is cleared
                    // and the web device section is hidden.
                    if (filteredList.isEmpty()) {
                        preferenceManager.putBoolean2("login_web_device", false)
                        (viewDataBinding as FragmentLinkedDevicesBinding).webDeviceLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}
