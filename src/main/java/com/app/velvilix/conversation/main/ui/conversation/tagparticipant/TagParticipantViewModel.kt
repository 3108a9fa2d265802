/*
 * Holds the state behind a participant-tagging sheet: the full participant list, a filtered list,
 * sheet height, keyboard and edit-mode flags, and the chosen participant. Queries from
 * onQueryChange go into a flow that the init block debounces and filters off the main thread. The
 * result is then written to the filtered LiveData on the main thread. The filter reads the actual
 * list at the moment it runs, so setActualParticipantsList must have been called for a query to
 * match anyone.
 */
package com.app.velvilix.conversation.main.ui.conversation.tagparticipant

import app.util4.removeWhitespace
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.MucOptions
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@OptIn(FlowPreview::class)
class TagParticipantViewModel : BaseViewModel<AlertPresenter>() {

    /**
     * It has no replay or buffer, so emit waits for current collectors, and a selection made while
     * nothing collects is dropped.
     */
    private val selectedRecipient = MutableSharedFlow<MucOptions.User>()
    internal val participantsFilteredList = MutableLiveData<List<MucOptions.User>>()
    internal var participantsActualList = MutableLiveData<List<MucOptions.User>>()
    private val liveQuery = NoCompareMutableStateFlow<String?>(null)
    private var bottomSheetHeight = MutableLiveData<Int>()
    private var keyboardOpen = MutableLiveData<Boolean>()
    private var editModeActive = MutableLiveData<Boolean>()

    fun getActualParticipantsList() = participantsActualList as LiveData<List<MucOptions.User>>
    fun getFilteredParticipantsList() = participantsFilteredList as LiveData<List<MucOptions.User>>
    fun getHeightOfBottomSheet() = bottomSheetHeight as LiveData<Int>
    fun getSelectedParticipant() = selectedRecipient as SharedFlow<MucOptions.User>
    fun isEditModeActive(): LiveData<Boolean> = editModeActive
    fun isKeyboardOpen(): LiveData<Boolean> = keyboardOpen
    fun onQueryChange(query: String?) {
        liveQuery.value = query
    }

    fun refreshTagParticipantsFilterList() {
        // Pushes the current query into the flow again, so the collector in init can filter once
        // more against a changed actual list.
        liveQuery.tryEmit(liveQuery.value)
    }

    fun setActualParticipantsList(users: List<MucOptions.User>) {
        participantsActualList.value = users
    }

    fun setEditMode(value: Boolean) {
        editModeActive.value = value
    }

    fun setFilteredParticipantsList(users: List<MucOptions.User>) {
        participantsFilteredList.value = users
    }

    fun setHeightOfBottomSheet(value: Int) {
        bottomSheetHeight.value = value
    }

    fun setKeyboardState(value: Boolean) {
        keyboardOpen.value = value
    }

    fun setSelectedParticipant(recipient: MucOptions.User) {
        // emit suspends, so it runs in a coroutine tied to the ViewModel's lifetime.
        viewModelScope.launch {
            selectedRecipient.emit(recipient)
        }
    }

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Only a query left unchanged for 200 ms is filtered; faster typing replaces pending
            // values.
            liveQuery.debounce(200).onEach {
                if (it != null) {
                    // A query starting with + clears the list instead of searching.
                    if (it.startsWith("+")) {
                        withContext(Dispatchers.Main) {
                            participantsFilteredList.value = listOf()
                        }
                    } else if (it.isNotEmpty()) {
                        // Match on the display name; the server name only counts when no differing local name is set
                        val result = participantsActualList.value?.filter { user ->
                            val contact = user.contact ?: return@filter false
                            // For example, the query "ann" matches a contact displayed as "Joanna"
                            // regardless of case; users without a contact never match.
                            contact.displayName.contains(it, true) ||
                                    (TextUtils.isEmpty(contact.localName) || contact.localName?.removeWhitespace() == contact.systemName) &&
                                    !TextUtils.isEmpty(contact.serverName) && contact.serverName.contains(it, true)
                        }
                        // LiveData.value may only be set on the main thread, hence the switch away
                        // from Default.
                        withContext(Dispatchers.Main) {
                            // result is null while no actual list has been set, which leaves the
                            // filtered list as it was.
                            result?.let {
                                participantsFilteredList.value = it
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // An empty query shows every participant.
                            participantsFilteredList.value = participantsActualList.value ?: listOf()
                        }
                    }
                } else {
                    // A null query, which is the initial value, empties the list.
                    withContext(Dispatchers.Main) {
                        participantsFilteredList.value = listOf()
                    }
                }

            }.launchIn(this)
        }
    }
}
