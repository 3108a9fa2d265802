/*
 * Builds a list from attachments via DateSeparator.groupDateIntoList on ioDispatcher, then passes
 * it to navigator.getListWithDate on mainDispatcher. The coroutine runs in viewModelScope.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.media

import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.ui.contactdetails.DateSeparator
import com.app.velvilix.conversation.main.ui.contactdetails.ListNavigator
import com.app.velvilix.conversation.main.ui.util.Attachment
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MediaViewModel : BaseViewModel<ListNavigator>() {

    fun addDateInList(list: List<Attachment>) {
        viewModelScope.launch {
            // The nullable var carries the result from the IO block to the main block. A null
            // result, or a null navigator, means nothing is delivered.
            var listWithDate: List<@JvmSuppressWildcards Any>? = null
            withContext(ioDispatcher) {
                listWithDate = DateSeparator.groupDateIntoList(list)
            }
            withContext(mainDispatcher) {
                listWithDate?.let {
                    navigator?.getListWithDate(it)
                }
            }
        }
    }
}
