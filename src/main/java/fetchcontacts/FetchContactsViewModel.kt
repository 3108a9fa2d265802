/*
 * Holds the picker state in a StateFlow that the screen reads through uiState. loadContacts runs
 * the loader on the IO dispatcher and then merges the result into the current state.
 */
package fetchcontacts

import app.contacts.ContactsLoader
import app.contacts.ContactsSource
import app.lean.bank.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FetchContactsViewModel(private val repository: ContactsSource) : BaseViewModel() {

    internal val mutableState = MutableStateFlow(FetchContactsUiState(isLoading = false))
    val uiState = mutableState.asStateFlow()

    /**
     * Must be called from a coroutine. If loading throws, the update is skipped and the exception
     * reaches the caller.
     */
    suspend fun loadContacts() {
        val loadedModels = withContext(Dispatchers.IO) {
            ContactsLoader(repository).load()
        }
        // copy leaves isPermissionDenied as it was.
        mutableState.update {
            it.copy(
                isLoading = false,
                phoneContacts = loadedModels.toList()
            )
        }
    }

}
