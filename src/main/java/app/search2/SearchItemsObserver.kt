package app.search2

import com.app.velvilix.ui.search.frag.searchall.SearchAllFragment

class SearchItemsObserver(private val fragment: SearchAllFragment) : (java.util.ArrayList<android.os.Parcelable>) -> Unit {
    override fun invoke(items: java.util.ArrayList<android.os.Parcelable>) {
        // Replaces the filter chip adapter's items with the emitted list.
        fragment.filterAdapter.value.setItems(items)
    }
}
