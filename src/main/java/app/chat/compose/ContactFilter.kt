package app.chat.compose

import app.chat.compose.TransferViewModel.TransferUiState
import report.ContactModel

/**
 * The contacts shown for the typed text: all of them for a blank query, otherwise those whose
 * name (ignoring case) or number contains it.
 */
fun filterContacts(state: TransferUiState, query: String): List<ContactModel> {
    if (query.isBlank()) return state.contactsModel
    return state.contactsModel.filter {
        it.name.orEmpty().contains(query, ignoreCase = true) || it.phoneNumber.orEmpty().contains(query)
    }
}
