/*
 * Shows a search row above a lazy contact list. The field writes each input into queryState, and
 * the query keys a remembered derived state that runs filterContacts. The list is built only when
 * that result has items. Each row's selection goes to onQueryChange.
 */
package app.chat.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.avatar.ui2.PhoneNumberInput
import app.chat.compose.TransferViewModel.TransferUiState
import app.click.rememberClickHandler
import app.theme.ColorPalette
import com.app.velvilix.R
import androidx.compose.foundation.layout.imePadding

@Composable
fun SettingsScreenContent(
    innerPadding: PaddingValues,
    queryState: MutableState<String>,
    state: TransferUiState,
    onQueryChange: (String) -> Unit,
    onClearClick: () -> Unit
) {
    // Applying the scaffold insets before the background keeps the color off the bar areas; the 16
    // dp padding then insets the content within the colored area.
    Column(
        modifier = Modifier
            .padding(paddingValues = innerPadding)
            .background(color = ColorPalette.background)
            .padding(all = 16.dp)
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The field takes the remaining row width. Its input updates only queryState, not
            // onQueryChange.
            PhoneNumberInput.showPhoneField(
                onChange = { input ->
                    queryState.value = input
                },
                modifier = Modifier.weight(1f)
            )

            Spacer(
                modifier = Modifier.width(width = 8.dp)
            )

            // Tapping the scan icon calls onClearClick.
            Icon(
                painter = painterResource(id = R.drawable.scan_code),
                contentDescription = "",
                modifier = Modifier.clickable(
                    onClick = rememberClickHandler { onClearClick() }
                )
            )
        }

        // Reading the value here subscribes this composable, so each keystroke recomposes it and
        // changes the remember key below.
        val queryValue = queryState.value

        // A new derived state is built whenever the query or contactsModel changes. For example,
        // typing "ab" after "a" discards the old state and filters with "ab".
        val filteredListState = remember(
            queryValue,
            state.contactsModel
        ) {
            derivedStateOf {
                filterContacts(
                    state = state,
                    query = queryState.value
                )
            }
        }

        val itemsList = filteredListState.value

        // With no matching contacts, the whole list is skipped, including its header.
        if (itemsList.isNotEmpty()) {
            // The builder receives the State object itself, so it reads the current filtered list
            // each time it runs.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().imePadding(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                content = LazyListBuilder(
                    itemsState = filteredListState,
                    textState = queryState,
                    onItemSelected = onQueryChange
                )
            )
        }
    }
}
