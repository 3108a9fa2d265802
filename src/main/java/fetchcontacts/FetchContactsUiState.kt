/*
 * Immutable snapshot of the picker: a load flag, a permission flag and the contacts.
 */
package fetchcontacts

import report.ContactModel

data class FetchContactsUiState(
    val isLoading: Boolean = false,
    val isPermissionDenied : Boolean = false,
    val phoneContacts: List<ContactModel> = emptyList(),
)
