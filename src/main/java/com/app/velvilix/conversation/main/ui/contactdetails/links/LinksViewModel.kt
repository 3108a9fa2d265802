/*
 * Builds a date-grouped version of a link list on ioDispatcher, then passes it to the navigator on
 * mainDispatcher, all within viewModelScope, so the work is cancelled when the view model is
 * cleared.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.links

import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.DateSeparator
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class LinksViewModel : BaseViewModel<ListNavigator>() {
    fun addDateInList(list: List<LinksItemData>) {
        viewModelScope.launch {
            var listWithDate: List<Any>? = null
            // Grouping runs off the main thread so that a long list does not stall the UI.
            withContext(ioDispatcher){
                listWithDate = DateSeparator.groupDateIntoList(list)
            }
            withContext(mainDispatcher){
                listWithDate?.let {
                    navigator?.getListWithDate(it)
                }
            }
        }
    }
}
