/*
 * Takes a list of document items, has DateSeparator group it by date on a background dispatcher,
 * then hands the grouped list to the attached ListNavigator.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents

import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.DateSeparator
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DocumentsViewModel : BaseViewModel<ListNavigator>() {

    /**
     * Returns at once, and the launched work belongs to viewModelScope, so it is cancelled if the
     * ViewModel is cleared before delivery.
     */
    fun addDateInList(list: List<DocumentItemData>) {
        viewModelScope.launch {
            // Grouping runs off the main thread, the result is delivered on the main thread
            val listWithDate = withContext(Dispatchers.IO) {
                DateSeparator.groupDateIntoList(list)
            }
            withContext(Dispatchers.Main) {
                // A null result is dropped, and nothing is sent when no navigator is attached.
                listWithDate?.let { navigator?.getListWithDate(it) }
            }

        }

    }
}
