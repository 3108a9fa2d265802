/*
 * Draws a contact picker whose content comes entirely from the caller: a title bar with a back
 * arrow, and a bottom banner that appears only while message has text. When
 * uiState.isPermissionDenied is true, the body is a centered notice with a retry button. Otherwise
 * it is a search field above a lazy list of matching contacts. The search text is the only state
 * kept here, and each keystroke rebuilds the filtered list. Taps leave the screen only through
 * onRetry, onSelect and onBack.
 */
package fetchcontacts

import com.app.velvilix.R
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.ActionContent
import app.avatar.ui2.OutlinedTextField
import app.avatar.ui2.PhoneLabels
import androidx.compose.foundation.layout.Spacer
import app.avatar.ui2.TitleBar
import app.avatar.ui2.filledButton
import app.compose.Scaffold
import app.contacts2.ContactComposables.ContactRow
import report.ContactModel

/**
 * The caller decides what is shown and handles every tap through the three callbacks, so this
 * composable never loads or changes contacts itself.
 */
@Composable
fun FetchContactsScreen(
    uiState: FetchContactsUiState,
    message: String?,
    onRetry: () -> Unit,
    onSelect: (ContactModel) -> Unit,
    onBack: () -> Unit
) {
    // This handler intercepts system back and calls onBack, just as the title bar arrow
    // does.
    BackHandler(enabled = true) {
        onBack()
    }
    Scaffold(
        topBar = {
            TitleBar(
                leadingIcon = ActionContent.IconContent(
                    onClick = { onBack() },
                    resIcon = R.drawable.arrow_back_24dp_fill0_wght400_grad0_opsz24
                ),
                title = stringResource(R.string.select_contact)
            )
        },
        bottomBar = {
            AnimatedVisibility(visible = message.orEmpty().isNotEmpty()) {
                // Navigation bar and keyboard insets lift the banner above both.
                Column(
                    modifier = Modifier.fillMaxWidth().navigationBarsPadding().imePadding().padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The content is still drawn while the banner animates out, so if message has
                    // become null by then, an empty text shows during the exit.
                    PhoneLabels.showText(message.orEmpty())
                }
            }
        }
    ) { paddingValues ->

        if (uiState.isPermissionDenied) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp
                ), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.contact_permission_required)
                    )
                    Spacer(Modifier.height(8.dp))
                    filledButton(
                        text = stringResource(R.string.retry),
                        onClick = { onRetry() }
                    )

                }
            }
        } else {
            // Plain remember keeps the query across recompositions but not across a configuration
            // change. Because it lives in this branch, switching to the permission notice and back
            // also resets it to empty.
            val mutableSearchQuery = remember {
                mutableStateOf("")
            }
            // Keyed on the query text and the contact list, so a new derived state is built
            // whenever either changes, for example on typing one letter or after a fresh load.
            val filteredContacts = remember(
               mutableSearchQuery.value, uiState.phoneContacts
            ) {
                derivedStateOf(
                    // The filtered list comes from SearchFilterLambda given the query
                    // state and uiState. Rows are drawn from its result.
                    SearchFilterLambda(
                        mutableSearchQuery,
                        uiState
                    )
                )
            }
            // The scaffold padding keeps the search field and list clear of the title bar and of
            // the banner when it shows.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(horizontal = 16.dp)
            ) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = mutableSearchQuery.value,
                    onValueChange = {
                        mutableSearchQuery.value = it
                    },
                    icon = R.drawable.search_icon,
                    placeholder = stringResource(R.string.search)
                )
                Spacer(Modifier.height(16.dp))
                // imePadding lets the last rows scroll above the keyboard while the search field
                // has focus.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .imePadding()
                        .padding(top = 8.dp),
                    contentPadding = PaddingValues(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Each row also gets the current query, and tapping a row hands that exact
                    // contact to onSelect.
                    items(filteredContacts.value) { contact ->
                        ContactRow(
                            contact = contact,
                            searchQuery = mutableSearchQuery.value,
                            onContactSelected = { onSelect(contact) }
                        )
                    }
                }
            }
        }
    }
}
